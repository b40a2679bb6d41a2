// Stand-in for the Google Mobile Ads SDK, which can't be had here: onAdLoaded() is called when an
// ad has loaded, and does nothing unless overridden.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
