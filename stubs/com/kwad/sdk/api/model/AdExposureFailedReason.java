// Stand-in for the KS ad SDK's lost-bid report.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
}
