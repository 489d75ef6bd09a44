package com.uparpu.api;

/**
 * Stand-in for the Uparpu ad SDK's error (an outside ad service, not rebuilt here).
 */
public class AdError {
    private final String desc;

    public AdError(String desc) {
        this.desc = desc;
    }

    /**
     * @return the error's text
     */
    public String printStackTrace() {
        return desc;
    }
}
