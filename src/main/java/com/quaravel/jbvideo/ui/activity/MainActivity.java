/*
 * Runs the app's four-tab home screen: a custom ViewPager of fragments kept in step with a bottom
 * RadioGroup by MainFragmentTabUtils, plus a floating sign-in banner and sign-in dialogs. initView
 * builds the tabs and binds DownloadVideoService. initData then shows a stored update popup or
 * announcement and calls ShowSign, which sends the sign request only after that update popup
 * closes. The sign outcome decides whether the banner appears, tracked through the banner's tag
 * and a stored day-of-month. EventBus handlers set the status bar colour, switch tabs, pass
 * downloads to the service binder and ask it to save state.
 */
package com.quaravel.jbvideo.ui.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;

import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.eventbus.DownloadVideoServiceEvenbus;
import com.quaravel.jbvideo.eventbus.MainColor;
import com.quaravel.jbvideo.eventbus.PauseHome;
import com.quaravel.jbvideo.eventbus.ToMain;
import com.quaravel.jbvideo.model.AppUpdate;
import com.quaravel.jbvideo.model.SignUpBean;
import com.quaravel.jbvideo.net.DownLoadUtils.DownloadVideoService;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.MainHttpTask;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.dialog.GetDialog;
import com.quaravel.jbvideo.ui.dialog.UpAppPopWindow;
import com.quaravel.jbvideo.ui.fragment.FindFragment;
import com.quaravel.jbvideo.ui.fragment.MineFragment;
import com.quaravel.jbvideo.ui.fragment.Public_main_fragment;
import com.quaravel.jbvideo.ui.fragment.WelfareSignFragment;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.LoginUtils;
import com.quaravel.jbvideo.ui.utils.MainFragmentTabUtils;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.ui.view.CustomScrollViewPager;
import com.quaravel.jbvideo.utils.LanguageUtil;
import com.quaravel.jbvideo.utils.ScreenSizeUtils;
import com.quaravel.jbvideo.utils.ShareUitls;
import com.quaravel.jbvideo.utils.UserUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.activity_main_FrameLayout)
    public CustomScrollViewPager activity_main_FrameLayout;
    @BindView(R.id.activity_main_RadioGroup)
    public RadioGroup activity_main_RadioGroup;
    @BindView(R.id.activity_main_1)
    RadioButton activity_main_1;
    @BindView(R.id.activity_main_5)
    RadioButton activity_main_5;
    @BindView(R.id.activity_main_3)
    RadioButton activity_main_3;
    @BindView(R.id.activity_main_6)
    RadioButton activity_main_6;
    @BindView(R.id.activity_main_sign_float)
    RelativeLayout activity_main_sign_float;
    @BindView(R.id.activity_main_sign_cancel)
    ImageView activity_main_sign_cancel;

    /**
     * Bottom icons in the same order as rb_bottom (buttons 1, 3, 6, 5), so index i of one matches
     * index i of the other.
     */
    Drawable[] bottomIcons = new Drawable[4];
    @BindViews({R.id.activity_main_1,R.id.activity_main_3,R.id.activity_main_6,R.id.activity_main_5})
    List<RadioButton> rb_bottom;

    /**
     * Set in initView and cleared in finish; used as the Context for requests, dialogs and
     * preferences throughout this class.
     */
    public static FragmentActivity activity;
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms
     * finishes the activity.
     */
    public long mExitTime;
    List<Fragment> fragments;
    MainFragmentTabUtils mainFragmentTabUtils;
    private Resources resources;
    private PopupWindow upAppPopWindow;
    /**
     * Side length in dp of each bottom icon's square bounds.
     */
    private int size = 23;
    //福利开关 //1开启 2关闭
    private int welfare_switch;
    /**
     * Stays null until onServiceConnected runs, which is why every use checks for null first.
     */
    private DownloadVideoService.DownloadBinder downloadBinder;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainColor(MainColor mainColor) {
        // Applies the colour string carried by the event to the status bar.
        setStatusColor(mainColor.statusColor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PauseHome(PauseHome pauseHome) {
        // Events that arrive before the service is bound are ignored.
        if (downloadBinder!=null)
           downloadBinder.HomeSaveM3u8();
    }

    /**
     * Sends the current time in seconds as dayTime to /user/sign. A non-empty body that parses
     * into SignUpBean opens the success dialog with a 5 s auto-close. An error, an empty body or a
     * parse failure calls showFloatView instead, so the banner still offers sign-in.
     */
    private void initSign(){
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("dayTime",System.currentTimeMillis()/1000);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/sign", readerParams.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onErrorResponse(String result) {
                showFloatView();
            }

            @Override
            public void onResponse(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        SignUpBean bean = gson.fromJson(result, SignUpBean.class);
                        showSignSuccessDialog(bean,true);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        showFloatView();
                    }
                } else {
                    showFloatView();
                }
            }
        });
    }

    /**
     * Logged-in users are signed in directly; others get the login prompt dialog.
     */
    private void doSign(){
        if (UserUtils.isLogin(MainActivity.this)) {
            initSign();
        } else {
            showSignDialog();
        }
    }

    public void ShowSign() {
        // The switch defaults to 2 when nothing is stored, so sign-in is skipped until the value 1
        // has been saved.
        welfare_switch = ShareUitls.getInt(activity, "welfare_switch", 2);
        if (welfare_switch == 1) {
            // If the update popup is on screen, signing waits for it to close by setting its
            // dismiss listener; otherwise it starts at once.
            if (upAppPopWindow != null && upAppPopWindow.isShowing()) {
                upAppPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        MyToash.Log("tester", "onDismiss--:");
                        doSign();
                    }
                });
            } else {
                doSign();
            }
        }
    }

    @Override
    public int initContentView() {
        useEventBus = true;
        return R.layout.activity_main;
    }

    @Override
    public void initInfo(String result) {

    }

    @Override
    public void initData() {
        try {
            String Update = ShareUitls.getString(activity, "Update", "");
            if (!TextUtils.isEmpty(Update)) {
                AppUpdate appUpdate = gson.fromJson(Update, AppUpdate.class);
                // A non-zero update status builds the update popup 80 dp narrower than the screen,
                // with height 6/5 of its width. For example, a 1080 px screen at density 3 gives
                // 1080 − 240 = 840 px wide and 1008 px tall.
                if (appUpdate.version_update.getStatus() != 0) {
                    activity_main_RadioGroup.post(new Runnable() {
                        @Override
                        public void run() {
                            int screenWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth();
                            int width = screenWidth - ImageUtil.dp2px(activity, 80);
                            upAppPopWindow = new UpAppPopWindow(activity, width, width * 6 / 5, appUpdate.version_update, null);
                            // ShowSign is called here, after the popup exists, so it can chain
                            // signing to the popup's dismissal.
                            ShowSign();
                        }
                    });
                    // Returning here skips the announcement and the ShowSign call at the end of
                    // the method.
                    return;
                }
            }

            // The stored announcement is shown only when no update popup was needed.
            String service_announcement = ShareUitls.getString(activity, "service_announcement", "");
            if (!TextUtils.isEmpty(service_announcement)) {
                activity_main_RadioGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        upAppPopWindow = new GetDialog().ServiceAnnouncementDialog(activity, service_announcement);
                    }
                });
            }
        }catch (Exception e){

        }
        // Also reached after any exception above. In the announcement case this runs before the
        // posted Runnable, so ShowSign finds no popup yet and signs immediately.
        ShowSign();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MyToash.Log("keyCode", keyCode + "");
        // Back does nothing while the popup is showing. Otherwise the first press shows a toast
        // and records the time. A press at t+1500 ms then saves download state and finishes, while
        // a press at t+2500 ms only shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (upAppPopWindow != null && upAppPopWindow.isShowing()) {
                return true;
            }

            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.MainActivity_exit));
                mExitTime = System.currentTimeMillis();
            } else {
                if (downloadBinder != null) {
                    downloadBinder.HomeSaveM3u8();
                }
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void initView() {
        // White status and navigation bars, with dark mode adjusted automatically.
        ImmersionBar.with(this).statusBarColor(R.color.white).navigationBarColor(R.color.white).autoDarkModeEnable(true).init();
        activity = this;
        // The welfare tab button is shown only when the stored switch is 1.
        welfare_switch = ShareUitls.getInt(activity, "welfare_switch", 2);
        if (welfare_switch == 1) {
            activity_main_6.setVisibility(View.VISIBLE);
        } else {
            activity_main_6.setVisibility(View.GONE);
        }

        // initDrawable reads rb_bottom while it still holds the four bound buttons; the next line
        // replaces it with an empty list, so the icon setup must come before it.
        initDrawable();
        rb_bottom = new ArrayList<>();
        fragments = new ArrayList<>();
        // The list order sets the page indices: 0 home, 1 find, 2 welfare sign, 3 mine.
        // onPageSelected and ToStore rely on these indices.
        fragments.add(new Public_main_fragment(1));
        fragments.add(new FindFragment());
        fragments.add(new WelfareSignFragment());
        fragments.add(new MineFragment());

        mainFragmentTabUtils = new MainFragmentTabUtils(0, this, fragments, activity_main_FrameLayout, activity_main_RadioGroup);

        // Binding here, early, lets the binder be ready before download events arrive.
        startDownService();
        activity_main_FrameLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // showFloatView reads this to decide whether the banner may appear right away.
                mCurPosition = position;

                // Pages 1–3 reset the status bar to white; page 0 keeps whatever colour MainColor
                // events set.
                if(position == 2 || position == 1 || position == 3){
                    ImmersionBar.with(activity).statusBarColor(R.color.white).init();
                }

                if (position == 0) {
                    // A tag of 0 means the banner is due today, so it reappears when returning to
                    // page 0. After a cancel the tag is View.GONE, which keeps it hidden.
                    if (activity_main_sign_float.getTag() != null && activity_main_sign_float.getTag().equals(0))
                        activity_main_sign_float.setVisibility(View.VISIBLE);
                } else {
                    activity_main_sign_float.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        activity_main_sign_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing today's day-of-month makes showFloatView skip the banner for the rest of
                // the day.
                int day = Calendar.getInstance().get(Calendar.DATE);
                ShareUitls.putInt(MainActivity.this, "sign_dialog_time", day);
                activity_main_sign_float.setVisibility(View.GONE);
                activity_main_sign_float.setTag(View.GONE);
            }
        });

        activity_main_sign_float.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When goToLogin returns true the welfare tab opens now; otherwise isGoToSignPage
                // is set so onResume opens it once the user is logged in.
                if (LoginUtils.goToLogin(activity))
                    activity_main_6.setChecked(true);
                else {
                    mainFragmentTabUtils.isGoToSignPage = true;
                }
            }
        });

    }

    /**
     * Each selector gets the same square bounds, size dp wide (23 dp is 46 px at density 2), and
     * is set as the top compound drawable so the icon sits above the button text.
     */
    private void initDrawable() {
        resources = getResources();

        Rect rect = new Rect(0, 0, ImageUtil.dp2px(activity, size), ImageUtil.dp2px(activity, size));

        Drawable first = resources.getDrawable(R.drawable.selector_home_1);
        first.setBounds(rect);
        bottomIcons[0] = first;

        Drawable second = resources.getDrawable(R.drawable.selector_home_3);
        second.setBounds(rect);
        bottomIcons[1] = second;

        Drawable third = resources.getDrawable(R.drawable.selector_home_6);
        third.setBounds(rect);
        bottomIcons[2] = third;

        Drawable fourth = resources.getDrawable(R.drawable.selector_home_4);
        fourth.setBounds(rect);
        bottomIcons[3] = fourth;

        for (int i=0; i<4; i++)
            rb_bottom.get(i).setCompoundDrawables(null, bottomIcons[i],null,null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Passes the restart on so the tab helper can react to the activity returning.
        mainFragmentTabUtils.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Completes a deferred jump to the welfare tab that was requested before login, clearing
        // the flag so it happens once.
        if (mainFragmentTabUtils!=null&&mainFragmentTabUtils.isGoToSignPage && UserUtils.isLogin(this)) {
            mainFragmentTabUtils.isGoToSignPage = false;
            activity_main_6.setChecked(true);
        }

    }

    @Override
    public void finish() {
        // The task queue is cleared before finishing, and the static reference is nulled after
        // super.finish.
        MainHttpTask.getInstance().clean();
        super.finish();
        activity = null;
    }

    @Override
    protected void onDestroy() {
        // Releases the binding made in startDownService.
        unbindService(connection);
        super.onDestroy();
    }

    public void setStatusColor(String color) {
        ImmersionBar.with(this).statusBarColor(color).init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DownloadVideoServiceEvenbus event) {
        // Only events with state 100 start a download; all others are ignored here.
        if (event.state == 100) {
            if (downloadBinder != null) {
                downloadBinder.startDownload(event);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ToStore(ToMain toMain) {
        MyToash.Log("ToMain", toMain.OPTION);
        // OPTION 1 selects page 0 and OPTION 4 the fourth tab (Mine, page 3). Any other value is ignored.
        switch (toMain.OPTION) {
            case 1:
                activity_main_1.setChecked(true);
                activity_main_FrameLayout.setCurrentItem(0);
                break;
            case 4:
                activity_main_5.setChecked(true);
                activity_main_FrameLayout.setCurrentItem(3);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is showing, every touch to the activity is dropped by returning false.
        if (upAppPopWindow != null && upAppPopWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Login prompt for signed-out users. However it closes (close icon, tap outside, login button
     * or the 5 s timer), its dismiss listener calls showFloatView.
     */
    public void showSignDialog() {
        final Dialog dialog = new Dialog(activity, R.style.NormalDialogStyle);
        View contentView = View.inflate(activity, R.layout.dialog_sign_nologin, null);
        TextView sure = contentView.findViewById(R.id.dialog_sign_bt_login);
        ImageView close = contentView.findViewById(R.id.dialog_sign_close);
        dialog.setContentView(contentView);

        dialog.setCanceledOnTouchOutside(true); //设置点击Dialog外部任意区域关闭Dialog
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same goToLogin pattern as the banner click: a false result defers the
                // welfare tab until onResume sees a login.
                if (!LoginUtils.goToLogin(activity)) {
                    mainFragmentTabUtils.isGoToSignPage = true;
                }
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showFloatView();
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
        dialog.show();
        // Closes the prompt after 5000 ms if the user has not closed it already.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        }, 5000);
    }

    /**
     * The banner is due unless it was cancelled on the same day-of-month. For example, after a
     * cancel on the 14th it stays hidden on the 14th and returns on the 15th. It becomes visible
     * only on page 0, but the tag of 0 lets onPageSelected show it later.
     */
    public void showFloatView() {
        int day = Calendar.getInstance().get(Calendar.DATE);
        if (day != ShareUitls.getInt(MainActivity.this, "sign_dialog_time", 0)) {
            if (mCurPosition == 0) {
                activity_main_sign_float.setVisibility(View.VISIBLE);
            }
            activity_main_sign_float.setTag(0);
        }
    }

    /**
     * Shows the sign reward and streak; is_dialogType set to true closes the dialog automatically
     * after 5 s.
     */
    public void showSignSuccessDialog(SignUpBean bean, boolean is_dialogType) {
        final Dialog dialog = new Dialog(activity, R.style.NormalDialogStyle);
        View contentView = View.inflate(activity, R.layout.dialog_sign_success, null);
        TextView sure = contentView.findViewById(R.id.dialog_sign_bt_success);
        TextView tv_coin = contentView.findViewById(R.id.dialog_sign_tv_coin);
        TextView sign_tv_success_day = contentView.findViewById(R.id.dialog_sign_tv_success_day);
        ImageView close = contentView.findViewById(R.id.dialog_sign_success_close);
        // An award containing "积分" has that word moved to the front, for example "10积分" becomes
        // "积分10"; any other award is shown as it is.
        if (!TextUtils.isEmpty(bean.getAward()) && bean.getAward().contains("积分"))
            tv_coin.setText("积分" + bean.getAward().replace("积分", ""));
        else tv_coin.setText(bean.getAward());

        sign_tv_success_day.setText("已连续签到" + bean.getSignDay() + "天");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirming also switches to the welfare tab.
                activity_main_6.setChecked(true);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);

        dialog.setCanceledOnTouchOutside(true);

        // Dismissing it still calls showFloatView, so the banner can appear after a successful
        // sign unless it was cancelled today.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showFloatView();
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
        dialog.show();

        if (is_dialogType) {
            new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    dialog.dismiss();
                }
            }, 5000);
        }
    }

    /**
     * Index of the page now selected; it starts at 0 and is updated by onPageSelected.
     */
    public int mCurPosition = 0;

    public void startDownService() {
        //绑定服务
        Intent intent = new Intent(this, DownloadVideoService.class);
        // BIND_AUTO_CREATE starts the service if needed; the binder arrives later through the
        // connection below.
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Casts the service binder so download calls can be made on it directly.
            downloadBinder = (DownloadVideoService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
}
