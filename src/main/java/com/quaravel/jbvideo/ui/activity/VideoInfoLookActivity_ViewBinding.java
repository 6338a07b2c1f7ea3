/*
 * Looks up each view once from the given source view, casts it where a type is given, and stores
 * it on VideoInfoLookActivity. It attaches one shared click listener to the views listed in
 * CLICK_IDS. unbind reverses both steps and can run only once. A second call throws
 * IllegalStateException. The constructor must run after the activity's content is in place,
 * because every lookup is required.
 */
package com.quaravel.jbvideo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.view.SizeAnmotionTextview;
import com.quaravel.jbvideo.ui.view.jzvideo.MyJzvdStd;

/**
 * ButterKnife binding for VideoInfoLookActivity: its fields, and the eight clickable views that
 * all go to onViewClicked. The trial back button lives in the player's own overlay layout, which
 * MyJzvdStd inflates as part of the content view. Each lookup throws if its id is missing.
 */
public class VideoInfoLookActivity_ViewBinding implements Unbinder {
  /**
   * Indexes into this array match indexes into clickViews. Adding an id here binds it and also
   * clears it in unbind without other changes. share_l and option_tag are also stored as fields,
   * so those views have both a field and the listener.
   */
  private static final int[] CLICK_IDS = {R.id.item_videoinfo_buttom_down_l, R.id.item_videoinfo_buttom_share_l,
      R.id.item_videoinfo_buttom_add_l, R.id.item_videoinfo_information_jianjie, R.id.item_videoinfo_information_source_layout,
      R.id.item_videoinfo_option_more, R.id.item_videotrytosee_trysee_back_layout, R.id.item_videoinfo_option_tag};

  /**
   * Stays non-null until unbind. unbind then uses null as the marker that bindings are already
   * cleared.
   */
  private VideoInfoLookActivity target;

  /**
   * Holds the clickable views so unbind can detach their listeners. Its size always equals
   * CLICK_IDS.length.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public VideoInfoLookActivity_ViewBinding(VideoInfoLookActivity target) {
    // Searches the whole window decor view, so views from the content layout and the player's
    // inflated overlay are both found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoInfoLookActivity_ViewBinding(final VideoInfoLookActivity target, View source) {
    this.target = target;

    // Each typed lookup finds the id under source and checks the view's class. If the id is
    // missing or the class doesn't match, it throws with the quoted description in the message.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", MyJzvdStd.class);
    target.itemVideoinfoInformationName = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_name, "field 'itemVideoinfoInformationName'", TextView.class);
    target.item_videoinfo_information_name_vip = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_name_vip, "field 'item_videoinfo_information_name_vip'", TextView.class);
    target.itemVideoinfoInformationSourceIcon = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_source_icon, "field 'itemVideoinfoInformationSourceIcon'", ImageView.class);
    target.itemVideoinfoInformationSourceName = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_source_name, "field 'itemVideoinfoInformationSourceName'", TextView.class);
    target.item_videoinfo_information_source_img = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_source_img, "field 'item_videoinfo_information_source_img'", ImageView.class);
    target.itemVideoinfoInformationJianjie = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_jianjie, "field 'itemVideoinfoInformationJianjie'", LinearLayout.class);
    target.item_videoinfo_information_source_layout = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_source_layout, "field 'item_videoinfo_information_source_layout'", LinearLayout.class);
    target.item_videoinfo_information_tag = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_tag, "field 'item_videoinfo_information_tag'", SizeAnmotionTextview.class);
    target.itemVideoinfoButtomDown = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_buttom_down, "field 'itemVideoinfoButtomDown'", ImageView.class);
    target.item_videoinfo_option_tag = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_option_tag, "field 'item_videoinfo_option_tag'", TextView.class);
    target.item_videoinfo_buttom_add_t = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_buttom_add_t, "field 'item_videoinfo_buttom_add_t'", TextView.class);
    target.itemVideoinfoButtomAdd = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_buttom_add, "field 'itemVideoinfoButtomAdd'", ImageView.class);
    target.itemVideoinfoButtomEdit = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_buttom_edit, "field 'itemVideoinfoButtomEdit'", EditText.class);
    target.itemVideoinfoCommentTitle = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_comment_title, "field 'itemVideoinfoCommentTitle'", TextView.class);
    target.itemVideoinfoCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_comment_RecyclerView, "field 'itemVideoinfoCommentRecyclerView'", RecyclerView.class);
    target.listAdViewLayout = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout, "field 'listAdViewLayout'", FrameLayout.class);
    target.listAdViewLayout2 = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout2, "field 'listAdViewLayout2'", FrameLayout.class);
    // These four use the untyped lookup, so no class check is made for them.
    target.item_videoinfo_buttom_share_l = Utils.findRequiredView(source, R.id.item_videoinfo_buttom_share_l, "field 'item_videoinfo_buttom_share_l'");
    target.jz_video_layout = Utils.findRequiredView(source, R.id.jz_video_layout, "field 'jz_video_layout'");
    target.activity_videoinfo_layout = Utils.findRequiredView(source, R.id.activity_videoinfo_layout, "field 'activity_videoinfo_layout'");
    target.item_videoinfo_option_layout = Utils.findRequiredView(source, R.id.item_videoinfo_option_layout, "field 'item_videoinfo_option_layout'");
    target.itemVideoinfoOptionMore = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_option_more, "field 'itemVideoinfoOptionMore'", ImageView.class);
    target.itemVideoinfoGuessLike = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_guess_like, "field 'itemVideoinfoGuessLike'", RecyclerView.class);
    target.itemVideoinfoOption = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_option, "field 'itemVideoinfoOption'", RecyclerView.class);
    target.itemVideoinfoOptionname = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_optionname, "field 'itemVideoinfoOptionname'", TextView.class);

    // One debouncing listener serves every clickable view; onViewClicked tells them apart by id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // The description names the method instead of a field, so a missing id points at the click
      // handler in the error message.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before any work, so a repeated unbind fails at
    // the check rather than partly clearing again.
    VideoInfoLookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not read any of these fields, because each one is null.
    target.jzVideo = null;
    target.itemVideoinfoInformationName = null;
    target.item_videoinfo_information_name_vip = null;
    target.itemVideoinfoInformationSourceIcon = null;
    target.itemVideoinfoInformationSourceName = null;
    target.item_videoinfo_information_source_img = null;
    target.itemVideoinfoInformationJianjie = null;
    target.item_videoinfo_information_source_layout = null;
    target.item_videoinfo_information_tag = null;
    target.itemVideoinfoButtomDown = null;
    target.item_videoinfo_option_tag = null;
    target.item_videoinfo_buttom_add_t = null;
    target.itemVideoinfoButtomAdd = null;
    target.itemVideoinfoButtomEdit = null;
    target.itemVideoinfoCommentTitle = null;
    target.itemVideoinfoCommentRecyclerView = null;
    target.listAdViewLayout = null;
    target.listAdViewLayout2 = null;
    target.item_videoinfo_buttom_share_l = null;
    target.jz_video_layout = null;
    target.activity_videoinfo_layout = null;
    target.item_videoinfo_option_layout = null;
    target.itemVideoinfoOptionMore = null;
    target.itemVideoinfoGuessLike = null;
    target.itemVideoinfoOption = null;
    target.itemVideoinfoOptionname = null;

    // Every slot is non-null here, because the constructor either filled all of them or threw
    // before this object could be used.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
