/*
 * Shows a finished trip's driver and fare, and lets the rider rate the driver and send that rating
 * to the server. onCreate inflates the layout, binds the views, reads the driver and order objects
 * from the intent extras and fills the driver panel. setOnClick then handles going back, calling
 * the driver, picking the three tags and submitting. Tag clicks fill tag1 to tag3, which submit
 * joins into one string and posts with the order id and star rating through setPOST211. Its
 * callback returns to the UI thread and, on success, locks the tags, rating bar and button so the
 * order cannot be rated again.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.bean.OrderInfoT;
import com.pellavia.bean.OrderList;
import com.pellavia.bean.SiJiInfo;
import com.pellavia.ddcar.R;
import com.pellavia.tools.JsonUtil;
import com.pellavia.tools.StaticInfos;
import com.pellavia.view.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 行程详情评价Activity
 */
public class MyTripOrderOverPJActivity extends Activity {
	@Bind(R.id.pingjia_left_menu_headimage)
	CircleImageView pingjiaLeftMenuHeadimage;	//司机头像
	@Bind(R.id.pingjia_siji_name)
	TextView pingjiaSijiName;	// 司机名字
	@Bind(R.id.pingjia_siji_chepai)
	TextView pingjiaSijiChepai;	//司机车牌
	@Bind(R.id.pingjia_siji_car_yanse_pinpai)
	TextView pingjiaSijiCarYansePinpai;	//司机车色品牌
	@Bind(R.id.pingjia_siji_jiedan_sum)
	TextView pingjiaSijiJiedanSum;	 //司机接单数
	@Bind(R.id.pingjia_ratingBar)
	RatingBar pingjiaRatingBar;	 //司机星级

	@Bind(R.id.pingjia_taxi_siji_phone)
	ImageView pingjiaTaxiSijiPhone;	//司机手机

	@Bind(R.id.my_trip_jiage)
	TextView myTripJiage;	//行程价格

	@Bind(R.id.my_trip_ratingBar)
	RatingBar myTripRatingBar;	//用户给司机的评价星级

	
	@Bind(R.id.taxi_taiduhao)
	TextView taxiTaiduhao;	//标签一：态度好
	@Bind(R.id.taxi_kuanchangshufu)
	TextView taxiKuanchangshufu;
	@Bind(R.id.taxi_luxianshu)
	TextView taxiLuxianshu;
	
	@Bind(R.id.trip_details_pingjia)	//评价，提交
	Button tripDetailsPingjia;

	/**
	 * Holds the joined tag string built at submit time. tag1 to tag3 stay empty until their label
	 * is clicked and are never reset, so a chosen tag cannot be unselected.
	 */
	private String tag ="";	//用户评价标签
	private String tag1 ="";
	private String tag2 ="";
	private String tag3 ="";

