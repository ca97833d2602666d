/*
 * Binds the edit screen's input field and routes both the back control and the confirm control to
 * the activity's setClick, which tells them apart by id. unbind clears only the input field,
 * because the two controls are never stored.
 */
package com.pellavia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class NickNameActivity$$ViewBinder<T extends NickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This id must exist in the layout; otherwise findRequiredView reports the quoted field name.
    view = finder.findRequiredView(source, R.id.xie_nickname, "field 'mNickname'");
    target.mNickname = finder.castView(view, R.id.xie_nickname, "field 'mNickname'");
    view = finder.findRequiredView(source, R.id.back, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xie_nickname_quxiao, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mNickname = null;
  }
}
