/*
 * Full-screen landscape activity that hosts the SDK's fragments and picks which one to show from
 * the EntryType extra put in by start. After the base onCreate, the entry type chooses the first
 * fragment, the title bar's back and game buttons are wired, and the title for that type is set.
 * Back, by button or key, pops the fragment stack and restores the type's title near the root; the
 * game button notifies the login or payment delegate kept in GlobalObjectHolder. Results returned
 * here are checked for a pay_result extra, which goes to UnionPayTask.
 */
package com.yz.game.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDContextHelper;

import com.yz.game.sdk.pay.GlobalObjectHolder;
import com.yz.game.sdk.pay.transaction.UnionPayTask;
import com.yz.game.sdk.ui.base.BaseActivity;
import com.yz.game.sdk.ui.callback.BackToGameCallback;
import com.yz.game.sdk.ui.callback.TitlebarCallback;

import java.io.Serializable;

/**
 * 游戏SDK页面入口，只做了流程控制
 */
public class ActGameSdkEntry extends BaseActivity implements TitlebarCallback,
        BackToGameCallback {

    protected int getFragmentContainerId() {
        return LDContextHelper.getId("group_container");
    }

    /**
     * Window features must be requested before setContentView, which is why this work sits in the
     * pre-create hook and in this order.
     */
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        super.onBeforeOnCreate(savedInstanceState);
        // 0 : landspace
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(LDContextHelper
                .getLayout("sdk_act_game_entry"));
    }

    protected void onAfterOnCreate(Bundle savedInstanceState) {
        super.onAfterOnCreate(savedInstanceState);
        // An Unknown type reaches default and shows no fragment, but the title bar below is still
        // wired and titled.
        switch (getEntryType()) {
        case Login:
            this.switchToFragment(FragLogin.alloc(), true);
            break;

        case Pay:
            this.switchToFragment(FragPayList.alloc(), true);
            break;

        case Protect:
            this.switchToFragment(FragSecurity.alloc(), true);
            break;

        case UserInfo:
            this.switchToFragment(FragUserInfo.alloc(), true);
            break;
            
        case FindPwd:
        	this.switchToFragment(FragFindPwd.alloc(), true);
            break;

        default:
            break;
        }
        this.backButton = this.findViewById(LDContextHelper
                .getId("btn_back"));
        this.backButton.setOnClickListener(this);
        this.gameButton = this.findViewById(LDContextHelper
                .getId("btn_game"));
        this.gameButton.setOnClickListener(this);
        // errorGroup belongs to the base activity; this activity becomes its click listener too,
        // and onClick hands it to the base handler.
        this.errorGroup.setOnClickListener(this);
        this.titleText = (TextView) this.findViewById(
                LDContextHelper.getId("group_titlebar")).findViewById(LDContextHelper.getId("txt_title"));
        // Must follow the lookup of titleText above, since setTitlebarText writes to it directly.
        this.setTitlebarText(getTitleForType());
    }

    public static final void start(Activity activity, EntryType type) {
        Intent intent = new Intent();
        intent.putExtra(ENTRY_TYPE_KEY, type);
        intent.setClass(activity, ActGameSdkEntry.class);
        // The request code lets the calling activity tell a password-recovery return (1) from
        // every other entry type (2).
        if(type == EntryType.FindPwd)
        {
        	activity.startActivityForResult(intent, 1);
        }else{
        	activity.startActivityForResult(intent, 2);
        }
    }

    private static final String ENTRY_TYPE_KEY = "entry_type";

    /**
     * Falls back to Unknown when the extra is missing or not an EntryType, so the switches on it
     * never receive null.
     */
    private EntryType getEntryType() {
        Serializable serializable = this.getIntent().getSerializableExtra(
                ENTRY_TYPE_KEY);
        if (serializable == null || !(serializable instanceof EntryType))
            return EntryType.Unknown;
        return (EntryType) serializable;
    }

    /** 根据入口类型切换到对应的Fragment */
    private void showEntryFragment() {
        switch (getEntryType()) {
        case Login:
            this.switchToFragment(FragLogin.alloc(), true);
            break;

        case Pay:
            this.switchToFragment(FragPayList.alloc(), true);
            break;

        case Protect:
            this.switchToFragment(FragSecurity.alloc(), true);
            break;

        case UserInfo:
            this.switchToFragment(FragUserInfo.alloc(), true);
            break;

        case FindPwd:
            this.switchToFragment(FragFindPwd.alloc(), true);
            break;

        default:
            break;
        }
    }

    private void initViews() {
        this.backButton = this.findViewById(LDContextHelper
                .getId("btn_back"));
        this.backButton.setOnClickListener(this);
        this.gameButton = this.findViewById(LDContextHelper
                .getId("btn_game"));
        this.gameButton.setOnClickListener(this);
        this.errorGroup.setOnClickListener(this);
        this.titleText = (TextView) this.findViewById(
                LDContextHelper.getId("group_titlebar")).findViewById(LDContextHelper.getId("txt_title"));
    }

    /**
     * The base behaviour runs first, then the delegate for the entry type is told. FindPwd reports
     * through the login delegate, so leaving password recovery before a login succeeded reaches
     * the game as a cancel; UserInfo and Unknown notify no one.
     */
    public void backToGame() {
        super.backToGame();
        switch (this.getEntryType()) {
        case Login:
            GlobalObjectHolder.getLoginEventDelegate().onBackToGame();
            break;

        case Pay:
            GlobalObjectHolder.getPaymentEventDelegate().onBackToGame();
            break;
            
        case FindPwd:
            GlobalObjectHolder.getLoginEventDelegate().onBackToGame();
            break;

        case UserInfo:

        case Unknown:
            break;
        }
    }

    /**
     * When the stack holds two or fewer entries, the title is reset to the entry type's title
     * before the base class goes back, so returning from a first sub-screen of Pay shows title_pay
     * again; deeper screens keep whatever title was set.
     */
    public void goBack(int animIn, int animOut) {
        if (fragmentStack.size() <= 2) {
            this.setTitlebarText(this.getTitleForType());
        }
        super.goBack(animIn, animOut);
    }

    private void goBackWithSlideAnimation() {
        this.goBack(
                LDContextHelper.getAnim("sdk_slide_in_top"),
                LDContextHelper.getAnim("sdk_slide_out_bottom"));
    }

    public void onClick(View v) {
        // The base handler sees every click first, including clicks on the error group.
        super.onClick(v);
        if (v == backButton) {
            this.goBack(
                    LDContextHelper.getAnim("sdk_slide_in_top"),
                    LDContextHelper.getAnim("sdk_slide_out_bottom"));
        } else if (v == gameButton) {
            this.backToGame();
        }
    }

    /**
     * The UnionPay plugin's screen answers with its pay_result.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent carrying pay_result is forwarded, whatever its request or result
        // code.
        if (data != null && data.hasExtra("pay_result")) {
            UnionPayTask.onPluginResult(data.getStringExtra("pay_result"));
        }
    }

    /**
     * Back is consumed here, returning true, and behaves like the back button; every other key
     * goes to the base class.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK: {
        	this.goBack(
                    LDContextHelper.getAnim("sdk_slide_in_top"),
                    LDContextHelper.getAnim("sdk_slide_out_bottom"));
        }
        break;
        default: {
            result = super.onKeyDown(keyCode, event);
            break;
        }
        }
        return result;
    }

    /* Controls */
    private View backButton;
    private TextView titleText;
    private View gameButton;

    /**
     * titleText is only looked up in onAfterOnCreate, so this can be called only after that point.
     */
    public void setTitlebarText(String text) {
        this.titleText.setText(text);
    }

    /**
     * Each entry type maps to a string resource name resolved through LDContextHelper; Unknown and
     * any other value get title_unknown.
     */
    private String getTitleForType() {
        String result = null;
        switch (this.getEntryType()) {
        case Login:
            result = this.getString(LDContextHelper.getString("title_login"));
            break;

        case Protect:
            result = this.getString(LDContextHelper.getString("title_security"));
            break;

        case Pay:
            result = this.getString(LDContextHelper.getString("title_pay"));
            break;

        case UserInfo:
            result = this.getString(LDContextHelper.getString("title_info"));
            break;
            
        case FindPwd:
            result = this.getString(LDContextHelper.getString("title_findpwd"));
            break;

        default:
            result = this.getString(LDContextHelper.getString("title_unknown"));
            break;
        }
        return result;
    }

}
