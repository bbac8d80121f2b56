/*
 * Static show-and-hide effects that share one 300 ms duration. Most go through view.animate(),
 * which returns at once and animates on later frames. zoomIn builds an AnimatorSet instead. fadeIn
 * changes only alpha and visibility, so it does not undo the scale of 0 that scaleOut or shrink
 * leave behind.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Show and hide animations of the browser's views.
 */
public class ViewUtils {

    private static final long DURATION = 300;

    /**
     * Shows the view, fading it in from transparent when it was not visible.
     */
    public static void fadeIn(View view) {
        // Only a view that is not visible restarts from alpha 0. A visible view animates from its
        // current alpha, so a half-finished fade just continues.
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(DURATION);
    }

    /**
     * Fades the view out and then removes it from the layout.
     */
    public static void fadeOut(View view) {
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> view.setVisibility(View.GONE));
    }

    /**
     * Shows the view and grows it to full size, starting on the next frame it draws.
     */
    public static void zoomIn(View view) {
        // A fade or shrink still running would hide the view again when it ends.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        AnimatorSet zoom = new AnimatorSet();
        // Scale always restarts at 0.8, but alpha starts from its current value. A view left at 0
        // by fadeOut therefore fades in, while an opaque view stays opaque.
        zoom.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.8f, 1f),
                ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 1f));
        zoom.setDuration(DURATION);
        // Nothing in this method starts the set. Starting it is left to the PreDrawStarter that
        // wraps the set and the view.
        view.getViewTreeObserver().addOnPreDrawListener(new PreDrawStarter(new AnimatedViewHolder(zoom, view)));
    }

    /**
     * Scales the view down to nothing; it keeps its place in the layout.
     */
    public static void scaleOut(View view) {
        // The view stays VISIBLE at scale 0, so it still takes its space and still receives
        // layout.
        view.animate().scaleX(0f).scaleY(0f).setDuration(DURATION);
    }

    /**
     * Scales the view down to nothing and then removes it from the layout.
     */
    public static void shrink(View view) {
        view.animate().scaleX(0f).scaleY(0f).setDuration(DURATION).withEndAction(() -> view.setVisibility(View.GONE));
    }

    /**
     * A short press: the view dips to 90 % and comes back.
     */
    public static void animateClick(View view) {
        // Each half lasts DURATION / 3, which is 100 ms, so the dip and the return take 200 ms
        // together. The return is chained as the first half's end action.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(DURATION / 3)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION / 3));
    }
}
