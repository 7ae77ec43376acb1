// Stand-in for ViewAnimator by florent37 (not served here): collects property animations for groups of views; thenAnimate opens the next sequential step.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnimationBuilder {
    private static final long DEFAULT_DURATION_MS = 300;

    private final ViewAnimator viewAnimator;
    /** The view group the following calls apply to; null until andAnimate/thenAnimate names views. */
    private Entry current;

    AnimationBuilder(ViewAnimator viewAnimator) {
        this.viewAnimator = viewAnimator;
    }

    /** Adds a view group that plays together with the other groups of the current step. */
    public AnimationBuilder andAnimate(View... views) {
        current = new Entry(Arrays.asList(views));
        viewAnimator.steps.get(viewAnimator.steps.size() - 1).add(current);
        return this;
    }

    /** Opens a new step that starts when the previous one has ended; views, if given, start its first group. */
    public AnimationBuilder thenAnimate(View... views) {
        viewAnimator.steps.add(new ArrayList<>());
        current = null;
        return views.length == 0 ? this : andAnimate(views);
    }

    /** Animates the layout height in pixels through the given values. */
    public AnimationBuilder height(float... values) {
        if (current != null) {
            for (final View v : current.views) {
                ValueAnimator a = ValueAnimator.ofFloat(values);
                a.addUpdateListener(anim -> {
                    ViewGroup.LayoutParams lp = v.getLayoutParams();
                    if (lp == null) return;
                    lp.height = Math.round((float) anim.getAnimatedValue());
                    v.setLayoutParams(lp);
                });
                current.animators.add(a);
            }
        }
        return this;
    }

    public AnimationBuilder alpha(float... values) {
        if (current != null) {
            for (View v : current.views) current.animators.add(ObjectAnimator.ofFloat(v, View.ALPHA, values));
        }
        return this;
    }

    public AnimationBuilder duration(long durationMs) {
        if (current != null) current.duration = durationMs;
        return this;
    }

    /** Called when the current view group begins to animate. */
    public AnimationBuilder onStart(AnimationListener.Start listener) {
        if (current != null) current.startListeners.add(listener);
        return this;
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }

    static final class Entry {
        final List<View> views;
        final List<Animator> animators = new ArrayList<>();
        final List<AnimationListener.Start> startListeners = new ArrayList<>();
        long duration = DEFAULT_DURATION_MS;

        Entry(List<View> views) {
            this.views = views;
        }

        /** One AnimatorSet for this group, or null if it has nothing to animate. */
        Animator build() {
            if (animators.isEmpty() && startListeners.isEmpty()) return null;
            AnimatorSet set = new AnimatorSet();
            List<Animator> copies = new ArrayList<>();
            for (Animator a : animators) copies.add(a.clone());
            if (copies.isEmpty()) copies.add(ValueAnimator.ofFloat(0f, 1f));
            set.playTogether(copies);
            set.setDuration(duration);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    for (AnimationListener.Start l : startListeners) l.onStart();
                }
            });
            return set;
        }
    }
}
