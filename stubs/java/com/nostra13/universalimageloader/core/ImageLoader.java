// Stand-in for Universal Image Loader 1.7 (not served here): downloads an image URI on a small background pool, decodes it with BitmapFactory and delivers it on the main thread; optional memory cache.
package com.nostra13.universalimageloader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    private static volatile ImageLoader instance;

    private final ExecutorService pool = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The URI each ImageView is waiting for; a newer request for the same view cancels the older one. */
    private final Map<ImageView, String> pending = Collections.synchronizedMap(new WeakHashMap<>());
    private final LruCache<String, Bitmap> memory =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    private DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().build();

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) instance = new ImageLoader();
            }
        }
        return instance;
    }

    /**
     * Calling init is optional here, because displayImage and loadImage run on the built-in
     * default options; the real library throws IllegalStateException when it is used before init.
     */
    public synchronized void init(ImageLoaderConfiguration configuration) {
        defaultOptions = configuration.defaultOptions;
    }

    public void displayImage(String uri, ImageView imageView) {
        displayImage(uri, imageView, null);
    }

    /** Loads with the default options, sized to the view when it is already laid out, and shows the result in the view. */
    public void displayImage(final String uri, final ImageView imageView, final ImageLoadingListener listener) {
        pending.put(imageView, uri);
        ImageSize target = imageView.getWidth() > 0 && imageView.getHeight() > 0
                ? new ImageSize(imageView.getWidth(), imageView.getHeight()) : null;
        final DisplayImageOptions options = defaultOptions;
        start(uri, target, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted() {
                if (listener != null) listener.onLoadingStarted();
            }

            @Override
            public void onLoadingFailed(FailReason failReason) {
                if (!isCurrent()) onLoadingCancelled();
                else if (listener != null) listener.onLoadingFailed(failReason);
            }

            @Override
            public void onLoadingComplete(Bitmap loadedImage) {
                if (!isCurrent()) {
                    onLoadingCancelled();
                    return;
                }
                pending.remove(imageView);
                if (options.displayer != null) options.displayer.display(loadedImage, imageView);
                else imageView.setImageBitmap(loadedImage);
                if (listener != null) listener.onLoadingComplete(loadedImage);
            }

            @Override
            public void onLoadingCancelled() {
                if (listener != null) listener.onLoadingCancelled();
            }

            private boolean isCurrent() {
                return uri != null && uri.equals(pending.get(imageView));
            }
        });
    }

    /** Loads the image without any view; the listener receives the bitmap. */
    public void loadImage(Context context, String uri, ImageSize minImageSize, DisplayImageOptions options,
            ImageLoadingListener listener) {
        start(uri, minImageSize, options != null ? options : defaultOptions, listener);
    }

    private void start(final String uri, final ImageSize target, final DisplayImageOptions options,
            final ImageLoadingListener listener) {
        if (listener != null) listener.onLoadingStarted();
        final Bitmap cached = uri == null ? null : memory.get(uri);
        if (cached != null) {
            if (listener != null) listener.onLoadingComplete(cached);
            return;
        }
        pool.execute(() -> {
            Bitmap bitmap = null;
            FailReason reason = FailReason.UNKNOWN;
            try {
                bitmap = decode(download(uri), target, options);
                if (bitmap == null) reason = FailReason.DECODING_ERROR;
            } catch (IOException | RuntimeException e) {
                reason = FailReason.IO_ERROR;
            } catch (OutOfMemoryError e) {
                reason = FailReason.OUT_OF_MEMORY;
            }
            // The cache key is the URI alone, so a bitmap decoded for one target size is returned
            // for every later size; the real library adds the target size to the key.
            if (bitmap != null && options.cacheInMemory) memory.put(uri, bitmap);
            final Bitmap result = bitmap;
            final FailReason failReason = reason;
            if (listener != null) {
                main.post(() -> {
                    if (result != null) listener.onLoadingComplete(result);
                    else listener.onLoadingFailed(failReason);
                });
            }
        });
    }

    private static byte[] download(String uri) throws IOException {
        URLConnection connection = new URL(uri).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(20000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    private static Bitmap decode(byte[] data, ImageSize target, DisplayImageOptions options) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = options.bitmapConfig;
        if (target != null && target.getWidth() > 0 && target.getHeight() > 0
                && options.scaleType == ImageScaleType.IN_SAMPLE_INT) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            while (bounds.outWidth / (opts.inSampleSize * 2) >= target.getWidth()
                    && bounds.outHeight / (opts.inSampleSize * 2) >= target.getHeight()) {
                opts.inSampleSize *= 2;
            }
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
    }
}
