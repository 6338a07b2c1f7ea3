/*
 * Lists help questions from /feedback/help-list under their group names and opens the feedback
 * form or the user's own feedback list. initInfo flattens the groups into the rows list, and the
 * adapter draws group rows and question rows from that one list. A click on a question flips its
 * isClick flag and redraws, so its answer opens or closes. Both entry buttons need a logged-in
 * user.
 */
package com.quaravel.jbvideo.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.base.BaseListAdapter;
import com.quaravel.jbvideo.model.FeedBackAnswerBean;
import com.quaravel.jbvideo.model.FeedBackAnswerListBean;
import com.quaravel.jbvideo.model.FeedBackAnswerNameBean;
import com.quaravel.jbvideo.ui.utils.LoginUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 帮助与反馈：常见问题(/feedback/help-list，按分组列出，点问题展开答案)，入口到意见反馈和我的反馈
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.public_sns_topbar_right_tv)
    TextView mPublicSnsTopbarRightTv;
    @BindView(R.id.activity_yijian_feedback_layout)
    RelativeLayout activity_yijian_feedback_layout;
    @BindView(R.id.activity_my_feed_back_layout)
    RelativeLayout activity_my_feed_back_layout;
    @BindView(R.id.activity_feed_back_view)
    ListView activity_feed_back_view;

    //分组名(FeedBackAnswerNameBean)和问题(FeedBackAnswerListBean)依次排成一列
    private final List<Object> rows = new ArrayList<>();
    /**
     * Draws both row kinds with one layout and tells them apart by the item's class.
     */
    private BaseListAdapter<Object> adapter;

    @Override
    public int initContentView() {
        hasTopBar = true;
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        titleView.setText("帮助与反馈");
        adapter = new BaseListAdapter<Object>(activity, rows) {
            @Override
            public int getViewByRes() {
                return R.layout.item_feed_back_answer;
            }

            @Override
            public View getOwnView(int position, Object item, View convertView, ViewGroup parent) {
                TextView title = convertView.findViewById(R.id.item_feed_back_title);
                TextView answer = convertView.findViewById(R.id.item_feed_back_answer);
                // Each branch sets both the typeface and the answer visibility, because a row view
                // passed in as convertView may last have shown the other kind.
                if (item instanceof FeedBackAnswerNameBean) {
                    title.setText(((FeedBackAnswerNameBean) item).getName());
                    title.setTypeface(Typeface.DEFAULT_BOLD);
                    answer.setVisibility(View.GONE);
                } else {
                    FeedBackAnswerListBean question = (FeedBackAnswerListBean) item;
                    title.setText(question.getTitle());
                    title.setTypeface(Typeface.DEFAULT);
                    answer.setText(question.getAnswer());
                    // isClick 为 true 时收起，点开后为 false
                    answer.setVisibility(question.isClick() ? View.GONE : View.VISIBLE);
                }
                return convertView;
            }
        };
        activity_feed_back_view.setAdapter(adapter);
        activity_feed_back_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Group rows are ignored; only question rows toggle.
                Object item = rows.get(position);
                if (item instanceof FeedBackAnswerListBean) {
                    FeedBackAnswerListBean question = (FeedBackAnswerListBean) item;
                    question.setClick(!question.isClick());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initData() {
        httpUtils.sendRequestRequestParams("/feedback/help-list", readerParams.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String result) {
        FeedBackAnswerBean bean = gson.fromJson(result, FeedBackAnswerBean.class);
        // Rows are rebuilt from scratch, so a reload does not duplicate them. Each group is
        // followed by its own questions: group A with two questions and group B with one give five
        // rows, ordered A, a1, a2, B, b1.
        rows.clear();
        // A null help_list, or a group with a null list, adds nothing.
        if (bean.getHelp_list() != null) {
            for (FeedBackAnswerNameBean group : bean.getHelp_list()) {
                rows.add(group);
                if (group.getList() != null) {
                    rows.addAll(group.getList());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.activity_yijian_feedback_layout, R.id.activity_my_feed_back_layout})
    public void onClick(View view) {
        // Both entries stop here when goToLogin returns false.
        if (!LoginUtils.goToLogin(activity)) {
            return;
        }
        if (view.getId() == R.id.activity_yijian_feedback_layout) {
            startActivity(new Intent(activity, FeedBakcPostActivity.class));
        } else {
            startActivity(new Intent(activity, FeedBackListActivity.class));
        }
    }
}
