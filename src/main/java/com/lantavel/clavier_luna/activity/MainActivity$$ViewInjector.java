/*
 * Binds MainActivity's view fields to the views in its layout and later clears them. inject looks
 * up each id in the source through the finder and casts the found view to the field's declared
 * type, passing the field name so a missing view can be reported by name. reset sets every one of
 * those fields back to null.
 */
package com.lantavel.clavier_luna.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantavel.clavier_luna.R;

public class MainActivity$$ViewInjector {
  /**
   * Each id has to resolve to a view of the matching type; the fields are filled in declaration
   * order, one lookup each, before onCreate goes on to setCustomActionBar.
   */
  public static void inject(ButterKnife.Finder finder, final com.lantavel.clavier_luna.activity.MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_input, "field 'mEditInput'");
    target.mEditInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_ar_zakhraf, "field 'mArZakhraf'");
    target.mArZakhraf = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.btn_en_zakhraf, "field 'mEnZakhraf'");
    target.mEnZakhraf = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.btn_share, "field 'mShare'");
    target.mShare = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.btn_copy, "field 'mCopy'");
    target.mCopy = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.result_text, "field 'mResult'");
    target.mResult = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_keyboard, "field 'mKeyboard'");
    target.mKeyboard = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.btn_name_zakhraf, "field 'mNameZakhraf'");
    target.mNameZakhraf = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.clear, "field 'mClearResult'");
    target.mClearResult = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.drawer_list, "field 'mDrawerList'");
    target.mDrawerList = (ListView) view;
    view = finder.findRequiredView(source, R.id.keyboard_activate_guide, "field 'mKeyboardActivateGuide'");
    target.mKeyboardActivateGuide = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.keyboard_activate_guide_btn, "field 'mKeyboardActivateGuideBtn'");
    target.mKeyboardActivateGuideBtn = (FrameLayout) view;
  }

  public static void reset(com.lantavel.clavier_luna.activity.MainActivity target) {
    // After this runs, every bound field is null, so MainActivity code that touches a view must
    // not run until inject is called again.
    target.mEditInput = null;
    target.mArZakhraf = null;
    target.mEnZakhraf = null;
    target.mShare = null;
    target.mCopy = null;
    target.mResult = null;
    target.mKeyboard = null;
    target.mNameZakhraf = null;
    target.mClearResult = null;
    target.mToolbar = null;
    target.mDrawerLayout = null;
    target.mDrawerList = null;
    target.mKeyboardActivateGuide = null;
    target.mKeyboardActivateGuideBtn = null;
  }
}
