/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a banner usable in a
 * layout; see BaseAdView.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends BaseAdView {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
