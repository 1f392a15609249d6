/*
 * Main screen of the keyboard app: a toolbar with a navigation drawer, a banner ad, a button that
 * opens the system keyboard picker and an entry to the activation guide. Opening the guide shows
 * the interstitial ad first, at most once per activity, and the click is stored in mClickedBtn.
 * Clicks made from the drawer are not run at once: they go to the drawer toggle as a Runnable,
 * which is posted once the drawer reports a slide offset of 0, so the action starts after the
 * close animation. Back closes the drawer, then shows FullAdActivity when the helper has an ad
 * enabled, and otherwise cancels its loading and exits.
 */
package com.lantavel.clavier_luna.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lantavel.clavier_luna.R;
import com.lantavel.clavier_luna.adapter.DrawerAdapter;
import com.lantavel.clavier_luna.helper.AdHelper;
import com.lantavel.clavier_luna.helper.FullScreenAdHelper;
import com.lantavel.clavier_luna.model.NavItem;
import com.lantavel.clavier_luna.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class Keyboards extends AppCompatActivity implements View.OnClickListener, AdapterView
        .OnItemClickListener {

    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @InjectView(R.id.drawer_list)
    ListView mDrawerList;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.adView)
    NativeExpressAdView mAdView;
    @InjectView(R.id.use_first_keyboard)
    FrameLayout mFirstKeyboard;
    @InjectView(R.id.keyboard_activate_guide)
    LinearLayout mKeyboardActivateGuide;
    @InjectView(R.id.keyboard_activate_guide_btn)
    FrameLayout mKeyboardActivateGuideBtn;


    /**
     * Holds the drawer action that waits for the close animation; it is created in
     * setNavigationDrawer, which runs before onPostCreate and any item click use it.
     */
    private CActionBarDrawerToggle mDrawerToggle;
    /**
     * Id of the view whose click was put off while the interstitial showed; View.NO_ID means none.
     */
    private int mClickedBtn = View.NO_ID;
    private InterstitialAd mInterstitialAd;
    /**
     * Set when the interstitial opens and never cleared here, so the ad interrupts the guide
     * button at most once per activity instance.
     */
    private boolean isInterstitialShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboards);
        ButterKnife.inject(this);

        setCustomActionBar();
        setNavigationDrawer();

        /*----------- Ads --------------*/
        AdHelper.loadBannerAd(mAdView);
        // Asks the helper to load the exit ad; onBackPressed later checks
        // FullScreenAdHelper.isEnabled to decide whether FullAdActivity is shown, and otherwise
        // cancels that loading.
        FullScreenAdHelper.loadAd(this);
        // When the interstitial closes, the put-off click is replayed; by then isInterstitialShown
        // is true, so the guide opens instead of the ad again.
        mInterstitialAd = AdHelper.loadInterstitialAd(this, new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (mClickedBtn != View.NO_ID) {
                    findViewById(mClickedBtn).callOnClick();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                isInterstitialShown = true;
            }
        });
        /*----------- End of Ads -------*/


        mFirstKeyboard.setOnClickListener(this);
        mKeyboardActivateGuide.setOnClickListener(this);
        mKeyboardActivateGuideBtn.setOnClickListener(this);
    }

    private void setNavigationDrawer() {
        String[] drawerTitles  = getResources().getStringArray(R.array.drawer_titles);
        TypedArray drawerIcons = getResources().obtainTypedArray(R.array.drawer_icons);

        // Set the list's click listener
        mDrawerList.setOnItemClickListener(this);

        // Adding all the drawer items to list
        List<NavItem> drawer_items = new ArrayList<>();
        for (int idx = 0; idx < drawerTitles.length; idx++) {
            String title = drawerTitles[idx];
            // -1 is returned when the icon entry at this index holds no resource.
            int icon     = drawerIcons.getResourceId(idx, -1);

            NavItem navItem = new NavItem(title, icon);
            drawer_items.add(navItem);
        }
        // The TypedArray is recycled once every id has been read, and must not be used after this.
        drawerIcons.recycle();

        // Set the adapter for the list view
        DrawerAdapter adapter = new DrawerAdapter(this, drawer_items);
        mDrawerList.setAdapter(adapter);

        // The same string serves as both the open and close accessibility description; registering
        // the toggle as drawer listener lets its slide callbacks run the deferred actions.
        mDrawerToggle = new CActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Only the home button is handled, and it finishes the activity; any other item returns false
     * so the framework processes it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }

    /**
     * The position is captured by the Runnable, which the toggle keeps until the drawer finishes
     * sliding shut; the Runnable then clears itself so a later close does not repeat it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                goToPlayStore(position);
                mDrawerToggle.resetRunnable();
            }
        };
        mDrawerToggle.performAction(runnable);
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Positions follow R.array.drawer_titles as MainActivity reads them: 0 opens the activation
     * guide as its button does, 1 rates this app and 2 lists the publisher's apps; any other
     * position does nothing.
     */
    private void goToPlayStore(int position) {
        if (position == 0) {
            mKeyboardActivateGuideBtn.callOnClick();
        } else if (position == 1) {
            // Rate the app
            Utility.openGooglePlay(this, getPackageName());
        } else if (position == 2) {
            Utility.openUrl(this, "market://search?q=pub:SampleDev");
        }
    }

    /**
     * Clears the toolbar title, installs the toolbar as the support action bar and enables the
     * home-as-up control, checking getSupportActionBar for null before use.
     */
    private void setCustomActionBar() {
        mToolbar.setTitle(null);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Three clickable views share this handler and are told apart by id; any other id falls
     * through with no action.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        switch (id) {
            case R.id.use_first_keyboard:
                // Opens the system dialog for choosing the active input method.
                InputMethodManager imeManager = (InputMethodManager) getApplicationContext()
                        .getSystemService(INPUT_METHOD_SERVICE);
                imeManager.showInputMethodPicker();
                break;
            // This row defers to the guide button's handler until the drawer has closed, so it
            // reuses the same ad-then-guide logic.
            case R.id.keyboard_activate_guide:
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mKeyboardActivateGuideBtn.callOnClick();
                        mDrawerToggle.resetRunnable();
                    }
                };
                mDrawerToggle.performAction(runnable);
                mDrawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.keyboard_activate_guide_btn:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                // An ad that is not yet loaded, or has already been shown once, lets the click go
                // straight to the guide with a slide-to-left transition.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded() && !isInterstitialShown) {
                    mInterstitialAd.show();
                    mClickedBtn = R.id.keyboard_activate_guide_btn;
                } else {
                    Intent intent = new Intent(this, GuideActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_to_left_enter, R.anim.slide_to_left_exit);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // The ad view is paused before the activity pauses and resumed after it resumes, following
        // the lifecycle order.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

    }

    @Override
    public void onDestroy() {
        // Destroys the ad view before the activity's own teardown.
        if (mAdView != null) {
            mAdView.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen with the drawer open closes it, so the drawer is shut on return.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Each back press does one step: an open drawer is closed first; otherwise, with an ad
     * enabled, FullAdActivity replaces this screen; only without one does back exit normally,
     * after the ad loading is cancelled.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (FullScreenAdHelper.isEnabled()) {
            Intent intent = new Intent(this, FullAdActivity.class);
            startActivity(intent);
            finish();
        } else {
            FullScreenAdHelper.cancelLoading();
            super.onBackPressed();
        }
    }



    /**
     * Extends the drawer toggle with one pending Runnable. performAction stores it, onDrawerSlide
     * posts it on the Handler when the offset reaches 0, and opening the drawer fully discards it,
     * so an action queued while the drawer is open runs only after it closes.
     */
    private class CActionBarDrawerToggle extends ActionBarDrawerToggle {
        Runnable mRunnable;
        Handler  mActionHandler = new Handler();

        CActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, @StringRes Toolbar
                toolbar, @StringRes int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout, toolbar, openDrawerContentDescRes,
                    closeDrawerContentDescRes);
        }

        /**
         * Replaces any earlier pending action, so only the latest one is kept.
         */
        void performAction(Runnable runnable) {
            mRunnable = runnable;
        }

        void resetRunnable() {
            if (mRunnable != null) {
                mRunnable = null;
            }
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // The exact float comparisons rely on the drawer reporting 0 and 1 at the ends of its
            // slide; offsets in between change nothing.
            if (slideOffset == 0) {
                if (mRunnable != null) {
                    mActionHandler.post(mRunnable);
                }

            } else if (slideOffset == 1) {
                resetRunnable();
            }
            super.onDrawerSlide(drawerView, slideOffset);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            // Clears any pending action, as an offset of 1 does, then hides the soft keyboard
            // through Utility.
            resetRunnable();

            Utility.hideSoftKey(Keyboards.this);

        }
    }
}
