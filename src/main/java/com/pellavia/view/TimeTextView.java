/*
 * Shows a countdown as hours:minutes:seconds and reschedules itself with postDelayed once a second
 * until it reaches zero. Callers set the time, then post or call run to start it. setRun(false)
 * cancels any pending tick.
 */
package com.pellavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时: 每秒减一秒并显示 "还剩 时:分:秒", 到 0 时停止
 */
public class TimeTextView extends TextView implements Runnable {

	private long seconds;// 剩余的秒数
	private boolean run = false;// 是否在倒计时

	public TimeTextView(Context context) {
		super(context);
	}

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置倒计时的时间
	 * @param times {时, 分, 秒}
	 */
	public void setHourTimes(long[] times) {
		seconds = times[0] * 3600 + times[1] * 60 + times[2];
	}

	public boolean isRun() {
		return run;
	}

	public void setRun(boolean run) {
		this.run = run;
		if (!run) {
			removeCallbacks(this);
		}
	}

	@Override
	public void run() {
		// 第一次调用只开始计时, 之后每秒减一秒
		if (run) {
			seconds--;
		} else {
			run = true;
		}
		if (seconds < 0) {
			seconds = 0;
		}
		setText(String.format("还剩 %02d:%02d:%02d", seconds / 3600,
				seconds % 3600 / 60, seconds % 60));
		if (seconds == 0) {
			run = false;
		} else {
			postDelayed(this, 1000);
		}
	}
}
