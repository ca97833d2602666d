/*
 * Shows the user's messages in three tabs, each with a pull-to-refresh list, loaded page by page
 * from a server. onCreate binds the views, sets up the tabs and listeners, and asks for page 0 of
 * type 0. Tab changes, header pulls, footer pulls and taps on a tab's failure text all go through
 * setPostInfo, which shows the progress dialog and posts the page and message type. The
 * ApiOrderInterFace callbacks handle the reply: success fills or extends one shared message list
 * and sets it on the ListView chosen by messagetype, while fail shows the failure texts and steps
 * page back. The page and messagetype fields are shared by all tabs.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.InterFaces.ApiOrderInterFace;
import com.pellavia.adapter.MyInfoAdapter;
import com.pellavia.bean.MyInfoBean;
import com.pellavia.bean.ReOrderList;
import com.pellavia.ddcar.R;
import com.pellavia.tools.StaticInfos;
import com.pellavia.view.MyRefreshView;
import com.google.gson.Gson;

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
 *  我的消息 
 */
public class MyInfosActivity extends Activity implements MyRefreshView.OnHeaderRefreshListener,
		MyRefreshView.OnFooterRefreshListener, ApiOrderInterFace {

	@Bind(R.id.tabHost)
	TabHost tabHost;
	@Bind(R.id.main_pull_refresh_view_lay1)
	MyRefreshView mainPullRefreshViewLay1;
	@Bind(R.id.main_pull_refresh_view_lay2)
	MyRefreshView mainPullRefreshViewLay2;
	@Bind(R.id.main_pull_refresh_view_lay3)
	MyRefreshView mainPullRefreshViewLay3;
	@Bind(R.id.listview1)
	ListView listview1;
	@Bind(R.id.listview2)
	ListView listview2;
	@Bind(R.id.listview3)
	ListView listview3;
	@Bind(R.id.my_infos_lay_1_fail_txt)
	TextView myInfosLay1FailTxt;
	@Bind(R.id.my_infos_lay_2_fail_txt)
	TextView myInfosLay2FailTxt;
	@Bind(R.id.my_infos_lay_3_fail_txt)
	TextView myInfosLay3FailTxt;

	/**
	 * The page counter is shared by all three tabs; a footer pull on any tab advances it, and a
	 * header pull or a tab switch resets it to 0.
	 */
	private int page = 0;//当前页
	/**
	 * Values 0, 1 and 2 match tab1 to tab3, and success uses this value to pick which ListView
	 * receives the data.
	 */
	private int messagetype = 0;//当前数据列表类型，对应三个标签页
	private ProgressDialog mDialog;// 进度条
	/**
	 * Holds the messages from the most recent successful load, whichever tab it was for; it is
	 * null until the first success.
	 */
	private List<MyInfoBean> myInfoBeanList;// 已加载的消息列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_infos_layout);
		// bind must follow setContentView because the views are looked up in the inflated content.
		ButterKnife.bind(this);
		// initView must come before the first setPostInfo call because it creates mDialog, which
		// setPostInfo uses right away.
		initView();
		setPostInfo(page, messagetype);
	}

	/**
	 * The page parameter shadows the field, so callers pass the page explicitly. Both values are
	 * sent as strings; for example, a footer pull on the third tab from page 1 sends "2" for page
	 * and "2" for messagetype.
	 */
	private void setPostInfo(int page, int messagetypes) {			
		mDialog.setMessage("正在加载...");
		mDialog.show();
		// A tap outside the dialog cannot close it while the request is running; success or fail
		// dismisses it.
		mDialog.setCanceledOnTouchOutside(false);
		Map<String, String> mapjs = new HashMap<String, String>();
		mapjs.put("messagetype", messagetypes+"");
		mapjs.put("page", page + "");
		String json = StaticInfos.strToJson(mapjs);
		String url = "http://203.0.113.10:20085/600";
		// The sign 600 matches the only case that success handles.
		StaticInfos.setPOSTList(MyInfosActivity.this, url, json, 600,
				MyInfoBean.class, null);
	}

	private void initView() {
		mDialog = new ProgressDialog(MyInfosActivity.this);
		// All three refresh views report to this activity, and the callbacks tell them apart by
		// view id.
		mainPullRefreshViewLay1.setOnHeaderRefreshListener(this);
		mainPullRefreshViewLay1.setOnFooterRefreshListener(this);
		mainPullRefreshViewLay2.setOnHeaderRefreshListener(this);
		mainPullRefreshViewLay2.setOnFooterRefreshListener(this);
		mainPullRefreshViewLay3.setOnHeaderRefreshListener(this);
		mainPullRefreshViewLay3.setOnFooterRefreshListener(this);
		//系统消息
		View viewTab1 = LayoutInflater.from(this).inflate(R.layout.my_info_layout_tabmini, null);
		TextView textView1 = (TextView) viewTab1.findViewById(R.id.tab_label);
		textView1.setText("系统消息");
		//限时优惠
		View viewTab2 = LayoutInflater.from(this).inflate(R.layout.my_info_layout_tabmini, null);
		TextView textView2 = (TextView) viewTab2.findViewById(R.id.tab_label);
		textView2.setText("限时优惠");
		//用户反馈
		View viewTab3 = LayoutInflater.from(this).inflate(R.layout.my_info_layout_tabmini, null);
		TextView textView3 = (TextView) viewTab3.findViewById(R.id.tab_label);
		textView3.setText("用户反馈");
		// setup() must be called before addTab when the TabHost is found by id rather than hosted
		// by a TabActivity.
		tabHost.setup();
		TabHost.TabSpec tab1 = tabHost.newTabSpec("tab1").setIndicator(viewTab1)
				.setContent(R.id.tab1);
		TabHost.TabSpec tab2 = tabHost.newTabSpec("tab2").setIndicator(viewTab2)
				.setContent(R.id.tab2);
		TabHost.TabSpec tab3 = tabHost.newTabSpec("tab3").setIndicator(viewTab3)
				.setContent(R.id.tab3);
		tabHost.addTab(tab1);
		tabHost.addTab(tab2);
		tabHost.addTab(tab3);
		// Tab 0 is selected before the change listener is attached, so this adds no second
		// request; onCreate loads tab 0 itself.
		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				System.out.println("---------tabHost -------->" + tabId);
				// A new tab starts from its first page, so its messages replace the other tab's.
				page = 0;
				if (tabId == "tab1") {
					messagetype = 0;
					System.out.println("---------tabHost -------->messagetype=0");
					setPostInfo(page, messagetype);
				} else if (tabId == "tab2") {
					messagetype = 1;
					System.out.println("---------tabHost -------->messagetype=1");
					setPostInfo(page, messagetype);
				} else if (tabId == "tab3") {
					messagetype = 2;
					System.out.println("---------tabHost -------->messagetype=2");
					setPostInfo(page, messagetype);
				}
			}
		});
	}

	// 上拉加载
	@Override
	public void onFooterRefresh(MyRefreshView view) {
		// Each case advances the shared page and then requests it with the type fixed for that
		// view. For example, page 0 on the second tab becomes a request for page 1 with type 1.
		// The footer spinner is stopped after a fixed 1000 ms, not when the reply arrives.
		switch (view.getId()) {
		case R.id.main_pull_refresh_view_lay1:
			page = page + 1;
			setPostInfo(page, 0);
			mainPullRefreshViewLay1.postDelayed(new Runnable() {

				@Override
				public void run() {
					mainPullRefreshViewLay1.onFooterRefreshComplete();
				}
			}, 1000);
			break;
		case R.id.main_pull_refresh_view_lay2:
			page = page + 1;
			setPostInfo(page, 1);
			mainPullRefreshViewLay2.postDelayed(new Runnable() {

				@Override
				public void run() {
					mainPullRefreshViewLay2.onFooterRefreshComplete();
				}
			}, 1000);
			break;
		case R.id.main_pull_refresh_view_lay3:
			page = page + 1;
			setPostInfo(page, 2);
			mainPullRefreshViewLay3.postDelayed(new Runnable() {

				@Override
				public void run() {
					mainPullRefreshViewLay3.onFooterRefreshComplete();
				}
			}, 1000);
			break;

		default:
			break;
		}
	}

	// 下拉刷新
	@Override
	public void onHeaderRefresh(MyRefreshView view) {
		// page is reset before the switch, so each case requests page 0 and success then replaces
		// the list instead of appending to it.
		page = 0;
		mDialog.setMessage("正在加载...");
		mDialog.show();
		switch (view.getId()) {
		case R.id.main_pull_refresh_view_lay1:
			setPostInfo(page, 0);
			mainPullRefreshViewLay1.postDelayed(new Runnable() {

				@Override
				public void run() {
					mainPullRefreshViewLay1.onHeaderRefreshComplete();
				}
			}, 1000);
			break;
		case R.id.main_pull_refresh_view_lay2:
			setPostInfo(page, 1);
			mainPullRefreshViewLay2.postDelayed(new Runnable() {

				@Override
				public void run() {
					mainPullRefreshViewLay2.onHeaderRefreshComplete();
				}
			}, 1000);
			break;
		case R.id.main_pull_refresh_view_lay3:
			setPostInfo(page, 2);
			mainPullRefreshViewLay3.postDelayed(new Runnable() {

				@Override
				public void run() {
					mainPullRefreshViewLay3.onHeaderRefreshComplete();
				}
			}, 1000);
			break;

		default:
			break;
		}
	}

	@OnClick({ R.id.back ,R.id.my_infos_lay_1_fail_txt,R.id.my_infos_lay_2_fail_txt,
		R.id.my_infos_lay_3_fail_txt})
	public void setClick(View v) {
		// A failure text retries the current page with its own tab's type; back finishes the
		// activity with the slide animations.
		switch (v.getId()) {
		case R.id.back:
			finish();
			this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		case R.id.my_infos_lay_1_fail_txt:
			setPostInfo(page,0);
			break;
		case R.id.my_infos_lay_2_fail_txt:
			setPostInfo(page,1);
			break;
		case R.id.my_infos_lay_3_fail_txt:
			setPostInfo(page,2);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 reacts only to the first event of a held back key, and returning
		// true stops the default back handling from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 接收服务器数据成功
	@Override
	public void success(Object object, Object otherObject, int sign,
			int successRes, String msg) {
		// The dialog is dismissed before the sign check, so it closes for any sign.
		mDialog.dismiss();
		// The visibility changes are posted through runOnUiThread so they run on the UI thread
		// whichever thread calls success.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// 成功之后
				myInfosLay1FailTxt.setVisibility(View.GONE);
				myInfosLay2FailTxt.setVisibility(View.GONE);
				myInfosLay3FailTxt.setVisibility(View.GONE);
				mainPullRefreshViewLay1.setVisibility(View.VISIBLE);
				mainPullRefreshViewLay2.setVisibility(View.VISIBLE);
				mainPullRefreshViewLay3.setVisibility(View.VISIBLE);
			}
		});
		System.out.println("---------接受服务器数据成功-------->    ");
		switch (sign) {
		case 600:
			// The object is assumed to be a ReOrderList whenever the sign is 600.
			ReOrderList reOrderList = (ReOrderList) object;
			int res = reOrderList.getRes();
			System.out.println("---------接受服务器数据成功------json=--------->    "
					+ new Gson().toJson(reOrderList));
			// A result of -1 undoes the page advance made by a footer pull, so the next pull asks
			// for the same page again; page 0 stays 0.
			if (res == -1) {
				if (page != 0) {
					page--;
				}
			} else {
				// When a header pull sets page to 0, the list is replaced. When a footer pull then
				// moves page to 1, the new items are appended to that same list.
				if (page == 0 || myInfoBeanList == null) {
					myInfoBeanList = reOrderList.getRetData();
				} else {
					myInfoBeanList.addAll(reOrderList.getRetData());
				}
				// A new adapter wraps the whole accumulated list each time, rather than reusing an
				// earlier adapter.
				final MyInfoAdapter adapter = new MyInfoAdapter(
						MyInfosActivity.this, myInfoBeanList, R.layout.my_info_layout_item);
				// The target ListView follows messagetype, which only tab switches change; footer
				// and header pulls pass their type directly to setPostInfo.
				if (messagetype==0) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							listview1.setAdapter(adapter);
						}
					});
				} else if (messagetype==1) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							listview2.setAdapter(adapter);
						}
					});
				} else if (messagetype==2) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							listview3.setAdapter(adapter);
						}
					});
				}
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	// 接受服务器数据失败
	@Override
	public void fail(int sign) {
		// All three failure texts are shown and all three refresh views are hidden, whichever tab
		// failed. Stepping page back undoes a footer advance, so a failed request for page 2
		// leaves page at 1, while page 0 stays at 0.
		mDialog.dismiss();
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// 数据访问失败
				myInfosLay1FailTxt.setVisibility(View.VISIBLE);
				myInfosLay2FailTxt.setVisibility(View.VISIBLE);
				myInfosLay3FailTxt.setVisibility(View.VISIBLE);
				mainPullRefreshViewLay1.setVisibility(View.GONE);
				mainPullRefreshViewLay2.setVisibility(View.GONE);
				mainPullRefreshViewLay3.setVisibility(View.GONE);
			}
		});
		System.out.println("---------接受服务器数据-------->  失败  ");
		if(page!=0){
			page--;
		}		
	}
	// 发送到服务器的数据
	private void setPOSTTest(String url, String json, int sign) {
		System.out.println("----------发送到服务器的数据--------->" + json);
		// Posts json as the request body through OkHttp's enqueue, so the method returns at once
		// and the reply is handled later on OkHttp's thread.
		OkHttpClient mOkHttpClient = new OkHttpClient();
		RequestBody reqBody = RequestBody.create(StaticInfos.NETJSONFORMAT, json);
		Request request = new Request.Builder().url(url).post(reqBody).build();
		mOkHttpClient.newCall(request).enqueue(new Callback() {

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// string() reads the whole response body, and a body can only be read once.
				final String json = response.body().string();
				System.out.println("----------接受数据成功-------->" + json);
			}

			@Override
			public void onFailure(Call call, IOException e) {
				System.out.println("----------接受数据失败-------->");
			}
		});
	}
}
