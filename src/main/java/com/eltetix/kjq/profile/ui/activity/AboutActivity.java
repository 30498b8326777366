/*
 * Shows the about screen: sets a light grey window background, writes the app version into
 * tvVersion, and opens one of three fixed web pages in WebViewShareActivity when the view model
 * fires firstEvent, secondEvent or thirdEvent. The view model comes from ProfileViewModelFactory
 * and is observed in initViewObservable. Every method and observer first calls PatchProxy.proxy
 * with its own index; when the result reports isSupported, the method returns that result, or
 * simply returns, and skips its own body.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.viewmodel.AboutViewModel;

import unnamed.ActivityAboutBinding;
import unnamed.AppUtils;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

/**
 * <per>
 *     描述：关于我们<br/>
 * </per>
 */
public class AboutActivity extends BaseActivity<ActivityAboutBinding, AboutViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            // The patched value is unboxed from Integer, so a patch for this index must supply an
            // Integer.
            return (Integer) result.result;
        }
        return R.layout.activity_about;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Fixed variable id 15, the same value AccountCancleDescActivity returns.
        return 15;
    }

    @Override
    public void initData() {
        // Hotfix patch hook: a loaded patch may replace this method
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }

        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();

        // Fallback label used when AppUtils.getVersionName() is null or empty; otherwise a name
        // such as 2.3.1 becomes V2.3.1.
        String versionName = "V1.0.0";
        if (!TextUtils.isEmpty(AppUtils.getVersionName())) {
            versionName = "V" + AppUtils.getVersionName();
        }

        binding.tvVersion.setText(versionName);
    }

    @Override
    public AboutViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], AboutViewModel.class);
        if (result.isSupported) {
            return (AboutViewModel) result.result;
        }
        // ViewModelProviders keeps one AboutViewModel per activity scope, so the same instance
        // survives configuration changes; the factory builds it from the Application.
        return ViewModelProviders.of(this, ProfileViewModelFactory.getInstance(getApplication())).get(AboutViewModel.class);
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }

        viewModel.events.firstEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Inside the anonymous observer, this is the observer, so index 1 here is separate
                // from the activity's own index 1.
                if (PatchProxy.proxy(new Object[]{aVoid}, this, false, 1, new Class[]{Void.class}, void.class).isSupported) {
                    return;
                }
                // Each handler sends the page title under "title" and the address under "url"; the
                // three handlers differ only in these two values.
                Intent intent = new Intent(AboutActivity.this, WebViewShareActivity.class);
                intent.putExtra("title", getString(R.string.about_user_protocol));
                intent.putExtra("url", "https://www.community.example/p/privacy_policy.html");
                startActivity(intent);
            }
        });

        viewModel.events.secondEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, false, 1, new Class[]{Void.class}, void.class).isSupported) {
                    return;
                }
                Intent intent = new Intent(AboutActivity.this, WebViewShareActivity.class);
                intent.putExtra("title", getString(R.string.about_privacy_policy));
                intent.putExtra("url", "https://www.community.example/p/privacy.html");
                startActivity(intent);
            }
        });

        viewModel.events.thirdEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, false, 1, new Class[]{Void.class}, void.class).isSupported) {
                    return;
                }
                Intent intent = new Intent(AboutActivity.this, WebViewShareActivity.class);
                intent.putExtra("title", getString(R.string.str_filing));
                intent.putExtra("url", "https://web-static.community.example/resource/prod/p/license_infomation.html");
                startActivity(intent);
            }
        });
    }

}
