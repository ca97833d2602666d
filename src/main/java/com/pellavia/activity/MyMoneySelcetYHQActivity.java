/*
 * Lets the user pick one MyMoneyYHQInfo record from a paged pull-to-refresh list and returns it to
 * the activity that started this one. onCreate binds the views, loads the stored user and requests
 * page 0. Pulling down reloads from page 0, and pulling up asks for the next page. Each reply
 * arrives in success or fail, which replace or extend mYHQList and adjust page. Tapping a row sets
 * result code 122 and finishes.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.pellavia.utils.SharedPrefrenceUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择优惠券界面
 * 
 */
public class MyMoneySelcetYHQActivity extends Activity implements
		PullToRefreshBase.OnRefreshListener2<ListView>, ApiOrderInterFace {

	@Bind(R.id.my_money_selector_yhq_weishiyong_listview)
	PullToRefreshListView myMoneyYhqWeishiyongListview;

	/**
	 * Zero-based page index sent with each request. A pull-up raises it before the request, and
	 * success or fail lowers it again when that page brings nothing.
	 */
	private int page = 0;
	private UserInfo userInfos;

	/**
	 * Shared with WSYAdapter: later pages are added to this same list, so the adapter shows them
	 * after notifyDataSetChanged.
	 */
	private List<MyMoneyYHQInfo> mYHQList;

	private ProgressDialog mDialog;

	private MyMoneyYHQAdapter WSYAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_money_selector_yhq_layout);
		// Must run before initView, which uses the bound list view; without it the field is still
		// null.
		ButterKnife.bind(this);
		initView();
		initYHQ();
	}

	// 初始化公共view和数据
	private void initView() {
		SharedPrefrenceUtils sharedPrefrenceUtils = new SharedPrefrenceUtils(
				this, "user_xml");
		// getUserOrderData reads userInfos.getId(), so a user object must already be stored under
		// this key.
		userInfos = sharedPrefrenceUtils.getObject("user", UserInfo.class);
		mDialog = new ProgressDialog(this);
		mDialog.setMessage("正在加载...");
		mDialog.show();
		mDialog.setCanceledOnTouchOutside(false);
		// 设置刷新方式(上拉或者下拉)
		myMoneyYhqWeishiyongListview.setMode(PullToRefreshBase.Mode.BOTH);
		myMoneyYhqWeishiyongListview.setOnRefreshListener(this);
		getUserOrderData();
	}

	private void initYHQ() {
		myMoneyYhqWeishiyongListview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The pull-to-refresh list puts a header row at position 0, so the first
						// record arrives as position 1 and maps to index 0.
						int psign = position - 1;
						MyMoneyYHQInfo yhqInfo = mYHQList.get(psign);
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("xzyhqInfo", yhqInfo);
						intent.putExtras(bundle);
						// A caller gets the chosen record by checking result code 122 and reading
						// the "xzyhqInfo" extra.
						setResult(122, intent);
						finish();
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_right);
					}
				});
	}

	@OnClick(R.id.back)
	public void setClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			break;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Checking for repeat count 0 keeps a held key from finishing again. Returning true
			// stops the default back handling from also running.
			finish();
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	};

	// 下啦刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Resetting to 0 makes success replace the list instead of appending to it.
		page = 0;
		getUserOrderData();
		if (WSYAdapter != null) {
			WSYAdapter.notifyDataSetChanged();
		}
		// The spinner is closed after a fixed 1000 ms, not when the response arrives.
		myMoneyYhqWeishiyongListview.postDelayed(new Runnable() {
			@Override
			public void run() {
				myMoneyYhqWeishiyongListview.onRefreshComplete();
			}
		}, 1000);
	}

	// 上啦加载
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Raised before the request so it carries the next index; e.g. after page 1 has loaded,
		// this asks for page 2.
		page++;
		getUserOrderData();
		myMoneyYhqWeishiyongListview.postDelayed(new Runnable() {
			@Override
			public void run() {
				myMoneyYhqWeishiyongListview.onRefreshComplete();
			}
		}, 1000);
	}

	private void getUserOrderData() {
		mDialog.setMessage("正在加载...");
		mDialog.show();
		Map<String, String> data = new HashMap<>();
		data.put("uid", userInfos.getId());
		data.put("page", String.valueOf(page));
		// The map becomes the JSON body. Sign 401 routes the reply to the 401 cases of success and
		// fail.
		String json = StaticInfos.strToJson(data);
		StaticInfos.setPOSTList(MyMoneySelcetYHQActivity.this,
				"http://203.0.113.10:20085/401", json, 401,
				MyMoneyYHQInfo.class, null);
	}

	@Override
	public void success(Object object, Object otherObject, int sign,
			int successRes, String msg) {
		switch (sign) {
		case 401:
			mDialog.dismiss();
			// The views and the adapter are changed inside runOnUiThread so they are touched only
			// on the main thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final ReOrderList o = (ReOrderList) object;
					// A res of -1 means no data for this page, so a later page's index goes back
					// to the last page that loaded; on page 0 the empty list is shown.
					if (o.getRes() == -1 && page > 0) {
						page = page - 1;
					} else {
						/*-----未使用的---------*/
						// A new adapter is built for a first page; later pages are appended to
						// it, so the list stays where the user scrolled it.
						if (page == 0 || mYHQList == null) {
							mYHQList = o.getRetData();
							WSYAdapter = new MyMoneyYHQAdapter(
									MyMoneySelcetYHQActivity.this, mYHQList,
									R.layout.my_money_yhq_weishiyong_layout_item,
									0);
							myMoneyYhqWeishiyongListview.setAdapter(WSYAdapter);
						} else {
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
		case 401:
			mDialog.dismiss();
			if (page != 0) {
				// Rolls back the index so the next pull-up asks for the same page again; e.g. a
				// failed page 3 leaves page at 2, while page 0 stays 0.
				page--;
			}
			System.out.println("---------优惠券信息  获取失败--->");
			break;
		}
	}
}
