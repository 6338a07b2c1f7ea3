/*
 * Base dialog with the same setup sequence and paging logic as the activity base, placed either as
 * a bottom sheet or a right-side panel. onCreate builds the HTTP helper, Gson, ReaderParams and
 * inflater from the protected activity field, which this class never assigns. initBaseView sets
 * the content, binds views, calls initView and registers with EventBus. It then wires the optional
 * close button and title, calls initData and positions the window last. dismiss undoes the
 * EventBus registration and releases the helpers.
 */
package com.quaravel.jbvideo.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDialog extends Dialog {

    protected boolean useEventBus;
    /**
     * When true, onCreate installs a key listener that returns true for every key, so back and all
     * other keys are consumed and back cannot close the dialog.
     */
    protected boolean blockBackKey;
    protected boolean hasCloseButton;
    /**
     * Matters only when atBottom is false: 4 picks the videoinfo_trysee_bg0 background, and any
     * other value picks videoinfo_menu.
     */
    protected int styleType;
    /**
     * Bottom placement is the default; set it to false before the dialog is created to show it on
     * the right.
     */
    protected boolean atBottom = true;

    protected boolean loadingMore;

    protected Gson gson;
    protected ReaderParams readerParams;
    protected FragmentActivity activity;
    protected LayoutInflater layoutInflater;
    protected HttpUtils httpUtils;
    protected String requestTag;

    //recyclerview相关
    protected boolean refreshing;//是否是刷新，为了和加载分开
    protected int pageIndex = 1;
    protected int size;
    protected int count;
    /**
     * Null until setupRecyclerView is called; only then can the response listener finish spinners.
     */
    private SCRecyclerView public_recyclerview_list_SCRecyclerView;
    protected View contentView;
    protected RelativeLayout topBarLayout;
    protected TextView titleView;
    /**
     * Applied only when hasCloseButton is true and the value is non-null at creation; changing it
     * later does not update the view.
     */
    protected String title;
    protected SCOnItemClickListener itemClickListener = new SCOnItemClickListener() {
        @Override
        public void OnItemClickListener(int viewId, int position, Object object) {
            onItemClick(viewId, position, object);
        }

        @Override
        public void OnItemLongClickListener(int viewId, int position, Object object) {
            onItemLongClick(viewId, position, object);
        }
    };

    protected HttpUtils.ResponseListener responseListener = new HttpUtils.ResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            errorInfo(error);
            // Both branches require the recycler; with none set, the flags and pageIndex stay as
            // they are.
            if (refreshing && public_recyclerview_list_SCRecyclerView != null) {
                public_recyclerview_list_SCRecyclerView.refreshComplete();
                refreshing = false;
            } else if (loadingMore && public_recyclerview_list_SCRecyclerView != null) {
                public_recyclerview_list_SCRecyclerView.loadMoreComplete();
                loadingMore = false;
                pageIndex--;
            }
        }

        @Override
        public void onResponse(String response) {
            // initInfo is not wrapped in a try here, so an exception from it skips the completion
            // below and leaves refreshing or loadingMore set.
            initInfo(response);
            if (refreshing && public_recyclerview_list_SCRecyclerView != null) {
                public_recyclerview_list_SCRecyclerView.refreshComplete();
                refreshing = false;
            } else if (loadingMore && public_recyclerview_list_SCRecyclerView != null) {
                public_recyclerview_list_SCRecyclerView.loadMoreComplete();
                loadingMore = false;
            }
        }
    };

    protected SCRecyclerView.LoadingListener loadingListener = new SCRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {//下拉刷新
            refreshing = true;
            pageIndex = 1;
            initData();
        }

        @Override
        public void onLoadMore() {//上拉加载
            // Example: pageIndex goes from 2 to 3 and initData asks for page 3; a failed reply
            // brings it back to 2.
            pageIndex++;
            loadingMore = true;
            initData();
        }
    };

    public void errorInfo(String result) {
    }

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public abstract int initContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void initInfo(String result);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is passed to these helpers, so a subclass has to assign it before the dialog is
        // first shown.
        httpUtils = HttpUtils.getInstance(activity);
        gson = HttpUtils.getGson();
        readerParams = new ReaderParams(activity);
        layoutInflater = LayoutInflater.from(activity);
        if (blockBackKey) {
            setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    //将手机返回键拦截
                    return true;
                }
            });
        }
        initBaseView();
    }

    private void initBaseView() {
        setContentView(initContentView());
        ButterKnife.bind(this);
        initView();
        // Registration happens after initView but before initData, so events posted from initData
        // can already arrive.
        if (useEventBus) {
            EventBus.getDefault().register(this);
        }
        // With hasCloseButton set, the content layout must contain the close layout and title ids,
        // or findViewById returns null and the calls on it throw.
        if (hasCloseButton) {
            findViewById(R.id.dialog_videoinfo_buttom_close_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            titleView = findViewById(R.id.dialog_videoinfo_buttom_title);
            if (title != null) {
                titleView.setText(title);
            }
        }
        // Runs after the close button and title are wired and before the window is positioned.
        initData();
        // Both placements close on outside touch; they differ in gravity and animation, and only
        // the right-side panel sets a window background.
        if (atBottom) {
            getWindow().setGravity(Gravity.BOTTOM);//指定gravity为底部
            getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            onWindowFocusChanged(false);
            setCanceledOnTouchOutside(true);//点击外部关闭Dialog
        } else {
            getWindow().setGravity(Gravity.RIGHT);//指定gravity为右边
            getWindow().setWindowAnimations(R.style.RightDialog_Animation);
            onWindowFocusChanged(false);
            setCanceledOnTouchOutside(true);//点击外部关闭Dialog
            if (styleType != 4)
                getWindow().setBackgroundDrawableResource(R.color.videoinfo_menu);
            else
                getWindow().setBackgroundDrawableResource(R.color.videoinfo_trysee_bg0);
        }
    }

    @Override
    public void dismiss() {
        // Cleanup runs after the superclass dismiss, guarded by the same useEventBus flag as
        // registration, so that flag must not change while the dialog is up.
        super.dismiss();
        if (useEventBus) {
            EventBus.getDefault().unregister(this);
        }
        // Cleared here; nothing in this class assigns it again.
        activity = null;
        requestTag = null;
        gson = null;
        if (readerParams != null) {
            readerParams.destroy();
        }
    }

    protected void onItemClick(int viewId, int position, Object object) {
    }

    protected void onItemLongClick(int viewId, int position, Object object) {
    }

    protected void setupRecyclerViewWithMargins(SCRecyclerView recyclerView, boolean nohmargin, int orientationHelper, int spanCount) {
        // The cast requires a FrameLayout parent; each side margin becomes 10 dp.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.leftMargin = ImageUtil.dp2px(activity, 10);
        layoutParams.rightMargin = layoutParams.leftMargin;
        recyclerView.setLayoutParams(layoutParams);
        setupRecyclerView(recyclerView, orientationHelper, spanCount);
    }

    protected void setupRecyclerView(SCRecyclerView recyclerView, int orientationHelper, int spanCount) {
        public_recyclerview_list_SCRecyclerView = recyclerView;
        // A spanCount of 0 gives a plain list; any other value gives a grid with that many spans.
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
}
