/*
 * Shows task-center entries from TaskCenterListBean in a RecyclerView owned by a
 * WelfareSignFragment. The fragment's activity supplies the context for inflation, colors and
 * stored preferences. The constructor saves the first entry's task state and duration through
 * ShareUitls. Each bind then sets the title, description and award, and wires the action button by
 * task_state. A click on the state-0 button either posts ToMain through EventBus or sets the
 * fragment's isGoToMain flag.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.eventbus.ToMain;
import com.quaravel.jbvideo.model.TaskCenterListBean;
import com.quaravel.jbvideo.ui.activity.MainActivity;
import com.quaravel.jbvideo.ui.fragment.WelfareSignFragment;
import com.quaravel.jbvideo.ui.utils.LoginUtils;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.ui.view.SizeAnmotionTextview;
import com.quaravel.jbvideo.utils.ShareUitls;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WelfareTaskAdapter extends RecyclerView.Adapter<WelfareTaskAdapter.ViewHolder> {

    public Activity activity;
    public List<TaskCenterListBean> list;

    /**
     * Held so the click handler can set isGoToMain. The constructor also takes activity from it,
     * so the fragment must return a non-null activity when the adapter is built.
     */
    public WelfareSignFragment mWelfareSignFragment;

    public WelfareTaskAdapter(WelfareSignFragment mWelfareSignFragment, List<TaskCenterListBean> list) {
        this.activity = mWelfareSignFragment.getActivity();
        this.list = list;
        this.mWelfareSignFragment = mWelfareSignFragment;

        // list.get(0) needs a non-empty list: an empty one throws IndexOutOfBoundsException. The
        // null check covers only a null first element.
        TaskCenterListBean taskCenterListBean = list.get(0);
        if (taskCenterListBean != null) {
            MyToash.Log("WelfareTaskAdapter", "task_state--:" + taskCenterListBean.task_state);
            MyToash.Log("WelfareTaskAdapter", "duration--:" + taskCenterListBean.duration);
            ShareUitls.putInt(activity, "One_minute_task_state", taskCenterListBean.task_state);

            // The stored value is duration times 60, so 5 is stored as 300. A zero or negative
            // duration writes nothing, so any earlier stored value stays.
            int duration = taskCenterListBean.duration;
            if (duration > 0) {
                ShareUitls.putInt(activity, "One_minute_task_duration", duration * 60);
            }
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        TaskCenterListBean taskCenterListBean = list.get(position);

        // A label containing "#" goes through setMyText with 4 and the main color; other labels
        // are set as plain text. A null task_label throws NullPointerException here.
        if (taskCenterListBean.task_label.contains("#")) {
            holder.item_welfare_layout_title.setMyText(taskCenterListBean.task_label, 4, ContextCompat.getColor(activity, R.color.maincolor));
        } else {
            holder.item_welfare_layout_title.setText(taskCenterListBean.task_label);
        }
        holder.item_welfare_layout_subtitle.setText(taskCenterListBean.task_desc);
        holder.item_welfare_layout_coin.setText(taskCenterListBean.task_award);
        // Only states 0 and 1 touch the button. Any other state leaves the text and listener this
        // recycled holder had from its previous bind.
        if (taskCenterListBean.task_state == 0) {
            holder.item_welfare_layout_dotask.setText("看视频");
            holder.item_welfare_layout_dotask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When goToLogin returns true, ToMain(1) is posted (a host other than Main
                    // closes first, as TaskCenterListBean does). Otherwise the fragment's
                    // isGoToMain flag is set.
                    if (LoginUtils.goToLogin(activity)) {
                        if (!(activity instanceof MainActivity)) activity.finish();
                        EventBus.getDefault().post(new ToMain(1));
                    } else {
                        mWelfareSignFragment.isGoToMain = true;
                    }
                }
            });
        } else if (taskCenterListBean.task_state == 1) {
            holder.item_welfare_layout_dotask.setText("已完成");
            holder.item_welfare_layout_dotask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_welfare_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 内部类
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_welfare_layout_title)
        SizeAnmotionTextview item_welfare_layout_title;
        @BindView(R.id.item_welfare_layout_subtitle)
        TextView item_welfare_layout_subtitle;
        @BindView(R.id.item_welfare_layout_coin)
        TextView item_welfare_layout_coin;
        @BindView(R.id.item_welfare_layout_dotask)
        TextView item_welfare_layout_dotask;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
