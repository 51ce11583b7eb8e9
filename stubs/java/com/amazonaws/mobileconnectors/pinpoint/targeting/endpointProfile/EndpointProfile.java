// Stand-in for Amazon Pinpoint's EndpointProfile (no AWS service here): a random endpoint id that
// carries the device token.
package com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile;

import java.util.UUID;

public class EndpointProfile {

    private final String endpointId = UUID.randomUUID().toString();
    String address;

    public String getEndpointId() {
        return endpointId;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
