/*
 * watch adds a global layout listener to the activity's content view, so the check runs after
 * every layout pass. The listener hears only changes, starting from the assumption that the
 * keyboard is hidden.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the height the window leaves the content:
 * with the keyboard up it takes more than a quarter of the screen.
 */
public class KeyboardWatcher {

    public interface OnKeyboardListener {
        void onKeyboardVisibilityChanged(boolean visible);
    }

    public static void watch(Activity activity, OnKeyboardListener listener) {
        View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The last reported state, kept separately for each watch call. It starts false, so a
            // first layout with the keyboard closed reports nothing.
            private boolean visible;

            @Override
            public void onGlobalLayout() {
                int screenHeight = content.getRootView().getHeight();
                // A 2000 px root with 1200 px of content leaves 800, which is more than 500, so
                // the keyboard counts as shown. With 1900 px of content only 100 is left, so it
                // counts as hidden.
                boolean keyboardShown = screenHeight - content.getHeight() > screenHeight / 4;
                if (keyboardShown != visible) {
                    visible = keyboardShown;
                    listener.onKeyboardVisibilityChanged(keyboardShown);
                }
            }
        });
    }
}
