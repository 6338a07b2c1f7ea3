/*
 * Helpers for the sign-in reward flow. formatIntegral renders a numeric string with two decimals.
 * showSignSuccessDialog builds a centred, wrap-content dialog showing the award and the
 * consecutive-day count. The dialog closes from its button, its close icon or an outside touch,
 * and also after 3000 ms when lunXunStatus is true.
 */
package com.quaravel.jbvideo.ui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.model.SignUpBean;

import java.text.DecimalFormat;

public class SignUtils {

    public static String formatIntegral(String integral){
        DecimalFormat decimalFormat=new DecimalFormat("0.00");//格式化保留2位小数
        // Parses with Double.valueOf, so null or non-numeric input throws; for example, "7"
        // becomes "7.00".
        return decimalFormat.format(Double.valueOf(integral));
    }

    public static void showSignSuccessDialog(final Activity activity, SignUpBean signUpBean, boolean lunXunStatus){

        final Dialog dialog=new Dialog(activity, R.style.NormalDialogStyle);
        View contentView= View.inflate(activity,R.layout.dialog_sign_success,null);

        TextView bt_success=contentView.findViewById(R.id.dialog_sign_bt_success);
        TextView tv_coin=contentView.findViewById(R.id.dialog_sign_tv_coin);
        TextView tv_success_day=contentView.findViewById(R.id.dialog_sign_tv_success_day);
        ImageView iv_cose=contentView.findViewById(R.id.dialog_sign_close);

        // The award is shown exactly as the bean returns it, without formatIntegral.
        tv_coin.setText("积分"+signUpBean.getAward());
        tv_success_day.setText("已连续签到"+signUpBean.getSignDay()+"天");

        bt_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_cose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);//外部的关闭
        // Layout attributes are applied after setContentView and before show, so the dialog opens
        // wrapped to its content and centred.
        Window window=dialog.getWindow();
        WindowManager.LayoutParams layoutParams=window.getAttributes();
        layoutParams.width= WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity= Gravity.CENTER;
        window.setAttributes(layoutParams);
        dialog.show();
        if (lunXunStatus){
            // Posting to the activity's main looper lets the later dismiss run on the UI thread
            // whatever thread called this method.
            Handler handler=new Handler(activity.getMainLooper());

             handler.postDelayed(new Runnable() {
                 @Override
                 public void run() {
                     // If the user already closed the dialog, this dismiss finds it no longer
                     // showing and does nothing.
                     dialog.dismiss();
                 }
             },3000);
        }
    }
}
