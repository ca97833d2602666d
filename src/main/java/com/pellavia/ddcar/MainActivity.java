/*
 * Runs the ride-hailing main screen: a map, a slide-in user menu and a booking panel. Every click
 * goes to toggleMenu, which opens other screens, changes booking choices or calls jiaoChe to
 * submit an order. After a submit, orderRunnable polls the order list every 5 seconds. success
 * routes replies by sign onto the UI thread, where showOrder fetches the driver once and shows the
 * pay button on status 5. setIdle resets everything on status 6, on cancel or after payment.
 * onActivityResult copies choices back from the screens this one launched.
 */
package com.pellavia.ddcar;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.pellavia.InterFaces.ApiOrderInterFace;
import com.pellavia.activity.LeftHeadActivity;
import com.pellavia.activity.MyAddressGuanLiActivity;
import com.pellavia.activity.MyAddressSelectActivity;
import com.pellavia.activity.MyAddressSelector_GLActivity;
import com.pellavia.activity.MyInfosActivity;
import com.pellavia.activity.MyMoneySelcetYHQActivity;
import com.pellavia.activity.MyMoneyYHQActivity;
import com.pellavia.activity.MyMoneyYuEActivity;
import com.pellavia.activity.MySheZhiActivity;
import com.pellavia.activity.MyTripActivity;
import com.pellavia.activity.MyTripOrderOverPJActivity;
import com.pellavia.activity.UserLoginActivity;
import com.pellavia.adapter.QuXiaoYuanYinAdapter;
import com.pellavia.alipay.AliPayStub;
import com.pellavia.bean.MyMoneyYHQInfo;
import com.pellavia.bean.OrderList;
import com.pellavia.bean.QuXiaoYuanYinInfo;
import com.pellavia.bean.ReOrderList;
import com.pellavia.bean.SiJiInfo;
import com.pellavia.bean.UserInfo;
import com.pellavia.receivers.AlarmReceiver;
import com.pellavia.tools.FuzhuTools;
import com.pellavia.tools.StaticInfos;
import com.pellavia.tools.TaxiTools;
import com.pellavia.utils.SharedPrefrenceUtils;
import com.pellavia.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面：地图、左侧菜单、叫车
 */
public class MainActivity extends Activity implements ApiOrderInterFace {

