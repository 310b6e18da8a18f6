// Stand-in for Google Play Billing (com.android.billingclient), which no registry here serves, with
// a small API of its own: there is no store, so every purchase answers unpaid (USER_CANCELED).
// Only a test's own call to completeNextPurchaseForTest makes one purchase answer OK.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    public interface PurchasesUpdatedListener {
        /** productId is the bought product when responseCode is OK, else null. */
        void onPurchasesUpdated(int responseCode, String productId);
    }

    private static String completeNextPurchase;

    private final PurchasesUpdatedListener listener;

    /**
     * The context is ignored. The real client has no public constructor: it is built with
     * BillingClient.newBuilder and must connect through startConnection before any billing flow.
     */
    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper, never synchronously. */
    public void launchBillingFlow(Activity activity, String productId) {
        final boolean paid;
        synchronized (BillingClient.class) {
            paid = productId != null && productId.equals(completeNextPurchase);
            if (paid) completeNextPurchase = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) listener.onPurchasesUpdated(OK, productId);
            else listener.onPurchasesUpdated(USER_CANCELED, null);
        });
    }

    /** Tests only: the next launch of this product answers OK, once. */
    public static void completeNextPurchaseForTest(String productId) {
        synchronized (BillingClient.class) {
            completeNextPurchase = productId;
        }
    }
}
