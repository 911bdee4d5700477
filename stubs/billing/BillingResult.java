// Stand-in for the in-app billing helper's result (TrivialDrive IabResult, renamed BillingResult).
package billing;

public class BillingResult {
    private final boolean success;

    public BillingResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }
}