	@Bind(R.id.left_menu_headimage)
	CircleImageView leftMenuHeadimage;
	@Bind(R.id.left_menu_headnickname)
	TextView leftMenuHeadnickname;
	@Bind(R.id.left_menu_headphone)
	TextView leftMenuHeadphone;
	@Bind(R.id.map)
	MapView mapView;
	@Bind(R.id.imageView)
	ImageView mapImage;
	@Bind(R.id.home)
	TextView home;
	@Bind(R.id.homeone)
	TextView homeOne;
	@Bind(R.id.dd_menu_scaddress)
	TextView ddMenuScaddress;// 上车地址
	@Bind(R.id.roundProgressBar2)
	ProgressBar roundProgressBar2;
	@Bind(R.id.taxi_siji_name)
	TextView taxisijiname;
	@Bind(R.id.taxi_siji_chepai)
	TextView taxisijichepai;
	@Bind(R.id.taxi_touigndu)
	View taxitouigndu;// 菜单打开时的遮罩
	@Bind(R.id.dd_menu_qnaddress)
	TextView ddMenuQnaddress;// 目的地
	@Bind(R.id.dd_menu_hj_yy_line)
	LinearLayout ddMenuHjYyLine;
	@Bind(R.id.dd_xzcfsj_txt)
	TextView ddXzcfsjTxt;// 出发时间
	@Bind(R.id.taxi_set_out_txt)
	TextView taxiSetOutTxt;
	@Bind(R.id.dd_xzyhq_txt)
	TextView ddXzyhqTxt;// 优惠券
	@Bind(R.id.hujiao_line_lay)
	LinearLayout hujiaoLineLay;
	@Bind(R.id.dd_line1)
	LinearLayout ddLine1;
	@Bind(R.id.left_menu_personal)
	LinearLayout leftPersonalLay1;// 左侧菜单
	@Bind(R.id.main_order_siji_info_lay)
	LinearLayout mainOrderSiJiInfoLay;
	@Bind(R.id.taxi_roundProgressBar)
	ProgressBar taxiRoundProgressBar;
	@Bind(R.id.taxi_chexinxi)
	LinearLayout taxiChexinxi;
	@Bind(R.id.taxi_top)
	LinearLayout taxiTopLay;
	@Bind(R.id.taxi_tijiao_order)
	TextView taxitijiaodingdan;
	@Bind(R.id.taxi_order_top)
	LinearLayout taxiOrderTopLay;
	@Bind(R.id.dd_car_count)
	TextView ddCarCount;
	@Bind(R.id.dd_menu_ddf_jiaoche)
	TextView ddMenuDdfJiaoche;// 叫车
	@Bind(R.id.dd_content_img)
	ImageView ddContentImg;
	@Bind(R.id.home_fra_lay)
	FrameLayout homeFraLay;
	@Bind(R.id.order_txt_count)
	TextView orderTxtCount;
	@Bind(R.id.dd_alipay)
	TextView ddAlipay;// 支付
	@Bind(R.id.left_img_head)
	ImageView leftImgHead;
	@Bind(R.id.main_pinche_fra_lay)
	FrameLayout mainPincheFraLay;
	@Bind(R.id.main_bupinche_fra_lay)
	FrameLayout mainBupincheFraLay;
	@Bind(R.id.pinche_txt)
	TextView pincheTxt;
	@Bind(R.id.pinche_money_txt)
	TextView pincheMoneyTxt;
	@Bind(R.id.pinche_img)
	ImageView pincheImg;
	@Bind(R.id.bupinche_txt)
	TextView bupincheTxt;
	@Bind(R.id.bupinche_money_txt)
	TextView bupincheMoneyTxt;
	@Bind(R.id.bupinche_img)
	ImageView bupincheImg;
	@Bind(R.id.pinche_hint_txt)
	TextView pincheHintTxt;
	@Bind(R.id.bupinche_hint_txt)
	TextView bupincheHintTxt;
	@Bind(R.id.taxi_siji_car_yanse_pinpai)
	TextView taxiSijiCarYansePinpai;
	@Bind(R.id.taxi_siji_jiedan_sum)
	TextView taxiSijiJiedanSum;

	/**
	 * Taken from mapView in onCreate, and only usable after mapView.onCreate has run.
	 */
	private AMap aMap;
	/**
	 * Reloaded by showUser on each resume and null when nobody is logged in; most menu entries
	 * check it and send the user to log in when it is null.
	 */
	private UserInfo userInfo;
	private boolean isPinChe = false;// 是否拼车
	/**
	 * 0 means ride now; otherwise it is epoch milliseconds. Any non-zero value makes jiaoChe send
	 * type 3 and set an alarm ten minutes ahead.
	 */
	private long reservationTime = 0;// 预约时间，0为现在
	private MyMoneyYHQInfo yhqInfo;// 选择的优惠券
	/**
	 * Set by jiaoChe and cleared by setIdle; while it is null, success ignores poll replies.
	 */
	private String oid;// 当前订单号
	private OrderList orderInfo;// 当前订单
	private SiJiInfo siJiInfo;// 接单的司机
	/**
	 * Set when the driver request 307 is sent, so later polls do not repeat it. fail for 307 and
	 * setIdle clear it so a later poll can ask again.
	 */
	private boolean isAskSiJi = false;

