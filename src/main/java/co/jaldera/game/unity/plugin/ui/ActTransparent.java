/*
 * Invisible activity that drives the head picture flow. On create it registers the upload receiver
 * and opens the camera or the gallery according to the type extra. The result goes to PhotoPicker,
 * which on a worker thread calls showMessage with a path to open ActHeadEdit, or showHint to show
 * a toast and finish. When the crop screen comes back without an upload, onRestart opens the
 * source again; an exit broadcast finishes the page.
 */
package co.jaldera.game.unity.plugin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import co.jaldera.foundation.utils.extend.LDToastHelper;
import co.jaldera.game.unity.plugin.photo.PhotoPicker;
import co.jaldera.game.unity.plugin.receiver.UploadCallback;
import co.jaldera.game.unity.plugin.receiver.UploadHeadEventReceiver;
import co.jaldera.game.unity.plugin.ui.callback.TextCallback;
import co.jaldera.game.unity.plugin.util.image.IntentLauncher;
import co.jaldera.uikit.ui.LDActivity;

/**
 * 通过此类来获取手机相册或相机图片
 */
public class ActTransparent extends LDActivity implements UploadCallback, TextCallback {

    // 获取相机
    public static int TYPE_CAMERA = 1;
    // 获取相册
    public static int TYPE_PHOTO = 2;

    /**
     * When the extra is absent, the type defaults to TYPE_PHOTO.
     */
    private static String extraTypeKey = "extra_type";

    private UploadHeadEventReceiver headReceiver;
    private PhotoPicker picker;

    // 传入Activity，和所需的类型（TYPE_CAMERA,TYPE_PHOTO）
    public static void start(Activity activity, int type) {
        // 打开意图
        Intent intent = new Intent(activity, ActTransparent.class);
        intent.putExtra(extraTypeKey, type);
        activity.startActivity(intent);
    }

    /**
     * picker and headReceiver are created here so they exist before onBeforeOnCreate uses them.
     */
    public ActTransparent() {
        super();
        picker = PhotoPicker.create(this);
        headReceiver = UploadHeadEventReceiver.create();
    }

    private int getRequestedType() {
        return getIntent().getIntExtra(extraTypeKey, TYPE_PHOTO);
    }

    /**
     * 上传完之后页面要退出
     */
    @Override
    public final void onExitPage() {
        finish();
    }

    @Override
    public final void onUrlReceived(String url) {
        // 不处理上传返回的url
    }

    /**
     * Called from the PhotoPickTask thread. Sets editing first so that onRestart reopens the
     * picker when the crop screen returns.
     */
    @Override
    public final void showMessage(String imagePath) {
        // 在文件选择成功后展示出来
        editing = true;
        ActHeadEdit.start(this, imagePath);
    }

    @Override
    public final void showHint(String hint) {
        // Covers the null hint that PhotoPickTask sends when no path could be resolved.
        if (TextUtils.isEmpty(hint))
            hint = "不支持从该应用获取图片";
        finish();
        LDToastHelper.show(hint);
    }

    /**
     * Detaches the receiver as soon as finishing starts, so no later events arrive. The repeat in
     * onDestroy then has no effect because of the registered flag.
     */
    @Override
    public void finish() {
        super.finish();
        headReceiver.setListener(null);
        headReceiver.unregister(this);
    }

    /**
     * 选择结果未被处理时退出当前Activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // false comes back when the result is not OK or a pick is already running, and the page
        // then closes.
        boolean isHandled = picker.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (!isHandled) {
            finish();
        }
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        super.onBeforeOnCreate(savedInstanceState);

        // An empty view keeps the activity blank while the picker is in front.
        View view = new View(this);
        setContentView(view);

        // The listener is set before registering, so the first event reaches this activity.
        headReceiver.setListener(this);
        headReceiver.register(this);
        openPicker();
    }

    private void openPicker() {
        // 获取Intent，传入解析类型，默认获取相册
        if (getIntent().getIntExtra(extraTypeKey, TYPE_PHOTO) == TYPE_CAMERA) {
            IntentLauncher.startCamera(this, PickSource.Camera.getRequestCode());
        } else {
            IntentLauncher.startGallery(this, PickSource.Photos.getRequestCode());
        }
    }

    /**
     * Back from the crop screen without an upload (its reselect button): the source opens again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Skipped while finishing, for example after an exit broadcast. editing is cleared first
        // so each edit reopens the picker at most once.
        if (editing && !isFinishing()) {
            editing = false;
            openPicker();
        }
    }

    /**
     * Volatile because showMessage writes it on the worker thread and onRestart reads it on the
     * main thread.
     */
    private volatile boolean editing;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        headReceiver.setListener(null);
        headReceiver.unregister(this);
    }


}
