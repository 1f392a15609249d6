/*
 * Starts GuideActivity and walks its four-page ViewPager. For each page it checks the image, title
 * and description against a table, and checks that the matching indicator icon shows the right
 * image, is selected and has the indicator_gap left margin. Finally, Back must finish with the
 * slide-to-right transition.
 */
package com.lantavel.clavier_luna.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.clavier_luna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    private static int resId(View view) {
        // getCreatedFromResId gives the drawable's source resource, so images are compared by
        // resource id.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsFourPagesInOrderWithIconIndicatorAndSlidesOutOnBack() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // The indicator's first child holds one icon view per page.
        ViewGroup icons = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
        // Columns are page image, indicator icon, title string and description string; column 1 is
        // checked on the indicator, not the page.
        int[][] pages = {
                {R.drawable.guide1, R.drawable.num1, R.string.firstly, R.string.guide1},
                {R.drawable.guide2, R.drawable.num2, R.string.secondly, R.string.guide2},
                {R.drawable.guide3, R.drawable.num3, R.string.third, R.string.guide3},
                {R.drawable.guide4, R.drawable.num4, R.string.lastly, R.string.guide4}};
        int gap = activity.getResources().getDimensionPixelSize(R.dimen.indicator_gap);
        assertEquals(4, icons.getChildCount());
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i, false);
            // Idling lets the pager lay out the newly current page.
            shadowOf(getMainLooper()).idle();
            View page = pager.getChildAt(0);
            // Child order need not match page order, so the current page is the child whose left
            // edge equals the pager's scroll offset; the loop relies on such a child existing.
            for (int c = 1; page.getLeft() != pager.getScrollX(); c++) {
                page = pager.getChildAt(c);
            }
            assertEquals(pages[i][0], resId(page.findViewById(R.id.guide_icon)));
            TextView title = (TextView) page.findViewById(R.id.num_title);
            // assertEquals uses String.equals, so the title must be a plain String equal to the
            // resource text.
            assertEquals(activity.getString(pages[i][2]), title.getText());
            TextView description = (TextView) page.findViewById(R.id.description);
            assertEquals(activity.getString(pages[i][3]), description.getText());
            View icon = icons.getChildAt(i);
            assertEquals(pages[i][1], resId(icon));
            assertTrue(icon.isSelected());
            assertEquals(gap, ((ViewGroup.MarginLayoutParams) icon.getLayoutParams()).leftMargin);
        }

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // These ids record the transition passed to overridePendingTransition when Back finished
        // the activity.
        assertEquals(R.anim.slide_to_right_enter,
                shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_to_right_exit,
                shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
