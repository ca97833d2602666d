/*
 * Binds the list view with id ddcar_listview to the fragment's ddcarListview field when a view is
 * bound, and sets that field back to null on unbind.
 */
package com.pellavia.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pellavia.ddcar.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AllAddressFragment$$ViewBinder<T extends com.pellavia.fragment.AllAddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming ddcarListview if the layout has no such id, so a
    // renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.ddcar_listview, "field 'ddcarListview'");
    target.ddcarListview = finder.castView(view, R.id.ddcar_listview, "field 'ddcarListview'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference lets the destroyed view be collected while the fragment itself lives
    // on.
    target.ddcarListview = null;
  }
}
