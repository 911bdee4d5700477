// Stand-in for the in-app billing helper (TrivialDrive IabHelper, renamed BillingHelper). It answers unpaid: setup and
// queries succeed with nothing owned, and a purchase fails, unless a test has called markBought(sku).
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class BillingHelper {
    public interface OnSetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    static final Set<String> bought = new HashSet<String>();

    /** Tests only: the store accepts and reports this product as bought. */
    public static void markBought(String sku) {
        bought.add(sku);
    }

    /** Tests only: nothing is bought. */
    public static void reset() {
        bought.clear();
    }

    public BillingHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(OnSetupFinishedListener listener) {
        listener.onSetupFinished(new BillingResult(true));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new BillingResult(true), new Inventory());
    }

    public void flagEndAsync() {
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener,
                                   String extraData) {
        if (bought.contains(sku)) {
            listener.onPurchaseFinished(new BillingResult(true), new Purchase(sku));
        } else {
            listener.onPurchaseFinished(new BillingResult(false), null);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }
}
