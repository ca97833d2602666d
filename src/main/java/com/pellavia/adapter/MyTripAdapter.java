/*
 * Binds trip orders to rows, showing the order time, start and end place, a status label and the
 * fare. Status 5 (finished) and 6 (cancelled) share one look: black text, the point3/point4
 * markers, a hidden third marker and the finished background. Any other status gets white text,
 * the point1/point2 markers, a visible third marker and the in-progress background, labelled by
 * order type. Every branch sets each colour, marker and background, so a recycled row keeps
 * nothing from its previous order.
 */
package com.pellavia.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellavia.alladapter.UniversalAdapter;
import com.pellavia.alladapter.ViewHolder;
import com.pellavia.bean.OrderList;
import com.pellavia.ddcar.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyTripAdapter extends UniversalAdapter {
	Context context;

	public MyTripAdapter(Context context, List mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		this.context = context;
	}

	/**
	 * Deprecation warnings are suppressed for getDrawable without a theme and for
	 * setBackgroundDrawable, which every status branch uses.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void convert(final ViewHolder helper, Object object) {
		OrderList item = (OrderList) object;
		TextView mTripTxt1, mTripTxt3, mTripTxt4, mTripTxt5, mTripTxt7;
		mTripTxt1 = (TextView) helper.getView(R.id.my_trip_txt1);
		mTripTxt3 = (TextView) helper.getView(R.id.my_trip_txt3);
		mTripTxt4 = (TextView) helper.getView(R.id.my_trip_txt4);
		mTripTxt5 = (TextView) helper.getView(R.id.my_trip_txt5);
		mTripTxt7 = (TextView) helper.getView(R.id.my_trip_jine);

		final ImageView img_1 = (ImageView) helper
				.getView(R.id.my_trip_info_img1);
		final ImageView img_2 = (ImageView) helper
				.getView(R.id.my_trip_info_img2);
		final ImageView img_3 = (ImageView) helper
				.getView(R.id.my_trip_info_img3);

		final LinearLayout layline1 = (LinearLayout) helper
				.getView(R.id.my_trip_info_line1);

		String endLoc = item.getEndloc();
		
		// The order time is taken as milliseconds since the epoch.
		Date date = new Date(item.getOrdertime());
		// Shows month and day only, e.g. an order time on 3 March at 14:05 shows as "03-03 14:05",
		// with no year.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

		mTripTxt1.setText(sdf.format(date));

		mTripTxt3.setText(item.getStartloc());

		mTripTxt4.setText(endLoc);
		int status = item.getStatus();

		if (status == 5) {
			// 已完成
			mTripTxt5.setText("已完成");
			// Finished and cancelled orders hide the third marker, and the last branch shows it
			// again for a recycled row.
			img_3.setVisibility(View.GONE);
			img_1.setImageResource(R.drawable.point3);
			img_2.setImageResource(R.drawable.point4);
			// 字体颜色
			mTripTxt3.setTextColor(Color.BLACK);
			mTripTxt4.setTextColor(Color.BLACK);
			mTripTxt7.setTextColor(Color.BLACK);
			mTripTxt1.setTextColor(Color.BLACK);

			Resources resources = context.getResources();
			Drawable drawable = resources
					.getDrawable(R.drawable.my_trip_info_wancheng_shape);
			layline1.setBackgroundDrawable(drawable);
		} else if (status == 6) {

			// 已取消
			mTripTxt5.setText("已取消");

			mTripTxt3.setTextColor(Color.BLACK);
			mTripTxt4.setTextColor(Color.BLACK);
			mTripTxt7.setTextColor(Color.BLACK);
			mTripTxt1.setTextColor(Color.BLACK);

			img_3.setVisibility(View.GONE);
			img_1.setImageResource(R.drawable.point3);
			img_2.setImageResource(R.drawable.point4);

			Resources resources = context.getResources();
			Drawable drawable = resources
					.getDrawable(R.drawable.my_trip_info_wancheng_shape);
			layline1.setBackgroundDrawable(drawable);

		} else {
			// Type 3 is labelled as a booking and every other type as in progress, so a status 2
			// order of type 3 shows the booking label.
			int type = item.getType();
			if (type == 3) {
				// 预约
				mTripTxt5.setText("预约中");
			} else {
				// 进行中
				mTripTxt5.setText("进行中");
			}

			mTripTxt3.setTextColor(Color.WHITE);
			mTripTxt4.setTextColor(Color.WHITE);
			mTripTxt7.setTextColor(Color.WHITE);
			mTripTxt1.setTextColor(Color.WHITE);

			img_1.setImageResource(R.drawable.point1);
			img_2.setImageResource(R.drawable.point2);
			img_3.setVisibility(View.VISIBLE);

			Resources resources = context.getResources();
			Drawable drawable = resources
					.getDrawable(R.drawable.my_trip_info_jinxing_shape);
			layline1.setBackgroundDrawable(drawable);

		}

		// The fare follows a yuan sign as the getter's value turned into text, e.g. a fare of 25
		// shows as "¥25".
		mTripTxt7.setText("¥" + item.getFare());
	}
}
