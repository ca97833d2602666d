/*
 * Vibrates the device for the given number of milliseconds, using the vibrator service obtained
 * from the activity.
 */
package com.pellavia.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

/**
 * 手机震动
 *
 */
public class VibratorUtil {

	/**
	 * 震动指定的毫秒数
	 * @param activity
	 * @param milliseconds
	 */
	public static void Vibrate(Activity activity, long milliseconds) {
		Vibrator vib = (Vibrator) activity
				.getSystemService(Service.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}
}
