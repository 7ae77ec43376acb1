// Stand-in for Universal Image Loader 1.7 (not served here): puts a loaded bitmap into its ImageView.
package com.nostra13.universalimageloader.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapDisplayer {
    void display(Bitmap bitmap, ImageView imageView);
}
