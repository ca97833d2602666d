package com.pellavia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellavia.alladapter.UniversalAdapter;
import com.pellavia.alladapter.ViewHolder;
import com.pellavia.bean.MyMoneyYHQInfo;
import com.pellavia.ddcar.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Coupon list: status 0 hides both stamp images and any other status shows the used stamp, and the
 * end time decides the expired or valid look.
 */
public class MyMoneyYHQAdapter extends UniversalAdapter {
	private int sign = 0;
	private Context context;

	public MyMoneyYHQAdapter(Context context, List mDatas, int itemLayoutId,
			int sign) {
		super(context, mDatas, itemLayoutId);
		this.sign = sign;
		this.context = context;
	}

	@Override
	public void convert(ViewHolder helper, Object items) {
		MyMoneyYHQInfo item = (MyMoneyYHQInfo) items;
		ImageView SYImg = (ImageView) helper.getView(R.id.shiyong_img);
		ImageView GQImg = (ImageView) helper.getView(R.id.guoqi_img);

		// Status 0 hides the used stamp and any other status shows it, so a recycled row keeps
		// nothing of the previous coupon.
		int status = item.getStatus();

		TextView jineTxt = (TextView) helper.getView(R.id.yhq_jine);
		TextView yxqTxt = (TextView) helper.getView(R.id.yhq_yxq);
		TextView tiaojianTxt = (TextView) helper.getView(R.id.my_yhq_tiaojian);
		TextView jineSign = (TextView) helper.getView(R.id.yhq_jine_biaozhi);

		ImageView weishiyongImg = (ImageView) helper
				.getView(R.id.weiguoqi_imageView);
		ImageView guoqiImg = (ImageView) helper.getView(R.id.guoqi_imageView);

		long dqTime = item.getEndtime();

		// Compared with the coupon's end time in epoch milliseconds; an end time equal to now
		// still counts as valid.
		long nowTime = Calendar.getInstance().getTimeInMillis();
		
		// 未使用 和 已经使用
		if (status == 0) {
			SYImg.setVisibility(View.GONE);
			GQImg.setVisibility(View.GONE);
		} else {
			SYImg.setVisibility(View.VISIBLE);
		}
		
		
		// 没过期
		if (dqTime >= nowTime) {
			weishiyongImg.setVisibility(View.VISIBLE);
			guoqiImg.setVisibility(View.GONE);

			GQImg.setVisibility(View.GONE);

			Date date = new Date(dqTime);
			@SuppressLint("SimpleDateFormat")
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			yxqTxt.setText(sdf.format(date));

			// the colours of the item layout, which a recycled expired row had turned grey
			tiaojianTxt.setTextColor(context.getResources().getColor(
					R.color.textdark));
			jineSign.setTextColor(context.getResources().getColor(
					R.color.juhuangse));
			jineTxt
					.setTextColor(context.getResources().getColor(
							R.color.juhuangse));

		} else {
			// 过期
			weishiyongImg.setVisibility(View.GONE);
			guoqiImg.setVisibility(View.VISIBLE);

			GQImg.setVisibility(View.VISIBLE);

			Date date = new Date(dqTime);

			@SuppressLint("SimpleDateFormat")
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			yxqTxt.setText(sdf.format(date));

			// The valid branch sets the item layout's colours back.
			tiaojianTxt.setTextColor(context.getResources().getColor(
					R.color.darkgray));
			jineSign.setTextColor(context.getResources().getColor(
					R.color.darkgray));
			jineTxt
					.setTextColor(context.getResources().getColor(
							R.color.darkgray));
		}

		jineTxt.setText(String.valueOf(item.getMoney()));
		tiaojianTxt.setText(item.getName());
	}

}
