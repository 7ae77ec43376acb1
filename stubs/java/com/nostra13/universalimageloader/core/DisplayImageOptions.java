// Stand-in for Universal Image Loader 1.7 (not served here): per-load options (memory caching, sub-sampling, displayer, bitmap config).
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/**
 * Builder settings are copied once into final fields by build(), so later Builder calls do not
 * change options already built; without displayer() the displayer stays null.
 */
public final class DisplayImageOptions {
    final boolean cacheInMemory;
    final ImageScaleType scaleType;
    final BitmapDisplayer displayer;
    final Bitmap.Config bitmapConfig;

    private DisplayImageOptions(Builder b) {
        cacheInMemory = b.cacheInMemory;
        scaleType = b.scaleType;
        displayer = b.displayer;
        bitmapConfig = b.bitmapConfig;
    }

    public static class Builder {
        private boolean cacheInMemory;
        private ImageScaleType scaleType = ImageScaleType.IN_SAMPLE_INT;
        private BitmapDisplayer displayer;
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

        public Builder cacheInMemory() {
            cacheInMemory = true;
            return this;
        }

        /** Accepted for compatibility; this stand-in keeps no disc cache. */
        public Builder cacheOnDisc() {
            return this;
        }

        public Builder imageScaleType(ImageScaleType type) {
            scaleType = type;
            return this;
        }

        public Builder displayer(BitmapDisplayer d) {
            displayer = d;
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            bitmapConfig = config;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
