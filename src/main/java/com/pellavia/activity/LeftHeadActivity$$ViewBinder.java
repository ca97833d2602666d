/*
 * Binds LeftHeadActivity's name and phone text views into its fields. Clicks on three views, the
 * back view, the name row and the phone row, go through debounced listeners to the single setClick
 * method, which tells them apart by view id. unbind clears only the two text fields.
 */
package com.pellavia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class LeftHeadActivity$$ViewBinder<T extends com.pellavia.activity.LeftHeadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_head_name_txt, "field 'leftHeadNameTxt'");
    target.leftHeadNameTxt = finder.castView(view, R.id.left_head_name_txt, "field 'leftHeadNameTxt'");
    view = finder.findRequiredView(source, R.id.left_head_phone_txt, "field 'leftHeadPhoneTxt'");
    target.leftHeadPhoneTxt = finder.castView(view, R.id.left_head_phone_txt, "field 'leftHeadPhoneTxt'");
    view = finder.findRequiredView(source, R.id.back, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // All three listeners share setClick, so a row added here also needs a matching case in
    // LeftHeadActivity.setClick; its switch has no default, so an unmatched click does nothing.
    view = finder.findRequiredView(source, R.id.left_head_name_lay, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_head_phone_lay, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners stay attached to their views; only the two field references are dropped.
    target.leftHeadNameTxt = null;
    target.leftHeadPhoneTxt = null;
  }
}
