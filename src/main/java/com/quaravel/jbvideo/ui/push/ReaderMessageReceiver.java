/*
 * Takes notifications delivered through the Alibaba push SDK's MessageReceiver and posts them
 * again as its own system notification. onNotification reads skip_type, content and title from the
 * extras and passes them to sendNotification. sendNotification first asks isNotificationEnabled.
 * If notifications are off, it shows a dialog on MainActivity.activity whose confirm action calls
 * gotoNotificationSetting, and that push is dropped. Otherwise it builds a notification whose tap
 * opens MainActivity, the playback page or a web page, depending on skip_type. The other SDK
 * callbacks do nothing.
 */
package com.quaravel.jbvideo.ui.push;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.activity.MainActivity;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;
import com.quaravel.jbvideo.ui.activity.WebViewActivity;
import com.quaravel.jbvideo.ui.dialog.GetDialog;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.utils.LanguageUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class ReaderMessageReceiver extends MessageReceiver {
    /**
     * Names of an AppOpsManager method and field, looked up by reflection in isEnableV19.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = ReaderMessageReceiver.class.getSimpleName();

    /**
     * 推送通知的回调
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        MyToash.Log("onNotification11","收到一条推送通知"+title+"  "+summary);
        // The extras are used only when skip_type is present; the content extra becomes data and
        // the title extra becomes extra. For example, {skip_type:"1", content:"42", title:"7"}
        // opens VideoInfoLookActivity with video_id "42" and chapter_id "7". Otherwise data is
        // null and the tap opens MainActivity.
        if(extraMap != null && !extraMap.isEmpty() && extraMap.get("skip_type") != null){
            MyToash.Log("onNotification11","收到一条推送通知:"+ extraMap.get("content")+" chapterid "+extraMap.get("title"));
            sendNotification(context,title,summary,extraMap.get("skip_type"),extraMap.get("content"),extraMap.get("title"));
        }else{
            sendNotification(context, title, summary, null , null , null);
        }

    }

    /**
     * 使用系统推送通知的方式打开APP，未开启通知权限时弹窗引导用户去设置
     * @param context  context
     * @param title    title
     * @param content  content
     * @param skipType 跳转内容页面:1-跳转播放页面；2-跳转指定地址（url）；3-用外部浏览器方式打开指定地址
     * @param data     视频id或网址
     * @param extra    剧集id或网页标题
     */
    public static  void sendNotification(Context context, String title,String content,String skipType,String data,String extra) {


        // Permission is checked before any notification is built, so a disabled app never reaches
        // NotificationManager.
        boolean enabled = isNotificationEnabled(context);

        if (!enabled) {
            // The dialog and the settings screen need an Activity, so they use the static
            // MainActivity.activity rather than the receiver's context.
            GetDialog.IsOperation(MainActivity.activity,
                    LanguageUtil.getString(context,R.string.app_notification_set),
                    String.format(LanguageUtil.getString(context,R.string.app_notification_allow), LanguageUtil.getString(context,R.string.app_name)),
                    new GetDialog.IsOperationInterface() {
                        @Override
                        public void isOperation() {
                            gotoNotificationSetting(MainActivity.activity);
                        }
                    });

            // The push is not kept anywhere, so it stays unseen even if the user then enables
            // notifications.
            return;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android 8.0 and later, a notification is shown only if a channel with this id has
        // been registered with the NotificationManager.
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context,"com.quaravel.jbvideo");

        // PRIORITY_MAX asks for a heads-up display on older versions, and VISIBILITY_PRIVATE hides
        // the text on a secure lock screen.
        mNotifyBuilder.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.appic)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE);

// 使用默认的声音、振动、闪光
        mNotifyBuilder.setDefaults(Notification.DEFAULT_ALL);

