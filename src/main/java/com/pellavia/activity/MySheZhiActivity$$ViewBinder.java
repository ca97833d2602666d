/*
 * Connects the settings screen's views to fields of the activity and sends their clicks to its
 * setClick method. bind looks up each view by id in the source through the finder, stores three of
 * them in fields, and gives three of them a debouncing click listener. unbind clears those fields
 * again. A required view that is missing from the layout makes bind fail, so bind must run after
 * the layout is set.
 */
package com.pellavia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class MySheZhiActivity$$ViewBinder<T extends com.pellavia.activity.MySheZhiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_shezhi_version_txt, "field 'myShezhiVersionTxt'");
    target.myShezhiVersionTxt = finder.castView(view, R.id.my_shezhi_version_txt, "field 'myShezhiVersionTxt'");
    view = finder.findRequiredView(source, R.id.my_shezhi_version_line_lay, "field 'myShezhiVersionLineLay'");
    target.myShezhiVersionLineLay = finder.castView(view, R.id.my_shezhi_version_line_lay, "field 'myShezhiVersionLineLay'");
    // The same view is cast into the field and then given the listener, so it both fills a field
    // and reports clicks.
    view = finder.findRequiredView(source, R.id.my_shezhi_help_fankui_line_lay, "field 'myShezhiHelpFankuiLineLay' and method 'setClick'");
    target.myShezhiHelpFankuiLineLay = finder.castView(view, R.id.my_shezhi_help_fankui_line_lay, "field 'myShezhiHelpFankuiLineLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // The back view gets only a click route and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_shezhi_guanyu_womne_line_lay, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.myShezhiVersionTxt = null;
    target.myShezhiVersionLineLay = null;
    target.myShezhiHelpFankuiLineLay = null;
  }
}
