/*
 * Connects the address-management screen to its layout. bind looks up each required view in source
 * and stores it in the matching field of the target. Clicks on the home text, the company text and
 * the back view are routed to the target's setClick. unbind clears the stored fields.
 */
package com.pellavia.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class MyAddressSelector_GLActivity$$ViewBinder<T extends MyAddressSelector_GLActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_address_guanli_jia_txt, "field 'myAddressGuanliJiaTxt' and method 'setClick'");
    target.myAddressGuanliJiaTxt = finder.castView(view, R.id.my_address_guanli_jia_txt, "field 'myAddressGuanliJiaTxt'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one has
    // been handled, so a quick double tap calls setClick once.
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
    // The back view gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  /**
   * Clears only the four view fields; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.myAddressGuanliJiaTxt = null;
    target.myAddressGuanliGongsiTxt = null;
    target.myAddressGuanliShoucangListview = null;
    target.dizhiGuanliErrorTxt = null;
  }
}
