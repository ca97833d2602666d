/*
 * Connects MyAddressGuanLi_ShouCangActivity to its layout. bind looks up six views by id into the
 * activity's fields and sends clicks on the clear-history text and the back view to the activity's
 * setClick. Every lookup is required, so bind must run after the layout is set. unbind clears the
 * six fields.
 */
package com.pellavia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class MyAddressGuanLi_ShouCangActivity$$ViewBinder<T extends com.pellavia.activity.MyAddressGuanLi_ShouCangActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.dizhi_gunali_shoucang_listView, "field 'dizhiGunaliShoucangListView'");
    target.dizhiGunaliShoucangListView = finder.castView(view, R.id.dizhi_gunali_shoucang_listView, "field 'dizhiGunaliShoucangListView'");
    view = finder.findRequiredView(source, R.id.dizhi_gunali_lishi_jilu_listView, "field 'dizhiGunaliLishiJiluListView'");
    target.dizhiGunaliLishiJiluListView = finder.castView(view, R.id.dizhi_gunali_lishi_jilu_listView, "field 'dizhiGunaliLishiJiluListView'");
    // The clear-history text is both a stored field and a click target.
    view = finder.findRequiredView(source, R.id.dizhi_gunali_lishi_qingchu_jilu, "field 'dizhiGunaliLishiQingchuJilu' and method 'setClick'");
    target.dizhiGunaliLishiQingchuJilu = finder.castView(view, R.id.dizhi_gunali_lishi_qingchu_jilu, "field 'dizhiGunaliLishiQingchuJilu'");
    // A debouncing listener drops a rapid second tap, so one quick double tap does not run
    // setClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dizhi_gunali_lishi_jilu_scrollView_lay, "field 'dizhiGunaliLishiJiluScrollViewLay'");
    target.dizhiGunaliLishiJiluScrollViewLay = finder.castView(view, R.id.dizhi_gunali_lishi_jilu_scrollView_lay, "field 'dizhiGunaliLishiJiluScrollViewLay'");
    view = finder.findRequiredView(source, R.id.dizhi_gunali_add_shoucang_txt, "field 'dizhiGunaliAddShoucangTxt'");
    target.dizhiGunaliAddShoucangTxt = finder.castView(view, R.id.dizhi_gunali_add_shoucang_txt, "field 'dizhiGunaliAddShoucangTxt'");
    view = finder.findRequiredView(source, R.id.dizhi_gunali_lishi_error_txt, "field 'dizhiGunaliLishiErrorTxt'");
    target.dizhiGunaliLishiErrorTxt = finder.castView(view, R.id.dizhi_gunali_lishi_error_txt, "field 'dizhiGunaliLishiErrorTxt'");
    // Back needs only a click listener, so it gets no field and unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.back, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.dizhiGunaliShoucangListView = null;
    target.dizhiGunaliLishiJiluListView = null;
    target.dizhiGunaliLishiQingchuJilu = null;
    target.dizhiGunaliLishiJiluScrollViewLay = null;
    target.dizhiGunaliAddShoucangTxt = null;
    target.dizhiGunaliLishiErrorTxt = null;
  }
}
