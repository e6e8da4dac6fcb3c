/*
 * Hosts an EbookFragment built from the "url" intent extra and gives that fragment the first
 * chance at every key press.
 */
package com.mivaro.mobile.epa.ebook;

import android.os.Bundle;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.ui.base.BaseActivity;

public class EBookActivity extends BaseActivity {

    private EbookFragment ebookFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url = getIntent().getStringExtra("url");

        ebookFragment = new EbookFragment(url);
        initFragment(ebookFragment, EbookFragment.TAG);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When the fragment reports the key as handled, returning true keeps the base class from
        // also acting on it.
        if (ebookFragment.handleKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
