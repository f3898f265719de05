/*
 * Shows the current user's bound bank cards in a grid and lets the user either pay with one or
 * bind a new card. After the view is created, a BindCardInfoStore is made for the signed-in
 * account with this fragment as its delegate, and its load runs 1.5 s later. The start, failure
 * and success callbacks drive the activity's loading and error overlays, and a successful load
 * builds the grid. Tapping a card opens FragFastPay for that card, while the bind button (or the
 * error group when retryOnError is false) hides the top card layout and embeds
 * FragCreditCardRecharge as a child fragment. The recharge amount travels in the arguments from
 * alloc to every screen opened here.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.adapter.BindCardAdapter;
import com.yz.game.sdk.data.BindCardInfoDelegate;
import com.yz.game.sdk.data.BindCardInfoStore;
import com.yz.game.sdk.data.SessionManager;
import com.yz.game.sdk.model.BankCard;
import com.yz.game.sdk.ui.base.BaseFragment;
import com.yz.game.sdk.ui.provider.RechargeAmountProvider;

import java.util.List;

public class FragBindCardList extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		BindCardInfoDelegate, RechargeAmountProvider {

	private static final String AMOUNT_ARG = "amount";

	/**
	 * Keeps the amount in the argument bundle rather than a field, so it is retained when the
	 * fragment is recreated; getRechargeAmount reads it back under the same key.
	 */
	public static FragBindCardList alloc(float amount) {
		Bundle args = new Bundle();
		args.putFloat(AMOUNT_ARG, amount);

		FragBindCardList fragment = new FragBindCardList();
		fragment.setArguments(args);
		return fragment;
	}

	private GridView gridView;
	private View btnBind;

	private BindCardAdapter adapter;

	private View addCardLayout;

	private View cardInfoTopLayout;

	@Override
	public float getRechargeAmount() {
		// Falls back to 0 when the key is absent; getArguments() is null for an instance not built
		// by alloc, so this call needs alloc as the way the fragment is created.
		return getArguments().getFloat(AMOUNT_ARG, 0f);
	}

	// true: a click on the error group reloads the card list; false: it opens the add-card form
	boolean retryOnError = true;
	/**
	 * Schedules the first load 1500 ms out through uiPostDelayed; cardPresenter must already be
	 * assigned, which onAfterViewCreated does right before calling this.
	 */
	private void delayLoadDatas() {
		uiPostDelayed(new Runnable() {

			@Override
			public void run() {
				cardPresenter.load();
			}

		}, 1500);
	}

	private void doBindCreditCard(boolean isNotBind) {

		switchFragment();
	}

	private void initViews(View rootView) {
		gridView = (GridView) rootView.findViewById(LDContextHelper.getId("container_fastpay"));
		btnBind = rootView.findViewById(LDContextHelper.getId("btn_bind"));
		btnBind.setOnClickListener(this);
		addCardLayout = rootView.findViewById(LDContextHelper.getId("add_creditcard_layout"));
		cardInfoTopLayout = rootView.findViewById(LDContextHelper.getId("cardinfo_top_layout"));
	}
	
	/**
	 * Builds a fresh adapter on each successful load, so a reload replaces the whole list;
	 * onItemClick relies on this adapter to map a tapped position back to its BankCard.
	 */
	final void setupGridView(List<BankCard> cardInfoList) {

		adapter = new BindCardAdapter((LDActivity) getActivity(),  cardInfoList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	
	}
	
	/**
	 * Uses the child fragment manager so the form lives inside this fragment's
	 * add_creditcard_layout container, and replace rather than add means repeated taps swap in a
	 * new form instead of stacking them. The top card layout is hidden and the container shown
	 * first so the form is visible once committed.
	 */
	private void switchFragment() {
		cardInfoTopLayout.setVisibility(View.GONE);
		addCardLayout.setVisibility(View.VISIBLE);
		FragmentTransaction trans = getChildFragmentManager()
				.beginTransaction();
		trans.replace(LDContextHelper.getId("add_creditcard_layout"),
				FragCreditCardRecharge.alloc(getRechargeAmount()));
		trans.commit();
	}

	/**
	 * Assigned in onAfterViewCreated; every load, the delegate callbacks and release go through
	 * this one instance.
	 */
	BindCardInfoStore cardPresenter;

	/** The activity's loading overlay stands for this screen's progress. */
	private void setProcessGroupVisibility(int visibility) {
		if (visibility == View.VISIBLE) {
			showLoadingGroup();
		} else {
			dismissLoadingGroup();
		}
	}

	/** The activity's error overlay stands for this screen's error. */
	private void setErrorGroupVisibility(int visibility) {
		if (visibility == View.VISIBLE) {
			showErrorGroup();
		} else {
			dismissErrorGroup();
		}
	}

	/**
	 * Shows the error overlay with the given text; onFailLoadBindCardInfo calls this after making
	 * the overlay visible.
	 */
	private void setErrorInfo(String info) {
		showErrorGroup(info);
	}

	@Override
	protected void onAfterViewCreated(View rootView, Bundle savedInstanceState) {
		super.onAfterViewCreated(rootView, savedInstanceState);
		// Views are bound before the presenter is created, since the delegate callbacks and
		// switchFragment touch them.
		initViews(rootView);

		String account = SessionManager.getInstance().getCurrentUser().getAccount();

		cardPresenter = BindCardInfoStore.create().setAccount(account);
		// The delegate is set before any load is scheduled, so the start, fail and success
		// callbacks reach this fragment.
		cardPresenter.setDelegateListener(this);
		delayLoadDatas();
	}

	public void onBindButtonClicked() {
		switchFragment();
	}

	@Override
	public void onClick(View v) {
		if (v == btnBind) {
			onBindButtonClicked();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(LDContextHelper.getLayout("sdk_frag_bindcard_list"),
				container, false);
	}

	@Override
	public void onErrorGroupClicked() {
		super.onErrorGroupClicked();
		// onStartLoadBindCardInfo and onFailLoadBindCardInfo set the flag, so after a failed load
		// this click loads the list again (BindCardListUpdater clears it for an empty list).
		if(retryOnError) {
			cardPresenter.load();
		}else {
			// The form replaces the list, so the error overlay is dismissed after switching.
			this.switchFragment();
			dismissErrorGroup();
		}
	}

	@Override
	public void onFailLoadBindCardInfo() {
		// Overlay changes are posted through uiPost rather than made inline in the callback;
		// retryOnError goes back to true so the next error-group click reloads.
		uiPost(new Runnable() {
			@Override
			public void run() {
				retryOnError = true;
				setProcessGroupVisibility(View.INVISIBLE);
				setErrorGroupVisibility(View.VISIBLE);
				setErrorInfo("加载卡信息失败，请重试");
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// adapter is null until the first successful load, so taps before then are ignored.
		if (adapter != null) {
			BankCard item = adapter.getCard(position);
			((LDActivity) getActivity()).switchToFragment(
					FragFastPay.alloc(getRechargeAmount(),item),
					true,
					LDContextHelper.getAnim("sdk_slide_in_bottom"),
					LDContextHelper.getAnim("sdk_slide_out_top"));
		}
	}

	@Override
	public void onStartLoadBindCardInfo() {
		uiPost(new Runnable() {
			@Override
			public void run() {
				retryOnError = true;
				setProcessGroupVisibility(View.VISIBLE);
				setErrorGroupVisibility(View.INVISIBLE);
			}
		});
	}

	@Override
	public void onSuccessLoadBindCardInfo(final List cardInfoList) {
		// Posted with a 0 ms delay, so the grid is built on a later pass rather than within the
		// callback, after both overlays are hidden.
		uiPostDelayed(new Runnable() {
			@Override
			public void run() {
				setProcessGroupVisibility(View.INVISIBLE);
				setErrorGroupVisibility(View.INVISIBLE);
				setupGridView(cardInfoList);
			}
		}, 0);
	}

	@Override
	public void release() {
		super.release();

		// The null check covers a release before onAfterViewCreated ran; the presenter is released
		// first, then its delegate is set to null.
		if (cardPresenter != null) {
			try {
				cardPresenter.release();
				cardPresenter.setDelegateListener(null);
			} catch (Exception e) {
			}
		}
	}

}
