/*
 * Supplies rows for a list view from a list of string-keyed maps and picks the row layout by the
 * tag string given at construction. getView inflates a layout only when no recycled view is
 * offered. The inner holder then finds its text view for the same tag and is stored on the view,
 * and the row text comes from the map's "txt1" entry. Only the "MyMoneyBdzhZfbActivity" tag has a
 * layout, and the holder's switch must list the same tags as getView's.
 */
package com.pellavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellavia.ddcar.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListAdapter extends BaseAdapter {
	private LayoutInflater Inflater;
	private List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();

	private String tag;
	private boolean bj = false;

	public ListAdapter(Context context, List<Map<String, Object>> list,
			String tag) {
		// The caller's list is kept as given, so later changes to it show once the adapter is told
		// its data changed.
		this.mList = list;
		Inflater = LayoutInflater.from(context);
		this.tag = tag;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (tag) {
		case "MyMoneyBdzhZfbActivity": {
			if (convertView == null) {
				convertView = Inflater.inflate(
						R.layout.my_money_bdzh_layout_zfb_xk_item, null);
				ItemHolder i = new ItemHolder();
				i.setView(convertView, this.tag);
				convertView.setTag(i);
			}

			// A recycled view already carries the holder made when it was first inflated, so the
			// view lookup runs once per view.
			ItemHolder holder = (ItemHolder) convertView.getTag();
			@SuppressWarnings("rawtypes")
			Map map = mList.get(position);
			holder.mTripTxt1.setText(map.get("txt1").toString());
			break;
		}
		}
		return convertView;
	}

	class ItemHolder {

		TextView mTripTxt1, mTripTxt2, mTripTxt3, mTripTxt4, mTripTxt5,
				mTripTxt6, mTripTxt7;
		ImageView mImage1, mImage2;

		private void setView(View v, String tag) {
			switch (tag) {
			case "MyMoneyBdzhZfbActivity":
				mTripTxt1 = (TextView) v
						.findViewById(R.id.my_money_bdzh_xk_item);
				break;
			}
		}
	}

	// 编辑模式
	public void setBj(boolean bj) {
		this.bj = bj;
	}

}
