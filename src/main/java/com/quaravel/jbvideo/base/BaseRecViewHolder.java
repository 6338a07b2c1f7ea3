/*
 * Row holder whose constructor binds its annotated view fields to children of the given item view,
 * ready once super returns.
 */
package com.quaravel.jbvideo.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BaseRecViewHolder extends RecyclerView.ViewHolder {
    public BaseRecViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
