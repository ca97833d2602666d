/*
 * Shows a feedback form. The back view or back key finishes the screen with a slide animation.
 * Submit checks that the text is not empty, prints it to standard output, confirms with a toast
 * and clears the field.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.ddcar.R;

public class YongHuFanKuiActivity extends Activity {

	@Bind(R.id.yonghu_fankui_yijian_txt)
	EditText yonghuFankuiYijianTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yonghu_fankui_layout);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {

	}

	@OnClick({R.id.yonghu_fankui_niming_tijiao, R.id.back})
	public void setClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				this.finish();
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
				break;
			case R.id.yonghu_fankui_niming_tijiao:

				String yiJianTxt = yonghuFankuiYijianTxt.getText().toString();
				// Text made only of spaces is not empty, so it passes this check and is submitted.
				if (yiJianTxt == "" || "".equals(yiJianTxt)) {
					Toast.makeText(this, "内容不能为空!" ,
							Toast.LENGTH_SHORT).show();
				} else {
					System.out.println("-----------------反馈意见:--"+yiJianTxt);
					Toast.makeText(this, "反馈成功!", Toast.LENGTH_SHORT).show();
					// Once the field is cleared, another tap on submit shows the empty-text toast.
					yonghuFankuiYijianTxt.setText("");
				}
				break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back press that is not a repeat is consumed here; returning true skips the
		// default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			return true ; // 已处理
		}
		return super.onKeyDown(keyCode, event) ;
	}
}
