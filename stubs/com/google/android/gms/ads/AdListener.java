// Stand-in for the ads service's AdListener: the screens override onAdLoaded().
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
