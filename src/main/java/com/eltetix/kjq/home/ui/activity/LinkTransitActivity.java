/*
 * Asks for confirmation before opening an outbound link. The "linkUrl" extra is held until the
 * open button is tapped, then SDKUtil.checkJumpToWebSdkUrl resolves it to a url and title pair
 * that launches WebViewShareActivity. Back and close just finish the page. Each method first
 * defers to PatchProxy.proxy and skips its own body when the result reports isSupported.
 */
package com.eltetix.kjq.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.userlogin.utils.SDKUtil;

import unnamed.LinkTransitActivityBinding;

/**
 * @类描述 : 链接过渡页面
 */
public class LinkTransitActivity extends BaseActivity<LinkTransitActivityBinding, BaseViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1, new Class[]{Bundle.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return R.layout.activity_link_transit;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return 15;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
        // Null when the extra is absent; it is passed to the SDK check unchanged.
        String mLinkUrl = getIntent().getStringExtra("linkUrl");
        binding.backView.setOnClickListener(v -> finish());
        binding.closeView.setOnClickListener(v -> finish());

        // The subscription is handed to addSubscribe in the base activity. On success the web page
        // starts and this page finishes; on error this page stays open and shows a network error
        // toast.
        binding.openButton.setOnClickListener(v -> addSubscribe(SDKUtil.checkJumpToWebSdkUrl(mLinkUrl, "").subscribe(urlAndTitle -> {
            Intent intent = new Intent(LinkTransitActivity.this, WebViewShareActivity.class);
            intent.putExtra("url", urlAndTitle.first);
            intent.putExtra("title", urlAndTitle.second);
            startActivity(intent);
            finish();
        }, throwable -> {
            ToastUtils.showText(getString(R.string.network_is_error));
        })));
    }
}
