/*
 * Binds the views of a VideoTryToSeeView.ViewHolder from a source view tree. The constructor looks
 * up each required view by resource id and casts it when the holder field has a narrower type. It
 * stores the result in the holder and, for clickable views, installs a debouncing listener that
 * forwards to the holder's onViewClicked. Every view given a listener is also kept in a private
 * field of this class so unbind can detach it later. unbind clears the holder's fields and all
 * listeners, and it can succeed only once.
 */
package com.quaravel.jbvideo.ui.view.jzvideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.view.SizeAnmotionTextview;

public class VideoTryToSeeView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which uses the null as its "already cleared"
   * guard.
   */
  private VideoTryToSeeView.ViewHolder target;

  /**
   * This and the following View fields keep only the views that received a click listener, so
   * unbind can remove the listener again; two of them (back layout and small-ad close) have no
   * holder field at all.
   */
  private View tryseetextView;

  private View tryseeBuyView;

  private View tryseeVipView;

  private View tryseeAgainView;

  private View adSkipView;

  private View noadVipTextView;

  private View noadKonwdetialFullscreenView;

  private View tryseeBackLayoutView;

  private View listAdImgSmallCloseView;

  /**
   * Each lookup throws if the id is absent from source or, for the cast variants, if the view has
   * another type; the quoted description names the field and method in that error.
   */
  @UiThread
  public VideoTryToSeeView$ViewHolder_ViewBinding(final VideoTryToSeeView.ViewHolder target, View source) {
    this.target = target;

    View view;
    // The view is found once and then reused for both the holder field and the listener, so the
    // field and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.item_videotrytosee_tryseetext, "field 'itemVideotrytoseeTryseetext' and method 'onViewClicked'");
    target.itemVideotrytoseeTryseetext = Utils.castView(view, R.id.item_videotrytosee_tryseetext, "field 'itemVideotrytoseeTryseetext'", SizeAnmotionTextview.class);
    tryseetextView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled; onViewClicked adds its own 800 ms guard on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemVideotrytoseeTryseetitle = Utils.findRequiredViewAsType(source, R.id.item_videotrytosee_tryseetitle, "field 'itemVideotrytoseeTryseetitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_videotrytosee_trysee_buy, "field 'itemVideotrytoseeTryseeBuy' and method 'onViewClicked'");
    target.itemVideotrytoseeTryseeBuy = Utils.castView(view, R.id.item_videotrytosee_trysee_buy, "field 'itemVideotrytoseeTryseeBuy'", TextView.class);
    tryseeBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_videotrytosee_trysee_vip, "field 'itemVideotrytoseeTryseeVip' and method 'onViewClicked'");
    target.itemVideotrytoseeTryseeVip = Utils.castView(view, R.id.item_videotrytosee_trysee_vip, "field 'itemVideotrytoseeTryseeVip'", TextView.class);
    tryseeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain View fields need no cast, so the lookup result is assigned directly.
    target.item_videotrytosee_tryseeover = Utils.findRequiredView(source, R.id.item_videotrytosee_tryseeover, "field 'item_videotrytosee_tryseeover'");
    target.item_videotrytosee_trysee_back = Utils.findRequiredView(source, R.id.item_videotrytosee_trysee_back, "field 'item_videotrytosee_trysee_back'");
    view = Utils.findRequiredView(source, R.id.item_videotrytosee_trysee_again, "field 'item_videotrytosee_trysee_again' and method 'onViewClicked'");
    target.item_videotrytosee_trysee_again = view;
    tryseeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.item_videotrytosee_layout = Utils.findRequiredView(source, R.id.item_videotrytosee_layout, "field 'item_videotrytosee_layout'");
    target.item_videotrytosee_layout_layout = Utils.findRequiredView(source, R.id.item_videotrytosee_layout_layout, "field 'item_videotrytosee_layout_layout'");
    // The holder field list_ad_view_layout is bound to the id list_ad_view_layout_big.
    target.list_ad_view_layout = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout_big, "field 'list_ad_view_layout'", FrameLayout.class);
    target.list_ad_view_layout_small = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout_small, "field 'list_ad_view_layout_small'", FrameLayout.class);
    target.item_videoinfo_ad_skip_time = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_ad_skip_time, "field 'item_videoinfo_ad_skip_time'", TextView.class);
    target.item_videoinfo_ad_skip_line = Utils.findRequiredView(source, R.id.item_videoinfo_ad_skip_line, "field 'item_videoinfo_ad_skip_line'");
    target.item_videoinfo_ad_skip_jifen = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_ad_skip_jifen, "field 'item_videoinfo_ad_skip_jifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_videoinfo_ad_skip, "field 'item_videoinfo_ad_skip' and method 'onViewClicked'");
    target.item_videoinfo_ad_skip = view;
    adSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Ids are crossed with names here: the field item_videotrytosee_noad_vip gets the *_layout
    // view, while the clickable item_videotrytosee_noad_vip id goes to the _text field, which is
    // what onViewClicked's case for that id receives.
    target.item_videotrytosee_noad_vip = Utils.findRequiredView(source, R.id.item_videotrytosee_noad_vip_layout, "field 'item_videotrytosee_noad_vip'");
    view = Utils.findRequiredView(source, R.id.item_videotrytosee_noad_vip, "field 'item_videotrytosee_noad_vip_text' and method 'onViewClicked'");
    target.item_videotrytosee_noad_vip_text = view;
    noadVipTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.item_videotrytosee_ad = Utils.findRequiredView(source, R.id.item_videotrytosee_ad, "field 'item_videotrytosee_ad'");
    target.item_videotrytosee_noad_konwdetial = Utils.findRequiredViewAsType(source, R.id.item_videotrytosee_noad_konwdetial, "field 'item_videotrytosee_noad_konwdetial'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_videotrytosee_noad_konwdetial_fullscreen, "field 'item_videotrytosee_noad_konwdetial_fullscreen' and method 'onViewClicked'");
    target.item_videotrytosee_noad_konwdetial_fullscreen = Utils.castView(view, R.id.item_videotrytosee_noad_konwdetial_fullscreen, "field 'item_videotrytosee_noad_konwdetial_fullscreen'", ImageView.class);
    noadKonwdetialFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click; the holder has no field for this view.
    view = Utils.findRequiredView(source, R.id.item_videotrytosee_trysee_back_layout, "method 'onViewClicked'");
    tryseeBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the back layout, this view is kept here only so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.list_ad_view_img_small_claose, "method 'onViewClicked'");
    listAdImgSmallCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads and nulls target first, so a second call throws IllegalStateException instead of
   * clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoTryToSeeView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder fields drops its references to views from the bound layout.
    target.itemVideotrytoseeTryseetext = null;
    target.itemVideotrytoseeTryseetitle = null;
    target.itemVideotrytoseeTryseeBuy = null;
    target.itemVideotrytoseeTryseeVip = null;
    target.item_videotrytosee_tryseeover = null;
    target.item_videotrytosee_trysee_back = null;
    target.item_videotrytosee_trysee_again = null;
    target.item_videotrytosee_layout = null;
    target.item_videotrytosee_layout_layout = null;
    target.list_ad_view_layout = null;
    target.list_ad_view_layout_small = null;
    target.item_videoinfo_ad_skip_time = null;
    target.item_videoinfo_ad_skip_line = null;
    target.item_videoinfo_ad_skip_jifen = null;
    target.item_videoinfo_ad_skip = null;
    target.item_videotrytosee_noad_vip = null;
    target.item_videotrytosee_noad_vip_text = null;
    target.item_videotrytosee_ad = null;
    target.item_videotrytosee_noad_konwdetial = null;
    target.item_videotrytosee_noad_konwdetial_fullscreen = null;

    // The anonymous listeners capture target, so they are removed before the fields are nulled;
    // afterwards taps on these views do nothing.
    tryseetextView.setOnClickListener(null);
    tryseetextView = null;
    tryseeBuyView.setOnClickListener(null);
    tryseeBuyView = null;
    tryseeVipView.setOnClickListener(null);
    tryseeVipView = null;
    tryseeAgainView.setOnClickListener(null);
    tryseeAgainView = null;
    adSkipView.setOnClickListener(null);
    adSkipView = null;
    noadVipTextView.setOnClickListener(null);
    noadVipTextView = null;
    noadKonwdetialFullscreenView.setOnClickListener(null);
    noadKonwdetialFullscreenView = null;
    tryseeBackLayoutView.setOnClickListener(null);
    tryseeBackLayoutView = null;
    listAdImgSmallCloseView.setOnClickListener(null);
    listAdImgSmallCloseView = null;
  }
}
