/*
 * Shows one web page in a WebView under a title bar, with the address and title taken from the
 * "url" and "title" intent extras. The first close button steps back through the page history and
 * closes the screen only when there is none. The second close button always closes at once. A
 * chrome client drives the progress bar, and a view client fills in the title from the loaded page
 * when no title was passed in.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.kjq.R;

import unnamed.SimpleWebActivityBinding;

public class HorSimpleWebActivity extends BaseActivity<SimpleWebActivityBinding, BaseViewModel> {
    public String mTitle;
    public String mUrl;

    @Override
    public int initVariableId() {
        return 15;
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_simple_web_hor;
    }

    @Override
    public void initData() {
        super.initData();
        binding.btnClose.setOnClickListener(v -> {
            // Back navigation takes priority: pressing repeatedly walks back one page at a time
            // until canGoBack is false, then the screen finishes.
            if (binding != null && binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                finish();
            }
        });
        binding.btnCloseAnyway.setOnClickListener(v -> {
            finish();
        });
        // With no extras at all both values become "". If extras exist but lack a key,
        // Bundle.getString returns null for that key.
        mUrl = getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("url");
        mTitle = getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("title");
        binding.tvText.setText(mTitle);
        binding.webView.requestFocusFromTouch();
        binding.webView.setFocusable(true);
        binding.webView.setDrawingCacheEnabled(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // On Android N and later the bar animates each update and is hidden at 100. On
                // older versions the first progress callback hides it, so no progress is ever
                // shown there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (newProgress >= 100) {
                        binding.progressBar.setVisibility(View.GONE);
                    } else {
                        binding.progressBar.setProgress(newProgress, true);
                    }
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }

            // The three- and two-argument forms both delegate to the one-argument form.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                return true;
            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only fills the title when none came from the intent (empty or null), and only if
                // the page reports a non-empty title. So an explicit title is never overwritten by
                // later page loads.
                CrashUtil.safeInvokeInMain(() -> {
                    if (TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(binding.webView.getTitle())) {
                        binding.tvText.setText(binding.webView.getTitle());
                    }
                });
            }
        });
        binding.webView.loadUrl(mUrl);
        binding.webView.setGson(new Gson());
    }

}
