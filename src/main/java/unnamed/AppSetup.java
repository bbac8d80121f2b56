/*
 * init works with the application context, not the activity, so the listener it registers does not
 * keep the activity alive. It initialises Hawk storage first, which Hawk needs before any read or
 * write, then registers the ad test devices. Finally it logs each consent change as personalized
 * or non_personalized.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.orhanobut.hawk.Hawk;

/**
 * What the app sets up as its main screen starts: storage, the ad networks and the consent
 * listener.
 */
public class AppSetup {
    public static void init(Activity activity) {
        Context context = activity.getApplicationContext();
        Hawk.init(context).build();
        AdHelper.addTestDevices();
        new ConsentWatcher().registerConsentListener(context, consent -> EventLogger.logEvent(context,
                "consent_changed", consent.personalizedAds ? "personalized" : "non_personalized"));
    }
}
