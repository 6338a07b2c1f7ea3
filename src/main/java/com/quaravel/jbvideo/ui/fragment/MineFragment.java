/*
 * Builds the "mine" screen as a recycler view whose only visible content is a header. The header
 * holds the user card, VIP texts, a task-center banner, a tab grid and a list of menu rows.
 * initView inflates that header, binds it through ViewHolder, and attaches a list adapter and a
 * tab adapter that share this fragment's lists. initData sends the "/user/center" request;
 * initInfo parses a reply, rewrites those shared lists in place and tells the adapters to redraw.
 * Row, tab and header taps all share lastClickTime, so any accepted tap blocks every other one for
 * 800 ms.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseFragment;
import com.quaravel.jbvideo.base.BaseRecAdapter;
import com.quaravel.jbvideo.base.BaseRecViewHolder;
import com.quaravel.jbvideo.eventbus.RefreshMine;
import com.quaravel.jbvideo.model.AppIntent;
import com.quaravel.jbvideo.model.MineModel;
import com.quaravel.jbvideo.model.TaskCenterListBean;
import com.quaravel.jbvideo.model.UserInfoItem;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.activity.PublicActivity;
import com.quaravel.jbvideo.ui.activity.RechargeActivity;
import com.quaravel.jbvideo.ui.activity.UserInfoActivity;
import com.quaravel.jbvideo.ui.adapter.MineListAdapter;
import com.quaravel.jbvideo.ui.adapter.MineTabAdapter;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.LoginUtils;
import com.quaravel.jbvideo.ui.utils.MyGlide;
import com.quaravel.jbvideo.ui.view.MyListView;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;
import com.quaravel.jbvideo.utils.LanguageUtil;
import com.quaravel.jbvideo.utils.ScreenSizeUtils;
import com.quaravel.jbvideo.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    @BindView(R.id.public_recycleview)
    SCRecyclerView public_recycleview;
    /**
     * Holds the last parsed user-center reply; it stays null until a non-empty result is handled.
     */
    private UserInfoItem userInfoItem;
    /**
     * Holds rows built locally by MineModel.addMineLocalList. They always end the shown list, and
     * the first one carries the top-divider flag.
     */
    private List<MineModel> mineModelsLocal;
    /**
     * Holds the rows shown by mineListAdapter. The adapter holds this same list instance, so
     * initInfo refills it in place rather than replacing it.
     */
    private List<MineModel> mineModels;
    /**
     * Holds the tab entries; it is shared with mineTabAdapter and read by position in the tab
     * click handler.
     */
    private List<AppIntent> tab_bar;
    private MineListAdapter mineListAdapter;
    private MineTabAdapter mineTabAdapter;
    private String token = "";

    /**
     * Allocates tab_bar, so it must run before the tab adapter is built in initView. The returned
     * list is the live instance handed to the list adapter.
     */
    private List<MineModel> getMineModelList() {
        mineModelsLocal = new ArrayList<>();
        mineModels = new ArrayList<>();
        tab_bar = new ArrayList<>();
        MineModel.addMineLocalList(context, mineModelsLocal);
        this.mineModels.clear();
        this.mineModels.addAll(mineModelsLocal);
        return this.mineModels;
    }

    private void initListener() {

        // Rows are looked up in mineModels by clicked position, which matches the adapter because
        // both read the same list.
        viewHolder.mine_list.setOnItemClickListener((adapterView, view, i, l) -> {
            long now = System.currentTimeMillis();
            // A tap within 800 ms of the last accepted tap is dropped without updating the time.
            // With lastClickTime 1000, a tap at 1700 is ignored (700 ≤ 800) and a tap at 1900 is
            // accepted (900).
            if ((now - this.lastClickTime) <= 800L) {
                return;
            }
            this.lastClickTime = now;
            MineModel mineModel = mineModels.get(i);
            // Rows flagged needLogin continue only when LoginUtils.goToLogin returns true; other
            // rows go straight on.
            if (!mineModel.needLogin || LoginUtils.goToLogin(context)) {
                // Local rows with an intent open it directly. Server task rows are marked online
                // in initInfo, so they fall to the action branch and run through
                // TaskCenterListBean.
                if (!mineModel.isonLine && mineModels.get(i).intent != null) {
                    startActivity(mineModels.get(i).intent);
                } else if (mineModel.action != null) {
                    new TaskCenterListBean(mineModel.action).taskCenter(context);
                }
            }
        });
    }

    @Override
    public int initContentView() {
        isLoadOnce = true;
        return R.layout.public_recycleview;
    }

    @Override
    public void initData() {

        readerParams = new ReaderParams(context);
        httpUtils = HttpUtils.getInstance(context);
        // The reply is handled through callback. refreshData re-runs this same request to reload
        // the screen.
        httpUtils.sendRequestRequestParams("/user/center", readerParams.generateParamsJson(), true, callback);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initInfo(String result) {
        // An empty result leaves the header and both lists as they were.
        if (!TextUtils.isEmpty(result)) {
            userInfoItem = gson.fromJson(result, UserInfoItem.class);
            // The list is rebuilt as the advert row, then the server task rows, then the local
            // rows. For example, an advert, two tasks and five local entries give eight rows, with
            // the advert at position 0.
            mineModels.clear();
            // Server task rows are forced online and login-only, which sends their clicks to the
            // action branch in initListener.
            if (userInfoItem.task_center != null && userInfoItem.task_center.list != null && !userInfoItem.task_center.list.isEmpty()) {
                for (MineModel item : userInfoItem.task_center.list) {
                    item.isonLine = true;
                    item.needLogin = true;
                }
            }
            if (userInfoItem.advert != null && userInfoItem.advert.ad_type != 0) {//顶部有广告就把 顶部的线去掉
                // Relies on the local list holding at least one entry.
                mineModelsLocal.get(0).isTopLine = false;
                mineModels.add(new MineModel(userInfoItem.advert));
            } else {
                mineModelsLocal.get(0).isTopLine = true;
            }
            // The banner is shown only when both title and desc are non-empty; otherwise it is
            // hidden.
            if (userInfoItem.task_center != null && !TextUtils.isEmpty(userInfoItem.task_center.title) && !TextUtils.isEmpty(userInfoItem.task_center.desc)) {
                viewHolder.mine_go_taskcenter_layout.setVisibility(View.VISIBLE);
                viewHolder.mine_go_taskcenter_title.setText(userInfoItem.task_center.title);
                viewHolder.mine_go_taskcenter_right.setText(userInfoItem.task_center.desc);
            } else {
                viewHolder.mine_go_taskcenter_layout.setVisibility(View.GONE);
            }
            if (userInfoItem.vip_info != null) {
                // Without vip_info, both VIP texts keep whatever they showed before.
                viewHolder.fragmentVipTexts.get(0).setText(userInfoItem.vip_info.title);
                viewHolder.fragmentVipTexts.get(1).setText(userInfoItem.vip_info.desc);
            }
            if (userInfoItem.task_center != null && userInfoItem.task_center.list != null)
                mineModels.addAll(userInfoItem.task_center.list);
            // The local entries always follow the advert row and the online task rows.
            mineModels.addAll(mineModelsLocal);
            // A reply without a uid is shown as logged out, which also stores null for the token
            // and uid through setNoLoginLayout.
            if (userInfoItem.getUid() == null) {
                setNoLoginLayout();
            } else {
                MyGlide.GlideCicleHead(context, userInfoItem.getAvatar(), viewHolder.mine_avatar);
                viewHolder.mine_user_texts.get(0).setText(userInfoItem.getNickname());
                viewHolder.mine_user_texts.get(1).setText("ID: " + userInfoItem.getUid());
                token = UserUtils.getToken(context);
                viewHolder.mine_vip_status.setVisibility(View.VISIBLE);
                // An is_vip value of 1 shows the VIP icon; any other value shows the non-VIP icon.
                if (userInfoItem.getIs_vip() == 1) {
                    viewHolder.mine_vip_status.setImageResource(R.mipmap.icon_isvip);

                } else {
                    viewHolder.mine_vip_status.setImageResource(R.mipmap.icon_novip);
                }

            }
            if (userInfoItem.tab_bar != null && !userInfoItem.tab_bar.isEmpty()) {
                // The column count follows the tab count: one or two tabs give 2 columns, three
                // give 3, and four or more give 4. A null or empty tab bar leaves the grid's
                // earlier tabs and columns in place.
                if (userInfoItem.tab_bar.size() > 2) {
                    if (userInfoItem.tab_bar.size() < 4) {
                        viewHolder.item_head_tab_layout.setNumColumns(3);
                    } else {
                        viewHolder.item_head_tab_layout.setNumColumns(4);
                    }
                } else {
                    viewHolder.item_head_tab_layout.setNumColumns(2);
                }
                this.tab_bar.clear();
                this.tab_bar.addAll(userInfoItem.tab_bar);
                mineTabAdapter.notifyDataSetChanged();

                // The click reads the adapter's own list, so a later response without a tab bar
                // leaves the shown tabs working.
                viewHolder.item_head_tab_layout.setOnItemClickListener((adapterView, view, i, l) -> {
                    long now = System.currentTimeMillis();
                    if ((now - this.lastClickTime) <= 800L) {
                        return;
                    }
                    this.lastClickTime = now;
                    // Every tab needs goToLogin to return true before its intent starts.
                    if (LoginUtils.goToLogin(context))
                        this.tab_bar.get(i).startIntent(context);
                });
            }
            // The recycler has no further pages to load, since all of its content sits in the
            // header.
            public_recycleview.setLoadingMoreEnabled(false);

            // The list adapter redraws from mineModels, which was refilled above.
            mineListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Holds the header's views and handles taps on its four clickable layouts.
     */
    public class ViewHolder {
        @BindView(R.id.mine_avatar)
        ImageView mine_avatar;//头像
        @BindView(R.id.mine_user_vip_status_image)
        ImageView mine_vip_status;//vip状态
        @BindView(R.id.mine_go_taskcenter_layout)
        View mine_go_taskcenter_layout;//去SING
        @BindView(R.id.mine_go_taskcenter_right)
        TextView mine_go_taskcenter_right;//去SING 右侧
        @BindView(R.id.mine_go_taskcenter_title)
        TextView mine_go_taskcenter_title;//去SING 标题
        @BindView(R.id.fragment_sing_layout)
        LinearLayout fragment_sing_layout;//SING按钮
        @BindView(R.id.fragment_sing_tv)
        TextView fragment_sing_tv;//SING文字
        @BindView(R.id.item_head_tab_layout)
        GridView item_head_tab_layout;
        @BindView(R.id.mine_login_LinearLayout_layout)
        View mine_login_LinearLayout_layout;
        @BindView(R.id.mine_list)
        MyListView mine_list;
        @BindView(R.id.fragment_main_head_heigth)
        View fragment_main_head_heigth;
        @BindViews({R.id.mine_user_title_tv, R.id.mine_user_des_tv})
        List<TextView> mine_user_texts;
        @BindView(R.id.mine_login_LinearLayout)
        LinearLayout mine_login_LinearLayout;
        @BindView(R.id.fragment_recharge_layout)
        LinearLayout fragment_recharge_layout;

        @BindViews({R.id.fragment_vip_tv, R.id.fragment_vip_time_tv})
        List<TextView> fragmentVipTexts;//vip 信息

        /**
         * Binding happens on construction, so the view passed in must already be inflated and
         * contain every bound id.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.mine_login_LinearLayout, R.id.fragment_recharge_layout, R.id.fragment_sing_layout, R.id.mine_go_taskcenter_layout})
        public void onClick(View view) {
            // Shares lastClickTime with the row and tab handlers, so an accepted header tap blocks
            // them too for 800 ms.
            long now = System.currentTimeMillis();
            if ((now - MineFragment.this.lastClickTime) <= 800L) {
                return;
            }
            MineFragment.this.lastClickTime = now;
            // Recharge opens with no login check; the other three buttons need goToLogin to return
            // true.
            if (view.getId() == R.id.fragment_recharge_layout) {
                startActivity(new Intent(context, RechargeActivity.class));
                return;
            }
            if (!LoginUtils.goToLogin(context)) {
                return;
            }
            switch (view.getId()) {
                // The sing button and the task-center banner both open the same PublicActivity
                // screen with the same extras.
                case R.id.fragment_sing_layout:
                case R.id.mine_go_taskcenter_layout:
                    startActivity(new Intent(context, PublicActivity.class).putExtra("OPTION", 22).putExtra("isSing", true).putExtra("title", LanguageUtil.getString(context, R.string.activity_taskcenter)));
                    break;
                case R.id.mine_login_LinearLayout:
                    startActivity(new Intent(context, UserInfoActivity.class));
                    break;
            }
        }

    }

    private ViewHolder viewHolder;

    @Override
    public void initView() {
        initRecycleView(public_recycleview, RecyclerView.VERTICAL, 0);
        // Inflated with no parent; it is added to the recycler as a header below.
        View header_view = LayoutInflater.from(context).inflate(R.layout.fragment_mine_head, null);
        viewHolder = new ViewHolder(header_view);

        ViewGroup.LayoutParams layoutParams = viewHolder.fragment_main_head_heigth.getLayoutParams();
        // Sets the spacer height to 10 dp, converted to pixels for this device.
        layoutParams.height = ImageUtil.dp2px(context, 10.0F);
        viewHolder.fragment_main_head_heigth.setLayoutParams(layoutParams);
        layoutParams = viewHolder.mine_login_LinearLayout_layout.getLayoutParams();
        // Stretches the login area to the full screen width in pixels.
        layoutParams.width = ScreenSizeUtils.getInstance(context).getScreenWidth();
        viewHolder.mine_login_LinearLayout_layout.setLayoutParams(layoutParams);
        public_recycleview.addHeaderView(header_view);
        // The recycler's adapter creates and binds no items, so the header is the only content
        // shown.
        setAdapterInSelf();
        // Both adapters receive the fragment's own lists, which initInfo later changes in place
        // before notifying them.
        mineListAdapter = new MineListAdapter(context, getMineModelList());
        viewHolder.mine_list.setAdapter(mineListAdapter);
        mineTabAdapter = new MineTabAdapter(context, tab_bar);
        viewHolder.item_head_tab_layout.setAdapter(mineTabAdapter);

        // Registered after the adapter is set; the row handler reads mineModels by position.
        initListener();

    }


    /**
     * Reissues the user-center request; its reply redraws the screen the same way as the first
     * load.
     */
    public void refreshData() {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshMine refreshMine) {

    }

    private void setAdapterInSelf() {
        public_recycleview.setAdapter(new BaseRecAdapter() {
            @Override
            public BaseRecViewHolder onCreateHolder() {
                return null;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public void onHolder(BaseRecViewHolder helper, Object bean, int position) {

            }
        });
    }

    /**
     * Resets the header to the logged-out look: default avatar, login prompt, empty second line
     * and hidden VIP icon. It also stores null for the token and uid.
     */
    private void setNoLoginLayout() {
        UserUtils.putToken(context, null);
        UserUtils.putUID(context, null);
        viewHolder.mine_avatar.setImageResource(R.mipmap.icon_def_head);
        viewHolder.mine_user_texts.get(0).setText(LanguageUtil.getString(context, R.string.user_login));
        viewHolder.mine_user_texts.get(1).setText("");
        viewHolder.mine_vip_status.setVisibility(View.GONE);
    }
}
