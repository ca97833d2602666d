/*
 * Lets the user find an address and add it to favourites. Text typed in the search box is sent to
 * the AMap Inputtips service, scoped to the city code from the caller, and each reply fills the
 * suggestion list. With an empty box, the history list built once in initView, or a hint, is shown
 * instead. Tapping a suggestion row arms its button to store the row's title through the DBManager
 * opened in onCreate. Leaving by the back view or the back key returns result 459 so the caller
 * reloads its favourites.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.pellavia.adapter.MyAddressGLAdapter;
import com.pellavia.adapter.MyAddressSelectAdapter;
import com.pellavia.bean.MyAddressInfo;
import com.pellavia.bean.MyAddressSelectBean;
import com.pellavia.db.DBManager;
import com.pellavia.ddcar.R;
import com.pellavia.tools.TaxiTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加我的收藏
 */
public class MyAddressGuanLi_ShouCangActivity extends Activity {
    @Bind(R.id.dizhi_gunali_add_shoucang_txt)
    AutoCompleteTextView dizhiGunaliAddShoucangTxt;
    @Bind(R.id.dizhi_gunali_shoucang_listView)
    ListView dizhiGunaliShoucangListView;
    @Bind(R.id.dizhi_gunali_lishi_jilu_listView)
    ListView dizhiGunaliLishiJiluListView;
    @Bind(R.id.dizhi_gunali_lishi_qingchu_jilu)
    TextView dizhiGunaliLishiQingchuJilu;
    @Bind(R.id.dizhi_gunali_lishi_jilu_scrollView_lay)
    LinearLayout dizhiGunaliLishiJiluScrollViewLay;
    @Bind(R.id.dizhi_gunali_lishi_error_txt)
    TextView dizhiGunaliLishiErrorTxt;
    private String cityCode;
    private DBManager dbManager;
    MyAddressSelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_address_guanli_shoucang);
        // Binding must come before initView and initSRTS, because both use the bound views.
        ButterKnife.bind(this);
        dbManager = new DBManager(this);
        // 获取城市编码
        Intent intentCityCode = getIntent();
        // Passed to every suggestion request as the city; it may be null if the caller sent none.
        cityCode = intentCityCode.getStringExtra("cityCode");
        initView();
        initSRTS();
    }

    private void initSRTS() {

        // 搜索文本监听事件
        dizhiGunaliAddShoucangTxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Every edit, including one that clears the text, sends a new suggestion request.
            // A reply for text the box no longer holds is dropped, so a late reply cannot replace
            // a newer list.
            @Override
            public void afterTextChanged(final Editable s) {
                // Captured for each edit so the reply below can be matched against the box's
                // current text.
                final String newText = s.toString();
                System.out.println("---搜索地址时获取到的 不同的 文字----" + newText);
                // Non-empty text shows the suggestion list. Empty text shows the history panel, or
                // the empty hint when there is no history.
                if (!newText.equals("") && newText != "") {
                    dizhiGunaliShoucangListView.setVisibility(View.VISIBLE);
                    dizhiGunaliLishiErrorTxt.setVisibility(View.GONE);
                    dizhiGunaliLishiJiluScrollViewLay.setVisibility(View.GONE);
                } else {
                    // Only the history size is read again here. The rows themselves are built once
                    // in initView, so this only decides whether the panel or the hint is shown.
                    boolean noHistory = TaxiTools.readHistory(MyAddressGuanLi_ShouCangActivity.this).size() == 0;
                    dizhiGunaliLishiJiluScrollViewLay.setVisibility(noHistory ? View.GONE : View.VISIBLE);
                    dizhiGunaliShoucangListView.setVisibility(View.GONE);
                    dizhiGunaliLishiErrorTxt.setVisibility(noHistory ? View.VISIBLE : View.GONE);
                }
                //----------高德sdk官方的搜索框---------------------------
                Inputtips.InputtipsListener listener = new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> tipList, int rCode) {
                        // Example: typing "a" then "ab" sends two requests. If the reply for "a"
                        // arrives while the box reads "ab", it returns here and leaves the "ab"
                        // list alone.
                        if (!newText.equals(dizhiGunaliAddShoucangTxt.getText().toString())) {
                            return;
                        }
                        List<MyAddressSelectBean> myAddressSelectBeanList = new ArrayList<MyAddressSelectBean>();
                        // A failed request (any code but success) brings no list and shows no
                        // suggestions.
                        for (int i = 0; rCode == AMapException.CODE_AMAP_SUCCESS && i < tipList.size(); i++) {
                            MyAddressSelectBean myAddressSelectBean = new MyAddressSelectBean();
                            // Each suggestion row gets the tip's name as its title and the tip's
                            // district as its context.
                            myAddressSelectBean.setTitle(tipList.get(i).getName());
                            myAddressSelectBean.setContext(tipList.get(i).getDistrict());
                            myAddressSelectBeanList.add(myAddressSelectBean);
                        }
                        // A new adapter replaces the whole list on each accepted reply, even an
                        // empty one.
                        adapter = new MyAddressSelectAdapter(MyAddressGuanLi_ShouCangActivity.this, myAddressSelectBeanList, R.layout.my_address_select_layout_item, 3);
                        dizhiGunaliShoucangListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                };
                Inputtips inputTips = new Inputtips(MyAddressGuanLi_ShouCangActivity.this, listener);
                try {
                    // If the request throws, the error is only printed and no reply comes. The
                    // list keeps what it last showed, though the panels were already switched
                    // above.
                    inputTips.requestInputtips(newText, cityCode);
                } catch (AMapException e) {
                    e.printStackTrace();
                }
            }
        });

        // listview 的子控件收藏
        dizhiGunaliShoucangListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The title is read from the tapped row's own view, so it is the text shown at tap
                // time, not a value looked up from the adapter.
                TextView titleTxt = (TextView) view.findViewById(R.id.select_txt_name);
                final String title = titleTxt.getText().toString();
                System.out.println("-------wantAddress----------1231---------->" + title);
                Button shoucangBtn = (Button) view.findViewById(R.id.jiaru_shoucang_button);
                // The adapter gave the button its listener when the row was bound; a tap on the row
                // replaces it with this one, which saves the title but leaves the button as it is.
                shoucangBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("-------wantAddress-------------------->" + title);
                        // Saves the row's visible title; a favourite of the same name is replaced,
                        // not stored twice.
                        dbManager.insertShouCangInfo(title);
                    }
                });
            }
        });
    }

    private void initView() {
        // 调用TaxiTools工具类 读取 历史地址记录
        List<String> StrList = TaxiTools.readHistory(MyAddressGuanLi_ShouCangActivity.this);
        // With no history, the hint replaces the history panel and no adapter is set on its list.
        if (StrList.size() == 0) {
            dizhiGunaliLishiErrorTxt.setVisibility(View.VISIBLE);
            dizhiGunaliLishiJiluScrollViewLay.setVisibility(View.GONE);
        } else {
            List<MyAddressInfo> myAddressInfoList = new ArrayList<MyAddressInfo>();
            for (int i = 0; i < StrList.size(); i++) {
                MyAddressInfo mInfo = new MyAddressInfo();
                // History entries are plain strings, so each row's MyAddressInfo carries only its
                // name.
                mInfo.setScname(StrList.get(i));
                myAddressInfoList.add(mInfo);
            }
            dizhiGunaliLishiErrorTxt.setVisibility(View.GONE);
            dizhiGunaliLishiJiluScrollViewLay.setVisibility(View.VISIBLE);
            // Uses the favourites row layout of the management screen, with 1 as the last argument
            // where that screen passes 0.
            MyAddressGLAdapter myAddressGLAdapter = new MyAddressGLAdapter(MyAddressGuanLi_ShouCangActivity.this, myAddressInfoList, R.layout.my_address_gl_layout_1_item, 1);
            dizhiGunaliLishiJiluListView.setAdapter(myAddressGLAdapter);
        }
    }

    @OnClick({R.id.back, R.id.dizhi_gunali_lishi_qingchu_jilu})
    public void setClick(View v) {
        switch (v.getId()) {
            case R.id.back: // 返回
                // A non-null Intent is passed so the caller's null check lets the 459 result
                // through and the caller reloads its favourites.
                setResult(459, new Intent());
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right); // 动画
                break;
            case R.id.dizhi_gunali_lishi_qingchu_jilu:  // 清空 历史记录
                // The history rows stay in their adapter; only the panel is hidden and the hint
                // shown.
                TaxiTools.cleanHistory(MyAddressGuanLi_ShouCangActivity.this); // 调用删除工具类
                dizhiGunaliLishiErrorTxt.setVisibility(View.VISIBLE);
                dizhiGunaliLishiJiluScrollViewLay.setVisibility(View.GONE);
                break;
        }
    }

    // 监听物理键退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Leaves the same way as the back view, including result 459, but for the first back event
        // only; repeats from a held key go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            setResult(459, new Intent());
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right); // 动画
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the DBManager opened in onCreate.
        dbManager.closeDB(); //关闭数据库
    }
}
