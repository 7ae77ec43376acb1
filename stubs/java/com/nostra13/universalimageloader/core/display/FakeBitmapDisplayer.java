// Stand-in for Universal Image Loader 1.7 (not served here): a displayer that leaves the ImageView alone (the listener shows the bitmap itself).
package com.nostra13.universalimageloader.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class FakeBitmapDisplayer implements BitmapDisplayer {
    @Override
    public void display(Bitmap bitmap, ImageView imageView) {}
}
