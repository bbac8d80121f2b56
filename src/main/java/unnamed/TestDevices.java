/*
 * Holds empty, unmodifiable lists of test device ids for the two ad networks.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Devices that the ad networks are to send test ads to; none is registered.
 */
final class TestDevices {
    static final List<String> admobDevices = Collections.emptyList();
    static final List<String> facebookDevices = Collections.emptyList();
}
