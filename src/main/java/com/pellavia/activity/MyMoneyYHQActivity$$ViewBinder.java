/*
 * Connects MyMoneyYHQActivity to its layout. bind looks up the list, the content container and the
 * error text by id and stores each one in the matching field. It then routes clicks on the error
 * text and on the back view to setClick. Every id must exist in the inflated layout, or
 * findRequiredView fails.
 */
package com.pellavia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class MyMoneyYHQActivity$$ViewBinder<T extends MyMoneyYHQActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_money_yhq_weishiyong_listview, "field 'myMoneyYhqWeishiyongListview'");
    target.myMoneyYhqWeishiyongListview = finder.castView(view, R.id.my_money_yhq_weishiyong_listview, "field 'myMoneyYhqWeishiyongListview'");
    view = finder.findRequiredView(source, R.id.my_money_youhuiquan_all_lay, "field 'myMoneyYouhuiquanAllLay'");
    target.myMoneyYouhuiquanAllLay = finder.castView(view, R.id.my_money_youhuiquan_all_lay, "field 'myMoneyYouhuiquanAllLay'");
    // The error text is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.my_money_yhq_error_txt, "field 'myMoneyYhqErrorTxt' and method 'setClick'");
    target.myMoneyYhqErrorTxt = finder.castView(view, R.id.my_money_yhq_error_txt, "field 'myMoneyYhqErrorTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back, "method 'setClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setClick(p0);
        }
      });
  }

  /**
   * Only the three fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.myMoneyYhqWeishiyongListview = null;
    target.myMoneyYouhuiquanAllLay = null;
    target.myMoneyYhqErrorTxt = null;
  }
}
