// Stand-in for the app store's billing service, which cannot be reached here. It answers every
// purchase as unpaid; only a test's own call to answerPaidForTest makes it answer paid.
package store.billing;

public final class BillingService {

    private static boolean paid;

    private BillingService() {
    }

    /**
     * For tests only.
     */
    public static void answerPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    /**
     * Asks the store to buy the product; true only for a completed purchase.
     */
    public static boolean purchase(String productId) {
        return paid;
    }
}
