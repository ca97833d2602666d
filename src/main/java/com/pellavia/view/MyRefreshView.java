/*
 * Turns a drag past the top or bottom of a child list into a refresh callback.
 * onInterceptTouchEvent records the down point. Once a drag passes the touch slop while the list
 * sits at the matching edge, it takes the gesture over. onTouchEvent then measures the total drag
 * on release and fires the header or footer listener if the drag reached REFRESH_DISTANCE.
 * mRefreshing blocks new pulls until the owner calls the matching complete method.
 */
package com.pellavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;

/**
 * 下拉刷新, 上拉加载: 子控件中的列表在顶部时下拉超过 60px 回调 onHeaderRefresh,
 * 在底部时上拉超过 60px 回调 onFooterRefresh
 */
public class MyRefreshView extends LinearLayout {

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;
	/**
	 * 触发刷新需要拖动的距离
	 */
	private static final int REFRESH_DISTANCE = 60;

	/**
	 * Holds the last AdapterView among the direct children, found after inflation. Without one, no
	 * pull is ever detected.
	 */
	private AdapterView<?> mAdapterView;
	private int mTouchSlop;
	private float mDownY;
	private int mPullState = PULL_NONE;
	private boolean mRefreshing = false;

	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public MyRefreshView(Context context) {
		super(context);
		init();
	}

	public MyRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			if (view instanceof AdapterView<?>) {
				mAdapterView = (AdapterView<?>) view;
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mPullState = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			// 列表到顶或到底时由自己接管拖动
			return checkPull(ev.getY() - mDownY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dy = event.getY() - mDownY;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getY();
			mPullState = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves can reach here without passing interception, so the pull check is also tried
			// here.
			if (mPullState == PULL_NONE) {
				checkPull(dy);
			}
			break;
		case MotionEvent.ACTION_UP:
			// The distance is measured from the down point. A 70 px drag down from the list top
			// fires the header listener, while a 50 px drag only resets. A listener is non-null
			// here, because checkPull sets a pull state only when that listener exists.
			if (mPullState == PULL_DOWN && dy >= REFRESH_DISTANCE) {
				mRefreshing = true;
				mOnHeaderRefreshListener.onHeaderRefresh(this);
			} else if (mPullState == PULL_UP && -dy >= REFRESH_DISTANCE) {
				mRefreshing = true;
				mOnFooterRefreshListener.onFooterRefresh(this);
			}
			mPullState = PULL_NONE;
			break;
		case MotionEvent.ACTION_CANCEL:
			mPullState = PULL_NONE;
			break;
		}
		return true;
	}

	/**
	 * 判断这次拖动是不是下拉刷新或上拉加载
	 */
	private boolean checkPull(float dy) {
		// Moves smaller than the system touch slop stay with the list, so taps and short scrolls
		// are not taken over.
		if (mRefreshing || mAdapterView == null || Math.abs(dy) < mTouchSlop) {
			return false;
		}
		if (dy > 0 && mOnHeaderRefreshListener != null && isListTop()) {
			mPullState = PULL_DOWN;
			return true;
		}
		if (dy < 0 && mOnFooterRefreshListener != null && isListBottom()) {
			mPullState = PULL_UP;
			return true;
		}
		return false;
	}

	private boolean isListTop() {
		View first = mAdapterView.getChildAt(0);
		// An empty list counts as both top and bottom, so either pull can start on it.
		if (first == null) {
			return true;
		}
		return mAdapterView.getFirstVisiblePosition() == 0
				&& first.getTop() >= mAdapterView.getPaddingTop();
	}

	private boolean isListBottom() {
		View last = mAdapterView.getChildAt(mAdapterView.getChildCount() - 1);
		if (last == null) {
			return true;
		}
		// Bottom means the adapter's last item is visible and its view ends within the bottom
		// padding.
		return mAdapterView.getLastVisiblePosition() == mAdapterView.getCount() - 1
				&& last.getBottom() <= mAdapterView.getHeight()
						- mAdapterView.getPaddingBottom();
	}

	/**
	 * 下拉刷新结束
	 */
	public void onHeaderRefreshComplete() {
		// Must be called when the listener's work ends; until then checkPull refuses every pull.
		mRefreshing = false;
	}

	/**
	 * 上拉加载结束
	 */
	public void onFooterRefreshComplete() {
		mRefreshing = false;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(MyRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(MyRefreshView view);
	}
}
