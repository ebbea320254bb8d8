// Stand-in for the GroMore SDK's custom ad unit config: the network's slot id and the custom JSON.
package com.bytedance.msdk.api.v2.ad.custom.bean;

public class GMCustomServiceConfig {
    private final String adnNetworkSlotId;
    private final String customAdapterJson;

    public GMCustomServiceConfig(String adnNetworkSlotId, String customAdapterJson) {
        this.adnNetworkSlotId = adnNetworkSlotId;
        this.customAdapterJson = customAdapterJson;
    }

    public String getADNNetworkSlotId() {
        return adnNetworkSlotId;
    }

    public String getCustomAdapterJson() {
        return customAdapterJson;
    }

    @Override
    public String toString() {
        return "{slotId=" + adnNetworkSlotId + ", json=" + customAdapterJson + "}";
    }
}
