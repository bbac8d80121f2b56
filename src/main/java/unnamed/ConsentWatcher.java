/*
 * Passes consent changes stored in a private preferences file on to a caller-supplied
 * ConsentListener. registerConsentListener installs a preference change listener that reacts only
 * to the consent key and runs readConsent, which Base64-decodes the stored text, parses it as JSON
 * into ConsentData and keeps it only if isValid accepts it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

public class ConsentWatcher {

    /**
     * Static, so each registration from any instance replaces the previous one; it also holds the
     * strong reference that SharedPreferences does not keep for its change listeners.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    public interface ConsentListener {
        void onConsentChanged(ConsentData consent);
    }

    public void registerConsentListener(Context context, final ConsentListener listener) {
        SharedPreferences preferences = context.getSharedPreferences("stack_consent_file", Context.MODE_PRIVATE);
        // The newest listener takes the place of the one before it.
        if (preferenceListener != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        }
        preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if ("stack_consent_data".equals(key)) {
                    ConsentData consent = readConsent(sharedPreferences);
                    if (consent != null) {
                        listener.onConsentChanged(consent);
                    }
                }
            }
        };
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    // Consent is stored as Base64-encoded JSON
    private static ConsentData readConsent(SharedPreferences sharedPreferences) {
        String value = sharedPreferences.getString("stack_consent_data", "");
        if (!TextUtils.isEmpty(value)) {
            String decoded = new String(Base64.decode(value.getBytes(), Base64.DEFAULT));
            try {
                ConsentData consent = ConsentData.fromJson(new JSONObject(decoded));
                if (ConsentData.isValid(consent)) {
                    return consent;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Missing, empty, unparsable or invalid entries give null, which the listener treats as
        // nothing to report.
        return null;
    }
}
