// Stand-in for Google's ads SDK, which is not served here: an ad service is not rebuilt, and no
// ad is ever served, so a banner stays as its layout leaves it and its listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /**
     * Unlike the SDK, ad size and unit attributes go unread.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }
}
