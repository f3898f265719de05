/*
 * Static entry points that open each SDK screen through an LDFragmentSwitcherProtocol. Each method
 * builds a fragment with its alloc or newInstance factory and hands it to switchToFragment with
 * the same animations, sliding in from the bottom and out at the top. The boolean argument is
 * false for the verify-answer, bind-phone, verify-code and reset-password screens, and true for
 * all the others. showPayTypeFragment is the only method with branching: from the pay type and the
 * preferred recharge amount, it picks either a screen or a direct payment call.
 */
package com.yz.game.sdk.ui;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.ui.base.LDFragmentSwitcherProtocol;

import com.yz.game.sdk.model.BankCard;
import com.yz.game.sdk.model.PayType;
import com.yz.game.sdk.pay.GlobalObjectHolder;
import com.yz.game.sdk.pay.PaymentRequest;
import com.yz.game.sdk.ui.base.BaseActivity;

import java.util.Arrays;

/**
 * Holds no state, and the private constructor keeps it from being instantiated.
 */
public final class FragmentNavigator {
	private FragmentNavigator() {
	}

	public static void showModifyPwd(
			final LDFragmentSwitcherProtocol sectionHandler) {
		sectionHandler.switchToFragment(FragModifyPwd.alloc(), true,
				LDContextHelper.getAnim("sdk_slide_in_bottom"),
				LDContextHelper.getAnim("sdk_slide_out_top"));
	}

	public static void showGameCardRecharge(
			final LDFragmentSwitcherProtocol sectionHandler, float amount) {
		sectionHandler.switchToFragment(GameCardRechargeFragment.newInstance(amount), true,
				LDContextHelper.getAnim("sdk_slide_in_bottom"),
				LDContextHelper.getAnim("sdk_slide_out_top"));
	}

	public static void showFastPay(
			final LDFragmentSwitcherProtocol sectionHandler, float amount,
			BankCard card) {
		sectionHandler.switchToFragment(FragFastPay.alloc(amount, card), true,
				LDContextHelper.getAnim("sdk_slide_in_bottom"),
				LDContextHelper.getAnim("sdk_slide_out_top"));
	}

	public static void showCreditCardRecharge(
			final LDFragmentSwitcherProtocol sectionHandler, float amount,
			boolean creditCard, boolean debitCard) {
		sectionHandler.switchToFragment(FragCreditCardRecharge.alloc(amount), true,
				LDContextHelper.getAnim("sdk_slide_in_bottom"),
				LDContextHelper.getAnim("sdk_slide_out_top"));
	}

	/**
	 * Chooses where a pay type leads, using the stored preferred amount. A type that supports any
	 * amount goes straight to payment or to its own screen. A fixed-amount type does so only when
	 * that amount is one of its listed amounts. Every other path ends at FragRechageAmountList for
	 * the type.
	 */
	public static void showPayTypeFragment(
			final LDFragmentSwitcherProtocol sectionHandler, PayType payType) {
		// Read once here, and every branch below uses this same value.
		float amount = GlobalObjectHolder.getPreferRechargeAmount();

		if (payType.supportsAnyAmount()) {
			switch (payType) {
				// The two direct-payment cases cast sectionHandler to BaseActivity, so the handler
				// must be one or a ClassCastException is thrown.
				case AliPay :
					PaymentRequest.payWithAlipay(
							(BaseActivity) sectionHandler, amount);
					return;
				// This case opens the bound-card list first rather than going straight to
				// FragFastPay.
				case FastPay :
					showBindCardList(sectionHandler, amount);
					return;
				case UnionPay :
					PaymentRequest.payWithUnionPay(
							(BaseActivity) sectionHandler, amount);
					return;
				case CreditCard :
					showCreditCardRecharge(sectionHandler, amount, true, true);
					return;
				// Other any-amount types fall out of the switch and reach the amount list.
				default :
					break;
			}
		} else if (Arrays.asList(payType.getAmounts()).contains(amount)) {
			switch (payType) {
				case ChinaMobile :
				// The three phone-card types share one screen, which receives the pay type to tell
				// them apart.
				case ChinaUnicom :
				case ChinaTelecom :
					showPhoneCardRecharge(sectionHandler, payType, amount);
					return;
				case GameCard :
					showGameCardRecharge(sectionHandler, amount);
					return;
				default :
					break;
			}
		}

		// 未直接进入支付时，显示金额列表
		sectionHandler.switchToFragment(FragRechageAmountList.alloc(payType), true,
				LDContextHelper.getAnim("sdk_slide_in_bottom"),
				LDContextHelper.getAnim("sdk_slide_out_top"));
	}

