// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) ad request slot.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final Builder b;

    private AdSlot(Builder b) {
        this.b = b;
    }

    /**
     * Of these settings, only the code id, express size and ad count affect loading here, unlike
     * Pangle.
     */
    public static class Builder {
        String codeId;
        private boolean supportDeepLink;
        private TTAdLoadType loadType;
        private int imgWidth;
        private int imgHeight;
        float expressWidth;
        float expressHeight;
        int adCount = 1;
        private String userId;
        private int orientation;

        public Builder setCodeId(String v) { codeId = v; return this; }
        public Builder setSupportDeepLink(boolean v) { supportDeepLink = v; return this; }
        public Builder setAdLoadType(TTAdLoadType v) { loadType = v; return this; }
        public Builder setImageAcceptedSize(int w, int h) { imgWidth = w; imgHeight = h; return this; }
        public Builder setExpressViewAcceptedSize(float w, float h) { expressWidth = w; expressHeight = h; return this; }
        public Builder setAdCount(int v) { adCount = v; return this; }
        public Builder setUserID(String v) { userId = v; return this; }
        public Builder setOrientation(int v) { orientation = v; return this; }
        public AdSlot build() { return new AdSlot(this); }
    }
}
