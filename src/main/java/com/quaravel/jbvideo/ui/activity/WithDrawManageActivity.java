/*
 * Collects an Alipay name and account and submits them to /user/extract-account. The title depends
 * on the "status" extra. A click on submit checks that both fields are filled before sending.
 * initInfo shows success, posts RefreashWithDraw so the withdrawal page refreshes, and closes the
 * screen.
 */
package com.quaravel.jbvideo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.eventbus.RefreashWithDraw;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.utils.LanguageUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定或更换提现的支付宝账号；extra "status" 为1时已绑定。保存成功后通知提现页刷新
 */
public class WithDrawManageActivity extends BaseActivity {
    private EditText nameEt, accountsEt;

    @Override
    public int initContentView() {
        hasTopBar = true;
        return R.layout.activity_withdraw_manage;
    }

    @Override
    public void initView() {
        // Status 1 selects the switch-binding title. Any other value, including a missing extra
        // (default 0), selects bind-now.
        titleView.setText(LanguageUtil.getString(activity, intent.getIntExtra("status", 0) == 1
                ? R.string.activity_switch_Bind : R.string.activity_Bind_now));
        nameEt = findViewById(R.id.activity_withdraw_manage_name);
        accountsEt = findViewById(R.id.activity_withdraw_manage_accounts);
        TextView submit = findViewById(R.id.activity_withdraw_manage_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEt.getText().toString().trim();
                String accounts = accountsEt.getText().toString().trim();
                // Both values are trimmed first, so a field with only spaces counts as empty and
                // blocks the request.
                if (name.isEmpty() || accounts.isEmpty()) {
                    MyToash.ToashError(activity, R.string.activity_aliInfo_incomplete);
                    return;
                }
                ReaderParams params = new ReaderParams(activity);
                params.putExtraParams("alipay_name", name);
                params.putExtraParams("alipay_accounts", accounts);
                // The request goes through the HttpUtils singleton with the inherited callback.
                HttpUtils.getInstance(activity).sendRequestRequestParams("/user/extract-account", params.generateParamsJson(), true, callback);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String result) {
        // The result text isn't parsed. Reaching this method is treated as success.
        MyToash.ToashSuccess(activity, R.string.activity_bind_success);
        EventBus.getDefault().post(new RefreashWithDraw());
        finish();
    }
}
