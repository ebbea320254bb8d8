// Stand-in for what the GroMore SDK's slots share: the expected ad size.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBase {
    int width;
    int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
