// Stand-in for Amazon Pinpoint's NotificationClient (no AWS service here): the token becomes the
// address of the current endpoint.
package com.amazonaws.mobileconnectors.pinpoint.targeting.notification;

import com.amazonaws.mobileconnectors.pinpoint.targeting.TargetingClient;

public class NotificationClient {

    private final TargetingClient targetingClient;

    public NotificationClient(TargetingClient targetingClient) {
        this.targetingClient = targetingClient;
    }

    public void registerDeviceToken(String token) {
        targetingClient.currentEndpoint().setAddress(token);
    }
}
