/*
 * An immutable consent answer, built only through fromJson. fromJson needs both personalized_ads
 * and updated_at, and throws JSONException when either is missing or has the wrong type. isValid
 * accepts null, and treats an updatedAt of zero or below as no answer.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's answer to the consent question, as the consent screen stores it.
 */
public class ConsentData {
    public final boolean personalizedAds;
    public final long updatedAt;

    private ConsentData(boolean personalizedAds, long updatedAt) {
        this.personalizedAds = personalizedAds;
        this.updatedAt = updatedAt;
    }

    static ConsentData fromJson(JSONObject json) throws JSONException {
        return new ConsentData(json.getBoolean("personalized_ads"), json.getLong("updated_at"));
    }

    /**
     * An answer counts once it says when it was given.
     */
    static boolean isValid(ConsentData consent) {
        return consent != null && consent.updatedAt > 0;
    }
}
