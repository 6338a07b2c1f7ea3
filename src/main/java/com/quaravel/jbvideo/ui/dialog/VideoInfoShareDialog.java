/*
 * Builds its content in two stages. initView sets a full-width window and routes the four platform
 * buttons and cancel to this class's onClick. initData sends the share request, and initInfo
 * parses a response string into videoShare and fills the card. The constructor ends with show, so
 * creating the dialog is enough to display it. Until videoShare is set, platform taps only close
 * the dialog.
 */
package com.quaravel.jbvideo.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseDialog;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.VideoShare;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyGlide;
import com.quaravel.jbvideo.utils.MyShare;

/**
 * 分享视频：创建即弹出，从 /video/share 取分享内容（封面、片名、分类、演员、简介、分享链接），
 * 显示分享卡片和链接的二维码；点平台按钮后经 MyShare 把链接分享出去。
 */
public class VideoInfoShareDialog extends BaseDialog implements View.OnClickListener {
    /**
     * An id's position here is the flag passed to MyShare.setFlag. For example, dialog_share_qq
     * gives 2.
     */
    private static final int[] PLATFORM_IDS = {R.id.dialog_share_weixin, R.id.dialog_share_circle, R.id.dialog_share_qq, R.id.dialog_share_qzone};
    private final BaseVideo baseVideo;
    private VideoShare videoShare;

    public VideoInfoShareDialog(FragmentActivity activity, BaseVideo baseVideo) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
        this.baseVideo = baseVideo;
        // Shown straight from the constructor, so callers never call show themselves.
        show();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_videoinfo_share;
    }

    @Override
    public void initView() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int id : PLATFORM_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.dialog_share_cancel).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The request carries only video_id and uses the inherited readerParams and
        // responseListener.
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("video_id", baseVideo.video_id);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/video/share", readerParams.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String result) {
        // Returns before any parsing when activity is null, leaving videoShare unset.
        if (activity == null) {
            return;
        }
        // Parses the result with the inherited gson. videoShare stays set afterwards for onClick.
        videoShare = gson.fromJson(result, VideoShare.class);
        ((TextView) findViewById(R.id.dialog_share_name)).setText(videoShare.getVideo_name());
        ((TextView) findViewById(R.id.dialog_share_category)).setText(videoShare.getCategory());
        ((TextView) findViewById(R.id.dialog_share_actors)).setText(videoShare.getActors());
        ((TextView) findViewById(R.id.dialog_share_intro)).setText(videoShare.getIntro());
        MyGlide.GlideImageNoSize(activity, videoShare.getCover(), (ImageView) findViewById(R.id.dialog_share_cover));
        // The QR image is a 90 dp square in pixels, encoded from getQr_code. That same string is
        // sent as the share URL in onClick.
        int size = ImageUtil.dp2px(activity, 90);
        ((ImageView) findViewById(R.id.dialog_share_qrcode)).setImageBitmap(ImageUtil.Create2DCode(activity, true, videoShare.getQr_code(), size, size));
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < PLATFORM_IDS.length; i++) {
            // Shares only when the tapped id matches and videoShare has been loaded. Cancel
            // matches no entry and so only dismisses.
            if (v.getId() == PLATFORM_IDS[i] && videoShare != null) {
                new MyShare(activity).setFlag(i)
                        .setTitle(videoShare.getVideo_name())
                        .setCover(videoShare.getCover())
                        .setDescription(videoShare.getIntro())
                        .setUrl(videoShare.getQr_code())
                        .ShareWeb();
            }
        }
        // Every tap closes the dialog, whether it shared, found no data yet, or was cancel.
        dismiss();
    }
}
