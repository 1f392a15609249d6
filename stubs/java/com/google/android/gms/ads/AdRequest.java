/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): an ad request. The
 * stand-in serves no real ads, so the test devices it is given change nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
