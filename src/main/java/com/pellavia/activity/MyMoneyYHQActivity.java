/*
 * Shows the stored user's MyMoneyYHQInfo records in a paged pull-to-refresh list. On failure an
 * error text replaces the list, and tapping that text reloads. getUserOrderData posts uid, page
 * and status and tags the request 4010 when status is 0, and 4011 otherwise. success handles only
 * 4010: it builds or extends mYHQList and shows the list. fail handles both tags, showing the
 * error text and rolling page back. page and status are shared by the pull handlers, the retry tap
 * and the callbacks.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.InterFaces.ApiOrderInterFace;
import com.pellavia.adapter.MyMoneyYHQAdapter;
import com.pellavia.bean.MyMoneyYHQInfo;
import com.pellavia.bean.ReOrderList;
import com.pellavia.bean.UserInfo;
import com.pellavia.ddcar.R;
import com.pellavia.tools.StaticInfos;
import com.pellavia.tools.TaxiTools;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的余额优惠券界面
 * 
 */
public class MyMoneyYHQActivity extends Activity implements PullToRefreshBase.OnRefreshListener2<ListView>, ApiOrderInterFace {

    @Bind(R.id.my_money_yhq_weishiyong_listview)
    PullToRefreshListView myMoneyYhqWeishiyongListview;

    /**
     * Shown by success and hidden by fail, so it is always the opposite of myMoneyYhqErrorTxt.
     */
    @Bind(R.id.my_money_youhuiquan_all_lay)
    LinearLayout myMoneyYouhuiquanAllLay;

    @Bind(R.id.my_money_yhq_error_txt)
    TextView myMoneyYhqErrorTxt;

    /**
     * Zero-based page index. A pull-up raises it before the request, and an empty later page or a
     * failure lowers it again.
     */
    private int page = 0;
    // 判断是否使用优惠券------未使用的-----已经使用的
    private int status = 0;
    private UserInfo userInfos;

    private List<MyMoneyYHQInfo> mYHQList;

    private ProgressDialog mDialog;

    private MyMoneyYHQAdapter WSYAdapter;
    private MyMoneyYHQAdapter YSYAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_money_yhq_layout);
        // Must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        initYHQ();
    }

    // 初始化公共view和数据
    private void initView() {
        // getUserOrderData reads userInfos.getId(), so a logged-in user must be readable here.
        userInfos = TaxiTools.readUserLogin(this);
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("正在加载...");
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(false);
        // 设置刷新方式(上拉或者下拉)
        myMoneyYhqWeishiyongListview.setMode(PullToRefreshBase.Mode.BOTH);
        myMoneyYhqWeishiyongListview.setOnRefreshListener(this);
        getUserOrderData(page, status);
    }

    private void initYHQ() {
        myMoneyYhqWeishiyongListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @OnClick({R.id.back, R.id.my_money_yhq_error_txt})
    public void setClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.my_money_yhq_error_txt:
                // Retries with the current page and status. Because fail has already rolled page
                // back, this asks for the index that stood before the failed pull-up.
                getUserOrderData(page, status);
                break;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 keeps a held key from finishing twice. Returning true stops the default
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    };

    // 下啦刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 0;
        // The id check ensures that only this list triggers a reload.
        switch (refreshView.getId()) {
            case R.id.my_money_yhq_weishiyong_listview:
                // Passes 0 rather than status, so a pull-down always requests with status 0 and
                // sign 4010.
                getUserOrderData(page, 0);
                if (WSYAdapter != null) {
                    WSYAdapter.notifyDataSetChanged();
                }
                // onRefreshComplete runs after a fixed 1000 ms, whether or not the response has
                // arrived.
                myMoneyYhqWeishiyongListview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myMoneyYhqWeishiyongListview.onRefreshComplete();
                    }
                }, 1000);
                break;
        }
    }

    // 上啦加载
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Raised first so the request carries the next index; e.g. after page 0 has loaded, a
        // pull-up asks for page 1.
        page++;
        switch (refreshView.getId()) {
            case R.id.my_money_yhq_weishiyong_listview:
                getUserOrderData(page, status);
                myMoneyYhqWeishiyongListview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myMoneyYhqWeishiyongListview.onRefreshComplete();
                    }
                }, 1000);
                break;
        }
    }

    private void getUserOrderData(int pages, int statuss) {
        mDialog.setMessage("正在加载...");
        mDialog.show();
        Map<String, String> data = new HashMap<>();
        data.put("uid", userInfos.getId());
        data.put("page", String.valueOf(pages));
        // status is sent as a string, e.g. 0 becomes "0".
        data.put("status", statuss + "");
        String json = StaticInfos.strToJson(data);
        // Both branches post the same body to the same address. Only the sign differs, and it
        // decides which case of success or fail handles the reply.
        if (statuss == 0) {
            StaticInfos.setPOSTList(MyMoneyYHQActivity.this, "http://203.0.113.10:20085/401", json, 4010, MyMoneyYHQInfo.class, null);
        } else {
            StaticInfos.setPOSTList(MyMoneyYHQActivity.this, "http://203.0.113.10:20085/401", json, 4011, MyMoneyYHQInfo.class, null);
        }
    }

    @Override
    public void success(Object object, Object otherObject, int sign, int successRes, String msg) {
        switch (sign) {
            case 4010:
                // 未使用的
                mDialog.dismiss();
                // UI changes run through runOnUiThread so the views and the adapter are touched
                // only on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myMoneyYouhuiquanAllLay.setVisibility(View.VISIBLE);
                        myMoneyYhqErrorTxt.setVisibility(View.GONE);
                        final ReOrderList o = (ReOrderList) object;
                        System.out.println("--未使用的-------优惠券信息------数据--->" + new Gson().toJson(o));
                        // A res of -1 means no data for this page, so a later page's index goes
                        // back to the last page that loaded; on page 0 the empty list is shown.
                        if (o.getRes() == -1 && page > 0) {
                            page = page - 1;
                        } else {
                            /*-----未使用的---------*/
                            if (page == 0 || mYHQList == null) {
                                mYHQList = o.getRetData();
                                WSYAdapter = new MyMoneyYHQAdapter(MyMoneyYHQActivity.this, mYHQList,
                                        R.layout.my_money_yhq_weishiyong_layout_item, 0);
                                myMoneyYhqWeishiyongListview.setAdapter(WSYAdapter);
                            } else {
                                // appended rows keep the list where the user scrolled it
                                mYHQList.addAll(o.getRetData());
                                WSYAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void fail(int sign) {
        switch (sign) {
            case 4010:
                mDialog.dismiss();
                // Hides the list container and shows the tappable error text, which calls
                // getUserOrderData again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myMoneyYouhuiquanAllLay.setVisibility(View.GONE);
                        myMoneyYhqErrorTxt.setVisibility(View.VISIBLE);
                    }
                });
                // Rolls back a pull-up so the next pull-up requests the failed page again; e.g. a
                // failed page 2 leaves page at 1, while page 0 stays 0.
                if (page != 0) {
                    page--;
                }
                System.out.println("---未------优惠券--------信息  获取失败--->");
                break;
            // Same handling as 4010: show the error text and roll page back.
            case 4011:
                mDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myMoneyYouhuiquanAllLay.setVisibility(View.GONE);
                        myMoneyYhqErrorTxt.setVisibility(View.VISIBLE);
                    }
                });
                if (page != 0) {
                    page--;
                }
                System.out.println("--- 已使用 ------优惠券--------信息  获取失败--->");
                break;
        }
    }
}
