/*
 * Static helpers for screen density, turning typed text into a URL, package lookup, a device
 * description and the Hawk-stored feedback flag.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.Patterns;

import com.orhanobut.hawk.Hawk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppUtils {

    private static final String SEARCH_URL = "https://www.google.com/search?q=";

    public static int dpToPx(float dp) {
        // Uses the system's density, not a context's, and rounds: 48 dp at density 2.75 gives 132
        // px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Text with a scheme, or one word that reads as a web address, is loaded as an address; any
     * other text becomes a search for those words.
     */
    public static String toUrl(String text) {
        String query = text.trim();
        if (query.matches("[a-zA-Z][a-zA-Z0-9+.-]*://\\S+")) {
            return query;
        }
        // Text containing a space always falls through to a search, even if its parts look like
        // addresses.
        if (!query.contains(" ") && Patterns.WEB_URL.matcher(query).matches()) {
            return "http://" + query;
        }
        try {
            // The words are URL-encoded, so "red fox" becomes q=red+fox.
            return SEARCH_URL + URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that isn't installed, and that
        // becomes false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getSenderInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public static void setFeedbackSent(boolean sent) {
        // Needs Hawk.init to have run first, which AppSetup.init does.
        Hawk.put("feedback_sent", sent);
    }
}
