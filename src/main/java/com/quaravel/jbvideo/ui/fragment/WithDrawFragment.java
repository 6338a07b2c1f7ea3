/*
 * Runs a withdrawal screen: a grid of selectable withdrawal items, the balance and explanation
 * text, and the Alipay binding state, all loaded from one request and reloaded on a
 * RefreashWithDraw event. initView must run before initInfo, because it creates the list and
 * adapter that initInfo fills. A grid tap moves the single selection and stores its id in
 * withDrawId. The withdraw button sends that id only when the account name and number are
 * non-empty.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseFragment;
import com.quaravel.jbvideo.eventbus.RefreashWithDraw;
import com.quaravel.jbvideo.model.WithDrawBean;
import com.quaravel.jbvideo.model.WithDrawListBean;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.activity.WithDrawManageActivity;
import com.quaravel.jbvideo.ui.adapter.WithDrawAdapter;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyShape;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithDrawFragment extends BaseFragment {
    @BindView(R.id.fragment_with_draw_grd)
    GridView fragment_with_draw_grd;
    @BindView(R.id.fragment_with_draw_btn)
    TextView fragment_with_draw_btn;
    @BindView(R.id.fragment_with_draw_title)
    TextView fragmentWithDrawTitle;
    @BindView(R.id.fragment_with_draw_bind_tv)
    TextView fragment_with_draw_bind_tv;
    @BindView(R.id.fragment_explanation_layout)
    TextView fragmnetExplanationLayout;
    @BindView(R.id.fragment_total_title)
    TextView fragmentTotalTitle;
    @BindView(R.id.fragment_total_tv)
    TextView fragmentTotalTv;
    @BindView(R.id.fragment_zhifubao_name)
    TextView fragment_zhifubao_name;
    @BindView(R.id.fragment_zhifubao_number)
    TextView fragment_zhifubao_number;
    @BindView(R.id.activity_with_draw_zhifubao_layout)
    LinearLayout activity_with_draw_zhifubao_layout;
    //数据模型
    public List<WithDrawListBean> list;
    //适配器模型
    private WithDrawAdapter withDrawAdapter;
    //提现Id
    public int withDrawId;
    /**
     * Copied from the last parsed response. status is passed to WithDrawManageActivity, and name
     * and accounts decide whether the withdraw button sends a request.
     */
    public String name;
    public String accounts;
    public int status;

    @Override
    public int initContentView() {
        // Set alongside the @Subscribe refresh handler at the bottom of the class.
        isHaveEventBus = true;
        return R.layout.fragment_with_draw;
    }

    @Override
    public void initData() {
        // Uses the inherited responseListener rather than an inline listener.
        readerParams = new ReaderParams(activity);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/extract-item",
                readerParams.generateParamsJson(), false, responseListener);
    }

    @Override
    public void initInfo(String result) {
        // The list is cleared before parsing so a reload replaces items instead of appending them.
        // If parsing throws, the list stays empty and the adapter is not notified.
        list.clear();
        WithDrawBean bean = gson.fromJson(result, WithDrawBean.class);


        // An alipay_status of 1 shows the bound account as accounts, three spaces, then name, in
        // gray. Any other value shows the bind prompt in black.
        if (bean.alipay_status == 1) {
            fragment_with_draw_bind_tv.setText(LanguageUtil.getString(activity, R.string
                    .activity_switch_Bind));
            fragment_zhifubao_name.setText(String.format(LanguageUtil.getString(activity,
                    R.string.activity_zhifubao_name), bean.alipay_accounts + "   " + bean
                    .alipay_name));
            fragment_with_draw_bind_tv.setTextColor(ContextCompat.getColor(activity, R
                    .color.gray_9));
            fragment_zhifubao_name.setTextColor(ContextCompat.getColor(activity, R
                    .color.gray_9));
        } else {
            fragment_with_draw_bind_tv.setText(LanguageUtil.getString(activity, R.string
                    .activity_Bind_now));
            fragment_zhifubao_name.setText(LanguageUtil.getString(activity, R.string
                    .activity_bind_zhifubao_tips));
            fragment_with_draw_bind_tv.setTextColor(ContextCompat.getColor(activity, R
                    .color.black_3));
            fragment_zhifubao_name.setTextColor(ContextCompat.getColor(activity, R
                    .color.black_3));
        }
        status = bean.alipay_status;
        name = bean.alipay_name;
        accounts = bean.alipay_accounts;
        fragmentTotalTv.setText(bean.currency_remain + "  " + bean.currency_unit);
        fragmnetExplanationLayout.setText(bean.extract_intro);
        // The first item is preselected and its id becomes withDrawId. With an empty item list,
        // withDrawId keeps its earlier value and the grid is not refreshed.
        if (!bean.extract_item.isEmpty()) {
            bean.extract_item.get(0).isChose = true;
            withDrawId = bean.extract_item.get(0).id;
            list.addAll(bean.extract_item);
            withDrawAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        // Created once here. initInfo and the click handler change this same instance that the
        // adapter holds, so it must not be reassigned.
        list = new ArrayList<>();
        withDrawAdapter = new WithDrawAdapter(activity, list);
        // 适配器
        fragment_with_draw_grd.setAdapter(withDrawAdapter);
        //设置Shape
        fragment_with_draw_btn.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 40),
                ContextCompat.getColor(activity, R.color.red)));

        fragment_with_draw_grd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag before marking the tapped item, so exactly one item is chosen.
                for (WithDrawListBean b : list) {
                    b.isChose = false;
                }
                list.get(position).isChose = true;
                withDrawId = list.get(position).id;

                withDrawAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the selected id. Success only shows a toast and does not reload the balance or items;
     * errors are ignored.
     */
    public void withDrawApi() {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("id", withDrawId);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/extract", params
                .generateParamsJson(), false,
                new HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String info) {
                        MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string
                                .activity_with_draw_success));
                    }

                    @Override
                    public void onErrorResponse(String errorVolleyError) {

                    }
                });
    }

    @OnClick({R.id.activity_with_draw_zhifubao_layout, R.id.fragment_with_draw_btn})
    public void onClick(View v) {
        // Clicks within 800 ms of the last accepted one are dropped. With lastClickTime 1000, a
        // click at 1500 is ignored, and one at 1900 is accepted because 900 > 800.
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 800) {
            lastClickTime = time;
            switch (v.getId()) {
                case R.id.activity_with_draw_zhifubao_layout:
                    Intent intent = new Intent(activity, WithDrawManageActivity.class);
                    intent.putExtra("status", status);
                    startActivity(intent);
                    break;
                case R.id.fragment_with_draw_btn:
                    // account data is missing until the item list has loaded
                    if (name == null || accounts == null || name.isEmpty() || accounts.isEmpty()) {
                        MyToash.ToashError(activity, LanguageUtil.getString(activity, R.string
                                .activity_aliInfo_incomplete));
                    } else {
                        // A withDrawId of 0 means no item has been chosen, so the click does
                        // nothing.
                        if (withDrawId != 0) {
                            withDrawApi();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Delivered on the main thread. It repeats initData, which reloads the items and account
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreashWithDraw refreashWithDraw) {
        initData();
    }
}
