/*
 * Shows a splash ad with a countdown, then opens MainActivity and finishes. A repeating one-second
 * timer lowers count and posts message 0, so myHandler redraws the countdown on the UI thread.
 * Meanwhile a one-shot startTimer launches the next screen after count seconds. Tapping the
 * countdown zeroes count and reschedules the launch to run at once.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pellavia.ddcar.MainActivity;
import com.pellavia.ddcar.R;
import com.pellavia.tools.StaticInfos;

import java.util.Timer;
import java.util.TimerTask;

// 闪屏广告页
public class TaxiMainActivity extends Activity {
	private int count = 0;
	private Timer timer = null;
	private Timer startTimer = null;

	private Bitmap leftBitmap = null;

	private Intent intent;

	@Bind(R.id.dd_ad_txtview)
	TextView ddAdTxtview;

	@Bind(R.id.dd_ad_img)
	ImageView ddAdImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dd_car_main);
		ButterKnife.bind(this);

		// With count at 4, the countdown shows 3s, 2s, 1s, 0s and the launch is scheduled 4000 ms
		// out.
		count = 4;
		timer = new Timer();
		timer.schedule(new MyTimeTask(), 0, 1000);
		initView();

		ddAdTxtview.getBackground().setAlpha(100);
		ddAdTxtview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The pending launch is cancelled before initView schedules a new one with zero
				// delay, so it can't run twice.
				count = 0;
				startTimer.cancel();
				initView();
			}
		});

		leftBitmap = StaticInfos.readBitMap(this, R.drawable.ad_launchimage, 2);
		ddAdImg.setImageBitmap(leftBitmap);

	}

	private void initView() {
		intent = new Intent(TaxiMainActivity.this, MainActivity.class);
		startTimer = new Timer();
		TimerTask startTask = new TimerTask() {
			@Override
			public void run() {

				startActivity(intent);
				try {
					Thread.sleep(0);
					finish();
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_left);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		startTimer.schedule(startTask, count * 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
		startTimer.cancel();
		leftBitmap.recycle();
	}

	class MyTimeTask extends TimerTask {
		@Override
		public void run() {
			if (count > 0) {
				count--;
				myHandler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * Created with the activity on the UI thread, so its text updates run there.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				ddAdTxtview.setText(count + "s");
				break;
			}
		}
	};

}
