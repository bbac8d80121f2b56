package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;

import java.util.Arrays;

public class AdHelper {

    static String currentId;
    static boolean enabled;
    static int delayMs;
    static int index;

    private static final String[] scratch;
    private static final String[] decodedStrings;

    // Decodes the obfuscated string table
    static {
        String[] tokens = new String[15];
        String str = "";
        int pos = -1;
        char len = '\u0002';
        int count = 0;
        int limit = 56;

        // The table's data is gone: an empty table gives empty strings.
        if (str.isEmpty()) {
            Arrays.fill(tokens, "");
            decodedStrings = tokens;
            scratch = new String[15];
            enabled = false;
            delayMs = 0;
            index = -1;
        } else
        outer:
        while (true) {
            int start = pos + 1;
            String segment = str.substring(start, start + len);
            int phase = -1;

            while (true) {
                char[] chars = segment.toCharArray();
                int chunkLen = chars.length;
                int i = 0;
                boolean cond = chunkLen <= 1;

                while (true) {
                    if (cond) {
                        int next = i;
                        while (true) {
                            chars[i] = (char) (chars[i] ^ xorMask(next));
                            next++;
                            if (chunkLen != 0) {
                                break;
                            }
                            i = chunkLen;
                        }
                        i = next;
                        cond = false;
                        continue;
                    }
                    if (chunkLen <= i) {
                        String decoded = new String(chars).intern();
                        int end;
                        if (phase != 0) {
                            tokens[count++] = decoded;
                            pos = start + len;
                            if (pos < limit) {
                                len = str.charAt(pos);
                                continue outer;
                            }
                            str = "";
                            end = -1;
                            len = '\u0002';
                            limit = 11;
                        } else {
                            tokens[count++] = decoded;
                            end = start + len;
                            if (end >= limit) {
                                decodedStrings = tokens;
                                scratch = new String[15];
                                enabled = false;
                                delayMs = 0;
                                index = -1;
                                break outer;
                            }
                            len = str.charAt(end);
                        }
                        start = end + 1;
                        segment = str.substring(start, start + len);
                        phase = 0;
                        break;
                    }
                    cond = true;
                }
            }
        }
    }

    private static int xorMask(int index) {
        switch (index % 7) {
            case 0:
                return 12;
            case 1:
                return 44;
            case 2:
                return 114;
            case 3:
                return 76;
            case 4:
                return 12;
            case 5:
                return 60;
            default:
                return 98;
        }
    }

    static AdRequest buildRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();

        for (String device : TestDevices.admobDevices) {
            builder.addTestDevice(device);
        }

        return builder.build();
    }

    public static void showInterstitial(Context context, String placement) {
        loadInterstitial(context, placement, null);
        AdUsageTracker.track(context);
        AdStateSync.sync(context);
    }

    static void showBanner(Context context, String placement, ViewGroup location) {
        BannerLoader.show(context, placement, location);
        AdUsageTracker.track(context);
        AdStateSync.sync(context);
    }

    static void showNativeBanner(Context context, String placement, ViewGroup location, int size) {
        NativeBannerLoader.show(context, placement, location, size, null);
        AdUsageTracker.track(context);
        AdStateSync.sync(context);
    }

    static void showBannerWithListener(Context context, String placement, ViewGroup location, int size, AdCallback listener) {
        CustomBannerLoader.show(context, placement, location, size, listener);
        AdUsageTracker.track(context);
        AdStateSync.sync(context);
    }

    public static void loadAd(Context context, String placement, AdCallback listener) {
        AdRequestQueue.enqueue(context, new AdLoadTask(context, placement, listener));
        AdUsageTracker.track(context);
        AdStateSync.sync(context);
    }

    public static void showWithTimeout(Context context, String placement, Runnable timeoutAction) {
        TimeoutListener listener = new TimeoutListener(timeoutAction);
        loadInterstitial(context, placement, listener);
        new Handler().postDelayed(new TimeoutRunnable(listener, timeoutAction), 10000L);
    }

    static void addTestDevices() {
        AdSettings.addTestDevices(TestDevices.facebookDevices);
    }

    public static void showAppOpen(Context context, String placement) {
        AdUsageTracker.track(context);
        AdStateSync.sync(context);
        AdManager.getInstance().show(context, placement);
    }

    static void loadBanner(Context context, String placement, ViewGroup location, int size, AdCallback listener) {
        NativeBannerLoader.show(context, placement, location, size, listener);
        AdUsageTracker.track(context);
        AdStateSync.sync(context);
    }

    static void loadInterstitial(Context context, String placement, AdCallback listener) {
        AdRequestQueue.enqueue(context, new InterstitialLoadTask(context, placement, listener));
        AdUsageTracker.track(context);
        AdStateSync.sync(context);
    }

    static void loadNative(Context context, String placement, AdCallback listener) {
        AdRequestQueue.enqueue(context, new NativeLoadTask(context, placement, listener));
        AdUsageTracker.track(context);
        AdStateSync.sync(context);
    }

    public static boolean isReady(Context context, String placement) {
        AdUsageTracker.track(context);
        AdStateSync.sync(context);
        return AdManager.getInstance().isReady(context, placement);
    }

    public static void preloadAd(Context context, String placement, AdCallback listener) {
        AdRequestQueue.enqueue(context, new PreloadTask(context, placement, listener));
    }

}
