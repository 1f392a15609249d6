/*
 * Turns text typed into the input field into a decorated version by swapping each character
 * through lookup tables read from a JSON asset, and offers share, copy and clear on the result. At
 * creation the views are bound, the toolbar and navigation drawer are set up, click listeners are
 * wired, and then the Arabic and English style lists are loaded. A popup menu picks an index into
 * one of the two lists and restyles the input at once, while any edit to the input resets both
 * indices to zero. Drawer item taps are not run at once: the action is stored in the drawer toggle
 * and posted only when the drawer has slid fully shut.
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
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lantavel.clavier_luna.R;
import com.lantavel.clavier_luna.adapter.DrawerAdapter;
import com.lantavel.clavier_luna.model.NavItem;
import com.lantavel.clavier_luna.util.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener{


    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Asset read by loadJSONFromAsset; loadData expects an object whose "zakhraf" array holds the
     * Arabic style list at position 0 and the English list at position 1.
     */
    private static final String JSON_FILE_NAME="data.json";
    private static final boolean DEBUG=false;
    /**
     * Used both as positions in the "zakhraf" array and as the type flag that showPopupMenu and
     * PopupMenuItemClickListener switch on.
     */
    private static final int AR_ZAKHRAF=0,EN_ZAKHRAF=1;


    @InjectView(R.id.ed_input) EditText mEditInput;
    @InjectView(R.id.btn_ar_zakhraf) FrameLayout mArZakhraf;
    @InjectView(R.id.btn_en_zakhraf) FrameLayout mEnZakhraf;
    @InjectView(R.id.btn_share) ImageButton mShare;
    @InjectView(R.id.btn_copy) ImageButton mCopy;
    @InjectView(R.id.result_text) TextView mResult;
    @InjectView(R.id.btn_keyboard) FrameLayout mKeyboard;
    @InjectView(R.id.btn_name_zakhraf) FrameLayout mNameZakhraf;
    @InjectView(R.id.clear) FrameLayout mClearResult;
    @InjectView(R.id.toolbar) Toolbar mToolbar;
    @InjectView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @InjectView(R.id.drawer_list) ListView mDrawerList;
    @InjectView(R.id.keyboard_activate_guide) LinearLayout mKeyboardActivateGuide;
    @InjectView(R.id.keyboard_activate_guide_btn) FrameLayout mKeyboardActivateGuideBtn;


    /**
     * Created in setNavigationDrawer, so onPostCreate and onConfigurationChanged depend on
     * onCreate having built it first.
     */
    private CActionBarDrawerToggle mDrawerToggle;

     /**
      * Each element maps single characters, used as keys, to their replacement strings; loadData
      * fills both lists in the same order as the asset.
      */
     List<JSONObject> mArTxtStyles;
     List<JSONObject> mEnTxtStyles;

    /**
     * Set from the chosen popup item's order and reset to 0 by every text change, so a fresh input
     * always starts from the first style of each list.
     */
    int mCurrentArStyleIndex=0,mCurrentEnStyleIndex=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout has to be set before ButterKnife.inject binds the fields, and that binding
        // has to come before every later step that touches a view.
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        setCustomActionBar();
        setNavigationDrawer();
        initViews();
        loadData();

    }

    private void loadData() {

        // The lists are recreated empty before parsing, so after a JSON error they are empty or
        // partly filled rather than null.
        mArTxtStyles=new ArrayList<>();
        mEnTxtStyles=new ArrayList<>();

        String jsonTxt=loadJSONFromAsset();
        try {
            JSONObject jObj=new JSONObject(jsonTxt);
            JSONArray jsonArray=jObj.getJSONArray("zakhraf");

            // getJSONArray throws JSONException when either position is missing, which skips
            // filling both lists.
            JSONArray arStylesJson=jsonArray.getJSONArray(AR_ZAKHRAF);
            JSONArray enStylesJson=jsonArray.getJSONArray(EN_ZAKHRAF);

            // Entries keep their asset order, because applyStyle reaches them by the menu item's
            // order value.
            for (int i=0;i<arStylesJson.length();i++){
                mArTxtStyles.add(arStylesJson.getJSONObject(i));
            }

            for (int i=0;i<enStylesJson.length();i++){
                mEnTxtStyles.add(enStylesJson.getJSONObject(i));
            }

        } catch (JSONException e) {
            // Parse errors are only logged; the activity goes on with whatever was added before
            // the failure.
            e.printStackTrace();
        }

    }

    /**
     * Down here all the views were initialized and
     * set appropriate properties
     */
    private void initViews(){
        mArZakhraf.setOnClickListener(this);
        mEnZakhraf.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mCopy.setOnClickListener(this);
        mKeyboard.setOnClickListener(this);
        mNameZakhraf.setOnClickListener(this);
        mClearResult.setOnClickListener(this);
        // The guide view and its button both only close the drawer in onClick.
        mKeyboardActivateGuide.setOnClickListener(this);
        mKeyboardActivateGuideBtn.setOnClickListener(this);

        mEditInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any insertion or deletion falls back to the first style of both lists;
                // applyStyle reads these indices on the next menu pick.
                mCurrentEnStyleIndex=0;
                mCurrentArStyleIndex=0;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Lets long input and long results scroll inside their own views.
        mEditInput.setMovementMethod(new ScrollingMovementMethod());

        mResult.setMovementMethod(new ScrollingMovementMethod());

        // Kept hidden until applyStyle has produced output, and hidden again by the clear action.
        mClearResult.setVisibility(View.INVISIBLE);

    }

    /**
     * Down Here the drawer icons are gotten from resource arrays
     * and set as drawerItem along with titles
     */
    private void setNavigationDrawer(){

        // Titles and icons are paired by index; getResourceId returns -1 for an icon entry that is
        // not a resource.
        String[] drawerTitles=getResources().getStringArray(R.array.drawer_titles);
        TypedArray drawerIcons=getResources().obtainTypedArray(R.array.drawer_icons);
        mDrawerList.setOnItemClickListener(this);

        List<NavItem> drawer_items=new ArrayList<>();
        for(int i=0;i<drawerTitles.length;i++){
            String title=drawerTitles[i];
            int icon=drawerIcons.getResourceId(i,-1);
            NavItem navItem=new NavItem(title,icon);
            drawer_items.add(navItem);
        }

        // Recycled only after the loop, since getResourceId needs the typed array to still be
        // open.
        drawerIcons.recycle();

        DrawerAdapter adapter=new DrawerAdapter(this,drawer_items);
        mDrawerList.setAdapter(adapter);
        // The same app_name string serves as both the open and the close description.
        mDrawerToggle = new CActionBarDrawerToggle(
                this,                  /* host Activity */
                mDrawerLayout,         /* DrawerLayout object */
                mToolbar,               /*Toolbar*/
                R.string.app_name,  /* "open drawer" description */
                R.string.app_name  /* "close drawer" description */
        );
        // Set the drawer toggle as the DrawerListener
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
        // Pass any configuration change to the drawer toggles
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Loads the json file from the assets
     * @return JSON in String format
     */
    public String loadJSONFromAsset(){
        // Stays null, and null is returned, if opening or reading the asset throws IOException.
        String json=null;
        try {
            InputStream is = getAssets().open(JSON_FILE_NAME);
            // The buffer is sized from available(), and only the num_bytes actually read are
            // decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            int num_bytes=is.read(buffer);
            is.close();
            json = new String(buffer, 0, num_bytes, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    @Override
    public void onClick(View v) {

        int id=v.getId();
        // The soft keyboard is hidden for every click, before dispatching on the id.
        Utility.hideSoftKey(MainActivity.this);
        switch (id){
            case R.id.keyboard_activate_guide_btn:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                break;

            case R.id.keyboard_activate_guide:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                break;

            case R.id.btn_en_zakhraf:
                // The popup is anchored to a child view inside the button, not to the button
                // itself, so the menu opens at that child's position.
                showPopupMenu(mEnZakhraf.findViewById(R.id.en_anchor),EN_ZAKHRAF);
                break;
            case R.id.btn_ar_zakhraf:
                showPopupMenu(mArZakhraf.findViewById(R.id.ar_anchor),AR_ZAKHRAF);
                break;
            case R.id.btn_share:

                // Sharing and copying both act only on a non-empty result; with nothing to act on
                // they show the no_content toast.
                String text=mResult.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    Utility.shareContent(this,getString(R.string.share_subject), text);
                }else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.no_content),
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_copy:
                String textToCopy=mResult.getText().toString();
                if (!TextUtils.isEmpty(textToCopy)) {
                    Utility.copyText(this,textToCopy);
                }else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.no_content),
                            Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.clear:
                // Empties the result and hides the clear button; the input and the chosen style
                // indices are left unchanged.
                mResult.setText(null);
                mClearResult.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_keyboard:
                startActivity(new Intent(this,Keyboards.class));
                break;
            case R.id.btn_name_zakhraf:
                startActivity(new Intent(this,NameZakhrafa.class));
                break;
        }
    }

    /**
     * To create popup menus and perform action according to
     * chosen options
     */
    private void showPopupMenu(View view,int type) {
        // Any type other than EN_ZAKHRAF inflates the Arabic menu, and the listener keeps the type
        // so the click updates the matching index.
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        if (type==EN_ZAKHRAF){
            inflater.inflate(R.menu.menu_en_zakharef, popup.getMenu());
        }else {
            inflater.inflate(R.menu.menu_ar_zakharef, popup.getMenu());
        }
        popup.setOnMenuItemClickListener(new PopupMenuItemClickListener(type));
        popup.show();
    }

    /**
     * when style menu is clicked the selected style is applied,
     */
    private void applyStyle(){

        // Both current styles are applied in one pass, each character being looked up in this
        // order: the English table with its exact key, the English table lowercased, the Arabic
        // table lowercased, and otherwise it is kept as is. For "Ab1" with an English table
        // holding only "a" and "b", 'A' misses its exact key but hits "a", 'b' hits directly, and
        // '1' is copied unchanged.
        String text=mEditInput.getText().toString();

        // Empty input leaves the previous result and the clear button as they were.
        if (!TextUtils.isEmpty(text)) {
            mClearResult.setVisibility(View.INVISIBLE);
            mResult.setText(null);
            StringBuilder styledString=new StringBuilder("");

            JSONObject arStyleJsonObject=mArTxtStyles.get(mCurrentArStyleIndex);
            JSONObject enStyleJsonObject=mEnTxtStyles.get(mCurrentEnStyleIndex);

            for (int i=0;i<text.length();i++){
                try {
                    if (enStyleJsonObject.has(Character.toString(text.charAt(i)))){
                        styledString.append(enStyleJsonObject.getString(Character.toString(text.charAt(i))));
                    }else if (enStyleJsonObject.has(Character.toString(text.charAt(i)).toLowerCase())){
                        styledString.append(enStyleJsonObject.getString(Character.toString(text.charAt(i)).toLowerCase()));
                    }else if (arStyleJsonObject.has(Character.toString(text.charAt(i)).toLowerCase())){
                        styledString.append(arStyleJsonObject.getString(Character.toString(text.charAt(i)).toLowerCase()));
                    }else {
                        styledString.append(Character.toString(text.charAt(i)));
                    }
                } catch (JSONException e) {
                    // A failed lookup keeps the original character, so the output still has one
                    // piece for each input character.
                    styledString.append(Character.toString(text.charAt(i)));
                    e.printStackTrace();
                }
            }
        // The clear button becomes visible only once a styled result has been set.
        mResult.setText(styledString.toString());
        mClearResult.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Remembers which popup it belongs to, so one class serves both menus.
     */
    class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener{

        int mType;
        PopupMenuItemClickListener(int type){
            mType=type;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (mType==EN_ZAKHRAF){
                // The item's order value is used directly as a list index, so the order values in
                // each menu have to match positions in the matching style list.
                mCurrentEnStyleIndex=item.getOrder();
            }else {
                mCurrentArStyleIndex=item.getOrder();
            }
            applyStyle();
            // Returning true marks the click as handled.
            return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Close the navigation drawer if it is open
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            // Any options item selected while the drawer is open closes it before the default
            // handling.
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the drawer when the activity leaves the screen, so it is shown shut when the user
        // comes back.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }

    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer and only finishes the activity when the drawer is
        // already shut.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * The toolbar is set as the action bar with its title hidden
     * and the back button disabled.
     */
    private void setCustomActionBar(){

        // The title is cleared before setSupportActionBar, and title display is then switched off
        // on the resulting action bar.
        mToolbar.setTitle(null);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

    }


    /**
     * For handling drawerItemClick
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        // Position 0 reuses the guide view's click handling and every other position goes to
        // goToPlayStore; each runnable clears itself from the toggle once run, so it fires once.
        Log.i("DrawaerItem:", ""+position);
        Runnable runnable;
        switch (position){
            case 0:
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        mKeyboardActivateGuide.callOnClick();
                        mDrawerToggle.resetRunnable();
                    }
                };
                break;
            default:
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        goToPlayStore(position);
                        mDrawerToggle.resetRunnable();
                    }
                };
        }

        // The action is only stored here; the closeDrawer call below starts the slide, and the
        // toggle posts the action when the slide reaches fully closed.
        mDrawerToggle.performAction(runnable);

        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Down here the app's store page or the publisher's other apps
     * are opened according to positions
     */
    private void goToPlayStore(int position){

        // Position 1 opens the store page for this app's own package, position 2 opens a publisher
        // search, and any other position does nothing.
        if (position == 1) {
            Utility.openGooglePlay(this, getPackageName());
        }else if (position==2){
            Utility.openUrl(this,"market://search?q=pub:SampleStudio");
        }
    }


    /**
     * To handle Navigation Drawer State
     * through drawerListeners.
     ***/

    private class CActionBarDrawerToggle extends ActionBarDrawerToggle{

        /**
         * At most one pending action: performAction replaces any earlier one, and resetRunnable
         * drops it.
         */
        Runnable mRunnable;
        /**
         * Built alongside the toggle in onCreate, so posted actions run later on the main thread.
         */
        Handler mActionHandler=new Handler();


        CActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
                                      @StringRes Toolbar toolbar,
                                      @StringRes int openDrawerContentDescRes,
                                      int closeDrawerContentDescRes){

            super(activity,drawerLayout,toolbar,openDrawerContentDescRes,closeDrawerContentDescRes);


        }

        void performAction(Runnable runnable){
            mRunnable = runnable;
        }

        void resetRunnable(){
            if (mRunnable != null){
                mRunnable = null;
            }
        }
        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

            // An offset of 0 means fully closed and 1 fully open; the action is posted rather than
            // called so it runs after this callback, and a drawer that reopens fully drops the
            // pending action.
            if (slideOffset == 0){
                if (mRunnable!=null){
                    mActionHandler.post(mRunnable);
                }

            }else if (slideOffset == 1f){
                resetRunnable();
            }

            super.onDrawerSlide(drawerView, slideOffset);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            // Opening the drawer also drops any pending action and hides the soft keyboard.
            resetRunnable();
            Utility.hideSoftKey(MainActivity.this);
        }
    }
}
