/*
 * Fills a RecyclerView of daily sign-in entries from a list of SignScore. onCreateViewHolder
 * inflates item_welfare_sign, and the ViewHolder binds its four views through ButterKnife.
 * onBindViewHolder then sets the score, a multiplier badge from crit, and a claimed or pending
 * status. mSignedPosition carries state from one bind to the next: a claimed item records its
 * position, and a later pending item compares against it.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.model.SignScore;

import java.util.List;

public class WelfareSignAdapter extends RecyclerView.Adapter<WelfareSignAdapter.ViewHolder> {

    public Activity activity;
    public List<SignScore> list;

    public WelfareSignAdapter(Activity activity, List<SignScore> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Position of the most recently bound claimed item, or -1 until one is bound. It is written
     * during binding, so its value follows the order in which items are bound. For example, if
     * items 0 to 2 are claimed and bound in order, it becomes 2 and item 3 shows "明天领".
     */
    public int mSignedPosition = -1;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        SignScore signScore = list.get(position);
        // The score gets a leading plus sign, so a score of 10 shows as "+10".
        holder.item_sign_num.setText("+" + signScore.getScore());
        // An empty crit shows as no multiplier. A non-numeric crit makes Integer.valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(signScore.getCrit())) {
            int crit = Integer.valueOf(signScore.getCrit());
            // Crit above 2 and crit equal to 2 differ only in the background image. Both show the
            // number with "倍", for example "3倍", and turn the amount red. Any crit below 2 hides
            // the badge.
            if (crit > 2) {
                holder.item_sign_double_hint.setVisibility(View.VISIBLE);
                holder.item_sign_double_hint.setText(crit + "倍");
                holder.item_sign_double_hint.setBackgroundResource(R.mipmap.sign_double_hint_bg2);
                holder.item_sign_num.setTextColor(Color.parseColor("#E42112"));
            } else if (crit == 2) {
                holder.item_sign_double_hint.setVisibility(View.VISIBLE);
                holder.item_sign_double_hint.setText(crit + "倍");
                holder.item_sign_double_hint.setBackgroundResource(R.mipmap.sign_double_hint_bg1);
                holder.item_sign_num.setTextColor(Color.parseColor("#E42112"));
            } else {
                // INVISIBLE keeps the badge's space in the layout. Holders are recycled, so each
                // branch must reset the visibility and color that an earlier bind may have set.
                holder.item_sign_double_hint.setVisibility(View.INVISIBLE);
                holder.item_sign_num.setTextColor(Color.parseColor("#FEC101"));
            }
        } else {
            holder.item_sign_double_hint.setVisibility(View.INVISIBLE);
            holder.item_sign_num.setTextColor(Color.parseColor("#FEC101"));
        }
        // Only the string "0" counts as unclaimed, and any other value is treated as claimed. A
        // null issignup throws NullPointerException here.
        if (signScore.getIssignup().equals("0")) {
            holder.item_sign_icon.setBackgroundResource(R.mipmap.sign_unfinish);
            holder.item_sign_tv_status.setText(signScore.getDay() + "天");
            // The status first shows the day number, for example day 3 as "3天". The text is
            // replaced only for the item directly after the recorded claimed one, for example
            // mSignedPosition 1 and position 2.
            if (mSignedPosition >= 0) {
                if (position - mSignedPosition == 1) {
                    holder.item_sign_tv_status.setText("明天领");
                }
            }
        } else {
            holder.item_sign_icon.setBackgroundResource(R.mipmap.sign_finish);
            holder.item_sign_tv_status.setText("已领");
            // Black overrides the red or yellow chosen above, so a claimed amount ignores crit for
            // its color, though the badge still follows crit.
            holder.item_sign_num.setTextColor(Color.parseColor("#000000"));
            // Records this holder's adapter position so that binds of later pending items can find
            // the entry just after it.
            mSignedPosition = holder.getAdapterPosition();
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_welfare_sign, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 内部类
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sign_double_hint)
        TextView item_sign_double_hint;
        @BindView(R.id.item_sign_num)
        TextView item_sign_num;
        @BindView(R.id.item_sign_icon)
        ImageView item_sign_icon;
        @BindView(R.id.item_sign_tv_status)
        TextView item_sign_tv_status;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
