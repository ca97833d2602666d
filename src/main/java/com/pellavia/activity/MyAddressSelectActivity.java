/*
 * Lets the user pick an address and returns it to the caller as the extra "mAddressStr". The
 * result code is 111 when the addressxuanze extra is "startaddress" and 112 when it is
 * "endaddress". initView fills the home and company labels and the history list from TaxiTools,
 * initSRTS wires the search box to AMap input tips and the tip list, and setClick handles cancel,
 * home, company and the favourites button. Typing swaps the shortcut panel for the tip list. An
 * empty home or company label leads to panduanData, and onActivityResult writes the edited name
 * back into that label.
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
import com.pellavia.adapter.MyAddressGLAdapter;
import com.pellavia.adapter.MyAddressSelectAdapter;
import com.pellavia.bean.MyAddressInfo;
import com.pellavia.bean.MyAddressSelectBean;
import com.pellavia.bean.UserInfo;
import com.pellavia.db.DBManager;
import com.pellavia.ddcar.R;
import com.pellavia.tools.TaxiTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择界面
 */
public class MyAddressSelectActivity extends Activity{

	/**
	 * Adapter of the history list, built in initView; the tip responses use adapter.
	 */
	private MyAddressGLAdapter myAddressGLAdapter;
	/**
	 * Replaced by a new adapter on every accepted tip response rather than refilled, so it always
	 * holds only the latest results.
	 */
	private MyAddressSelectAdapter adapter;
	private DBManager dbManager;
	/**
	 * Read from the citycode extra in initView and passed as the city to every tip request and on
	 * to the home/company editor.
	 */
	private String cityCode;
	/**
	 * Only "startaddress" and "endaddress" lead to a result; with any other value, or none, a pick
	 * does not close the screen.
	 */
	private String wantAddress;//得到哪个地址  起始地址 或者 终点地址
	@Bind(R.id.dizhi_xuanze_auto_txt)
	AutoCompleteTextView dizhiXuanzeAutoTxt;
	@Bind(R.id.dizhi_xuanze_listview)
	ListView dizhiXuanzeListview;
	@Bind(R.id.dizhi_xuanze_all_lay)
	LinearLayout dizhiXuanzeAllLay;
	@Bind(R.id.dizhi_xuanze_sousuo_listview)
	ListView dizhiXuanzeSousuoListview;

