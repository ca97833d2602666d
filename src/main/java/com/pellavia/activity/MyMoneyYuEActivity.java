/*
 * Shows the account balance and a pageable list of top-up and withdrawal records, and lets the
 * user withdraw, top up, cancel a request or pay one. onCreate reads the stored user and the
 * starting total, then requests page 0. Pulls on the list go through getUserOrderData, and replies
 * come back in success or fail, chosen by the numeric tag passed with each request (500 list, 503
 * withdraw, 504 top-up, 505 cancel, 105 total). The page field is shared by requests and replies:
 * a pull-up advances it before asking, and a failure or a -1 reply steps it back. A top-up reply
 * opens the payment screen, and an isTopup intent later refreshes the total that back navigation
 * returns to the caller.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.InterFaces.ApiOrderInterFace;
import com.pellavia.adapter.YuEInfoAdapter;
import com.pellavia.bean.ReOrderList;
import com.pellavia.bean.UserAttribute;
import com.pellavia.bean.UserInfo;
import com.pellavia.bean.YuEInfo;
import com.pellavia.ddcar.R;
import com.pellavia.tools.StaticInfos;
import com.pellavia.utils.SharedPrefrenceUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 账户余额页面
 */
public class MyMoneyYuEActivity extends Activity implements PullToRefreshBase.OnRefreshListener2<ListView>, ApiOrderInterFace {

