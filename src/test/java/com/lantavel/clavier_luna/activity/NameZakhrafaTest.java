/*
 * Robolectric test of NameZakhrafa. The row container starts with 19 rows, and clicking add writes
 * the typed name into every row's styled text. Clicking add with an empty name leaves the rows
 * unchanged. Tapping a row copies its text to the clipboard, and the home menu item finishes the
 * activity.
 */
package com.lantavel.clavier_luna.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lantavel.clavier_luna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NameZakhrafaTest {

    private static String text(ViewGroup rows, int index) {
        // Each row must hold a TextView with id styled_text, or the cast and lookup fail.
        return ((TextView) rows.getChildAt(index).findViewById(R.id.styled_text)).getText().toString();
    }

    @Test
    public void decoratesNameInEveryRowAndCopiesTappedRow() {
        NameZakhrafa activity = Robolectric.buildActivity(NameZakhrafa.class).setup().get();
        EditText name = (EditText) activity.findViewById(R.id.ed_name);
        View add = activity.findViewById(R.id.add_zakhrafa);
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.zakharef_container);
        assertEquals(19, rows.getChildCount());

        name.setText("Luna");
        add.performClick();
        // Worked example: "Luna" in row 0 is wrapped as "•°o.O" + name + "O.o°•", and in row 15 as
        // "««" + name + "»»".
        assertEquals("•°o.OLunaO.o°•", text(rows, 0));
        assertEquals("««Luna»»", text(rows, 15));
        name.setText("");
        // An empty name does not clear the rows filled by the last click.
        add.performClick();
        assertEquals("««Luna»»", text(rows, 15));

        rows.getChildAt(15).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("««Luna»»", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The home menu item, the toolbar's up arrow, finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
