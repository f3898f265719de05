/*
 * Shows network images in ImageViews through a shared loader with a 4 MiB in-memory bitmap cache
 * and two download threads. Each view is tagged with its latest address. A finished download is
 * drawn only if the tag still matches, so reused views do not show stale images.
 */
package co.jaldera.foundation.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import co.jaldera.foundation.utils.net.LDHttpClient;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>Title: LDImageLoader.java</p>
 * 异步加载网络图片并缓存；地址同样按 ld.http.host 改写
 */
public final class LDImageLoader {

	private static LDImageLoader loader;
	/**
	 * Sizes are counted in bitmap bytes, so the 4 * 1024 * 1024 limit is a byte budget, not an
	 * entry count.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private LDImageLoader() {
	}

	public static synchronized LDImageLoader shareLoader() {
		if (loader == null) {
			loader = new LDImageLoader();
		}
		return loader;
	}

	/** 在 view 上显示 url 的图片；view 之后又用于别的地址时，不再显示这张 */
	public void displayImage(final String url, final ImageView view) {
		// Tagging before the empty check also stops an older pending download from drawing into a
		// view that now has an empty address.
		view.setTag(url);
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Bitmap cached = cache.get(url);
		if (cached != null) {
			// A cache hit is drawn synchronously, so call this from the main thread.
			view.setImageBitmap(cached);
			return;
		}
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = download(url);
				// Downloads that fail or cannot be decoded are neither cached nor shown.
				if (bitmap == null) {
					return;
				}
				cache.put(url, bitmap);
				mainHandler.post(new Runnable() {
					public void run() {
						if (url.equals(view.getTag())) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static Bitmap download(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(LDHttpClient.resolveUrl(url)).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
