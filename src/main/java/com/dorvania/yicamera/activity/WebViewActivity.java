package com.dorvania.yicamera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvolin.base.h5.H5Activity;

/**
 * Shows a web page under a title: the app's entry to {@link H5Activity}, which loads the "path"
 * extra. An empty title leaves the page's own title in place.
 */
public class WebViewActivity extends H5Activity {

    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("path", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    /** Exposes object to the page's JavaScript under name. */
    public void addJavascriptInterface(Object object, String name) {
        if (getDWebView() != null) {
            getDWebView().addJavascriptInterface(object, name);
        }
    }
}
