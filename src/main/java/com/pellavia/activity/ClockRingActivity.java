/*
 * Shows a full-screen reminder when a booked arrival time comes due. It vibrates, lights the
 * screen, shows the arrival time and gives the remaining time to a countdown view. If the activity
 * is launched while that countdown is already running, it stops the countdown and cancels the
 * pending alarm broadcast instead. One button only closes the screen; the other also cancels the
 * alarm.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.ddcar.R;
import com.pellavia.receivers.AlarmReceiver;
import com.pellavia.utils.ScreenLightUtils;
import com.pellavia.utils.VibratorUtil;
import com.pellavia.view.TimeTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClockRingActivity extends Activity{
	@Bind(R.id.arriveTimeTxt) TextView arriveTimeTxt;

	@Bind(R.id.timeTextView) TimeTextView mTimeText;

	@Bind(R.id.linearLay) RelativeLayout linearLay;

	/**
	 * Arrival time in epoch milliseconds, read from the "time" extra; it is 0 when the extra is
	 * absent.
	 */
	long endTime;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ring_alarm);
		ButterKnife.bind(this);
		// An alpha of 170 out of 255 leaves the overlay background about two thirds opaque.
		linearLay.getBackground().setAlpha(170);
		VibratorUtil.Vibrate(ClockRingActivity.this, 1000);
		ScreenLightUtils.getLight(ClockRingActivity.this);

		endTime = getIntent().getLongExtra("time",0);
		long systemTime = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		arriveTimeTxt.setText("出租车将在"+sdf.format(new Date(endTime))+"准点到达");

		// Splits the remaining milliseconds into fields. For example, 3,725,000 ms gives day 0,
		// hour 1, minute 2 and second 5. Whole days are taken off before the hours are counted but
		// are not passed on, so only hour, minute and second reach the view.
		final long time = endTime - systemTime;
		final long day = time / (1000 * 60 * 60 * 24);
		long hour = (time - (1000 * 60 * 60 * 24) * day)/ (1000 * 60 * 60);
		long minute = (time - (1000 * 60 * 60 * 24) * day - hour * 1000 * 60 * 60 )/ (1000 * 60);
		long second = (time - (1000 * 60 * 60 * 24) * day - hour * 1000 * 60 * 60 - minute * 1000 * 60	)/ (1000);
		long[] hours = {hour,minute,second};

		mTimeText.setHourTimes(hours);

		boolean isRun = mTimeText.isRun();
		if(!isRun){
			mTimeText.run();
		}else{
			System.out.println(" ----------  isRun   :  "+isRun);
			mTimeText.setRun(false);
			// AlarmManager.cancel matches alarms by an equal intent and request code, so this
			// removes any alarm set with an AlarmReceiver intent and request code 0.
			Intent cIntent = new Intent(ClockRingActivity.this,AlarmReceiver.class);

			PendingIntent csender = PendingIntent.getBroadcast(ClockRingActivity.this, 0, cIntent, 0);

			AlarmManager am=(AlarmManager) getSystemService(Context.ALARM_SERVICE);

			am.cancel(csender);
			System.out.println(" ----------预约时间已经到达 ---已经关闭 --提醒  ");
		}

	}
	@OnClick({R.id.cancel_alarm_bt,R.id.close_alarm_bt})
	public void setClick(View v){
		switch (v.getId()){
			case R.id.close_alarm_bt:
				finish();
				break;
			case R.id.cancel_alarm_bt:
				// finish only schedules the close, so the alarm cancel and the toast below still
				// run.
				finish();

				Intent cIntent = new Intent(ClockRingActivity.this,AlarmReceiver.class);

				PendingIntent csender = PendingIntent.getBroadcast(ClockRingActivity.this, 0, cIntent, 0);

				AlarmManager am=(AlarmManager) getSystemService(Context.ALARM_SERVICE);

				am.cancel(csender);
				Toast.makeText(ClockRingActivity.this, "已取消提醒功能", Toast.LENGTH_SHORT).show();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with ScreenLightUtils.getLight in onCreate.
		ScreenLightUtils.releaseLight();
	}


}
