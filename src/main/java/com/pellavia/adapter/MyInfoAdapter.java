/*
 * Binds each message item to a row of the given layout, showing its creation time as a
 * year-month-day date, its title and its content, while the base adapter handles row reuse.
 */
package com.pellavia.adapter;

import android.content.Context;

import com.pellavia.alladapter.UniversalAdapter;
import com.pellavia.alladapter.ViewHolder;
import com.pellavia.bean.MyInfoBean;
import com.pellavia.ddcar.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 消息中心的 适配器
 * 
 */
public class MyInfoAdapter extends UniversalAdapter{

	public MyInfoAdapter(Context context, List mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder helper, Object object) {
		MyInfoBean item = (MyInfoBean) object;

		SimpleDateFormat adf = new SimpleDateFormat("yyyy-MM-dd");

		helper.setText(R.id.tab_txt_time, adf.format(item.getCreatetime()));

		helper.setText(R.id.tab_txt_name, item.getTitle());
		
		helper.setText(R.id.tab_txt_info, item.getContext());
	}

}
