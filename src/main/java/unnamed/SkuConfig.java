/*
 * Holds the product ids for the billing queries as one fixed, unmodifiable list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class SkuConfig {
    /**
     * The subscriptions the offers sell.
     */
    public static final List<String> SKU_IDS = Collections.singletonList("priv_browser_monthly_trial");
}
