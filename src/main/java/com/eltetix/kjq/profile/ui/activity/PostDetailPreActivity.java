/*
 * Receives a link, takes its postId query parameter and forwards it to PostDetailActivity, then
 * closes itself, so this screen only passes the launch along.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;

import unnamed.ActivityPostDetailPreBinding;

public class PostDetailPreActivity extends BaseActivity<ActivityPostDetailPreBinding, BaseViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_post_detail_pre;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        try {
            String action = getIntent().getAction();
            // Stays 0 when the action is not ACTION_VIEW, the intent has no data, or the parameter
            // is missing or not a number.
            long postId = 0;
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    try {
                        // For a link ending in ?postId=123 this yields 123. A missing or
                        // non-numeric parameter makes Long.valueOf throw, which is reported and
                        // leaves postId at 0.
                        postId = Long.valueOf(uri.getQueryParameter("postId"));
                    } catch (Exception e) {
                        CrashUtil.normalCrash(e);
                    }
                }
            }
            Intent intent = new Intent(this, PostDetailActivity.class);
            // Marks the launch as coming from an intent action and passes entry source 0 alongside
            // the post id.
            intent.putExtra("isAction_TAG", true);
            intent.putExtra("postId", postId);
            intent.putExtra("enterSource", 0);
            startActivity(intent);
            // Reached only after startActivity succeeds; if starting throws, the outer catch
            // reports it and this activity stays open.
            finish();
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
    }


}
