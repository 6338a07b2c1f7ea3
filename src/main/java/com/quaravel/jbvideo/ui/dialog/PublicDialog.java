/*
 * Builds a centred, white, rounded confirmation dialog from the dialog_public layout and reports
 * its two buttons through one boolean callback. askIsNeedToAddShelf gets an unshown dialog from
 * createDialog, attaches handlers that first dismiss and then report true or false, and only then
 * shows it. createDialog is package-private, so other dialogs in this package can reuse the same
 * layout, background and window sizing.
 */
package com.quaravel.jbvideo.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyShape;

/**
 * 通用的确认框
 */
public class PublicDialog {

    /**
     * One callback serves both buttons. The listener may be null, and then either button only
     * dismisses the dialog.
     */
    public interface OnPublicListener {
        /**
         * @param isAdd true点了确定，false点了取消
         */
        void onClickConfirm(boolean isAdd);
    }

    /**
     * 标题、内容、确定和取消按钮的确认框；点外部或返回键关闭时不回调
     */
    public static void askIsNeedToAddShelf(Activity activity, String title, String msg, String ok, String cancel,
                                           final OnPublicListener onPublicListener) {
        final Dialog dialog = createDialog(activity, title, msg, ok, cancel);
        // Dismiss runs before the callback, so the dialog is already closed whatever the listener
        // then does, including opening another dialog.
        dialog.findViewById(R.id.dialog_public_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onPublicListener != null) {
                    onPublicListener.onClickConfirm(true);
                }
            }
        });
        // When cancel was passed as null this view is GONE, so this handler can never fire and
        // only the ok path reports.
        dialog.findViewById(R.id.dialog_public_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onPublicListener != null) {
                    onPublicListener.onClickConfirm(false);
                }
            }
        });
        dialog.show();
    }

    /**
     * 建好但未显示的对话框（布局dialog_public）；cancel为null时只有确定按钮
     */
    static Dialog createDialog(Activity activity, String title, CharSequence msg, String ok, String cancel) {
        Dialog dialog = new Dialog(activity, R.style.NormalDialogStyle);
        View contentView = View.inflate(activity, R.layout.dialog_public, null);
        // The background comes from MyShape, using a 10 dp value converted to pixels by
        // ImageUtil.dp2px and white.
        contentView.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 10), "#FFFFFF"));
        ((TextView) contentView.findViewById(R.id.dialog_public_title)).setText(title);
        ((TextView) contentView.findViewById(R.id.dialog_public_content)).setText(msg);
        ((TextView) contentView.findViewById(R.id.dialog_public_ok)).setText(ok);
        TextView cancelView = contentView.findViewById(R.id.dialog_public_cancel);
        // The divider is hidden together with the cancel button, so a single-button dialog shows
        // no stray separator.
        if (cancel == null) {
            cancelView.setVisibility(View.GONE);
            contentView.findViewById(R.id.dialog_public_line).setVisibility(View.GONE);
        } else {
            cancelView.setText(cancel);
        }
        dialog.setContentView(contentView);
        // Touching outside cancels the dialog. Neither handler set in askIsNeedToAddShelf runs
        // then, so the caller hears nothing.
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // The width is fixed at 290 dp converted to pixels, and the height follows the content.
        // The layout params are edited on the window and then written back with setAttributes.
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = ImageUtil.dp2px(activity, 290);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
        return dialog;
    }
}
