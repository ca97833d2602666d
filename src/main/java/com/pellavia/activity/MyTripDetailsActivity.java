/*
 * Shows one finished trip: its driver details, fare and rating, and lets the user rate the trip or
 * save its addresses. onCreate reads the OrderList passed in the Intent and sends request 307 for
 * driver info. initView then sets the rating area from the order's stored assessment. Clicks
 * arrive through setOnClick and either pick tags, submit rating request 211, dial the driver or
 * open a dialog that saves addresses through DBManager. Both requests report back through success
 * and fail keyed by the same sign numbers, and their view updates are posted to the UI thread.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.InterFaces.ApiOrderInterFace;
import com.pellavia.bean.OrderList;
import com.pellavia.bean.SiJiInfo;
import com.pellavia.db.DBManager;
import com.pellavia.ddcar.R;
import com.pellavia.tools.StaticInfos;
import com.pellavia.tools.TaxiTools;
import com.pellavia.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我的行程详情界面
 */
public class MyTripDetailsActivity extends Activity implements ApiOrderInterFace {

	/**
	 * tag1 to tag3 each hold one selected label code; setOnClick joins them into tag only when the
	 * rating is submitted.
	 */
	private String tag = "";
	private String tag1 = "";
	private String tag2 = "";
	private String tag3 = "";
	private OrderList orderList;
	/**
	 * The bound fields are package-private because the generated binder assigns them directly from
	 * the same package.
	 */
	@Bind(R.id.pingjia_left_menu_headimage)
	// 左侧菜单界面的头像
	CircleImageView pingjiaLeftMenuHeadimage;

