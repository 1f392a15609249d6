/*
 * Binds the seven views of the keyboards screen into Keyboards fields: the toolbar, keyboard
 * picker button, drawer, drawer list, activation guide row and its button, and the native ad view.
 * reset clears all of them again.
 */
package com.lantavel.clavier_luna.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.NativeExpressAdView;
import com.lantavel.clavier_luna.R;

public class Keyboards$$ViewInjector {
  /**
   * Each findRequiredView fails with the quoted field name if the id is absent, and each cast
   * fails if the layout uses a different view type.
   */
  public static void inject(ButterKnife.Finder finder, final Keyboards target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.use_first_keyboard, "field 'mFirstKeyboard'");
    target.mFirstKeyboard = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.drawer_list, "field 'mDrawerList'");
    target.mDrawerList = (ListView) view;
    view = finder.findRequiredView(source, R.id.keyboard_activate_guide, "field 'mKeyboardActivateGuide'");
    target.mKeyboardActivateGuide = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.keyboard_activate_guide_btn, "field 'mKeyboardActivateGuideBtn'");
    target.mKeyboardActivateGuideBtn = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.adView, "field 'mAdView'");
    target.mAdView = (NativeExpressAdView) view;
  }

  /**
   * Nulls exactly the fields inject set, leaving the activity holding no view references.
   */
  public static void reset(Keyboards target) {
    target.mToolbar = null;
    target.mFirstKeyboard = null;
    target.mDrawerLayout = null;
    target.mDrawerList = null;
    target.mKeyboardActivateGuide = null;
    target.mKeyboardActivateGuideBtn = null;
    target.mAdView = null;
  }
}
