/*
 * Screen that wraps a typed name in decorative prefix and suffix pairs and lets the user copy each
 * result. onCreate inflates the layout, binds the views through ButterKnife and sets up the
 * toolbar. fillContainer then adds one row per prefix and tags each row's frame with its index.
 * Tapping the add button runs applyStyles, which rewrites every row's text from the same name.
 * Tapping a row reads its index back from the tag and copies that row's text through Utility.
 */
package com.lantavel.clavier_luna.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lantavel.clavier_luna.R;
import com.lantavel.clavier_luna.util.Utility;

public class NameZakhrafa extends AppCompatActivity {

    private static final String TAG = NameZakhrafa.class.getSimpleName();
    private static final boolean DEBUG = false;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.ed_name)
    EditText mEditName;
    @InjectView(R.id.add_zakhrafa)
    ImageView mAddZakhrafa;
    @InjectView(R.id.zakharef_container)
    LinearLayout mZakharefContainer;
    /**
     * Entries pair up by index with suffix, so row i shows prefix[i] + name + suffix[i]; for
     * example, the name "Sam" at index 15 becomes "««Sam»»". Both arrays hold 19 entries, so the
     * row count that fillContainer takes from prefix matches suffix too.
     */
    String[] prefix = {"•°o.O", "––––•(-•", "·.·•", "-·=»", "·!¦[·", "°o.O", "(¯·", "»-(¯`", "»-(¯`v´¯)-»", "×·.·´¯`·)»", "±‡±÷", "—¤÷(`[¤*", "]·._.·´¯)", "·!¦[·", "*¤°•", "««", "•·.·´¯`·.·•", "*¤¤—", "(¯`·¸•´¯)"};
    String[] suffix = {"O.o°•", "•-)•––––", "•·.·", "«=·-", "·]¦!·", "O.o°", "._)", "´¯)-»", "»-(¯`v´¯)-»", "«(·´¯`·.·×", "÷±‡±", "*¤]´)÷¤—", "(¯`·._.·[", "·]¦!·", "•°¤*", "»»", "•·.·´¯`·.·•", "—¤¤*", "(¯`·¸•´¯)"};
    private View.OnClickListener styleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rows get their tag in fillContainer, and a view without a tag is ignored. The tag
            // equals the child position because rows are added at position i in order. Before
            // applyStyles has run, this copies whatever text the item layout shows by default.
            if (v.getTag() != null) {
                int index = ((int) v.getTag());
                View child = mZakharefContainer.getChildAt(index);
                TextView textView = child.findViewById(R.id.styled_text);
                String text = textView.getText().toString();
                Utility.copyText(NameZakhrafa.this, text);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_zakhrafa);

        // Binding has to happen before setCustomActionBar and fillContainer, because both use the
        // injected toolbar and container fields.
        ButterKnife.inject(this);

        setCustomActionBar();

        fillContainer();

        mAddZakhrafa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyStyles();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Does nothing when the name is empty. Each call starts again from the raw name, so tapping
     * the button repeatedly doesn't pile up decorations.
     */
    private void applyStyles() {
        String text = mEditName.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            Utility.hideSoftKey(this);
            for (int i = 0; i < mZakharefContainer.getChildCount(); i++) {
                View child = mZakharefContainer.getChildAt(i);
                TextView textView = child.findViewById(R.id.styled_text);
                String newText = text;
                // Rows without a styled_text view are skipped. If there are more rows than
                // prefixes or suffixes, the i < length checks leave the name bare on that side.
                if (textView != null) {
                    if (i < prefix.length) {
                        newText = prefix[i].concat(newText);
                    }
                    if (i < suffix.length) {
                        newText = newText.concat(suffix[i]);
                    }
                    textView.setText(newText);
                }
            }
        }
    }

    private void fillContainer() {
        for (int i = 0; i < prefix.length; i++) {
            // Passing the container as parent with attachToRoot false gives the row proper layout
            // params without attaching it. addView then places it at position i.
            View view = LayoutInflater.from(NameZakhrafa.this).inflate(R.layout.zakhrafa_item, mZakharefContainer, false);
            FrameLayout frameLayout = view.findViewById(R.id.frame);
            // the tag holds the child index, read back in styleClickListener
            frameLayout.setTag(i);
            frameLayout.setOnClickListener(styleClickListener);
            mZakharefContainer.addView(view, i);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // Only the toolbar's up arrow is handled, and it closes the screen. Any other item returns
        // false, so default handling applies.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                result = true;
                break;
        }
        return result;
    }

    private void setCustomActionBar() {
        // Clearing the title here and disabling the title display below keeps the action bar free
        // of any title, while the up arrow is switched on.
        mToolbar.setTitle(null);
        this.setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
