/*
 * Runs the phone login screen. Tapping the send-code label checks the phone number, then shows a
 * dialog with an image code from RegisterCode; typing it correctly starts a 60-second countdown
 * that keeps the label disabled. The login button posts the phone and code as JSON with OkHttp. On
 * a res of 1 it saves the returned user to shared preferences and finishes with result 330. A
 * one-second Timer thread and myHandler share count: the timer lowers it and posts messages, and
 * the handler redraws or resets the label on the UI thread.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.bean.OrderInfoT;
import com.pellavia.bean.UserInfo;
import com.pellavia.ddcar.MainActivity;
import com.pellavia.ddcar.R;
import com.pellavia.tools.JsonUtil;
import com.pellavia.tools.RegisterCode;
import com.pellavia.tools.StaticInfos;
import com.pellavia.utils.SharedPrefrenceUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

// 登录界面

public class UserLoginActivity extends Activity {

	/**
	 * Set each time the code dialog is built; handler message 5 draws into it, so that message is
	 * only sent from inside the dialog.
	 */
	ImageView registercodeImg;

	private int codeWidth, codeHeight, font_size, base_padding_left,
			range_padding_left, base_padding_top, range_padding_top;

	private SharedPrefrenceUtils mSP;

	private UserInfo userInfo;

	@Bind(R.id.activity_login_phone_edit)
	EditText mLoginPhoneEdit;

	@Bind(R.id.activity_login_code_edit)
	EditText mLoginCodeEdit;

	@Bind(R.id.activity_login_phone_send_code)
	TextView sendCodeText;

	private int screenWidth, screenHeight;

	/**
	 * Seconds left in the send-code countdown; the timer thread lowers it and the handler shows
	 * it.
	 */
	private int count = 0;
	private Timer timer = null;

	private RegisterCode registerCode;

	private ProgressDialog mProgressDialog;

	private OkHttpClient mOkHttpClient;
	private Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_lay);
		ButterKnife.bind(this);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();

		// Integer division truncates. On a 1080×1920 screen this gives a 270×91 code image, font
		// 54, left padding 15 plus a range of 43, and top padding 54 plus a range of 30. Both top
		// paddings are taken from the width, not the height.
		codeWidth = screenWidth / 4;
		codeHeight = screenHeight / 21;
		font_size = screenWidth / 20;
		base_padding_left = screenWidth / 70;
		range_padding_left = screenWidth / 25;
		base_padding_top = screenWidth / 20;
		range_padding_top = screenWidth / 35;

		registerCode = new RegisterCode(codeWidth, codeHeight, font_size,
				base_padding_left, range_padding_left, base_padding_top,
				range_padding_top);

		initView();

	}

	private void initView() {
		mSP = new SharedPrefrenceUtils(this, "user_xml");
		userInfo = new UserInfo();
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setCanceledOnTouchOutside(false);

		gson = new Gson();
		mOkHttpClient = new OkHttpClient();
		timer = new Timer();
		// With count still 0, the first tick posts message 3, which resets the send-code label and
		// cancels this timer, so it only acts once at startup.
		timer.schedule(new MyTimeTask(), 0, 1000);
	}

	@OnClick({ R.id.activity_login_phone_send_code, R.id.activity_login_btn,
			R.id.activity_login_register_text })
	public void controlOnClick(final View v) {
		switch (v.getId()) {
		case R.id.activity_login_phone_send_code:
			if (TextUtils.isEmpty(mLoginPhoneEdit.getText().toString())) {
				Toast.makeText(UserLoginActivity.this,
						getResources().getString(R.string.phoneNotNull),
						Toast.LENGTH_SHORT).show();
			} else if (!StaticInfos.isMobileNum(mLoginPhoneEdit.getText()
					.toString())) {
				Toast.makeText(UserLoginActivity.this,
						getResources().getString(R.string.pleaseInputTruePhone),
						Toast.LENGTH_SHORT).show();
			} else {
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.registercode_lay,
						(ViewGroup) findViewById(R.id.registercode_lay_dialog));

				final TextView registercodeTxt = (TextView) layout
						.findViewById(R.id.registercode_txt);
				registercodeImg = (ImageView) layout
						.findViewById(R.id.registercode_img);

				registercodeImg.setImageBitmap(registerCode.createBitmap());

				final TextView codeqx = (TextView) layout
						.findViewById(R.id.register_code_qx);
				final TextView codewc = (TextView) layout
						.findViewById(R.id.register_code_wc);

				registercodeImg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Tapping the image swaps in a fresh code through handler message 5.
						myHandler.sendEmptyMessage(5);
					}
				});

				final Dialog dialog = new AlertDialog.Builder(
						UserLoginActivity.this).setView(layout).show();
				WindowManager.LayoutParams params = dialog.getWindow()
						.getAttributes();
				// The dialog is the screen width less 100 px wide, e.g. 980 on a 1080-wide screen.
				params.width = screenWidth - 100;
				dialog.getWindow().setAttributes(params);

				codewc.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String codestr = registercodeTxt.getText().toString();
						// Anything but exactly four characters is rejected without comparing, and
						// the shown code is kept.
						if (codestr.length() != 4) {
							Toast.makeText(
									UserLoginActivity.this,
									getResources().getString(
											R.string.codefalse),
									Toast.LENGTH_SHORT).show();
						} else {
							boolean isCode = codestr
									.equalsIgnoreCase(registerCode.getCode());
							if (isCode) {
								// Starting at 60, each tick lowers count and shows the value, from
								// 59s down to 0s. The tick after count reaches 0 posts message 3,
								// which re-enables the label, so the wait is about 60 seconds.
								count = 60;
								sendCodeText.setEnabled(false);
								sendCodeText.setBackgroundColor(Color
										.parseColor("#f1f1f1"));
								timer = new Timer();
								timer.schedule(new MyTimeTask(), 0, 1000);
								dialog.dismiss();
							} else {
								// A wrong code clears the entry and replaces the image, so the
								// same code can't be retried.
								registercodeTxt.setText("");
								myHandler.sendEmptyMessage(5);
								Toast.makeText(
										UserLoginActivity.this,
										getResources().getString(
												R.string.codefalse),
										Toast.LENGTH_SHORT).show();
							}

						}
					}
				});

				codeqx.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

			}
			break;
		case R.id.activity_login_register_text:
			startActivity(new Intent(UserLoginActivity.this,
					UserRegisterActivity.class));
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		case R.id.activity_login_btn:
			// The format check runs before the emptiness checks, so the phone-empty toast only
			// shows if isMobileNum accepts an empty string.
			if (StaticInfos.isMobileNum(mLoginPhoneEdit.getText().toString())) {
				if (TextUtils.isEmpty(mLoginPhoneEdit.getText().toString())) {
					Toast.makeText(UserLoginActivity.this,
							getResources().getString(R.string.phoneNotNull),
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(mLoginCodeEdit.getText()
						.toString())) {
					Toast.makeText(UserLoginActivity.this,
							getResources().getString(R.string.codeNotNull),
							Toast.LENGTH_SHORT).show();
				} else {
					mProgressDialog.show();
					mProgressDialog.setMessage("正在登录...");

					Map<String, String> data = new HashMap<String, String>();
					data.put("tel", mLoginPhoneEdit.getText().toString());
					data.put("pwd", mLoginCodeEdit.getText().toString());

					String jsonstr = StaticInfos.strToJson(data);
					String url = "http://203.0.113.10:20085/101";

					setPOST(url, jsonstr);

				}
			} else {
				Toast.makeText(UserLoginActivity.this,
						getResources().getString(R.string.pleaseInputTruePhone),
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	private void setPOST(String url, String json) {
		// the request body carries the password, so it is not printed
		System.out.println("用户登录----------发送到服务器的数据---------------------------->");
		// The JSON goes out with the media type in StaticInfos.NETJSONFORMAT; enqueue runs the
		// call off the UI thread and returns at once.
		RequestBody reqBody = RequestBody
				.create(StaticInfos.NETJSONFORMAT, json);
		Request request = new Request.Builder().url(url).post(reqBody).build();
		mOkHttpClient.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				System.out.println("用户登录-------------------------------------->fail");
				// OkHttp callbacks run on its worker threads, so the dialog and toast are touched
				// through runOnUiThread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mProgressDialog.dismiss();
						Toast.makeText(UserLoginActivity.this, "用户登录失败",
								Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				// The body can be read only once, so it is kept in resultStr for both parsing and
				// logging.
				String resultStr = response.body().string();

				final OrderInfoT reTurnInfo = JsonUtil.responseFromJson(
						resultStr, UserInfo.class);
				System.out.println("用户登录返回的------------json---->" + resultStr);

				// A res of 1 marks success; any other value shows the server's msg.
				int res = reTurnInfo.getRes();
				System.out.println("用户登录返回的------------json-------------res----->"
						+ res);

				if (res == 1) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mProgressDialog.setMessage("登录成功");
						}
					});
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								// The 1.5 s pause leaves the success message on screen before the
								// activity closes.
								Thread.sleep(1500);
								UserInfo reData = (UserInfo) reTurnInfo.getRetData();

								// The user object returned by the server is saved under key user
								// in the user_xml preferences file.
								mSP.setObject("user", reData);

								Intent intent = new Intent();
								intent.setClass(UserLoginActivity.this,
										MainActivity.class);
								// Result code 330, with an intent naming MainActivity, goes back
								// to the activity that started this one for a result.
								setResult(330, intent);
								UserLoginActivity.this.finish();
								overridePendingTransition(R.anim.slide_in_left,
										R.anim.slide_out_right);
								mProgressDialog.dismiss();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();

				} else {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mProgressDialog.dismiss();
							Toast.makeText(UserLoginActivity.this,
									reTurnInfo.getMsg(), Toast.LENGTH_SHORT)
									.show();
						}
					});
				}

			}
		});

	}

	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:
				// Message 2 shows the seconds left in grey.
				sendCodeText.setTextColor(Color.parseColor("#a9a9a9"));
				sendCodeText.setText(count + "s");
				break;
			case 3:
				// Message 3 ends the countdown: it stops the timer and puts back the enabled
				// label.
				timer.cancel();
				sendCodeText.setEnabled(true);
				sendCodeText.setBackgroundColor(Color.parseColor("#f1f1f1"));
				sendCodeText.setText(getResources().getString(
						R.string.login_phont_sendcode_label));
				break;
			case 5:
				// A new RegisterCode with the same sizes gives a new code, and getCode then checks
				// against the new image.
				registerCode = new RegisterCode(codeWidth, codeHeight,
						font_size, base_padding_left, range_padding_left,
						base_padding_top, range_padding_top);
				registercodeImg.setImageBitmap(registerCode.createBitmap());
				break;
			case 6:
				// Message 6 expects msg.obj to hold the login response JSON. It runs the same
				// save, result and finish steps as a successful response in setPOST.
				String results = (String) msg.obj;
				System.out.println("用户登录返回的------------json---->" + results);
				final OrderInfoT reTurnInfo = JsonUtil.responseFromJson(results,
						UserInfo.class);

				UserInfo reData = (UserInfo) reTurnInfo.getRetData();

				mSP.setObject("user", reData);

				Intent intent = new Intent();
				intent.setClass(UserLoginActivity.this, MainActivity.class);
				setResult(330, intent);
				UserLoginActivity.this.finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
				mProgressDialog.dismiss();
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event closes with the reverse slide; repeats from a held key go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Runs on the Timer thread, so it only changes count and posts messages; all view work happens
	 * in myHandler.
	 */
	class MyTimeTask extends TimerTask {
		@Override
		public void run() {
			if (count > 0) {
				count--;
				myHandler.sendEmptyMessage(2);
			} else {
				myHandler.sendEmptyMessage(3);
			}
		}
	}

}
