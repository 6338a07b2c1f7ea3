/*
 * Sells VIP membership or movie tickets. initData asks /pay/center for the offer type, and
 * initInfo shows the user and the price options. choose marks one option and builds its
 * payment-channel radio buttons, and pay posts the chosen goods_id and channel_id to /pay/order.
 * The chosen field links these steps: after a paid order initData runs again, and initInfo keeps
 * the same option selected. Success is judged only by the order reply's pay_status.
 */
package com.quaravel.jbvideo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.eventbus.RefreshMine;
import com.quaravel.jbvideo.model.HelpLink;
import com.quaravel.jbvideo.model.PayListBean;
import com.quaravel.jbvideo.model.VipPayBean;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.adapter.PayHeadBarAdapter;
import com.quaravel.jbvideo.ui.utils.LoginUtils;
import com.quaravel.jbvideo.ui.utils.MyGlide;
import com.quaravel.jbvideo.ui.utils.MyToash;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心 / 观影券充值(extra "MovieTicke" 为 true)：/pay/center 给出价格选项，选中一项和支付方式后
 * /pay/order 下单，由支付服务决定是否已支付；已支付时刷新本页和"我的"页
 */
public class RechargeActivity extends BaseActivity {
    /**
     * Either the MovieTicke extra or an action of 1 turns on ticket mode, which changes the title
     * and the request type and hides the VIP policy link.
     */
    private boolean movieTicket;
    private final List<PayListBean> list = new ArrayList<>();
    private PayHeadBarAdapter adapter;
    /**
     * The option last passed to choose; pay reads it, and initInfo uses its goods_id to keep the
     * selection across reloads.
     */
    private PayListBean chosen;
    private ImageView avatar;
    private TextView name, status, desc, tips;
    private RadioGroup channels;
    private Button pay;

    @Override
    public int initContentView() {
        hasTopBar = true;
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        movieTicket = getIntent().getBooleanExtra("MovieTicke", false) || getIntent().getIntExtra("action", 0) == 1;
        titleView.setText(movieTicket ? "观影券" : "会员中心");
        avatar = findViewById(R.id.activity_recharge_avatar);
        name = findViewById(R.id.activity_recharge_name);
        status = findViewById(R.id.activity_recharge_status);
        desc = findViewById(R.id.activity_recharge_desc);
        tips = findViewById(R.id.activity_recharge_tips);
        channels = findViewById(R.id.activity_recharge_channels);
        pay = findViewById(R.id.activity_recharge_pay);
        RecyclerView recyclerView = findViewById(R.id.activity_recharge_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        adapter = new PayHeadBarAdapter(list, activity);
        adapter.setOnRechargeClick(new PayHeadBarAdapter.onRechargeClick() {
            @Override
            public void onRecharge(int position) {
                choose(position);
            }
        });
        recyclerView.setAdapter(adapter);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        View policy = findViewById(R.id.activity_recharge_policy);
        policy.setVisibility(movieTicket ? View.GONE : View.VISIBLE);
        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", HelpLink.getVIPPolicy(activity))
                        .putExtra("title", getString(R.string.AboutActivity_VIPFUWUXIEYI)));
            }
        });
    }

    @Override
    public void initData() {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("type", movieTicket ? "coupon" : "vip");
        httpUtils.sendRequestRequestParams("/pay/center", params.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String result) {
        VipPayBean bean = gson.fromJson(result, VipPayBean.class);
        VipPayBean.UserInfo user = bean.user_info;
        // Without a user or a uid, the header falls back to the login prompt and an empty status.
        if (user != null && user.uid != null) {
            MyGlide.GlideCicleHead(activity, user.avatar, avatar);
            name.setText(user.nickname);
            status.setText(user.is_vip == 1 ? "会员有效期至 " + user.expiry_date : "您还不是会员");
        } else {
            name.setText(R.string.user_login);
            status.setText("");
        }
        // The match is looked up before the list is replaced, while chosen still points at the old
        // object. If goods 12 was chosen and sits at index 2 in the new list, option 2 is chosen
        // again. With no match, or no earlier choice, option 0 is used.
        int position = 0;
        for (int i = 0; chosen != null && i < bean.list.size(); i++) {
            if (bean.list.get(i).goods_id == chosen.goods_id) {
                position = i;
            }
        }
        list.clear();
        list.addAll(bean.list);
        // An empty option list leaves the earlier choice and its radio buttons as they were.
        if (!list.isEmpty()) {
            choose(position);
        }
    }

    //选中一个价格选项：更新说明、支付方式(默认第一个)和支付按钮
    private void choose(int position) {
        // Only one option carries isChoose, which the adapter highlights.
        for (PayListBean item : list) {
            item.isChoose = false;
        }
        chosen = list.get(position);
        chosen.isChoose = true;
        adapter.notifyDataSetChanged();
        desc.setText(chosen.desc);
        // Channel buttons are rebuilt for each option, because each option has its own pal_channel
        // list.
        channels.removeAllViews();
        if (chosen.pal_channel != null) {
            for (PayListBean.PalChannelBean channel : chosen.pal_channel) {
                RadioButton button = new RadioButton(activity);
                // Generated ids let the RadioGroup check a button and let pay find the checked
                // one.
                button.setId(View.generateViewId());
                button.setTag(channel);
                button.setText(channel.getTitle());
                channels.addView(button);
                // The first channel added is checked by default.
                if (channels.getChildCount() == 1) {
                    channels.check(button.getId());
                }
            }
        }
        // Any ¥ in the price is removed before one is added in front, so both "¥30" and "30" show
        // as 立即支付 ¥30.
        pay.setText("立即支付 ¥" + chosen.current_price.replace("¥", ""));
        tips.setText("");
    }

    private void pay() {
        if (chosen == null || !LoginUtils.goToLogin(activity)) {
            return;
        }
        // The checked button carries its channel as its tag, set in choose.
        View checked = channels.findViewById(channels.getCheckedRadioButtonId());
        if (checked == null) {
            MyToash.ToashError(activity, "请选择支付方式");
            return;
        }
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("goods_id", chosen.goods_id);
        params.putExtraParams("channel_id", ((PayListBean.PalChannelBean) checked.getTag()).getChannel_id());
        httpUtils.sendRequestRequestParams("/pay/order", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                if (activity == null) {
                    return;
                }
                try {
                    JSONObject order = new JSONObject(response);
                    // Only a pay_status of 1 counts as paid. RefreshMine(2) tells other screens to
                    // refresh, and initData reloads this one.
                    if (order.getInt("pay_status") == 1) {
                        MyToash.ToashSuccess(activity, "支付成功");
                        tips.setText("支付成功");
                        EventBus.getDefault().post(new RefreshMine(2));
                        initData();
                    } else {
                        String msg = order.optString("msg");
                        // The server's msg is shown if present; otherwise a default unpaid message
                        // is shown.
                        tips.setText(TextUtils.isEmpty(msg) ? "订单未支付" : msg);
                        MyToash.ToashError(activity, tips.getText().toString());
                    }
                } catch (Exception e) {
                    // A reply that is not JSON or lacks pay_status goes to the error path, whose
                    // text appears in tips.
                    onErrorResponse("请求失败，数据异常");
                }
            }

            @Override
            public void onErrorResponse(String error) {
                if (tips != null) {
                    tips.setText(error);
                }
            }
        });
    }
}
