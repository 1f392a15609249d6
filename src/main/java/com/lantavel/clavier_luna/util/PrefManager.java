/*
 * Keeps a most-recent-first list of suggestion strings as one Gson JSON array under a single key
 * in a private preferences file. Every read parses the whole stored array again and every write
 * replaces it, so addSuggest runs removeSuggest, then getAllSuggestions, then saveSuggestions. One
 * shared instance, built on the first getInstance call, holds the preferences object and a single
 * editor reused for all writes.
 */
package com.lantavel.clavier_luna.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PrefManager {
    private static PrefManager instance;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private String SUGGEST_KEY = "suggestion";

    private PrefManager(Context context) {
        preferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static PrefManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefManager(context);
        }

        return instance;
    }

    public void saveSuggestions(List<String> lstWords) {

        Gson gson = new Gson();
        String json = gson.toJson(lstWords);
        editor.putString(SUGGEST_KEY, json);
        // commit writes synchronously; its success flag is dropped here.
        editor.commit(); // commit changes
    }

    public List<String> getAllSuggestions() {
        List<String> words = new ArrayList<>();
        Gson gson = new Gson();
        if (preferences.contains(SUGGEST_KEY)) {
            String json = preferences.getString(SUGGEST_KEY, null);

            String[] listWord = gson.fromJson(json, String[].class);

            // Copying into an ArrayList gives a resizable list, which addSuggest needs in order to
            // insert at index 0.
            words.addAll(Arrays.asList(listWord));
        }

        return words;
    }

    public List<String> getSuggestions(String data) {
        List<String> words = new ArrayList<>();
        Gson gson = new Gson();

        if (preferences.contains(SUGGEST_KEY)) {
            String json = preferences.getString(SUGGEST_KEY, null);
            String[] listWord = gson.fromJson(json, String[].class);

            for (String word : listWord) {
                // Case-insensitive prefix match that skips empty entries: with data "ca", stored
                // ["Cat", "", "map"] yields ["Cat"].
                if (!TextUtils.isEmpty(word) && word.toLowerCase().startsWith(data.toLowerCase())) {
                    words.add(word);
                }
            }
        }
        return words;
    }

    public boolean clearSuggestions() {
        boolean result = true;
        if (preferences.contains(SUGGEST_KEY)) {
            editor.remove(SUGGEST_KEY);
            // Returns false only if the commit fails; having nothing stored counts as success.
            result = editor.commit();
        }
        return result;
    }

    public void addSuggest(String suggestion) {
        if (suggestion != null && !TextUtils.isEmpty(suggestion.trim())) {
            // Removing any exact match first keeps each word once: with [b, a] stored, adding " a
            // " gives [a, b].
            removeSuggest(suggestion.trim());

            List<String> suggestions = getAllSuggestions();
            suggestions.add(0, suggestion.trim());

            saveSuggestions(suggestions);
        }
    }

    private boolean isExist(String word) {
        List<String> words = getAllSuggestions();
        for (String _word : words) {
            if (word.equals(_word)) {
                return true;
            }
        }

        return false;
    }

    public void removeSuggest(String suggestion) {
        if (suggestion != null) {
            List<String> suggestions = getAllSuggestions();
            // Iterator removal deletes every equal entry during traversal without a concurrent
            // modification error.
            for (Iterator<String> iter = suggestions.iterator(); iter.hasNext(); ) {
                String _word = iter.next();

                if (suggestion.equals(_word)) {
                    iter.remove();
                }
            }

            // Writes even when nothing matched, so the key then holds an empty array.
            saveSuggestions(suggestions);
        }
    }
}
