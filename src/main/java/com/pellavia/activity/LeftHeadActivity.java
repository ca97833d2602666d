/*
 * Shows the logged-in user's name and phone and lets each be edited. Tapping a row opens
 * NickNameActivity with a "name" extra of "nickname" or "phone". When that screen returns,
 * onActivityResult copies its "nick" text into the matching field. The user is read once, in
 * onCreate, through TaxiTools.readUserLogin.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.bean.UserInfo;
import com.pellavia.ddcar.R;
import com.pellavia.tools.TaxiTools;

/**
 * 个人信息：姓名和电话，点击后去修改
 */
public class LeftHeadActivity extends Activity {

	@Bind(R.id.left_head_name_txt)
	TextView leftHeadNameTxt;
	@Bind(R.id.left_head_phone_txt)
	TextView leftHeadPhoneTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_left_head);
		ButterKnife.bind(this);

		UserInfo userInfo = TaxiTools.readUserLogin(this);
		leftHeadNameTxt.setText(userInfo.getName());
		leftHeadPhoneTxt.setText(userInfo.getTel());
	}

	@OnClick({ R.id.back, R.id.left_head_name_lay, R.id.left_head_phone_lay })
	public void setClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		case R.id.left_head_name_lay:
			Intent nameIntent = new Intent(this, NickNameActivity.class);
			// The "name" extra tells NickNameActivity which value is being edited, and the request
			// code is 33 for the name and 44 for the phone.
			nameIntent.putExtra("name", "nickname");
			startActivityForResult(nameIntent, 33);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.left_head_phone_lay:
			Intent phoneIntent = new Intent(this, NickNameActivity.class);
			phoneIntent.putExtra("name", "phone");
			startActivityForResult(phoneIntent, 44);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// NickNameActivity: 33 改姓名, 44 改电话, 新的文字在 "nick"
		switch (resultCode) {
		case 33:
			leftHeadNameTxt.setText(data.getStringExtra("nick"));
			break;
		case 44:
			leftHeadPhoneTxt.setText(data.getStringExtra("nick"));
			break;
		}
	}
}
