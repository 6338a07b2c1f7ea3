/*
 * Loads the user's profile in initData and fills the avatar, ID, nickname and mobile fields in
 * initInfo. When no mobile number is bound, it shows a form to bind one with an SMS code. Saving
 * the nickname and binding the mobile share one request path, chosen in onClick. A successful
 * response is fed back into initInfo and followed by RefreshMine(1), so the response is expected
 * to have the same shape as /user/info.
 */
package com.quaravel.jbvideo.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.eventbus.RefreshMine;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.utils.LoginUtils;
import com.quaravel.jbvideo.ui.utils.MyGlide;
import com.quaravel.jbvideo.ui.utils.MyToash;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料：/user/info 显示头像、ID、昵称和手机号；可改昵称(/user/save-info)，
 * 未绑定手机号时可用短信验证码绑定(/user/bind-mobile)
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView avatar;
    private TextView uid, mobile;
    private EditText nickname, phone, code;
    private Button getCode;
    private View bindLayout;

    /**
     * Gson fills these fields by matching JSON key names. Any key missing from the response leaves
     * its field null.
     */
    private static class Info {
        String uid, nickname, avatar, mobile;
    }

    @Override
    public int initContentView() {
        hasTopBar = true;
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        titleView.setText("个人资料");
        avatar = findViewById(R.id.user_info_avatar);
        uid = findViewById(R.id.user_info_uid);
        mobile = findViewById(R.id.user_info_mobile);
        nickname = findViewById(R.id.user_info_nickname);
        phone = findViewById(R.id.user_info_phone);
        code = findViewById(R.id.user_info_code);
        getCode = findViewById(R.id.user_info_get_code);
        bindLayout = findViewById(R.id.user_info_bind_layout);
        findViewById(R.id.user_info_save).setOnClickListener(this);
        findViewById(R.id.user_info_bind).setOnClickListener(this);
        getCode.setOnClickListener(this);
        // 同登录页：手机号满11位才能获取验证码
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code button is enabled only at exactly 11 characters. For example, 10 digits
                // leaves it disabled, and typing the 11th enables it.
                getCode.setEnabled(s.length() == 11);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
        httpUtils.sendRequestRequestParams("/user/info", new ReaderParams(activity).generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String result) {
        // This is reached both for the initial /user/info load and from the save/bind success
        // callback below.
        Info info = gson.fromJson(result, Info.class);
        MyGlide.GlideCicleHead(activity, info.avatar, avatar);
        uid.setText("ID: " + info.uid);
        nickname.setText(info.nickname);
        // A null or empty mobile counts as unbound. Only then is the bind form shown and "未绑定"
        // displayed.
        boolean bound = !TextUtils.isEmpty(info.mobile);
        mobile.setText(bound ? info.mobile : "未绑定");
        bindLayout.setVisibility(bound ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Built before the switch so that each branch adds only its own extras to the same request
        // parameters.
        ReaderParams params = new ReaderParams(activity);
        String path;
        switch (v.getId()) {
            case R.id.user_info_get_code:
                // Sending the code is left to LoginUtils, and the method returns before the shared
                // request below is made.
                new LoginUtils(activity).getMessage(phone.getText().toString(), getCode, null);
                return;
            case R.id.user_info_save:
                String name = nickname.getText().toString().trim();
                if (name.isEmpty()) {
                    MyToash.ToashError(activity, "请输入昵称");
                    return;
                }
                params.putExtraParams("nickname", name);
                path = "/user/save-info";
                break;
            // Reached by user_info_bind, the only other view this listener is attached to.
            default:
                // Binding requires an 11-character phone number and a non-empty code. Either
                // failure shows one combined error.
                if (phone.length() != 11 || code.length() == 0) {
                    MyToash.ToashError(activity, "请输入手机号和验证码");
                    return;
                }
                params.putExtraParams("mobile", phone.getText().toString());
                params.putExtraParams("code", code.getText().toString());
                path = "/user/bind-mobile";
                break;
        }
        // A single request serves both actions. The path and extras were set by the branch taken
        // above.
        httpUtils.sendRequestRequestParams(path, params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // Nothing is updated when activity is null at the time the response arrives.
                if (activity == null) {
                    return;
                }
                MyToash.ToashSuccess(activity, "保存成功");
                EventBus.getDefault().post(new RefreshMine(1));
                // Redraws the fields from the response, which may also hide the bind form once a
                // mobile number comes back.
                initInfo(response);
            }

            // Errors are ignored here, so no message is shown by this listener.
            @Override
            public void onErrorResponse(String error) {
            }
        });
    }
}
