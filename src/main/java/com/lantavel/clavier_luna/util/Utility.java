/*
 * Stateless static helpers: each method builds a system-service call or an Intent and hands it to
 * the given Context at once, keeping nothing between calls. openGooglePlay goes through openUrl,
 * so both end in the same ACTION_VIEW start.
 */
package com.lantavel.clavier_luna.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small actions shared by the screens: the soft keyboard, the clipboard and the intents that open
 * other apps.
 */
public class Utility {
    private Utility() {
    }

    /**
     * Hides the soft keyboard of the view that has the focus, if any.
     */
    public static void hideSoftKey(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The focused view's window token names the window whose keyboard is hidden; flags 0
            // hides it whether it was shown explicitly or implicitly.
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is the text itself.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    public static void shareContent(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser, titled with the subject, makes the user pick an app each time, even when a
        // default is set.
        context.startActivity(Intent.createChooser(intent, subject));
    }

    public static void openUrl(Context context, String url) {
        // If no installed app handles the URL's scheme, startActivity throws
        // ActivityNotFoundException to the caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the store page of the given package.
     */
    public static void openGooglePlay(Context context, String packageName) {
        // The market scheme opens the package's store listing; it takes the same path, and the
        // same failure, as openUrl.
        openUrl(context, "market://details?id=" + packageName);
    }

    public static void sendEmail(Context context, String address, String subject, String body) {
        // ACTION_SENDTO with a mailto: URI limits the choice to mail apps, and the address becomes
        // the recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }
}
