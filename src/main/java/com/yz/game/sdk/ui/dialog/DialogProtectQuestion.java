/*
 * Lists every ProtectQuestion value in a ListView and hands the tapped one to a
 * ProtectQuestionDelegate. ProtectQuestionData.load runs before the adapter is built, and the host
 * must be a BaseActivity. A tap dismisses the dialog before the delegate is called, and a null
 * delegate is replaced by the no-op DEFAULT.
 */
package com.yz.game.sdk.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.adapter.ProtectQuestionAdapter;
import com.yz.game.sdk.data.ProtectQuestionData;
import com.yz.game.sdk.model.ProtectQuestion;
import com.yz.game.sdk.ui.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

public class DialogProtectQuestion extends Dialog implements AdapterView.OnItemClickListener{
	private final BaseActivity activity;
	private ProtectQuestionDelegate delegate = ProtectQuestionDelegate.DEFAULT;
	private ProtectQuestionAdapter adapter;
	
	public DialogProtectQuestion(BaseActivity activity) {
		super(activity, LDContextHelper.getStyle("DialogPanel"));
		this.activity = activity;
		setContentView(LDContextHelper.getLayout("sdk_dialog_protect_question"));
		
		initViews();
	}

	private void initViews(){
		ProtectQuestionData.load();
		// Nothing is filtered here, unlike the game-card grid; Arrays.asList gives the adapter a
		// fixed-size list in values() order.
		List<ProtectQuestion> list = Arrays.asList(ProtectQuestion.values());
		adapter = new ProtectQuestionAdapter(activity, list);
		ListView container = (ListView)findViewById(LDContextHelper.getId("container_question"));
		container.setAdapter(adapter);
		container.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		if(adapter!=null){
			delegate.onPickedQuestion(adapter.getQuestion(position));
		}
	}
	
	/**
	 * Returns this so calls chain, e.g. new DialogProtectQuestion(a).setDelegate(d).show().
	 */
	public DialogProtectQuestion setDelegate(ProtectQuestionDelegate delegate){
		if(delegate==null){
			this.delegate = ProtectQuestionDelegate.DEFAULT;
		} else {
			this.delegate = delegate;
		}
		return this;
	}

}
