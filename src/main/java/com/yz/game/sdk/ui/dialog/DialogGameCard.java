/*
 * Shows every GameCardType except Unknown in a grid and reports the tapped type to a
 * GameCardDelegate. GameCardData.load runs before the adapter is built. A tap dismisses the dialog
 * before the delegate is called, and setDelegate swaps null for GameCardDelegate.DEFAULT, so the
 * delegate field is never null.
 */
package com.yz.game.sdk.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.adapter.GameCardAdapter;
import com.yz.game.sdk.data.GameCardData;
import com.yz.game.sdk.model.GameCardType;

import java.util.LinkedList;

public class DialogGameCard extends Dialog implements AdapterView.OnItemClickListener{
	private final LDActivity activity;
	private GameCardDelegate delegate = GameCardDelegate.DEFAULT;
	private GameCardAdapter adapter;
	
	public DialogGameCard(LDActivity activity) {
		super(activity, LDContextHelper.getStyle("DialogPanel"));
		this.activity = activity;
		setContentView(LDContextHelper.getLayout("sdk_dialog_gamecardtype"));
		
		initViews();
	}

	private void initViews(){
		GameCardData.load();
		LinkedList<GameCardType> list = new LinkedList<GameCardType>();
		for(GameCardType t : GameCardType.values()){
			// Skipping Unknown means grid positions follow enum order minus that one entry;
			// adapter.getType(position) maps a tap back to its type.
			if(t != GameCardType.Unknown){
				list.add(t);
			}
		}
		adapter = new GameCardAdapter(activity, list);
		GridView container = (GridView)findViewById(LDContextHelper.getId("container_gamecard"));
		container.setAdapter(adapter);
		container.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		if(adapter!=null){
			delegate.onCardTypeSelected(adapter.getType(position));
		}
	}
	
	public DialogGameCard setDelegate(GameCardDelegate delegate){
		// Returns this so calls chain, e.g. new DialogGameCard(a).setDelegate(d).show().
		if(delegate==null){
			this.delegate = GameCardDelegate.DEFAULT;
		} else {
			this.delegate = delegate;
		}
		return this;
	}

}
