/*
 * Connects MyInfosActivity's view fields to the views in its layout by id, and sends clicks on the
 * three failure texts and the back view to setClick. bind finds each required view in source,
 * casts it to the field's type and stores it on target. unbind later clears the same ten fields so
 * the activity stops holding the views. bind has to run before any of these fields are read, which
 * onCreate does right after setContentView.
 */
package com.pellavia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class MyInfosActivity$$ViewBinder<T extends MyInfosActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails and names the missing item with the quoted description when an id is
   * absent, so every id here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview1, "field 'listview1'");
    target.listview1 = finder.castView(view, R.id.listview1, "field 'listview1'");
    view = finder.findRequiredView(source, R.id.listview2, "field 'listview2'");
    target.listview2 = finder.castView(view, R.id.listview2, "field 'listview2'");
    view = finder.findRequiredView(source, R.id.listview3, "field 'listview3'");
    target.listview3 = finder.castView(view, R.id.listview3, "field 'listview3'");
    view = finder.findRequiredView(source, R.id.main_pull_refresh_view_lay1, "field 'mainPullRefreshViewLay1'");
    target.mainPullRefreshViewLay1 = finder.castView(view, R.id.main_pull_refresh_view_lay1, "field 'mainPullRefreshViewLay1'");
    view = finder.findRequiredView(source, R.id.main_pull_refresh_view_lay2, "field 'mainPullRefreshViewLay2'");
    target.mainPullRefreshViewLay2 = finder.castView(view, R.id.main_pull_refresh_view_lay2, "field 'mainPullRefreshViewLay2'");
    view = finder.findRequiredView(source, R.id.main_pull_refresh_view_lay3, "field 'mainPullRefreshViewLay3'");
    target.mainPullRefreshViewLay3 = finder.castView(view, R.id.main_pull_refresh_view_lay3, "field 'mainPullRefreshViewLay3'");
    view = finder.findRequiredView(source, R.id.tabHost, "field 'tabHost'");
    target.tabHost = finder.castView(view, R.id.tabHost, "field 'tabHost'");
    // The description names both the field and setClick because this one view is stored in a field
    // and also gets the click handler.
    view = finder.findRequiredView(source, R.id.my_infos_lay_1_fail_txt, "field 'myInfosLay1FailTxt' and method 'setClick'");
    target.myInfosLay1FailTxt = finder.castView(view, R.id.my_infos_lay_1_fail_txt, "field 'myInfosLay1FailTxt'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
    // rapid double tap calls setClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_infos_lay_2_fail_txt, "field 'myInfosLay2FailTxt' and method 'setClick'");
    target.myInfosLay2FailTxt = finder.castView(view, R.id.my_infos_lay_2_fail_txt, "field 'myInfosLay2FailTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_infos_lay_3_fail_txt, "field 'myInfosLay3FailTxt' and method 'setClick'");
    target.myInfosLay3FailTxt = finder.castView(view, R.id.my_infos_lay_3_fail_txt, "field 'myInfosLay3FailTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // The back view is bound only for its click and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.back, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.listview1 = null;
    target.listview2 = null;
    target.listview3 = null;
    target.mainPullRefreshViewLay1 = null;
    target.mainPullRefreshViewLay2 = null;
    target.mainPullRefreshViewLay3 = null;
    target.tabHost = null;
    target.myInfosLay1FailTxt = null;
    target.myInfosLay2FailTxt = null;
    target.myInfosLay3FailTxt = null;
  }
}
