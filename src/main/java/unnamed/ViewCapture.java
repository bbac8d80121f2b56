/*
 * A singleton helper that renders a view's current drawing into a new ARGB_8888 bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a view into a bitmap of its size.
 */
public class ViewCapture {
    private static final ViewCapture INSTANCE = new ViewCapture();

    public static ViewCapture getInstance() {
        return INSTANCE;
    }

    public Bitmap capture(View view) {
        // Width and height come from the last layout. A view that has not been laid out has size
        // 0, and createBitmap then throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
