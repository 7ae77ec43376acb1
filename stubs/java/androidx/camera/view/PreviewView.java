// Stand-in for androidx.camera:camera-view (not served at a usable version): a plain FrameLayout where the camera preview would be shown;
// getBitmap gives the frame its controller's camera sees (see CameraController).
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    private CameraController controller;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(CameraController cameraController) {
        controller = cameraController;
    }

    public CameraController getController() {
        return controller;
    }

    /** The preview's current frame, or null while no camera is running. */
    public Bitmap getBitmap() {
        return controller == null ? null : controller.frame();
    }
}
