/*
 * Posts runnables onto the application's main looper through a Handler that is created lazily on
 * first use. While the application context is null, no Handler is made and the runnable is
 * silently dropped; a later call tries again to create it.
 */
package com.yz.game.sdk.pay.transaction.dispatch;

import android.content.Context;
import android.os.Handler;

import com.yz.game.sdk.pay.GlobalObjectHolder;

/**
 * Implementation of a poster that will guarantee main thread post.
 */
public class MainThreadPoster {
    private Handler mainHandler;

    private void ensureHandler() {
        final Context context = GlobalObjectHolder.getApplicationContext();
        if (context != null && mainHandler == null) {
            mainHandler = new Handler(context.getMainLooper());
        }
    }

    private void postDelayedOnMain(final Runnable runnable, final long delay) {
        ensureHandler();
        if (mainHandler != null) {
            mainHandler.postDelayed(runnable, delay);
        }
    }

    public final void post(final Runnable runnable) {
        ensureHandler();
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }
}
