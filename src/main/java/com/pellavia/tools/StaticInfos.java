/*
 * Static helpers shared by the screens: Gson map-to-JSON, a phone check that delegates to
 * NickNameActivity, a two-decimal price filter, a downsampled resource decode, and two
 * asynchronous JSON POST calls. Both POST helpers use one OkHttpClient and report through
 * ApiOrderInterFace. They pass back the caller's sign so one listener can tell its requests apart.
 * setPOST judges res itself, while setPOSTList hands the parsed list on with its res.
 */
package com.pellavia.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.pellavia.InterFaces.ApiOrderInterFace;
import com.pellavia.activity.NickNameActivity;
import com.pellavia.bean.OrderInfoT;
import com.pellavia.bean.ReOrderList;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class StaticInfos {

	/**
	 * 发送json数据的格式
	 */
	public static final MediaType NETJSONFORMAT = MediaType
			.parse("application/json; charset=utf-8");

	/**
	 * One client serves every request, so all calls share its connection pool and dispatcher
	 * threads.
	 */
	private static OkHttpClient mOkHttpClient = new OkHttpClient();

	/**
	 * 把map转成json字符串
	 * @param map
	 * @return
	 */
	public static String strToJson(Map<String, String> map) {
		return new Gson().toJson(map);
	}

	/**
	 * 验证手机号码, 规则与 NickNameActivity.isMobileNO 相同
	 * @param mobiles
	 * @return
	 */
	public static boolean isMobileNum(String mobiles) {
		return NickNameActivity.isMobileNO(mobiles);
	}

	/**
	 * 金额输入框只保留两位小数
	 * @param editText
	 */
	public static void setPricePoint(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String str = s.toString();
				int point = str.indexOf(".");
				// 小数点后超过两位时截掉多余的
				if (point >= 0 && str.length() - 1 - point > 2) {
					str = str.substring(0, point + 3);
					editText.setText(str);
					editText.setSelection(str.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 按 inSampleSize 缩小读取资源图片
	 * @param context
	 * @param resId
	 * @param inSampleSize
	 * @return
	 */
	public static Bitmap readBitMap(Context context, int resId, int inSampleSize) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// An inSampleSize of 2 decodes at half the width and height, a quarter of the pixels.
		// Values of 1 or less decode at full size.
		opt.inSampleSize = inSampleSize;
		return BitmapFactory.decodeResource(context.getResources(), resId, opt);
	}

	/**
	 * 发送json, 返回单个数据; res 为 1 时回调 success, 否则回调 fail
	 * 回调在子线程中执行
	 */
	public static void setPOST(final ApiOrderInterFace api, String url,
			String json, final int sign, final Class clazz) {
		RequestBody reqBody = RequestBody.create(NETJSONFORMAT, json);
		Request request = new Request.Builder().url(url).post(reqBody).build();
		mOkHttpClient.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				api.fail(sign);
			}

			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				// The body is read on an OkHttp worker thread, so success and fail also run off
				// the main thread. They must post any UI work.
				String returnJson = response.body().string();
				OrderInfoT info;
				try {
					// A body that is not valid JSON leaves info null. It then ends in fail, the
					// same as a network error or any res other than 1.
					info = JsonUtil.responseFromJson(returnJson, clazz);
				} catch (JsonSyntaxException e) {
					info = null;
				}
				if (info != null && info.getRes() == 1) {
					api.success(info.getRetData(), null, sign, info.getRes(),
							info.getMsg());
				} else {
					api.fail(sign);
				}
			}
		});
	}

	/**
	 * 发送json, 返回列表; 整个 ReOrderList 交给 success, res 由调用者判断
	 * 回调在子线程中执行
	 */
	public static void setPOSTList(final ApiOrderInterFace api, String url,
			String json, final int sign, final Class clazz, final Object other) {
		RequestBody reqBody = RequestBody.create(NETJSONFORMAT, json);
		Request request = new Request.Builder().url(url).post(reqBody).build();
		mOkHttpClient.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				api.fail(sign);
			}

			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				String returnJson = response.body().string();
				// No res check is made here: success gets the parsed list together with its res
				// and msg, and the caller decides.
				ReOrderList list = JsonUtil.responseListFromJson(returnJson, clazz);
				api.success(list, other, sign, list.getRes(), list.getMsg());
			}
		});
	}
}
