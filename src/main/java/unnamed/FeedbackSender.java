/*
 * Builds a plain-text send intent whose subject names the app and whose body is the user's text, a
 * blank line, then senderInfo, and opens it in a chooser. For example, text "Crashes on open"
 * gives a body of that line, an empty line and the sender info.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.garralia.incognito.R;

/**
 * Hands feedback to an app of the user's choice that sends it.
 */
public class FeedbackSender {
    public static void send(Context context, String senderInfo, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, "Feedback on " + context.getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, text + "\n\n" + senderInfo);
        context.startActivity(Intent.createChooser(intent, "Send feedback"));
    }
}
