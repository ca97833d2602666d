/*
 * Base ListView adapter over a raw List. The count, item and id come straight from the list.
 * getView takes a reused or new ViewHolder for the item layout, lets the subclass's convert fill
 * it from the item, and returns the holder's row view.
 */
package com.pellavia.alladapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的适配器: 子类只需实现 convert 给一行赋值
 */
public abstract class UniversalAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The list is held by reference, not copied. After changing it, callers must call
	 * notifyDataSetChanged for the ListView to see the change.
	 */
	private List mDatas;
	private final int mItemLayoutId;

	public UniversalAdapter(Context context, List mDatas, int itemLayoutId) {
		this.mContext = context;
		this.mDatas = mDatas;
		this.mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so an item's id changes when entries are inserted
		// or removed before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
				mItemLayoutId);
		convert(viewHolder, getItem(position));
		return viewHolder.getConvertView();
	}

	public abstract void convert(ViewHolder helper, Object item);
}
