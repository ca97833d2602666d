/*
 * Wires a MainActivity to the views of its inflated layout. bind looks up each required view by
 * resource id in source through the Finder, casts it to the type of the matching target field and
 * stores it there. For clickable ids it also attaches a debouncing click listener, and every one
 * of these listeners forwards to target.toggleMenu with the clicked view, so that view is all
 * toggleMenu has to tell the handlers apart. unbind later clears every field that bind assigned.
 * bind therefore has to run after the layout exists, and target code must not read these fields
 * after unbind.
 */
package com.pellavia.ddcar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by MainActivity so the same binder also serves subclasses; because the fields are
 * written directly from this class, none of them can be private in MainActivity.
 */
public class MainActivity$$ViewBinder<T extends com.pellavia.ddcar.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Works strictly top to bottom; findRequiredView throws when an id is absent from source, so a
   * layout missing any listed id stops binding at that point, leaving earlier fields set and later
   * ones null and later listeners unattached.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; this is harmless because each listener
    // works on the clicked view it is handed (p0), not on this variable.
    View view;
    // The description string only feeds the error raised when the view is missing, naming both the
    // field and the method that needed it so the failing binding can be found.
    view = finder.findRequiredView(source, R.id.left_menu_headimage, "field 'leftMenuHeadimage' and method 'toggleMenu'");
    // castView casts to the declared type of the field being assigned; if the layout puts a view
    // of a different class under this id, it fails with the field description instead of a bare
    // ClassCastException later.
    target.leftMenuHeadimage = finder.castView(view, R.id.left_menu_headimage, "field 'leftMenuHeadimage'");
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances and turns it
    // back on only after the current click has finished on the main thread, so a second tap on
    // this or any other bound view in that window is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in bind so these anonymous listeners can capture it; p0 is the
        // tapped view, and toggleMenu must branch on it (for example on its id).
        target.toggleMenu(p0);
      }
    });
    // Views bound only as fields, like this one, get no listener here; any click behaviour for
    // them has to be set up by MainActivity itself.
    view = finder.findRequiredView(source, R.id.left_menu_headnickname, "field 'leftMenuHeadnickname'");
    target.leftMenuHeadnickname = finder.castView(view, R.id.left_menu_headnickname, "field 'leftMenuHeadnickname'");
    view = finder.findRequiredView(source, R.id.left_menu_headphone, "field 'leftMenuHeadphone'");
    target.leftMenuHeadphone = finder.castView(view, R.id.left_menu_headphone, "field 'leftMenuHeadphone'");
    // The field is named mapView while the id is map; matching is by id alone, so renaming either
    // side means updating this pair of lines together.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'mapImage'");
    target.mapImage = finder.castView(view, R.id.imageView, "field 'mapImage'");
    // home and homeOne (next) are separate views with separate fields, yet a tap on either one
    // ends up in the same toggleMenu call.
    view = finder.findRequiredView(source, R.id.home, "field 'home' and method 'toggleMenu'");
    target.home = finder.castView(view, R.id.home, "field 'home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    // Listener setup here mirrors the block above; only the id and the field differ.
    view = finder.findRequiredView(source, R.id.homeone, "field 'homeOne' and method 'toggleMenu'");
    target.homeOne = finder.castView(view, R.id.homeone, "field 'homeOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dd_menu_scaddress, "field 'ddMenuScaddress'");
    target.ddMenuScaddress = finder.castView(view, R.id.dd_menu_scaddress, "field 'ddMenuScaddress'");
    view = finder.findRequiredView(source, R.id.roundProgressBar2, "field 'roundProgressBar2'");
    target.roundProgressBar2 = finder.castView(view, R.id.roundProgressBar2, "field 'roundProgressBar2'");
    view = finder.findRequiredView(source, R.id.taxi_siji_name, "field 'taxisijiname'");
    target.taxisijiname = finder.castView(view, R.id.taxi_siji_name, "field 'taxisijiname'");
    view = finder.findRequiredView(source, R.id.taxi_siji_chepai, "field 'taxisijichepai'");
    target.taxisijichepai = finder.castView(view, R.id.taxi_siji_chepai, "field 'taxisijichepai'");
    // The id and field are spelled as they stand in the layout and in MainActivity; changing the
    // spelling in one place without the other makes the lookup fail at runtime.
    view = finder.findRequiredView(source, R.id.taxi_touigndu, "field 'taxitouigndu' and method 'toggleMenu'");
    target.taxitouigndu = finder.castView(view, R.id.taxi_touigndu, "field 'taxitouigndu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    // Field plus listener again: both the stored reference and the click handler point at the same
    // view object found once.
    view = finder.findRequiredView(source, R.id.dd_menu_qnaddress, "field 'ddMenuQnaddress' and method 'toggleMenu'");
    target.ddMenuQnaddress = finder.castView(view, R.id.dd_menu_qnaddress, "field 'ddMenuQnaddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dd_menu_hj_yy_line, "field 'ddMenuHjYyLine'");
    target.ddMenuHjYyLine = finder.castView(view, R.id.dd_menu_hj_yy_line, "field 'ddMenuHjYyLine'");
    view = finder.findRequiredView(source, R.id.dd_xzcfsj_txt, "field 'ddXzcfsjTxt'");
    target.ddXzcfsjTxt = finder.castView(view, R.id.dd_xzcfsj_txt, "field 'ddXzcfsjTxt'");
    view = finder.findRequiredView(source, R.id.taxi_set_out_txt, "field 'taxiSetOutTxt'");
    target.taxiSetOutTxt = finder.castView(view, R.id.taxi_set_out_txt, "field 'taxiSetOutTxt'");
    // A text view that is also clickable; its clicks share the debounce flag with every other
    // bound view.
    view = finder.findRequiredView(source, R.id.dd_xzyhq_txt, "field 'ddXzyhqTxt' and method 'toggleMenu'");
    target.ddXzyhqTxt = finder.castView(view, R.id.dd_xzyhq_txt, "field 'ddXzyhqTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hujiao_line_lay, "field 'hujiaoLineLay'");
    target.hujiaoLineLay = finder.castView(view, R.id.hujiao_line_lay, "field 'hujiaoLineLay'");
    view = finder.findRequiredView(source, R.id.dd_line1, "field 'ddLine1'");
    target.ddLine1 = finder.castView(view, R.id.dd_line1, "field 'ddLine1'");
    // The field leftPersonalLay1 is filled from id left_menu_personal; the names do not
    // correspond, so search by id when tracing which view this is.
    view = finder.findRequiredView(source, R.id.left_menu_personal, "field 'leftPersonalLay1'");
    target.leftPersonalLay1 = finder.castView(view, R.id.left_menu_personal, "field 'leftPersonalLay1'");
    view = finder.findRequiredView(source, R.id.main_order_siji_info_lay, "field 'mainOrderSiJiInfoLay'");
    target.mainOrderSiJiInfoLay = finder.castView(view, R.id.main_order_siji_info_lay, "field 'mainOrderSiJiInfoLay'");
    view = finder.findRequiredView(source, R.id.taxi_roundProgressBar, "field 'taxiRoundProgressBar'");
    target.taxiRoundProgressBar = finder.castView(view, R.id.taxi_roundProgressBar, "field 'taxiRoundProgressBar'");
    view = finder.findRequiredView(source, R.id.taxi_chexinxi, "field 'taxiChexinxi'");
    target.taxiChexinxi = finder.castView(view, R.id.taxi_chexinxi, "field 'taxiChexinxi'");
    // taxiTopLay comes from id taxi_top and taxiOrderTopLay (below) from taxi_order_top; they are
    // distinct views despite similar names.
    view = finder.findRequiredView(source, R.id.taxi_top, "field 'taxiTopLay'");
    target.taxiTopLay = finder.castView(view, R.id.taxi_top, "field 'taxiTopLay'");
    view = finder.findRequiredView(source, R.id.taxi_tijiao_order, "field 'taxitijiaodingdan'");
    target.taxitijiaodingdan = finder.castView(view, R.id.taxi_tijiao_order, "field 'taxitijiaodingdan'");
    view = finder.findRequiredView(source, R.id.taxi_order_top, "field 'taxiOrderTopLay'");
    target.taxiOrderTopLay = finder.castView(view, R.id.taxi_order_top, "field 'taxiOrderTopLay'");
    view = finder.findRequiredView(source, R.id.dd_car_count, "field 'ddCarCount'");
    target.ddCarCount = finder.castView(view, R.id.dd_car_count, "field 'ddCarCount'");
    // Clickable menu entry; its field is kept as well so MainActivity can change the view's state
    // outside clicks.
    view = finder.findRequiredView(source, R.id.dd_menu_ddf_jiaoche, "field 'ddMenuDdfJiaoche' and method 'toggleMenu'");
    target.ddMenuDdfJiaoche = finder.castView(view, R.id.dd_menu_ddf_jiaoche, "field 'ddMenuDdfJiaoche'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dd_content_img, "field 'ddContentImg'");
    target.ddContentImg = finder.castView(view, R.id.dd_content_img, "field 'ddContentImg'");
    view = finder.findRequiredView(source, R.id.home_fra_lay, "field 'homeFraLay'");
    target.homeFraLay = finder.castView(view, R.id.home_fra_lay, "field 'homeFraLay'");
    view = finder.findRequiredView(source, R.id.order_txt_count, "field 'orderTxtCount'");
    target.orderTxtCount = finder.castView(view, R.id.order_txt_count, "field 'orderTxtCount'");
    // The click on this view is sent to toggleMenu like all others, with no separate handler
    // method.
    view = finder.findRequiredView(source, R.id.dd_alipay, "field 'ddAlipay' and method 'toggleMenu'");
    target.ddAlipay = finder.castView(view, R.id.dd_alipay, "field 'ddAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_img_head, "field 'leftImgHead'");
    target.leftImgHead = finder.castView(view, R.id.left_img_head, "field 'leftImgHead'");
    // Both container layouts for the pinche choice (this one and mainBupincheFraLay below) take
    // clicks, so a tap anywhere inside either one that no child consumes reaches toggleMenu.
    view = finder.findRequiredView(source, R.id.main_pinche_fra_lay, "field 'mainPincheFraLay' and method 'toggleMenu'");
    target.mainPincheFraLay = finder.castView(view, R.id.main_pinche_fra_lay, "field 'mainPincheFraLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_bupinche_fra_lay, "field 'mainBupincheFraLay' and method 'toggleMenu'");
    target.mainBupincheFraLay = finder.castView(view, R.id.main_bupinche_fra_lay, "field 'mainBupincheFraLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    // The next group pairs pinche and bupinche views one to one (text, money text, image, hint),
    // filled in this order for the two options.
    view = finder.findRequiredView(source, R.id.pinche_txt, "field 'pincheTxt'");
    target.pincheTxt = finder.castView(view, R.id.pinche_txt, "field 'pincheTxt'");
    view = finder.findRequiredView(source, R.id.pinche_money_txt, "field 'pincheMoneyTxt'");
    target.pincheMoneyTxt = finder.castView(view, R.id.pinche_money_txt, "field 'pincheMoneyTxt'");
    view = finder.findRequiredView(source, R.id.pinche_img, "field 'pincheImg'");
    target.pincheImg = finder.castView(view, R.id.pinche_img, "field 'pincheImg'");
    view = finder.findRequiredView(source, R.id.bupinche_txt, "field 'bupincheTxt'");
    target.bupincheTxt = finder.castView(view, R.id.bupinche_txt, "field 'bupincheTxt'");
    view = finder.findRequiredView(source, R.id.bupinche_money_txt, "field 'bupincheMoneyTxt'");
    target.bupincheMoneyTxt = finder.castView(view, R.id.bupinche_money_txt, "field 'bupincheMoneyTxt'");
    view = finder.findRequiredView(source, R.id.bupinche_img, "field 'bupincheImg'");
    target.bupincheImg = finder.castView(view, R.id.bupinche_img, "field 'bupincheImg'");
    view = finder.findRequiredView(source, R.id.pinche_hint_txt, "field 'pincheHintTxt'");
    target.pincheHintTxt = finder.castView(view, R.id.pinche_hint_txt, "field 'pincheHintTxt'");
    view = finder.findRequiredView(source, R.id.bupinche_hint_txt, "field 'bupincheHintTxt'");
    target.bupincheHintTxt = finder.castView(view, R.id.bupinche_hint_txt, "field 'bupincheHintTxt'");
    // Last two field-only bindings; after these, the remaining ids get listeners but no field.
    view = finder.findRequiredView(source, R.id.taxi_siji_car_yanse_pinpai, "field 'taxiSijiCarYansePinpai'");
    target.taxiSijiCarYansePinpai = finder.castView(view, R.id.taxi_siji_car_yanse_pinpai, "field 'taxiSijiCarYansePinpai'");
    view = finder.findRequiredView(source, R.id.taxi_siji_jiedan_sum, "field 'taxiSijiJiedanSum'");
    target.taxiSijiJiedanSum = finder.castView(view, R.id.taxi_siji_jiedan_sum, "field 'taxiSijiJiedanSum'");
    // From here on, views are looked up only to attach a listener; no reference is stored on
    // target, so unbind has nothing to clear for them, and the view is reached only through its
    // listener.
    view = finder.findRequiredView(source, R.id.left_menu_head, "method 'toggleMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    // The description names only the method, since a missing view here breaks just the toggleMenu
    // binding.
    view = finder.findRequiredView(source, R.id.dd_menu_scdz, "method 'toggleMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dd_add_yysj, "method 'toggleMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    // Same pattern: required lookup, then a debounced forward to toggleMenu; a missing id throws
    // before the listener is set.
    view = finder.findRequiredView(source, R.id.qtaxikefu, "method 'toggleMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    // Every listener-only id below behaves identically; toggleMenu alone decides what each tap
    // does, based on the view passed in.
    view = finder.findRequiredView(source, R.id.geren_tuichu_zhanghao, "method 'toggleMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.taxi_dingwei_img, "method 'toggleMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    // Each lookup searches source again from its root, so ids listed here must be unique within
    // the layout for the intended view to be found.
    view = finder.findRequiredView(source, R.id.taxi_xiala_shuang_jiantou_img, "method 'toggleMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_taxi_siji_phone, "method 'toggleMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    // No field is stored for this view either, so MainActivity cannot reach it through this binder
    // other than via the view passed to toggleMenu.
    view = finder.findRequiredView(source, R.id.hujiao_fanhui_img, "method 'toggleMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_menu_xingcheng, "method 'toggleMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    // The left_menu entries (this one and its neighbours) are all listener-only and all route to
    // the same method.
    view = finder.findRequiredView(source, R.id.left_menu_qianbao, "method 'toggleMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_menu_youhuiquan, "method 'toggleMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_menu_xiaoxi, "method 'toggleMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    // Order of these blocks does not matter for behaviour, except that a missing id stops every
    // binding after it.
    view = finder.findRequiredView(source, R.id.left_menu_dizhi, "method 'toggleMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_menu_shezhi, "method 'toggleMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    // The home and company variants of dd_menu_qnaddress are bound separately from the
    // ddMenuQnaddress field above; they have their own ids and listeners.
    view = finder.findRequiredView(source, R.id.dd_menu_qnaddress_home, "method 'toggleMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
    // Final binding; once bind returns without throwing, every listed field is non-null and every
    // listed view has its listener.
    view = finder.findRequiredView(source, R.id.dd_menu_qnaddress_company, "method 'toggleMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu(p0);
      }
    });
  }

  /**
   * Sets to null each field that bind assigned, in the same order; it does not remove the click
   * listeners, which stay on their views and still hold target. Any target code running after this
   * call sees null in these fields.
   */
  @Override public void unbind(T target) {
    // The first field cleared here is also the first one bound above; keep the two lists matched
    // when adding or removing a binding.
    target.leftMenuHeadimage = null;
    target.leftMenuHeadnickname = null;
    target.leftMenuHeadphone = null;
    target.mapView = null;
    target.mapImage = null;
    target.home = null;
    target.homeOne = null;
    target.ddMenuScaddress = null;
    target.roundProgressBar2 = null;
    target.taxisijiname = null;
    target.taxisijichepai = null;
    target.taxitouigndu = null;
    target.ddMenuQnaddress = null;
    target.ddMenuHjYyLine = null;
    target.ddXzcfsjTxt = null;
    target.taxiSetOutTxt = null;
    target.ddXzyhqTxt = null;
    target.hujiaoLineLay = null;
    target.ddLine1 = null;
    target.leftPersonalLay1 = null;
    target.mainOrderSiJiInfoLay = null;
    target.taxiRoundProgressBar = null;
    target.taxiChexinxi = null;
    // Cleared in the same relative position it was bound, between taxiChexinxi and
    // taxitijiaodingdan.
    target.taxiTopLay = null;
    target.taxitijiaodingdan = null;
    target.taxiOrderTopLay = null;
    target.ddCarCount = null;
    target.ddMenuDdfJiaoche = null;
    target.ddContentImg = null;
    target.homeFraLay = null;
    target.orderTxtCount = null;
    target.ddAlipay = null;
    target.leftImgHead = null;
    // Both clickable container fields are cleared here, but their listeners remain attached as
    // noted above.
    target.mainPincheFraLay = null;
    target.mainBupincheFraLay = null;
    target.pincheTxt = null;
    target.pincheMoneyTxt = null;
    target.pincheImg = null;
    target.bupincheTxt = null;
    target.bupincheMoneyTxt = null;
    target.bupincheImg = null;
    target.pincheHintTxt = null;
    target.bupincheHintTxt = null;
    target.taxiSijiCarYansePinpai = null;
    // Last field bound, last cleared; listener-only ids have no counterpart in this list.
    target.taxiSijiJiedanSum = null;
  }
}
