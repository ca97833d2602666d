/*
 * Binds the feedback text field of YongHuFanKuiActivity and sends taps on its back view and submit
 * view to setClick, which branches on the view id. unbind clears only the text field.
 */
package com.pellavia.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class YongHuFanKuiActivity$$ViewBinder<T extends com.pellavia.activity.YongHuFanKuiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.yonghu_fankui_yijian_txt, "field 'yonghuFankuiYijianTxt'");
    target.yonghuFankuiYijianTxt = finder.castView(view, R.id.yonghu_fankui_yijian_txt, "field 'yonghuFankuiYijianTxt'");
    view = finder.findRequiredView(source, R.id.back, "method 'setClick'");
    // Debounced, so a quick second tap is dropped before setClick sees it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yonghu_fankui_niming_tijiao, "method 'setClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.yonghuFankuiYijianTxt = null;
  }
}
