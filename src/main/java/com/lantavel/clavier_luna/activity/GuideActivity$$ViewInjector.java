/*
 * Binds GuideActivity's pager and icon indicator by id through ButterKnife's finder, failing on a
 * missing view, and reset nulls both fields again.
 */
package com.lantavel.clavier_luna.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lantavel.clavier_luna.R;
import com.viewpagerindicator.IconPageIndicator;

public class GuideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GuideActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (IconPageIndicator) view;
  }

  /**
   * Clears both references so the views are not held after unbinding.
   */
  public static void reset(GuideActivity target) {
    target.mPager = null;
    target.mIndicator = null;
  }
}
