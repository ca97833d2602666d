/*
 * Wires UserLoginActivity to its login layout. The phone field, code field and send-code label are
 * looked up by id and cast into the activity's fields. The send-code label, login button and
 * register text each get a click listener that calls controlOnClick with the clicked view. The
 * debouncing listener drops a repeat click that arrives before the previous one has been handled.
 * Unbind clears the three fields but leaves the listeners in place.
 */
package com.pellavia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class UserLoginActivity$$ViewBinder<T extends com.pellavia.activity.UserLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_login_phone_edit, "field 'mLoginPhoneEdit'");
    target.mLoginPhoneEdit = finder.castView(view, R.id.activity_login_phone_edit, "field 'mLoginPhoneEdit'");
    view = finder.findRequiredView(source, R.id.activity_login_code_edit, "field 'mLoginCodeEdit'");
    target.mLoginCodeEdit = finder.castView(view, R.id.activity_login_code_edit, "field 'mLoginCodeEdit'");
    view = finder.findRequiredView(source, R.id.activity_login_phone_send_code, "field 'sendCodeText' and method 'controlOnClick'");
    target.sendCodeText = finder.castView(view, R.id.activity_login_phone_send_code, "field 'sendCodeText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.controlOnClick(p0);
      }
    });
    // The login button and register text are needed only as click targets, so no field is assigned
    // for them.
    view = finder.findRequiredView(source, R.id.activity_login_btn, "method 'controlOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.controlOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_register_text, "method 'controlOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.controlOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLoginPhoneEdit = null;
    target.mLoginCodeEdit = null;
    target.sendCodeText = null;
  }
}
