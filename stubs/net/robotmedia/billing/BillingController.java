// Stand-in for AndroidBillingLibrary's BillingController: no market, every purchase is unpaid.
package net.robotmedia.billing;

import android.content.Context;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

public class BillingController {
    private static AbstractBillingObserver observer;

    /**
     * Holds a single observer; the library keeps a set.
     */
    public static void registerObserver(AbstractBillingObserver billingObserver) { observer = billingObserver; }

    public static void unregisterObserver(AbstractBillingObserver billingObserver) { observer = null; }

    /**
     * Reports support at once, with no market query.
     */
    public static void checkBillingSupported(Context context) { observer.onBillingChecked(true); }

    public static void checkSubscriptionSupported(Context context) { }

    public static void restoreTransactions(Context context) { }

    public static void requestPurchase(Context context, String itemId) {
        observer.onRequestPurchaseResponse(itemId, BillingRequest.ResponseCode.RESULT_USER_CANCELED);
    }

    // for tests only: what a market would report
    public static void notifyPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {
        observer.onPurchaseStateChanged(itemId, state);
    }
}
