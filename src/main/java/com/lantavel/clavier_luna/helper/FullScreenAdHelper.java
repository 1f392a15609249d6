/*
 * Fetches a JSON description of a full-screen ad and keeps it in static fields shared across the
 * process. loadAd clears earlier state, sends an async GET tagged with the URL, and on success
 * marks the data loaded and parses the "data" object. It then asks Glide for the image as a square
 * bitmap. The getters return null until a response has arrived, and isEnabled also needs the
 * enabled flag to be 1. cancelLoading stops the tagged request and clears the state.
 */
package com.lantavel.clavier_luna.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class FullScreenAdHelper {
    /**
     * A system property can override the endpoint. The URL also serves as the request tag that
     * cancelLoading cancels by.
     */
    private static final String URL = System.getProperty("clavier_luna.ad_url", "https://www.ads-server.example/ads/ad.json");
    /**
     * The client is created on first use and reused for later loads.
     */
    private static AsyncHttpClient client;
    private static boolean sIsLoaded = false;
    private static String sImageUrl;
    private static String sDescription;
    private static String sTitle;
    private static Bitmap sBitmap;
    /**
     * Only the value 1 enables the ad. Any other value, including 0 after a reset, disables it.
     */
    private static int sEnabled = 0;
    private static JSONObject sDataObject;
    private static String sDownload_url;

    public static void loadAd(final Activity activity) {
        if (client == null) {
            client = new AsyncHttpClient();
        }
        resetData();
        // The timeout is in milliseconds, so 30 * 1000 gives 30 seconds.
        client.setTimeout(30 * 1000);
        client.get(URL, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable t) {
                Log.i("DATA2::", "" + response);
                resetData();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // sIsLoaded is set before parsing. If any field is missing, parseData resets
                // everything, and loadPhoto then sees isEnabled as false and returns.
                sIsLoaded = true;
                sDataObject = response;
                Log.i("DATA::", "" + sDataObject);
                parseData();
                loadPhoto(activity);
            }

        }).setTag(URL);
    }

    private static void resetData() {
        sIsLoaded = false;
        sImageUrl = null;
        sEnabled = 0;
        sDataObject = null;
        sDescription = null;
        sTitle = null;
        sBitmap = null;
    }

    public static void cancelLoading() {
        if (client != null) {
            client.cancelRequestsByTAG(URL, true);
        }
        resetData();
    }

    public static boolean isLoaded() {
        return sIsLoaded;
    }

    public static JSONObject getsDataObject() {
        return sDataObject;
    }

    /**
     * A missing key or a value of the wrong type throws JSONException. That clears the parsed
     * fields and sIsLoaded, so every getter that checks sIsLoaded returns null afterwards.
     */
    private static void parseData() {
        if (sDataObject != null) {
            JSONObject data = null;
            try {
                data = sDataObject.getJSONObject("data");
                sEnabled = data.getInt("enabled");
                sImageUrl = data.getString("image_url");
                sTitle = data.getString("title");
                sDescription = data.getString("description");
                sDownload_url = data.getString("download_url");
                Log.i("FullData::", sEnabled + ", " + sImageUrl + ", " + sTitle + ", " + sDescription + ", " + sDownload_url);
            } catch (JSONException e) {
                resetData();
            }
        }
    }

    public static boolean isEnabled() {
        return sIsLoaded && sEnabled == 1;
    }

    public static String getImageUrl() {
        if (!sIsLoaded)
            return null;

        return sImageUrl;
    }

    public static String getTitle() {
        if (!sIsLoaded)
            return null;

        return sTitle;
    }

    public static String getDescription() {
        if (!sIsLoaded)
            return null;

        return sDescription;
    }

    public static String getDownload_url() {
        if (!sIsLoaded)
            return null;

        return sDownload_url;
    }

    public static Bitmap getPhoto() {
        if (!sIsLoaded)
            return null;

        return sBitmap;
    }

    private static void loadPhoto(Activity activity) {
        // The bitmap is requested only for a live activity and an enabled ad. Otherwise the state
        // is cleared, so isLoaded turns false even though the JSON arrived.
        if (activity == null || activity.isFinishing() || !isEnabled()) {
            resetData();
            return;
        }
        // The value from ScreenHelper.getWidth serves as both target width and height; for
        // example, 1080 gives a 1080 by 1080 target.
        int screenWidth = ScreenHelper.getWidth(activity);
        Glide.with(activity)
                .load(sImageUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(screenWidth, screenWidth) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        // The bitmap arrives asynchronously, so getPhoto can return null for a
                        // while after isLoaded has turned true.
                        sBitmap = resource;
                    }
                });
    }
}
