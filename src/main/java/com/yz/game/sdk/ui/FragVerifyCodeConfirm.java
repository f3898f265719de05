/*
 * Screen for confirming a phone verification code. As soon as the view is created, it asks
 * SendVerifyCodeRequest to text a code to the phone number from its arguments, disabling the
 * refetch button through a task posted to the UI thread. A 60-second one-shot timer and
 * RefetchTimerTask control when refetching is allowed again. On confirm, the typed code and the
 * uuid field go to VerifyAnswerRequest, with VerifyCodeCallback handling the result. The timer is
 * cancelled when the view is destroyed.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.extend.LDToastHelper;

import com.yz.game.sdk.action.SendVerifyCodeRequest;
import com.yz.game.sdk.action.VerifyAnswerRequest;
import com.yz.game.sdk.ui.base.BaseFragment;
import com.yz.game.sdk.ui.callback.PhoneNumberProvider;
import com.yz.game.sdk.ui.callback.UuidProvider;

import java.util.Timer;

public class FragVerifyCodeConfirm extends BaseFragment implements View.OnClickListener, PhoneNumberProvider,UuidProvider {

    /**
     * 60 × 1000 = 60,000 ms before refetching is allowed again.
     */
    private static final long COUNTDOWN_MS = 60 * 1000;
    private static final String KEY_PHONE = "phone";

    public static FragVerifyCodeConfirm alloc(String phone) {
        Bundle args = new Bundle();
        args.putString(KEY_PHONE, phone);
        FragVerifyCodeConfirm frag = new FragVerifyCodeConfirm();
        frag.setArguments(args);
        return frag;
    }

    private EditText codeInput;
    private View confirmButton;
    /**
     * Package-private so that tasks in this package can enable or disable it.
     */
    View refetchButton;

    private Timer timer;
    /**
     * Not assigned anywhere in this class; it is package-private so other classes in the package
     * can set it. Confirm rejects it while it is null or empty.
     */
    String uuid;

    /**
     * Cancels any pending timer first, so only one re-enable task is ever scheduled. Tapping
     * refetch again therefore restarts the full 60 s instead of stacking timers.
     */
    final void disableButtonForAWhile() {
        refetchButton.setEnabled(false);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // One-shot schedule: RefetchTimerTask runs once, after COUNTDOWN_MS.
        timer.schedule(new RefetchTimerTask(this), COUNTDOWN_MS);
    }

    private void disableRefetchButtonInUIThread() {
        uiPost(new RefetchDisableTask(this));
    }

    /**
     * 禁用重新获取按钮，并向手机发送验证码。
     */
    private void doSendVerifyCode() {
        // The button is disabled before the request goes out, so a second tap cannot send a
        // duplicate while the first send is in flight.
        disableRefetchButtonInUIThread();
        execute(SendVerifyCodeRequest.create(getPhoneNumber()).withDelegate(new SendPhoneCodeCallback(this)));
    }



    private void doVerifyAnswer(String uuid, String code) {

        execute(VerifyAnswerRequest.create(uuid,code).withDelegate(new VerifyCodeCallback(this,uuid)));

    }

    /**
     * Package-private entry point that re-enables the refetch button on the UI thread, for callers
     * running off it.
     */
    final void enableRefetchButtonInUIThread() {
        uiPost(new RefetchEnableTask(this));
    }

    private String getCurrentVerifyCode() {
        return codeInput.getText().toString();
    }

    private void initViews(View rootView) {
        codeInput = (EditText) rootView.findViewById(LDContextHelper.getId("et_validCode"));
        codeInput.setOnEditorActionListener(new CodeEditorActionListener(this));

        confirmButton = rootView.findViewById(LDContextHelper.getId("btn_confirm"));
        confirmButton.setOnClickListener(this);

        refetchButton = rootView.findViewById(LDContextHelper.getId("btn_refetch"));
        refetchButton.setOnClickListener(this);


    }

    @Override
    public String getPhoneNumber() {
        return getArguments().getString(KEY_PHONE);
    }

    @Override
    public String getUUID() {
        return uuid;
    }



    @Override
    protected void onAfterViewCreated(View view, Bundle savedInstanceState) {
        super.onAfterViewCreated(view, savedInstanceState);
        initViews(view);
        // A code is requested automatically on first display, so the user does not have to tap
        // refetch.
        doSendVerifyCode();
    }

    @Override
    protected void onBeforeViewCreated(View rootView, Bundle savedInstanceState) {
        super.onBeforeViewCreated(rootView, savedInstanceState);


    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            onConfirmButtonClicked();
        } else if (v == refetchButton) {
            onRefetchButtonClicked();
        }
    }

    public void onConfirmButtonClicked() {
        String code = getCurrentVerifyCode();
        // An empty code shows the input hint and sends nothing.
        if (TextUtils.isEmpty(code)) {
            onValidCodeLabelEmpty();
            return;
        }

        String uuid = getUUID();
        // Without a uuid there is nothing to verify against, so a generic error toast is shown
        // instead.
        if (TextUtils.isEmpty(uuid)) {
            showToast(getString(LDContextHelper.getString("event_unknown_error")));
            return;
        }

        doVerifyAnswer(uuid, code);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LDContextHelper.getLayout("sdk_frag_verifycode_confirm"), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops RefetchTimerTask from running after the views it would touch are
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void onRefetchButtonClicked() {
        // Each refetch tap goes through the same disable-then-send path as the first send.
        doSendVerifyCode();
    }

    public void onValidCodeLabelEmpty() {
        LDToastHelper.show(LDContextHelper.getString("hint_input_valid_code"));
    }


}
