// Stand-in for what the GroMore SDK's custom adapters share (GroMore, their host, is not rebuilt):
// each call method an adapter makes is kept in reported, in order, for the host to read; the
// bidding type is the host's to set (1 = bidding).
package com.bytedance.msdk.api.v2.ad.custom;

import com.bytedance.msdk.api.v2.GMAdConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class GMCustomBaseAdapter {
    public final List<String> reported = new ArrayList<>();
    private int biddingType;

    public int getBiddingType() {
        return biddingType;
    }

    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    public final void callLoadSuccess() {
        reported.add("loadSuccess");
    }

    public final void callLoadSuccess(double price) {
        reported.add("loadSuccess " + price);
    }

    public final void callLoadFail(GMCustomAdError error) {
        reported.add("loadFail " + error.getCode() + " " + error.getMessage());
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        reported.add("bidResult " + win + " " + winnerPrice + " " + loseReason);
    }
}
