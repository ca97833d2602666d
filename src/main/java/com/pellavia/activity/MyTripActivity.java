/*
 * Lists the stored user's trip orders in a pull-to-refresh list, fetched a page at a time by
 * posting the user id and a zero-based page number as JSON. Pulling down resets page to 0, and the
 * reply replaces the list. Pulling up raises page, and the reply is appended. A network failure or
 * a res of -1 steps page back. Network replies arrive on OkHttp's background thread and move to
 * the UI thread through runOnUiThread before page, list or views change. Tapping a row opens a
 * detail or booking screen, or shows a message, chosen by the order's status and type.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.adapter.MyTripAdapter;
import com.pellavia.bean.OrderList;
import com.pellavia.bean.ReOrderList;
import com.pellavia.bean.UserInfo;
import com.pellavia.ddcar.R;
import com.pellavia.tools.JsonUtil;
import com.pellavia.tools.StaticInfos;
import com.pellavia.utils.SharedPrefrenceUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyTripActivity extends Activity implements PullToRefreshBase.OnRefreshListener2 {

    @Bind(R.id.my_trip_lay_fail_txt)
    TextView myTripLayFailTxt;
    @Bind(R.id.listview)
    PullToRefreshListView mListView;

    private MyTripAdapter adapter;
    /**
     * Rows in the order the adapter shows them. Page 0 replaces this list object and later pages
     * append to it, so the adapter must hold the same object.
     */
    List<OrderList> list = new ArrayList<OrderList>();

    private UserInfo userInfos;
    private Gson gson;
    private SharedPrefrenceUtils sharedUtils;

    private ProgressDialog mDialog;
    /**
     * Page number sent with every request; the pulls, the result reload and the rollbacks change
     * it.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_trip_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        gson = new Gson();
        mDialog = new ProgressDialog(this);
        mDialog.setCanceledOnTouchOutside(false);
        sharedUtils = new SharedPrefrenceUtils(this, "user_xml");
        // Every request reads its uid from this object, so a user must be stored under "user" in
        // user_xml before the screen opens.
        userInfos = sharedUtils.getObject("user", UserInfo.class);
        //请求网络数据
        mDialog.setMessage(getResources().getString(R.string.zhengzaijiazai));
        mDialog.show();
        Map<String, String> mapjs = new HashMap<>();
        mapjs.put("uid", userInfos.getId());
        mapjs.put("page", String.valueOf(page));
        String json = StaticInfos.strToJson(mapjs);
        setPOST102("http://203.0.113.10:20085/102", json);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list puts its header at position 0, so rows start at
                // position 1: tapping the first order gives position 1 and index 0.
                int position_id = position - 1;
                Intent intent = new Intent();
                OrderList order = list.get(position_id);
                int status = order.getStatus();
                int type = order.getType();
                System.out.println("----------------------------类型------------->" + order.getType());
                // Status is checked before type: status 5 opens the details, status 6 only shows a
                // message, and type 3 opens the booking screen only for other statuses. An order
                // with status 6 and type 3 therefore gets the message.
                if (status == 5) {
                    intent.setClass(MyTripActivity.this, MyTripDetailsActivity.class);
                    intent.putExtra("orderList", order);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else if (status == 6) {
                    Toast.makeText(MyTripActivity.this, getResources().getString(R.string.wufapingjia), Toast.LENGTH_SHORT).show();
                } else if (type == 3) {
                    //跳转到 预定车单详情
                    intent.setClass(MyTripActivity.this, MyTripBespokeActivity.class);
                    intent.putExtra("orderList", order);
                    // A 9001 result code returned from this screen makes onActivityResult reload
                    // the list from page 0.
                    startActivityForResult(intent, 9000);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    Toast.makeText(MyTripActivity.this, getResources().getString(R.string.ordering), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void setPOST102(String url, String json) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody reqBody = RequestBody.create(StaticInfos.NETJSONFORMAT, json);
        Request request = new Request.Builder()
                .url(url)
                .post(reqBody)
                .build();
        // enqueue returns at once, and both callbacks run on a background thread, so view, page
        // and list updates go through runOnUiThread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Undo the page++ of a pull-up so a retry asks for the same page again.
                        // page never goes below 0, and only the UI thread changes it.
                        if (page != 0) {
                            page = page - 1;
                        }
                        myTripLayFailTxt.setVisibility(View.VISIBLE);
                        myTripLayFailTxt.setText(getResources().getString(R.string.huoqufail));
                    }
                });
                System.out.println("----------MyTripActivity---fail-------->" + page);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mDialog.dismiss();
                // The body is read here, on the background thread, before the parse is posted to
                // the UI thread.
                final String returnJson = response.body().string();
                System.out.println("--------------------订单列表获取数据成功-------->" + returnJson);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myTripLayFailTxt.setVisibility(View.GONE);
                        ReOrderList o = JsonUtil.responseListFromJson(returnJson, OrderList.class);
                        // A res of -1 is handled like a network failure: the page step is undone
                        // and the server's message is shown.
                        if (o.getRes() == -1) {
                            if (page != 0) {
                                page = page - 1;
                            }
                            Toast.makeText(MyTripActivity.this, o.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            // Page 0 replaces the list, and later pages are appended. After pages
                            // 0, 1 and 2 succeed, the list holds all three in that order; appended
                            // rows keep the list where the user scrolled it.
                            if (page == 0 || adapter == null) {
                                list = o.getRetData();
                                adapter = new MyTripAdapter(MyTripActivity.this, list, R.layout.my_trip_layout_item);
                                mListView.setAdapter(adapter);
                            } else {
                                list.addAll(o.getRetData());
                            }
                            // Runs for both branches, so the new or appended rows appear.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }


    @OnClick({R.id.back, R.id.my_trip_lay_fail_txt})
    public void setClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            // Tapping the failure text resends the current page value, which a failed pull up has
            // already stepped back.
            case R.id.my_trip_lay_fail_txt:
                //再次请求网络数据
                mDialog.setMessage(getResources().getString(R.string.zhengzaijiazai));
                mDialog.show();
                Map<String, String> mapjson = new HashMap<>();
                mapjson.put("uid", userInfos.getId());
                mapjson.put("page", String.valueOf(page));
                String json = StaticInfos.strToJson(mapjson);
                setPOST102("http://203.0.113.10:20085/102", json);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same as the back view: the first back key event finishes with the slide and is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 0;
        getUserOrderData();
        // The pull header is hidden after a fixed 1000 ms whether or not the reply has arrived;
        // the reply callback dismisses the dialog.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.onRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Raised before the request. For example, with pages 0 and 1 loaded, page becomes 2, and a
        // failure sets it back to 1.
        page++;
        getUserOrderData();
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.onRefreshComplete();
                mDialog.dismiss();
            }
        }, 1000);
    }


    /**
     * Builds the same uid and page request as initView and the retry, from the current page value.
     */
    private void getUserOrderData() {
        mDialog.setMessage(getResources().getString(R.string.zhengzaijiazai));
        mDialog.show();
        Map<String, String> mapjs = new HashMap<>();
        mapjs.put("uid", userInfos.getId());
        mapjs.put("page", String.valueOf(page));
        String json = StaticInfos.strToJson(mapjs);
        setPOST102("http://203.0.113.10:20085/102", json);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on the result code, not the request code: 9001 resets page to 0 and
        // reloads, so the reply replaces the list.
        switch (resultCode) {
            case 9001:
                page = 0;
                getUserOrderData();
                // This runs before the asynchronous reply arrives; the reply's own notify shows
                // the reloaded rows.
                adapter.notifyDataSetChanged();
                System.out.println("----------跳转 页面回归     -------->");
                break;
        }
    }
}
