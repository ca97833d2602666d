package com.pellavia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import com.pellavia.alladapter.UniversalAdapter;
import com.pellavia.alladapter.ViewHolder;
import com.pellavia.bean.MyAddressSelectBean;
import com.pellavia.db.DBManager;
import com.pellavia.ddcar.R;

import java.util.List;

/**
 * 选择添加常用地址 的适配器
 * 
 */
public class MyAddressSelectAdapter extends UniversalAdapter {

	private int sign;
	private DBManager dbManager;

	private Context mContext;

	public MyAddressSelectAdapter(Context context, List mDatas,
			int itemLayout, int signs) {

		super(context, mDatas, itemLayout);
		mContext = context;
		this.sign = signs;
		dbManager = new DBManager(context);
	}

	@Override
	public void convert(final ViewHolder helper, Object object) {

		final MyAddressSelectBean item = (MyAddressSelectBean) object;

		helper.setText(R.id.select_txt_name, item.getTitle());

		helper.setText(R.id.select_txt_info, item.getContext());
		final Button shoucangBtn = (Button) helper
				.getView(R.id.jiaru_shoucang_button);
		// Only sign 3 offers the favourite button; every other value hides it so recycled rows do
		// not show it.
		if (sign == 3) {
			shoucangBtn.setVisibility(View.VISIBLE);
			// a reused row loses the grey of an item favourited before; the listener below makes
			// it clickable again
			shoucangBtn.setBackgroundResource(R.drawable.orange_button_selector);
			// A new listener replaces the old one on each bind, so the click always saves the item
			// now shown.
			shoucangBtn.setOnClickListener(new View.OnClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {

					dbManager.insertShouCangInfo(item.getTitle());

					// Disables the button after saving so a second tap does not insert the same
					// title again; binding the row to another item resets it.
					shoucangBtn.setClickable(false);
					// API 16 added setBackground; older versions fall back to a plain grey colour.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						shoucangBtn.setBackground(mContext.getResources().getDrawable(R.drawable.main_jinzhi_hujiao_bg_circle));
					} else {
						shoucangBtn.setBackgroundColor(Color.GRAY);
					}
				}
			});
		} else {
			shoucangBtn.setVisibility(View.GONE);
		}

	}

}
