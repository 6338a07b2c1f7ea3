/*
 * Base screen that runs a fixed setup sequence and shared paging logic for subclasses. onCreate
 * registers the activity with AppManager and creates the HTTP helper, Gson and ReaderParams.
 * initBaseView then inflates initContentView(), optionally sizes a top bar, binds views and calls
 * initView and initData before registering with EventBus, and the status bar is styled last. For
 * lists, setupRecyclerView attaches loadingListener, which updates refreshing, loadingMore and
 * pageIndex and calls initData. A reply delivered to responseListener goes to initInfo or
 * errorInfo and then stops the matching spinner.
 */
package com.quaravel.jbvideo.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.constant.Constant;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.StatusBarUtil;
import com.quaravel.jbvideo.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;
import com.quaravel.jbvideo.utils.AppManager;
import com.quaravel.jbvideo.utils.LanguageUtil;
import com.quaravel.jbvideo.utils.ShareUitls;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Read in initBaseView after initData and again in onDestroy; keep it unchanged between the
     * two so each register has a matching unregister.
     */
    protected boolean useEventBus;
    protected long createdTime;
    protected int notchHeight;//刘海屏
    protected int statusBarHeight;//状态条高度
    protected boolean fullScreen;//全屏
    protected boolean blackStatusBar;//黑色状态条
    protected boolean lightStatusText;//浅色状态条字体
    protected boolean hasTopBar;
    protected boolean loadingMore;
    protected boolean firstLoad;
    protected int totalCount;
    protected int itemCount;

    protected LayoutInflater layoutInflater;
    /**
     * Set to this in onCreate and cleared in onDestroy, so anything reading it after destruction
     * gets null.
     */
    protected FragmentActivity activity;
    protected HttpUtils httpUtils;
    protected String requestTag;
    protected Gson gson;
    protected ReaderParams readerParams;
    protected Intent intent;

    protected RelativeLayout backButton;
    protected TextView titleView;
    protected View topBarLayout;
    protected View topBarRight;
    protected int titleResId;

    //recyclerview相关
    protected boolean refreshing;//是否是刷新，为了和加载分开
    /**
     * Starts at 1. onRefresh resets it to 1 and onLoadMore raises it before calling initData, so
     * initData should read it as the page to fetch.
     */
    protected int pageIndex = 1;
    protected int pageSize;
    /**
     * Set by setupRecyclerView; while it is null, the response listener leaves refreshing,
     * loadingMore and pageIndex untouched.
     */
    private SCRecyclerView public_recyclerview_list_SCRecyclerView;
    protected SCOnItemClickListener itemClickListener = new SCOnItemClickListener() {
        @Override
        public void OnItemClickListener(int viewId, int position, Object object) {//list里面的item监听
            onItemClick(viewId, position, object);
        }

        @Override
        public void OnItemLongClickListener(int viewId, int position, Object object) {
            onItemLongClick(viewId, position, object);
        }
    };

    /**
     * Only one of refresh or load-more is completed per reply; refresh wins if both flags are set.
     * On error, errorInfo runs before the spinner is stopped, and a failed load-more takes
     * pageIndex back so the next load-more asks for the same page again.
     */
    protected HttpUtils.ResponseListener responseListener = new HttpUtils.ResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            errorInfo(error);
            if (public_recyclerview_list_SCRecyclerView != null) {
                if (refreshing) {
                    public_recyclerview_list_SCRecyclerView.refreshComplete();
                    refreshing = false;
                } else if (loadingMore) {
                    public_recyclerview_list_SCRecyclerView.loadMoreComplete();
                    loadingMore = false;
                    pageIndex--;
                }
            }
        }

        @Override
        public void onResponse(String response) {
            // Exceptions from initInfo are printed and dropped so the spinner below still stops.
            try {
                initInfo(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (public_recyclerview_list_SCRecyclerView != null) {
                if (refreshing) {
                    public_recyclerview_list_SCRecyclerView.refreshComplete();
                    refreshing = false;
                } else if (loadingMore) {
                    public_recyclerview_list_SCRecyclerView.loadMoreComplete();
                    loadingMore = false;
                }
            }
        }
    };
    /**
     * Points to the same listener object held at construction; assigning a new responseListener
     * later does not change callback.
     */
    protected HttpUtils.ResponseListener callback = responseListener;

    protected SCRecyclerView.LoadingListener loadingListener = new SCRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {//下拉刷新
            // The flag is set before initData so the reply handler knows which spinner to finish.
            refreshing = true;
            pageIndex = 1;
            initData();
        }

        @Override
        public void onLoadMore() {//上拉加载
            // Example: with pages 1 and 2 shown, pageIndex becomes 3 here and initData asks for
            // page 3.
            pageIndex++;
            loadingMore = true;
            initData();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        activity = this;
        // These helpers take activity, so it is assigned just above.
        httpUtils = HttpUtils.getInstance(activity);
        gson = HttpUtils.getGson();
        readerParams = new ReaderParams(activity);
        intent = getIntent();
        layoutInflater = LayoutInflater.from(activity);

        ImmersionBar.with(activity);
        // Status bar height plus 10 dp, and on notched screens the top bar adds another 10 dp. If
        // the status bar is 72 px and 10 dp is 30 px, this gives 102 px and the top bar 132 px.
        statusBarHeight = ImmersionBar.getStatusBarHeight(activity) + ImageUtil.dp2px(activity, 10);
        initBaseView();

        // Runs after initBaseView, so blackStatusBar, fullScreen and lightStatusText can still be
        // set in initContentView, initView or initData.
        if (!blackStatusBar) {//白色状态条
            if (fullScreen) {//全屏
                StatusBarUtil.setFullScreen(activity, 0);
            } else {
                ImmersionBar.with(activity).statusBarColor(R.color.white).init();
                StatusBarUtil.setFitsSystemWindows(activity, true);
            }
            // The white bar gets dark text unless lightStatusText asks for light text.
            if (!lightStatusText) {//黑色状态栏字体
                StatusBarUtil.setStatusTextColor(true, this);
            } else {//白色状态栏字体
                StatusBarUtil.setStatusTextColor(false, this);
            }
        } else {//黑色状态条
            ImmersionBar.with(activity).statusBarColor(R.color.black).init();
            StatusBarUtil.setFitsSystemWindows(activity, true);
            // The black bar always uses light text and ignores both fullScreen and
            // lightStatusText.
            StatusBarUtil.setStatusTextColor(false, this);
        }
    }

    public abstract int initContentView();

    public abstract void initView();

    public abstract void initData();

    public void errorInfo(String result) {
    }

    public abstract void initInfo(String result);

    private void initBaseView() {
        // Read before the content view is set; it is used only to pick the top bar height below.
        notchHeight = Constant.GETNotchHeight(activity);

        setContentView(initContentView());
        // hasTopBar must be set by now, and the layout from initContentView must contain the
        // public_sns_topbar views, or the lookups return null and the calls on them throw.
        if (hasTopBar) {
            topBarLayout = findViewById(R.id.public_sns_topbar_layout);
            topBarRight = findViewById(R.id.public_sns_topbar_right);
            backButton = findViewById(R.id.public_sns_topbar_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            titleView = findViewById(R.id.public_sns_topbar_title);
            // 0 means no title resource, so the layout's own text stays.
            if (titleResId != 0)
                titleView.setText(LanguageUtil.getString(activity, titleResId));
            ViewGroup.LayoutParams layoutParams = topBarLayout.getLayoutParams();
            // Notched screens get statusBarHeight plus 10 dp; others get a fixed 40 dp.
            if (notchHeight != 0) {
                layoutParams.height = statusBarHeight + ImageUtil.dp2px(activity, 10);
            } else {
                layoutParams.height = ImageUtil.dp2px(activity, 40);
            }
            topBarLayout.requestLayout();
        }

        // Binding comes after setContentView and before initView, so bound views are ready in
        // initView.
        ButterKnife.bind(this);
        initView();
        initData();
        // Registration happens after initData, so events posted during initView or initData do not
        // reach this activity.
        if (useEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Errors from super.onDestroy or the AppManager removal are ignored so the cleanup below
        // still runs.
        try {
            super.onDestroy();
            AppManager.getInstance().removeActivity(this);
        } catch (Exception ignored) {
        }

        if (useEventBus) {
            EventBus.getDefault().unregister(this);
        }
        activity = null;
        requestTag = null;
        gson = null;
        if (readerParams != null) {
            readerParams.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every subclass clears the stored "HOME" flag each time it resumes.
        ShareUitls.putBoolean(activity, "HOME", false);
        MobclickAgent.onResume(this);
    }

    protected void setupRecyclerViewWithMargins(SCRecyclerView recyclerView, boolean nohmargin, int orientationHelper, int spanCount) {
        // The cast requires the recycler's parent to be a LinearLayout; both side margins become
        // 10 dp.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.leftMargin = ImageUtil.dp2px(activity, 10);
        layoutParams.rightMargin = layoutParams.leftMargin;
        recyclerView.setLayoutParams(layoutParams);
        setupRecyclerView(recyclerView, orientationHelper, spanCount);
    }

    protected void setupRecyclerView(SCRecyclerView recyclerView, int orientationHelper, int spanCount) {
        // Remembered so responseListener can finish refresh and load-more on this view; a later
        // call replaces it.
        public_recyclerview_list_SCRecyclerView = recyclerView;
        // A spanCount of 0 gives a plain list; any other value gives a grid with that many spans,
        // e.g. 3 makes three columns in vertical orientation.
        if (spanCount == 0) {//0为线性布局
            LinearLayoutManager layoutManager = new MyContentLinearLayoutManager(activity);
            layoutManager.setOrientation(orientationHelper);
            recyclerView.setLayoutManager(layoutManager);
        } else {//GridLayoutManager表示网格，spanCount表示多少列
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, spanCount);
            gridLayoutManager.setOrientation(orientationHelper);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        recyclerView.setLoadingListener(loadingListener);
    }

    /**
     * Reached through itemClickListener; both are empty here, so subclasses override only the ones
     * they need.
     */
    protected void onItemClick(int viewId, int position, Object object) {
    }//列表里面item监听

    protected void onItemLongClick(int viewId, int position, Object object) {
    }
}
