/*
 * Wires UserRegisterActivity's layout views into its fields and sends taps on both clickable views
 * to the same click handler. bind runs once per inflated layout, and unbind clears the view fields
 * afterwards so the activity keeps no views after teardown.
 */
package com.pellavia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class UserRegisterActivity$$ViewBinder<T extends com.pellavia.activity.UserRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its error if this id is absent from
    // the layout, so a renamed id breaks binding at startup.
    view = finder.findRequiredView(source, R.id.activity_register_phone_edit, "field 'mRegisterPhoneEdit'");
    target.mRegisterPhoneEdit = finder.castView(view, R.id.activity_register_phone_edit, "field 'mRegisterPhoneEdit'");
    view = finder.findRequiredView(source, R.id.activity_register_code_edit, "field 'mRegisterCodeEdit'");
    target.mRegisterCodeEdit = finder.castView(view, R.id.activity_register_code_edit, "field 'mRegisterCodeEdit'");
    view = finder.findRequiredView(source, R.id.activity_register_phone_send_code, "field 'mRegisterSendCodeText' and method 'controlOnClick'");
    target.mRegisterSendCodeText = finder.castView(view, R.id.activity_register_phone_send_code, "field 'mRegisterSendCodeText'");
    // The debouncing listener drops a second tap that arrives before the first is handled, then
    // forwards to controlOnClick, which tells the two views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.controlOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_register_btn, "method 'controlOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.controlOnClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mRegisterPhoneEdit = null;
    target.mRegisterCodeEdit = null;
    target.mRegisterSendCodeText = null;
  }
}
