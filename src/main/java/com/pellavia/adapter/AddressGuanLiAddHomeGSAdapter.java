/*
 * Lists saved addresses for choosing a home or company address. Each row gets the scname of its
 * MyAddressInfo item written into the my_address_item_txt view. UniversalAdapter handles counting,
 * lookup and row reuse.
 */
package com.pellavia.adapter;

import android.content.Context;

import com.pellavia.alladapter.UniversalAdapter;
import com.pellavia.alladapter.ViewHolder;
import com.pellavia.bean.MyAddressInfo;
import com.pellavia.ddcar.R;

import java.util.List;

/**
 * 添加家庭/公司地址时显示收藏地址的适配器
 * 
 */
public class AddressGuanLiAddHomeGSAdapter extends UniversalAdapter {

	public AddressGuanLiAddHomeGSAdapter(Context context, List mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder helper, Object item) {
		// Every item in the list must be a MyAddressInfo, or this cast throws ClassCastException.
		helper.setText(R.id.my_address_item_txt, ((MyAddressInfo) item).getScname());
	}

}