	/**
	 * Created while the activity is constructed on the main thread, so the runnables it posts run
	 * on that thread.
	 */
	private Handler mHandler = new Handler();
	// 每5秒查询一次订单状态
	private Runnable orderRunnable = new Runnable() {
		@Override
		public void run() {
			Map<String, String> map = new HashMap<String, String>();
			map.put("uid", userInfo.getId());
			map.put("page", "0");
			// Sends the uid and page "0" on every run. The reply comes back to success with sign
			// 102, the fourth argument here, as a list of OrderList.
			StaticInfos.setPOSTList(MainActivity.this, "http://203.0.113.10:20085/102",
					StaticInfos.strToJson(map), 102, OrderList.class, null);
			// Re-posting itself keeps the polling going until removeCallbacks runs in setIdle, in
			// showOrder at status 5, or in onDestroy.
			mHandler.postDelayed(this, 5000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		// MapView needs each lifecycle call forwarded: onCreate here, and onResume, onPause,
		// onSaveInstanceState and onDestroy below. getMap is read only after onCreate.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// Runs on every resume so the menu header reflects a login or logout done on another
		// screen.
		showUser();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing pending runs stops polling before the map and views are torn down.
		mHandler.removeCallbacks(orderRunnable);
		mapView.onDestroy();
	}

	// 左侧菜单头部显示当前用户
	private void showUser() {
		// Also refreshes the userInfo field that the login checks and booking depend on. A null
		// result shows the not-logged-in text and blanks the phone.
		userInfo = TaxiTools.readUserLogin(this);
		if (userInfo == null) {
			leftMenuHeadnickname.setText(getResources().getString(R.string.weidenglu));
			leftMenuHeadphone.setText("");
		} else {
			leftMenuHeadnickname.setText(userInfo.getName());
			leftMenuHeadphone.setText(userInfo.getTel());
		}
	}

	/**
	 * Every clickable view of the screen lands here and is told apart by id. A view added to this
	 * annotation needs its own case, since there is no default.
	 */
	@OnClick({ R.id.home, R.id.homeone, R.id.taxi_touigndu, R.id.left_menu_head, R.id.left_menu_headimage,
			R.id.left_menu_xingcheng, R.id.left_menu_qianbao, R.id.left_menu_youhuiquan, R.id.left_menu_xiaoxi,
			R.id.left_menu_dizhi, R.id.left_menu_shezhi, R.id.qtaxikefu, R.id.geren_tuichu_zhanghao,
			R.id.dd_menu_scdz, R.id.dd_menu_qnaddress, R.id.dd_menu_qnaddress_home, R.id.dd_menu_qnaddress_company,
			R.id.dd_add_yysj, R.id.dd_xzyhq_txt, R.id.main_pinche_fra_lay, R.id.main_bupinche_fra_lay,
			R.id.dd_menu_ddf_jiaoche, R.id.main_taxi_siji_phone, R.id.taxi_xiala_shuang_jiantou_img,
			R.id.hujiao_fanhui_img, R.id.dd_alipay, R.id.taxi_dingwei_img })
	public void toggleMenu(View v) {
		switch (v.getId()) {
		case R.id.home:
		case R.id.homeone:
			// The menu and the overlay are shown together; tapping the overlay hides both.
			leftPersonalLay1.setVisibility(View.VISIBLE);
			taxitouigndu.setVisibility(View.VISIBLE);
			break;
		case R.id.taxi_touigndu:
			leftPersonalLay1.setVisibility(View.GONE);
			taxitouigndu.setVisibility(View.GONE);
			break;
		case R.id.left_menu_head:
		case R.id.left_menu_headimage:
			if (userInfo == null) {
				toLogin();
			} else {
				startNext(new Intent(this, LeftHeadActivity.class));
			}
			break;
		case R.id.left_menu_xingcheng:// 我的行程
			if (userInfo == null) {
				toLogin();
			} else {
				startNext(new Intent(this, MyTripActivity.class));
			}
			break;
		case R.id.left_menu_qianbao:// 我的钱包
			if (userInfo == null) {
				toLogin();
			} else {
				Intent yueIntent = new Intent(this, MyMoneyYuEActivity.class);
				// The balance goes out as "yuemount"; result code 433 brings the new value back in
				// "yueCount".
				yueIntent.putExtra("yuemount", userInfo.getTotalfee());
				startActivityForResult(yueIntent, 433);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
			break;
		case R.id.left_menu_youhuiquan:// 优惠券
			if (userInfo == null) {
				toLogin();
			} else {
				startNext(new Intent(this, MyMoneyYHQActivity.class));
			}
			break;
		case R.id.left_menu_xiaoxi:// 我的消息
			startNext(new Intent(this, MyInfosActivity.class));
			break;
		case R.id.left_menu_dizhi:// 常用地址
			startNext(new Intent(this, MyAddressGuanLiActivity.class));
			break;
		case R.id.left_menu_shezhi:// 设置
			startNext(new Intent(this, MySheZhiActivity.class));
			break;
		case R.id.qtaxikefu:// 客服电话
			// ACTION_CALL places the call directly instead of opening the dialler, which needs the
			// CALL_PHONE permission.
			startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:"
					+ getResources().getString(R.string.kefu_phone))));
			break;
		case R.id.geren_tuichu_zhanghao:// 退出账号
			// Removes the stored "user" entry and clears other stored data through TaxiTools.
			// showUser then reads again, resetting the header and, if nothing is found, userInfo
			// to null.
			getSharedPreferences("user_xml", Context.MODE_PRIVATE).edit().remove("user").commit();
			TaxiTools.cleanSharedPreferenceData(this);
			showUser();
			break;
		case R.id.dd_menu_scdz:// 上车地址
			Intent startIntent = new Intent(this, MyAddressSelectActivity.class);
			// "addressxuanze" tells the address screen which end is being chosen. The text returns
			// in "mAddressStr" under result code 111 for pickup or 112 for destination.
			startIntent.putExtra("addressxuanze", "startaddress");
			startActivityForResult(startIntent, 111);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.dd_menu_qnaddress:// 去哪
			Intent endIntent = new Intent(this, MyAddressSelectActivity.class);
			endIntent.putExtra("addressxuanze", "endaddress");
			startActivityForResult(endIntent, 112);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.dd_menu_qnaddress_home:
			setHomeAndCompany(TaxiTools.readHome(this), "home");
			break;
		case R.id.dd_menu_qnaddress_company:
			setHomeAndCompany(TaxiTools.readCompany(this), "company");
			break;
		case R.id.dd_add_yysj:// 预约时间
			Calendar now = Calendar.getInstance();
			// The picker starts at the current time in 24-hour mode and picks only hour and
			// minute; setReservationTime decides the day.
			new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
				@Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					setReservationTime(hourOfDay, minute);
				}
			}, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
			break;
		case R.id.dd_xzyhq_txt:// 选择优惠券
			if (userInfo == null) {
				toLogin();
			} else {
				// The chosen coupon returns under result code 122 as a serialized MyMoneyYHQInfo
				// in "xzyhqInfo".
				startActivityForResult(new Intent(this, MyMoneySelcetYHQActivity.class), 122);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
			break;
		case R.id.main_pinche_fra_lay:// 拼车
			// Only the flag and the two check marks change; jiaoChe reads isPinChe when it builds
			// the order type.
			isPinChe = true;
			pincheImg.setVisibility(View.VISIBLE);
			bupincheImg.setVisibility(View.GONE);
			break;
		case R.id.main_bupinche_fra_lay:// 不拼车
			isPinChe = false;
			pincheImg.setVisibility(View.GONE);
			bupincheImg.setVisibility(View.VISIBLE);
			break;
		case R.id.dd_menu_ddf_jiaoche:// 叫车
			jiaoChe();
			break;
		case R.id.main_taxi_siji_phone:// 给司机打电话
			if (siJiInfo != null) {
				startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + siJiInfo.getTel())));
			}
			break;
		case R.id.taxi_xiala_shuang_jiantou_img:// 车辆信息
			if (taxiChexinxi.getVisibility() == View.VISIBLE) {
				taxiChexinxi.setVisibility(View.GONE);
			} else {
				taxiChexinxi.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.hujiao_fanhui_img:// 取消订单
			quXiaoDialog();
			break;
		case R.id.dd_alipay:// 支付
			// The pay button is made visible only by showOrder, which sets orderInfo first. On
			// success the rating screen opens with the driver and order, then setIdle clears both
			// fields.
			if (AliPayStub.pay(oid, String.valueOf(orderInfo.getFare()))) {
				Intent pjIntent = new Intent(this, MyTripOrderOverPJActivity.class);
				pjIntent.putExtra("siJiInfo", siJiInfo);
				pjIntent.putExtra("orderInfo", orderInfo);
				startNext(pjIntent);
				setIdle();
			} else {
				Toast.makeText(this, getResources().getString(R.string.zhifuweiwancheng), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.taxi_dingwei_img:// 定位
			dingWei();
			break;
		}
	}

	/**
	 * Opens a screen with the slide-in-from-right animation used for forward navigation.
	 */
	private void startNext(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	private void toLogin() {
		// onActivityResult refreshes the menu header when the login screen returns result code
		// 330.
		startActivityForResult(new Intent(this, UserLoginActivity.class), 330);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * 家和公司的快捷目的地，没有设置时先登录或去设置
	 */
	private void setHomeAndCompany(String address, String hometxt) {
		// There are three cases. A saved address fills the destination directly. With none saved
		// and no login, the user is sent to log in. With none saved but logged in, the manager
		// opens with hometxt "home" or "company", and its result returns in "homeandcompany" under
		// code 454 or 455.
		if (!"".equals(address)) {
			ddMenuQnaddress.setText(address);
		} else if (userInfo == null) {
			toLogin();
		} else {
			Intent glIntent = new Intent(this, MyAddressSelector_GLActivity.class);
			glIntent.putExtra("hometxt", hometxt);
			startActivityForResult(glIntent, 454);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}

	/**
	 * 选择的时间已过则预约到明天
	 */
	private void setReservationTime(int hourOfDay, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		// Seconds and milliseconds are zeroed so the time is exactly hh:mm:00. Example: at 18:30,
		// picking 08:00 gives today 08:00, which is not after now, so a day is added. Picking
		// exactly 18:30 also moves to tomorrow because the test is <=.
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		reservationTime = calendar.getTimeInMillis();
		// Displayed with the pattern MM-dd HH:mm in the default time zone.
		ddXzcfsjTxt.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(reservationTime)));
	}

	private void jiaoChe() {
		// Checks run in order: login, then pickup, then destination. The first check that fails
		// stops the submit with the login screen or a toast.
		String startloc = ddMenuScaddress.getText().toString();
		String endloc = ddMenuQnaddress.getText().toString();
		if (userInfo == null) {
			toLogin();
		} else if ("".equals(startloc)) {
			Toast.makeText(this, getResources().getString(R.string.qingxuanzeshangche), Toast.LENGTH_SHORT).show();
		} else if ("".equals(endloc)) {
			Toast.makeText(this, getResources().getString(R.string.qingxuanzemudidi), Toast.LENGTH_SHORT).show();
		} else {
			// The order id is the current time in milliseconds as text; polling later matches the
			// server's orders against it.
			oid = String.valueOf(System.currentTimeMillis());
			// Type is 1 for now, 2 for shared and 3 for reserved. For example, a set
			// reservationTime with isPinChe true gives "3".
			String type = "1";
			if (reservationTime != 0) {
				type = "3";
			} else if (isPinChe) {
				type = "2";
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("oid", oid);
			map.put("uid", userInfo.getId());
			map.put("tel", userInfo.getTel());
			map.put("startloc", startloc);
			map.put("endloc", endloc);
			map.put("type", type);
			map.put("reservationtime", String.valueOf(reservationTime));
			// An empty "yid" means no coupon was chosen.
			map.put("yid", yhqInfo == null ? "" : yhqInfo.getId());
			// The order goes out through TaxiTools.setPushData rather than a request here, and its
			// progress becomes known only through the polling below.
			TaxiTools.setPushData(StaticInfos.strToJson(map));

			// Swaps the booking panel for the order panel; setIdle reverses these three views.
			taxiTopLay.setVisibility(View.GONE);
			taxiOrderTopLay.setVisibility(View.VISIBLE);
			hujiaoLineLay.setVisibility(View.VISIBLE);
			if (reservationTime != 0) {
				AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				// Fires 10 × 60 × 1000 = 600000 ms before the reserved time, and RTC_WAKEUP wakes
				// the device for it.
				am.set(AlarmManager.RTC_WAKEUP, reservationTime - 10 * 60 * 1000, alarmIntent());
			}
			// The first poll runs 5 seconds after submitting; from then on orderRunnable keeps
			// itself going.
			mHandler.postDelayed(orderRunnable, 5000);
		}
	}

	// 与ClockRingActivity取消提醒时用的是同一个PendingIntent
	private PendingIntent alarmIntent() {
		Intent intent = new Intent(this, AlarmReceiver.class);
		intent.putExtra("time", reservationTime);
		// Request code 0 with FLAG_UPDATE_CURRENT matches the same PendingIntent each time, since
		// extras play no part in matching, and only replaces its "time" extra. That is why
		// am.cancel(alarmIntent()) removes the alarm set in jiaoChe.
		return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	// 回到叫车前的状态
	private void setIdle() {
		// Stops polling first; clearing oid also makes success drop any order-list reply still on
		// its way.
		mHandler.removeCallbacks(orderRunnable);
		oid = null;
		orderInfo = null;
		siJiInfo = null;
		isAskSiJi = false;
		reservationTime = 0;
		yhqInfo = null;
		ddXzcfsjTxt.setText(getResources().getString(R.string.xianzai));
		ddXzyhqTxt.setText(getResources().getString(R.string.xuanzeyouhuiquan));
		taxiTopLay.setVisibility(View.VISIBLE);
		taxiOrderTopLay.setVisibility(View.GONE);
		hujiaoLineLay.setVisibility(View.GONE);
		mainOrderSiJiInfoLay.setVisibility(View.GONE);
		ddAlipay.setVisibility(View.GONE);
	}

	/**
	 * Shows a cancel dialog listing reasons. Tapping a row checks it alone. OK sends cancel
	 * request 203 with the checked reason and closes the dialog. The cancel button only closes it.
	 */
	private void quXiaoDialog() {
		View v = getLayoutInflater().inflate(R.layout.main_quxiao_yuanyin_dialog,
				(ViewGroup) findViewById(R.id.main_quxiao_yuanyin_dialog_lay));
		final Dialog dialog = new AlertDialog.Builder(this).setView(v).show();
		final List<QuXiaoYuanYinInfo> list = new ArrayList<QuXiaoYuanYinInfo>();
		// Each string of the quxiao_yuanyin array becomes one unchecked row.
		for (String name : getResources().getStringArray(R.array.quxiao_yuanyin)) {
			QuXiaoYuanYinInfo info = new QuXiaoYuanYinInfo();
			info.setQxname(name);
			list.add(info);
		}
		final QuXiaoYuanYinAdapter adapter = new QuXiaoYuanYinAdapter(this, list, R.layout.quxiao_yuanyin_item);
		ListView listView = (ListView) v.findViewById(R.id.quxiao_yuanyin_listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Single choice: a click checks only the tapped row, unchecks the rest, then
				// redraws the list.
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setIsCheck(i == position);
				}
				adapter.notifyDataSetChanged();
			}
		});
		v.findViewById(R.id.quxiao_yuanyin_qx).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		v.findViewById(R.id.quxiao_yuanyin_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String reason = null;
				for (QuXiaoYuanYinInfo info : list) {
					if (info.isCheck()) {
						reason = info.getQxname();
					}
				}
				// Null means no row was checked, so a toast is shown and the dialog stays open.
				if (reason == null) {
					Toast.makeText(MainActivity.this, getResources().getString(R.string.qingxuanzeyuanyin),
							Toast.LENGTH_SHORT).show();
				} else {
					Map<String, String> map203 = new HashMap<String, String>();
					map203.put("uid", userInfo.getId());
					map203.put("oid", oid);
					map203.put("canceltype", "1");
					map203.put("cancelreason", reason);
					// The dialog closes without waiting. The reply arrives with sign 203: success
					// cancels the alarm and runs setIdle, while fail only shows a toast.
					StaticInfos.setPOST(MainActivity.this, "http://203.0.113.10:20085/203",
							StaticInfos.strToJson(map203), 203, OrderList.class);
					dialog.dismiss();
				}
			}
		});
	}

	private void dingWei() {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Uses the last fix cached by GPS, then by the network provider, without requesting a new
		// one; if neither has a fix, a toast reports failure.
		Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location == null) {
			Toast.makeText(this, getResources().getString(R.string.dingweishibai), Toast.LENGTH_SHORT).show();
		} else {
			// changeLatLng only recentres the map and keeps the current zoom.
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(),
					location.getLongitude())));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cases match the result code the launched screen returns, so each screen must set one of
		// these codes for its result to be used; the login screen, for example, returns 330.
		switch (resultCode) {
		case 330:// 登录成功
			showUser();
			break;
		case 111:
			ddMenuScaddress.setText(data.getStringExtra("mAddressStr"));
			break;
		case 112:
			ddMenuQnaddress.setText(data.getStringExtra("mAddressStr"));
			break;
		case 454:
		case 455:
			ddMenuQnaddress.setText(data.getStringExtra("homeandcompany"));
			break;
		case 122:
			yhqInfo = (MyMoneyYHQInfo) data.getSerializableExtra("xzyhqInfo");
			// For example, a coupon with money 5 shows its name, a space and "5元".
			ddXzyhqTxt.setText(yhqInfo.getName() + " " + yhqInfo.getMoney() + "元");
			break;
		case 433:// 钱包余额有变化
			// The new balance is written into userInfo and saved back under "user" in the
			// "user_xml" preferences, the same entry that logout removes.
			userInfo.setTotalfee(data.getIntExtra("yueCount", 0));
			new SharedPrefrenceUtils(this, "user_xml").setObject("user", userInfo);
			break;
		}
	}

	@Override
	public void success(final Object object, Object otherObject, int sign, int successRes, String msg) {
		// Each case does its field and view work inside runOnUiThread, so oid, siJiInfo and the
		// views are changed only on the main thread.
		switch (sign) {
		case 102:// 查询订单状态
			final ReOrderList reOrderList = (ReOrderList) object;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A reply with res -1 carries no orders, and replies arriving after setIdle
					// cleared oid are dropped.
					if (reOrderList.getRes() == -1 || oid == null) {
						return;
					}
					for (Object o : reOrderList.getRetData()) {
						OrderList order = (OrderList) o;
						// Only the entry whose id equals oid is shown; the user's other orders in
						// the list are ignored.
						if (oid.equals(order.getId())) {
							showOrder(order);
						}
					}
				}
			});
			break;
		case 307:// 司机信息
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					siJiInfo = (SiJiInfo) object;
					taxisijiname.setText(siJiInfo.getName());
					taxisijichepai.setText(TaxiTools.jieQuChePai(siJiInfo.getCarlicense()));
					taxiSijiCarYansePinpai.setText(siJiInfo.getCarinfo());
					taxiSijiJiedanSum.setText(siJiInfo.getOrdersum() + "单");
					mainOrderSiJiInfoLay.setVisibility(View.VISIBLE);
					// The marker goes at the current map centre, not at a position taken from the
					// driver reply.
					LatLng target = aMap.getCameraPosition().target;
					FuzhuTools.addMarkers(target.latitude, target.longitude, aMap, MainActivity.this);
				}
			});
			break;
		case 203:// 取消订单
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					// Cancels any reservation alarm before resetting; with no matching alarm set,
					// cancel does nothing.
					am.cancel(alarmIntent());
					setIdle();
				}
			});
			break;
		}
	}

	private void showOrder(OrderList order) {
		orderInfo = order;
		// The driver request goes out at most once per order. For example, polls at 5, 10 and 15
		// seconds that all carry a driver id send 307 only on the first, unless fail(307) or
		// setIdle clears isAskSiJi.
		if (!isAskSiJi && order.getDriverid() != null && !"".equals(order.getDriverid())) {
			isAskSiJi = true;
			Map<String, String> map307 = new HashMap<String, String>();
			map307.put("did", order.getDriverid());
			StaticInfos.setPOST(this, "http://203.0.113.10:20085/307", StaticInfos.strToJson(map307), 307,
					SiJiInfo.class);
		}
		// Status 5 stops polling and shows the fare on the pay button, so a fare of 23.5 shows the
		// zhifu text then " ¥23.5". Status 6 resets the screen, and any other status keeps
		// polling.
		if (order.getStatus() == 5) {
			mHandler.removeCallbacks(orderRunnable);
			ddAlipay.setText(getResources().getString(R.string.zhifu) + " ¥" + order.getFare());
			ddAlipay.setVisibility(View.VISIBLE);
		} else if (order.getStatus() == 6) {
			setIdle();
		}
	}

	@Override
	public void fail(int sign) {
		switch (sign) {
		case 307:// 下次查询时再取司机信息
			// Changes only the flag, without runOnUiThread, so the next poll that still carries a
			// driver id sends 307 again.
			isAskSiJi = false;
			break;
		case 203:
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(MainActivity.this, getResources().getString(R.string.quxiaoshibai),
							Toast.LENGTH_SHORT).show();
				}
			});
			break;
		}
	}
}
