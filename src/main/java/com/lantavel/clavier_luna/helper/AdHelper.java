/*
 * Static helpers that build AdMob requests and load banner and interstitial ads. Both banner
 * overloads hide the view first and show it only when the listener reports a successful load. A
 * failed request leaves the view hidden and just logs the error code, and any exception during
 * setup is printed and swallowed. loadInterstitialAd creates an interstitial with the unit id from
 * string resources, starts loading it and returns it. The caller keeps the returned ad to show it
 * later and follows its progress through the listener it passed in.
 */
package com.lantavel.clavier_luna.helper;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lantavel.clavier_luna.R;

public class AdHelper {
    /**
     * The private constructor means the class is used only through its static methods.
     */
    private AdHelper() {
    }

    public static void loadBannerAd(final NativeExpressAdView adView) {
        try {
            // Requests from the emulator and from the listed device id are marked as test
            // requests.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("824D5E4CF208E947111CF9DA1A12738C")
                    .build();

            adView.setVisibility(View.GONE);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.i("ADLoaded:", "" + true);
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int error) {
                    Log.i("AdStatus", "Failed: " + error);
                }
            });
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the NativeExpressAdView overload, for a standard AdView, except that it doesn't
     * log a successful load.
     */
    public static void loadBannerAd(final AdView adView) {
        try {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("824D5E4CF208E947111CF9DA1A12738C")
                    .build();

            adView.setVisibility(View.GONE);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int error) {
                    Log.i("AdStatus", "Failed: " + error);
                }
            });
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The passed listener receives the interstitial's load and close events.
     */
    public static InterstitialAd loadInterstitialAd(Context context, AdListener adListener) {
        InterstitialAd interstitialAd;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_full_screen));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("824D5E4CF208E947111CF9DA1A12738C")
                .build();

        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(adListener);

        return interstitialAd;
    }
}
