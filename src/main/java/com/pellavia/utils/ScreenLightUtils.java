package com.pellavia.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * 点亮屏幕
 *
 */
public class ScreenLightUtils {

	static PowerManager pm;
	static PowerManager.WakeLock wl;
	static KeyguardManager.KeyguardLock kl;
	static KeyguardManager km;

	public static void getLight(Context context){
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// Only a screen that is off gets woken and unlocked.
		boolean isLight = pm.isScreenOn();
		System.out.println("-----------ScreenLightUtils-----------屏幕是否亮起---------->"+isLight);
		wakeAndUnlock(isLight,context);
	}
	
	/**
	 * 释放点亮屏幕时拿到的锁: the screen may turn off and the keyguard locks again
	 */
	public static void releaseLight(){
		if(wl!=null && wl.isHeld()){
			wl.release();
		}
		if(kl!=null){
			kl.reenableKeyguard();
		}
		wl=null;
		kl=null;
	}

	private static void wakeAndUnlock(boolean isLight,Context context){
        if(!isLight){
            // the locks of an earlier call are let go before the fields take new ones
            releaseLight();
            //获取电源管理器对象
            pm=(PowerManager) context.getSystemService(Context.POWER_SERVICE);
            //获取PowerManager.WakeLock对象，后面的参数|表示同时传入两个值，最后的是LogCat里用的Tag
            wl= pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP|PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            //点亮屏幕
            wl.acquire();
            //得到键盘锁管理器对象
            km= (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // The wake lock and keyguard lock are kept in static fields until releaseLight, which
            // the ringing screen calls when it is destroyed.
            kl = km.newKeyguardLock("unLock");
            //解锁
            kl.disableKeyguard();
        }else{
        	System.out.println("-----------ScreenLightUtils---------------------> 现在屏幕是亮的");
        }
    }
}
