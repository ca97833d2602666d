/*
 * Static helpers built mostly on shared-preference files. "save" keeps a ring of up to ten history
 * paths plus a "point" key naming the next slot to write; writeHistory fills it and readHistory
 * lists it newest first. "home" and "company" hold one string each, and the clean methods empty
 * these files. The class also masks plate numbers, reads the app version, loads the logged-in user
 * and pushes JSON over a socket on a background thread.
 */
package com.pellavia.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pellavia.bean.UserInfo;
import com.pellavia.utils.SharedPrefrenceUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class TaxiTools {
	/**
	 * Number of history slots, path0 to path9, and the modulus for point; readHistory and
	 * writeHistory both rely on it.
	 */
	private static int NCount = 10;

	/**
	 * 截取车牌的方法
	 * @param chepaihao 车牌号码
	 * @return
	 */
	public static String jieQuChePai(String chepaihao){
		// The first character, four stars, then everything from index 4. For example "ABCDEFG"
		// gives "A****EFG". Input shorter than four characters throws.
		String carStr = chepaihao.substring(0, 1) + "****"+ chepaihao.substring(4);
		return carStr;
	}

	/**
	 * 获取软件版本信息的方法
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersion(Context context) {
		// Any failure, such as the package not being found, is printed and returned as an empty
		// string instead of an exception.
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			String version = info.versionName;
			return version;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static List<String> readHistory(Context context) {
		List<String> list = new ArrayList<String>();
		SharedPreferences SAVE = context.getSharedPreferences("save",
				Context.MODE_APPEND);
		// point is the slot the next write will use, so the newest entry sits one before it: point
		// 3 gives (3+9)%10 = 2, and point 0 gives 9.
		int n = (SAVE.getInt("point", 0) + NCount - 1) % NCount;
		int N = NCount;
		String path;
		// Walks back from the slot before point (the newest entry) through all ten slots, wrapping
		// from 0 to 9, so the newest entries come first. Empty slots are skipped.
		for (int ii = 0; ii < N; ii++) {
			path = SAVE.getString("path" + n, null);
			if (path != null) {
				list.add(path);
			}
			if (n > 0)
				n--;
			else {
				// At 0 the decrement gives -1, and adding N before the modulus turns it into 9
				// rather than a negative key.
				n--;
				n = (n + N) % N;
			}
		}
		return list;
	}

	public static void writeHistory(String path, Context context) {
		SharedPreferences SAVE = context.getSharedPreferences("save",
				Context.MODE_APPEND);
		// This write goes into slot point; once all ten slots are filled, that slot holds the
		// oldest entry and is overwritten.
		int n = SAVE.getInt("point", 0);

		List<String> lis = readHistory(context);
		SharedPreferences.Editor editor;
		System.out.println("------------->size=" + lis.size());
		if (lis.size() == 0) {
			editor = SAVE.edit();
			editor.putString("path" + n, path);
			// Advances the ring, so point 9 becomes 0.
			editor.putInt("point", (n + 1) % NCount);
			editor.commit();
		} else {
			// A path already in the ring is not written again and point stays put, so duplicates
			// never take a slot and the existing order is kept.
			if (!lis.contains(path)) {
				editor = SAVE.edit();
				editor.putString("path" + n, path);
				editor.putInt("point", (n + 1) % NCount);
				editor.commit();
			} else {
				System.out.println("------------->已经存在");
			}
		}
	}

	/**
	 * 给home赋值的方法
	 * @param homeStr
	 * @param context
	 */
	public static void writeHome(String homeStr, Context context) {
		SharedPreferences spHome = context.getSharedPreferences("home",
				Context.MODE_APPEND);
		SharedPreferences.Editor homeEditor = spHome.edit();
		// Replaces any earlier home value; readHome gives back this string.
		homeEditor.putString("homedata", homeStr);
		homeEditor.commit();
	}
	/**
	 * 读取家庭地址的使用
	 * @param context
	 * @return
	 */
	public static String readHome(Context context) {
		SharedPreferences sp = context.getSharedPreferences("home",
				Context.MODE_APPEND);
		// An empty string means nothing was written yet or the file was cleared.
		String homeName = sp.getString("homedata", "");
		return homeName;
	}
	
	/**
	 * 给公司地址赋值的方法
	 * @param companyStr
	 * @param context
	 */
	public static void writeCompany(String companyStr, Context context) {
		SharedPreferences spHome = context.getSharedPreferences("company",
				Context.MODE_APPEND);
		SharedPreferences.Editor companyEditor = spHome.edit();
		companyEditor.putString("companydata", companyStr);
		companyEditor.commit();
	}
	/**
	 * 读取公司地址的使用
	 * @param context
	 * @return
	 */
	public static String readCompany(Context context) {
		SharedPreferences sp = context.getSharedPreferences("company",
				Context.MODE_APPEND);
		// Empty when no company was written or after cleanSharedPreferenceData.
		String companyName = sp.getString("companydata", "");
		return companyName;
	}
	/**
	 * 读取当前登录的用户
	 * @param context
	 * @return
	 */
	public static UserInfo readUserLogin(Context context) {
		// Reads the object stored under "user" in "user_xml", a file that neither clean method
		// touches.
		SharedPrefrenceUtils sharedPrefrenceUtils = new SharedPrefrenceUtils(
				context, "user_xml");
		UserInfo userInfos = sharedPrefrenceUtils.getObject("user",
				UserInfo.class);
		return userInfos;
	}
	/**
	 * 清空历史记录
	 * @param context
	 */
	public static void cleanHistory(Context context) {
		SharedPreferences sp = context.getSharedPreferences("save", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Clearing "save" removes point as well, so the next writeHistory starts again at slot 0.
        editor.clear();
        editor.commit();
	}
	/**
	 * 清空Save和home和company中的所有数据
	 */
	public static void cleanSharedPreferenceData(Context context){
		SharedPreferences saveSp = context.getSharedPreferences("save", Context.MODE_PRIVATE);
		SharedPreferences homeSp = context.getSharedPreferences("home", Context.MODE_PRIVATE);
		SharedPreferences companySp = context.getSharedPreferences("company", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor saveEditor = saveSp.edit();
		SharedPreferences.Editor homeEditor = homeSp.edit();
		SharedPreferences.Editor companyEditor = companySp.edit();
		
		saveEditor.clear(); homeEditor.clear(); companyEditor.clear();
		// Each of the three files is committed on its own.
		saveEditor.commit();homeEditor.commit();companyEditor.commit();
	}
	/**
	 * 在后台线程中通过socket发送json数据
	 * @param json
	 */
public static void setPushData(final String json) {
		
		// Starts a new thread for each call, so the caller returns at once and never learns
		// whether the send worked.
		new Thread(new Runnable() {
			public void run() {
				Socket socket = null;
				try {
					// The host comes from the system property ddcar.push.host, with a built-in
					// default, on a fixed port; if connecting fails, socket stays null.
					socket = new Socket(System.getProperty("ddcar.push.host", "192.168.10.15"), 5566);
					//向服务器端写数据
					OutputStream os = socket.getOutputStream();
					// getBytes uses the platform default charset, and the bytes go out raw with no
					// length prefix or terminator.
					os.write(json.getBytes());
					os.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Runs whether or not the write failed, so a connected socket is closed either
				// way.
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}
		}).start();

	}


}
