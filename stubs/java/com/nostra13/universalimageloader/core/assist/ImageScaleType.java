// Stand-in for Universal Image Loader 1.7 (not served here): how far a decoded image is sub-sampled.
package com.nostra13.universalimageloader.core.assist;

public enum ImageScaleType {
    /** Keep the full size. */
    NONE,
    /** Sub-sample by a power of two while the image stays at least the target size. */
    IN_SAMPLE_INT
}
