/*
 * Works in two phases joined by the target field. Construction assigns the dialog's view fields
 * from source and attaches one shared debounced listener to the views named in CLICK_IDS, keeping
 * those views in clickViews. unbind first clears target, then nulls the same fields and detaches
 * and forgets those listeners. Because target is null after the first unbind, each binding can be
 * cleared only once.
 */
package com.quaravel.jbvideo.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.view.SizeAnmotionTextview;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;

/**
 * ButterKnife binding for VideoInfoButtomDialog (layout dialog_videoinfo_buttom): its fields, the
 * two download-bar texts as one list, and the three clickable views that go to onViewClicked.
 * The close button is wired by BaseDialog itself. Each lookup throws if its id is missing.
 */
public class VideoInfoButtomDialog_ViewBinding implements Unbinder {
  /**
   * The position of an id here is also its slot in clickViews. Adding a clickable view only needs
   * its id added, since the loops size themselves from this array.
   */
  private static final int[] CLICK_IDS = {R.id.dialog_videoinfo_bottom_look_down_layout,
      R.id.dialog_videoinfo_bottom_down_all, R.id.dialog_videoinfo_buttom_shunxu};

  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private VideoInfoButtomDialog target;

  /**
   * Sized from CLICK_IDS, so both arrays always have the same length.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public VideoInfoButtomDialog_ViewBinding(VideoInfoButtomDialog target) {
    // Searches the dialog window's whole decor view. That only finds views once the dialog's
    // content has been set, so this constructor must run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoInfoButtomDialog_ViewBinding(final VideoInfoButtomDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in its message when the id is
    // absent, and casts the view to the given class.
    target.dialogVideoinfoButtomClose = Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_buttom_close, "field 'dialogVideoinfoButtomClose'", ImageView.class);
    target.dialog_videoinfo_buttom_title = Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_buttom_title, "field 'dialog_videoinfo_buttom_title'", TextView.class);
    target.dialogVideoinfoButtomShunxu = Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_buttom_shunxu, "field 'dialogVideoinfoButtomShunxu'", RelativeLayout.class);
    target.dialogVideoinfoShunxuImg = Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_shunxu_img, "field 'dialogVideoinfoShunxuImg'", ImageView.class);
    target.dialogVideoinfoShunxuTitle = Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_shunxu_title, "field 'dialogVideoinfoShunxuTitle'", TextView.class);
    target.dialogVideoinfoButtomRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_buttom_RecyclerView, "field 'dialogVideoinfoButtomRecyclerView'", SCRecyclerView.class);
    target.dialog_videoinfo_buttom_RecyclerView_actors = Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_buttom_RecyclerView_actors, "field 'dialog_videoinfo_buttom_RecyclerView_actors'", RecyclerView.class);
    target.dialogVideoinfoButtom = Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_bottom_layout, "field 'dialogVideoinfoButtom'", RelativeLayout.class);
    target.dialogVideoinfoButtomDes = Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_buttom_des, "field 'dialogVideoinfoButtomDes'", TextView.class);
    target.dialogVideoinfoButtomDes1 = Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_buttom_des1, "field 'dialogVideoinfoButtomDes1'", TextView.class);
    target.dialog_videoinfo_buttom_des_tag = Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_buttom_des_tag, "field 'dialog_videoinfo_buttom_des_tag'", SizeAnmotionTextview.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_bottom_scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.bottomDownLayout = Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_bottom_down_layout, "field 'bottomDownLayout'", LinearLayout.class);
    target.dialog_videoinfo_bottom_down_all = Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_bottom_down_all, "field 'dialog_videoinfo_bottom_down_all'", TextView.class);
    // These two lookups check only that the view exists, with no type check.
    target.dialog_videoinfo_buttom_down_buy = Utils.findRequiredView(source, R.id.dialog_videoinfo_buttom_down_buy, "field 'dialog_videoinfo_buttom_down_buy'");
    target.dialog_videoinfo_buttom_layout = Utils.findRequiredView(source, R.id.dialog_videoinfo_buttom_layout, "field 'dialog_videoinfo_buttom_layout'");
    // The list keeps this order: look_down_tv is index 0 and down_ram_tv is index 1. Required
    // lookups never give null, so the null filtering leaves both entries.
    target.bottomDownTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_bottom_look_down_tv, "field 'bottomDownTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_bottom_down_ram_tv, "field 'bottomDownTexts'", TextView.class));

    // A single instance serves all three views. ButterKnife's debouncing drops a click that
    // arrives before the re-enable it posts after the previous click, so a double tap calls
    // onViewClicked once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // The "method 'onViewClicked'" text only appears in the exception thrown for a missing view.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first, so a second unbind fails fast instead of nulling fields on
    // a cleared binding.
    VideoInfoButtomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogVideoinfoButtomClose = null;
    target.dialog_videoinfo_buttom_title = null;
    target.dialogVideoinfoButtomShunxu = null;
    target.dialogVideoinfoShunxuImg = null;
    target.dialogVideoinfoShunxuTitle = null;
    target.dialogVideoinfoButtomRecyclerView = null;
    target.dialog_videoinfo_buttom_RecyclerView_actors = null;
    target.dialogVideoinfoButtom = null;
    target.dialogVideoinfoButtomDes = null;
    target.dialogVideoinfoButtomDes1 = null;
    target.dialog_videoinfo_buttom_des_tag = null;
    target.nestedScrollView = null;
    target.bottomDownLayout = null;
    target.dialog_videoinfo_bottom_down_all = null;
    target.dialog_videoinfo_buttom_down_buy = null;
    target.dialog_videoinfo_buttom_layout = null;
    target.bottomDownTexts = null;

    // Each listener is detached before its view reference is dropped, so the views stop calling
    // into the dialog after unbind.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
