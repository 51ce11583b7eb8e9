// Stand-in for Amazon Pinpoint's EndpointProfile (no AWS service here): a random endpoint id.
package com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile;

import java.util.UUID;

public class EndpointProfile {

    private final String endpointId = UUID.randomUUID().toString();

    public String getEndpointId() {
        return endpointId;
    }
}
