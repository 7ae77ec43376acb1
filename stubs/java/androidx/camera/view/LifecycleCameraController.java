// Stand-in for androidx.camera:camera-view's LifecycleCameraController (see CameraController): the camera
// runs while the lifecycle it is bound to is at least started.
package androidx.camera.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCameraController extends CameraController {
    private LifecycleOwner owner;

    public LifecycleCameraController(@NonNull Context context) {
    }

    public void bindToLifecycle(@NonNull LifecycleOwner lifecycleOwner) {
        owner = lifecycleOwner;
    }

    public void unbind() {
        owner = null;
    }

    @Override
    boolean isRunning() {
        return owner != null && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
