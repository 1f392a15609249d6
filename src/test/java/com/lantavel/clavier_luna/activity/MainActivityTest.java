/*
 * Robolectric tests that drive MainActivity only through its views and check what it shows, copies
 * and starts. setUp builds a new activity for each test. The helpers type into the input, open a
 * button's popup list and pick an item, read the result text, and take the next started intent.
 * The tests cover stacking decoration styles and clearing, share and copy with and without a
 * result, opening two other screens, and the drawer: an item's action starts only once the drawer
 * has shut, and Back closes the drawer before it finishes the activity.
 */
package com.lantavel.clavier_luna.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lantavel.clavier_luna.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity mActivity;

    @Before
    public void setUp() {
        // setup() runs the create, start and resume steps, so the views are laid out and can be
        // clicked.
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Only sets the input text; the result changes only when a style is picked afterwards.
     */
    private void type(String text) {
        ((EditText) mActivity.findViewById(R.id.ed_input)).setText(text);
    }

    /**
     * Opens the popup of the given button and clicks its item at the position.
     */
    private void pick(int button, int position) {
        click(button);
        // Runs the work the click posted to the main looper, so the popup is showing before the
        // latest popup window is looked up.
        shadowOf(getMainLooper()).idle();
        ((ListView) shadowOf(mActivity.getApplication()).getLatestPopupWindow()
                .getContentView()).performItemClick(null, position, position);
    }

    private String result() {
        return ((TextView) mActivity.findViewById(R.id.result_text)).getText().toString();
    }

    private void click(int id) {
        mActivity.findViewById(id).performClick();
    }

    /**
     * Robolectric hands out each started intent once, in order, and returns null when none is
     * left, so every call consumes one.
     */
    private Intent nextStarted() {
        return shadowOf(mActivity).getNextStartedActivity();
    }

    @Test
    public void decoratesWithChosenStylesAndClears() {
        View clear = mActivity.findViewById(R.id.clear);
        // The clear button stays hidden until there is a result.
        assertEquals(View.INVISIBLE, clear.getVisibility());
        type("Ab ب");
        pick(R.id.btn_en_zakhraf, 1);
        // Worked example: "Ab ب" with English style 1 gives lowercase double-struck letters for
        // both Latin letters and a tatweel after the Arabic letter.
        assertEquals("𝕒𝕓 بـ", result());
        assertEquals(View.VISIBLE, clear.getVisibility());
        pick(R.id.btn_ar_zakhraf, 2);
        // The Arabic pick keeps the English decoration and adds a fatha after the tatweel.
        assertEquals("𝕒𝕓 بـَ", result());
        type("bب");
        pick(R.id.btn_ar_zakhraf, 1);
        // Worked example: new text "bب" with Arabic style 1 gives a bold b, the form English style
        // 0 gives below, so the earlier double-struck choice does not carry over to new text.
        assertEquals("𝐛بُ", result());
        type("");
        pick(R.id.btn_en_zakhraf, 3);
        // Picking a style while the input is empty leaves the previous result in place.
        assertEquals("𝐛بُ", result());
        click(R.id.clear);
        assertEquals("", result());
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }

    @Test
    public void sharesAndCopiesResultOrSaysThereIsNone() {
        ClipboardManager clipboard = mActivity.getSystemService(ClipboardManager.class);
        click(R.id.btn_share);
        click(R.id.btn_copy);
        // With no result, share and copy each show the no_content toast, two in all.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(mActivity.getString(R.string.no_content), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(clipboard.hasPrimaryClip());
        type("ab");
        pick(R.id.btn_en_zakhraf, 0);
        click(R.id.btn_share);
        click(R.id.btn_copy);
        // Share starts a chooser that wraps the SEND intent under EXTRA_INTENT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("𝐚𝐛", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("𝐚𝐛", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void opensKeyboardsAndNameScreens() {
        click(R.id.btn_keyboard);
        // The two lookups match the two clicks because each nextStarted call takes the next intent
        // in order.
        assertEquals(Keyboards.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.btn_name_zakhraf);
        assertEquals(NameZakhrafa.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Opens or closes the drawer and lets it slide to its end.
     */
    private void slide(DrawerLayout drawer, boolean open) {
        // Closing is never requested here; the caller's item click or Back must start it, and the
        // loop only lets it finish.
        if (open) {
            drawer.openDrawer(GravityCompat.START);
        }
        // 60 steps of 16 ms, about one second, advance the drawer's scroller and the main looper
        // until the slide ends.
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void drawerItemRunsOnceShutAndBackClosesDrawerFirst() {
        DrawerLayout drawer = (DrawerLayout) mActivity.findViewById(R.id.drawer_layout);
        ListView list = (ListView) mActivity.findViewById(R.id.drawer_list);
        // The data URI expected for each drawer item, by position; null means item 0 starts
        // nothing.
        String[] urls = {null, "market://details?id=com.lantavel.clavier_luna",
                "market://search?q=pub:SampleStudio"};
        for (int position = 0; position < urls.length; position++) {
            slide(drawer, true);
            list.performItemClick(list.getChildAt(position), position, position);
            // Nothing starts while the drawer is still open.
            assertNull(nextStarted());
            slide(drawer, false);
            // The item click alone shut the drawer, because the slide above requests nothing.
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            Intent intent = nextStarted();
            assertEquals(urls[position], intent == null ? null : intent.getDataString());
        }
        slide(drawer, true);
        // With the drawer open, Back only closes the drawer and the activity keeps running.
        mActivity.onBackPressed();
        slide(drawer, false);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(mActivity.isFinishing());
        mActivity.onBackPressed();
        // With the drawer shut, a second Back finishes the activity.
        assertTrue(mActivity.isFinishing());
    }
}
