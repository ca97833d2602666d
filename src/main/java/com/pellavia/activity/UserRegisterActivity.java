/*
 * Runs a phone-number registration screen: a send-code tap shows an image captcha dialog, and a
 * correct four-character answer starts a 60-second countdown on the send-code label. A register
 * tap posts the phone number and the code field's text as JSON with OkHttp, and the screen
 * finishes when the reply's res is 1. A Timer thread lowers the shared count and posts messages to
 * myHandler, which applies the label changes on the main thread. The same handler also redraws the
 * captcha and receives getLoginMsg's result. The captcha sizes are derived from the screen in
 * onCreate, so onCreate must run before any dialog is built.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.pellavia.ddcar.R;
import com.pellavia.tools.JsonUtil;
import com.pellavia.tools.RegisterCode;
import com.pellavia.tools.StaticInfos;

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

public class UserRegisterActivity extends Activity {

	@Bind(R.id.activity_register_phone_edit)
	EditText mRegisterPhoneEdit;
	@Bind(R.id.activity_register_code_edit)
	EditText mRegisterCodeEdit;
	@Bind(R.id.activity_register_phone_send_code)
	TextView mRegisterSendCodeText;

	/**
	 * Seconds left in the send-code countdown; the captcha dialog sets it and MyTimeTask lowers it
	 * on the Timer thread.
	 */
	private int count = 0;
	/**
	 * The Timer currently driving MyTimeTask; a new one replaces it when a countdown starts, and
	 * message 3 or onDestroy cancels it.
	 */
	private Timer timer = null;
	private ProgressDialog mProgressDialog;

	private int screenWidth;
	private int screenHeight;
	private int codeWidth;
	private int codeHeight;
	private int font_size;
	private int base_padding_left;
	private int range_padding_left;
	private int base_padding_top;
	private int range_padding_top;
	/**
	 * Holds the captcha whose getCode the dialog compares against; message 5 swaps in a fresh
	 * instance.
	 */
	private RegisterCode registerCode;
	/**
	 * Set each time the dialog is built, and message 5 draws into it, so message 5 needs a dialog
	 * to have been shown first.
	 */
	private ImageView registercodeImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_lay);
		ButterKnife.bind(this);
		//获取屏幕分辨率
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();

		// Integer division, for example on a 1080x1920 screen: codeWidth 270, codeHeight 91,
		// font_size 54, base_padding_left 15, range_padding_left 43, base_padding_top 54,
		// range_padding_top 30.
		codeWidth = screenWidth/4;
		codeHeight = screenHeight/21;
		font_size = screenWidth/20;
		base_padding_left=screenWidth/70;
		range_padding_left=screenWidth/25;
		base_padding_top=screenWidth/20;
		range_padding_top=screenWidth/35;

		registerCode = new RegisterCode(codeWidth,codeHeight,font_size,base_padding_left,
				range_padding_left,base_padding_top,range_padding_top);

		initView();
	}

	private void initView() {
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setCanceledOnTouchOutside(false);
		timer = new Timer();
		// With count still 0, the first tick sends message 3, which cancels this timer and sets
		// the send-code label text, so this run ends after one tick.
		timer.schedule(new MyTimeTask(), 0, 1000);
	}

	@OnClick({ R.id.activity_register_phone_send_code, R.id.activity_register_btn })
	public void controlOnClick(View view) {
		switch (view.getId()) {
			case R.id.activity_register_phone_send_code:
				//获取手机号验证码
				if (TextUtils.isEmpty(mRegisterPhoneEdit.getText().toString())) {
					Toast.makeText(UserRegisterActivity.this, getResources().getString(R.string.phoneNotNull), Toast.LENGTH_SHORT).show();
				} else {
					if (StaticInfos.isMobileNum(mRegisterPhoneEdit.getText().toString())) {
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.registercode_lay,
								(ViewGroup) findViewById(R.id.registercode_lay_dialog));
						final TextView registercodeTxt = (TextView) layout.findViewById(R.id.registercode_txt);
						registercodeImg = (ImageView) layout.findViewById(R.id.registercode_img);
						// Draws the current registerCode, so the image and getCode refer to the
						// same captcha.
						registercodeImg.setImageBitmap(registerCode.createBitmap());

						TextView codeqx = (TextView) layout.findViewById(R.id.register_code_qx);
						TextView codewc = (TextView) layout.findViewById(R.id.register_code_wc);

						//点击切换验证码
						registercodeImg.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Goes through message 5 so the new captcha replaces both
								// registerCode and the shown image together.
								myHandler.sendEmptyMessage(5);
							}
						});

						final Dialog dialog = new AlertDialog.Builder(UserRegisterActivity.this)
								.setView(layout)
								.show();
						WindowManager.LayoutParams params =
								dialog.getWindow().getAttributes();
						// A fixed pixel width, independent of the screen sizes measured in
						// onCreate.
						params.width = 800;
						dialog.getWindow().setAttributes(params);

						//点击完成
						codewc.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String codestr = registercodeTxt.getText().toString();
								// Only a four-character entry is compared; equalsIgnoreCase then
								// accepts, say, "ab3x" against a code of "AB3X".
								if(codestr.length()!=4){
									Toast.makeText(UserRegisterActivity.this, getResources().getString(R.string.codefalse), Toast.LENGTH_SHORT).show();
								}else {
									boolean isCode = codestr.equalsIgnoreCase(registerCode.getCode());
									if (isCode) {
										// Disables the label and starts a fresh timer; the first
										// tick runs at once and lowers count to 59, so the label
										// shows 59s down to 0s, and the tick after that sends
										// message 3.
										count = 60;
										mRegisterSendCodeText.setEnabled(false);
										mRegisterSendCodeText.setBackgroundColor(Color.parseColor("#f1f1f1"));
										timer = new Timer();
										timer.schedule(new MyTimeTask(), 0, 1000);
										dialog.dismiss();
									} else {
										// On a wrong answer the field is cleared and a new captcha
										// is drawn, so the old code can no longer match.
										registercodeTxt.setText("");
										myHandler.sendEmptyMessage(5);
										Toast.makeText(UserRegisterActivity.this, getResources().getString(R.string.codefalse), Toast.LENGTH_SHORT).show();
									}
								}
							}
						});

						//点击取消
						codeqx.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});

						// Runs as soon as the dialog is shown, before the captcha is answered.
						getLoginMsg(mRegisterPhoneEdit.getText().toString());
					} else {
						Toast.makeText(UserRegisterActivity.this, getResources().getString(R.string.pleaseInputTruePhone), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.activity_register_btn:
				//点击注册
				if (StaticInfos.isMobileNum(mRegisterPhoneEdit.getText().toString())){
					if (TextUtils.isEmpty(mRegisterPhoneEdit.getText().toString())) {
						Toast.makeText(UserRegisterActivity.this, getResources().getString(R.string.phoneNotNull), Toast.LENGTH_SHORT).show();
					} else {
						if (TextUtils.isEmpty(mRegisterCodeEdit.getText().toString())) {
							Toast.makeText(UserRegisterActivity.this, getResources().getString(R.string.codeNotNull), Toast.LENGTH_SHORT).show();
						} else {
							mProgressDialog.show();
							mProgressDialog.setMessage("正在注册...");
							Map<String, String> data = new HashMap<>();
							data.put("tel", mRegisterPhoneEdit.getText().toString());
							String pwd =mRegisterCodeEdit.getText().toString();
							// The code field's text is sent under the key "pwd".
							data.put("pwd",pwd);
							String jsonstr= StaticInfos.strToJson(data);
							// The progress dialog stays up until setPOST's callback dismisses it.
							setPOST("http://203.0.113.10:20085/100",jsonstr);
						}

					}
				}else {
					Toast.makeText(UserRegisterActivity.this, getResources().getString(R.string.pleaseInputTruePhone), Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	private void setPOST(String url, String json) {
		System.out.print("json-------------------->");
		OkHttpClient mOkHttpClient = new OkHttpClient();
		// The body carries the JSON string with the media type from StaticInfos.NETJSONFORMAT.
		final okhttp3.RequestBody reqBody = okhttp3.RequestBody.create(StaticInfos.NETJSONFORMAT, json);
		final Request request = new Request.Builder()
				.url(url)
				.post(reqBody)
				.build();
		// enqueue returns at once and both callbacks run on an OkHttp worker thread, so UI work is
		// posted with runOnUiThread.
		mOkHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				System.out.println("onFailure------------------------------------------------>onFailure");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mProgressDialog.dismiss();
						Toast.makeText(UserRegisterActivity.this,"注册失败",Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String resultStr = response.body().string();
				// A res of 1 counts as success; any other value shows the server's msg text.
				final OrderInfoT reTurnInfo = JsonUtil.responseFromJson(resultStr,UserInfo.class);
				System.out.println("用户注册------成功---返回的------------json---->"+resultStr);
				if(reTurnInfo.getRes()==1){
					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							mProgressDialog.setMessage("注册成功");
						}
					});

					try {
						// Waits 1.5 seconds on the callback thread so the success message stays
						// visible before the screen finishes.
						Thread.sleep(1500);
						mProgressDialog.dismiss();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					UserRegisterActivity.this.finish();
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				}else{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mProgressDialog.dismiss();
							Toast.makeText(UserRegisterActivity.this,reTurnInfo.getMsg(),Toast.LENGTH_SHORT).show();
						}
					});
				}
				// Closes the response body after either branch has run.
				response.body().close();
			}
		});
	}

	/**
	 * Reports from a new thread through myHandler: a non-null result goes out as message 1 with
	 * the text in obj, and a null one as message 4.
	 */
	private void getLoginMsg(final String phone) {
		new Thread(new Runnable() {
			@Override
			public void run() {

				String result = "";

				if (result != null) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					myHandler.sendMessage(msg);
				} else {
					myHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	/**
	 * Created on the main thread, so the Timer and worker threads reach the UI through these
	 * codes: 1 and 4 dismiss the progress dialog, 2 shows the countdown, 3 ends it, and 5 redraws
	 * the captcha.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					mProgressDialog.dismiss();
					String result = (String) msg.obj;
					System.out.println("返回值------------------->" + result);
					break;
				case 2:
					mRegisterSendCodeText.setTextColor(Color.parseColor("#a9a9a9"));
					mRegisterSendCodeText.setText(count + "s");
					break;
				case 3:
					timer.cancel();
					mRegisterSendCodeText.setEnabled(true);
					mRegisterSendCodeText.setBackgroundColor(Color.parseColor("#f1f1f1"));
					// Restores the send-code label text and re-enables the label so a new code can
					// be requested.
					mRegisterSendCodeText.setText(getResources().getString(R.string.login_phont_sendcode_label));
					break;
				case 4:
					mProgressDialog.dismiss();
					Toast.makeText(UserRegisterActivity.this, "获取验证码失败,请重试", Toast.LENGTH_SHORT).show();
					break;
				case 5:
					registerCode = new RegisterCode(codeWidth,codeHeight,font_size,base_padding_left,range_padding_left,base_padding_top,range_padding_top);
					registercodeImg.setImageBitmap(registerCode.createBitmap());
					break;
			}
		}
	};


	/**
	 * Runs once a second on the Timer thread; it changes only count and leaves all view work to
	 * the handler.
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer thread so no tick messages reach the handler after the activity is gone.
		timer.cancel();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled here; repeats from a held key fall through to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			return true; // 已处理
		}
		return super.onKeyDown(keyCode, event);
	}
}
