/*
 * Exercises FullScreenAdHelper's static ad state against a local HTTP server, then FullAdActivity,
 * which reads that state. Each AdServer is closed at the end of its try block, and tearDown
 * cancels loading so ad state does not carry into another test. load starts a request and runs the
 * main looper until isLoaded holds or the default wait ends.
 */
package com.lantavel.clavier_luna.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.clavier_luna.AdServer;
import com.lantavel.clavier_luna.R;
import com.lantavel.clavier_luna.helper.FullScreenAdHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The full-screen ad: FullScreenAdHelper against the stand-in ad server, and FullAdActivity. */
@RunWith(RobolectricTestRunner.class)
public class FullAdActivityTest {

    @After
    public void tearDown() {
        // cancelLoading resets the helper's static fields, which otherwise outlive the test.
        FullScreenAdHelper.cancelLoading();
    }

    private static boolean load(Activity activity) throws InterruptedException {
        FullScreenAdHelper.loadAd(activity);
        // The default wait is 10000 ms, polled every 20 ms.
        return AdServer.await(FullScreenAdHelper::isLoaded);
    }

    @Test
    public void loadsTheServedAdAndItsPhoto() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try (AdServer server = new AdServer()) {
            assertTrue(load(activity));
            assertTrue(FullScreenAdHelper.isEnabled());
            assertEquals("Stand-in ad", FullScreenAdHelper.getTitle());
            assertEquals("market://details?id=com.example.advertised", FullScreenAdHelper.getDownload_url());
            // The photo is awaited on its own after isLoaded holds.
            assertTrue(AdServer.await(() -> FullScreenAdHelper.getPhoto() != null));

            // Clearing the loaded fields lets each case in the loop below start from nothing.
            FullScreenAdHelper.cancelLoading();
            assertFalse(FullScreenAdHelper.isEnabled());
            assertNull(FullScreenAdHelper.getTitle());

            // A failed request, a JSON without the ad's fields and a disabled ad leave nothing.
            String disabled = new String(server.json, StandardCharsets.UTF_8).replace("\"enabled\": 1", "\"enabled\": 0");
            String[] bodies = {"not found", "{\"data\": {}}", disabled};
            for (String body : bodies) {
                // Only the not-found body gets a 404; the other two are answered with 200.
                server.status = body.startsWith("not") ? 404 : 200;
                server.json = body.getBytes(StandardCharsets.UTF_8);
                // served counts handled requests; waiting for it to grow shows the request was
                // answered before the negative checks run.
                int served = server.served;
                FullScreenAdHelper.loadAd(activity);
                assertTrue(AdServer.await(() -> server.served > served));
                // A short 500 ms wait in which isLoaded must stay false; the body names the
                // failing case in the assertion message.
                assertFalse(body, AdServer.await(FullScreenAdHelper::isLoaded, 500));
                assertFalse(FullScreenAdHelper.isEnabled());
                assertNull(FullScreenAdHelper.getImageUrl());
                assertNull(FullScreenAdHelper.getPhoto());
            }
        }
    }

    @Test
    public void showsTheAdAndItsActions() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        try (AdServer server = new AdServer()) {
            assertTrue(load(host));
            assertTrue(AdServer.await(() -> FullScreenAdHelper.getPhoto() != null));
        }
        FullAdActivity activity = Robolectric.buildActivity(FullAdActivity.class).setup().get();
        assertEquals("Stand-in ad", ((TextView) activity.findViewById(R.id.ad_title)).getText().toString());
        assertEquals(FullScreenAdHelper.getDescription(),
                ((TextView) activity.findViewById(R.id.ad_description)).getText().toString());
        // A non-null drawable shows the loaded photo was set into the image view.
        assertNotNull(((ImageView) activity.findViewById(R.id.ad_photo)).getDrawable());

        activity.findViewById(R.id.ad_download).performClick();
        // getNextStartedActivity pops started intents in order, so each click is checked against
        // its own intent.
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("market://details?id=com.example.advertised", download.getDataString());
        activity.findViewById(R.id.ad_email_us).performClick();
        assertEquals("mailto:contact@mail.example", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
        // A second instance is needed because the first is already finishing; ad_close must finish
        // it just as close did.
        FullAdActivity again = Robolectric.buildActivity(FullAdActivity.class).setup().get();
        again.findViewById(R.id.ad_close).performClick();
        assertTrue(again.isFinishing());
    }
}
