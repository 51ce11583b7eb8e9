// Stand-in for the AWS Mobile Client's Callback (no AWS service here).
package com.amazonaws.mobile.client;

public interface Callback<R> {
    void onResult(R result);

    void onError(Exception e);
}
