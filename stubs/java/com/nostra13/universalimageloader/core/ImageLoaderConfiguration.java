// Stand-in for Universal Image Loader 1.7 (not served here): loader-wide settings (the default options).
package com.nostra13.universalimageloader.core;

import android.content.Context;

public final class ImageLoaderConfiguration {
    final DisplayImageOptions defaultOptions;

    private ImageLoaderConfiguration(DisplayImageOptions defaultOptions) {
        this.defaultOptions = defaultOptions;
    }

    public static class Builder {
        private DisplayImageOptions defaultOptions;

        /**
         * The context is ignored here; the real builder keeps it to set up its disc cache.
         */
        public Builder(Context context) {}

        public Builder defaultDisplayImageOptions(DisplayImageOptions options) {
            defaultOptions = options;
            return this;
        }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(
                    defaultOptions != null ? defaultOptions : new DisplayImageOptions.Builder().build());
        }
    }
}
