/*
 * Shows a top-up amount and pays it. onCreate reads the "money" and "mid" extras and shows the
 * amount after a yuan sign. The pay button passes both values to AliPayStub.pay. On success the
 * screen returns to MyMoneyYuEActivity with "isTopup" set and closes itself; on failure it shows a
 * toast and stays open.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.alipay.AliPayStub;
import com.pellavia.ddcar.R;

/**
 * 充值支付页面
 */
public class PayCZDemoActivity extends Activity {

	@Bind(R.id.pay_cz_money_txt)
	TextView payCzMoneyTxt;

	/**
	 * Kept as the string received in the intent; it is displayed and passed to the payment call
	 * unchanged, with no parsing.
	 */
	private String money;// 充值金额
	private String mid;// 充值记录id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_cz_demo);
		ButterKnife.bind(this);
		money = getIntent().getStringExtra("money");
		mid = getIntent().getStringExtra("mid");
		// If the "money" extra is missing, this shows "¥null", because string concatenation prints
		// a null reference that way.
		payCzMoneyTxt.setText("¥" + money);
	}

	@OnClick({ R.id.back, R.id.pay_cz_zhifu_btn })
	public void setClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		case R.id.pay_cz_zhifu_btn:
			if (AliPayStub.pay(mid, money)) {
				// 回到余额页面，由它的 onNewIntent 重新获取总金额
				Intent intent = new Intent(this, MyMoneyYuEActivity.class);
				intent.putExtra("isTopup", true);
				// If a MyMoneyYuEActivity is already in the task, CLEAR_TOP removes every screen
				// above it and SINGLE_TOP keeps that instance instead of recreating it. If none
				// exists, a new one is started.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			} else {
				Toast.makeText(this, getResources().getString(R.string.zhifuweiwancheng), Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