// 设置振动
        mNotifyBuilder.setVibrate(new long[]{1000, 500, 1000});



        Intent intent = new Intent();

        // An empty or null data always leads to MainActivity whatever skipType says. When called
        // from onNotification, data is non-null only if skip_type was present.
        if(data == null || data.length() == 0){
            intent.setClass(context,MainActivity.class);
        }else{
            // A switch on a String compares with equals, and any value other than "1", "2" or "3"
            // falls to MainActivity.
            switch (skipType) {//跳转内容页面:1-跳转播放页面；2-跳转指定地址（url）；3-用外部浏览器方式打开指定地址
                case "1":
                    //播放某一集
                    intent.setClass(context,VideoInfoLookActivity.class);
                    intent.putExtra("video_id",data);
                    intent.putExtra("chapter_id",extra);
                    MyToash.Log("onNotification11","跳转播放页:" + data + " chapterid "+extra);
                    break;

                // "2" opens the url inside WebViewActivity with extra as its title. "3" passes
                // is_otherBrowser instead and sends no title.
                case "2":
                    intent.setClass(context,WebViewActivity.class);
                    intent.putExtra("url",data);
                    intent.putExtra("title",extra);
                    intent.putExtra("flag","yinsi");
                    break;

                case "3":
                    intent.setClass(context,WebViewActivity.class);
                    intent.putExtra("url",data);
                    intent.putExtra("is_otherBrowser",true);
                    intent.putExtra("flag","yinsi");
                    break;

                default:
                    intent.setClass(context,MainActivity.class);
                    break;
            }
        }

        // A context that is not an Activity, like the receiver's, can only start an activity in a
        // new task. The pending intent below is also marked FLAG_IMMUTABLE, and apps targeting
        // Android 12 and later must state mutability explicitly.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ONE_SHOT lets the pending intent fire only once, and every push uses request code
        // 0, so FLAG_UPDATE_CURRENT puts this push's extras in a pending intent still held.
        mNotifyBuilder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // cancelAll removes every notification this app has showing, and each push is posted with
        // the same tag and id 1, so a new push replaces the previous one.
        manager.cancelAll();
        manager.notify("com.quaravel.jbvideo", 1, mNotifyBuilder.build());
    }

    /**
     * 前往通知设置界面,当关闭通知时可启动设置界面进行打开
     * @param context
     */
    public static void gotoNotificationSetting(Activity context) {
        // Package and uid identify this app to the settings screens. Request code 1 comes back to
        // the calling activity's onActivityResult.
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try{
            // From API 21 it opens the app's notification settings. It gives the package under
            // both the provider extra and the app_package/app_uid keys, so settings screens that
            // read either form find it.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
                intent.putExtra("android.provider.extra.CHANNEL_ID",uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                context.startActivityForResult(intent,1);
            }else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {

                // On API 19 it opens the app's details page.
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivityForResult(intent,1);
            }else{
                // Below API 19 it only opens the general settings screen.
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                context.startActivityForResult(intent,1);
            }
        }catch (Exception e){
            // If any attempt throws, for example because no activity handles the action, it falls
            // back to the general settings screen.
            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            context.startActivityForResult(intent,1);
        }

    }

    /**
     * 判断是否有推送通知权限
     * @param context
     * @return
     */
    public static boolean isNotificationEnabled(Context context){
        // Below API 26 the answer comes from the AppOpsManager check in isEnableV19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The public API, without isEnableV26's hidden-API reflection.
            return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
        } else {
            return isEnableV19(context);
        }
    }

    /**
     * 适用于Android4.4至8.0以下，通过AppOpsManager反射检查
     * @return
     */
    public static boolean isEnableV19(Context context) {
        // Starts false, so below API 19, or after any caught reflection failure, this reports
        // notifications as disabled. sendNotification then shows the dialog instead of posting.
        boolean allowed = false;
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();

            String pkg = context.getApplicationContext().getPackageName();

            int uid = appInfo.uid;
            Class appOpsClass = null;

            try {
                // checkOpNoThrow and OP_POST_NOTIFICATION are looked up by name; any listed
                // reflection failure leaves allowed false. OP_POST_NOTIFICATION is static, so the
                // argument to get() is ignored.
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                        String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
                int value = (Integer) opPostNotificationValue.get(Integer.class);

                // Only MODE_ALLOWED counts as enabled; every other mode returned by the op check
                // counts as disabled.
                allowed=((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
                return allowed;
            } catch (ClassNotFoundException e) {
            } catch (NoSuchMethodException e) {
            } catch (NoSuchFieldException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }

        return allowed;
    }

    /**
     * 适用于Android8.0+
     * @param context
     * @return
     */
    public static boolean isEnableV26(Context context){

        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getService and areNotificationsEnabledForPackage are reached through reflection; where
            // that is refused, the public areNotificationsEnabled answers.
            Method method = manager.getClass().getDeclaredMethod("getService");
            method.setAccessible(true);

            // getDeclaredMethod finds only methods declared on the exact runtime class of the
            // returned service, not methods it inherits.
            Object service = method.invoke(manager);

            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            method = service.getClass().getDeclaredMethod("areNotificationsEnabledForPackage",String.class, int.class);
            method.setAccessible(true);
            // The reflective call returns a Boolean, which is unboxed here; a null result would
            // throw and be caught, leading to the public check below.
            return (boolean) method.invoke(service, pkg, uid);

        } catch (Exception e) {
        }

        return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }


    /**
     * Custom messages and the opened, clicked, in-app and removed callbacks below all do nothing.
     * Taps on the notification posted by sendNotification are handled only by its PendingIntent.
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
    }

    /**
     * 当通知被打开的时候调用此回调函数<br/>
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    /**
     * 通知被点击的回调
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    /**
     * 应用内收到推送的回调
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     * @param openType
     * @param openActivity
     * @param openUrl
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    }

    /**
     * 通知删除回调
     * @param context
     * @param messageId
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {
    }

}
