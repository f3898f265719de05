/*
 * Wraps a job so that a wake lock from LockScreenHelper is held while the job runs. The lock is
 * released in finally, so a job that throws still lets it go.
 */
package co.jaldera.game.unity.plugin.util.image;

import android.os.Handler;
import android.os.PowerManager;

import com.yz.game.ths.LockScreenHelper;

/**
 * Runs the job on the thread that runs this task (not the UI thread), keeping the screen on
 * meanwhile. The job posts its UI work to the handler itself.
 */
final class BackgroundTask implements Runnable {

	private final Runnable job;

	BackgroundTask(BitmapCropper cropper, Runnable job, Handler handler) {
		this.job = job;
	}

	@Override
	public final void run() {
		PowerManager.WakeLock wakeLock = LockScreenHelper.obtain();
		try {
			job.run();
		} finally {
			LockScreenHelper.release(wakeLock);
		}
	}
}
