/*
 * Subclasses choose a style by number. onCreate loads that style's character map once, and every
 * typed character is committed through style() while its plain form is kept in mWord. onKey sorts
 * keys into delete, space, Enter and other characters, then updateCandidates rebuilds the
 * suggestion strip from mWord after each key. Tapping a suggestion runs pick, which swaps the
 * styled partial word for the styled suggestion. onCreateCandidatesView must run before
 * onStartInputView, onKey or pick, because each of them ends in updateCandidates.
 */
package com.lantavel.blackcj.customkeyboard;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantavel.clavier_luna.R;
import com.lantavel.clavier_luna.util.PrefManager;

import org.json.JSONObject;

import java.io.InputStream;

/**
 * Soft keyboard writing each letter in the English style at getStyleIndex() - 1 of
 * assets/data.json, and offering the words finished before (PrefManager) for the word being typed.
 */
public abstract class BaseSoftKeyboard extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener {
    /**
     * Maps a one-character string to its styled text for the chosen style; it is set once in
     * onCreate and read only by style().
     */
    private JSONObject mStyle;
    /** The plain letters typed of the current word; each was written as one styled character. */
    private final StringBuilder mWord = new StringBuilder();
    /**
     * The row of suggestion views; only onCreateCandidatesView sets it, and updateCandidates
     * dereferences it.
     */
    private LinearLayout mCandidates;

    /**
     * One-based: onCreate reads entry getStyleIndex() - 1, so 1 picks the first style in the
     * array.
     */
    public abstract int getStyleIndex();

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            InputStream is = getAssets().open("data.json");
            // The buffer is sized from available() and filled by a single read; num_bytes limits
            // the decoded text to what that read returned.
            byte[] buffer = new byte[is.available()];
            int num_bytes = is.read(buffer);
            is.close();
            // A missing key, a short array or an out-of-range style index throws inside the try
            // and ends up as the RuntimeException below.
            mStyle = new JSONObject(new String(buffer, 0, num_bytes, "UTF-8"))
                    .getJSONArray("zakhraf").getJSONArray(1).getJSONObject(getStyleIndex() - 1);
        } catch (Exception e) {
            // Creation fails outright rather than leaving mStyle null, which style() would
            // dereference on the first key.
            throw new RuntimeException(e);
        }
    }

    @Override
    public View onCreateInputView() {
        KeyboardView view = new KeyboardView(this, null);
        view.setKeyboard(new Keyboard(this, R.xml.qwerty));
        view.setOnKeyboardActionListener(this);
        return view;
    }

    @Override
    public View onCreateCandidatesView() {
        HorizontalScrollView view = new HorizontalScrollView(this);
        view.setBackgroundResource(R.color.candidate_background);
        mCandidates = new LinearLayout(this);
        view.addView(mCandidates);
        return view;
    }

    /**
     * Keeps the candidates strip always shown; empty, it takes no room.
     * setCandidatesViewShown(true) would show the window when called before it is shown, and
     * leaves the strip's parent invisible when called while the window is first shown.
     */
    @Override
    public int getCandidatesHiddenVisibility() {
        return View.VISIBLE;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        // A new field starts with no pending word, so the strip is emptied too.
        mWord.setLength(0);
        updateCandidates();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
            // Clamped at zero: deleting into text typed before this word keeps mWord empty instead
            // of making the length negative.
            mWord.setLength(Math.max(0, mWord.length() - 1));
        } else if (primaryCode == ' ') {
            // The word is stored before the space is committed; an empty word is passed on as
            // well, and whether it is kept is up to PrefManager.
            finishWord();
            getCurrentInputConnection().commitText(" ", 1);
        } else if (primaryCode == '\n') {
            finishWord();
            // sendDefaultEditorAction would run UNSPECIFIED as an action; it declines NONE and
            // IME_FLAG_NO_ENTER_ACTION.
            int action = getCurrentInputEditorInfo().imeOptions & EditorInfo.IME_MASK_ACTION;
            // Masking drops the flag bits, so GO with flags leaves IME_ACTION_GO; the ||
            // short-circuits, so UNSPECIFIED never reaches sendDefaultEditorAction and goes
            // straight to an Enter key.
            if (action == EditorInfo.IME_ACTION_UNSPECIFIED || !sendDefaultEditorAction(true)) {
                sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
            }
        } else {
            // Every other code is taken as one character: its plain form goes to mWord and its
            // styled form to the field.
            mWord.append((char) primaryCode);
            getCurrentInputConnection().commitText(style(String.valueOf((char) primaryCode)), 1);
        }
        // Runs after every key so the strip always matches mWord.
        updateCandidates();
    }

    /**
     * Assumes the text just before the cursor is exactly the styled mWord. Because style works
     * character by character, its length equals what was committed; for example, mWord "he" with
     * each letter styled as two chars deletes 4.
     */
    private void pick(String word) {
        getCurrentInputConnection().deleteSurroundingText(style(mWord.toString()).length(), 0);
        // The field gets the styled word followed by a space, while the plain word is what gets
        // stored below.
        getCurrentInputConnection().commitText(style(word) + " ", 1);
        mWord.setLength(0);
        PrefManager.getInstance(this).addSuggest(word);
        // mWord is empty now, so this only clears the strip.
        updateCandidates();
    }

    private void finishWord() {
        PrefManager.getInstance(this).addSuggest(mWord.toString());
        mWord.setLength(0);
    }

    private void updateCandidates() {
        mCandidates.removeAllViews();
        if (mWord.length() > 0) {
            // Only a non-empty word gets suggestions; each row passes its plain word to pick when
            // clicked.
            for (final String word : PrefManager.getInstance(this).getSuggestions(mWord.toString())) {
                TextView view = new TextView(this);
                view.setText(word);
                view.setTextSize(20);
                view.setTextColor(getResources().getColor(R.color.candidate_text));
                view.setPadding(24, 16, 24, 16);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(word);
                    }
                });
                mCandidates.addView(view);
            }
        }
    }

    /** Each character through the style: its own key, then its lower case, else itself. */
    private String style(String text) {
        StringBuilder styled = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            String c = text.substring(i, i + 1);
            // Lookup order is the exact key, then the lower-case key, then the character
            // unchanged; for example, "H" with only "h" in the style gets h's styled form, and "7"
            // with neither stays "7".
            styled.append(mStyle.optString(c, mStyle.optString(c.toLowerCase(), c)));
        }
        return styled.toString();
    }

    /**
     * This and the callbacks below are required by the listener interface and do nothing, so keys
     * arrive only through onKey.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
