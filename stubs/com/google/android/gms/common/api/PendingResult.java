// Stand-in for com.google.android.gms.common.api.PendingResult (Google Play services): the result is ready at once.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        // Calls back at once, whereas Play services delivers the result later on the main thread.
        callback.onResult(result);
    }
}
