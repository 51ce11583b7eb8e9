// Stand-in for Amazon Pinpoint's TargetingClient (no AWS service here).
package com.amazonaws.mobileconnectors.pinpoint.targeting;

import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfile;

public class TargetingClient {

    private final EndpointProfile endpoint = new EndpointProfile();

    public EndpointProfile currentEndpoint() {
        return endpoint;
    }
}
