/*
 * Stand-in for the ad SDK's AdListener, which the registries here do not serve: only what
 * MainActivity overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
