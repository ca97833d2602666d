/*
 * Wires MyMoneyYuEActivity's views once its layout is set. bind finds the back button, the
 * pull-to-refresh list and the balance text by id and stores them in the target's fields. It sends
 * clicks on back, withdraw and top-up to the target's setClick through debouncing listeners.
 * unbind only clears the three stored fields and leaves the click listeners on the views.
 */
package com.pellavia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class MyMoneyYuEActivity$$ViewBinder<T extends com.pellavia.activity.MyMoneyYuEActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing from the inflated layout,
    // so every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'setClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yu_e_listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.yu_e_listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.my_money_yu_e_txt, "field 'myMoneyYuETxt'");
    target.myMoneyYuETxt = finder.castView(view, R.id.my_money_yu_e_txt, "field 'myMoneyYuETxt'");
    // The withdraw and top-up views are only clicked, so no field keeps them.
    view = finder.findRequiredView(source, R.id.yu_e_tixian_txt, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yu_e_chongzhi, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.mListView = null;
    target.myMoneyYuETxt = null;
  }
}
