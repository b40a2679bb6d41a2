// Stand-in for the Google Mobile Ads SDK, which can't be had here: a banner that is a plain, empty
// View in its layout; loadAd fetches and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty; the real call fetches a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
