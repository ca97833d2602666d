/*
 * Wires GuanYuWoMenActivity's views for ButterKnife. bind looks up the version text view and
 * stores it in the target's field. It also attaches a debounced click listener to the back view
 * that calls setClick. unbind clears the stored field.
 */
package com.pellavia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class GuanYuWoMenActivity$$ViewBinder<T extends com.pellavia.activity.GuanYuWoMenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guanyu_version_txt, "field 'guanyuVersionTxt'");
    target.guanyuVersionTxt = finder.castView(view, R.id.guanyu_version_txt, "field 'guanyuVersionTxt'");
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
    // Only the field reference is dropped; the click listener stays attached to the back view.
    target.guanyuVersionTxt = null;
  }
}
