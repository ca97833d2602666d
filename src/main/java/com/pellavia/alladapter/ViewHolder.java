/*
 * Caches the child views of one list row. get inflates a new row and holder when no view is
 * offered for reuse; otherwise it takes the holder back from the recycled view's tag. getView
 * searches the row for each id once and afterwards serves it from a SparseArray.
 */
package com.pellavia.alladapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 通用的 ViewHolder: 一行的控件按 id 缓存, 保存在 convertView 的 tag 中
 */
public class ViewHolder {

	private SparseArray<View> mViews;
	private View mConvertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		this.mViews = new SparseArray<View>();
		// With attachToRoot false, the parent only supplies layout parameters; the ListView adds
		// the returned row itself.
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		// Storing the holder in the tag is what lets get recover it later; a convertView whose tag
		// is not a ViewHolder would fail the cast there.
		mConvertView.setTag(this);
	}

	/**
	 * 拿到一个 ViewHolder 对象, convertView 为空时新建
	 */
	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId);
		}
		return (ViewHolder) convertView.getTag();
	}

	public View getConvertView() {
		return mConvertView;
	}

	/**
	 * 通过控件的 id 获取控件, 没有则加入 mViews
	 */
	public View getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			// An id that is not in the row stores null, which the next get treats as absent, so
			// the search is repeated on every call for that id.
			mViews.put(viewId, view);
		}
		return view;
	}

	/**
	 * 为 TextView 设置字符串
	 */
	public void setText(int viewId, String text) {
		TextView view = (TextView) getView(viewId);
		view.setText(text);
	}
}
