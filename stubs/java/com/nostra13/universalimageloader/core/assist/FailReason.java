// Stand-in for Universal Image Loader 1.7 (not served here): why a load failed.
package com.nostra13.universalimageloader.core.assist;

public enum FailReason {
    IO_ERROR, DECODING_ERROR, OUT_OF_MEMORY, UNKNOWN
}
