/*
 * Connects MyAddressGuanLiActivity to its layout. bind looks up four views by id, stores them in
 * the activity's fields, and routes clicks on four views to the activity's setClick, which tells
 * them apart by view id. Every lookup is required, so bind must run after the activity's content
 * view is set. unbind clears the stored fields so the activity no longer holds those views.
 */
package com.pellavia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class MyAddressGuanLiActivity$$ViewBinder<T extends com.pellavia.activity.MyAddressGuanLiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field and method in that error message.
    view = finder.findRequiredView(source, R.id.my_address_guanli_jia_txt, "field 'myAddressGuanliJiaTxt' and method 'setClick'");
    target.myAddressGuanliJiaTxt = finder.castView(view, R.id.my_address_guanli_jia_txt, "field 'myAddressGuanliJiaTxt'");
    // Clicks go through a debouncing listener, so a rapid second tap is dropped rather than
    // calling setClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_address_guanli_gongsi_txt, "field 'myAddressGuanliGongsiTxt' and method 'setClick'");
    target.myAddressGuanliGongsiTxt = finder.castView(view, R.id.my_address_guanli_gongsi_txt, "field 'myAddressGuanliGongsiTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_address_guanli_shoucang_listview, "field 'myAddressGuanliShoucangListview'");
    target.myAddressGuanliShoucangListview = finder.castView(view, R.id.my_address_guanli_shoucang_listview, "field 'myAddressGuanliShoucangListview'");
    view = finder.findRequiredView(source, R.id.dizhi_guanli_error_txt, "field 'dizhiGuanliErrorTxt'");
    target.dizhiGuanliErrorTxt = finder.castView(view, R.id.dizhi_guanli_error_txt, "field 'dizhiGuanliErrorTxt'");
    // The back view and the favourites-add image get only a click listener and no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_address_guanli_wode_shoucang_img, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.myAddressGuanliJiaTxt = null;
    target.myAddressGuanliGongsiTxt = null;
    target.myAddressGuanliShoucangListview = null;
    target.dizhiGuanliErrorTxt = null;
  }
}
