/*
 * Login screen offering guest, WeChat, QQ and phone-plus-code sign-in, with each path handed to a
 * LoginUtils instance built in initView. Clicks arrive through one annotated handler. It first
 * drops taps that come within 800 ms of the last accepted one, then blocks every login path until
 * the agreement checkbox has set isCheckContract. Text watchers on the phone and code fields
 * unlock the code and login buttons step by step. EventBus events close the screen or turn a
 * WeChat result into a code exchange.
 */
package com.quaravel.jbvideo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.constant.Constant;
import com.quaravel.jbvideo.eventbus.LoginRefreshShelf;
import com.quaravel.jbvideo.eventbus.WeChatLoginRefresh;
import com.quaravel.jbvideo.model.HelpLink;
import com.quaravel.jbvideo.ui.utils.LoginUtils;
import com.quaravel.jbvideo.ui.utils.MyShape;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.utils.LanguageUtil;
import com.quaravel.jbvideo.utils.ShareUitls;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.activity_login_tourist_login)
    LinearLayout activity_login_tourist_login;
    @BindView(R.id.activity_login_qq_login)
    LinearLayout activity_login_qq_login;
    @BindView(R.id.activity_login_weixin_login)
    LinearLayout activity_login_weixin_login;
    @BindView(R.id.login_activity_checkBox)
    CheckBox login_activity_checkBox;
    @BindView(R.id.activity_login_contract)
    TextView activity_login_contract;
    @BindView(R.id.activity_login_phone_btn)
    Button activity_login_phone_btn;
    @BindView(R.id.activity_login_phone_get_message_btn)
    Button activity_login_phone_get_message_btn;
    @BindView(R.id.activity_login_phone_clear)
    ImageView activity_login_phone_clear;
    @BindView(R.id.activity_login_phone_username)
    EditText activity_login_phone_username;
    @BindView(R.id.activity_login_phone_message)
    EditText activity_login_phone_message;
    @BindView(R.id.activity_login_ysxy)
    TextView activity_login_ysxy;
    @BindView(R.id.activity_login_rjxkfwxy)
    TextView activity_login_rjxkfwxy;
    /**
     * Mirrors the agreement checkbox through the listener set in initView. It starts false, so
     * every login path is blocked until the user ticks the box.
     */
    private boolean isCheckContract = false;

    /**
     * One handler serves all listed ids. The close and top-bar back ids both just finish, and the
     * three document links skip the agreement check.
     */
    @OnClick({R.id.activity_login_close, R.id.activity_login_tourist_login, R.id.activity_login_qq_login, R.id.activity_login_weixin_login, R.id.activity_login_phone_get_message_btn,
            R.id.activity_login_phone_btn, R.id.activity_login_phone_clear, R.id.activity_login_contract, R.id.activity_login_ysxy, R.id.activity_login_rjxkfwxy, R.id.public_sns_topbar_back_img})
    public void getEvent(View view) {
        // Debounce shared by every button. With createdTime at 1000 ms, a tap at 1500 (difference
        // 500, not above 800) is ignored and createdTime stays 1000. A tap at 1900 (difference
        // 900) is accepted and becomes the new reference.
        long current = System.currentTimeMillis();
        if (current - createdTime <= 800L)
            return;
        createdTime = current;
        switch (view.getId()) {
            case R.id.activity_login_close:
                finish();
                break;
            case R.id.activity_login_tourist_login://游客登录
                // The same agreement check repeats in each login case and returns before any
                // LoginUtils call, so nothing is requested while the box is unticked.
                if (!isCheckContract) {
                    MyToash.ToashError(activity,"请先勾选下方登录相关服务选项");
                    return;
                }
                loginUtils.deviceUserLogin(false, null);
                break;
            case R.id.activity_login_weixin_login://微信登录
                if (!isCheckContract) {
                    MyToash.ToashError(activity,"请先勾选下方登录相关服务选项");
                    return;
                }
                // With a null iwxapi the tap does nothing and shows no message.
                if (iwxapi != null) {
                    loginUtils.weixinLogin(iwxapi, true);
                }
                break;
            case R.id.activity_login_qq_login://QQ登录
                if (!isCheckContract) {
                    MyToash.ToashError(activity,"请先勾选下方登录相关服务选项");
                    return;
                }
                // QQ login starts only when LoginUtils.isQQClientAvailable reports the client
                // present. Otherwise a localized error toast is shown.
                if (LoginUtils.isQQClientAvailable(activity)) {
                    loginUtils.qqLogin(false, true);
                } else {
                    MyToash.ToashError(activity, LanguageUtil.getString(activity, R.string.LoginActivity_noQQ));
                }
                break;
            case R.id.activity_login_phone_get_message_btn://获取短信验证码
                if (!isCheckContract) {
                    MyToash.ToashError(activity,"请先勾选下方登录相关服务选项");
                    return;
                }
                // The raw username text and the code button go straight to LoginUtils. The only
                // check made here is the 11-character rule that enabled this button.
                loginUtils.getMessage(activity_login_phone_username.getText().toString(), activity_login_phone_get_message_btn, null);
                break;
            case R.id.activity_login_phone_btn://手机登录注册
                if (!isCheckContract) {
                    MyToash.ToashError(activity,"请先勾选下方登录相关服务选项");
                    return;
                }
                loginUtils.phoneUserLogin(activity_login_phone_username.getText().toString(), activity_login_phone_message.getText().toString(), null);
                break;
            case R.id.activity_login_phone_clear:
                activity_login_phone_username.setText("");
                break;
            case R.id.activity_login_contract:
                // Each document link opens WebViewActivity only when HelpLink returns a non-empty
                // URL, so a null or empty URL makes the tap a no-op. All three pass the same flag
                // with different localized titles.
                if (!TextUtils.isEmpty(HelpLink.getUserPolicy(activity))) {
                    startActivity(new Intent(this, WebViewActivity.class).putExtra("url", HelpLink.getUserPolicy(activity)).putExtra("title", LanguageUtil.getString(activity, R.string.AboutActivity_xieyi)).putExtra("flag", "yinsi"));
                }
                break;
            case R.id.public_sns_topbar_back_img:
                finish();
                break;
            case R.id.activity_login_ysxy:
                if (!TextUtils.isEmpty(HelpLink.getHelpLinkPrivacyPolicy(activity))) {
                    startActivity(new Intent(this, WebViewActivity.class).putExtra("url", HelpLink.getHelpLinkPrivacyPolicy(activity)).putExtra("title", LanguageUtil.getString(activity, R.string.AboutActivity_xieyi3)).putExtra("flag", "yinsi"));
                }
                break;
            case R.id.activity_login_rjxkfwxy:
                if (!TextUtils.isEmpty(HelpLink.getNotify(activity))) {
                    startActivity(new Intent(this, WebViewActivity.class).putExtra("url", HelpLink.getNotify(activity)).putExtra("title", LanguageUtil.getString(activity, R.string.AboutActivity_xieyi4)).putExtra("flag", "yinsi"));
                }
                break;
        }
    }

    /**
     * Created in initView and shared by every login case and by isWeChatLogin.
     */
    LoginUtils loginUtils;

    @Override
    public int initContentView() {
        // Turns on the base class's useEventBus flag. The @Subscribe handlers below get events
        // only while the activity is registered with EventBus.
        useEventBus = true;
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String info) {
    }

    /**
     * Null until initView creates and registers it.
     */
    public IWXAPI iwxapi;

    @Override
    public void initView() {
        // When both services are on, all three rows are shown. Otherwise only a disabled service's
        // row is hidden, and the rest keep their layout visibility.
        if (Constant.USE_WEIXIN && Constant.USE_QQ) {
            activity_login_qq_login.setVisibility(View.VISIBLE);
            activity_login_tourist_login.setVisibility(View.VISIBLE);
            activity_login_weixin_login.setVisibility(View.VISIBLE);
        } else {
            if (!Constant.USE_WEIXIN) {
                activity_login_weixin_login.setVisibility(View.GONE);
            }
            if (!Constant.USE_QQ) {
                activity_login_qq_login.setVisibility(View.GONE);
            }
        }
        loginUtils = new LoginUtils(activity);
        // The id used to create the API is registered right after, so both calls must use the same
        // value.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // Phone login starts grey and disabled, with the code field and code button locked. The
        // watchers below are the only code here that unlocks them.
        activity_login_phone_btn.setTextColor(Color.GRAY);
        activity_login_phone_btn.setBackground(MyShape.setMyCustomizeShape(this, 22, R.color.gray_3f));
        activity_login_phone_get_message_btn.setEnabled(false);
        activity_login_phone_btn.setEnabled(false);
        activity_login_phone_message.setEnabled(false);
        activity_login_phone_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlocks only at exactly 11 characters, so 10 or 12 keep the code button and
                // field disabled. On reaching 11, the login button follows whether a code is
                // already typed, so re-entering a number keeps an earlier code usable.
                if (!TextUtils.isEmpty(s) && s.length() == 11) {
                    activity_login_phone_get_message_btn.setEnabled(true);
                    activity_login_phone_get_message_btn.setTextColor(Color.parseColor("#E7554F"));
                    activity_login_phone_message.setEnabled(true);
                    activity_login_phone_clear.setVisibility(View.VISIBLE);
                    setLoginUI(!TextUtils.isEmpty(activity_login_phone_message.getText().toString()));
                } else {
                    // Any other length locks everything again and also disables login, even when a
                    // code is present.
                    activity_login_phone_get_message_btn.setEnabled(false);
                    activity_login_phone_get_message_btn.setTextColor(Color.parseColor("#D3D3D3"));
                    activity_login_phone_message.setEnabled(false);
                    activity_login_phone_clear.setVisibility(View.GONE);
                    setLoginUI(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        activity_login_phone_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables login whenever the code field is non-empty. The phone length is not
                // rechecked here because the user can only type in this field while the number has
                // 11 characters.
                setLoginUI(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        activity_login_phone_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the clear icon shows for any non-empty text, not only at 11 characters
                // as in the text watcher. Losing focus always hides it.
                if (!hasFocus) {
                    activity_login_phone_clear.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(activity_login_phone_username.getText().toString())) {
                        activity_login_phone_clear.setVisibility(View.VISIBLE);
                    } else {
                        activity_login_phone_clear.setVisibility(View.GONE);
                    }
                }
            }
        });
        login_activity_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only this listener writes isCheckContract, so the flag always matches the last
                // checkbox change.
                if (isChecked) {
                    isCheckContract = true;
                } else {
                    isCheckContract = false;
                }
            }
        });

    }

    /**
     * Keeps the login button's enabled state and its colours in step. The radius of 22 matches the
     * grey shape set in initView.
     */
    private void setLoginUI(boolean isEnable) {
        activity_login_phone_btn.setEnabled(isEnable);
        if (isEnable) {
            activity_login_phone_btn.setBackground(MyShape.setMyCustomizeShape(LoginActivity.this, 22, R.color.maincolor));
            activity_login_phone_btn.setTextColor(Color.WHITE);
        } else {
            activity_login_phone_btn.setBackground(MyShape.setMyCustomizeShape(LoginActivity.this, 22, R.color.gray_3f));
            activity_login_phone_btn.setTextColor(Color.GRAY);
        }
    }

    /**
     * Any LoginUtils object posted on EventBus closes this screen. The event's contents are not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginUtils event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelf(LoginRefreshShelf event) {
        // Closes only when the event's isFinish is set, so other posts of this type leave the
        // screen open.
        if (event.isFinish)
            finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isWeChatLogin(WeChatLoginRefresh event) {
        // The code is exchanged only when the stored BANGDINGWEIXIN flag reads false. Because the
        // default is true, nothing happens if that flag was never written.
        if (event.isLogin) {
            if (!ShareUitls.getBoolean(activity, "BANGDINGWEIXIN", true)) {
                loginUtils.getWeiXinLogin(event.code);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to UMShareAPI, so login flows started through that SDK
        // from this activity receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
