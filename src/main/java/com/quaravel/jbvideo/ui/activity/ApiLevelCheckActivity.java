/*
 * Lets the user pick between two radio buttons, test and normal, and stores the choice as the
 * boolean "api_level" preference through ShareUitls, with true meaning test. The checked button is
 * set from the stored value, both at start and after each change.
 */
package com.quaravel.jbvideo.ui.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.utils.ShareUitls;

public class ApiLevelCheckActivity extends BaseActivity {
    @BindView(R.id.radioButton)
    RadioGroup mRadioGroup;

    @BindView(R.id.test_bt)
    RadioButton mButton_test;

    @BindView(R.id.normal_bt)
    RadioButton mButton_normal;

    @Override
    public int initContentView() {
        return R.layout.activity_apilevel_checkd;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String json) {

    }

    private void refreshRadioState(){
        // When nothing is stored, the default of true applies, so the test button starts checked.
        if (ShareUitls.getApiLevel(activity, "api_level", true)){
            mButton_test.setChecked(true);
        } else {
            mButton_normal.setChecked(true);
        }
    }

    @Override
    public void initView() {
        // Runs before the listener is attached, so setting the initial check does not write the
        // preference back.
        refreshRadioState();

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    if (checkedId == R.id.test_bt) {
                        // 更改为 测试服
                        ShareUitls.putApiLevel(activity, "api_level", true);
                    } else if (checkedId == R.id.normal_bt) {
                        ShareUitls.putApiLevel(activity, "api_level", false);
                        // 更改为 正式服
                    }
                // This re-checks the button that was just checked, so the check state does not
                // change and the listener is not called again.
                refreshRadioState();
            }
        });
    }
}
