/*
 * Starts the holder's animator just before the view's next draw, then removes itself so it runs
 * once.
 */
package unnamed;

import android.view.ViewTreeObserver;

class PreDrawStarter implements ViewTreeObserver.OnPreDrawListener {
    final AnimatedViewHolder owner;

    PreDrawStarter(AnimatedViewHolder holder) {
        owner = holder;
    }

    @Override
    public boolean onPreDraw() {
        AnimatedViewHolder.getAnimator(owner).start();
        AnimatedViewHolder.getView(owner).getViewTreeObserver().removeOnPreDrawListener(this);
        // False cancels this draw pass.
        return false;
    }
}
