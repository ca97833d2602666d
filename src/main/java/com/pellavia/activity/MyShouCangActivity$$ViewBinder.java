/*
 * Connects the favorites screen's back button, list and error text to the activity's fields.
 * Back-button clicks go to setOnClick through a debouncing listener. unbind clears the three
 * fields but leaves the listener on the view.
 */
package com.pellavia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class MyShouCangActivity$$ViewBinder<T extends com.pellavia.activity.MyShouCangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Back is the only view here that is both stored in a field and given a click route.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'setOnClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_shoucang_listview, "field 'myShoucangListview'");
    target.myShoucangListview = finder.castView(view, R.id.my_shoucang_listview, "field 'myShoucangListview'");
    view = finder.findRequiredView(source, R.id.my_shoucang_erroe_txt, "field 'myShoucangErroeTxt'");
    target.myShoucangErroeTxt = finder.castView(view, R.id.my_shoucang_erroe_txt, "field 'myShoucangErroeTxt'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.myShoucangListview = null;
    target.myShoucangErroeTxt = null;
  }
}
