/*
 * Lets the user pick a home or company address and returns it to the caller. The address comes
 * either from stored search history or from place tips fetched while typing. onCreate reads which
 * address is wanted and the city code from the intent. initView then fills the history list, and
 * initSRTS wires the search box to the tips service. Picking a row ends the activity with result
 * 498 for "jia" or 451 for "gongsi", with the chosen name in the "title" extra. The screen
 * switches between three states: the tips list, the history list, or the muqianmeiyoujilu message.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.pellavia.adapter.AddressGuanLiAddHomeGSAdapter;
import com.pellavia.adapter.MyAddressSelectAdapter;
import com.pellavia.bean.MyAddressInfo;
import com.pellavia.bean.MyAddressSelectBean;
import com.pellavia.db.DBManager;
import com.pellavia.ddcar.R;
import com.pellavia.tools.TaxiTools;

import java.util.ArrayList;
import java.util.List;

public class MyAddressGLJiaActivity extends Activity {
    @Bind(R.id.dizhi_gunali_add_jia_and_gongsi_ac_txt)
    AutoCompleteTextView dizhiGunaliAddJiaAndGongsiAcTxt;
    @Bind(R.id.dizhi_gunali_quxiao_txt)
    TextView dizhiGunaliQuxiaoTxt;
    @Bind(R.id.dizhi_gunali_listView)
    ListView dizhiGunaliListView;

    @Bind(R.id.dizhi_gunali_lishi_jilu_listView)
    ListView dizhiGunaliLishiJiluListView;
    @Bind(R.id.dizhi_gunali_shibai_txt)
    TextView dizhiGunaliShibaiTxt;
    @Bind(R.id.dizhi_gunali_lishi_jilu_scrollView_lay)
    LinearLayout dizhiGunaliLishiJiluListViewLay;



    private MyAddressSelectAdapter adapter;
    private String cityCode;
    private AddressGuanLiAddHomeGSAdapter addressGuanLiAddHomeGSAdapter;
    /**
     * Holds the "wanttodo" extra. With any value other than the two handled, clicking a row sets
     * no result and does not close the screen.
     */
    private String want;//区分 添加的是家 公司  传值 为 jia  /  gongsi

    /**
     * Opened in onCreate and closed in onDestroy.
     */
    private DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_address_guanli_add_jia_and_gongsi);
        ButterKnife.bind(this);
        dbManager = new DBManager(this);
        want = getIntent().getStringExtra("wanttodo");
        // Passed unchanged as the city for every tips lookup; it is null if the caller leaves the
        // extra out.
        cityCode = getIntent().getStringExtra("cityCode");

        initView();
        initSRTS();


    }

    private void initView() {
        // The tips list starts hidden and appears only once the search box holds text.
        dizhiGunaliListView.setVisibility(View.GONE);
        List<MyAddressInfo> myAddressInfoList = new ArrayList<MyAddressInfo>();

        // Each history entry becomes a MyAddressInfo row with only its name set.
        List<String> addHomeAndGSList = TaxiTools.readHistory(MyAddressGLJiaActivity.this);
        if (addHomeAndGSList.size() != 0) {
            dizhiGunaliLishiJiluListViewLay.setVisibility(View.VISIBLE);
            dizhiGunaliShibaiTxt.setVisibility(View.GONE);
            for (String historyItem : addHomeAndGSList) {
                MyAddressInfo myAddressInfo = new MyAddressInfo();
                myAddressInfo.setScname(historyItem);
                myAddressInfoList.add(myAddressInfo);
            }
            addressGuanLiAddHomeGSAdapter = new AddressGuanLiAddHomeGSAdapter(MyAddressGLJiaActivity.this, myAddressInfoList, R.layout.my_address_layout_item);
            dizhiGunaliLishiJiluListView.setAdapter(addressGuanLiAddHomeGSAdapter);
            addressGuanLiAddHomeGSAdapter.notifyDataSetChanged();
        } else {
            // With no history, the muqianmeiyoujilu string replaces the history container.
            dizhiGunaliShibaiTxt.setVisibility(View.VISIBLE);
            dizhiGunaliLishiJiluListViewLay.setVisibility(View.GONE);
            dizhiGunaliShibaiTxt.setText(getResources().getString(R.string.muqianmeiyoujilu));

        }

        dizhiGunaliLishiJiluListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The title is read back from the clicked row's text view, so the result carries
                // exactly what the row shows.
                TextView titleTxt = (TextView) view.findViewById(R.id.my_address_item_txt);
                String title = titleTxt.getText().toString();
                Intent addIntent = new Intent();
                addIntent.putExtra("title", title);
                if ("jia".equals(want)) {
                    setResult(498, addIntent);
                    finish();
                    // overridePendingTransition comes right after finish so the slide animation
                    // applies to the closing transition.
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                } else if ("gongsi".equals(want)) {
                    setResult(451, addIntent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }

            }
        });

    }


    private void initSRTS() {
        dizhiGunaliAddJiaAndGongsiAcTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including a clear. newText is captured so the tips reply
                // can compare it with the box's current text.
                final String newText = s.toString();

                // With text present, only the tips list is shown. When the text is cleared,
                // history is read again so the empty message reflects a history cleared in the
                // meantime.
                if (!newText.equals("") && newText != "") {
                    dizhiGunaliShibaiTxt.setVisibility(View.GONE);
                    dizhiGunaliListView.setVisibility(View.VISIBLE);
                    dizhiGunaliLishiJiluListViewLay.setVisibility(View.GONE);
                } else {
                    dizhiGunaliListView.setVisibility(View.GONE);
                    List<String> addHomeAndGSList = TaxiTools.readHistory(MyAddressGLJiaActivity.this);
                    if (addHomeAndGSList.size() != 0) {
                        dizhiGunaliShibaiTxt.setVisibility(View.GONE);
                        dizhiGunaliLishiJiluListViewLay.setVisibility(View.VISIBLE);
                    } else {
                        dizhiGunaliShibaiTxt.setVisibility(View.VISIBLE);
                        dizhiGunaliLishiJiluListViewLay.setVisibility(View.GONE);
                    }

                }

                // A new tips request is sent for every text change, including the empty string;
                // a reply for text the box no longer holds is dropped, so a late reply cannot
                // overwrite a newer one.
                Inputtips inputTips = new Inputtips(MyAddressGLJiaActivity.this, new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> tipList, int rCode) {
                        if (!newText.equals(dizhiGunaliAddJiaAndGongsiAcTxt.getText().toString())) {
                            return;
                        }
                        List<MyAddressSelectBean> beanList = new ArrayList<MyAddressSelectBean>();
                        // A failed lookup (any code but success) brings no list and shows no tips.
                        for (int j = 0; rCode == AMapException.CODE_AMAP_SUCCESS && j < tipList.size(); j++) {
                            MyAddressSelectBean bean = new MyAddressSelectBean();
                            bean.setTitle(tipList.get(j).getName());
                            bean.setContext(tipList.get(j).getDistrict());
                            beanList.add(bean);
                        }
                        // A new adapter replaces the old one on each accepted reply, so an empty
                        // or failed reply leaves the tips list blank.
                        adapter = new MyAddressSelectAdapter(MyAddressGLJiaActivity.this, beanList, R.layout.my_address_select_layout_item, 1);
                        dizhiGunaliListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });
                // requestInputtips can throw AMapException. The exception is only logged, so the
                // tips list keeps its previous content.
                try {

                    inputTips.requestInputtips(newText, cityCode);
                } catch (AMapException e) {
                    e.printStackTrace();
                }

            }
        });
        dizhiGunaliListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView titleTxt = (TextView) view.findViewById(R.id.select_txt_name);
                String title = titleTxt.getText().toString();
                // Only a picked tip is added to history; choosing a history row does not write it
                // again.
                TaxiTools.writeHistory(title, MyAddressGLJiaActivity.this);

                Intent madd = new Intent();
                madd.putExtra("title", title);
                if ("jia".equals(want)) {
                    setResult(498, madd);
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                } else if ("gongsi".equals(want)) {
                    setResult(451, madd);
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }

            }
        });
    }


    @OnClick({R.id.dizhi_gunali_quxiao_txt, R.id.dizhi_gunali_lishi_qingchu_jilu})
    public void setClick(View v) {
        switch (v.getId()) {
            // Cancel closes with the slide animation and sets no result.
            case R.id.dizhi_gunali_quxiao_txt:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.dizhi_gunali_lishi_qingchu_jilu:
                // Clearing empties the stored history and switches to the empty message. The
                // history list itself is hidden, not emptied.
                TaxiTools.cleanHistory(MyAddressGLJiaActivity.this);
                dizhiGunaliShibaiTxt.setVisibility(View.VISIBLE);
                dizhiGunaliLishiJiluListViewLay.setVisibility(View.GONE);
                dizhiGunaliShibaiTxt.setText(getResources().getString(R.string.muqianmeiyoujilu));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled here: it closes with the slide
        // animation and sets no result. Repeats from a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database manager created in onCreate.
        dbManager.closeDB();
    }
}
