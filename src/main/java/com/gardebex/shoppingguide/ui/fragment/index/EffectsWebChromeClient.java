/*
 * WebChromeClient set on the fragment's effects web view. It keeps a reference to that fragment,
 * does nothing on progress updates and passes received titles to the default handling.
 */
package com.gardebex.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class EffectsWebChromeClient extends WebChromeClient {

    final IndexTodayNewsFragment fragment;

    EffectsWebChromeClient(IndexTodayNewsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
