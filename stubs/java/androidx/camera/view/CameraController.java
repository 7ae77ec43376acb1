// Stand-in for androidx.camera:camera-view's CameraController (CameraX is not served at a usable version and
// the camera is a device): what the lens sees is a picture that a test puts in front of it (showToLens);
// the preview (PreviewView.getBitmap) shows it while the camera is bound and its lifecycle started.
package androidx.camera.view;

import android.graphics.Bitmap;

public abstract class CameraController {
    private static volatile Bitmap inFrontOfLens;

    /** Puts a picture in front of the device's camera (null: nothing to see). */
    public static void showToLens(Bitmap picture) {
        inFrontOfLens = picture;
    }

    abstract boolean isRunning();

    Bitmap frame() {
        return isRunning() ? inFrontOfLens : null;
    }
}
