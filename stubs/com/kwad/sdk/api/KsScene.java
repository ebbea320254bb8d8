// Stand-in for the KS ad SDK's request scene: the position id, size and ad count.
package com.kwad.sdk.api;

public class KsScene {
    public long posId;
    public int width;
    public int height;
    public int adNum = 1;
    public boolean needShowMiniWindow;

    public static class Builder {
        private final KsScene scene = new KsScene();

        public Builder(long posId) {
            scene.posId = posId;
        }

        public Builder width(int width) {
            scene.width = width;
            return this;
        }

        public Builder height(int height) {
            scene.height = height;
            return this;
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public Builder needShowMiniWindow(boolean needShowMiniWindow) {
            scene.needShowMiniWindow = needShowMiniWindow;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
