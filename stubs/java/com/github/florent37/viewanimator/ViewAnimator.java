// Stand-in for ViewAnimator by florent37 (not served here): runs the steps built by AnimationBuilder one after another with an AnimatorSet; animations within a step run together.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    /** Steps in play order; each holds the per-view entries that play together. */
    final List<List<AnimationBuilder.Entry>> steps = new ArrayList<>();
    private AnimatorSet running;

    ViewAnimator() {
        steps.add(new ArrayList<>());
    }

    /** Starts a builder; with no views, the first view group comes from andAnimate. */
    public static AnimationBuilder animate(View... views) {
        AnimationBuilder builder = new AnimationBuilder(new ViewAnimator());
        return views.length == 0 ? builder : builder.andAnimate(views);
    }

    /** Plays the steps in sequence; empty steps are skipped. Calling start again restarts. */
    public ViewAnimator start() {
        cancel();
        List<Animator> sequence = new ArrayList<>();
        for (List<AnimationBuilder.Entry> step : steps) {
            List<Animator> together = new ArrayList<>();
            for (AnimationBuilder.Entry entry : step) {
                Animator a = entry.build();
                if (a != null) together.add(a);
            }
            if (together.isEmpty()) continue;
            AnimatorSet set = new AnimatorSet();
            set.playTogether(together);
            sequence.add(set);
        }
        running = new AnimatorSet();
        running.playSequentially(sequence);
        running.start();
        return this;
    }

    public void cancel() {
        if (running != null) running.cancel();
        running = null;
    }
}
