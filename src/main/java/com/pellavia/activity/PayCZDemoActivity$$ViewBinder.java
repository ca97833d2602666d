/*
 * Binds PayCZDemoActivity's amount text into its payCzMoneyTxt field. Clicks on the back view and
 * the pay button go to setClick through debounced listeners. unbind clears the text field and
 * leaves the listeners on the views.
 */
package com.pellavia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class PayCZDemoActivity$$ViewBinder<T extends com.pellavia.activity.PayCZDemoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_cz_money_txt, "field 'payCzMoneyTxt'");
    target.payCzMoneyTxt = finder.castView(view, R.id.pay_cz_money_txt, "field 'payCzMoneyTxt'");
    view = finder.findRequiredView(source, R.id.back, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // Both listeners call the same setClick, which tells back and pay apart by view id.
    view = finder.findRequiredView(source, R.id.pay_cz_zhifu_btn, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.payCzMoneyTxt = null;
  }
}
