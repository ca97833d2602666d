/*
 * Stores objects as Gson JSON strings in a private SharedPreferences file, one key per object.
 * getObject parses a string back into the class it is given.
 */
package com.pellavia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 把对象转成json保存在 SharedPreferences 中
 */
public class SharedPrefrenceUtils {

	private SharedPreferences mSharedPreferences;
	private Gson gson = new Gson();

	public SharedPrefrenceUtils(Context context, String fileName) {
		mSharedPreferences = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
	}

	/**
	 * 保存对象
	 * @param key
	 * @param obj
	 */
	public void setObject(String key, Object obj) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString(key, gson.toJson(obj));
		// commit writes synchronously, so a later read through another instance on the same file
		// sees the value.
		editor.commit();
	}

	/**
	 * 读取对象, 没有保存过时返回 null
	 * @param key
	 * @param clazz
	 * @return
	 */
	public <T> T getObject(String key, Class<T> clazz) {
		String json = mSharedPreferences.getString(key, null);
		if (json == null) {
			return null;
		}
		return gson.fromJson(json, clazz);
	}
}
