/*
 * Builds the app's modal prompts: the required terms dialog, a service notice popup, a
 * confirm-to-act dialog and a single-button info dialog. The dialogs come from
 * PublicDialog.createDialog and have their buttons rewired here by the shared dialog_public ids.
 * The notice inflates the same layout into a PopupWindow. Each handler dismisses its window before
 * running any callback, so the callback code can open new windows.
 */
package com.quaravel.jbvideo.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyShape;
import com.quaravel.jbvideo.ui.utils.PublicCallBackSpan;
import com.quaravel.jbvideo.utils.LanguageUtil;
import com.quaravel.jbvideo.utils.ShareUitls;

public class GetDialog {

    /**
     * cancel runs after the user declines the terms; success runs after agreeing, once the flag is
     * saved.
     */
    public interface OkCommit {
        void cancel();

        void success();
    }

    public interface IsOperationInterface {
        void isOperation();
    }

    /**
     * 用户协议与隐私政策弹窗，必须选择。
     * 不同意：关闭并回调cancel；同意：保存"PraviteDialog"=false（以后不再弹出），关闭并回调success
     */
    public void PraviteDialog(final Activity activity, final OkCommit okCommit) {
        String user = LanguageUtil.getString(activity, R.string.dialog_pravite_user);
        String privacy = LanguageUtil.getString(activity, R.string.dialog_pravite_privacy);
        String text = String.format(LanguageUtil.getString(activity, R.string.dialog_pravite_content),
                LanguageUtil.getString(activity, R.string.app_name), user, privacy);
        SpannableString content = new SpannableString(text);
        // indexOf finds only the first match of each name. A name that is not in the formatted
        // text gives -1 and gets no link.
        setPolicySpan(activity, content, text.indexOf(user), user.length(), 1);
        setPolicySpan(activity, content, text.indexOf(privacy), privacy.length(), 2);

        final Dialog dialog = PublicDialog.createDialog(activity, LanguageUtil.getString(activity, R.string.dialog_pravite_title), content,
                LanguageUtil.getString(activity, R.string.dialog_pravite_agree), LanguageUtil.getString(activity, R.string.dialog_pravite_disagree));
        TextView contentView = dialog.findViewById(R.id.dialog_public_content);
        // LinkMovementMethod is needed for the clickable spans to get taps. A transparent
        // highlight stops a coloured block from showing when a link is pressed.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setHighlightColor(Color.TRANSPARENT);
        // Back and outside taps are both blocked, so the dialog only closes through one of its two
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.dialog_public_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                okCommit.cancel();
            }
        });
        dialog.findViewById(R.id.dialog_public_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before the dialog closes and before success runs, so the stored flag is
                // already false when the callback reads it.
                ShareUitls.putBoolean(activity, "PraviteDialog", false);
                dialog.dismiss();
                okCommit.success();
            }
        });
        dialog.show();
    }

    /**
     * flag 1 is used for the user agreement span and 2 for the privacy span. Each span also gets
     * the main colour over the same range.
     */
    private void setPolicySpan(Activity activity, SpannableString content, int start, int length, int flag) {
        if (start < 0) {
            return;
        }
        PublicCallBackSpan span = new PublicCallBackSpan(activity, flag);
        span.isSplashYinsi = true;
        content.setSpan(span, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.maincolor)),
                start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 服务公告，居中弹出，点“我知道了”关闭
     *
     * @return 已显示的PopupWindow
     */
    public PopupWindow ServiceAnnouncementDialog(Activity activity, String announcement) {
        // Reuses the dialog layout, hiding the cancel button and its divider so only the
        // acknowledge button is left.
        View contentView = View.inflate(activity, R.layout.dialog_public, null);
        contentView.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 10), "#FFFFFF"));
        ((TextView) contentView.findViewById(R.id.dialog_public_title)).setText(LanguageUtil.getString(activity, R.string.dialog_announcement_title));
        TextView content = contentView.findViewById(R.id.dialog_public_content);
        content.setText(announcement);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.findViewById(R.id.dialog_public_cancel).setVisibility(View.GONE);
        contentView.findViewById(R.id.dialog_public_line).setVisibility(View.GONE);
        TextView ok = contentView.findViewById(R.id.dialog_public_ok);
        ok.setText(LanguageUtil.getString(activity, R.string.dialog_know));

        // 290dp wide and focusable. Outside touches are not allowed to dismiss it, so the button
        // is the way to close it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ImageUtil.dp2px(activity, 290), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Centred over the window's decor view, so the activity's window must already be attached
        // when this is called.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    /**
     * 询问是否去操作（如打开通知设置），点确定回调isOperation；activity为空或正在关闭时不弹
     */
    public static void IsOperation(Activity activity, String title, String msg, final IsOperationInterface isOperationInterface) {
        // Does nothing when there is no activity or it is finishing, so no dialog is shown over a
        // closing screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = PublicDialog.createDialog(activity, title, msg,
                LanguageUtil.getString(activity, R.string.dialog_sure), LanguageUtil.getString(activity, R.string.dialog_cancel));
        dialog.findViewById(R.id.dialog_public_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isOperationInterface.isOperation();
            }
        });
        dialog.findViewById(R.id.dialog_public_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 观影券说明
     */
    public void MovieTicketDialog(Activity activity, String title, String desc) {
        // Only the confirm button is wired here; no cancel text is passed to createDialog.
        final Dialog dialog = PublicDialog.createDialog(activity, title, desc,
                LanguageUtil.getString(activity, R.string.dialog_know), null);
        dialog.findViewById(R.id.dialog_public_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
