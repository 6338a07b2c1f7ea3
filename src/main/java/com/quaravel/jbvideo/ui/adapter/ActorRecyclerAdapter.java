/*
 * Binds each Actor's name into a TextView, with cell width and text color fixed by the constructor
 * arguments inRow and style.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseRecAdapter;
import com.quaravel.jbvideo.base.BaseRecViewHolder;
import com.quaravel.jbvideo.model.Actor;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCOnItemClickListener;

import java.util.List;

/**
 * 演员列表：点击条目回调 OnItemClickListener(0, 位置, 演员)。
 * inRow 为 true 时用于详情简介里的横向一行（条目宽度随内容），否则用于演员页的网格（条目占满一格）；
 * style 为 2 时名字用灰色小字（简介弹窗），其余为黑色。
 */
public class ActorRecyclerAdapter extends BaseRecAdapter<Actor, ActorRecyclerAdapter.ViewHolder> {
    /**
     * Both are set once in the constructor and apply to every holder this adapter creates.
     */
    private final boolean inRow;
    private final int style;

    public ActorRecyclerAdapter(boolean inRow, Activity activity, List<Actor> list, SCOnItemClickListener listener, int style) {
        super(list, activity, listener);
        this.inRow = inRow;
        this.style = style;
    }

    @Override
    public ViewHolder onCreateHolder() {
        View view = getViewByRes(R.layout.item_actor);
        // Width follows inRow (wrap in a row, match in a grid), while height always wraps the
        // content.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                inRow ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onHolder(ViewHolder holder, Actor actor, int position) {
        holder.name.setText(actor.getActor_name());
        // The color is set on every bind. Only style 2 gives gray1, and any other value gives
        // black.
        holder.name.setTextColor(activity.getResources().getColor(style == 2 ? R.color.gray1 : R.color.black));
    }

    class ViewHolder extends BaseRecViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_actor_name);
        }
    }
}
