/*
 * Gives each page fragment a fixed setup order and a shared list-paging loop. onAttach stores the
 * host activity and the network helpers. onCreateView then inflates the layout from
 * initContentView, binds the views and calls initView and initData, and registers with EventBus
 * only if a flag is set by then. Pull-to-refresh and load-more on a list given to
 * initSCRecyclerView reset or advance currentPage and call initData again. A subclass request
 * answered through responseListener goes to initInfo or errorInfo, then stops the list's refresh
 * or load-more spinner.
 */
package com.quaravel.jbvideo.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;

import org.greenrobot.eventbus.EventBus;

/**
 * Base page, the fragment counterpart of BaseActivity. Subclasses set the flags in
 * initContentView; the view is inflated, bound, then initView and initData run.
 * activity, context and mContext are the same host; callback is responseListener;
 * isHaveEventBus works as useEventBus; initRecycleView is initSCRecyclerView.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Either flag is read only once, in onCreateView after initData, so setting it any later has
     * no effect.
     */
    protected boolean useEventBus, isHaveEventBus;
    protected boolean isLoadOnce;
    protected FragmentActivity activity, context, mContext;
    protected Gson gson;
    protected ReaderParams readerParams;
    protected HttpUtils httpUtils;
    protected String httpUrl, url;
    protected long lastClickTime;
    protected int searchState;

    //列表分页，页码从1开始
    protected int currentPage = 1;
    protected int pageItemCount, loadedItemCount;
    /**
     * These mark which gesture the pending request came from; complete() clears the one it
     * finishes, and refresh wins if both are set.
     */
    protected boolean refreshing, loadingMore;
    private SCRecyclerView scRecyclerView;

    /**
     * Shared answer handler for subclass requests. Both paths end in complete(), so the spinner
     * stops on success, on failure, or when initInfo throws.
     */
    protected HttpUtils.ResponseListener responseListener = new HttpUtils.ResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            errorInfo(error);
            // A failed load-more takes the page back, so the next load-more asks for it again.
            if (loadingMore && !refreshing) {
                // Example: on page 2, load-more raises the page to 3; if that request fails, the
                // page goes back to 2.
                currentPage--;
            }
            complete();
        }

        @Override
        public void onResponse(String response) {
            // An exception while parsing is only printed, so a bad response still reaches
            // complete().
            try {
                initInfo(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            complete();
        }
    }, callback = responseListener;

    protected SCRecyclerView.LoadingListener loadingListener = new SCRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {//下拉刷新
            refreshing = true;
            // The page goes back to 1 before initData runs again, so the refresh always asks for
            // the first page.
            currentPage = 1;
            initData();
        }

        @Override
        public void onLoadMore() {//上拉加载
            // The page is raised before the request, so initData sees the next page number;
            // onErrorResponse undoes this on failure.
            currentPage++;
            loadingMore = true;
            initData();
        }
    };

    public abstract int initContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void initInfo(String result);

    public void errorInfo(String result) {
    }

    /**
     * Does nothing until initSCRecyclerView has stored a list. If both flags are set, only the
     * refresh is completed and loadingMore stays true.
     */
    private void complete() {
        if (scRecyclerView != null) {
            if (refreshing) {
                scRecyclerView.refreshComplete();
                refreshing = false;
            } else if (loadingMore) {
                scRecyclerView.loadMoreComplete();
                loadingMore = false;
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // All three fields point to the same host activity. It is taken here, before any view
        // exists, so initView and initData can already use it.
        activity = this.context = mContext = getActivity();
        gson = HttpUtils.getGson();
        httpUtils = HttpUtils.getInstance(activity);
        readerParams = new ReaderParams(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it; the fragment manager attaches the returned
        // view itself.
        View view = inflater.inflate(initContentView(), container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        // Registration comes after initData, so events posted during that first call are not
        // received. isRegistered prevents a second register when the view is built again while the
        // fragment lives.
        if ((useEventBus || isHaveEventBus) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than with the view keeps the subscription across view
        // rebuilds.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void initSCRecyclerView(SCRecyclerView recyclerView, int orientation, int spanCount) {
        scRecyclerView = recyclerView;
        // A spanCount of 0 gives a linear list; for example, 2 gives a two-column grid in the same
        // orientation.
        if (spanCount == 0) {//0为线性布局
            LinearLayoutManager layoutManager = new MyContentLinearLayoutManager(activity);
            layoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, spanCount);
            gridLayoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        // Attaches the shared refresh and load-more listener, which drives currentPage and the
        // reload.
        recyclerView.setLoadingListener(loadingListener);
    }

    protected void initRecycleView(SCRecyclerView recyclerView, int orientation, int spanCount) {
        initSCRecyclerView(recyclerView, orientation, spanCount);
    }
}
