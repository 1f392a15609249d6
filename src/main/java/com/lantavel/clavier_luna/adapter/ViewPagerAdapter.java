/*
 * Builds guide pages on demand for a ViewPager. instantiateItem inflates guide_page, fills its
 * image and two texts from the GuideItem at that position, adds it to the container and returns
 * the page view itself as the key. destroyItem removes that same view, and because the key is the
 * view, isViewFromObject is a plain identity check. getIconResId gives the page indicator one icon
 * per item.
 */
package com.lantavel.clavier_luna.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.clavier_luna.R;
import com.lantavel.clavier_luna.model.GuideItem;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

/**
 * One guide page per item (its image, numbered title and description); the indicator shows each
 * item's index icon.
 */
public class ViewPagerAdapter extends PagerAdapter implements IconPagerAdapter {

    private Context mContext;
    private List<GuideItem> mItems;

    public ViewPagerAdapter(Context context, List<GuideItem> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public int getIconResId(int index) {
        return mItems.get(index).getIndexIcon();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated unattached so the page itself, not the container, is returned, and it is added
        // exactly once below.
        View page = LayoutInflater.from(mContext).inflate(R.layout.guide_page, container, false);
        GuideItem item = mItems.get(position);
        ((ImageView) page.findViewById(R.id.guide_icon)).setImageResource(item.getGuideIcon());
        ((TextView) page.findViewById(R.id.num_title)).setText(item.getNumTitle());
        ((TextView) page.findViewById(R.id.description)).setText(item.getDescription());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
