/*
 * Connects the trip screen's list and failure text to the activity's fields. Clicks on the failure
 * text and on the back view go to setClick through debouncing listeners. unbind clears the two
 * fields, and back has no field.
 */
package com.pellavia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class MyTripActivity$$ViewBinder<T extends com.pellavia.activity.MyTripActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    // The failure text is both a field and a click target: the activity shows it after a failed
    // load, and tapping it retries.
    view = finder.findRequiredView(source, R.id.my_trip_lay_fail_txt, "field 'myTripLayFailTxt' and method 'setClick'");
    target.myTripLayFailTxt = finder.castView(view, R.id.my_trip_lay_fail_txt, "field 'myTripLayFailTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.myTripLayFailTxt = null;
  }
}