	@Bind(R.id.pingjia_siji_name)
	TextView pingjiaSijiName;// 司机姓名
	@Bind(R.id.pingjia_siji_chepai)
	TextView pingjiaSijiChepai;// 司机车牌
	@Bind(R.id.pingjia_siji_car_yanse_pinpai)
	TextView pingjiaSijiCarYansePinpai;// 颜色品牌
	@Bind(R.id.pingjia_siji_jiedan_sum)
	TextView pingjiaSijiJiedanSum;// 接单总数
	@Bind(R.id.pingjia_ratingBar)
	RatingBar pingjiaRatingBar;
	@Bind(R.id.pingjia_taxi_siji_phone)
	ImageView pingjiaTaxiSijiPhone;
	@Bind(R.id.my_trip_jiage)
	TextView myTripJiage;// 价格
	@Bind(R.id.my_trip_ratingBar)
	RatingBar myTripRatingBar;// 星级
	@Bind(R.id.taxi_taiduhao)
	TextView taxiTaiduhao;// 态度好 标签1
	@Bind(R.id.taxi_kuanchangshufu)
	TextView taxiKuanchangshufu;// 宽敞舒服 标签2
	@Bind(R.id.taxi_luxianshu)
	TextView taxiLuxianshu;// 路线熟 标签3
	@Bind(R.id.trip_details_pingjia)
	Button tripDetailsPingjia;
	@Bind(R.id.pingjia_taxi_shoucang_dizhi_img)
	ImageView pingjiaTaxiShoucangDizhiImg;
	/**
	 * Opened in onCreate and closed in onDestroy; popupwindow writes saved addresses through it in
	 * between.
	 */
	private DBManager dbManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trip_details);
		ButterKnife.bind(this);

		dbManager = new DBManager(this);
		// 获取手机屏幕宽高(像素)
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// screenWidth must be set here before popupwindow runs, because it sizes the dialog from
		// it.
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		// The caller must put an OrderList under "orderList". The 307 request, initView and most
		// click handlers read it without a null check.
		orderList = (OrderList) getIntent().getSerializableExtra("orderList");

		String did = orderList.getDriverid();
		Map<String, String> map307 = new HashMap<String, String>();
		map307.put("did", did);
		String json = StaticInfos.strToJson(map307);
		String url = "http://203.0.113.10:20085/307";
		// The result comes back through success with sign 307 and fills the driver fields. Until
		// then those views show their layout defaults.
		StaticInfos.setPOST(MyTripDetailsActivity.this, url, json, 307, SiJiInfo.class);

		initView();
	}

	/**
	 * An assess value above zero means the order is already rated: the tags and stars are locked
	 * and show the stored values. Zero or below leaves them editable for submission.
	 */
	private void initView() {
		// 获取该行程评价信息 0的时候显示 提交评价,,否则 不显示提交评价  并且将里面的标签部分改为不可点击 与 评分 点击
		int assess = orderList.getAssess();
		String assesstag = orderList.getAssesstag();
		System.out.println("-----------获取服务器评价的星级--------->星级:   " + assess + "   标签选择的  是:    " + assesstag);
		if (assess > 0) {// 已评价 显示   该订单已评价
			taxiTaiduhao.setClickable(false);
			taxiKuanchangshufu.setClickable(false);
			taxiLuxianshu.setClickable(false);
			myTripRatingBar.setIsIndicator(true);

			tripDetailsPingjia.getBackground().setAlpha(0);// 设置按钮背景透明度为0
			tripDetailsPingjia.setText("该订单已评价");
			tripDetailsPingjia.setTextColor(getResources().getColor(R.color.juhuangse));

			myTripRatingBar.setRating(assess);// 服务器传来的星级
			// Each single digit in the tag string counts as one tag. For example "1,3" yields "1"
			// then "3" and highlights the first and third labels. Digits other than 1 to 3 fall
			// through to default.
			Pattern p = Pattern.compile("[0-9]");
			Matcher m = p.matcher(assesstag);
			while (m.find()) {
				System.out.println("------------------>从服务区取到的标签 数  :" + m.group());
				switch (m.group()) {
				case "1":
					taxiTaiduhao.setTextColor(Color.WHITE);
					taxiTaiduhao.setBackgroundResource(R.drawable.pingjia_bg_text_selector2);
					break;
				case "2":
					taxiKuanchangshufu.setTextColor(Color.WHITE);
					taxiKuanchangshufu.setBackgroundResource(R.drawable.pingjia_bg_text_selector2);
					break;
				case "3":
					taxiLuxianshu.setTextColor(Color.WHITE);
					taxiLuxianshu.setBackgroundResource(R.drawable.pingjia_bg_text_selector2);
					break;
				default:
					break;
				}
			}
		} else {// 未评价 显示 提交评价
			tripDetailsPingjia.setText("提交评价");
		}
	}

	/**
	 * One handler serves all listed ids. Because the binder debounces them, it runs at most once
	 * per rapid double tap.
	 */
	@OnClick({ R.id.pingjia_taxi_siji_phone, R.id.trip_details_pingjia, R.id.back, R.id.taxi_taiduhao, R.id.taxi_kuanchangshufu,
			R.id.taxi_luxianshu,R.id.pingjia_taxi_shoucang_dizhi_img })
	public void setOnClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		case R.id.pingjia_taxi_shoucang_dizhi_img:
			popupwindow();
			break;
		case R.id.pingjia_taxi_siji_phone:
			String phong = orderList.getDrivertel();
			startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + phong)));
			break;
		case R.id.taxi_taiduhao:
			taxiTaiduhao.setTextColor(Color.WHITE);
			taxiTaiduhao.setBackgroundResource(R.drawable.pingjia_bg_text_selector2);
			// Selecting a tag only sets its code and highlight. Clicking it again keeps it
			// selected.
			tag1 = "1,";
			break;
		case R.id.taxi_kuanchangshufu:
			taxiKuanchangshufu.setTextColor(Color.WHITE);
			taxiKuanchangshufu.setBackgroundResource(R.drawable.pingjia_bg_text_selector2);
			tag2 = "2,";
			break;
		case R.id.taxi_luxianshu:
			taxiLuxianshu.setTextColor(Color.WHITE);
			taxiLuxianshu.setBackgroundResource(R.drawable.pingjia_bg_text_selector2);
			tag3 = "3";
			break;
		case R.id.trip_details_pingjia:
			// Submission is gated on the button's current text. After initView or success(211)
			// sets the rated text, further clicks send nothing.
			if (tripDetailsPingjia.getText().toString().equals(getResources().getString(R.string.tijiaopingjia))) {
				float barCount = myTripRatingBar.getRating();
				// The order is fixed as 1, 2, 3. For example, tags 1 and 3 give "1,3", and 1 and 2
				// give "1,2,".
				tag = tag1 + tag2 + tag3;
				System.out.println("-------------------->星级=" + barCount);
				Map<String, String> map211 = new HashMap<String, String>();
				map211.put("oid", orderList.getId());
				map211.put("tag", tag);
				// The rating is sent as the float's string form, so four stars becomes "4.0".
				map211.put("star", String.valueOf(barCount));
				String json = StaticInfos.strToJson(map211);
				String url = "http://203.0.113.10:20085/211";
				StaticInfos.setPOST(MyTripDetailsActivity.this, url, json, 211, OrderList.class);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 初始化弹窗
	 */
	private void popupwindow() {
		final String  startloc = orderList.getStartloc();
		final String  endloc = orderList.getEndloc();
		// The dialog's view is inflated here and sized after show, because the window's attributes
		// are only set up once the dialog is showing.
		View v = getLayoutInflater().inflate(R.layout.my_trip_details_shoucang_address_popwindow, (ViewGroup) findViewById(R.id.shoucang_dizhi_lay_dialog));
		final Dialog dialog = new AlertDialog.Builder(this).setView(v).show();
		dialog.setCanceledOnTouchOutside(false);//设置点击外部时不消失
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Worked case: a 1080 px wide screen gives a dialog 930 px wide.
		params.width = screenWidth - 150;
		dialog.getWindow().setAttributes(params);

		TextView  startAddress = (TextView) v.findViewById(R.id.shoucang_start_address_txt);
		TextView  endAddress = (TextView) v.findViewById(R.id.shoucang_end_address_txt);
		TextView QXShouCang = (TextView) v.findViewById(R.id.shoucang_dizhi_qx);
		TextView OKShouCang = (TextView) v.findViewById(R.id.shoucang_dizhi_ok);
		final RadioButton radiobtn_start = (RadioButton) v.findViewById(R.id.shoucang_dizhi_radioButton1);
		final RadioButton radiobtn_end = (RadioButton) v.findViewById(R.id.shoucang_dizhi_radioButton2);
		startAddress .setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping an address text toggles its radio button, so the two buttons act as
				// independent checkboxes rather than a group.
				if(radiobtn_start.isChecked()){
					radiobtn_start.setChecked(false);
				}else{
					radiobtn_start.setChecked(true);
				}
			}
		});
		
		endAddress .setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(radiobtn_end.isChecked()){
					radiobtn_end.setChecked(false);
				}else{
					radiobtn_end.setChecked(true);
				}
			}
		});
		
		startAddress.setText(startloc);
		endAddress.setText(endloc);

		QXShouCang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		OKShouCang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Exactly one checked saves only that address. Both checked or neither checked
				// saves both start and end.
				if (radiobtn_start.isChecked() && !radiobtn_end.isChecked()) {// 选择了开始点
					dbManager.insertShouCangInfo(startloc);
				} else if (radiobtn_end.isChecked() && !radiobtn_start.isChecked()) {// 选择了结束点
					dbManager.insertShouCangInfo(endloc);
				} else {// 都选择或都未选择的情况
					dbManager.insertShouCangInfo(startloc);
					dbManager.insertShouCangInfo(endloc);
				}
				
				Toast.makeText(MyTripDetailsActivity.this, getResources().getString(R.string.shoucangchenggong), Toast.LENGTH_SHORT).show();

			}
		});

	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returning activity with result code 982 hides the submit button, whatever the
		// request code.
		if (resultCode== 982) {
			tripDetailsPingjia.setVisibility(View.GONE);
		}
	}

	@Override
	public void success(final Object retObject, Object otherObject, final int sign, int successRes, String msg) {
		// sign matches the number passed to StaticInfos.setPOST, so 211 is the rating submission
		// and 307 is the driver lookup.
		switch (sign) {
		case 211:
			System.out.println("----------211   成功    评价-------->");
			// The updates are posted with runOnUiThread, which runs them on the UI thread whatever
			// thread delivers the callback, since views may only be touched there.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					taxiTaiduhao.setClickable(false);
					taxiKuanchangshufu.setClickable(false);
					taxiLuxianshu.setClickable(false);
					myTripRatingBar.setIsIndicator(true);

					tripDetailsPingjia.getBackground().setAlpha(0);// 设置按钮背景透明度为0
					tripDetailsPingjia.setText("该订单已评价");
					tripDetailsPingjia.setTextColor(getResources().getColor(R.color.juhuangse));
					Toast.makeText(MyTripDetailsActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
				}
			});
			break;
		case 307:
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// 司机的基本信息
					
					SiJiInfo item = (SiJiInfo) retObject;
					pingjiaSijiName.setText(item.getName());
					pingjiaSijiChepai.setText(TaxiTools.jieQuChePai(item.getCarlicense()));
					// The fare comes from the order passed in, not from the driver response. It is
					// set here so it appears together with the driver fields.
					myTripJiage.setText(orderList.getFare() + "");
					pingjiaSijiCarYansePinpai.setText(item.getCarinfo());

					pingjiaSijiJiedanSum.setText(item.getOrdersum() + "单");
					pingjiaRatingBar.setRating(item.getStars());
				}
			});
			
			break;
		default:
			break;
		}
	}

	@Override
	public void fail(int sign) {
		switch (sign) {
		case 211:
			// A failed request only logs. The button keeps its submit text, so the user can submit
			// again.
			System.out.println("----------211   成功    失败-------->");
			break;
		default:
			break;
		}
	}

	private int screenWidth;
	private int screenHeight;
	/**
	 * The first back press closes with the same slide animation as the back view. Repeated key
	 * events from holding the key go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 如果是回退键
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
		// The database is closed after super.onDestroy, so no dialog write can follow this.
		dbManager.closeDB();
	}
}
