/*
 * Binds the messages screen's tab host and three pull-to-refresh lists to the matching fields of
 * the target by view id; unbind sets those four fields back to null.
 */
package com.pellavia.activity;

import android.view.View;
import android.widget.TabHost;

import butterknife.ButterKnife;

import com.pellavia.ddcar.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, so all four ids must exist in the bound
    // view.
    view = finder.findRequiredView(source, R.id.tabHost, "field 'tabHost'");
    target.tabHost = finder.castView(view, R.id.tabHost, "field 'tabHost'");
    view = finder.findRequiredView(source, R.id.listview1, "field 'listview1'");
    target.listview1 = finder.castView(view, R.id.listview1, "field 'listview1'");
    view = finder.findRequiredView(source, R.id.listview2, "field 'listview2'");
    target.listview2 = finder.castView(view, R.id.listview2, "field 'listview2'");
    view = finder.findRequiredView(source, R.id.listview3, "field 'listview3'");
    target.listview3 = finder.castView(view, R.id.listview3, "field 'listview3'");
  }

  @Override public void unbind(T target) {
    target.tabHost = null;
    target.listview1 = null;
    target.listview2 = null;
    target.listview3 = null;
  }
}
