/*
 * Binds the full-screen ad screen's seven views into FullAdActivity fields and clears them again.
 * inject looks up each view by id through the finder and casts it to the field's type; reset sets
 * the same seven fields to null.
 */
package com.lantavel.clavier_luna.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantavel.clavier_luna.R;
import com.lantavel.clavier_luna.view.LoadNotifyImageView;

public class FullAdActivity$$ViewInjector {
  /**
   * Each lookup is required: the finder gets a description of the field so a missing id can be
   * reported by name, and a view of the wrong type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final FullAdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_photo, "field 'mAdPhoto'");
    target.mAdPhoto = (LoadNotifyImageView) view;
    view = finder.findRequiredView(source, R.id.close, "field 'mIVClose'");
    target.mIVClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ad_download, "field 'mIvDownload'");
    target.mIvDownload = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ad_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ad_description, "field 'mDescription'");
    target.mDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.ad_close, "field 'mTVClose'");
    target.mTVClose = (TextView) view;
    view = finder.findRequiredView(source, R.id.ad_email_us, "field 'mIVEmail'");
    target.mIVEmail = (ImageView) view;
  }

  /**
   * Nulls exactly the fields inject set, so the activity keeps no references to its views after
   * unbinding.
   */
  public static void reset(FullAdActivity target) {
    target.mAdPhoto = null;
    target.mIVClose = null;
    target.mIvDownload = null;
    target.mTitle = null;
    target.mDescription = null;
    target.mTVClose = null;
    target.mIVEmail = null;
  }
}
