/*
 * Fragment showing a single pay button labelled with a PayType passed in through its arguments.
 * Tapping the button asks FragmentNavigator to show the screen for that type, and getType also
 * exposes the type through PayTypeProvider.
 */
package com.yz.game.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.ui.LDActivity;

import com.yz.game.sdk.model.PayType;
import com.yz.game.sdk.ui.base.BaseFragment;
import com.yz.game.sdk.ui.callback.PayTypeProvider;

import java.io.Serializable;

public class FragUnionpay extends BaseFragment implements View.OnClickListener, PayTypeProvider {

    /**
     * Keeps the type in the arguments bundle, so getType can read it back whenever it is needed.
     */
    public static FragUnionpay alloc(PayType type) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_TYPE, type);
        FragUnionpay frag = new FragUnionpay();
        frag.setArguments(args);
        return frag;
    }

    private static final String KEY_TYPE = "type";

    private Button payButton;

    private void doPay() {
        FragmentNavigator.showPayTypeFragment((LDActivity) getActivity(), getType());
    }

    private void initViews(View rootView) {
        payButton = (Button) rootView.findViewById(LDContextHelper.getId("btn_unionpay"));
        payButton.setOnClickListener(this);

        // The label comes from the argument type, so a missing type shows the label of
        // PayType.Unknown.
        payButton.setText(getType().getLabel());
    }

    @Override
    public PayType getType() {
        Bundle args = getArguments();
        Serializable typeObj = args.getSerializable(KEY_TYPE);
        // A missing entry, or a value of another class, falls back to PayType.Unknown instead of
        // throwing on the cast.
        if (typeObj == null || !(typeObj instanceof PayType)) {
            return PayType.Unknown;
        }

        return (PayType) typeObj;
    }

    @Override
    protected void onAfterViewCreated(View view, Bundle savedInstanceState) {
        super.onAfterViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onClick(View v) {
        if (v == payButton) {
            doPay();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LDContextHelper.getLayout("sdk_frag_unionpay_list"), container, false);
    }
}
