/*
 * Runs a screen for exchanging a balance for phone credit. initData starts two independent
 * requests: one loads the exchange options into a three-column grid, and one loads the balance
 * shown in phone_charge_num. The user picks an option, which sets mChargeid and the tips, then
 * types a phone number and presses the button. After an 11-character check, the button opens a
 * confirmation dialog. Confirming posts the chosen option id and phone to /user/score-charge, then
 * reloads the balance. The load callback and the grid click listener both fill the selection
 * fields (mPosition, mChargeid, mPhoneTip, mBottomTip) from the same list.
 */
package com.quaravel.jbvideo.ui.activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonSyntaxException;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.model.ChargeScore;
import com.quaravel.jbvideo.model.UserSignLog;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.adapter.PhoneChargeAdapter;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.ui.utils.SignUtils;

public class PhoneChargeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.charge_back) RelativeLayout charge_back;
    @BindView(R.id.phone_charge_recycleview) RecyclerView phone_charge_recycleview;
    @BindView(R.id.phone_charge_num) TextView phone_charge_num;
    @BindView(R.id.phone_charge_phonenum_et) EditText phone_charge_phonenum_et;
    @BindView(R.id.phone_charge_phonenum_hint) TextView phone_charge_phonenum_hint;
    @BindView(R.id.phone_charge_bt) TextView phone_charge_bt;
    @BindView(R.id.phone_charge_tv_tips) TextView phone_charge_tv_tips;
    /**
     * Last successfully parsed option list; the click listener indexes into its getScoreExchange()
     * list by position.
     */
    private ChargeScore mChargeScore;
    private UserSignLog mUserSignLog;
    private PhoneChargeAdapter mPhoneChargeAdapter;
    /**
     * Index of the selected option; starting at 0 means the first option is selected as soon as
     * the list loads.
     */
    private int mPosition = 0;
    /**
     * Id of the selected option; it stays 0 until the list loads, and onClick treats 0 as nothing
     * to charge yet.
     */
    private int mChargeid;
    /**
     * Shown in the confirmation dialog, while mBottomTip goes under the grid; both come from the
     * selected option.
     */
    private String mPhoneTip;
    private String mBottomTip;
    /**
     * Captured from the input field on the button press and read later by initSocreCharge when the
     * dialog is confirmed.
     */
    private String mPhone;

    @Override
    public int initContentView() {
        return R.layout.activity_phone_charge;
    }

    /**
     * Posts with fresh params; on a usable reply it builds the adapter and grid, then copies the
     * id and tips of the option at mPosition.
     */
    private void initChargeData() {
        readerParams = new ReaderParams(activity);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/score-exchange", readerParams.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onErrorResponse(String error) {
                MyToash.Log("PhoneChargeActivity", "initChargeData--onErrorResponse:" + error);
                // Errors whose text contains the given marker are only logged; any other error
                // also shows a timeout toast.
                if (!error.contains("请求失败")) {
                    MyToash.ToashError(activity, "网络请求超时，请稍后重试");
                }
            }

            @Override
            public void onResponse(String response) {
                MyToash.Log("PhoneChargeActivity", "initChargeData--onResponse:" + response);
                if (!TextUtils.isEmpty(response)) {
                    // A parse failure is printed and leaves mChargeScore unchanged (null on the
                    // first load), so the check below then skips the grid setup.
                    try {
                        mChargeScore = gson.fromJson(response, ChargeScore.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (mChargeScore != null && mChargeScore.getScoreExchange() != null && !mChargeScore.getScoreExchange().isEmpty()) {
                        mPhoneChargeAdapter = new PhoneChargeAdapter(PhoneChargeActivity.this, mChargeScore.getScoreExchange(), onItemClickListener);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(PhoneChargeActivity.this, 3);
                        phone_charge_recycleview.setLayoutManager(gridLayoutManager);
                        phone_charge_recycleview.setAdapter(mPhoneChargeAdapter);
                        // On the first load mPosition is 0, and the emptiness check above
                        // guarantees index 0 exists.
                        mChargeid = mChargeScore.getScoreExchange().get(mPosition).getId();
                        mPhoneTip = mChargeScore.getScoreExchange().get(mPosition).getPhone_recharge_tips();
                        mBottomTip = mChargeScore.getScoreExchange().get(mPosition).getBottom_tips();
                        // An empty bottom tip leaves the layout's existing text in place rather
                        // than blanking it.
                        if (!TextUtils.isEmpty(mBottomTip)) {
                            phone_charge_tv_tips.setText(mBottomTip);
                        }
                    }
                }
            }
        });

    }

    /**
     * Handed to the adapter; it records the tapped position, refreshes the whole grid so the
     * highlight moves, and reloads the id and tips exactly as the load callback does.
     */
    public OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            mPosition = position;
            mPhoneChargeAdapter.setPosition(mPosition);
            mPhoneChargeAdapter.notifyDataSetChanged();
            mChargeid = mChargeScore.getScoreExchange().get(mPosition).getId();
            mPhoneTip = mChargeScore.getScoreExchange().get(mPosition).getPhone_recharge_tips();
            mBottomTip = mChargeScore.getScoreExchange().get(mPosition).getBottom_tips();
            if (!TextUtils.isEmpty(mBottomTip)) {
                phone_charge_tv_tips.setText(mBottomTip);
            }
        }
    };

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    @Override
    public void initData() {
        initChargeData();
        initSignData();
    }


    /**
     * Sends the current time in whole seconds as dayTime, so 5,250 ms becomes 5; errors are
     * ignored and the balance keeps its previous text.
     */
    private void initSignData() {
        readerParams = new ReaderParams(activity);
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        readerParams.putExtraParams("dayTime", currentTimeMillis);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/sign-log", readerParams.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onErrorResponse(String error) {
            }

            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        mUserSignLog = gson.fromJson(response, UserSignLog.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // The balance text is replaced only when the field is present and non-empty,
                    // formatted by SignUtils.formatIntegral.
                    if (mUserSignLog != null && !TextUtils.isEmpty(mUserSignLog.getTeleponeChange())) {
                        phone_charge_num.setText(SignUtils.formatIntegral(mUserSignLog.getTeleponeChange()));
                    }

                }
            }
        });

    }

    /**
     * Relies on mChargeid and mPhone as left by the grid selection and onClick; it is reached from
     * the dialog's confirm button.
     */
    public void initSocreCharge() {
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("chargeid", mChargeid);
        readerParams.putExtraParams("phone", mPhone);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/score-charge", readerParams.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onErrorResponse(String error) {
                MyToash.Log("PhoneChargeActivity", "initChargeData--onErrorResponse:" + error);
                // The balance is reloaded after a failure as well, so the screen reflects whatever
                // the server now holds.
                initSignData();
            }

            @Override
            public void onResponse(String response) {
                MyToash.Log("PhoneChargeActivity", "initChargeData--onResponse:" + response);
                // The success toast appears only for a body of exactly "true"; any other body
                // shows nothing, but the balance is still reloaded below.
                if (!TextUtils.isEmpty(response) && response.equals("true")) {
                    MyToash.ToashSuccess(PhoneChargeActivity.this, "充值中");
                }
                initSignData();
            }
        });

    }

    @Override
    public void initInfo(String jsonString) {

    }

    @Override
    public void initView() {
        phone_charge_bt.setOnClickListener(this);
        charge_back.setOnClickListener(this);
        phone_charge_phonenum_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the number hides the validation hint shown by a rejected press.
                if (phone_charge_phonenum_hint.getVisibility() == View.VISIBLE) {
                    phone_charge_phonenum_hint.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.charge_back:
                finish();
                break;
            case R.id.phone_charge_bt:
                mPhone = phone_charge_phonenum_et.getText().toString();
                // Only the length is checked, so any 11 characters pass; a 10-digit entry is
                // rejected and the hint is shown.
                if (TextUtils.isEmpty(mPhone) || mPhone.length() != 11) {
                    MyToash.Toash(this, "请输入正确的手机号");
                    phone_charge_phonenum_hint.setVisibility(View.VISIBLE);
                } else if (mChargeid != 0) {
                    phone_charge_phonenum_hint.setVisibility(View.GONE);
                    // mPhone is already stored at this point; the dialog's confirm button uses it.
                    // Until the options have loaded, mChargeid is 0 and the tap asks nothing.
                    showChargeDialog();
                }
                break;
        }
    }

    /**
     * Builds a new dialog on each call, so no dialog state is reused. The tip shows mPhoneTip when
     * it is non-empty and otherwise keeps the layout's text. Cancel only dismisses. OK dismisses
     * first and then sends the charge request.
     */
    public void showChargeDialog() {
        final Dialog dialog = new Dialog(activity, R.style.NormalDialogStyle);
        View view = View.inflate(activity, R.layout.dialog_charge_notic, null);
        TextView dialog_charge_cancel = view.findViewById(R.id.dialog_charge_cancel);
        TextView dialog_charge_ok = view.findViewById(R.id.dialog_charge_ok);
        TextView dialog_charge_tip = view.findViewById(R.id.dialog_charge_tip);
        if (!TextUtils.isEmpty(mPhoneTip)) {
            dialog_charge_tip.setText(mPhoneTip);
        }
        dialog_charge_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_charge_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                initSocreCharge();
            }
        });
        dialog.setContentView(view);
        // A tap outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        //调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window wraps its content and is centered, overriding the size set by the dialog
        // style.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
