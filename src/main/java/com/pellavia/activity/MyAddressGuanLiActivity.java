/*
 * Shows the saved home address, the saved company address and the favourites list, and lets the
 * user change them. initView reads home and company through TaxiTools and the favourites from the
 * DBManager opened in onCreate, and it runs again after a delete and after the favourites screen
 * returns. A title returned with result code 498 or 451 is shown in the home or company label and
 * written back through TaxiTools. The database is closed in onDestroy, so it is used only between
 * onCreate and onDestroy.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.adapter.MyAddressGLAdapter;
import com.pellavia.bean.MyAddressInfo;
import com.pellavia.db.DBManager;
import com.pellavia.ddcar.R;
import com.pellavia.tools.TaxiTools;

import java.util.List;

/**
 * 我的地址管理
 */
public class MyAddressGuanLiActivity extends Activity {

    @Bind(R.id.my_address_guanli_jia_txt)
    TextView myAddressGuanliJiaTxt;
    @Bind(R.id.my_address_guanli_gongsi_txt)
    TextView myAddressGuanliGongsiTxt;
    @Bind(R.id.my_address_guanli_shoucang_listview)
    ListView myAddressGuanliShoucangListview;// 收藏夹listview
    @Bind(R.id.dizhi_guanli_error_txt)
    TextView dizhiGuanliErrorTxt; // 收藏夹无数据提示
    private DBManager dbManager;
    private MyAddressGLAdapter myAddressGLAdapter;
    private List<MyAddressInfo> fimalyAddressInfoList;
    private String cityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_address_gl_layout_1);
        // Binding needs the layout set just above, and initView below uses the bound views, so
        // this order must hold.
        ButterKnife.bind(this);
        dbManager = new DBManager(this);
        // 当前坐标的城市编码
        Intent intentCityCode = getIntent();
        // May be null when the caller sends no extra; it is only passed on unchanged to the
        // screens opened from setClick.
        cityCode = intentCityCode.getStringExtra("cityCode");

        initView();
    }

    private void initView() {
        //---------------Home--------------------------------------
        // 读取家数据
        String homeTitle = TaxiTools.readHome(MyAddressGuanLiActivity.this);
        // A saved title fills the home label; anything else leaves the label blank.
        if (!homeTitle.equals("") && homeTitle != "") {
            myAddressGuanliJiaTxt.setText(homeTitle);
        } else {
            myAddressGuanliJiaTxt.setText("");
        }
        //--------------Company--------------------------------------
        String companyTitle = TaxiTools.readCompany(MyAddressGuanLiActivity.this);
        if (!companyTitle.equals("") && companyTitle != "") {
            myAddressGuanliGongsiTxt.setText(companyTitle);
        } else {
            myAddressGuanliGongsiTxt.setText("");
        }
        //------------------shouchang------------------------------------
        final List<MyAddressInfo> myAddressInfoList = dbManager.queryShouCangAllInfo();

        // An empty favourites list hides the ListView and shows the hint instead, so no adapter is
        // set in that case.
        if (myAddressInfoList.size() <= 0) {
            dizhiGuanliErrorTxt.setVisibility(View.VISIBLE);
            myAddressGuanliShoucangListview.setVisibility(View.GONE);
        } else {
            dizhiGuanliErrorTxt.setVisibility(View.GONE);
            myAddressGuanliShoucangListview.setVisibility(View.VISIBLE);
            // Each call builds a fresh adapter and delete listener over the list just read, so
            // running initView again replaces the old rows. The last argument is 0 here, while the
            // favourites screen passes 1 for its history rows.
            myAddressGLAdapter = new MyAddressGLAdapter(MyAddressGuanLiActivity.this, myAddressInfoList, R.layout.my_address_gl_layout_1_item, 0);
            myAddressGuanliShoucangListview.setAdapter(myAddressGLAdapter);
            // item子控件单击事件: each row's delete icon, bound with the favourite the row shows
            myAddressGLAdapter.setDeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked delete view must carry its row's MyAddressInfo as its tag, or
                    // this cast fails; the database row is then removed by that favourite's name.
                    String name = ((MyAddressInfo) v.getTag()).getScname();
                    dbManager.deleteShouCangOneData(name);
                    // Shows the favourites left, or the empty hint once none is left.
                    initView();
                }
            });
        }
    }

    @OnClick({R.id.back, R.id.my_address_guanli_jia_txt, R.id.my_address_guanli_gongsi_txt, R.id.my_address_guanli_wode_shoucang_img})
    public void setClick(View v) {
        // All four ids are wired to this one method by the binder, so the view id is the only way
        // to tell the taps apart.
        switch (v.getId()) {
            case R.id.back: // 返回
                finish();
                // Called after finish so the closing screen slides out to the right.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right); // 动画
                break;
            case R.id.my_address_guanli_jia_txt: // 跳转到 新增家
                Intent intentJia = new Intent();
                intentJia.setClass(MyAddressGuanLiActivity.this, MyAddressGLJiaActivity.class);
                // Both address taps open the same screen and differ only in this extra ("jia" or
                // "gongsi") and the request code (449 or 450).
                intentJia.putExtra("wanttodo", "jia"); // 用来区分跳转到地址
                intentJia.putExtra("cityCode", cityCode);
                startActivityForResult(intentJia, 449);
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right); // 动画
                break;
            case R.id.my_address_guanli_gongsi_txt: // 跳转到 新增公司
                Intent intentGongSi = new Intent();
                intentGongSi.setClass(MyAddressGuanLiActivity.this, MyAddressGLJiaActivity.class);
                intentGongSi.putExtra("wanttodo", "gongsi"); // 用来区分跳转到地址
                intentGongSi.putExtra("cityCode", cityCode);
                startActivityForResult(intentGongSi, 450);
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right); // 动画
                break;
            case R.id.my_address_guanli_wode_shoucang_img: // 跳转到 添加收藏夹地址
                System.out.println("----------------------------->shkadhfawhsfkuasndfkjasnfkjhsadfkjhasdkfjhsakjdfvjhfdvbjhsdabfjh");
                Intent intentShouCang = new Intent();
                intentShouCang.setClass(MyAddressGuanLiActivity.this, MyAddressGuanLi_ShouCangActivity.class);
                intentShouCang.putExtra("cityCode", cityCode);
                // That screen's back view and back key both return result 459, which
                // onActivityResult uses to reload the favourites.
                startActivityForResult(intentShouCang, 458);
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right); // 动画
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored. The branch is chosen by the result code, not the
        // request code, so 459 from the favourites screen reloads the favourites whichever request
        // opened it.
        if (data != null) {
            switch (resultCode) {
                case 498:
                    String homeTitle = data.getStringExtra("title");
                    myAddressGuanliJiaTxt.setText(homeTitle);
                    // Written back so the next initView, which reads through TaxiTools, shows the
                    // same title.
                    TaxiTools.writeHome(homeTitle,MyAddressGuanLiActivity.this); //手动存
                    break;
                case 451:
                    String companyTitle = data.getStringExtra("title");
                    myAddressGuanliGongsiTxt.setText(companyTitle);
                    TaxiTools.writeCompany(companyTitle,MyAddressGuanLiActivity.this); //手动存
                    break;
                case 459:
                    // Returning from the favourites screen reloads the list from the database to
                    // pick up entries added there, showing it, with its delete icons, or the hint.
                    initView();
                    break;
            }
        }
    }

    // 监听物理键退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, with the same exit animation as the back view.
        // Returning true stops the default back handling, and repeats from a held key go to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right); // 动画
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed last, so the database must not be used after the screen is destroyed.
        dbManager.closeDB(); //关闭数据库
    }

}
