// Stand-in for Universal Image Loader 1.7 (not served here): callbacks of one load, called on the main thread.
package com.nostra13.universalimageloader.core.assist;

import android.graphics.Bitmap;

public interface ImageLoadingListener {
    void onLoadingStarted();

    void onLoadingFailed(FailReason failReason);

    void onLoadingComplete(Bitmap loadedImage);

    void onLoadingCancelled();
}