	public static void showPhoneCardRecharge(
			final LDFragmentSwitcherProtocol sectionHandler, PayType payType,
			float amount) {
		sectionHandler.switchToFragment(FragPhoneCardRecharge.alloc(payType, amount), true,
				LDContextHelper.getAnim("sdk_slide_in_bottom"),
				LDContextHelper.getAnim("sdk_slide_out_top"));
	}

	public static void showPayResult(
			final LDFragmentSwitcherProtocol sectionHandler, String orderId) {
		sectionHandler.switchToFragment(FragPayResult.alloc(orderId), true,
				LDContextHelper.getAnim("sdk_slide_in_bottom"),
				LDContextHelper.getAnim("sdk_slide_out_top"));
	}

	public static void showVerifyAnswerConfirm(
			final LDFragmentSwitcherProtocol sectionHandler, String uuid,
			String question) {
		sectionHandler.switchToFragment(FragVerifyAnswerConfirm.alloc(uuid, question), false,
				LDContextHelper.getAnim("sdk_slide_in_bottom"),
				LDContextHelper.getAnim("sdk_slide_out_top"));
	}

	public static void showRechargeHistory(
			final LDFragmentSwitcherProtocol sectionHandler) {
		sectionHandler.switchToFragment(FragRechargeHistory.alloc(), true,
				LDContextHelper.getAnim("sdk_slide_in_bottom"),
				LDContextHelper.getAnim("sdk_slide_out_top"));
	}

	/**
	 * Also used by showPayTypeFragment, which passes the preferred amount.
	 */
	public static void showBindCardList(
			final LDFragmentSwitcherProtocol sectionHandler, float amount) {
		sectionHandler.switchToFragment(FragBindCardList.alloc(amount), true,
				LDContextHelper.getAnim("sdk_slide_in_bottom"),
				LDContextHelper.getAnim("sdk_slide_out_top"));
	}

	public static void showBindPhoneConfirm(
			final LDFragmentSwitcherProtocol sectionHandler, String phone) {
		sectionHandler.switchToFragment(FragBindPhoneConfirm.alloc(phone), false,
				LDContextHelper.getAnim("sdk_slide_in_bottom"),
				LDContextHelper.getAnim("sdk_slide_out_top"));
	}

	public static void showSecurity(
			final LDFragmentSwitcherProtocol sectionHandler) {
		sectionHandler.switchToFragment(FragSecurity.alloc(), true,
				LDContextHelper.getAnim("sdk_slide_in_bottom"),
				LDContextHelper.getAnim("sdk_slide_out_top"));
	}

	public static void showVerifyCodeConfirm(
			final LDFragmentSwitcherProtocol sectionHandler, String phone) {
		sectionHandler.switchToFragment(FragVerifyCodeConfirm.alloc(phone), false,
				LDContextHelper.getAnim("sdk_slide_in_bottom"),
				LDContextHelper.getAnim("sdk_slide_out_top"));
	}

	public static void showFindPwd(
			final LDFragmentSwitcherProtocol sectionHandler) {
		sectionHandler.switchToFragment(FragFindPwd.alloc(), true,
				LDContextHelper.getAnim("sdk_slide_in_bottom"),
				LDContextHelper.getAnim("sdk_slide_out_top"));
	}

	public static void showResetPwd(
			final LDFragmentSwitcherProtocol sectionHandler, String uuid) {
		sectionHandler.switchToFragment(FragResetPwd.alloc(uuid), false,
				LDContextHelper.getAnim("sdk_slide_in_bottom"),
				LDContextHelper.getAnim("sdk_slide_out_top"));
	}

	public static void showAccountHistory(
			final LDFragmentSwitcherProtocol sectionHandler) {
		sectionHandler.switchToFragment(FragAccountHistory.alloc(), true,
				LDContextHelper.getAnim("sdk_slide_in_bottom"),
				LDContextHelper.getAnim("sdk_slide_out_top"));
	}
}
