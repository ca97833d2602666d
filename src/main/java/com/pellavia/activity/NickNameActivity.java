/*
 * Edits one user field, either the name or the phone number, depending on the "name" intent extra.
 * onCreate loads the saved user from shared preferences and sets the input's hint, type and length
 * for the chosen mode. The confirm click builds the update, posts it through sendPost and returns
 * the entered text to the caller. When the server accepts a change, sendPost's callback writes the
 * returned user into the same preferences entry, so the saved user then matches the server's copy.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.bean.OrderInfoT;
import com.pellavia.bean.UserInfo;
import com.pellavia.ddcar.R;
import com.pellavia.tools.JsonUtil;
import com.pellavia.tools.StaticInfos;
import com.pellavia.utils.SharedPrefrenceUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 修改昵称Activity
 */

public class NickNameActivity extends Activity {
	@Bind(R.id.xie_nickname)
	EditText mNickname;

	private UserInfo userInfos;
	private SharedPrefrenceUtils sharedPrefrenceUtils;
	/**
	 * When the extra is absent or holds any other value, neither mode applies. No hint or filter
	 * is set, and the confirm click sends nothing and does not close the screen.
	 */
	String intentname = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nickname_layout);
		ButterKnife.bind(this);
		
		sharedPrefrenceUtils = new SharedPrefrenceUtils(this, "user_xml");
		// userInfos supplies the uid sent with each update request.
		userInfos = sharedPrefrenceUtils.getObject("user", UserInfo.class);
		
		intentname = getIntent().getStringExtra("name");
		if("nickname".equals(intentname)){
			mNickname.setHint("请输入姓名");
			// The filter caps a name at eight characters. The phone mode below caps input at
			// eleven, the length the phone pattern requires.
			mNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
		}else if ("phone".equals(intentname)) {
			mNickname.setHint("请输入电话");
			mNickname.setInputType(InputType.TYPE_CLASS_PHONE);
			mNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		}
	}
	@OnClick({R.id.back,R.id.xie_nickname_quxiao})
	public void setClick(View v){
		switch (v.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		case R.id.xie_nickname_quxiao:
			Intent intent = new Intent();

			// The entered text goes back under "nick" in both modes. The caller receives result
			// code 33 after a name change and 44 after a phone change.
			intent.putExtra("nick", mNickname.getText().toString());
			
			intent.setClass(this, LeftHeadActivity.class);
			if("nickname".equals(intentname)){
				Map<String,String> map = new HashMap<String, String>();
				map.put("uid", userInfos.getId());
				map.put("name", mNickname.getText().toString());
				String json = StaticInfos.strToJson(map);
				String url = "http://203.0.113.10:20085/104";
				sendPost(url, json);
				// The result is set and the screen closed right after the request is enqueued. The
				// caller therefore gets the new text before the server answers, whether or not the
				// server accepts it.
				setResult(33, intent);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}else if ("phone".equals(intentname)) {
				// An invalid phone number only shows a toast and leaves the screen open so the
				// user can correct it.
				boolean phone = isMobileNO(mNickname.getText().toString());
				if(phone){ //电话格式正确时
					Map<String,String> map = new HashMap<String, String>();
					map.put("uid", userInfos.getId());
					map.put("tel", mNickname.getText().toString());
					String json = StaticInfos.strToJson(map);
					String url = "http://203.0.113.10:20085/104";
					sendPost(url, json);
					setResult(44, intent);
					finish();
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				}else{
					Toast.makeText(this, "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
				}
			}
			break;

		default:
			break;
		}
	}
	private void sendPost(final String url,final String json) {
		System.out.println("--------修改昵称 ---  修改电话------->"+json);
		// The thread only builds the request and enqueues it. The callbacks then run on OkHttp's
		// own background thread, which is why toasts go through runOnUiThread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
					OkHttpClient mOkHttpClient=new OkHttpClient();
					RequestBody reqBody= RequestBody.create(StaticInfos.NETJSONFORMAT,json);
					Request request=new Request.Builder()
			        .url(url)
			        .post(reqBody)
			        .build();
					
					mOkHttpClient.newCall(request).enqueue(new Callback() {
						@Override
						public void onFailure(Call call, IOException e) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(NickNameActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
								}
							});
						}
						@Override
						public void onResponse(Call call, Response responses) throws IOException {
							// 回调的方法执行在子线程。
							String returnJson = responses.body().string();
							System.out.println("returnJson--------json--------修改后的 json-------->"+returnJson);
							final OrderInfoT reTurnInfo = JsonUtil.responseFromJson(returnJson, UserInfo.class);
							// On res 1, the user object from the server replaces the stored one.
							// Any other code shows the server's message and leaves the preferences
							// unchanged.
							if (reTurnInfo.getRes() == 1) {
								UserInfo reData = (UserInfo) reTurnInfo.getRetData();
								sharedPrefrenceUtils.setObject("user", reData);
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(NickNameActivity.this, reTurnInfo.getMsg(), Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					});
			}
		}).start();
	}
	
	@Override//捕捉返回事件按钮
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//重写这个方法，让它还是返回上一个页面，按钮设置为finish()即可。
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// A single back press closes the screen without setting a result.
			finish();
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 正则表达式 验证手机号码
	 */
	public static boolean isMobileNO(String mobiles) {
	// The anchored pattern requires the whole string to be a 13, 15 or 18 prefix group followed by
	// exactly eight digits. For example, 13812345678 matches as 138 plus 12345678, 15412345678
	// fails because 15 cannot be followed by 4, and a ten-digit number fails on length.
	Pattern p = Pattern
			.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
	Matcher m = p.matcher(mobiles);

	return m.matches();
	}
	
}
