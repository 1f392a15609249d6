/*
 * Shows a full-screen ad whose photo, title, description and download URL come from static getters
 * on FullScreenAdHelper. onCreate removes the title bar, goes fullscreen, inflates the layout,
 * binds the views with ButterKnife, fills them from the helper and then wires the clicks. The
 * download icon opens the URL, both close controls finish the activity, and the email icon starts
 * a mail to the contact address. onDestroy cancels whatever loading the helper still has running.
 */
package com.lantavel.clavier_luna.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lantavel.clavier_luna.R;
import com.lantavel.clavier_luna.helper.FullScreenAdHelper;
import com.lantavel.clavier_luna.util.Utility;
import com.lantavel.clavier_luna.view.LoadNotifyImageView;

public class FullAdActivity extends AppCompatActivity {

    private static final String CONTACT_EMAIL = "contact@mail.example";
    @InjectView(R.id.ad_photo)
    LoadNotifyImageView mAdPhoto;
    @InjectView(R.id.ad_title)
    TextView mTitle;
    @InjectView(R.id.ad_description)
    TextView mDescription;
    @InjectView(R.id.ad_download)
    ImageView mIvDownload;
    @InjectView(R.id.ad_close)
    TextView mTVClose;
    @InjectView(R.id.close)
    ImageView mIVClose;
    @InjectView(R.id.ad_email_us)
    ImageView mIVEmail;

    private View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Utility.openUrl(FullAdActivity.this, FullScreenAdHelper.getDownload_url());
        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener emailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Utility.sendEmail(FullAdActivity.this, CONTACT_EMAIL, "", "");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which rejects them
        // afterwards, so this order cannot change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.exit_ad_view);


        // Injection needs the inflated layout, and every view field stays null until here, so
        // viewAdData and the listener wiring must come after it.
        ButterKnife.inject(this);

        viewAdData();

        mIvDownload.setOnClickListener(downloadClickListener);
        mIVClose.setOnClickListener(closeClickListener);
        mTVClose.setOnClickListener(closeClickListener);
        mIVEmail.setOnClickListener(emailClickListener);
    }

    private void viewAdData() {

        Bitmap photo = FullScreenAdHelper.getPhoto();
        // With no bitmap from the helper, the view is given the image URL instead; otherwise the
        // ready bitmap is shown directly.
        if (photo == null) {
            mAdPhoto.setImagePath(FullScreenAdHelper.getImageUrl());
        } else {
            mAdPhoto.setImageBitmap(photo);
        }
        mTitle.setText(FullScreenAdHelper.getTitle());
        mDescription.setText(FullScreenAdHelper.getDescription());
    }

    @Override
    protected void onDestroy() {
        FullScreenAdHelper.cancelLoading();
        super.onDestroy();
    }
}