    /**
     * These three fields are filled by ButterKnife.bind in onCreate and set to null by the
     * generated unbind; they are package-visible because the generated binder assigns them
     * directly.
     */
    @Bind(R.id.back)
    ImageView back;//返回
    @Bind(R.id.yu_e_listView)
    PullToRefreshListView mListView;//充值,提现记录列表
    @Bind(R.id.my_money_yu_e_txt)
    TextView myMoneyYuETxt;//余额
    /**
     * Null until the first 500 reply; a page-0 reply replaces it and later pages append to it, and
     * row clicks index into it.
     */
    private List<YuEInfo> yuEInfoList;
    /**
     * Created only on the page-0 path of the 500 reply, so later pages rely on it already existing
     * when they call notifyDataSetChanged.
     */
    private YuEInfoAdapter adapter;
    /**
     * Read once in onCreate; the width sizes both dialogs 150 px narrower than the screen.
     */
    private int screenWidth, screenHeight;
    private UserInfo userInfos;
    private int page = 0;//上下拉查询的页面
    /**
     * One progress dialog shared by all loads: it is shown in onCreate, on pulls and after
     * confirming a top-up, and dismissed in the 500 and 504 replies and in every fail.
     */
    private ProgressDialog mDialog;
    /**
     * Holds the typed top-up amount from confirmation until the 504 reply sends it as the payment
     * amount; the withdraw handler uses its own local of the same name.
     */
    String txJinE;
    /**
     * Index into yuEInfoList of the last tapped row.
     */
    int position;
    /**
     * Totalfee is the starting total from the intent; TopupMoney stays 0 until a 105 reply sets
     * it.
     */
    private int Totalfee, TopupMoney;//总金额  充值金额


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_money_yu_e_layout);
        // Binding must come before any use of mListView or myMoneyYuETxt below, which are null
        // until then.
        ButterKnife.bind(this);
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        //获取用户的信息
        SharedPrefrenceUtils sharedUtils = new SharedPrefrenceUtils(this, "user_xml");
        // Every later request reads this user's id, so the object stored under "user" in
        // "user_xml" has to be present.
        userInfos = sharedUtils.getObject("user", UserInfo.class);
        mDialog = new ProgressDialog(this);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setMessage("请稍后...");
        // Shown before the first request; the 500 reply or its failure dismisses it.
        mDialog.show();

        // BOTH turns on pull-down and pull-up, which call onPullDownToRefresh and
        // onPullUpToRefresh on this activity.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(this);
        // For example, an intent carrying yuemount 120 shows "120"; with no extra the total and
        // text are 0.
        Totalfee = getIntent().getIntExtra("yuemount", 0);
        myMoneyYuETxt.setText("" + Totalfee);
        //获取充值 ,提现的 所有记录
        Map<String, String> mapjs = new HashMap<>();
        mapjs.put("uid", userInfos.getId());
        mapjs.put("page", String.valueOf(page));
        String json = StaticInfos.strToJson(mapjs);
        String url = "http://203.0.113.10:20085/500";
        // page is still 0, so this asks for the first page; tag 500 routes the reply into the 500
        // case of success or fail.
        StaticInfos.setPOSTList(this, url, json, 500, YuEInfo.class, null);

        initView();

    }

    private void initView() {

        // Listeners for a row's cancel and pay views are attached when that row is tapped, and
        // each tap replaces them with ones bound to that row's record.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int positions, long id) {
                // The positions passed here count one leading header row of the pull-to-refresh
                // list, so position 1 becomes index 0 of yuEInfoList.
                position=positions-1;
                final YuEInfo yuEInfo = yuEInfoList.get(position);
                TextView cancelTxt=(TextView)view.findViewById(R.id.yu_e_shenqing_txt);// 取消申请
                TextView payTxt=(TextView)view.findViewById(R.id.my_yu_e_quzhifu_txt);// 去支付
                cancelTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消充值,提现申请
                        Map<String, String> mapjs = new HashMap<>();
                        // Sends the user id and the record's id as mid with tag 505; the reply
                        // marks the matching record cancelled.
                        mapjs.put("uid", userInfos.getId());
                        mapjs.put("mid", yuEInfo.getId());
                        String json = StaticInfos.strToJson(mapjs);
                        String url = "http://203.0.113.10:20085/505";
                        StaticInfos.setPOST(MyMoneyYuEActivity.this, url, json, 505, YuEInfo.class);
                    }
                });

                payTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fare becomes text by concatenation, so a fare of 50 is passed as
                        // "50".
                        String money=""+yuEInfo.getFare();
                        String ymid=yuEInfo.getId();
                        //跳去支付页面
                        Intent payIntent = new Intent();
                        payIntent.putExtra("money", money);
                        payIntent.putExtra("mid", ymid);
                        // The payment screen receives the amount and record id as the money and
                        // mid extras.
                        payIntent.setClass(MyMoneyYuEActivity.this, PayCZDemoActivity.class);
                        startActivity(payIntent);
                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_left);
                    }
                });


            }
        });
    }

    @OnClick({R.id.back, R.id.yu_e_tixian_txt, R.id.yu_e_chongzhi})
    public void setClick(View v) {

        switch (v.getId()) {
            case R.id.back://返回
                //如果充值过，跳回去传值
              if(TopupMoney!=0&&Totalfee!=TopupMoney){
                  Intent yuIntent=new Intent();
                  yuIntent.putExtra("yueCount", TopupMoney);
                  this.setResult(433, yuIntent);
                  finish();
                  overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
              }else{
                  finish();
                  overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
              }
                break;
            case R.id.yu_e_tixian_txt://提现


                LayoutInflater inflater = getLayoutInflater();
                final View layout = inflater.inflate(R.layout.my_money_yu_e_tixian_lay,
                        (ViewGroup) findViewById(R.id.yu_e_tixian_lay_dialog));
                final Dialog dialog = new AlertDialog.Builder(this)
                        .setView(layout).show();
                dialog.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams params = dialog.getWindow()
                        .getAttributes();
                // For example, a 1080 px wide screen gives a 930 px dialog; the width is set after
                // show(), once the dialog window exists.
                params.width = screenWidth - 150;
                dialog.getWindow().setAttributes(params);
            final    EditText jineStr = (EditText) layout
                        .findViewById(R.id.tixianjine_txt);
                StaticInfos.setPricePoint(jineStr);
                TextView txok = (TextView) layout
                        .findViewById(R.id.money_yu_e_tixian_ok);
                TextView txQx = (TextView) layout
                        .findViewById(R.id.money_yu_e_tixian_qx);

                txok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A local that hides the txJinE field, so a withdrawal never changes the
                        // amount a later 504 reply uses.
                        String txJinE = jineStr.getText().toString();
                        System.out.println("提现的金额----------------->" + txJinE);
                        //提现操作

                        Map<String, String> mapjs = new HashMap<>();
                        // Sends the typed amount as text, the user id and ptype "1" with tag 503.
                        mapjs.put("fare", txJinE);
                        mapjs.put("uid", userInfos.getId());
                        mapjs.put("ptype", "1");
                        String json = StaticInfos.strToJson(mapjs);
                        String url = "http://203.0.113.10:20085/503";
                        StaticInfos.setPOST(MyMoneyYuEActivity.this, url, json, 503, YuEInfo.class);

                        // The dialog closes as soon as the request is sent, without waiting for
                        // the reply.
                        dialog.dismiss();
                    }
                });

                txQx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                break;
            case R.id.yu_e_chongzhi://充值

                LayoutInflater inflatercz = getLayoutInflater();
                final View layoutView = inflatercz.inflate(R.layout.my_money_yu_e_chongzhi_lay,
                        (ViewGroup) findViewById(R.id.yu_e_chognzhi_lay_dialog));
                final Dialog dialogcz = new AlertDialog.Builder(this)
                        .setView(layoutView).show();
                dialogcz.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams paramscz = dialogcz.getWindow()
                        .getAttributes();
                paramscz.width = screenWidth - 150;
                dialogcz.getWindow().setAttributes(paramscz);

                final EditText jineCZStr = (EditText) layoutView
                        .findViewById(R.id.chognzhi_txt);
                StaticInfos.setPricePoint(jineCZStr);
                TextView txczok = (TextView) layoutView
                        .findViewById(R.id.money_yu_e_chongzhi_ok);
                TextView txczQx = (TextView) layoutView
                        .findViewById(R.id.money_yu_e_chongzhi_qx);

                txczok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored in the field rather than a local so the 504 reply can pass the
                        // same amount to the payment screen.
                        txJinE = jineCZStr.getText().toString();
                        System.out.println("充值的金额----------------->" + txJinE);
                        Map<String, String> mapjs = new HashMap<>();
                        mapjs.put("fare", txJinE);
                        mapjs.put("uid", userInfos.getId());
                        // ptype is "1" for top-up as for withdrawal; the endpoint and tag 504 are
                        // what tell them apart.
                        mapjs.put("ptype", "1");
                        String json = StaticInfos.strToJson(mapjs);
                        String url = "http://203.0.113.10:20085/504";
                        StaticInfos.setPOST(MyMoneyYuEActivity.this, url, json, 504, YuEInfo.class);
                        dialogcz.dismiss();
                        // Kept on screen until the 504 reply or its failure dismisses it.
                        mDialog.setMessage("请等待...");
                        mDialog.show();
                    }
                });

                txczQx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogcz.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //下拉刷新
        page = 0;
        mDialog.setMessage("正在加载...");
        mDialog.show();
        getUserOrderData(page);

        // The refresh header closes after one second whether or not the reply has come; the
        // progress dialog waits for the reply.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.onRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //上拉加载
        page++;
        mDialog.setMessage("正在加载...");
        mDialog.show();
        getUserOrderData(page);
        mListView.postDelayed(new Runnable() {

            @Override
            public void run() {

                mListView.onRefreshComplete();
                // Unlike pull-down, this also dismisses the progress dialog after one second, in
                // addition to the reply's dismissal.
                mDialog.dismiss();
            }
        }, 1000);

    }

    /**
     * Builds the same list request as onCreate for the given page number, tagged 500.
     */
    private void getUserOrderData(int pages) {
        Map<String, String> mapjs = new HashMap<>();
        mapjs.put("uid", userInfos.getId());
        mapjs.put("page", String.valueOf(pages));
        String json = StaticInfos.strToJson(mapjs);
        String url = "http://203.0.113.10:20085/500";
        StaticInfos.setPOSTList(this, url, json, 500, YuEInfo.class, null);
    }

    @Override
    public void success(final Object object, Object ot, int sign, int successRes, String msg) {

        // sign is the tag given with each request, which picks the case below.
        switch (sign) {
            case 500://获取充值 ,提现的 所有记录
                mDialog.dismiss();
                final ReOrderList reOrderList = (ReOrderList) object;
                // A -1 reply on a later page keeps the current list and steps page back; on page 0
                // a -1 reply still goes on to use its data.
                if (reOrderList.getRes() == -1 && page > 0) {
                    page--;
                } else {
                    // The list, the adapter and the view are changed only inside this UI-thread
                    // runnable.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The first load or a page-0 reply replaces the list and builds a new
                            // adapter on it; any other page appends.
                            if (page == 0 || yuEInfoList == null) {
                                if (yuEInfoList != null) {
                                    // clear() empties the previous list object before the field
                                    // moves to the new one.
                                    if (yuEInfoList.size() != 0) {
                                        yuEInfoList.clear();
                                        yuEInfoList = reOrderList.getRetData();
                                    } else {
                                        yuEInfoList = reOrderList.getRetData();
                                    }

                                } else {
                                    yuEInfoList = reOrderList.getRetData();
                                }

                                //适配器
                                adapter=new YuEInfoAdapter(MyMoneyYuEActivity.this,
                                        yuEInfoList, R.layout.my_money_yu_e_layout_list_item);
                                mListView.setAdapter(adapter);
                            } else {
                                // appended rows keep the list where the user scrolled it
                                yuEInfoList.addAll(reOrderList.getRetData());
                            }
                            // Runs on both paths; on the page-0 path the adapter was just created
                            // here.
                            adapter.notifyDataSetChanged();

                        }
                    });
                }

                break;

            case 503://提现
                YuEInfo yuEInfo = (YuEInfo) object;
                System.out.println("----------提现成功--------> 金额:" + yuEInfo.getFare());

                // The flag is set on the reply object, which is not in the list; the reload that
                // follows replaces the list from page 0.
                yuEInfo.setIsCancel(false);
                page = 0;
                getUserOrderData(0);

                break;
            case 504://充值
                // The progress dialog shown at top-up confirmation ends here.
                mDialog.dismiss();
                YuEInfo yuEInwfos = (YuEInfo) object;
                System.out.println("----------充值成功--------> 金额:" + yuEInwfos.getFare());
                yuEInwfos.setIsCancel(false);
                //跳去支付页面
                Intent payIntent = new Intent();
                // The amount is the text typed at confirmation (for example "20"), and mid is the
                // record id from the reply.
                payIntent.putExtra("money", txJinE);
                payIntent.putExtra("mid", yuEInwfos.getId());
                payIntent.setClass(this, PayCZDemoActivity.class);
                startActivity(payIntent);
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                // Resetting page before reloading makes this reply rebuild the list from the first
                // page.
                page = 0;
                getUserOrderData(0);
                break;
            case 505://取消申请
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // the record the server cancelled, wherever the list has it now
                        for (YuEInfo info : yuEInfoList) {
                            // Each list entry's id must be non-null here, since equals is called
                            // on it; every entry with the reply's id is marked.
                            if (info.getId().equals(((YuEInfo) object).getId())) {
                                info.setIsCancel(true);
                            }
                        }
                        // Redraws the rows so the cancelled state shows.
                        adapter.notifyDataSetChanged();
                    }
                });


                break;
            // This reply follows the isTopup request in onNewIntent; it shows the new total and
            // stores it for the back rule.
            case 105://获取用户的 总金额
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserAttribute userAttribute = (UserAttribute) object;
                        TopupMoney=userAttribute.getTotalfee();
                        myMoneyYuETxt.setText("" + TopupMoney);
                    }
                });
                break;
        }

    }

    @Override
    public void fail(int sign) {
        // The progress dialog is dismissed for every tag, including tags that never showed it.
        mDialog.dismiss();
        switch (sign) {
            case 500://获取充值 ,提现的 所有记录
                // Undoes the pull-up increment; page 0 stays 0 because pull-down never increments
                // it.
                if (page != 0) {
                    page--;
                }
                System.out.println("---------- 获取充值 ,提现的 所有记录------->");
                break;
            case 503://提现
                System.out.println("----------提现失败-------->");
                break;
            case 504://充值
                System.out.println("----------充值失败-------->");
                break;
            case 505://取消申请
                System.out.println("----------取消申请失败-------->");
                break;
            case 105://获取用户的 总金额
                System.out.println("----------获取用户的属性(总金额)失败-------->");
                break;

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        boolean isTopup = intent.getBooleanExtra("isTopup", false);
        System.out.println("\n----------充值页面返回的数据--------->" + isTopup);
        if (isTopup) {

            //获取用户的 总金额
            Map<String, String> umap = new HashMap<>();
            umap.put("uid", userInfos.getId());
            String ujson = StaticInfos.strToJson(umap);
            String uurl = "http://203.0.113.10:20085/105";
            StaticInfos.setPOST(this, uurl, ujson, 105, UserAttribute.class);

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key event is handled here and consumed by returning true; key
        // repeats and other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {//点击了返回键
            System.out.println("----------金额获取到的数据--------->" + TopupMoney);
            if(TopupMoney!=0&&Totalfee!=TopupMoney){
                System.out.println("----------判断是否 一样???--------->true");
                Intent yuIntent=new Intent();
                yuIntent.putExtra("yueCount", TopupMoney);
                this.setResult(433, yuIntent);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }else{
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }


            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Posts json as a JSON body on a new OkHttpClient and only logs the outcome; nothing from it
     * reaches success or fail.
     */
    private void setPOSTTest(String url, String json) {
        System.out.println("----------发送到服务器的数据--------->" + json);
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody reqBody = RequestBody.create(StaticInfos.NETJSONFORMAT, json);
        final Request request = new Request.Builder()
                .url(url)
                .post(reqBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("----------接受数据失败-------->");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // OkHttp runs this callback on a background thread, and string() reads the whole
                // body into memory.
                final String returnJson = response.body().string();

                System.out.println("----------接受数据成功-------->" + returnJson);
            }
        });
    }
}
