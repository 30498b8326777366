/*
 * Shows the user's privacy switches, loads their stored values through PrivacySetViewModel and
 * sends each switch change back through its setSwitch method. initData requests the state, but
 * only when a login token exists, and attaches a listener to every switch. initViewObservable
 * observes privateSetState, and onPrivateSetChanged copies each loaded bean into the switches, the
 * recommendation row and a tip with a tappable link. initRecommend and setRecommend hold the
 * loaded and the last chosen recommendation values, so finish can broadcast
 * RECOMMEND_SETTING_CHANGED through Messenger when they differ. Each overridden method first asks
 * PatchProxy, and when it reports isSupported, that result or an early return replaces the body.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.entity.PrivateSetBean;
import com.eltetix.kjq.profile.ui.viewmodel.PrivacySetViewModel;
import com.eltetix.librarycommon.ui.view.SwitchButton;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.Objects;

import unnamed.EventKeys;
import unnamed.Messenger;
import unnamed.ActivityPrivacySetBinding;
import androidx.lifecycle.ViewModelProviders;

/**
 * 隐私设置
 */
public class PrivacySetActivity extends BaseActivity<ActivityPrivacySetBinding, PrivacySetViewModel> {
    /**
     * Recommendation value taken from the loaded bean; -1 means nothing has been loaded yet, and
     * while it stays -1 finish sends no event.
     */
    public int initRecommend = -1;
    /**
     * Last value picked with the recommendation switch, 1 for on and 0 for off; stays -1 until
     * that switch fires its listener.
     */
    public int setRecommend = -1;

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The screen is finished first, and the event below is sent afterwards in the same call.
        super.finish();
        // Notify others only when the recommendation switch differs from the loaded value
        if (this.setRecommend >= 0 && this.initRecommend >= 0 && !Objects.equals(Integer.valueOf(this.setRecommend), Integer.valueOf(this.initRecommend))) {
            // Reached only when both values are 0 or more and differ. Loaded 1 and then switched
            // off gives 1 vs 0, so the event is sent. Switched off and back on gives 1 vs 1, so
            // nothing is sent. A bean without a recommend value leaves initRecommend at -1, so
            // nothing is ever sent.
            Messenger messenger = Messenger.getDefault();
            String str = EventKeys.RECOMMEND_SETTING_CHANGED;
            // The event key also serves as the message body.
            messenger.send(str, str);
        }
    }

    @Override
    public int initContentView(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, false, 1, new Class[]{Bundle.class}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : R.layout.activity_privacy_set;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : 15;
    }

    @Override
    public PrivacySetViewModel initViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], PrivacySetViewModel.class);
        if (proxy.isSupported) {
            return (PrivacySetViewModel) proxy.result;
        }
        // The view model comes from ViewModelProviders with ProfileViewModelFactory, so the
        // provider hands back the same PrivacySetViewModel for this activity across configuration
        // changes.
        return ViewModelProviders.of(this, ProfileViewModelFactory.getInstance(getApplication())).get(PrivacySetViewModel.class);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();
        // Without a token no state is requested here, so privateSetState gets no value from this
        // screen.
        if (!TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            this.viewModel.getState();
        }
        // Each listener maps its switch to a setSwitch item code: collect 3, fans 2, follow 1,
        // comment 5, post 6 and recommend 7.
        this.binding.collectSwitch.setOnCheckedChangeListener((switchButton, checked) -> onCollectSwitchChanged(switchButton, checked));
        this.binding.fansSwitch.setOnCheckedChangeListener((switchButton, checked) -> onFansSwitchChanged(switchButton, checked));
        this.binding.followSwitch.setOnCheckedChangeListener((switchButton, checked) -> onFollowSwitchChanged(switchButton, checked));
        this.binding.commentSwitch.setOnCheckedChangeListener((switchButton, checked) -> onCommentSwitchChanged(switchButton, checked));
        this.binding.postSwitch.setOnCheckedChangeListener((switchButton, checked) -> onPostSwitchChanged(switchButton, checked));
        this.binding.recommendSwitch.setOnCheckedChangeListener((switchButton, checked) -> onRecommendSwitchChanged(switchButton, checked));
    }

    // A checked switch means the item is shown, so the "hidden" value sent is 0
    private void onCollectSwitchChanged(SwitchButton switchButton, boolean checked) {
        BaseViewModel vm = this.viewModel;
        if (vm != null) {
            ((PrivacySetViewModel) vm).setSwitch(!checked ? 1 : 0, 3);
        }
    }

    private void onFansSwitchChanged(SwitchButton switchButton, boolean checked) {
        BaseViewModel vm = this.viewModel;
        if (vm != null) {
            ((PrivacySetViewModel) vm).setSwitch(!checked ? 1 : 0, 2);
        }
    }

    private void onFollowSwitchChanged(SwitchButton switchButton, boolean checked) {
        BaseViewModel vm = this.viewModel;
        if (vm != null) {
            ((PrivacySetViewModel) vm).setSwitch(!checked ? 1 : 0, 1);
        }
    }

    private void onCommentSwitchChanged(SwitchButton switchButton, boolean checked) {
        BaseViewModel vm = this.viewModel;
        if (vm != null) {
            ((PrivacySetViewModel) vm).setSwitch(!checked ? 1 : 0, 5);
        }
    }

    private void onPostSwitchChanged(SwitchButton switchButton, boolean checked) {
        BaseViewModel vm = this.viewModel;
        if (vm != null) {
            ((PrivacySetViewModel) vm).setSwitch(!checked ? 1 : 0, 6);
        }
    }

    private void onRecommendSwitchChanged(SwitchButton switchButton, boolean checked) {
        BaseViewModel vm = this.viewModel;
        if (vm != null) {
            // Unlike the hidden-flag switches, recommendation sends the checked state itself (on
            // sends 1, off sends 0). The same value is kept for the comparison in finish.
            this.setRecommend = checked ? 1 : 0;
            ((PrivacySetViewModel) vm).setSwitch(checked ? 1 : 0, 7);
        }
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initViewObservable();
        // Every bean the view model posts runs onPrivateSetChanged again, which redraws all the
        // switches.
        this.viewModel.privateSetState.observe(this, privateSetBean -> onPrivateSetChanged(privateSetBean));
    }

    private void onPrivateSetChanged(PrivateSetBean privateSetBean) {
        // A null bean hides the recommendation row and tip and leaves the checked states of the
        // five switches unchanged, but those switches are still made visible at the end.
        if (privateSetBean != null) {
            // The tip with a link appears only when the bean carries a non-empty recommendation
            // web URL.
            if (!TextUtils.isEmpty(privateSetBean.getRecommendH5Url())) {
                String string = BaseApplication.getInstance().getString(R.string.recommendation_tip);
                SpannableString spannableString = new SpannableString(string);
                // The clickable part runs from character offset 23 to the end of the
                // recommendation_tip string.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, false, 1, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // Tapping the link opens WebViewShareActivity and passes the bean's URL
                        // under the "url" key.
                        bundle.putString("url", privateSetBean.getRecommendH5Url());
                        PrivacySetActivity.this.startActivity(WebViewShareActivity.class, bundle);
                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        if (PatchProxy.proxy(new Object[]{textPaint}, this, false, 2, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The link text gets a fixed colour and no underline.
                        textPaint.setColor(-16723242);
                        textPaint.setUnderlineText(false);
                    }
                }, 23, string.length(), 33);
                // LinkMovementMethod is needed for the ClickableSpan to receive taps. A highlight
                // colour of 0 removes the tint shown while the link is pressed.
                PrivacySetActivity.this.binding.recommendTipView.setMovementMethod(LinkMovementMethod.getInstance());
                PrivacySetActivity.this.binding.recommendTipView.setHighlightColor(0);
                PrivacySetActivity.this.binding.recommendTipView.setText(spannableString);
                PrivacySetActivity.this.binding.recommendTipView.setVisibility(View.VISIBLE);
            } else {
                PrivacySetActivity.this.binding.recommendTipView.setVisibility(View.GONE);
            }
            // A null recommend value hides both the row and the tip, even when a URL came with the
            // bean.
            if (privateSetBean.getRecommend() == null) {
                PrivacySetActivity.this.binding.recommendLayout.setVisibility(View.GONE);
                PrivacySetActivity.this.binding.recommendTipView.setVisibility(View.GONE);
            } else {
                // Stored for the comparison in finish.
                PrivacySetActivity.this.initRecommend = privateSetBean.getRecommend().intValue();
                PrivacySetActivity.this.binding.recommendLayout.setVisibility(View.VISIBLE);
                // The switch is checked only for value 1; any other value shows it off.
                PrivacySetActivity.this.binding.recommendSwitch.setChecked(privateSetBean.getRecommend().intValue() == 1);
                PrivacySetActivity.this.binding.recommendSwitch.setVisibility(View.VISIBLE);
            }
            // Hidden flags are inverted for display: 0 (not hidden) checks the switch, and any
            // other value leaves it unchecked.
            PrivacySetActivity.this.binding.collectSwitch.setChecked(privateSetBean.getHiddenCollect() == 0);
            PrivacySetActivity.this.binding.fansSwitch.setChecked(privateSetBean.getHiddenFans() == 0);
            PrivacySetActivity.this.binding.followSwitch.setChecked(privateSetBean.getHiddenFollow() == 0);
            PrivacySetActivity.this.binding.commentSwitch.setChecked(privateSetBean.getHiddenComment() == 0);
            PrivacySetActivity.this.binding.postSwitch.setChecked(privateSetBean.getHiddenPost() == 0);
        } else {
            PrivacySetActivity.this.binding.recommendLayout.setVisibility(View.GONE);
            PrivacySetActivity.this.binding.recommendTipView.setVisibility(View.GONE);
        }
        // The five privacy switches are made visible on every update, whether or not the bean was
        // null.
        PrivacySetActivity.this.binding.collectSwitch.setVisibility(View.VISIBLE);
        PrivacySetActivity.this.binding.fansSwitch.setVisibility(View.VISIBLE);
        PrivacySetActivity.this.binding.followSwitch.setVisibility(View.VISIBLE);
        PrivacySetActivity.this.binding.commentSwitch.setVisibility(View.VISIBLE);
        PrivacySetActivity.this.binding.postSwitch.setVisibility(View.VISIBLE);
    }
}
