/*
 * Shows the user's messages in three tabs, each with a pull-to-refresh list. onCreate binds the
 * views, lets every list pull both ways, builds the tabs in initView and requests page 0 of
 * messagetype 0. Each request, from a tab switch or a pull, posts a JSON body of messagetype and
 * page through OkHttp. Results move from OkHttp's thread to the UI thread. There page 0, or having
 * no list yet, makes a new adapter that myHandler attaches to the current tab's list, and later
 * pages are appended. page, messagetype, myInfoList and myInfosAdapter are shared by all three
 * tabs.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pellavia.adapter.MyInfoAdapter;
import com.pellavia.adapter.MyInfosAdapter;
import com.pellavia.bean.MyInfoBean;
import com.pellavia.bean.ReOrderList;
import com.pellavia.ddcar.R;
import com.pellavia.tools.JsonUtil;
import com.pellavia.tools.StaticInfos;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Three tabs share one request path keyed by messagetype 0 to 2, and each response is shown in the
 * list of the current messagetype.
 */
public class MyInfoActivity extends Activity implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    @Bind(R.id.tabHost)
    TabHost tabHost;//总的tabhost

    @Bind(R.id.listview1)
    PullToRefreshListView listview1;//第一个界面

    @Bind(R.id.listview2)
    PullToRefreshListView listview2;//第二个界面

    @Bind(R.id.listview3)
    PullToRefreshListView listview3;//第三个界面



    /**
     * Delay in milliseconds before a pull's refresh indicator is closed, whether or not the
     * response has arrived.
     */
    private int refreshTime=1000;//刷新时间
    /**
     * Shared by all tabs and reset on a tab switch, so a new tab starts from its first page.
     */
    private int page=0;//默认给加载出0
    private MyInfosAdapter myInfosAdapter;//适配器
    /**
     * Holds the current tab's messages; a page-0 response replaces it with the returned list and
     * later pages add to it.
     */
    private List<MyInfoBean> myInfoList;//已加载的消息

    /**
     * 0, 1 or 2 for the first, second and third tab; myHandler reads it when a response is handled
     * to pick the list.
     */
    private int messagetype = 0;

    /**
     * One dialog shared by every request: shown in initView and on each pull, dismissed by either
     * callback.
     */
    private ProgressDialog mDialog;

    //接收后台返回来的数据， 还是真的有数据
    private Handler myHandler=new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main thread, since the Handler is created with the activity and takes
            // the main looper. Only arg1 1 is handled, and msg.obj is the page-0 list. The current
            // messagetype picks which tab's list is given myInfosAdapter, so a response while the
            // second tab is shown goes to listview2.
            switch (msg.arg1){
                case 1://数据是否添加成功的判断
                    List<MyInfoBean> list = (List<MyInfoBean>) msg.obj;
                    System.out.println("----线程中  ------接受数据成功-------->" + list.size());
                    if (messagetype == 0){
                        listview1.setAdapter(myInfosAdapter);
                        myInfosAdapter.notifyDataSetChanged();
                        System.out.println("-------------listview1---数据的大小-------->" + myInfosAdapter.getCount());
                    }else if (messagetype == 1){
                        listview2.setAdapter(myInfosAdapter);
                        System.out.println("-------------listview2---数据的大小-------->" + myInfosAdapter.getCount());
                    }else if (messagetype == 2){
                        listview3.setAdapter(myInfosAdapter);
                        System.out.println("-------------listview3---数据的大小-------->" + myInfosAdapter.getCount());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_info_layout);
        ButterKnife.bind(this);
        // Mode BOTH enables both pulls: pull-down reloads page 0 and pull-up requests the next
        // page, both through this activity's listener.
        listview1.setMode(PullToRefreshBase.Mode.BOTH);//允许上拉下拉
        listview1.setOnRefreshListener(this);
        listview2.setMode(PullToRefreshBase.Mode.BOTH);//允许上拉下拉
        listview2.setOnRefreshListener(this);
        listview3.setMode(PullToRefreshBase.Mode.BOTH);//允许上拉下拉
        listview3.setOnRefreshListener(this);
        initView();
        setPostInfo(messagetype);
    }

    private void initCeshi() {

        List<MyInfoBean> list = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            long time = 1459134616;
            MyInfoBean inf = new MyInfoBean("", 2, " ", time, " ");
            list.add(inf);
        }

        //加载数据
        listview1.setAdapter(myInfosAdapter);
        listview2.setAdapter(myInfosAdapter);
        listview3.setAdapter(myInfosAdapter);
    }

    private void initView()
    {
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("正在加载中...");
        // Shown before the first request from onCreate and dismissed when it succeeds or fails.
        mDialog.show();

        //tab1的小控件
        View  viewTab1=LayoutInflater.from(this).inflate(R.layout.my_info_layout_tabmini, null);//主布局 找到
        TextView text1=(TextView) viewTab1.findViewById(R.id.tab_label);
        text1.setText("系统消息");
        //tab2
        View  viewTab2=LayoutInflater.from(this).inflate(R.layout.my_info_layout_tabmini, null);//主布局 找到
        TextView text2=(TextView) viewTab2.findViewById(R.id.tab_label);
        text2.setText("限时优惠");
        //tab3
        View  viewTab3=LayoutInflater.from(this).inflate(R.layout.my_info_layout_tabmini, null);//主布局 找到
        TextView text3=(TextView) viewTab3.findViewById(R.id.tab_label);
        text3.setText("用户反馈");

        //总tabhost
        tabHost.setup();
        // Each tab's content is a view id inside the TabHost layout, with the inflated label view
        // as its indicator; the tags tab1 to tab3 are what onTabChanged receives.
        TabHost.TabSpec tab1 = tabHost.newTabSpec("tab1").setIndicator(viewTab1).setContent(R.id.tab1);//设置id 将主布局设置在里面
        TabHost.TabSpec tab2 = tabHost.newTabSpec("tab2").setIndicator(viewTab2).setContent(R.id.tab2);//设置id 将主布局设置在里面
        TabHost.TabSpec tab3 = tabHost.newTabSpec("tab3").setIndicator(viewTab3).setContent(R.id.tab3);//设置id 将主布局设置在里面
        //小tabhost
        tabHost.addTab(tab1);
        tabHost.addTab(tab2);
        tabHost.addTab(tab3);

        //选择
        tabHost.setCurrentTab(0);
        tabHost.setOnTabChangedListener(
                new TabHost.OnTabChangeListener() {
                    //当切换了 子tabhost时，会自动执行.
                    @Override
                    public void onTabChanged(String s)
                    {
                        System.out.println("---------tabHost -------->" + s);
                        // With page at 0 the response takes the replace branch, building a new
                        // adapter that myHandler attaches to the newly selected tab's list.
                        page = 0;
                        if (s == "tab1"){//改变 消息类型
                            messagetype =0;
                            System.out.println("---------tabHost -------->messagetype=" + 0);
                            setPostInfo(messagetype);
                        }else if (s == "tab2"){
                            messagetype  =1;
                            System.out.println("---------tabHost -------->messagetype=" + 1);
                            setPostInfo(messagetype);
                        }else if (s == "tab3"){
                            messagetype  =2;
                            System.out.println("---------tabHost -------->messagetype=" + 2);
                            setPostInfo(messagetype);
                        }
                    }
                }
        );
    }

    /**
     * 发送想数据给服务其子
     */
    private void setPostInfo(int messagetypes) {

        Map<String, String> mapjs = new HashMap<>();
        // Values are sent as strings: messagetype 1 and page 0 give the map {messagetype: "1",
        // page: "0"} before StaticInfos.strToJson turns it into the body.
        mapjs.put("messagetype", "" + messagetypes); //消息类型
        mapjs.put("page", "" + page); //页数
        String json = StaticInfos.strToJson(mapjs);
        String url = "http://203.0.113.10:20085/600";
        setPOSTTest(url, json);
    }

    /**
     * post的方法请求数据 okhttp方式
     */
    private void setPOSTTest(String url, String json) {

        System.out.println("----------发送到服务器的数据--------->" + json);
        // A new OkHttpClient is built per request. enqueue returns at once and runs the call on
        // OkHttp's own threads, so the callbacks below are not on the main thread.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(StaticInfos.NETJSONFORMAT,json))
                .build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                mDialog.dismiss();
                System.out.println("----------接受数据失败-------->");
                // page is changed on the UI thread, where the pull handlers also change it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // the next pull asks for the failed page again
                        if (page != 0) {
                            page--;
                        }
                        Toast.makeText(MyInfoActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                mDialog.dismiss();
                // string() reads the whole body and can be called only once per response.
                String json = response.body().string();
                System.out.println("----------接受数据成功-------->" + json);
                //从后台转换数据成对象
                ReOrderList reOrderList = JsonUtil.responseListFromJson(json,
                        MyInfoBean.class);
                // getRetData gives the requested page's messages parsed as MyInfoBean items.
                final List<MyInfoBean> list = reOrderList.getRetData();
                //加载数据，界面只能在主线程更新
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Page 0 replaces the messages and myHandler puts them in the list of the
                        // current messagetype; a later page is appended to them.
                        if (page == 0 || myInfoList == null) {
                            myInfoList = list;
                            myInfosAdapter = new MyInfosAdapter(MyInfoActivity.this, myInfoList);
                            Message msg = myHandler.obtainMessage();
                            msg.arg1 = 1;
                            msg.obj = myInfoList;
                            myHandler.sendMessage(msg);
                        } else {
                            myInfoList.addAll(list);
                            myInfosAdapter.notifyDataSetChanged();
                        }
                    }
                });


            }
        });
    }


    /**
     * 用来加载的
     *
     * @param listView
     * @param infoLists
     * @param adapters
     */
    private void showInfo(
            PullToRefreshListView listView,
            List<MyInfoBean> infoLists,
            MyInfoAdapter adapters,
            ReOrderList reList)
    {
        //从后台返回来的数据
        if (page == 0) {
            infoLists = reList.getRetData();
        } else {
            infoLists.addAll(reList.getRetData());
        }
        Gson gson = new Gson();
        System.out.println("----------发送到服务器的数据--------->" + gson.toJson(reList.getRetData()));
        //加载数据
        final MyInfoAdapter adapterss = new MyInfoAdapter(this, infoLists,R.layout.my_info_layout_item);
        listView.setAdapter(adapterss);
    }


    /**
     * 下拉
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts at page 0, so its response replaces the current tab's
        // messages.
        page = 0;
        mDialog.setMessage("正在加载...");
        mDialog.show();
        // All three cases request the same page and messagetype and differ only in which list's
        // indicator is closed after refreshTime.
        switch (refreshView.getId())
        {
            case R.id.listview1: {
                getUserOrderData(page, messagetype);
                // onRefreshComplete runs on a timer, not on the response, so the indicator closes
                // after refreshTime even while the request is still running.
                listview1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview1.onRefreshComplete();//刷新
                    }
                }, refreshTime);
                break;
            }
            case R.id.listview2: {
                getUserOrderData(page,messagetype);
                listview2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview2.onRefreshComplete();//刷新
                    }
                }, refreshTime);
                break;
            }
            case R.id.listview3: {
                getUserOrderData(page, messagetype);
                listview3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview3.onRefreshComplete();//刷新
                    }
                }, refreshTime);
                break;
            }
        }
    }

    /**
     * 上拉
     *
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each pull-up requests the next page, e.g. page 0 to 1; a failed request steps it back.
        page += 1;
        mDialog.setMessage("正在加载...");
        mDialog.show();
        // As in pull-down, the list id only chooses which indicator to close; the request uses the
        // shared page and messagetype.
        switch (refreshView.getId())
        {
            case R.id.listview1: {
                getUserOrderData(page, messagetype);
                listview1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview1.onRefreshComplete();//刷新
                    }
                }, refreshTime);
                break;
            }
            case R.id.listview2: {
                getUserOrderData(page, messagetype);
                listview2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview2.onRefreshComplete();//刷新
                    }
                }, refreshTime);
                break;
            }
            case R.id.listview3: {
                getUserOrderData(page, messagetype);
                listview3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview3.onRefreshComplete();//刷新
                    }
                }, refreshTime);
                break;
            }
        }
    }
    /**
     * 按页数和消息类型请求消息
     */
    private void getUserOrderData(int pages, int messagetypes)
    {
        // Builds the same body as setPostInfo but takes the page as an argument; the pull handlers
        // pass the field page, so both paths send the same value.
        Map<String, String> mapjs = new HashMap<>();
        mapjs.put("messagetype", "" + messagetypes); //消息类型
        mapjs.put("page", "" + pages); //页数
        String json = StaticInfos.strToJson(mapjs);
        String url = "http://203.0.113.10:20085/600";
        setPOSTTest(url, json);
    }
}
