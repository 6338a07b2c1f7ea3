/*
 * Pull-to-refresh is done in onTouchEvent by resizing the refresh header's layout height while the
 * list is at the top, and load-more is started from onScrollStateChanged when scrolling stops at
 * the last data item. mRefreshState, isLoadingData and isNoMore are shared between the touch,
 * scroll and public methods. After onRefresh the caller must call refreshComplete, and after
 * onLoadMore it must call loadMoreComplete or setNoMore; until then no further refresh or load is
 * started.
 */
package com.quaravel.jbvideo.ui.view.screcyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.utils.ImageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 带下拉刷新、上拉加载更多和头部View的RecyclerView。
 * 列表外面包了一层ConcatAdapter：头部(刷新头+addHeaderView) + 数据adapter + 底部加载条，
 * 所以数据adapter里的位置仍从0开始（取位置用onBindViewHolder的position或getBindingAdapterPosition）。
 */
public class SCRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger travel is divided by this, so a 100 px drag changes the header by 50 px.
     */
    private static final float DRAG_RATE = 2;
    /**
     * The numeric order matters: checks like mRefreshState >= STATE_REFRESHING cover both
     * refreshing and done.
     */
    private static final int STATE_NORMAL = 0, STATE_RELEASE_TO_REFRESH = 1, STATE_REFRESHING = 2, STATE_DONE = 3;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private LoadingListener mLoadingListener;
    /**
     * -1 means no previous touch position is known.
     */
    private float mLastY = -1;

    private final List<View> mHeaderViews = new ArrayList<>();
    private ViewsAdapter headerAdapter, footerAdapter;
    private Adapter mAdapter;

    private View mRefreshHeader;
    private TextView mRefreshText;
    private ProgressBar mRefreshProgress;
    private int mRefreshState = STATE_NORMAL;
    /**
     * 50 dp in px: the pull needed to trigger a refresh and the height the header holds while
     * refreshing.
     */
    private int mRefreshHeight;
    private ValueAnimator mHeaderAnimator;

    private View mFootView, mFootContent;
    private TextView mFootText;
    private ProgressBar mFootProgress;

    public SCRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SCRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SCRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        mRefreshHeight = ImageUtil.dp2px(context, 50);
        // Inflated without a parent, so layout params are set by hand; height 0 keeps the header
        // collapsed at first.
        mRefreshHeader = inflater.inflate(R.layout.sc_refresh_header, null);
        mRefreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mRefreshText = mRefreshHeader.findViewById(R.id.sc_refresh_header_text);
        mRefreshProgress = mRefreshHeader.findViewById(R.id.sc_refresh_header_progress);
        mFootView = inflater.inflate(R.layout.sc_load_more_footer, null);
        mFootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFootContent = mFootView.findViewById(R.id.sc_load_more_footer_content);
        mFootText = mFootView.findViewById(R.id.sc_load_more_footer_text);
        mFootProgress = mFootView.findViewById(R.id.sc_load_more_footer_progress);
        headerAdapter = new ViewsAdapter();
        footerAdapter = new ViewsAdapter();
        // Fills the header adapter so the refresh header is ready before any adapter is set.
        updateHeaders();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        updateHeaders();
    }

    /**
     * 重新打开时也清掉“没有更多”，刷新后可以再次上拉加载
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Enabling clears the no-more state and disabling drops a pending load flag; both then
        // refresh the footer.
        if (enabled) {
            isNoMore = false;
        } else {
            isLoadingData = false;
        }
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        // Ends any load in progress as well, so setNoMore can be called in place of
        // loadMoreComplete.
        isLoadingData = false;
        isNoMore = noMore;
        updateFooter();
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        updateHeaders();
    }

    public void refreshComplete() {
        // A refresh reloads the list from the start, so the no-more state is cleared.
        isNoMore = false;
        updateFooter();
        // From a real refresh the done text shows for 200 ms before the header collapses;
        // otherwise it collapses at once.
        if (mRefreshState == STATE_REFRESHING) {
            setRefreshState(STATE_DONE);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateHeaderTo(0);
                }
            }, 200);
        } else {
            animateHeaderTo(0);
        }
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        updateFooter();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        setAdapter(adapter, true);
    }

    /**
     * @param hasFooter 列表底部是否带“加载中/没有更多”那一行
     */
    public void setAdapter(Adapter adapter, boolean hasFooter) {
        mAdapter = adapter;
        // The footer view list is set even for a null adapter, so it is in place for the next
        // call.
        footerAdapter.setViews(hasFooter ? Collections.singletonList(mFootView) : new ArrayList<View>());
        if (adapter == null) {
            // With a null adapter no header or footer is shown.
            super.setAdapter(null);
            return;
        }
        // ConcatAdapter isolates view types by default, so ViewsAdapter's index-based types do not
        // clash with those of the data adapter.
        super.setAdapter(new ConcatAdapter(headerAdapter, adapter, footerAdapter));
        // Also called from setLayoutManager, so the span lookup is installed whichever of the two
        // is set last.
        setFullSpanLookup();
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        setFullSpanLookup();
    }

    /**
     * Replaces any span lookup already on the GridLayoutManager.
     */
    private void setFullSpanLookup() {
        if (getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a refresh header, one extra header, 10 items and 3 spans, positions 0–1
                    // take 3 spans, 2–11 take 1, and the footer at 12 takes 3.
                    int itemPosition = position - headerAdapter.getItemCount();
                    if (mAdapter == null || itemPosition < 0 || itemPosition >= mAdapter.getItemCount()) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    private void updateHeaders() {
        List<View> views = new ArrayList<>();
        if (pullRefreshEnabled) {
            // Kept first, so when enabled the refresh header is always at position 0, above the
            // added header views.
            views.add(mRefreshHeader);
        }
        views.addAll(mHeaderViews);
        headerAdapter.setViews(views);
    }

    private void updateFooter() {
        // Loading takes precedence over no-more; the footer row stays in the list, and only its
        // content is hidden.
        if (isLoadingData) {
            mFootContent.setVisibility(VISIBLE);
            mFootProgress.setVisibility(VISIBLE);
            mFootText.setText(R.string.sc_load_more_loading);
        } else if (isNoMore && loadingMoreEnabled) {
            mFootContent.setVisibility(VISIBLE);
            mFootProgress.setVisibility(GONE);
            mFootText.setText(R.string.sc_load_more_nomore);
        } else {
            mFootContent.setVisibility(GONE);
        }
    }

    // 滑动停止且最后一项可见时加载更多
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        // Does nothing while a load is already running, loading is off, no-more is set or a
        // refresh is running or just done.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || layoutManager == null || isLoadingData
                || !loadingMoreEnabled || isNoMore || mRefreshState >= STATE_REFRESHING) {
            return;
        }
        int lastPosition;
        if (layoutManager instanceof LinearLayoutManager) {
            lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager.getChildCount() > 0) {
            // For other layout managers the last attached child stands for the last visible item.
            lastPosition = layoutManager.getPosition(layoutManager.getChildAt(layoutManager.getChildCount() - 1));
        } else {
            return;
        }
        // 底部加载条没在加载时高度为0，看到最后一条数据就算到底
        if (layoutManager.getChildCount() > 0 && lastPosition >= layoutManager.getItemCount() - 1 - footerAdapter.getItemCount()
                && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            // The flag is set before the callback, so further idle events cannot start a second
            // load.
            isLoadingData = true;
            updateFooter();
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the position when ACTION_DOWN was not seen, so the first delta is 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Header dragging is ignored while a refresh runs or its done text is showing.
                if (isOnTop() && mRefreshState < STATE_REFRESHING) {
                    onHeaderMove(deltaY / DRAG_RATE);
                    if (getHeaderHeight() > 0) {
                        // While the header is open the event is not passed to super, so the same
                        // drag does not also scroll the list.
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // A refresh only starts when the release passed the threshold; otherwise the
                // header just collapses.
                if (isOnTop() && onHeaderRelease() && mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    // 刷新头挂在列表上说明已在顶部
    private boolean isOnTop() {
        // Being attached also covers a header that is only partly on screen.
        return pullRefreshEnabled && mRefreshHeader.getParent() != null;
    }

    private int getHeaderHeight() {
        return mRefreshHeader.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mRefreshHeader.getLayoutParams();
        // Clamped at 0, so dragging up past closed never gives a negative height.
        lp.height = Math.max(0, height);
        mRefreshHeader.setLayoutParams(lp);
    }

    private void onHeaderMove(float delta) {
        // Acts when the header is already open or the finger moves down; moving up while it is
        // closed leaves scrolling to the list.
        if (getHeaderHeight() > 0 || delta > 0) {
            if (mHeaderAnimator != null) {
                // Dragging stops any running collapse or expand so the finger controls the height.
                mHeaderAnimator.cancel();
            }
            setHeaderHeight(getHeaderHeight() + (int) delta);
            // At density 3 the threshold is 150 px: 160 px shows release text and 140 px shows
            // pull text.
            setRefreshState(getHeaderHeight() > mRefreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
        }
    }

    /**
     * 松手：拉过刷新头高度就进入刷新并返回true，否则收起
     */
    private boolean onHeaderRelease() {
        int height = getHeaderHeight();
        // Returns false when nothing was pulled or a refresh is already running or just done.
        if (height == 0 || mRefreshState >= STATE_REFRESHING) {
            return false;
        }
        boolean refresh = height > mRefreshHeight;
        if (refresh) {
            setRefreshState(STATE_REFRESHING);
        }
        // A triggered refresh holds the header at its full height; otherwise it collapses to 0.
        animateHeaderTo(refresh ? mRefreshHeight : 0);
        return refresh;
    }

    private void animateHeaderTo(final int destHeight) {
        if (mHeaderAnimator != null) {
            mHeaderAnimator.cancel();
        }
        mHeaderAnimator = ValueAnimator.ofInt(getHeaderHeight(), destHeight);
        mHeaderAnimator.setDuration(300);
        mHeaderAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
                // Going back to STATE_NORMAL only after a fully collapsed done header lets the
                // next pull start from the normal text.
                if (destHeight == 0 && getHeaderHeight() == 0 && mRefreshState == STATE_DONE) {
                    setRefreshState(STATE_NORMAL);
                }
            }
        });
        mHeaderAnimator.start();
    }

    private void setRefreshState(int state) {
        // Returns early on an unchanged state, so repeated calls during a drag do not reset the
        // text.
        if (state == mRefreshState) {
            return;
        }
        mRefreshState = state;
        mRefreshProgress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mRefreshText.setText(R.string.sc_refresh_release);
                break;
            case STATE_REFRESHING:
                mRefreshText.setText(R.string.sc_refresh_loading);
                break;
            case STATE_DONE:
                mRefreshText.setText(R.string.sc_refresh_done);
                break;
            default:
                mRefreshText.setText(R.string.sc_refresh_pull);
                break;
        }
    }

    /**
     * 把固定的View当作列表项；viewType是View在allViews里的序号，回收池里的holder总对应同一个View
     */
    private static class ViewsAdapter extends Adapter<ViewHolder> {
        /**
         * Only grows, so each view keeps the same index and view type however the visible list
         * changes.
         */
        private final List<View> allViews = new ArrayList<>();
        private List<View> views = new ArrayList<>();

        void setViews(List<View> views) {
            for (View view : views) {
                if (!allViews.contains(view)) {
                    allViews.add(view);
                }
            }
            this.views = views;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the view's index in allViews.
            return allViews.indexOf(views.get(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = allViews.get(viewType);
            // A View can have only one parent, so it is removed from any earlier holder's parent
            // before it is reused.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new ViewHolder(view) {
            };
        }

        /**
         * Nothing to bind: each holder always wraps the same fixed view.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return views.size();
        }
    }
}
