/*
 * Every login path builds ReaderParams and goes through the private login method. login sends the
 * request, stores the token and uid, shows a toast unless silent, posts events, and then calls the
 * optional callback. A request error or an unreadable response reaches the caller only through
 * callback.onErrorResponse. WeChat login takes two steps: weixinLogin starts authorization, and
 * getWeiXinLogin later exchanges the returned code. QQ gets the user's profile through UMShareAPI
 * and then logs in with it.
 */
package com.quaravel.jbvideo.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.Button;

import com.quaravel.jbvideo.eventbus.RefreshMine;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.activity.LoginActivity;
import com.quaravel.jbvideo.utils.ShareUitls;
import com.quaravel.jbvideo.utils.UserUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Map;

/**
 * 登录：游客(设备号)、手机号+短信验证码、微信、QQ。登录成功后保存 token/uid，
 * 并在 EventBus 上发出本实例(登录页据此关闭)和 RefreshMine。
 */
public class LoginUtils {
    /**
     * The Activity used for every request, toast and preference write made by this instance.
     */
    private Activity activity;

    public LoginUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 已登录返回 true；未登录时打开登录页并返回 false
     */
    public static boolean goToLogin(Context context) {
        if (UserUtils.isLogin(context)) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // A non-Activity Context has no task to start into, so Android needs
        // FLAG_ACTIVITY_NEW_TASK to launch from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    public static boolean isQQClientAvailable(Context context) {
        // Only an Activity context is checked. Any other context returns false without asking the
        // SDK.
        return context instanceof Activity && UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ);
    }

    //游客登录
    public void deviceUserLogin(boolean silent, HttpUtils.ResponseListener callback) {
        // Sends only the default ReaderParams, with no extra fields. silent suppresses the success
        // toast.
        login("/user/device-login", new ReaderParams(activity), silent, callback);
    }

    //获取短信验证码，成功后按钮倒计时60秒
    public void getMessage(String phone, final Button button, final HttpUtils.ResponseListener callback) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("mobile", phone);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/mobile-code", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                MyToash.ToashSuccess(activity, "验证码已发送");
                // The original label is saved so onFinish can restore it.
                final CharSequence text = button.getText();
                button.setEnabled(false);
                new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        button.setEnabled(false);
                        // Rounds up to whole seconds. For example, 59,001 ms left shows "60s" and
                        // 58,400 ms shows "59s".
                        button.setText((millisUntilFinished + 999) / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        button.setEnabled(true);
                        button.setText(text);
                    }
                }.start();
                // The callback runs after the countdown starts. On failure the button stays
                // enabled and no toast is shown here.
                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                if (callback != null) {
                    callback.onErrorResponse(error);
                }
            }
        });
    }

    //手机号+验证码登录(未注册时注册)
    public void phoneUserLogin(String phone, String code, HttpUtils.ResponseListener callback) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("mobile", phone);
        params.putExtraParams("code", code);
        login("/user/mobile-login", params, false, callback);
    }

    /**
     * 拉起微信授权；结果由 WXEntryActivity 以 WeChatLoginRefresh 发回。
     * isLogin 为 true 是登录("BANGDINGWEIXIN" 存 false，登录页才会用 code 换登录)，false 是绑定
     */
    public void weixinLogin(IWXAPI iwxapi, boolean isLogin) {
        if (!iwxapi.isWXAppInstalled()) {
            MyToash.ToashError(activity, "您还没有安装微信");
            return;
        }
        // Stored before the request is sent, because the authorization result arrives later in
        // another activity, which reads this flag.
        ShareUitls.putBoolean(activity, "BANGDINGWEIXIN", !isLogin);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        iwxapi.sendReq(req);
    }

    //用微信授权 code 换登录
    public void getWeiXinLogin(String code) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("code", code);
        login("/user/wechat-login", params, false, null);
    }

    //QQ 授权后登录
    public void qqLogin(final boolean silent, boolean isLogin) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                ReaderParams params = new ReaderParams(activity);
                // UMeng's QQ data keys uid, name and iconurl are sent as openid, nickname and
                // avatar.
                params.putExtraParams("openid", data.get("uid"));
                params.putExtraParams("nickname", data.get("name"));
                params.putExtraParams("avatar", data.get("iconurl"));
                login("/user/qq-login", params, silent, null);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                MyToash.ToashError(activity, t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                MyToash.ToashError(activity, "已取消登录");
            }
        });
    }

    private void login(String path, ReaderParams params, final boolean silent, final HttpUtils.ResponseListener callback) {
        HttpUtils.getInstance(activity).sendRequestRequestParams(path, params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // The token is required: if it is missing, getString throws, the error path
                    // reports "请求失败，数据异常", and no event is posted. uid is read with optString, so
                    // a missing uid does not fail the login.
                    JSONObject user = new JSONObject(response);
                    UserUtils.putToken(activity, user.getString("token"));
                    UserUtils.putUID(activity, user.optString("uid"));
                } catch (Exception e) {
                    onErrorResponse("请求失败，数据异常");
                    return;
                }
                if (!silent) {
                    MyToash.ToashSuccess(activity, "登录成功");
                }
                // Events are posted only after the token is stored, so subscribers that reload
                // user data see the new login.
                EventBus.getDefault().post(new RefreshMine(2));
                EventBus.getDefault().post(LoginUtils.this);
                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                // No toast is shown on error here. With a null callback, as in the WeChat and QQ
                // paths, a failed request gives no feedback from this class.
                if (callback != null) {
                    callback.onErrorResponse(error);
                }
            }
        });
    }
}
