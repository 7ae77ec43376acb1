// Stand-in for BounceView (not served here): shrinks a view slightly while it is pressed and springs it back on release.
package hari.bounceview;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public final class BounceView {
    private static final float PRESSED_SCALE = 0.9f;
    private static final long DURATION_MS = 120;

    private BounceView() {}

    /** Adds the press animation; the touch is not consumed, so clicks still reach the view. */
    @SuppressLint("ClickableViewAccessibility")
    public static BounceView addAnimTo(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION_MS)
                            .setInterpolator(null).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(DURATION_MS * 2)
                            .setInterpolator(new OvershootInterpolator()).start();
                    break;
                default:
                    break;
            }
            return false;
        });
        return new BounceView();
    }
}
