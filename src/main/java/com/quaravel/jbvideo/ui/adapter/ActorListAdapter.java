/*
 * Renders one block per area, showing its name, a "more" link, and a four-column grid of that
 * area's actors. onHolder builds the inner grid on every bind. "More" opens ActorListActivity for
 * the area. Tapping an actor opens PublicActivity with that actor's id and a title made from the
 * name plus the works suffix.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseRecAdapter;
import com.quaravel.jbvideo.base.BaseRecViewHolder;
import com.quaravel.jbvideo.model.Actor;
import com.quaravel.jbvideo.model.ActorListItem;
import com.quaravel.jbvideo.ui.activity.ActorListActivity;
import com.quaravel.jbvideo.ui.activity.PublicActivity;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.quaravel.jbvideo.utils.LanguageUtil;

import java.util.List;

/**
 * 演员库首页：每个地区一块，地区名 +“更多”（打开这个地区的全部演员）+ 它的前几位演员，点演员打开其作品
 */
public class ActorListAdapter extends BaseRecAdapter<ActorListItem, ActorListAdapter.ViewHolder> {

    public ActorListAdapter(Activity activity, List<ActorListItem> list) {
        super(list, activity);
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_actor_list));
    }

    @Override
    public void onHolder(ViewHolder holder, final ActorListItem item, int position) {
        holder.title.setText(item.area_name);
        // The listener is set again on every bind, so a recycled holder always opens the area it
        // now shows.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActorListActivity.class);
                intent.putExtra("area_id", item.area_id);
                intent.putExtra("title", item.area_name);
                activity.startActivity(intent);
            }
        });
        // A new layout manager and adapter are made on each bind. This resets the inner grid to
        // the current item's actors.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        // inRow false makes each cell fill its grid column, and style 1 gives black names.
        holder.recyclerView.setAdapter(new ActorRecyclerAdapter(false, activity, item.list, new SCOnItemClickListener() {
            @Override
            public void OnItemClickListener(int parentPosition, int position, Object object) {
                // The actor is taken from item.list by the reported position rather than from the
                // callback's object argument.
                Actor actor = item.list.get(position);
                Intent intent = new Intent(activity, PublicActivity.class);
                intent.putExtra("title", actor.getActor_name() + LanguageUtil.getString(activity, R.string.actor_works));
                // The numeric id is sent as a String extra.
                intent.putExtra("actor_id", actor.getActor_id() + "");
                intent.putExtra("OPTION", 4);
                activity.startActivity(intent);
            }

            @Override
            public void OnItemLongClickListener(int parentPosition, int position, Object object) {
            }
        }, 1));
    }

    class ViewHolder extends BaseRecViewHolder {
        TextView title, more;
        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_actor_list_title);
            more = itemView.findViewById(R.id.item_actor_list_more);
            recyclerView = itemView.findViewById(R.id.item_actor_list_recyclerview);
            // Nested scrolling is off, so the inner grid doesn't scroll on its own inside the
            // outer list.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
