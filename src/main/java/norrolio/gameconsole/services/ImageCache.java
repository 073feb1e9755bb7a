package norrolio.gameconsole.services;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Decoded images kept in memory by key; the provider is asked for the bytes on a miss.
 */
public interface ImageCache {

	interface ImageDataProvider {
		/**
		 * Null means there is no image. Nothing is cached then, so the provider is asked again
		 * next time.
		 */
		byte[] getImageData() throws IOException;
	}

	/** The cached image, or the provider's data decoded and cached; null when there is none. */
	Bitmap getImage(String key, ImageDataProvider provider);
}
