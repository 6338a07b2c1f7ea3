/*
 * Builds a purchase panel from a PurchaseOption: a title, one grey TextView per desc string, and
 * one full-width button per item, each tied to its item's action string. The constructor shows the
 * window itself. onAction then routes each tap: most actions open RechargeActivity and dismiss,
 * while cost_coupon waits for the server reply before dismissing and notifying the caller.
 * activity, videoId and the callback are kept as final fields for those later taps.
 */
package com.quaravel.jbvideo.ui.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.model.PurchaseOption;
import com.quaravel.jbvideo.model.VideoInfoPurchaseinfoButtomItem;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.activity.RechargeActivity;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.LoginUtils;

/**
 * 下载需要购买时弹出的购买面板，大小与 anchor 相同，盖在 parent 底部：显示 alter 的标题、说明和按钮。
 * 按钮按 action 处理：dialog 直接打开充值；buy_vip / buy_coupon 登录后打开充值（观影券带 MovieTicke）；
 * cost_coupon 登录后用观影券购买（/video/buy-confirm），成功后关闭并回调 BuySuccess。
 */
public class VideoBuyPopWindow extends PopupWindow {

    /**
     * Called only after a successful /video/buy-confirm response.
     */
    public interface VideoBuySuccess {
        void BuySuccess();
    }

    private final FragmentActivity activity;
    private final long videoId;
    private final VideoBuySuccess videoBuySuccess;

    /**
     * The size copies the anchor's layout params, which may be pixel sizes or
     * MATCH_PARENT/WRAP_CONTENT. Passing true makes the window focusable, so it takes key events.
     */
    public VideoBuyPopWindow(View anchor, FragmentActivity activity, View parent, PurchaseOption alter, long videoId, VideoBuySuccess videoBuySuccess) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_video_buy, null),
                anchor.getLayoutParams().width, anchor.getLayoutParams().height, true);
        this.activity = activity;
        this.videoId = videoId;
        this.videoBuySuccess = videoBuySuccess;
        View view = getContentView();
        ((TextView) view.findViewById(R.id.pop_video_buy_title)).setText(alter.title);
        LinearLayout descLayout = view.findViewById(R.id.pop_video_buy_desc);
        // A null desc or items list leaves that section empty rather than failing.
        if (alter.desc != null) {
            for (String desc : alter.desc) {
                TextView text = new TextView(activity);
                text.setText(desc);
                text.setTextColor(activity.getResources().getColor(R.color.gray1));
                descLayout.addView(text);
            }
        }
        LinearLayout items = view.findViewById(R.id.pop_video_buy_items);
        if (alter.items != null) {
            // item is final so each button's listener keeps its own action string.
            for (final VideoInfoPurchaseinfoButtomItem item : alter.items) {
                TextView button = new TextView(activity);
                button.setText(item.title);
                button.setGravity(Gravity.CENTER);
                button.setTextColor(activity.getResources().getColor(R.color.white));
                button.setBackgroundColor(activity.getResources().getColor(R.color.maincolor));
                // Each button is 40 dp high with a 10 dp top margin, both converted to pixels, and
                // fills the row width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImageUtil.dp2px(activity, 40));
                params.topMargin = ImageUtil.dp2px(activity, 10);
                items.addView(button, params);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAction(item.action);
                    }
                });
            }
        }
        view.findViewById(R.id.pop_video_buy_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Colour 0 is fully transparent, so the layout's own look shows through. A non-null
        // background also lets PopupWindow handle outside touches and the back key.
        setBackgroundDrawable(new ColorDrawable(0));
        // Anchored to the bottom of parent with no offset.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void onAction(String action) {
        // "dialog" is the only action that opens recharge without a login check.
        if ("dialog".equals(action)) {
            activity.startActivity(new Intent(activity, RechargeActivity.class));
            dismiss();
        } else if (LoginUtils.goToLogin(activity)) {
            if ("buy_vip".equals(action)) {
                activity.startActivity(new Intent(activity, RechargeActivity.class));
                dismiss();
            } else if ("buy_coupon".equals(action)) {
                activity.startActivity(new Intent(activity, RechargeActivity.class).putExtra("MovieTicke", true));
                dismiss();
            } else if ("cost_coupon".equals(action)) {
                // The request carries only video_id, added to ReaderParams, which supplies the
                // other request fields.
                ReaderParams params = new ReaderParams(activity);
                params.putExtraParams("video_id", videoId);
                HttpUtils.getInstance(activity).sendRequestRequestParams("/video/buy-confirm", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        // Dismiss happens before the callback, and the callback is not
                        // null-checked. A caller using cost_coupon must therefore pass a non-null
                        // VideoBuySuccess.
                        dismiss();
                        videoBuySuccess.BuySuccess();
                    }

                    @Override
                    public void onErrorResponse(String error) {
                    }
                });
            }
        }
    }
}
