/*
 * Attaches TaxiMainActivity's splash text and image views to its fields on bind, looking each up
 * by id in source and casting it to the field's type, and clears both fields on unbind.
 */
package com.pellavia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellavia.ddcar.R;

public class TaxiMainActivity$$ViewBinder<T extends com.pellavia.activity.TaxiMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dd_ad_txtview, "field 'ddAdTxtview'");
    target.ddAdTxtview = finder.castView(view, R.id.dd_ad_txtview, "field 'ddAdTxtview'");
    view = finder.findRequiredView(source, R.id.dd_ad_img, "field 'ddAdImg'");
    target.ddAdImg = finder.castView(view, R.id.dd_ad_img, "field 'ddAdImg'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once they are released.
   */
  @Override public void unbind(T target) {
    target.ddAdTxtview = null;
    target.ddAdImg = null;
  }
}
