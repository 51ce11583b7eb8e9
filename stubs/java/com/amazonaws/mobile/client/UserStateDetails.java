// Stand-in for the AWS Mobile Client's UserStateDetails (no AWS service here).
package com.amazonaws.mobile.client;

import java.util.Collections;
import java.util.Map;

public class UserStateDetails {

    public Map<String, String> getDetails() {
        return Collections.emptyMap();
    }
}
