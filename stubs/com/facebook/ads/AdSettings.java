// Stand-in for the Audience Network SDK, which is not served here: only the members the app calls.
package com.facebook.ads;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevices(Collection<String> deviceIds) {
        // Only stores the ids; the SDK uses them to serve test ads to those devices.
        testDevices.addAll(deviceIds);
    }
}
