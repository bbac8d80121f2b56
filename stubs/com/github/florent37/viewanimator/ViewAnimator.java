// Replacement for the ViewAnimator library, which is not served here: only the members the app
// calls. custom(update, values) animates a value through the given values over the duration and
// hands each step to update with the view; onStart and onStop run as the animation starts and ends.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public class ViewAnimator {

    public interface Update {
        void update(View view, float value);
    }

    public interface Start {
        void onStart();
    }

    public interface Stop {
        void onStop();
    }

    private final View view;
    private ValueAnimator animator;
    private Start start;
    private Stop stop;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator custom(Update update, float... values) {
        // Each call replaces the earlier animation, whereas the library keeps every custom
        // animation of a chain and plays them together.
        animator = ValueAnimator.ofFloat(values);
        animator.addUpdateListener(animation -> update.update(view, (float) animation.getAnimatedValue()));
        return this;
    }

    public ViewAnimator duration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public ViewAnimator onStart(Start start) {
        this.start = start;
        return this;
    }

    public ViewAnimator onStop(Stop stop) {
        this.stop = stop;
        return this;
    }

    public ViewAnimator start() {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (start != null) {
                    start.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stop != null) {
                    stop.onStop();
                }
            }
        });
        animator.start();
        return this;
    }
}
