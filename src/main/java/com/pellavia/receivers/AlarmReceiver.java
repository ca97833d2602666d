/*
 * Turns an alarm broadcast into the ringing screen by starting ClockRingActivity and passing the
 * "time" extra on to it.
 */
package com.pellavia.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pellavia.activity.ClockRingActivity;

public class AlarmReceiver extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
			// A missing extra becomes 0 and is forwarded unchanged.
			long time = intent.getLongExtra("time", 0);  
		      
		        Intent myIntent = new Intent();  
		        myIntent.putExtra("time", time);  
		        myIntent.setClass(context, ClockRingActivity.class);  
		        // Needed because the receiver's context is not an activity, and starting an
		        // activity from it without a new task throws.
		        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		        context.startActivity(myIntent);
	}

}
