/*
 * Manages saved addresses: the home and company texts come from TaxiTools storage, and the
 * favourites list comes from DBManager. onCreate reads cityCode and hometxt from the Intent and
 * fills the screen through initView. Tapping home or company starts MyAddressGLJiaActivity for a
 * result, and onActivityResult writes the returned title to the text and to storage. Back, by view
 * or by key, goes through backRetunData, which hands one of the two texts to the caller. dbManager
 * is opened in onCreate and closed in onDestroy.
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
 * 地址管理
 * 功能：家的地址、公司的地址设置，收藏地址的显示与删除
 * 返回上一个界面时带回数据
 */
public class MyAddressSelector_GLActivity extends Activity
{
    @Bind(R.id.my_address_guanli_jia_txt)
    TextView myAddressGuanliJiaTxt;

    @Bind(R.id.my_address_guanli_gongsi_txt)
    TextView myAddressGuanliGongsiTxt;

    @Bind(R.id.my_address_guanli_shoucang_listview)
    ListView myAddressGuanliShoucangListview;

    @Bind(R.id.dizhi_guanli_error_txt)
    TextView dizhiGuanliErrorTxt;


    private List<MyAddressInfo> fimalyAddressInfoList;
    private DBManager dbManager;
    private MyAddressGLAdapter myAddressGLAdapter;
    /**
     * Passed on unchanged to MyAddressGLJiaActivity as its cityCode extra.
     */
    private String cityCode;

    /** 判断从home快还是 公司快进来*/
    private String  hometxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_address_gl_layout_1);
        // Binding must come before initView, which reads the bound views at once.
        ButterKnife.bind(this);
        dbManager=new DBManager(this);
        Intent intent= getIntent();
        cityCode =intent.getStringExtra("cityCode");
        hometxt=intent.getStringExtra("hometxt");

        initView();
    }

    private void initView()
    {

        //读取缓存的数据、查看有木有哦 保存过地址
        String homeTitle = TaxiTools.readHome(MyAddressSelector_GLActivity.this);
        // Either branch leaves the text equal to the stored title, so the home text stays empty
        // until a home address is saved, and backRetunData relies on that empty text.
        if (homeTitle.equals("") || homeTitle == ""){
            myAddressGuanliJiaTxt.setText("");
        }else {
            myAddressGuanliJiaTxt.setText(homeTitle);
        }
        String  companyTitle=TaxiTools.readCompany(MyAddressSelector_GLActivity.this);
        if (companyTitle.equals("") || companyTitle == "") {
            myAddressGuanliGongsiTxt.setText("");
        }else {
            myAddressGuanliGongsiTxt.setText(companyTitle);
        }

    // 收藏显示
        final List<MyAddressInfo> myAddressInfoList =dbManager.queryShouCangAllInfo();
        // An empty favourites list shows the error text instead of the list and attaches no
        // adapter.
        if(myAddressInfoList.size()==0)
        {
            dizhiGuanliErrorTxt.setVisibility(View.VISIBLE);//显示内容
            myAddressGuanliShoucangListview.setVisibility(View.GONE);//隐藏listview
        }
        else
        {
            dizhiGuanliErrorTxt.setVisibility(View.GONE);
            myAddressGuanliShoucangListview.setVisibility(View.VISIBLE);
            myAddressGLAdapter=new MyAddressGLAdapter(this,myAddressInfoList,R.layout.my_address_gl_layout_1_item,0);
            myAddressGuanliShoucangListview.setAdapter(myAddressGLAdapter);
            // Each row's delete icon is bound with the favourite the row shows.
            myAddressGLAdapter.setDeleteListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The row's tag holds its MyAddressInfo, and the favourite is deleted by its
                    // scname rather than by row position.
                    String name=((MyAddressInfo) v.getTag()).getScname();
                    dbManager.deleteShouCangOneData(name);
                    // Reloads from the database, so the deleted favourite disappears from the list
                    // and the error text shows once none is left.
                    initView();
                }
            });

        }
    }
    @OnClick(
            {R.id.back,
                    R.id.my_address_guanli_jia_txt,
                    R.id.my_address_guanli_gongsi_txt}
    )
    public void setClick(View v)
    {
        // Home and company differ only in the wanttodo extra and the request code, 449 or 450.
        switch (v.getId()){
            case R.id.back://返回 取消
                //用来判断是否有数据传入主界面
                backRetunData();
                break;
            case R.id.my_address_guanli_jia_txt://家
                Intent intentJia=new Intent();
                intentJia.setClass(this, MyAddressGLJiaActivity.class);
                intentJia.putExtra("wanttodo","jia");
                intentJia.putExtra("cityCode",cityCode);
                startActivityForResult(intentJia, 449);
                // slide_out_left and slide_in_right are passed as the enter and exit animations of
                // the opened screen.
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
                break;
            case R.id.my_address_guanli_gongsi_txt://公司
                Intent intentGongSi=new Intent();
                intentGongSi.setClass(this, MyAddressGLJiaActivity.class);
                intentGongSi.putExtra("wanttodo","gongsi");
                intentGongSi.putExtra("cityCode",cityCode);
                startActivityForResult(intentGongSi, 450);
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
                break;
        }
    }

    /**
     * With both texts empty it finishes with no result set. Otherwise it puts the home text under
     * homeandcompany with result 454 when hometxt is "home", and the company text with 455 in
     * every other case. For example, home "A", company empty and hometxt "company" return 455 with
     * an empty string.
     */
    private void backRetunData(){
        //用来判断是否有数据传入主界面
        String  homeTxt=myAddressGuanliJiaTxt.getText().toString();
        String  companyTxt=myAddressGuanliGongsiTxt.getText().toString();
        if (homeTxt.equals("") && companyTxt.equals("")){
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }else{
            if (hometxt.equals("home") || hometxt == "home"){
                Intent intent=new Intent();
                intent.putExtra("homeandcompany", homeTxt);
                setResult(454, intent);
            }else{
                Intent intent=new Intent();
                intent.putExtra("homeandcompany", companyTxt);
                setResult(455, intent);
            }
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode, so what MyAddressGLJiaActivity returns picks
        // the branch. 498 sets home, 451 sets company, and any other code, such as
        // RESULT_CANCELED, changes nothing.
        switch (resultCode){
            case 498:{ //设置家
                String  homeTitle=data.getStringExtra("title");
                myAddressGuanliJiaTxt.setText(homeTitle);
                // Storing the title lets initView show it the next time this screen opens.
                TaxiTools.writeHome(homeTitle,MyAddressSelector_GLActivity.this);
                break;
              }
            case 451:{ //设置公司
                String  companyTitle=data.getStringExtra("title");
                myAddressGuanliGongsiTxt.setText(companyTitle);
                TaxiTools.writeCompany(companyTitle,MyAddressSelector_GLActivity.this);
                break;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first key-down of a held back key is handled, so repeats do not run
        // backRetunData again. Returning true keeps Activity from running its own back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) &&
                (event.getRepeatCount() == 0)) {
            //用来判断是否有数据传入主界面
            backRetunData();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the database opened in onCreate, which initView and the delete listener use.
        dbManager.closeDB();
    }
}
