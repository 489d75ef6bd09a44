/*
 * Holds an ad request's code id, user id, orientation and reward amount, filled through a chained
 * builder and printed by toString.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ (TT) ad SDK's ad request (an outside ad service, not rebuilt here).
 */
public class AdSlot {
    private String codeId;
    private String userID;
    private int orientation;
    private int rewardAmount;

    public String getCodeId() {
        return codeId;
    }

    @Override
    public String toString() {
        return "codeId=" + codeId + " userID=" + userID + " orientation=" + orientation + " rewardAmount=" + rewardAmount;
    }

    public static class Builder {
        private final AdSlot adSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            adSlot.codeId = codeId;
            return this;
        }

        public Builder setUserID(String userID) {
            adSlot.userID = userID;
            return this;
        }

        public Builder setOrientation(int orientation) {
            adSlot.orientation = orientation;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            adSlot.rewardAmount = rewardAmount;
            return this;
        }

        public AdSlot build() {
            return adSlot;
        }
    }
}
