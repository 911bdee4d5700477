// Stand-in for the in-app billing helper's Inventory (TrivialDrive Inventory): owns only what a test marked bought.
package billing;

public class Inventory {
    public boolean hasPurchase(String sku) {
        return BillingHelper.bought.contains(sku);
    }
}
