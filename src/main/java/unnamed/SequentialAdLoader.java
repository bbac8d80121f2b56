/*
 * Tries a list of ad ids one after another for one placement, acting as the callback of each
 * attempt. A failure advances the shared counter and loads the next id through NativeBannerLoader
 * with this same object as callback. When the ids run out, or an ad loads, a notifier is posted
 * after AdHelper.delayMs. Clicks and shows are reported for the current ad and passed on to the
 * wrapped listener.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.List;

final class SequentialAdLoader extends AdCallback {
    private static final String tag;
    /**
     * One-element array used as a mutable index into ids, shared with the code that created this
     * loader.
     */
    final int[] counter;
    final Context context;
    final AdCallback listener;
    final List<String> ids;
    final String placementId;
    /**
     * Slot 0 holds the ad currently being tried and is replaced on each retry.
     */
    final AdUnit[] ads;

    // Decodes the tag string
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int i = 0;
        if (length > i) {
            do {
                int current = i;
                // Each char is XORed with one of seven values picked by its position mod 7;
                // position 9 gives 9 % 7 = 2, so 75.
                while (true) {
                    int decode;
                    switch (current % 7) {
                        case 0:
                            decode = 101;
                            break;
                        case 1:
                            decode = 102;
                            break;
                        case 2:
                            decode = 75;
                            break;
                        case 3:
                            decode = 82;
                            break;
                        case 4:
                            decode = 124;
                            break;
                        case 5:
                            decode = 12;
                            break;
                        default:
                            decode = 20;
                    }

                    chars[i] = (char) (chars[i] ^ decode);
                    current++;
                    // Length is nonzero inside the do loop, so this inner loop runs once per char.
                    if (length != 0) {
                        break;
                    }
                    i = length;
                }
                i = current;
            } while (length > i);
        }
        tag = new String(chars).intern();
    }

    SequentialAdLoader(AdUnit[] ads, String placementId, AdCallback listener, int[] counter, List<String> ids, Context context) {
        this.ads = ads;
        this.placementId = placementId;
        this.listener = listener;
        this.counter = counter;
        this.ids = ids;
        this.context = context;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        new Handler().postDelayed(new LoadedNotifier(this), AdHelper.delayMs);
    }

    @Override
    public void onAdFailed() {
        super.onAdFailed();
        // With three ids and counter at 0, two failures move it to 1 and then 2, loading ids 1 and
        // 2; the third failure reaches 3 and ends the chain.
        counter[0]++;
        // All ids tried: report failure
        if (counter[0] >= ids.size()) {
            new Handler().postDelayed(new FailedNotifier(this), AdHelper.delayMs);
            return;
        }
        String id = ids.get(counter[0]);
        String unitId = AdRequestQueue.resolveUnitId(context, tag, id, placementId);
        // Passing this keeps the chain going, because the new ad's failure comes back to this
        // method.
        ads[0] = NativeBannerLoader.create(context, id, placementId, unitId, this);
        ads[0].load();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AdEventReporter.reportClick(context, ads[0]);
        listener.onAdClicked();
    }

    @Override
    public void onAdShown() {
        super.onAdShown();
        AdEventReporter.reportShow(context, ads[0]);
        listener.onAdShown();
    }
}