	private SiJiInfo siJiInfo;
	private OrderList orderInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trip_details);
		ButterKnife.bind(this);
		
		// Both extras must be present. A missing one leaves its field null, and initView then
		// throws on its first getter call.
		siJiInfo = (SiJiInfo) getIntent().getSerializableExtra("siJiInfo");
		orderInfo = (OrderList) getIntent().getSerializableExtra("orderInfo");
		initView();
	}

	private void initView() {	//初始化参数
		pingjiaSijiName.setText(siJiInfo.getName());
		pingjiaSijiChepai.setText(siJiInfo.getCarlicense());
		pingjiaSijiCarYansePinpai.setText(siJiInfo.getCarinfo());
		// The order count gets the unit character appended, so a count of 12 is shown as "12单".
		pingjiaSijiJiedanSum.setText(siJiInfo.getOrdersum()+"单");
		pingjiaRatingBar.setRating(siJiInfo.getStars());
		
		// Concatenating with an empty string turns the fare into text, whatever type the getter
		// returns.
		myTripJiage.setText(""+orderInfo.getFare());
	}

	@OnClick({R.id.back,R.id.trip_details_pingjia,R.id.taxi_taiduhao,R.id.taxi_kuanchangshufu,R.id.taxi_luxianshu,R.id.pingjia_taxi_siji_phone})
	public void setOnClick(View v){
		switch (v.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		case R.id.pingjia_taxi_siji_phone://拨打司机电话
			String phone = siJiInfo.getTel();
			// ACTION_CALL places the call directly instead of opening the dialer, which Android
			// allows only with the CALL_PHONE permission.
			startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + phone)));
			break;
		case R.id.taxi_taiduhao:	//用户评价标签态度好
			taxiTaiduhao.setTextColor(Color.WHITE);
			taxiTaiduhao.setBackgroundResource(R.drawable.pingjia_bg_text_selector2);
			// Each tag writes a fixed fragment that carries its own separator. All three tags
			// chosen give "1,2,3", and only the first and third give "1,3".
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
			// The button text doubles as the already-rated flag. After a successful post it reads
			// "该订单已评价", so later clicks fall through without sending anything.
			if (tripDetailsPingjia.getText().toString().equals("提交评价")) {
			// getRating returns a float, so four stars are sent as "4.0" after String.valueOf.
			float barCount = myTripRatingBar.getRating();
			tag = tag1+tag2+tag3;
			System.out.println("-------------------->星级="+barCount);
			Map<String ,String> map211 = new HashMap<String, String>();
			map211.put("oid", orderInfo.getId());
			map211.put("tag", tag);
			map211.put("star", String.valueOf(barCount));
			// The oid, tag and star map is converted into the JSON request body by the shared
			// helper.
			String json = StaticInfos.strToJson(map211);
			String url = "http://203.0.113.10:20085/211";
			setPOST211(url, json);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Posts the JSON asynchronously. OkHttp runs the callbacks on a background thread, so every
	 * view change and toast is posted back through runOnUiThread.
	 */
	private void setPOST211(String url ,String json) {
		System.out.print("----------评价----211--------往服务器发送的json------->"+json);
		
		OkHttpClient mOkHttpClient=new OkHttpClient();
		RequestBody reqBody= RequestBody.create(StaticInfos.NETJSONFORMAT,json);
		Request request=new Request.Builder()
        .url(url)
        .post(reqBody)
        .build();
		mOkHttpClient.newCall(request).enqueue(new Callback() {
			
			@Override
			public void onResponse(Call call, Response responses) throws IOException {
				// 回调的方法执行在子线程。
				String returnJson = responses.body().string();
				System.out.println("----------211   成功    评价-------->"+returnJson);
				// The body is parsed with OrderList as the data type, but only the result code is
				// read. A res of 1 means success.
				final OrderInfoT reTurnInfo = JsonUtil.responseFromJson(returnJson, OrderList.class);
                
                runOnUiThread(new Runnable() {
					@Override
                    public void run() {
                    	if (reTurnInfo.getRes() != 1) {
                    		Toast.makeText(MyTripOrderOverPJActivity.this, "评价失败", Toast.LENGTH_SHORT).show();
                    		return;
                    	}
                    	
                    	// 改变相应控件的状态
                    	
                    	taxiTaiduhao.setClickable(false);
                    	taxiKuanchangshufu.setClickable(false);
                    	taxiLuxianshu.setClickable(false);
                    	
                    	// Making the rating bar an indicator keeps its stars visible while
                    	// stopping the user from changing them.
                    	myTripRatingBar.setIsIndicator(true);
                    	
                    	// Alpha 0 hides the button's background while its text stays visible.
                    	tripDetailsPingjia.getBackground().setAlpha(0);
                    	tripDetailsPingjia.setText("该订单已评价");
                    	tripDetailsPingjia.setTextColor(getResources().getColor(R.color.juhuangse));
                    	
                    	//创建一个Toast提示消息
                    	Toast.makeText(MyTripOrderOverPJActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                    }
                });
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				// Only transport failures arrive here. A server rejection comes through onResponse
				// with a res other than 1, and both paths show the same failure toast.
				System.out.println("----------211-------->评价失败");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(MyTripOrderOverPJActivity.this, "评价失败", Toast.LENGTH_SHORT).show();
					}
				});

			}
		});
		
	}
	
	@Override
	// 捕捉返回事件按钮
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//重写这个方法，让它还是返回上一个页面，按钮设置为finish()即可。
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
