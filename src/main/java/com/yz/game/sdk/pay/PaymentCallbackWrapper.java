package com.yz.game.sdk.pay;

public final class PaymentCallbackWrapper implements ILDPaymentCallbackListener {
    private ILDPaymentCallbackListener listener;

    PaymentCallbackWrapper(ILDPaymentCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDealCancel() {
        listener.onDealCancel();
    }

    @Override
    public final void onDealFail() {
        listener.onDealFail();

    }

    /**
     * Needs the entity stored by startPayment and not yet cleared by reset; the event delegate, when
     * one is set, is told before the wrapped listener.
     */
    @Override
    public final void onDealSuccess(String s) {
        float amount = GlobalObjectHolder.getPayEntity().getAmount();
        if (GlobalObjectHolder.getPaymentEventDelegate() != null) {
            GlobalObjectHolder.getPaymentEventDelegate().onPaySuccess(s, amount);
        }
        listener.onDealSuccess(s);
    }

    @Override
    public final void onStartDeal() {
        listener.onStartDeal();
    }
}
