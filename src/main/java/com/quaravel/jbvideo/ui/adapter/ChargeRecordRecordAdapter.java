/*
 * Shows ScoreRecord entries in a RecyclerView, one item_huafei_record_layout row per record. The
 * phone, recharge status and date are copied into the holder's three TextViews. The public list is
 * read directly on every count and bind, so changes to it reach the screen only after the usual
 * RecyclerView notify calls.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.model.ScoreRecord;

import java.util.List;

public class ChargeRecordRecordAdapter extends RecyclerView.Adapter<ChargeRecordRecordAdapter.ViewHolder> {

    public Activity activity;
    public List<ScoreRecord> list;

    public ChargeRecordRecordAdapter(Activity activity, List<ScoreRecord> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list gives an empty RecyclerView.
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScoreRecord moel = list.get(position);
        holder.huafei_phone_num.setText(moel.getPhone());
        holder.huafei_title.setText(moel.getRecharge_status());
        holder.huafei_time.setText(moel.getDate());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params but leaves attaching to RecyclerView, which adds the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_huafei_record_layout, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.huafei_phone_num)
        TextView huafei_phone_num;
        @BindView(R.id.huafei_title)
        TextView huafei_title;
        @BindView(R.id.huafei_time)
        TextView huafei_time;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
