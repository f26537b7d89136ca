// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (not served from
// Maven Central). There is no store here: it connects at once and owns no purchases, so every
// query answers unpaid. Only a test's own setTestPurchase call gives it one.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {
    private static final Set<String> testPurchases = new HashSet<>();

    public interface StateListener {
        void onBillingSetupFinished();
    }

    public interface PurchasesListener {
        void onQueryPurchasesResponse(List<String> purchases);
    }

    /** Makes the client own (or no longer own) a purchase of this product type, e.g. "subs". */
    public static void setTestPurchase(String productType, boolean owned) {
        if (owned) testPurchases.add(productType);
        else testPurchases.remove(productType);
    }

    public void startConnection(StateListener listener) {
        listener.onBillingSetupFinished();
    }

    /** Answers with the owned purchases of this product type: none unless a test set one. */
    public void queryPurchasesAsync(String productType, PurchasesListener listener) {
        List<String> owned = new ArrayList<>();
        if (testPurchases.contains(productType)) owned.add(productType);
        listener.onQueryPurchasesResponse(owned);
    }
}
