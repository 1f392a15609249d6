/*
 * Binds the four views that NameZakhrafa's injected fields need and clears them again. inject
 * looks up each id from the source through the ButterKnife finder and casts the result to the
 * field's type. The finder gets a field description to use in its error message. reset nulls the
 * same four fields so the activity no longer holds those views.
 */
package com.lantavel.clavier_luna.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lantavel.clavier_luna.R;

public class NameZakhrafa$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NameZakhrafa target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_name, "field 'mEditName'");
    target.mEditName = (EditText) view;
    view = finder.findRequiredView(source, R.id.add_zakhrafa, "field 'mAddZakhrafa'");
    target.mAddZakhrafa = (ImageView) view;
    view = finder.findRequiredView(source, R.id.zakharef_container, "field 'mZakharefContainer'");
    target.mZakharefContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
  }

  public static void reset(NameZakhrafa target) {
    target.mEditName = null;
    target.mAddZakhrafa = null;
    target.mZakharefContainer = null;
    target.mToolbar = null;
  }
}
