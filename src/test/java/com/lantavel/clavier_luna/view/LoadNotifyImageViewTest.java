/*
 * Checks that LoadNotifyImageView calls its listener once for every image set, whether from a
 * resource or a bitmap. It also checks that under exact 120 by 40 measure specs its measured
 * height follows its width.
 */
package com.lantavel.clavier_luna.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.View.MeasureSpec;

import com.lantavel.clavier_luna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadNotifyImageViewTest {

    @Test
    public void tellsListenerOfEachImageSetAndStaysSquare() {
        LoadNotifyImageView view = new LoadNotifyImageView(RuntimeEnvironment.getApplication());
        // The lambda can only capture an effectively final local, so the count lives in a
        // one-element array.
        int[] loaded = {0};
        view.addOnDrawableSetListener(() -> loaded[0]++);
        view.setImageResource(R.drawable.guide1);
        assertEquals(1, loaded[0]);
        view.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertEquals(2, loaded[0]);

        view.measure(MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));
        // The height spec is exactly 40, yet the measured height is 120, so the view takes its
        // height from its width.
        assertEquals(120, view.getMeasuredHeight());
    }
}
