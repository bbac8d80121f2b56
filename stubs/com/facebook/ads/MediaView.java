// Stand-in for the Audience Network SDK, which is not served here: only the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * The ad's icon or media; blank here.
 */
public class MediaView extends View {
    public MediaView(Context context) {
        super(context);
    }
}
