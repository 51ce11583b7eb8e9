// Stand-in for the AWS Mobile Client (no AWS sign-in service here): initialize reports that the
// service can't be reached.
package com.amazonaws.mobile.client;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;

public class AWSMobileClient {

    private static final AWSMobileClient INSTANCE = new AWSMobileClient();

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, AWSConfiguration configuration, Callback<UserStateDetails> callback) {
        callback.onError(new Exception("AWS Mobile Client stand-in: no AWS service on this machine"));
    }
}
