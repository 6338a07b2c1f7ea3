/*
 * Fills a 300 dp wide, full-height side panel whose content depends on styleType. It holds either
 * rows of plain TextViews added to itemsLayout by addItem, or a three-column grid handed to
 * VideoInfoOptionIAdapter. The inherited activity, styleType and title fields are set in the
 * constructors, and initView reads them. Speed rows read and write
 * lookActivity.videoInfoMenuDialogSpeed, so the chosen speed outlives the dialog. Device rows for
 * type 3 are built in show rather than initView, so they are rebuilt each time the dialog appears.
 */
package com.quaravel.jbvideo.ui.dialog;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseDialog;
import com.quaravel.jbvideo.castScreen.entity.ClingDevice;
import com.quaravel.jbvideo.castScreen.listener.OnCheckDeviceListener;
import com.quaravel.jbvideo.castScreen.manager.ClingManager;
import com.quaravel.jbvideo.castScreen.manager.DeviceManager;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.VideoInfoBeen;
import com.quaravel.jbvideo.model.VideoInfoMenuDialogSpeed;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;
import com.quaravel.jbvideo.ui.adapter.VideoInfoOptionIAdapter;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.view.jzvideo.MyJzvdStd;

import java.util.List;

/**
 * 全屏播放时从右侧滑出的菜单。type 0：倍速（选中的倍速记在页面的 videoInfoMenuDialogSpeed）和投屏入口；
 * 1：选集；2：切换线路；3：投屏设备列表，选中设备后回调 OnCheckDeviceListener。
 */
public class VideoInfoMenuDialog extends BaseDialog {
    /**
     * Each value also gives its row label through speed + "X". So 0.75f reads "0.75X", 1.0f reads
     * "1.0X" and 2.0f reads "2.0X".
     */
    private static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    /**
     * The same object as the inherited activity, kept with its concrete type to reach
     * setDeviceDialog and videoInfoMenuDialogSpeed.
     */
    private final VideoInfoLookActivity lookActivity;
    private MyJzvdStd jzVideo;
    private BaseVideo baseVideo;
    private VideoInfoBeen videoInfoBeen;
    private OnCheckDeviceListener onCheckDeviceListener;
    private LinearLayout itemsLayout;
    private RecyclerView recyclerView;

    /**
     * Types 0 to 2 need this constructor. Type 0 uses jzVideo for speed changes, and types 1 and 2
     * need baseVideo and videoInfoBeen. Type 3 uses none of these.
     */
    public VideoInfoMenuDialog(VideoInfoLookActivity activity, MyJzvdStd jzVideo, BaseVideo baseVideo, VideoInfoBeen videoInfoBeen, int type, String title) {
        this(activity, type, title);
        this.jzVideo = jzVideo;
        this.baseVideo = baseVideo;
        this.videoInfoBeen = videoInfoBeen;
    }

    public VideoInfoMenuDialog(VideoInfoLookActivity activity, int type, String title) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
        this.lookActivity = activity;
        this.styleType = type;
        this.title = title;
    }

    public void setOnCheckDeviceListener(OnCheckDeviceListener onCheckDeviceListener) {
        this.onCheckDeviceListener = onCheckDeviceListener;
    }

    @Override
    public int initContentView() {
        atBottom = false;
        return R.layout.dialog_videoinfo_menu;
    }

    @Override
    public void initView() {
        // Sets a 300 dp width, converted to pixels, and the full screen height.
        getWindow().setLayout(ImageUtil.dp2px(activity, 300), ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.dialog_videoinfo_menu_title)).setText(title);
        itemsLayout = findViewById(R.id.dialog_videoinfo_menu_items);
        recyclerView = findViewById(R.id.dialog_videoinfo_menu_RecyclerView);
        switch (styleType) {
            // Builds five speed rows and then the cast row. The cast row closes this menu before
            // asking the page to open its device dialog.
            case 0:
                for (float speed : SPEEDS) {
                    addSpeedItem(speed);
                }
                addItem("投屏", false).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        lookActivity.setDeviceDialog();
                    }
                });
                break;
            // Type 1 lists videos with adapter mode 1, and type 2 lists source with mode 3. Both
            // use a three-column grid that is hidden for the other types.
            case 1:
            case 2:
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                List list = styleType == 1 ? videoInfoBeen.info.videos : videoInfoBeen.info.source;
                recyclerView.setAdapter(new VideoInfoOptionIAdapter(true, this, activity, styleType == 1 ? 1 : 3, baseVideo, videoInfoBeen, list));
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // The device list is read again on every show, as the dialog is kept and shown again.
        if (styleType == 3) {
            showDevices();
        }
    }

    private void showDevices() {
        ClingManager.getInstance().searchDevices();
        // Cleared first so that showing the same dialog again does not stack a second copy of the
        // rows.
        itemsLayout.removeAllViews();
        List<ClingDevice> devices = DeviceManager.getInstance().getClingDeviceList();
        // An empty list gives one row with no listener, and the loop below then adds nothing.
        if (devices.isEmpty()) {
            addItem("未找到可投屏的设备", false);
        }
        for (final ClingDevice device : devices) {
            // The current device is matched by identity and coloured red. A tap changes the
            // current device but leaves the dialog open without recolouring rows until the next
            // show.
            addItem(device.getName(), device == DeviceManager.getInstance().getCurrClingDevice()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceManager.getInstance().setCurrClingDevice(device);
                    if (onCheckDeviceListener != null) {
                        onCheckDeviceListener.onCheck();
                    }
                }
            });
        }
    }

    private void addSpeedItem(final float speed) {
        VideoInfoMenuDialogSpeed current = lookActivity.videoInfoMenuDialogSpeed;
        // With no saved choice only the 1.0X row is checked. Otherwise exact float equality works
        // because saved values come from this same SPEEDS array. A saved 1.5f marks only "1.5X".
        boolean checked = current == null ? speed == 1.0f : current.Speed == speed;
        final VideoInfoMenuDialogSpeed item = new VideoInfoMenuDialogSpeed(speed, speed + "X", checked);
        addItem(item.text, checked).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The media player takes a speed only once prepared.
                if (jzVideo.state == Jzvd.STATE_PLAYING || jzVideo.state == Jzvd.STATE_PAUSE) {
                    // In any other player state the choice is only stored, not applied.
                    jzVideo.mediaInterface.setSpeed(item.Speed);
                }
                // Stored on the page so the next menu built for it marks this row as checked.
                lookActivity.videoInfoMenuDialogSpeed = item;
                dismiss();
            }
        });
    }

    /**
     * Adds a 48 dp high row with 20 dp left padding, red when checked and white otherwise, and
     * returns it so the caller can attach a listener.
     */
    private TextView addItem(String text, boolean checked) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(15);
        view.setTextColor(checked ? getContext().getResources().getColor(R.color.red) : Color.WHITE);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(ImageUtil.dp2px(getContext(), 20), 0, 0, 0);
        itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImageUtil.dp2px(getContext(), 48)));
        return view;
    }

    /**
     * Nothing to fetch: the content comes from constructor arguments and DeviceManager.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String result) {
    }
}
