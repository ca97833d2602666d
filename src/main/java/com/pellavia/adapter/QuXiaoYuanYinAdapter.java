/*
 * Binds cancellation reasons to rows, showing each reason's name and ticking its radio button from
 * the item's check flag.
 */
package com.pellavia.adapter;

import android.content.Context;
import android.widget.RadioButton;

import com.pellavia.alladapter.UniversalAdapter;
import com.pellavia.alladapter.ViewHolder;
import com.pellavia.bean.QuXiaoYuanYinInfo;
import com.pellavia.ddcar.R;

import java.util.List;

/**
 * 取消原因的适配器
 * 
 */
public class QuXiaoYuanYinAdapter extends UniversalAdapter {

	public QuXiaoYuanYinAdapter(Context context, List mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder helper, Object items) {
		QuXiaoYuanYinInfo item = (QuXiaoYuanYinInfo) items;
		helper.setText(R.id.quxiao_yuanyin_textView3, item.getQxname());
		
		RadioButton radioButton= (RadioButton) helper.getView(R.id.quxiao_yuanyin_radioButton);
		
		// Both branches set the button, so a recycled row never keeps the tick of the reason it
		// showed before; which reason is ticked lives only in the items.
		if(item.isCheck()){
			radioButton.setChecked(true);
		}else{
			
			radioButton.setChecked(false);
			
		}

	}

}
