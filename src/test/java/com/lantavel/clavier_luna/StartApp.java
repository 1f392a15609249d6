/*
 * Resolves the launcher activity by querying the package manager for ACTION_MAIN with
 * CATEGORY_LAUNCHER within this package, runs it through setup and renders its decor view. It then
 * creates the first keyboard service, measures and lays out its input view at the screen width,
 * and renders that too. write draws a view into a bitmap of its current size, so each view must
 * already be laid out, and it returns where the PNG went.
 */
package com.lantavel.clavier_luna;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lantavel.blackcj.customkeyboard.SoftKeyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of starting the app, run by `mvn -B test -Dtest=StartApp` (not a test): starts
 * the launcher activity the manifest names and the first soft keyboard, and writes both screens to
 * PNG files under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // get(0) takes the first match, and throws when the manifest declares no launcher
        // activity.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(context, info.activityInfo.name);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the decor view is attached
        // and laid out before drawing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Screen: " + write(activity.getWindow().getDecorView(), "screen.png"));

        SoftKeyboard keyboard = Robolectric.buildService(SoftKeyboard.class).create().get();
        View inputView = keyboard.onCreateInputView();
        // At xhdpi, 2 px per dp, the 360dp screen is 720 pixels wide.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // EXACTLY at the screen width with an UNSPECIFIED height lets the keyboard pick its own
        // height from its rows.
        inputView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // layout sets the size that write reads through getWidth and getHeight; an unlaid view is
        // 0×0, which createBitmap rejects.
        inputView.layout(0, 0, inputView.getMeasuredWidth(), inputView.getMeasuredHeight());
        System.out.println("Keyboard: " + write(inputView, "keyboard.png"));
    }

    private static String write(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, where mvn runs, and the target directory
        // must already exist for the stream to open.
        File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
