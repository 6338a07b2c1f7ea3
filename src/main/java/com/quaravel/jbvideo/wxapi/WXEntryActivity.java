/*
 * Receives callbacks from the WeChat SDK and turns an authorization answer into a
 * WeChatLoginRefresh event on the default EventBus. Each incoming intent, whether at creation or
 * on reuse, is passed to iwxapi.handleIntent, which calls onReq or onResp. The activity closes
 * after either callback, and also when handleIntent returns false for an intent.
 */
package com.quaravel.jbvideo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaravel.jbvideo.eventbus.WeChatLoginRefresh;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：把授权结果以 WeChatLoginRefresh 发给登录页，然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent when the activity is reused.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // handleIntent returns false for an intent it does not process, and in that case the
        // activity closes at once.
        if (!iwxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // The auth code is passed only on success; any other errCode posts false with a null
            // code.
            boolean ok = resp.errCode == BaseResp.ErrCode.ERR_OK;
            EventBus.getDefault().post(new WeChatLoginRefresh(ok, ok ? ((SendAuth.Resp) resp).code : null));
        }
        // Responses of other types post nothing; the activity closes in every case.
        finish();
    }
}
