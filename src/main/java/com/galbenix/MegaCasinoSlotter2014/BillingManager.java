/*
 * Bridges the robotmedia billing library to the app's own Handler. An observer built in the
 * constructor turns each billing callback into a Message whose what is one of the BM_MSG codes.
 * Init registers that observer and starts the billing and subscription support checks, and DeInit
 * unregisters it. Purchase and RestoreTransactions only send requests, so their outcomes reach the
 * handler as messages only while the observer is registered between Init and DeInit.
 */
package com.galbenix.MegaCasinoSlotter2014;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

public class BillingManager {
    /**
     * Message.what codes: the two checked messages carry a boxed Boolean in obj, while state
     * change and response carry a Map.
     */
    public final static int BM_MSG_BILLING_CHECKED = 0;
    public final static int BM_MSG_STATE_CHANGE    = 1;
    public final static int BM_MSG_RESPONSE        = 2;
    public final static int BM_MSG_SUB_CHECKED     = 3;


    private Activity                 mA;
    private AbstractBillingObserver  mBillingObserver;

    public BillingManager(Activity a, final Handler handler) {
        mA = a;
        mBillingObserver = new AbstractBillingObserver(mA) {
            @Override
            public void onBillingChecked(boolean success) {
                handler.sendMessage(handler.obtainMessage(BM_MSG_BILLING_CHECKED, success));
            }

            @Override
            public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {
                // The payload keys are item_id and state, but the response callback uses item_id
                // and response, so handlers must read the key matching the code.
                Map<String, Object> payload = new HashMap<String, Object>();
                payload.put("item_id", itemId);
                payload.put("state", state);

                handler.sendMessage(handler.obtainMessage(BM_MSG_STATE_CHANGE, payload));
            }

            @Override
            public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response) {
                Map<String, Object> payload = new HashMap<String, Object>();
                payload.put("item_id", itemId);
                payload.put("response", response);

                handler.sendMessage(handler.obtainMessage(BM_MSG_RESPONSE, payload));
            }

            @Override
            public void onSubscriptionChecked(boolean success) {
                handler.sendMessage(handler.obtainMessage(BM_MSG_SUB_CHECKED, success));
            }
        };
    }

    public void Init() {
        BillingController.registerObserver(mBillingObserver);
        BillingController.checkBillingSupported(mA);
        BillingController.checkSubscriptionSupported(mA);
    }

    public void DeInit() {
        BillingController.unregisterObserver(mBillingObserver);
    }

    public void RestoreTransactions() {
        // Skipped once the observer reports transactions restored, so repeated calls neither
        // resend the request nor show the toast again.
        if (!mBillingObserver.isTransactionsRestored()) {
            BillingController.restoreTransactions(mA);
            Toast.makeText(mA, "Restoring transactions", Toast.LENGTH_LONG).show();
        }
    }

    public void Purchase(String itemId) {
        BillingController.requestPurchase(mA, itemId);
    }
}
