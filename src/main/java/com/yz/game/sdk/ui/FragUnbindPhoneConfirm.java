/*
 * Screen for unbinding a phone from the logged-in account. The user re-enters the full phone
 * number, which must be a valid mobile number whose last four digits equal the bound value shown.
 * Tapping the verify button starts a 60-second countdown and requests an unbind code. Once the
 * code arrives, the user enters it and taps unbind, which sends account id, token, phone and code.
 * The bound and entered phone numbers are static, so they are shared by every instance of this
 * fragment.
 */
package com.yz.game.sdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.action.SendUnbindCodeRequest;
import com.yz.game.sdk.action.UnbindPhoneRequest;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.ui.base.BaseFragment;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FragUnbindPhoneConfirm extends BaseFragment implements View.OnClickListener {

    /**
     * Seconds the verify button stays disabled after a code is requested.
     */
    private static final int COUNTDOWN_SECONDS = 60;

    /**
     * Stores the bound phone in a static field rather than in fragment arguments, so the value
     * from the most recent alloc call is the one every instance displays and compares against.
     */
    public static FragUnbindPhoneConfirm alloc(String boundPhone) {
        FragUnbindPhoneConfirm frag = new FragUnbindPhoneConfirm();
        FragUnbindPhoneConfirm.boundPhone = boundPhone;

        return frag;
    }

    private View unbindButton;
    private EditText phoneInput;
    private TextView phoneText;
    TextView verifyButton;
    EditText verifyCodeInput;
    /**
     * Package-private together with verifyButton and verifyCodeInput so that helper tasks in this
     * package can update them.
     */
    View verifyGroup;

    Activity activity = null;
    private String accountId = "";
    private String accountToken = "";
    private static String boundPhone = "";
    private static String inputPhone = "";

    private void initViews(View rootView) {
        unbindButton = rootView.findViewById(LDContextHelper.getId("unbind_btn_unbind"));
        unbindButton.setOnClickListener(this);
        phoneText = (TextView) rootView.findViewById(LDContextHelper.getId("unbind_txt_phone"));
        phoneText.setText(boundPhone);
        verifyGroup = rootView.findViewById(LDContextHelper.getId("unbind_llyt_verifyGroup"));
        // Stays hidden until a code has been sent; CodeSentTask makes it visible.
        verifyGroup.setVisibility(View.INVISIBLE);

        verifyButton = (TextView) rootView.findViewById(LDContextHelper.getId("unbind_btn_verifyCode"));
        verifyButton.setOnClickListener(this);
        phoneInput = (EditText) rootView.findViewById(LDContextHelper.getId("unbind_et_phone"));
        verifyCodeInput = (EditText) rootView.findViewById(LDContextHelper.getId("unbind_et_verifyCode"));
    }

    /**
     * Accepts exactly 11 digits, starting with 1 and then 3 to 9. For example, "13912345678"
     * matches, but "12912345678" and the 10-digit "1391234567" do not. The argument must not be
     * null.
     */
    public static boolean isMobile(String phoneNumber) {
        String regex = "^[1][3-9][0-9]{9}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    private void onUnbindPhoneClicked() {
        String inputCode = verifyCodeInput.getText().toString();
        // An empty code is rejected with a toast before any request is made.
        if("" == inputCode || inputCode == null || inputCode.length() == 0) {
            showToast("验证码不能为空！");
            return;
        }

        // Codes longer than six characters are rejected; shorter non-empty codes are sent as they
        // are.
        if(inputCode.length() > 6) {
            showToast("请输入正确的验证码！");
            return;
        }

        // Uses the static inputPhone captured by the last verify-button tap, not whatever the
        // phone field holds now.
        execute(UnbindPhoneRequest.create(accountId, accountToken, inputPhone, inputCode).withDelegate(new UnbindCallback(this)));
    }

    private void onVerigyCodeClicked() {
        // Saved to the static field so the later unbind request uses the same number that received
        // the code.
        inputPhone = phoneInput.getText().toString();
        if (null == inputPhone || inputPhone.length() == 0 || !isMobile(inputPhone)) {
            showToast("请输入正确的手机号码！");
            return;
        }
        // Takes the last four digits of the 11-digit number. For example, "13912345678" gives
        // "5678", and the check passes only if boundPhone is exactly "5678".
        String phone = inputPhone.substring(7, inputPhone.length());
        if(!boundPhone.equals(phone)) {
            showToast("手机号码不匹配，请重新输入！");
            return;
        }
        // The countdown starts before the request is sent, so the button stays disabled for the
        // full period even if sending fails.
        setCountdown(COUNTDOWN_SECONDS);
        execute(SendUnbindCodeRequest.create(accountId, accountToken, inputPhone).withDelegate(new SendCodeCallback(this)));
    }

    /**
     * Greys out the button, shows the remaining seconds, blocks clicks, and schedules
     * CountdownTask every 1000 ms after a first delay of 1000 ms. The timer itself is handed to
     * the task.
     */
    private void setCountdown(int countdown) {
        verifyButton.setBackgroundColor(Color.parseColor("#d1d1d1"));
        verifyButton.setText("重新获取(" + countdown + ")");
        verifyButton.setClickable(false);
        Timer timer = new Timer();
        timer.schedule(new CountdownTask(this, countdown, timer), 1000, 1000);
    }

    @Override
    protected void onAfterViewCreated(View view, Bundle savedInstanceState) {
        super.onAfterViewCreated(view, savedInstanceState);
        activity = this.getActivity();
        // The session credentials must be read here, before any click can build a request that
        // uses them.
        accountId = SessionManager.getInstance().getSession().getAccountId();
        accountToken = SessionManager.getInstance().getSession().getAccountToken();
        initViews(view);
    }

    @Override
    public void onClick(View v) {
        if (v == verifyButton) {
            onVerigyCodeClicked();
        } else if (v == unbindButton) {
            onUnbindPhoneClicked();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LDContextHelper.getLayout("sdk_frag_unbind_phone_confirm"), container, false);
    }
}
