/*
 * Square image view that notifies one listener after every image assignment and every frame set
 * during layout. It loads image paths through Glide with both memory and disk caching turned off.
 */
package com.lantavel.clavier_luna.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LoadNotifyImageView extends SquareImageView {

    /**
     * Single slot: addOnDrawableSetListener replaces any earlier listener, and each callback
     * checks it for null.
     */
    private PhotoLoadListener mLoadLsnr;

    public LoadNotifyImageView(Context context) {
        super(context);
    }

    public LoadNotifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnDrawableSetListener(PhotoLoadListener loadListener) {
        mLoadLsnr = loadListener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mLoadLsnr != null) {
            mLoadLsnr.onPhotoLoaded();
        }
    }


    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mLoadLsnr != null) {
            mLoadLsnr.onPhotoLoaded();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (mLoadLsnr != null) {
            mLoadLsnr.onPhotoLoaded();
        }
    }


    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // The listener fires on each layout pass, even when the frame is unchanged, so it can run
        // many times for one image.
        boolean changed = super.setFrame(l, t, r, b);
        if (mLoadLsnr != null) {
            mLoadLsnr.onPhotoLoaded();
        }

        return changed;
    }

    public void setImagePath(String path) {
        // Glide hands the loaded image to setImageDrawable, so the listener fires when the load
        // completes; with no caching, each call loads the path again.
        Glide.with(getContext())
                .load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .crossFade()
                .into(this);
    }

    public interface PhotoLoadListener {
        void onPhotoLoaded();
    }
}
