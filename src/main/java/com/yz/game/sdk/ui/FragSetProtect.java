/*
 * Shows a protection question with an answer field. Depending on protectMode, submitting either
 * sets a new question and answer or verifies an answer. When the view is created, the question
 * group, answer field and submit button are made unclickable. The current protection state is then
 * requested with SecurityQuestionRequest, and its result goes to a ProtectionLookupCallback
 * holding this fragment. Answer verification likewise goes through a VerifyAnswerCallback holding
 * this fragment. The question itself is chosen in DialogProtectQuestion, which reports back
 * through onPickedQuestion.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.action.SecurityQuestionRequest;
import com.yz.game.sdk.action.SetProtectionCallback;
import com.yz.game.sdk.action.SetProtectionRequest;
import com.yz.game.sdk.action.VerifyAnswerRequest;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.model.ProtectQuestion;
import com.yz.game.sdk.ui.base.BaseActivity;
import com.yz.game.sdk.ui.base.BaseFragment;
import com.yz.game.sdk.ui.dialog.DialogProtectQuestion;
import com.yz.game.sdk.ui.dialog.ProtectQuestionDelegate;

public class FragSetProtect extends BaseFragment implements ProtectQuestionDelegate, OnClickListener, SetProtectionCallback {

	///////////////////////////////
	// Methods
	///////////////////////////////
	
	public static FragSetProtect alloc() {
		return new FragSetProtect();
	}
	
	private void doGetProtect() {
		hintText.setText("正在获取您的密保情况,请稍后...");
		groupQuestion.setClickable(false);
		answerInput.setClickable(false);
		submitButton.setClickable(false);

		String uuid = SessionManager.getInstance().getSession().getUuid();
		// With an empty session uuid, only an error toast is shown and no lookup is sent.
		if(TextUtils.isEmpty(uuid)){
			showToast(getString(LDContextHelper.getString("event_unknown_error")));
		}else{
			execute(SecurityQuestionRequest.create(uuid).setCallback(new ProtectionLookupCallback(this)));
		}
	}
	
	private void doSetProtection(String question, String answer) {
		String uuid = SessionManager.getInstance().getSession().getUuid();
		execute(SetProtectionRequest.create(uuid, question, answer).setCallback(this));
	}
	
	private void doVerifyAnswer(String uuid, String answer){
		// The uuid passed in has already been checked as non-empty by onSubmitButtonClicked.
		execute(VerifyAnswerRequest.create(uuid, answer).setCallback(new VerifyAnswerCallback(this)));
	}

	private String getCurrentAnswer() {
		return answerInput.getText().toString();
	}
	
	private String getCurrentQuestion() {
		return questionText.getText().toString();
	}
	
	private void initViews(View root) {
		this.submitButton = root.findViewById(LDContextHelper.getId("btn_submit"));
		submitButton.setOnClickListener(this);
		this.groupQuestion = root.findViewById(LDContextHelper.getId("group_question"));
		groupQuestion.setOnClickListener(this);
		
		this.questionText = (TextView) root.findViewById(LDContextHelper.getId("txt_question"));
		
		this.hintText = (TextView) root.findViewById(LDContextHelper.getId("protect_txt_hint"));
		// 答案
		this.answerInput = (TextView) root.findViewById(LDContextHelper.getId("et_answer"));
		answerInput.setOnEditorActionListener(new AnswerEditorActionListener(this));
		// 获取密保问题及答案
		doGetProtect();
	}
	
	private void onQuestionQroupClicked() {
		new DialogProtectQuestion((BaseActivity)getActivity()).setDelegate(this).show();
	}
	
	/**
	 * The answer is checked before the mode. Mode 0 leads to setting a question, mode 1 to
	 * verifying the answer, and any other value, including the initial -1, gives the unknown-error
	 * toast. For example, an empty answer in mode 1 shows only the answer hint.
	 */
	final void onSubmitButtonClicked() {
		final String question = getCurrentQuestion();
		final String answer = getCurrentAnswer();

		if (TextUtils.isEmpty(answer)) {
			onAnswerEmpty();
		}else if(protectMode == 0){
			// An unpicked question is recognised by the displayed text still matching the
			// placeholder hint, compared ignoring case. Picking a question replaces that text
			// through updateSelectedQuestion.
			if (question.equalsIgnoreCase(getString(LDContextHelper.getString("hint_select_protect_question")))) {
				onQuestionNotSelected();
			} else {
				doSetProtection(question, answer);
			}
		}else if(1 == protectMode){
			String uuid = SessionManager.getInstance().getSession().getUuid();
			if(TextUtils.isEmpty(uuid)){
				showToast(getString(LDContextHelper.getString("event_unknown_error")));
			}else{
				doVerifyAnswer(uuid,answer);
			}
		}else{
			showToast(getString(LDContextHelper.getString("event_unknown_error")));
		}
	}
	
	private void updateSelectedQuestion(ProtectQuestion pq) {
		questionText.setText(pq.getQuestion());
		// After a pick, the text colour is switched to the colour resource looked up by the name
		// "F".
		questionText.setTextColor(getResources().getColor(LDContextHelper.getColor("F")));
	}
	
    @Override
    protected void onAfterViewCreated(View root, Bundle savedInstanceState) {
        super.onAfterViewCreated(root, savedInstanceState);

        initViews(root);
    }
    
    public void onAnswerEmpty() {
    	showToast(LDContextHelper.getString("hint_input_answer"));
    }

	@Override
	public void onClick(View view) {
		if (view == submitButton) {
			onSubmitButtonClicked();
		} else if (view == groupQuestion) {
			onQuestionQroupClicked();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_set_protect"), container, false);
	}
	
	@Override
	public void onFailSetProtection(String msg) {
		// The result task runs at least 500 ms after it is posted, while onStartSetProtection
		// posts its task at once.
		uiPostDelayed(new SetProtectionFailTask(this, msg), 500L);
	}

	@Override
	public void onPickedQuestion(ProtectQuestion pq) {
		updateSelectedQuestion(pq);
	}
	
	public void onQuestionNotSelected() {
		showToast(LDContextHelper.getString("hint_select_protect_question"));
	}
	
	@Override
	public void onStartSetProtection() {
		uiPost(new SetProtectionStartTask(this));
	}

	@Override
	public void onSuccessSetProtection() {
		uiPostDelayed(new SetProtectionSuccessTask(this), 500L);
	}

	//////////////////////////////
	// Variables
	//////////////////////////////
	
	// Bottom Bar
	View submitButton;
	// Question
	View groupQuestion;
	TextView questionText;
	TextView answerInput;
	TextView hintText;
	/**
	 * Starts at -1, which onSubmitButtonClicked treats as unknown; only the values 0 and 1 lead to
	 * a request. The field is package-visible, not private.
	 */
	int protectMode = -1;


}
