/*
 * Shows the about screen. After inflating the layout and binding the views, it fills the version
 * text with "V" followed by TaxiTools.getVersion. The back view closes the screen with a slide to
 * the right.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.ddcar.R;
import com.pellavia.tools.TaxiTools;

/**
 * 关于我们
 */
public class GuanYuWoMenActivity extends Activity {

	@Bind(R.id.guanyu_version_txt)
	TextView guanyuVersionTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanyu_women);
		// Must run after setContentView, because the views it looks up exist only once the layout
		// is inflated, and before the next line reads the bound field.
		ButterKnife.bind(this);
		guanyuVersionTxt.setText("V" + TaxiTools.getVersion(this));
	}

	@OnClick(R.id.back)
	public void setClick(View v) {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
