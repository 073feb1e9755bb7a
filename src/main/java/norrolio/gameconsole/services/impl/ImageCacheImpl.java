/*
 * Decodes images on demand and keeps them in an LRU cache bounded by bitmap memory.
 */
package norrolio.gameconsole.services.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.IOException;

import norrolio.common.utils.Ln;
import norrolio.gameconsole.services.ImageCache;

public class ImageCacheImpl implements ImageCache {

	/**
	 * Capacity is in bytes because sizeOf returns each bitmap's byte count: 4 * 1024 * 1024 =
	 * 4,194,304 bytes, room for four 512x512 ARGB_8888 bitmaps of 1 MiB each.
	 */
	private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	@Override
	public Bitmap getImage(String key, ImageDataProvider provider) {
		Bitmap bitmap = mCache.get(key);
		if (bitmap == null) {
			try {
				byte[] data = provider.getImageData();
				if (data != null) {
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				}
			} catch (IOException e) {
				Ln.w("Can't read image %s: %s", key, e);
			}
			// Failures are not cached, so a missing image makes every call ask the provider again.
			if (bitmap != null) {
				mCache.put(key, bitmap);
			}
		}
		return bitmap;
	}
}
