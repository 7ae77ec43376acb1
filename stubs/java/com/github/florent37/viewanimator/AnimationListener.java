// Stand-in for ViewAnimator by florent37 (not served here): callbacks of an animation step.
package com.github.florent37.viewanimator;

public interface AnimationListener {
    interface Start {
        void onStart();
    }
}
