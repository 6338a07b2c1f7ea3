/*
 * Wires up the header views of MineFragment.ViewHolder. The constructor looks up each view by id
 * in the inflated header and stores it in the holder's fields. It also attaches click listeners to
 * the four tappable layouts, so their taps reach the holder's onClick. Those four views are kept
 * here because unbind must detach their listeners later. unbind reverses the constructor: it
 * clears every holder field and listener, and it may run only once per binding.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.view.MyListView;

public class MineFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. unbind sets it to null, which also marks that the bindings are
   * gone.
   */
  private MineFragment.ViewHolder target;

  /**
   * This field and the three below keep the clickable views so that unbind can remove their
   * listeners. The holder's own fields are already null by then, so they cannot be used for that.
   */
  private View mineLoginLayoutView;

  private View mineGoTaskcenterLayoutView;

  private View singLayoutView;

  private View rechargeLayoutView;

  @UiThread
  public MineFragment$ViewHolder_ViewBinding(final MineFragment.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the id is
    // absent. A header layout missing any of these views therefore fails here at construction, not
    // later with a null.
    view = Utils.findRequiredView(source, R.id.mine_login_LinearLayout, "field 'mine_login_LinearLayout' and method 'onClick'");
    target.mine_login_LinearLayout = Utils.castView(view, R.id.mine_login_LinearLayout, "field 'mine_login_LinearLayout'", LinearLayout.class);
    mineLoginLayoutView = view;
    // All four listeners forward to the same holder onClick, which tells the sources apart by view
    // id. The debouncing wrapper filters rapid repeat clicks before the holder's own 800 ms check
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mine_avatar = Utils.findRequiredViewAsType(source, R.id.mine_avatar, "field 'mine_avatar'", ImageView.class);
    target.mine_vip_status = Utils.findRequiredViewAsType(source, R.id.mine_user_vip_status_image, "field 'mine_vip_status'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_go_taskcenter_layout, "field 'mine_go_taskcenter_layout' and method 'onClick'");
    // This holder field is a plain View, so no cast is needed here, unlike the LinearLayout
    // fields.
    target.mine_go_taskcenter_layout = view;
    mineGoTaskcenterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mine_go_taskcenter_title = Utils.findRequiredViewAsType(source, R.id.mine_go_taskcenter_title, "field 'mine_go_taskcenter_title'", TextView.class);
    target.mine_go_taskcenter_right = Utils.findRequiredViewAsType(source, R.id.mine_go_taskcenter_right, "field 'mine_go_taskcenter_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_sing_layout, "field 'fragment_sing_layout' and method 'onClick'");
    target.fragment_sing_layout = Utils.castView(view, R.id.fragment_sing_layout, "field 'fragment_sing_layout'", LinearLayout.class);
    singLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.fragment_sing_tv = Utils.findRequiredViewAsType(source, R.id.fragment_sing_tv, "field 'fragment_sing_tv'", TextView.class);
    target.item_head_tab_layout = Utils.findRequiredViewAsType(source, R.id.item_head_tab_layout, "field 'item_head_tab_layout'", GridView.class);
    target.mine_login_LinearLayout_layout = Utils.findRequiredView(source, R.id.mine_login_LinearLayout_layout, "field 'mine_login_LinearLayout_layout'");
    view = Utils.findRequiredView(source, R.id.fragment_recharge_layout, "field 'fragment_recharge_layout' and method 'onClick'");
    target.fragment_recharge_layout = Utils.castView(view, R.id.fragment_recharge_layout, "field 'fragment_recharge_layout'", LinearLayout.class);
    rechargeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mine_list = Utils.findRequiredViewAsType(source, R.id.mine_list, "field 'mine_list'", MyListView.class);
    target.fragment_main_head_heigth = Utils.findRequiredView(source, R.id.fragment_main_head_heigth, "field 'fragment_main_head_heigth'");
    // Both views are required, so the list always has two entries in this order: index 0 is the
    // title text and index 1 is the description text. MineFragment indexes them the same way.
    target.mine_user_texts = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.mine_user_title_tv, "field 'mine_user_texts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.mine_user_des_tv, "field 'mine_user_texts'", TextView.class));
    // Same pattern: index 0 is the VIP title text and index 1 is the VIP time text.
    target.fragmentVipTexts = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.fragment_vip_tv, "field 'fragmentVipTexts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.fragment_vip_time_tv, "field 'fragmentVipTexts'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment.ViewHolder target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_login_LinearLayout = null;
    target.mine_avatar = null;
    target.mine_vip_status = null;
    target.mine_go_taskcenter_layout = null;
    target.mine_go_taskcenter_title = null;
    target.mine_go_taskcenter_right = null;
    target.fragment_sing_layout = null;
    target.fragment_sing_tv = null;
    target.item_head_tab_layout = null;
    target.mine_login_LinearLayout_layout = null;
    target.fragment_recharge_layout = null;
    target.mine_list = null;
    target.fragment_main_head_heigth = null;
    target.mine_user_texts = null;
    target.fragmentVipTexts = null;

    // The saved view references are the only handles left once the holder fields are nulled.
    // Removing the listeners drops the views' references to the holder.
    mineLoginLayoutView.setOnClickListener(null);
    mineLoginLayoutView = null;
    mineGoTaskcenterLayoutView.setOnClickListener(null);
    mineGoTaskcenterLayoutView = null;
    singLayoutView.setOnClickListener(null);
    singLayoutView = null;
    rechargeLayoutView.setOnClickListener(null);
    rechargeLayoutView = null;
  }
}
