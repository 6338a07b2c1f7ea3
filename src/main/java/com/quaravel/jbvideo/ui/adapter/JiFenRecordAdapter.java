/*
 * Shows point records in a RecyclerView, one row per ScoreRecord with its article, date and score.
 * onCreateViewHolder inflates item_jifen_record_layout, and the holder binds its views through
 * ButterKnife. onBindViewHolder then fills those views from the record at the given position.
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

public class JiFenRecordAdapter extends RecyclerView.Adapter<JiFenRecordAdapter.ViewHolder> {
    public Activity activity;
    /**
     * Read directly for the count and for binding, so it must not be null, and the owner must call
     * a notify method for changes to appear.
     */
    public List<ScoreRecord> list;

    public JiFenRecordAdapter(Activity activity, List<ScoreRecord> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull JiFenRecordAdapter.ViewHolder holder, int position) {
        final ScoreRecord scoreRecord = list.get(position);
        holder.jifen_title.setText(scoreRecord.getArticle());
        holder.jifen_time.setText(scoreRecord.getDate());
        // The score is shown with a plus sign in front, so a score of 10 reads +10.
        holder.jifen_num.setText("+" + scoreRecord.getScore());
    }

    @NonNull
    @Override
    public JiFenRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false lets the row take the parent's layout
        // params while RecyclerView attaches it itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_jifen_record_layout, viewGroup, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.jifen_title)
        TextView jifen_title;
        @BindView(R.id.jifen_time)
        TextView jifen_time;
        @BindView(R.id.jifen_num)
        TextView jifen_num;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor fills the annotated fields before the first
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
