// Stand-in for the Google Mobile Ads SDK's AdListener; as no ad is served, nothing calls it.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
