/*
 * Stand-in for the store's in-app billing service (a billing service, not rebuilt here). Every
 * purchase is answered unpaid; only a test's own call to setPaid makes it answer paid.
 */
package billing;

import android.app.Activity;

public class BillingClient {

    private static boolean paid;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void purchase(Activity activity, String productId, PurchaseListener listener) {
        listener.onPurchaseFinished(productId, paid);
    }

    public interface PurchaseListener {
        void onPurchaseFinished(String productId, boolean paid);
    }
}
