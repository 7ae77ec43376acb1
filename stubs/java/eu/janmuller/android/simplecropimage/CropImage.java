// Stand-in for simple-crop-image (not served here): an Activity with no crop UI that returns the image path it was given and, if asked, a centre-cropped bitmap.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

/**
 * Extras read: "image-path", "return-data", "aspectX"/"aspectY", "outputX"/"outputY". The result
 * carries "image-path" and, when return-data is true, the cropped bitmap as "data". A missing or
 * unreadable image gives RESULT_CANCELED.
 */
public class CropImage extends Activity {
    public static final String IMAGE_PATH = "image-path";
    public static final String RETURN_DATA = "return-data";
    public static final String RETURN_DATA_AS_BITMAP = "data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String path = in.getStringExtra(IMAGE_PATH);
        Bitmap source = path == null ? null : decode(path, Math.max(in.getIntExtra("outputX", 0), in.getIntExtra("outputY", 0)));
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent().putExtra(IMAGE_PATH, path);
        if (in.getBooleanExtra(RETURN_DATA, false)) {
            result.putExtra(RETURN_DATA_AS_BITMAP, crop(source, in.getIntExtra("aspectX", 0), in.getIntExtra("aspectY", 0),
                    in.getIntExtra("outputX", 0), in.getIntExtra("outputY", 0)));
        }
        setResult(RESULT_OK, result);
        finish();
    }

    /** Decodes the file, sub-sampling it so that its smaller side stays at least {@code target} (when given). */
    private static Bitmap decode(String path, int target) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        int minSide = Math.min(bounds.outWidth, bounds.outHeight);
        while (target > 0 && minSide / (opts.inSampleSize * 2) >= target) opts.inSampleSize *= 2;
        return BitmapFactory.decodeFile(path, opts);
    }

    /** Takes the largest centred region with the requested aspect and scales it to outputX x outputY when set. */
    private static Bitmap crop(Bitmap src, int aspectX, int aspectY, int outX, int outY) {
        int w = src.getWidth(), h = src.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if ((long) w * aspectY > (long) h * aspectX) w = Math.max(1, h * aspectX / aspectY);
            else h = Math.max(1, w * aspectY / aspectX);
        }
        Bitmap region = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        return outX > 0 && outY > 0 ? Bitmap.createScaledBitmap(region, outX, outY, true) : region;
    }
}
