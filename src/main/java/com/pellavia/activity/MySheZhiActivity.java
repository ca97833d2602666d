/*
 * Settings screen: shows the app's version string and opens the feedback and about screens, each
 * with a slide animation. onCreate sets the layout, binds the views and then fills the version
 * text. setClick picks the action by the clicked view's id. The back view and the back key both
 * close the screen with the reverse slide.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.ddcar.R;
import com.pellavia.tools.TaxiTools;

/**
 * 设置
 */
public class MySheZhiActivity extends Activity {

    @Bind(R.id.my_shezhi_version_txt)
    TextView myShezhiVersionTxt;
    @Bind(R.id.my_shezhi_version_line_lay)
    LinearLayout myShezhiVersionLineLay;
    @Bind(R.id.my_shezhi_help_fankui_line_lay)
    LinearLayout myShezhiHelpFankuiLineLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shezhi_layout);
        // bind must follow setContentView, since it looks the views up in that layout. It must
        // also come before initView, which writes to the version field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String version = TaxiTools.getVersion(this);
        myShezhiVersionTxt.setText(version);
    }


    @OnClick({R.id.back, R.id.my_shezhi_help_fankui_line_lay, R.id.my_shezhi_guanyu_womne_line_lay})
    public void setClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                // The animation call follows finish so that it replaces the default exit
                // transition.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.my_shezhi_help_fankui_line_lay:
                //跳转到 用户反馈页面
                System.out.println("--------跳转到用户反馈页面");
                Intent yonghufankuiIntent = new Intent();
                yonghufankuiIntent.setClass(this, YongHuFanKuiActivity.class);
                this.startActivity(yonghufankuiIntent);
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
                break;
            case R.id.my_shezhi_guanyu_womne_line_lay:
                Intent gywmIntent = new Intent();
                gywmIntent.setClass(this, GuanYuWoMenActivity.class);
                this.startActivity(gywmIntent);
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key counts, so holding back closes the screen once.
        // Returning true keeps the default handling from finishing the screen again without the
        // slide.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
