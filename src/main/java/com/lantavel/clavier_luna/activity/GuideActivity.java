/*
 * Shows a four-page setup guide in a ViewPager with an icon indicator. Each page is a GuideItem
 * built from an image, a number icon, a heading string and a text string, and the adapter renders
 * them in list order. After the indicator is attached, every icon gets equal left and right
 * margins, and going back plays a slide-to-right transition.
 */
package com.lantavel.clavier_luna.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lantavel.clavier_luna.R;
import com.lantavel.clavier_luna.adapter.ViewPagerAdapter;
import com.lantavel.clavier_luna.model.GuideItem;
import com.viewpagerindicator.IconPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {

    @InjectView(R.id.indicator)
    IconPageIndicator mIndicator;
    @InjectView(R.id.pager)
    ViewPager mPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.inject(this);

        List<GuideItem> guideItems = new ArrayList<>();

        GuideItem firstItem = new GuideItem(R.drawable.guide1, R.drawable.num1, R.string.firstly, R
                .string.guide1);
        GuideItem secondItem = new GuideItem(R.drawable.guide2, R.drawable.num2, R.string.secondly,
                R.string.guide2);
        GuideItem thirdItem = new GuideItem(R.drawable.guide3, R.drawable.num3, R.string.third, R
                .string.guide3);
        GuideItem lastItem = new GuideItem(R.drawable.guide4, R.drawable.num4, R.string.lastly, R
                .string.guide4);

        guideItems.add(firstItem);
        guideItems.add(secondItem);
        guideItems.add(thirdItem);
        guideItems.add(lastItem);

        ViewPagerAdapter adapter = new ViewPagerAdapter(this, guideItems);
        mPager.setAdapter(adapter);

        // The indicator builds its icons from the pager's adapter, so the adapter has to be set
        // first and the spacing loop has to run after this call, once the icons exist.
        mIndicator.setViewPager(mPager);

        // Set space between indicator elements
        LinearLayout iconsLayout = (LinearLayout) mIndicator.getChildAt(0);
        for (int idx = 0; idx < iconsLayout.getChildCount(); idx++) {
            View view = iconsLayout.getChildAt(idx);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Both sides get the same gap, so neighbouring icons end up two gaps apart; for
            // example a 4px dimension gives 8px between icons.
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.indicator_gap);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.indicator_gap);
            view.setLayoutParams(params);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so that this transition replaces the default animation of the
        // finishing activity.
        overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_exit);
    }
}
