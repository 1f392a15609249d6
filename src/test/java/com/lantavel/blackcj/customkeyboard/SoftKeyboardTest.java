/*
 * Robolectric tests that drive keyboard subclasses against a real EditText. setUp resets the
 * PrefManager singleton and focuses a fresh field. start creates a service, builds its views and
 * binds it to that field's input connection. press sends key codes one at a time and runs the main
 * looper after each, so committed text reaches the field before the next key or assertion.
 */
package com.lantavel.blackcj.customkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lantavel.clavier_luna.util.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {
    private EditText edit;
    private ViewGroup candidates;

    @Before
    public void setUp() throws Exception {
        // PrefManager keeps the first test's Context; each test has a new application.
        Field instance = PrefManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so there is no target object; getInstance then builds a new
        // instance for this test's application.
        instance.set(null, null);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        edit = new EditText(activity.get());
        activity.get().setContentView(edit);
        activity.windowFocusChanged(true);
        edit.requestFocus();
    }

    private BaseSoftKeyboard start(Class<? extends BaseSoftKeyboard> service) {
        BaseSoftKeyboard ime = Robolectric.buildService(service).create().get();
        ime.onCreateInputView();
        // The candidates view is a HorizontalScrollView whose only child is the LinearLayout that
        // updateCandidates fills; creating it sets mCandidates before any key is sent.
        candidates = (ViewGroup) ((ViewGroup) ime.onCreateCandidatesView()).getChildAt(0);
        EditorInfo ei = new EditorInfo();
        // startInput gives the service the field's InputConnection, which
        // getCurrentInputConnection then returns; the EditorInfo filled by onCreateInputConnection
        // carries the field's imeOptions.
        ime.onCreateInputMethodInterface().startInput(edit.onCreateInputConnection(ei), ei);
        return ime;
    }

    private void press(BaseSoftKeyboard ime, int... codes) {
        for (int code : codes) {
            ime.onKey(code, new int[] {code});
            // Idling the main looper lets posted edits and view updates land before the next key.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void typesInItsStyleDeletesAndEnters() {
        BaseSoftKeyboard ime = start(SoftKeyboard2.class);
        // h and i commit their styled forms, delete removes the styled i, Enter in this multi-line
        // field inserts a newline, and i is typed again after it.
        press(ime, 'h', 'i', Keyboard.KEYCODE_DELETE, '\n', 'i');
        assertEquals("𝐡\n𝐢", edit.getText().toString());

        edit.setText("");
        edit.setSingleLine();
        // A single line with GO makes Enter run the editor action instead of inserting a newline,
        // and the listener records the action id.
        edit.setImeOptions(EditorInfo.IME_ACTION_GO);
        int[] action = {0};
        edit.setOnEditorActionListener((v, id, event) -> {
            action[0] = id;
            return true;
        });
        // The new service binds to the field again, so its EditorInfo carries the GO option set
        // above.
        ime = start(SoftKeyboard.class);
        press(ime, 'h', 'i', '\n');
        assertEquals("ⓗⓘ", edit.getText().toString());
        // The recorded id shows that sendDefaultEditorAction ran, and the text has no newline.
        assertEquals(EditorInfo.IME_ACTION_GO, action[0]);
    }

    @Test
    public void offersFinishedWordsAndPicksThem() {
        BaseSoftKeyboard ime = start(SoftKeyboard3.class);
        // hello plus a space stores hello; then h, e, z leaves mWord "hez", which no stored word
        // starts with, so the strip is empty.
        press(ime, 'h', 'e', 'l', 'l', 'o', ' ', 'h', 'e', 'z');
        assertEquals(0, candidates.getChildCount());
        // Deleting z leaves "he", so hello is offered.
        press(ime, Keyboard.KEYCODE_DELETE);
        TextView hello = (TextView) candidates.getChildAt(0);
        assertEquals("hello", hello.getText().toString());
        hello.performClick();
        // pick removed the styled "he" and committed the styled hello plus a space after the first
        // styled hello and its space.
        assertEquals("𝕙𝕖𝕝𝕝𝕠 𝕙𝕖𝕝𝕝𝕠 ", edit.getText().toString());
        // pick stores hello again, yet it stays a single entry.
        assertEquals(List.of("hello"), PrefManager.getInstance(ime).getAllSuggestions());
    }

    @Test
    public void keepsWordsNewestFirstOnce() {
        PrefManager prefs = PrefManager.getInstance(edit.getContext());
        for (String word : new String[] {"Hello", " ", "help", "world", "Hello"}) {
            prefs.addSuggest(word);
        }
        // The blank entry is dropped, and re-adding Hello moves it to the front instead of
        // duplicating it.
        assertEquals(List.of("Hello", "world", "help"), prefs.getAllSuggestions());
        // Prefix matching ignores case on both sides: "hE" matches Hello and help.
        assertEquals(List.of("Hello", "help"), prefs.getSuggestions("hE"));
        prefs.removeSuggest("Hello");
        assertEquals(List.of("help"), prefs.getSuggestions("he"));
        assertTrue(prefs.clearSuggestions());
        assertEquals(List.of(), prefs.getAllSuggestions());
    }
}
