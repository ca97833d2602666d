/*
 * Shows message items in rows of the message-item layout without the shared base adapter. getView
 * inflates a row only when no recycled view is offered and keeps the holder in the view's tag. For
 * new and recycled rows alike, the holder looks up its three text views again and fills them with
 * the item's date, title and content.
 */
package com.pellavia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellavia.bean.MyInfoBean;
import com.pellavia.ddcar.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyInfosAdapter extends BaseAdapter {

	private Activity mContext;
	private List<MyInfoBean> mList;
	/**
	 * Holds the holder of the row bound last, and each getView call overwrites it.
	 */
	ViewHold hold = null;

	public MyInfosAdapter(Activity c, List<MyInfoBean> list) {
		mContext = c;
		mList = list;
	}

	@Override
	public int getCount() {

		// A null list counts as empty, so the list view asks for no rows.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList != null ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyInfoBean item = mList.get(position);

		if (convertView == null) {
			hold = new ViewHold();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.my_info_layout_item, null);
			hold.setLay(convertView, item);
			convertView.setTag(hold);

		} else {
			hold = (ViewHold) convertView.getTag();
			hold.setLay(convertView, item);
		}

		return convertView;
	}

	class ViewHold {

		TextView mTime, mName, mInfo;

		public void setLay(View v, MyInfoBean item) {
			mTime = (TextView) v.findViewById(R.id.tab_txt_time);
			mName = (TextView) v.findViewById(R.id.tab_txt_name);
			mInfo = (TextView) v.findViewById(R.id.tab_txt_info);

			SimpleDateFormat adf = new SimpleDateFormat("yyyy-MM-dd");

			mTime.setText(adf.format(item.getCreatetime()));

			mName.setText(item.getTitle());
			mInfo.setText(item.getContext());
		}
	}
}
