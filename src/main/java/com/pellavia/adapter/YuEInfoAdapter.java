package com.pellavia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pellavia.alladapter.UniversalAdapter;
import com.pellavia.alladapter.ViewHolder;
import com.pellavia.bean.YuEInfo;
import com.pellavia.ddcar.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 钱包余额记录的适配器
 * 
 */
public class YuEInfoAdapter extends UniversalAdapter{

	public YuEInfoAdapter(Context context, List mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		
	}
	@Override
	public void convert(ViewHolder helper, Object item) {
		YuEInfo info = (YuEInfo) item;
		TextView payTxt = (TextView) helper
				.getView(R.id.my_yu_e_quzhifu_txt);
		
		int operation = info.getOperation();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		helper.setText(R.id.yue_txt_time, sdf.format(info.getCreatetime()));
		// Every status sets the amount, the name and the cancel text, so a recycled row keeps
		// nothing of the previous item; status 3 and unknown values show no name.
		helper.setText(R.id.yue_txt_money, (operation == 1 ? "+" : "-") + info.getFare());
		switch (info.getStatus()) {
		case 0:
			helper.setText(R.id.yue_txt_name, "申请中...");
			helper.setText(R.id.yu_e_shenqing_txt, "取消");
			if (operation == 1) {
				payTxt.setVisibility(View.VISIBLE);
				helper.setText(R.id.my_yu_e_quzhifu_txt, "去支付");
			} else {
				payTxt.setVisibility(View.GONE);
			}

			break;
		case 1:
			helper.setText(R.id.yue_txt_name, "申请通过");
			helper.setText(R.id.yu_e_shenqing_txt, "");
			payTxt.setVisibility(View.GONE);
			break;
		case 2:
			helper.setText(R.id.yue_txt_name, "打款成功");
			helper.setText(R.id.yu_e_shenqing_txt, "");
			payTxt.setVisibility(View.GONE);
			break;
		case 4:
			helper.setText(R.id.yue_txt_name, "已取消");
			helper.setText(R.id.yu_e_shenqing_txt, "");
			payTxt.setVisibility(View.GONE);
			break;
		default:
			helper.setText(R.id.yue_txt_name, "");
			helper.setText(R.id.yu_e_shenqing_txt, "");
			payTxt.setVisibility(View.GONE);
			break;
		}
		
		// The cancel flag wins over the status branch, because it runs after it and overwrites the
		// same fields.
		if(info.getIsCancel()){
			helper.setText(R.id.yue_txt_name, "已取消");
			helper.setText(R.id.yu_e_shenqing_txt, "");
			payTxt.setVisibility(View.GONE);
		}

	}
	/**
	 * Redraws the rows from their items, so the row for this info shows it as cancelled; it acts
	 * only for status 4.
	 */
	public void updataView(YuEInfo info){
		System.out.println("----------X修改单个 的list  item-------->  updataView");
		
		switch (info.getStatus()) {
		case 4:
			
			notifyDataSetChanged();
			
			break;
		default:
			break;
		}
	}
	
}
