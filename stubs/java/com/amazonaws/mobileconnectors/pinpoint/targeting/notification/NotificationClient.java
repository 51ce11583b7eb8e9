// Stand-in for Amazon Pinpoint's NotificationClient (no AWS service here): no push service to
// register the token with.
package com.amazonaws.mobileconnectors.pinpoint.targeting.notification;

public class NotificationClient {

    public void registerDeviceToken(String token) {
    }
}
