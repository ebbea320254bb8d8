// Stand-in for the GroMore SDK's fallback (bottom) ad request info: the app id and ad unit id.
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    public final String appId;
    public final String adnRitId;

    public PangleNetworkRequestInfo(String appId, String adnRitId) {
        this.appId = appId;
        this.adnRitId = adnRitId;
    }
}
