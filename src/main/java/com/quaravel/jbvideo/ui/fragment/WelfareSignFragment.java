/*
 * Runs a daily check-in screen with a seven-column grid of sign-in scores, the user's points and
 * phone-credit balances, a sign button with a streak title, and a task list, all filled from three
 * server calls. initData fetches the task center and the sign log. Once initSign has sent its
 * request, both of its callbacks re-read the sign log, so the button and counters show what the
 * server reports. The isSigned flag is shared by those callbacks and by onResume and
 * setUserVisibleHint. Those two hooks start a sign-in on their own for a logged-in user who has
 * not signed, but only after the first onResume has set isLoadFinish.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonSyntaxException;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseFragment;
import com.quaravel.jbvideo.eventbus.ToMain;
import com.quaravel.jbvideo.model.SignUpBean;
import com.quaravel.jbvideo.model.TaskCenterBean;
import com.quaravel.jbvideo.model.UserSignLog;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.activity.ChargeRecordActivity;
import com.quaravel.jbvideo.ui.activity.MainActivity;
import com.quaravel.jbvideo.ui.activity.PhoneChargeActivity;
import com.quaravel.jbvideo.ui.activity.WebViewActivity;
import com.quaravel.jbvideo.ui.adapter.WelfareSignAdapter;
import com.quaravel.jbvideo.ui.adapter.WelfareTaskAdapter;
import com.quaravel.jbvideo.ui.utils.LoginUtils;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.ui.utils.SignUtils;
import com.quaravel.jbvideo.utils.ShareUitls;
import com.quaravel.jbvideo.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

public class WelfareSignFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.welfare_recycleview)
    RecyclerView welfare_recycleview;
    @BindView(R.id.welfare_sign_recycleview)
    RecyclerView welfare_sign_recycleview;
    @BindView(R.id.welfare_jifen_num)
    TextView welfare_jifen_num;
    @BindView(R.id.welfare_huafei_num)
    TextView welfare_huafei_num;
    @BindView(R.id.welfare_sign_bt)
    TextView welfare_sign_bt;
    @BindView(R.id.welfare_sign_title)
    TextView welfare_sign_title;
    @BindView(R.id.welfare_sign_sub_title)
    TextView welfare_sign_sub_title;

    @BindView(R.id.welfare_jifen_layout)
    RelativeLayout welfare_jifen_layout;
    @BindView(R.id.welfare_huafei_layout)
    RelativeLayout welfare_huafei_layout;
    @BindView(R.id.welfare_jifen_record)
    TextView welfare_jifen_record;
    @BindView(R.id.welfare_huafei_charge)
    TextView welfare_huafei_charge;
    @BindView(R.id.welfare_rule)
    TextView welfare_rule;


    private WelfareTaskAdapter mWelfareTaskAdapter;
    private WelfareSignAdapter mWelfareSignAdapter;
    private UserSignLog mUserSignLog;
    private TaskCenterBean mTaskCenterBean;
    private boolean isSigned = false;//判断今天的签到状态
    private boolean mIsVisibleToUser = false;
    /**
     * Read from shared preferences in initView with a default of 2. Until initView has run it
     * holds 0.
     */
    private int welfare_switch;
    /**
     * Stays false until the end of the first onResume. Any setUserVisibleHint call made before
     * that never starts a sign-in on its own.
     */
    private boolean isLoadFinish = false;
    /**
     * Posts today's sign-in with the current time in whole seconds; integer division drops the
     * milliseconds, so 5999 ms becomes 5.
     */
    private void initSign() {
        MyToash.Log("WelfareSignFragment","initSign--:");
        // A stored switch of 2, which is also the default when nothing is stored, sends no request
        // and leaves the screen unchanged.
        if (welfare_switch == 2) {
            return;
        }
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("dayTime", System.currentTimeMillis() / 1000);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/sign", readerParams.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String info) {
                if (!TextUtils.isEmpty(info)) {
                    try {
                        // The parsed object is discarded. Parsing only checks that the body is
                        // valid for SignUpBean, and a syntax failure is reported as a failed
                        // sign-in.
                        gson.fromJson(info, SignUpBean.class);
                        MyToash.Toash(activity, "签到成功");
                        // Set locally before the log refresh below, which may set it again from
                        // todaySign.
                        isSigned = true;
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        MyToash.Toash(activity, "签到失败，请重试");
                    }
                } else {
                    MyToash.Toash(activity, "签到失败，请重试");
                }
                // Button, balances and streak come from the sign log, not from this response, so a
                // refresh follows whether parsing worked or not.
                initSignData();
            }

            @Override
            public void onErrorResponse(String errorVolleyError) {
                // Clearing the flag lets the next resume or visibility change try to sign in
                // again.
                isSigned = false;
                // Errors whose text contains the request-failed phrase get no toast here. Every
                // other error shows the timeout message.
                if (!errorVolleyError.contains("请求失败")) {
                    MyToash.ToashError(activity, "网络请求超时，请稍后重试");
                }
                initSignData();
            }
        });
    }

    /**
     * Fetches the sign log and repaints the score grid, sign button, balances and streak title. A
     * failed request is ignored and leaves the screen as it is.
     */
    private void initSignData() {
            readerParams = new ReaderParams(activity);
            readerParams.putExtraParams("dayTime", System.currentTimeMillis() / 1000);
            HttpUtils.getInstance(activity).sendRequestRequestParams("/user/sign-log", readerParams.generateParamsJson(), true, new HttpUtils.ResponseListener() {
                @Override
                public void onResponse(String info) {
                    if (!TextUtils.isEmpty(info)) {
                        try {
                            // On a parse failure mUserSignLog keeps whatever an earlier call
                            // stored, so the block below may repaint from that earlier log.
                            mUserSignLog = gson.fromJson(info, UserSignLog.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // A logged-out user first gets zero balances, an enabled sign button and a
                        // zero-day streak. If a log was parsed, the block below then overwrites
                        // these.
                        if (!UserUtils.isLogin(activity)) {
                            isSigned = false;
                            welfare_jifen_num.setText("0");
                            welfare_huafei_num.setText("0.00");
                            welfare_sign_bt.setText("立即签到");
                            welfare_sign_bt.setEnabled(true);
                            welfare_sign_bt.setBackgroundResource(R.drawable
                                    .welfare_sign_bt_bg);
                            welfare_sign_title.setText(Html.fromHtml("已经连续签到" +
                                    "<font color= '#F35246'>" + 0 + "</font>" + "天"));

                        }
                        if (mUserSignLog != null) {
                            if (mUserSignLog.getSignScore() != null) {
                                // The adapter is rebuilt on every refresh rather than updated.
                                // With seven columns per row, fourteen score entries fill two
                                // rows.
                                mWelfareSignAdapter = new WelfareSignAdapter(getActivity(), mUserSignLog.getSignScore());
                                GridLayoutManager signGridLayoutManager = new
                                        GridLayoutManager(activity, 7);
                                welfare_sign_recycleview.setLayoutManager(signGridLayoutManager);
                                welfare_sign_recycleview.setAdapter(mWelfareSignAdapter);

                            }
                            // A todaySign of 0 means not yet signed. Any other value disables the
                            // button and switches it to the disabled background.
                            if (mUserSignLog.getTodaySign() == 0) {
                                isSigned = false;
                                welfare_sign_bt.setText("立即签到");
                                welfare_sign_bt.setEnabled(true);
                                welfare_sign_bt.setBackgroundResource(R.drawable
                                        .welfare_sign_bt_bg);
                            } else {
                                isSigned = true;
                                welfare_sign_bt.setText("今日已签到");
                                welfare_sign_bt.setEnabled(false);
                                welfare_sign_bt.setBackgroundResource(R.drawable
                                        .welfare_sign_bt_enable_bg);

                            }

                            // An empty balance string leaves the previous text in place. The
                            // phone-credit value is passed through SignUtils.formatIntegral before
                            // display.
                            if (!TextUtils.isEmpty(mUserSignLog.getScoreRemain())) {
                                welfare_jifen_num.setText(mUserSignLog.getScoreRemain());
                            }
                            if (!TextUtils.isEmpty(mUserSignLog.getTeleponeChange())) {
                                welfare_huafei_num.setText(SignUtils.formatIntegral(mUserSignLog.getTeleponeChange()));
                            }
                            // Html.fromHtml renders the streak count in red between the prefix and
                            // the day suffix; a conSign of 3 shows a red 3.
                            welfare_sign_title.setText(Html.fromHtml("已经连续签到" +
                                    "<font color= '#F35246'>" + mUserSignLog.getConSign() + "</font>" + "天"));
                        }
                    }
                }

                @Override
                public void onErrorResponse(String errorVolleyError) {

                }
            });

    }

    /**
     * Fetches the task center and shows only the first menu's task list. A null or empty menu list
     * keeps the previous adapter, and errors are ignored.
     */
    private void initTaskData() {
            readerParams = new ReaderParams(activity);
            HttpUtils.getInstance(activity).sendRequestRequestParams("/task/center", readerParams.generateParamsJson(), true, new HttpUtils.ResponseListener() {
                @Override
                public void onResponse(String info) {
                    if (!TextUtils.isEmpty(info)) {
                        try {
                            mTaskCenterBean = gson.fromJson(info, TaskCenterBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (mTaskCenterBean != null) {
                            if (mTaskCenterBean.task_menu != null && !mTaskCenterBean.task_menu.isEmpty()) {
                                // The adapter receives the fragment itself, not the host activity.
                                mWelfareTaskAdapter = new WelfareTaskAdapter
                                        (WelfareSignFragment.this, mTaskCenterBean.task_menu.get
                                                (0).task_list);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager
                                        (activity);
                                welfare_recycleview.setLayoutManager(linearLayoutManager);
                                welfare_recycleview.setAdapter(mWelfareTaskAdapter);
                            }
                        }
                    }
                }

                @Override
                public void onErrorResponse(String errorVolleyError) {

                }
            });
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_welfaresign;
    }

    /**
     * Both requests are asynchronous and independent, so they may complete in either order.
     */
    @Override
    public void initData() {
        initTaskData();
        initSignData();
    }

    @Override
    public void initView() {
        // initSign checks this value, so it must be read here before any sign-in can be sent.
        welfare_switch = ShareUitls.getInt(activity, "welfare_switch", 2);
        welfare_sign_bt.setOnClickListener(this);
        welfare_jifen_layout.setOnClickListener(this);
        welfare_huafei_layout.setOnClickListener(this);
        welfare_rule.setText(Html.fromHtml("如有疑问请查看<font color= '#F35246'>规则说明</font>"));
        welfare_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("url", "https://app.example/policies/welfare.html")
                        .putExtra("title", "规则说明")
                        .putExtra("flag", "yinsi"));
            }
        });
    }

    @Override
    public void initInfo(String result) {

    }

    @Override
    public void onClick(View v) {
            // A click acts only when LoginUtils.goToLogin returns true.
            if (LoginUtils.goToLogin(activity)) {
                switch (v.getId()) {
                    case R.id.welfare_sign_bt:
                        initSign();
                        break;
                    case R.id.welfare_jifen_layout:
                        startActivity(new Intent(activity, ChargeRecordActivity.class));
                        break;
                    case R.id.welfare_huafei_layout:
                        startActivity(new Intent(activity, PhoneChargeActivity.class));
                        break;
                }
            }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MyToash.Log("WelfareSignFragment","onHiddenChanged--:" + hidden);
    }


    /**
     * Refreshes the sign log on every resume. isLoadFinish is set only at the very end, so the
     * first resume never signs in on its own.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyToash.Log("WelfareSignFragment",  "onResume--:");
        initSignData();
        // isSigned is read before the log refresh started above has returned, so it reflects the
        // state from the previous load.
        if(activity instanceof MainActivity
                ){
            //2表示选中
            if(((MainActivity) activity).mCurPosition == 2 && UserUtils.isLogin(activity) && !isSigned &&isLoadFinish){
                initSign();
            }
        }
        // The flag is cleared before anything else so this block runs once. A host other than
        // MainActivity is then finished, and a ToMain(1) event is posted.
        if(isGoToMain&&UserUtils.isLogin(activity)){
            isGoToMain = false;
            if (!(activity instanceof MainActivity)) activity.finish();
            EventBus.getDefault().post(new ToMain(1));
        }
        isLoadFinish = true;
    }



    /**
     * Public so other code can set it; it is consumed in onResume once the user is logged in.
     */
    public boolean isGoToMain = false;


    /**
     * Each time the fragment becomes visible, both data fetches restart. A sign-in then starts
     * under the same login, not-signed and isLoadFinish conditions as onResume, but without the
     * tab-position check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MyToash.Log("WelfareSignFragment","setUserVisibleHint--:" + isVisibleToUser);
        mIsVisibleToUser=isVisibleToUser;
        if(isVisibleToUser){
            initData();

            if(UserUtils.isLogin(activity) && !isSigned &&isLoadFinish){
                initSign();
            }

        }
    }






}
