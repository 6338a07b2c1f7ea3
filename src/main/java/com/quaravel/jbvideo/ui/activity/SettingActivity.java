/*
 * Shows the settings screen, where each row opens a page or runs an action through the single
 * onClick switch. initView wires the rows, shows the API-level row only in debug builds, and
 * measures the cache folder. onResume shows or hides the logout row to match the stored login
 * state. Logging out clears the stored token and user id, posts RefreshMine(2), and closes the
 * screen.
 */
package com.quaravel.jbvideo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.constant.Constant;
import com.quaravel.jbvideo.eventbus.RefreshMine;
import com.quaravel.jbvideo.model.HelpLink;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.utils.FileManager;
import com.quaravel.jbvideo.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Locale;

/**
 * 设置：清除缓存、协议链接、退出登录；调试模式下可进入接口环境切换
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept in a field because onResume toggles it each time the screen comes back.
     */
    private View logout;

    @Override
    public int initContentView() {
        hasTopBar = true;
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        titleView.setText("设置");
        // All six rows share this activity as their listener, and onClick tells them apart by view
        // id.
        for (int id : new int[]{R.id.setting_clear_cache, R.id.setting_user_policy, R.id.setting_privacy, R.id.setting_notify, R.id.setting_api_level, R.id.setting_logout}) {
            findViewById(id).setOnClickListener(this);
        }
        // The environment-switch row is shown only when Constant.debug is true. Otherwise it is
        // GONE and can't be clicked.
        findViewById(R.id.setting_api_level).setVisibility(Constant.debug ? View.VISIBLE : View.GONE);
        logout = findViewById(R.id.setting_logout);
        showCacheSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume instead of once in initView, so the button follows login
        // changes made while this screen was paused.
        logout.setVisibility(UserUtils.isLogin(activity) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String result) {
    }

    /**
     * Shows the size of the cache folder in megabytes with one decimal. For example, 5,242,880
     * bytes / 1048576 = 5.0, shown as "5.0M". Locale.US keeps the decimal separator a dot.
     */
    private void showCacheSize() {
        long size = FileManager.getTotalSizeOfFilesInDir(getCacheDir());
        ((TextView) findViewById(R.id.setting_cache_size)).setText(String.format(Locale.US, "%.1fM", size / 1048576f));
    }

    /**
     * The title resource id is resolved to text here, because the web page reads its "title" extra
     * as a String.
     */
    private void openWeb(String url, int title) {
        startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", url).putExtra("title", getString(title)).putExtra("flag", "yinsi"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_clear_cache:
                // Clears Glide's in-memory cache, then deletes each direct entry of getCacheDir().
                // listFiles() returns null if the folder can't be listed, and the loop condition
                // guards against that.
                Glide.get(activity).clearMemory();
                File[] files = getCacheDir().listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    FileManager.deleteFile(files[i].getAbsolutePath());
                }
                // Measures the folder again so the label shows what is left after deletion.
                showCacheSize();
                MyToash.ToashSuccess(activity, "缓存已清除");
                break;
            case R.id.setting_user_policy:
                openWeb(HelpLink.getUserPolicy(activity), R.string.AboutActivity_xieyi);
                break;
            case R.id.setting_privacy:
                openWeb(HelpLink.getHelpLinkPrivacyPolicy(activity), R.string.AboutActivity_xieyi3);
                break;
            case R.id.setting_notify:
                openWeb(HelpLink.getNotify(activity), R.string.AboutActivity_xieyi4);
                break;
            case R.id.setting_api_level:
                startActivity(new Intent(activity, ApiLevelCheckActivity.class));
                break;
            case R.id.setting_logout:
                // Nulls the token and the user id, then notifies listeners with RefreshMine(2)
                // before the screen finishes.
                UserUtils.putToken(activity, null);
                UserUtils.putUID(activity, null);
                EventBus.getDefault().post(new RefreshMine(2));
                MyToash.ToashSuccess(activity, "已退出登录");
                finish();
                break;
        }
    }
}
