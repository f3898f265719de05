/*
 * Screen for answering a security question. It receives a uuid and a question text through its
 * arguments, shows the question inside a formatted string with the question part coloured, and
 * sends the typed answer with the uuid to VerifyAnswerRequest. The result is handled by
 * AnswerVerifyCallback, which also receives the uuid. The submit button and the answer field's
 * editor action are both wired up here.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.extend.LDToastHelper;

import com.yz.game.sdk.action.VerifyAnswerRequest;
import com.yz.game.sdk.ui.base.BaseFragment;
import com.yz.game.sdk.ui.callback.QuestionProvider;
import com.yz.game.sdk.ui.callback.UuidProvider;

public class FragVerifyAnswerConfirm extends BaseFragment implements View.OnClickListener,QuestionProvider,UuidProvider {

    private static final String KEY_UUID = "uuid";
    private static final String KEY_QUESTION = "question";

    /**
     * Both values are kept in the arguments bundle, which getQuestion and getUUID read back.
     */
    public static FragVerifyAnswerConfirm alloc(String uuid,String question) {
        Bundle args = new Bundle();
        args.putString(KEY_UUID, uuid);
        args.putString(KEY_QUESTION, question);
        FragVerifyAnswerConfirm frag = new FragVerifyAnswerConfirm();
        frag.setArguments(args);
        return frag;
    }

    private EditText answerInput;
    private View submitButton;

    private void doVerifyAnswer(String uuid, String answer) {
        // The uuid is passed to the callback as well, so the result handler knows which account
        // was checked.
        execute(VerifyAnswerRequest.create(uuid,answer).withDelegate(new AnswerVerifyCallback(this,uuid)));
    }

    private String getVerifyAnswer() {
        return answerInput.getText().toString();
    }

    private void initViews(View rootView) {
        final int questionId = LDContextHelper.getId("txt_question");
        final int questionFormat=LDContextHelper.getString("format_question");
        TextView questionView = (TextView) rootView.findViewById(questionId);
        String questionString=getQuestion();
        // Inserts the question into the format resource; the result becomes the text that gets
        // coloured.
        String questionText = LDContextHelper.getContext().getString(questionFormat, questionString);
        SpannableString ss=new SpannableString(questionText);
        // Finds where the question sits inside the formatted text. For example, with a format
        // "Question: %s" and the question "pet?", the text is "Question: pet?", startIndex is 10
        // and endIndex is 14.
        int startIndex=questionText.indexOf(questionString);
        int endIndex=startIndex+questionString.length();
        // If the question is not found, or is empty, no span is applied and questionView keeps the
        // text from its layout, because setText only runs inside this branch.
        if(startIndex!=-1&&endIndex>startIndex){
            ForegroundColorSpan colorSpan=new ForegroundColorSpan(LDContextHelper.getContext().getResources().getColor(LDContextHelper.getColor("F")));
            ss.setSpan(colorSpan,startIndex,endIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            questionView.setText(ss);
        }

        answerInput = (EditText) rootView.findViewById(LDContextHelper.getId("et_answer"));
        // The editor action listener lets the keyboard action submit the answer without the
        // button.
        answerInput.setOnEditorActionListener(new AnswerEditorActionListener(this));

        submitButton = rootView.findViewById(LDContextHelper.getId("btn_submit"));
        submitButton.setOnClickListener(this);
    }

    @Override
    public String getQuestion(){
        return getArguments().getString(KEY_QUESTION);
    }

    @Override
    public String getUUID() {
        return getArguments().getString(KEY_UUID);
    }



    @Override
    protected void onAfterViewCreated(View view, Bundle savedInstanceState) {
        super.onAfterViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    protected void onBeforeViewCreated(View rootView, Bundle savedInstanceState) {
        super.onBeforeViewCreated(rootView, savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            onConfirmButtonClicked();
        }
    }

    public void onConfirmButtonClicked() {
        String answer = getVerifyAnswer();
        // An empty answer shows the input hint and sends nothing.
        if (TextUtils.isEmpty(answer)) {
            onValidCodeLabelEmpty();
            return;
        }

        String uuid = getUUID();
        // A missing uuid argument shows a generic error toast instead of sending a request.
        if (TextUtils.isEmpty(uuid)) {
            showToast(getString(LDContextHelper.getString("event_unknown_error")));
            return;
        }

        doVerifyAnswer(uuid, answer);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LDContextHelper.getLayout("sdk_frag_verifyanswer_confirm"), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onValidCodeLabelEmpty() {
        // Shows the hint through LDToastHelper using the resource id, unlike showToast, which is
        // given a resolved string elsewhere.
        LDToastHelper.show(LDContextHelper.getString("hint_input_valid_code"));
    }

}
