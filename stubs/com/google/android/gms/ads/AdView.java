/*
 * Stand-in for Google Mobile Ads' banner view (an ad service, not rebuilt here). It takes the
 * place of the banner in the layouts and shows a plain grey strip; it fetches no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
