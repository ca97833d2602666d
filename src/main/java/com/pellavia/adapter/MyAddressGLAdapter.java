package com.pellavia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pellavia.alladapter.UniversalAdapter;
import com.pellavia.alladapter.ViewHolder;
import com.pellavia.bean.MyAddressInfo;
import com.pellavia.ddcar.R;

import java.util.List;

/**
 * Lists addresses; sign 1 hides the delete icon on every row, any other value shows it. A shown
 * icon carries its row's item as tag and calls the delete listener.
 */
public class MyAddressGLAdapter extends UniversalAdapter {
	private int sign = 0;
	private View.OnClickListener deleteListener;

	public MyAddressGLAdapter(Context context, List mDatas, int itemLayoutId,
			int signs) {
		super(context, mDatas, itemLayoutId);
		this.sign = signs;
	}

	@Override
	public void convert(ViewHolder helper, Object item) {
		helper.setText(R.id.dizhi_guanli_txt, ((MyAddressInfo) item).getScname());

		ImageView deleteImg = (ImageView) helper.getView(R.id.dizhi_guanli_img);
		// 删除和不删除
		if (sign == 1) {
			deleteImg.setVisibility(View.GONE);
		} else {
			deleteImg.setVisibility(View.VISIBLE);
			deleteImg.setTag(item);
			deleteImg.setOnClickListener(deleteListener);
		}

	}

	public void setDeleteListener(View.OnClickListener deleteListener) {
		this.deleteListener = deleteListener;
	}
}