	@Bind(R.id.dizhi_xuanze_home_dizhi_txt)
	TextView dizhiXuanzeHomeDizhiTxt;
	@Bind(R.id.dizhi_xuanze_company_dizhi_txt)
	TextView dizhiXuanzeCompanyDizhiTxt;
	@Bind(R.id.dizhi_xuanze_error_txt)
	TextView dizhiXuanzeErrorTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_address_select_layout);
		// Binding must come before initView, which reads the bound views.
		ButterKnife.bind(this);
		dbManager=new DBManager(this);
		// initView runs before initSRTS so that cityCode is set before any tip request goes out.
		initView();
		initSRTS();
	}

	private void initSRTS() {
		dizhiXuanzeAutoTxt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Kept final so the tip callback can compare it with whatever the box holds when
				// the reply arrives.
				final String newText = s.toString();
				System.out.println("---搜索地址时获取到的 不同的 文字----" + newText);
				// An empty box shows the home, company and history panel. Any other text shows the
				// tip list at once, before its results have come back.
				if (newText.equals("") || newText=="") {
					dizhiXuanzeAllLay.setVisibility(View.VISIBLE);
					dizhiXuanzeSousuoListview.setVisibility(View.GONE);
				} else {
					dizhiXuanzeSousuoListview.setVisibility(View.VISIBLE);
					dizhiXuanzeAllLay.setVisibility(View.GONE);
				}

				// The listener runs once per request; with fast typing, responses may arrive out
				// of order, so a reply for text the box no longer holds is dropped.
				Inputtips inputTips = new Inputtips(MyAddressSelectActivity.this,
						new Inputtips.InputtipsListener() {

							@Override
							public void onGetInputtips(List<Tip> tipList, int resultCode) {
								if (!newText.equals(dizhiXuanzeAutoTxt.getText().toString())) {
									return;
								}
								List<MyAddressSelectBean> beanList = new ArrayList<MyAddressSelectBean>();
								// A failed lookup (any code but success) brings no list and shows
								// no results.
								for (int i = 0; resultCode == AMapException.CODE_AMAP_SUCCESS && i < tipList.size(); i++) {
									// Each Tip becomes one row, with its name as the title and its
									// district as the second line.
									MyAddressSelectBean bean = new MyAddressSelectBean();
									bean.setTitle(tipList.get(i).getName());
									bean.setContext(tipList.get(i).getDistrict());
									beanList.add(bean);
								}
								adapter = new MyAddressSelectAdapter(
										MyAddressSelectActivity.this, beanList,
										R.layout.my_address_select_layout_item,1);
								dizhiXuanzeSousuoListview
										.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							}
						});
				// requestInputtips only starts the lookup; results arrive later through
				// onGetInputtips above. If it throws, the error is printed and the tip list keeps
				// its previous contents.
				try {
					// 输入提示关键字,城市区域
					inputTips.requestInputtips(newText, cityCode);
				} catch (AMapException e) {
					e.printStackTrace();
				}
			}
		});
		dizhiXuanzeSousuoListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The title is read back from the tapped row's view, not from the adapter's list.
				TextView titleTxt = (TextView) view.findViewById(R.id.select_txt_name);
				String title = titleTxt.getText().toString();
				// The tip is written to history before the wantAddress check, so it is recorded
				// even when the screen stays open.
				TaxiTools.writeHistory(title, MyAddressSelectActivity.this);
				Intent madd=new Intent();
				madd.putExtra("mAddressStr",title);
				System.out.println("-------wantAddress------>"+wantAddress);
				// Example: launched with addressxuanze "endaddress", tapping a tip titled Airport
				// returns code 112 with mAddressStr set to Airport.
				if ("startaddress".equals(wantAddress)) {
					setResult(111, madd);
					finish();
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				}else if ("endaddress".equals(wantAddress)) {
					setResult(112, madd);
					finish();
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				}
			}
		});
	}


	private void initView() {
		wantAddress=getIntent().getStringExtra("addressxuanze");
		cityCode=getIntent().getStringExtra("citycode");
		
		String homeTitle=TaxiTools.readHome(this);
		// An empty stored home leaves the label empty, and setClick later reads that empty label
		// as "no home yet" and routes to panduanData.
		if (homeTitle.equals("") || homeTitle=="") {
			dizhiXuanzeHomeDizhiTxt.setText("");
		}else {
			dizhiXuanzeHomeDizhiTxt.setText(homeTitle);
		}
		
		String companyTitle=TaxiTools.readCompany(this);
		if (companyTitle.equals("") || companyTitle=="") {
			dizhiXuanzeCompanyDizhiTxt.setText("");
		}else {
			dizhiXuanzeCompanyDizhiTxt.setText(companyTitle);
		}
		
		List<String> StrList=TaxiTools.readHistory(this);
		// With no history, the error text replaces the list and no item listener is set on it.
		if (StrList.size()==0) {
			dizhiXuanzeErrorTxt.setVisibility(View.VISIBLE);
			dizhiXuanzeListview.setVisibility(View.GONE);
		}else {
			List<MyAddressInfo> myAddressInfoList=new ArrayList<MyAddressInfo>();
			for (int i = 0; i < StrList.size(); i++) {
				MyAddressInfo mInfo=new MyAddressInfo();
				mInfo.setScname(StrList.get(i));
				myAddressInfoList.add(mInfo);
			}
			dizhiXuanzeErrorTxt.setVisibility(View.GONE);
			dizhiXuanzeListview.setVisibility(View.VISIBLE);
			myAddressGLAdapter=new MyAddressGLAdapter(this, myAddressInfoList, R.layout.my_address_gl_layout_1_item,1);
			dizhiXuanzeListview.setAdapter(myAddressGLAdapter);
			// History rows return their text with the same result codes as tips, but are not
			// written to history again.
			dizhiXuanzeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int positions, long id) {
					TextView txt=(TextView) view.findViewById(R.id.dizhi_guanli_txt);
					String glText=txt.getText().toString();

					Intent listIntent=new Intent();
					listIntent.putExtra("mAddressStr",glText);
					if ("startaddress".equals(wantAddress)) {
						setResult(111, listIntent);
						finish();
						overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
					}else if ("endaddress".equals(wantAddress)) {
						setResult(112, listIntent);
						finish();
						overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
					}
				}});
		}
	}

	@OnClick({ R.id.dizhi_xuanze_quxiao_txt, R.id.dizhi_xuanze_home_dizhi_lay,
			R.id.dizhi_xuanze_company_dizhi_lay,
			R.id.dizhi_xuanze_wode_shoucang_img})
	public void setClick(View v) {
		// Reached through the binder from four views; the clicked view's id picks the branch.
		switch (v.getId()) {
			case R.id.dizhi_xuanze_quxiao_txt:
				// 取消
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				break;
			case R.id.dizhi_xuanze_home_dizhi_lay:
				// 家的地址
				String homeTxt=dizhiXuanzeHomeDizhiTxt.getText().toString();
				// The label's current text decides the branch. Empty text opens panduanData(1);
				// otherwise the text is returned as the chosen address.
				if (homeTxt.equals("") || homeTxt == "") {
					panduanData(1);
				}else {
					Intent madd=new Intent();
					madd.putExtra("mAddressStr",homeTxt);
					if ("startaddress".equals(wantAddress)) {
						setResult(111, madd);
						finish();
						overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
					}else if ("endaddress".equals(wantAddress)) {
						setResult(112, madd);
						finish();
						overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
					}
				}
				break;
			case R.id.dizhi_xuanze_company_dizhi_lay:
				// 公司的地址
				String companyTxt=dizhiXuanzeCompanyDizhiTxt.getText().toString();
				if (companyTxt.equals("") || companyTxt == "") {
					panduanData(2);
				}else {
					Intent madd=new Intent();
					madd.putExtra("mAddressStr",companyTxt);
					if ("startaddress".equals(wantAddress)) {
						setResult(111, madd);
						finish();
						overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
					}else if ("endaddress".equals(wantAddress)) {
						setResult(112, madd);
						finish();
						overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
					}
				}
				break;
			case R.id.dizhi_xuanze_wode_shoucang_img:
				// 我的收藏
				Intent intentShouCang=new Intent();
				intentShouCang.setClass(MyAddressSelectActivity.this, MyShouCangActivity.class);
				startActivity(intentShouCang);
				overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
				break;
		}
	}
	
	
	/**
	 * sign 1 means home, and any other value is treated as company. Without a stored login it
	 * opens the login screen instead, and the label stays empty. Otherwise it starts the editor
	 * with request code 452 for home or 453 for company, passing cityCode on.
	 */
	private void panduanData(int sign) {
		UserInfo userInfo = TaxiTools.readUserLogin(MyAddressSelectActivity.this);
		if (userInfo==null) {
			Intent userIntent=new Intent();
			userIntent.setClass(MyAddressSelectActivity.this, UserLoginActivity.class);
			startActivity(userIntent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}else {
			Intent addressGLIntent=new Intent();
			addressGLIntent.setClass(MyAddressSelectActivity.this, MyAddressSelector_GLActivity.class);
			addressGLIntent.putExtra("cityCode", cityCode);
			if (sign==1) {
				addressGLIntent.putExtra("hometxt","home");
				startActivityForResult(addressGLIntent, 452);
			}else {
				addressGLIntent.putExtra("hometxt","company");
				startActivityForResult(addressGLIntent, 453);
			}
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not consulted; resultCode alone picks the label, 454 for home and 455 for
		// company. A null data or any other code leaves both labels unchanged. The name is only
		// displayed here and is not stored.
		if (data != null) {
			String name=data.getStringExtra("homeandcompany");
			switch (resultCode) {
				case 454:
					dizhiXuanzeHomeDizhiTxt.setText(name);
					break;
				case 455:
					dizhiXuanzeCompanyDizhiTxt.setText(name);
					break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the DBManager opened in onCreate.
		dbManager.closeDB();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A held back key repeats with a count above zero, so only the first press closes the
		// screen, using the same slide as cancel. Returning true stops the default back handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
