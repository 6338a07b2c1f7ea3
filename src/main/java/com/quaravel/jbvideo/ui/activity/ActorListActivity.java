/*
 * Lists actors in one of two modes, chosen by whether the launching intent carries an "area_id"
 * extra. initView picks the mode. Without the extra, it uses ActorListAdapter over
 * actorListItemList with load-more off and the request path "/actor/list-index". With it, it uses
 * ActorRecyclerAdapter over actorList and "/actor/list-detail", and takes its title from a "title"
 * extra when one is given. initData sends the request for that path through HttpUtils, adding page
 * fields in detail mode. initInfo parses the JSON reply into the active list, refreshes its
 * adapter and shows the no-result layout when the list ends up empty. Tapping an actor in detail
 * mode opens PublicActivity for that actor's works.
 */
package com.quaravel.jbvideo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.model.Actor;
import com.quaravel.jbvideo.model.ActorList;
import com.quaravel.jbvideo.model.ActorListItem;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.adapter.ActorListAdapter;
import com.quaravel.jbvideo.ui.adapter.ActorRecyclerAdapter;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;
import com.quaravel.jbvideo.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class ActorListActivity extends BaseActivity {

    @BindView(R.id.public_recycleview_layout)
    View public_recycleview_layout;
    @BindView(R.id.public_recycleview)
    SCRecyclerView public_recycleview;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout fragment_option_noresult;
    @BindView(R.id.fragment_option_noresult_text)
    TextView fragment_option_noresult_text;
    @BindView(R.id.public_listview_noresult_view2)
    View public_listview_noresult_view2;
    @BindView(R.id.public_listview_noresult_view1)
    View public_listview_noresult_view1;

    /**
     * Index-mode data; stays null when the activity was opened with an area_id.
     */
    private List<ActorListItem> actorListItemList;
    private ActorListAdapter actorListAdapter;

    /**
     * Detail-mode data, filled page by page; stays null when there is no area_id.
     */
    private List<Actor> actorList;
    private ActorRecyclerAdapter actorRecyclerAdapter;
    /**
     * Read from the intent in initView; null selects the index list, and any other value selects
     * the paged detail list.
     */
    private String area_id;


    @Override
    public int initContentView() {
        hasTopBar = true;
        titleResId = R.string.actor;
        return R.layout.activity_public;
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        // Paging fields are sent only in detail mode, with pageIndex as the page number and a
        // fixed page size of 50.
        if (area_id != null) {
            readerParams.putExtraParams("area_id", area_id);
            readerParams.putExtraParams("page_num", pageIndex + "");
            readerParams.putExtraParams("page_size", "50");
        }
        // requestTag, set by initView, picks the endpoint, so initView must have run before this.
        HttpUtils.getInstance(activity).sendRequestRequestParams(requestTag,
                readerParams.generateParamsJson(), true, callback);
    }

    @Override
    public void initInfo(String json) {
        // Each index reply replaces the whole list; this mode has no paging, and load-more was
        // turned off in initView.
        if (area_id == null) {
            ActorListItemBeen been = gson.fromJson(json, ActorListItemBeen.class);
            actorListItemList.clear();
            actorListItemList.addAll(been.list);
            actorListAdapter.notifyDataSetChanged();
            if (actorListItemList.isEmpty()) {
                fragment_option_noresult.setVisibility(View.VISIBLE);
            } else {
                fragment_option_noresult.setVisibility(View.GONE);
            }
        } else {
            ActorList actorsList = gson.fromJson(json, ActorList.class);
            // A page past total_page, or an empty page, adds nothing and keeps the items already
            // shown.
            if (actorsList.current_page <= actorsList.total_page) {
                if (!actorsList.list.isEmpty()) {
                    // Page 1 means a fresh load, so older items are dropped and load-more is
                    // turned back on in case an earlier last page switched it off.
                    if (pageIndex == 1) {
                        actorList.clear();
                        public_recycleview.setLoadingMoreEnabled(true);
                    }
                    actorList.addAll(actorsList.list);
                }
            }
            // Load-more stops once the last page has arrived, for example current_page 3 of
            // total_page 3. It stays on while the list is still empty.
            if (!actorList.isEmpty() && actorsList.current_page >= actorsList.total_page) {
                public_recycleview.setLoadingMoreEnabled(false);
            }
            actorRecyclerAdapter.notifyDataSetChanged();
            if (actorList.isEmpty()) {
                fragment_option_noresult.setVisibility(View.VISIBLE);
            } else {
                fragment_option_noresult.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initView() {
        public_listview_noresult_view2.setVisibility(View.VISIBLE);
        public_listview_noresult_view1.setVisibility(View.VISIBLE);
        area_id = intent.getStringExtra("area_id");
        public_recycleview_layout.setVisibility(View.VISIBLE);
        if (area_id == null) {
            setupRecyclerView(public_recycleview, 1, 0);
            public_recycleview.setLoadingMoreEnabled(false);
            actorListItemList = new ArrayList<>();
            actorListAdapter = new ActorListAdapter(activity, actorListItemList);
            public_recycleview.setAdapter(actorListAdapter, true);
            requestTag = "/actor/list-index";
        } else {
            String title = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            setupRecyclerView(public_recycleview, 1, 4);
            actorList = new ArrayList<>();
            actorRecyclerAdapter = new ActorRecyclerAdapter(false, activity, actorList, new SCOnItemClickListener() {
                @Override
                public void OnItemClickListener(int parentPostion, int postion, Object obj) {
                    // Taps within 800 ms of the last accepted one, kept in createdTime, are
                    // ignored.
                    long time = System.currentTimeMillis();
                    if (time - createdTime > 800L) {
                        createdTime = time;
                        Intent intent = new Intent();
                        // postion indexes actorList, the same list the adapter draws from.
                        Actor actor = actorList.get(postion);
                        intent.setClass(activity, PublicActivity.class);
                        intent.putExtra("title", actor.getActor_name() + LanguageUtil.getString(activity, R.string.actor_works));
                        intent.putExtra("actor_id", actor.getActor_id() + "");
                        // The actor id goes to PublicActivity as a string, together with OPTION 4
                        // and a title built from the actor's name.
                        intent.putExtra("OPTION", 4);
                        activity.startActivity(intent);
                    }
                }

                @Override
                public void OnItemLongClickListener(int parentPostion, int postion, Object obj) {

                }
            }, 1);
            public_recycleview.setAdapter(actorRecyclerAdapter, true);
            requestTag = "/actor/list-detail";
        }
    }

    /**
     * Gson target for the index reply; only its list field is read.
     */
    public class ActorListItemBeen {
        public List<ActorListItem> list;
    }
}
