/*
 * Tests the Keyboards activity under Robolectric, with the input method picker replaced by
 * PickerShadow, which only sets a static flag. start launches the activity and drains the main
 * looper; next drains it again before popping the next started intent, so posted starts are seen.
 * The ad tests share FullScreenAdHelper's static state, which tearDown clears. The Back test runs
 * once without a server and once with an AdServer so that the ad becomes enabled.
 */
package com.lantavel.clavier_luna.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.lantavel.clavier_luna.AdServer;
import com.lantavel.clavier_luna.R;
import com.lantavel.clavier_luna.helper.FullScreenAdHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KeyboardsTest.PickerShadow.class)
public class KeyboardsTest {

    /** Records the input method picker, which Robolectric does not show. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static because Robolectric creates the shadow instance itself; the test resets it before
         * use.
         */
        static boolean sPickerShown;

        @Implementation
        protected void showInputMethodPicker() {
            sPickerShown = true;
        }
    }

    @After
    public void tearDown() {
        FullScreenAdHelper.cancelLoading();
    }

    private static Keyboards start() {
        Keyboards activity = Robolectric.buildActivity(Keyboards.class).setup().get();
        // The extra idle lets work posted during setup finish before the test clicks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent next(Keyboards activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pickerBannerAndInterstitialBeforeTheGuide() {
        PickerShadow.sPickerShown = false;
        Keyboards activity = start();
        activity.findViewById(R.id.use_first_keyboard).performClick();
        assertTrue(PickerShadow.sPickerShown);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        // The first click shows the interstitial; closing it opens the guide.
        activity.findViewById(R.id.keyboard_activate_guide_btn).performClick();
        // next drains the looper first, so the guide started once the interstitial closes is seen.
        Intent guide = next(activity);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // A later click opens the guide at once.
        activity.findViewById(R.id.keyboard_activate_guide_btn).performClick();
        assertEquals(GuideActivity.class.getName(), next(activity).getComponent().getClassName());
        // Nothing else was started, so each click opened the guide once.
        assertNull(next(activity));
    }

    private static Intent clickDrawerItem(Keyboards activity, int position) {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // false opens the drawer without animation, so its list can be clicked at once.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.drawer_list);
        // The id passed equals the position, matching the adapter's getItemId.
        list.performItemClick(list.getChildAt(position), position, position);
        // The close is animated; computeScroll plus 16 ms looper steps advance it for up to 100
        // frames, about 1.6 seconds.
        for (int i = 0; i < 100 && drawer.isDrawerVisible(GravityCompat.START); i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return next(activity);
    }

    @Test
    public void drawerItemsDoWhatTheirTitlesSay() {
        Keyboards activity = start();
        // The interstitial is shown once first; its close opens the guide.
        assertEquals(GuideActivity.class.getName(),
                clickDrawerItem(activity, 0).getComponent().getClassName());
        // Item 1 opens this app's own store page, and item 2 opens a publisher search.
        assertEquals("market://details?id=com.lantavel.clavier_luna",
                clickDrawerItem(activity, 1).getDataString());
        assertEquals("market://search?q=pub:SampleDev", clickDrawerItem(activity, 2).getDataString());
    }

    @Test
    public void backOpensTheFullScreenAdOnlyWhenEnabled() throws Exception {
        Keyboards withoutAd = start();
        // With no server the ad never loads, so Back only finishes the activity and starts
        // nothing.
        withoutAd.onBackPressed();
        assertTrue(withoutAd.isFinishing());
        assertNull(next(withoutAd));

        try (AdServer server = new AdServer()) {
            Keyboards activity = start();
            // start alone triggers the ad request; isEnabled turns true once the server's reply is
            // handled.
            assertTrue(AdServer.await(FullScreenAdHelper::isEnabled));
            DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
            drawer.openDrawer(GravityCompat.START, false);
            // An open drawer takes Back first, so the activity stays.
            activity.onBackPressed();
            assertFalse(activity.isFinishing());

            drawer.closeDrawer(GravityCompat.START, false);
            // With the drawer closed and the ad enabled, Back opens FullAdActivity and finishes
            // this activity.
            activity.onBackPressed();
            assertEquals(FullAdActivity.class.getName(), next(activity).getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
