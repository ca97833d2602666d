/*
 * Connects MyMoneySelcetYHQActivity to its layout. bind looks up the pull-to-refresh list by id
 * and stores it in the activity's field, then routes clicks on the back view to setClick.
 * findRequiredView requires the id to exist in the inflated layout.
 */
package com.pellavia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class MyMoneySelcetYHQActivity$$ViewBinder<T extends MyMoneySelcetYHQActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_money_selector_yhq_weishiyong_listview, "field 'myMoneyYhqWeishiyongListview'");
    target.myMoneyYhqWeishiyongListview = finder.castView(view, R.id.my_money_selector_yhq_weishiyong_listview, "field 'myMoneyYhqWeishiyongListview'");
    view = finder.findRequiredView(source, R.id.back, "method 'setClick'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap on
    // back calls setClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the click listener stays on the back view.
    target.myMoneyYhqWeishiyongListview = null;
  }
}
