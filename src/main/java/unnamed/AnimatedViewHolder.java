/*
 * Pairs an Animator with the View it animates; the static getters let another class read both
 * without access to the private fields.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

/**
 * An animation waiting for its view's next draw; PreDrawStarter starts it then.
 */
final class AnimatedViewHolder {
    private final Animator animator;
    private final View view;

    AnimatedViewHolder(Animator animator, View view) {
        this.animator = animator;
        this.view = view;
    }

    static Animator getAnimator(AnimatedViewHolder holder) {
        return holder.animator;
    }

    static View getView(AnimatedViewHolder holder) {
        return holder.view;
    }
}
