// Stand-in for the AWS Mobile SDK's AWSConfiguration (no AWS service here).
package com.amazonaws.mobile.config;

import android.content.Context;

public class AWSConfiguration {

    public AWSConfiguration(Context context) {
    }
}
