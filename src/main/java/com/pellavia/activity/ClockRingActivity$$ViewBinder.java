/*
 * Connects a ClockRingActivity's layout to the activity. Three views are looked up by id and cast
 * into its fields, and both alarm buttons are routed to its setClick. Every lookup is required, so
 * bind must run after the activity's layout is set, and unbind clears the fields again.
 */
package com.pellavia.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;
import com.pellavia.view.TimeTextView;

public class ClockRingActivity$$ViewBinder<T extends com.pellavia.activity.ClockRingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the layout, so
    // binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.arriveTimeTxt, "field 'arriveTimeTxt'");
    // The cast takes its type from the target field, here a TextView; a view of another type fails
    // the cast with the same description.
    target.arriveTimeTxt = finder.castView(view, R.id.arriveTimeTxt, "field 'arriveTimeTxt'");
    view = finder.findRequiredView(source, R.id.linearLay, "field 'linearLay'");
    target.linearLay = finder.castView(view, R.id.linearLay, "field 'linearLay'");
    view = finder.findRequiredView(source, R.id.timeTextView, "field 'mTimeText'");
    target.mTimeText = finder.castView(view, R.id.timeTextView, "field 'mTimeText'");
    view = finder.findRequiredView(source, R.id.cancel_alarm_bt, "method 'setClick'");
    // The debouncing listener collapses rapid repeat taps, so setClick runs once for a burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_alarm_bt, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setClick(p0);
      }
    });
  }

  /**
   * Only the fields are set to null; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.arriveTimeTxt = null;
    target.linearLay = null;
    target.mTimeText = null;
  }
}
