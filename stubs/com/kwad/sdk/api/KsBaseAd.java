// Stand-in for what the KS ad SDK's ads share: the price (a field the host may set) and the bid
// results reported to the network, kept for the host to read.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public class KsBaseAd {
    public int ecpm;
    public Integer bidEcpm;
    public int exposureFailedCode;
    public AdExposureFailedReason exposureFailedReason;

    KsBaseAd(int ecpm) {
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setBidEcpm(int bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    public void reportAdExposureFailed(int code, AdExposureFailedReason reason) {
        exposureFailedCode = code;
        exposureFailedReason = reason;
    }
}
