// Stand-in for Amazon Pinpoint's PinpointManager (no AWS service here).
package com.amazonaws.mobileconnectors.pinpoint;

import com.amazonaws.mobileconnectors.pinpoint.targeting.TargetingClient;
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient;

public class PinpointManager {

    private final TargetingClient targetingClient = new TargetingClient();
    private final NotificationClient notificationClient = new NotificationClient();

    /**
     * The configuration is ignored here; the real manager builds its clients from it.
     */
    public PinpointManager(PinpointConfiguration configuration) {
    }

    public NotificationClient getNotificationClient() {
        return notificationClient;
    }

    public TargetingClient getTargetingClient() {
        return targetingClient;
    }
}
