/*
 * Shows a progress dialog that downloads an update APK on a background thread and installs it when
 * the download finishes. show() starts the download, unless warnWithoutWifi is set and there is no
 * active Wi-Fi; in that case it opens a Wi-Fi hint dialog instead. Download callbacks come from
 * the task's thread, so UI updates are posted through uiPost to small tasks that write progressBar
 * and statusText directly. Every ending stops the task and reports to the delegate.
 */
package co.jaldera.game.unity.plugin.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.jaldera.foundation.utils.extend.LDApkHelper;
import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.foundation.utils.extend.LDDeviceInfoHelper;
import co.jaldera.foundation.utils.net.LDDownloadFileDelegate;
import co.jaldera.foundation.utils.net.LDDownloadFileTask;
import co.jaldera.game.unity.plugin.model.UpdateInfo;
import co.jaldera.game.unity.plugin.ui.base.BaseDialog;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class DialogDownload extends BaseDialog implements View.OnClickListener, LDDownloadFileDelegate{
    
    private View cancelButton;
    ProgressBar progressBar;
    TextView statusText;
    
    boolean warnWithoutWifi = true;
    /**
     * Mirrors setCancelable so that onKeyDown can swallow the back key.
     */
    private boolean cancelable = true;
    private boolean downloading = false;
    
    private LDDownloadFileTask downloadTask;
    /**
     * Never null, because setDelegate swaps null for noOp, so callbacks are invoked without
     * checks.
     */
    private DownloadDelegate delegate = DownloadDelegate.noOp;
    private final WeakReference activityRef;
    private final UpdateInfo config;
	
    public DialogDownload(Activity activity, UpdateInfo updateConfig) {
        super(activity, LDContextHelper.getStyle("DialogPanel"));
        this.config = updateConfig;
        this.activityRef = new WeakReference(activity);
        
        setContentView(LDContextHelper.getLayout("pg_dialog_download"));
        initViews();
        initDownloadFileTask();
    }

    private void initDownloadFileTask() {
        // Make the download task
        if (downloadTask == null){
            // The task gets the update URL, a File at the APK path and this dialog as its
            // callback.
            downloadTask = new LDDownloadFileTask(LDContextHelper.getContext(), config.getUrl(), new File(config.getApkPath()), this, config.getApkPath());
        }
    }
    
	private void initViews() {
	    TextView titleView = (TextView)findViewById(LDContextHelper.getId("txt_title"));
		String title = String.format(getString(LDContextHelper.getString("title_download")), config.getAppName());
		titleView.setText(title);
		
		statusText = (TextView)findViewById(LDContextHelper.getId("txt_status"));
		statusText.setText(LDContextHelper.getString("event_start_download"));
		
		cancelButton = findViewById(LDContextHelper.getId("btn_cancel"));
		cancelButton.setOnClickListener(this);
		
		progressBar = (ProgressBar)findViewById(LDContextHelper.getId("pb_download"));
	}
	
	private void showNoWifiDialog(){
	    if (activityRef.get() != null){
	        DialogWifiHint dialog = new DialogWifiHint((Activity) activityRef.get());
	        dialog.setDelegate(new WifiHintListener(this));
	        dialog.show();
	    }
	}
	
	@Override
	public void show() {
	    // Without Wi-Fi, this dialog is not shown and no download starts here. The hint dialog
	    // gets a WifiHintListener that holds this dialog.
	    if (warnWithoutWifi && !LDDeviceInfoHelper.defaultHelper().hasActiveWifi()){
	        showNoWifiDialog();
	    } else {
	        super.show();
	        startDownloadFileTask();
	    }
	}
	
	private void stopDownloadFileTask() {
	    if (downloadTask != null){
	        // The delegate is detached before cancelling so the stopped task cannot call back.
	        // Nulling the field makes later start or stop calls do nothing.
	        downloadTask.setDelegate(null);
	        downloadTask.cancelTask();
	        downloadTask = null;
	    }
	    downloading = false;
	}
	
	private void startDownloadFileTask() {
	    if (downloadTask != null){
	        // Each call starts a new thread running the same task object.
	        Thread downloadThread = new Thread(downloadTask);
	        downloadThread.start();
	    }
	}
	
	@Override
	public void dismiss() {
	    super.dismiss();
	    // Any way of closing the dialog therefore stops the transfer.
	    stopDownloadFileTask();
	}
	
	@Override
	public void setCancelable(boolean flag) {
	    cancelable = flag;
	    if (flag){
	        cancelButton.setVisibility(View.VISIBLE);
	    } else {
	        cancelButton.setVisibility(View.GONE);
	    }
	}
	
	@Override
	public void onClick(View v) {
		if (v == cancelButton) {
		    onCancelButtonClicked();
		}
	}

	/**
	 * With a DelegateWrapper installed, onCancel dismisses a second time, and that second dismiss
	 * finds the task already cleared.
	 */
	public void onCancelButtonClicked() {
        dismiss();
        delegate.onCancel();
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && !cancelable){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
    public void onStart(String taskURL) {
	    uiPost(new ResetProgressTask(this));
    }

    @Override
    public void onDownloading(long totalSize, long downloadSize, int progress, String filePath, String fileName) {
        // Updates with zero progress or no file name are dropped.
        if (progress > 0 && !TextUtils.isEmpty(fileName)){
            uiPost(new DownloadProgressTask(this, progress, fileName));
        }
    }
    
    

	@Override
	public void onCancel() {
	    stopDownloadFileTask();
	    delegate.onCancel();
	}

	@Override
    public void onComplete() {
        try {
            uiPost(new DownloadCompleteTask(this));
            // Makes the downloaded file readable (mode 644) before it is handed to the installer.
            // An IOException here is routed to onFail.
            Runtime.getRuntime().exec(new String[] { "chmod", "644", config.getApkPath() });
            LDApkHelper.install(config.getApkPath());
            stopDownloadFileTask();
            delegate.onComplete(config);
        } catch (IOException e) {
            e.printStackTrace();
            onFail();
        }
    }

    @Override
    public void onFail() {
        stopDownloadFileTask();
        // A failure reaches the delegate as onCancel, because DownloadDelegate has no failure
        // callback.
        showToast(LDContextHelper.getString("event_unknown_error"));
        delegate.onCancel();
    }

    /**
     * Wraps a non-null listener so that the dialog is dismissed after the listener runs. Returns
     * this for chaining.
     */
    public DialogDownload setDelegate(final DownloadDelegate listener) {
        if (listener == null){
            delegate = DownloadDelegate.noOp;
        } else {
            delegate = new DelegateWrapper(this, listener);
        }
        return this;
    }

}
