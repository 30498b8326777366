/*
 * An abstract binding that exposes thirty-five views of the settings page as public final fields:
 * four CardViews, five ImageViews, one HeadView and twenty-five TextViews. It holds a
 * SettingViewModel as its one bindable variable. The constructor copies each parameter into the
 * field of the same name and does nothing else, so every view handle comes from whoever constructs
 * the binding. setViewModel is abstract and left to the concrete binding. getViewModel returns the
 * protected field, which is null until a model is stored.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.kjq.profile.ui.viewmodel.SettingViewModel;

/**
 * Binding of activity_setting (SettingActivity): the account card with avatar, nickname and UID, the setting rows (each opens its page through a command of SettingViewModel), cache size and clearing, the policy links and logout.
 */
public abstract class BaseSettingBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAddressRecord;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView tvChange;
    /**
     * The four CardViews group the page's rows; they are plain view handles here, with no
     * behaviour attached in this class.
     */
    @NonNull
    public final CardView cvAccountInfo;
    @NonNull
    public final CardView cvCommonSetting;
    @NonNull
    public final CardView cvCommonSetting1;
    @NonNull
    public final CardView cvUserSetting;
    @NonNull
    public final TextView tvPrivacySet;
    /**
     * Three ImageViews with numbered names. Nothing in this class gives them a role beyond being
     * handles to the matching views.
     */
    @NonNull
    public final ImageView imageView10;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final ImageView imageView7;
    @NonNull
    public final HeadView mineInfoView;
    @NonNull
    public final ImageView ivUpdateInfo;
    @NonNull
    public final TextView tvRoleManager;
    @NonNull
    public final TextView tvClearCacheRow;
    @NonNull
    public final TextView tvAccountInfo;
    @NonNull
    public final TextView cacheSizeText;
    @NonNull
    public final TextView tvAbout;
    @NonNull
    public final TextView clearCacheItem;
    @NonNull
    public final TextView copyUidItem;
    @NonNull
    public final TextView dataCollectedItem;
    @NonNull
    public final TextView dataGuidelinesItem;
    @NonNull
    public final TextView dataSharedItem;
    @NonNull
    public final TextView tvLogout;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final TextView tvRoleSet;
    @NonNull
    public final TextView tvPrivacyPermission;
    @NonNull
    public final TextView privacyPolicyItem;
    @NonNull
    public final TextView tvNotifySet;
    @NonNull
    public final TextView userProtocolItem;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView tvShield;
    @NonNull
    public final TextView tvHomeDisList;
    @NonNull
    public final TextView uidText;
    @NonNull
    public final TextView tvVideo;

    /**
     * Protected so the concrete binding's setter can store the model that getViewModel hands back.
     * Nothing in this class reads it otherwise.
     */
    @Bindable
    protected SettingViewModel viewModel;

    /**
     * Thirty-five positional arguments, with long runs of the same type: twenty-five TextViews,
     * five ImageViews and four CardViews. A swapped pair of same-typed arguments still compiles
     * and lands in the wrong field, so a caller must follow this parameter list exactly.
     * _localFieldCount goes unchanged to ViewDataBinding.
     */
    protected BaseSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAddressRecord, ImageView backButton, TextView tvChange, CardView cvAccountInfo, CardView cvCommonSetting, CardView cvCommonSetting1, CardView cvUserSetting, TextView tvPrivacySet, ImageView imageView10, ImageView imageView6, ImageView imageView7, HeadView mineInfoView, ImageView ivUpdateInfo, TextView tvRoleManager, TextView tvClearCacheRow, TextView tvAccountInfo, TextView cacheSizeText, TextView tvAbout, TextView clearCacheItem, TextView copyUidItem, TextView dataCollectedItem, TextView dataGuidelinesItem, TextView dataSharedItem, TextView tvLogout, TextView userNameText, TextView tvRoleSet, TextView tvPrivacyPermission, TextView privacyPolicyItem, TextView tvNotifySet, TextView userProtocolItem, TextView tvRegister, TextView tvShield, TextView tvHomeDisList, TextView uidText, TextView tvVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each line copies one parameter into the same-named field. The fields are final, so this
        // is the only place they are set.
        this.tvAddressRecord = tvAddressRecord;
        this.backButton = backButton;
        this.tvChange = tvChange;
        this.cvAccountInfo = cvAccountInfo;
        this.cvCommonSetting = cvCommonSetting;
        this.cvCommonSetting1 = cvCommonSetting1;
        this.cvUserSetting = cvUserSetting;
        this.tvPrivacySet = tvPrivacySet;
        this.imageView10 = imageView10;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.mineInfoView = mineInfoView;
        this.ivUpdateInfo = ivUpdateInfo;
        this.tvRoleManager = tvRoleManager;
        this.tvClearCacheRow = tvClearCacheRow;
        this.tvAccountInfo = tvAccountInfo;
        this.cacheSizeText = cacheSizeText;
        this.tvAbout = tvAbout;
        this.clearCacheItem = clearCacheItem;
        this.copyUidItem = copyUidItem;
        this.dataCollectedItem = dataCollectedItem;
        this.dataGuidelinesItem = dataGuidelinesItem;
        this.dataSharedItem = dataSharedItem;
        this.tvLogout = tvLogout;
        this.userNameText = userNameText;
        this.tvRoleSet = tvRoleSet;
        this.tvPrivacyPermission = tvPrivacyPermission;
        this.privacyPolicyItem = privacyPolicyItem;
        this.tvNotifySet = tvNotifySet;
        this.userProtocolItem = userProtocolItem;
        this.tvRegister = tvRegister;
        this.tvShield = tvShield;
        this.tvHomeDisList = tvHomeDisList;
        this.uidText = uidText;
        this.tvVideo = tvVideo;
    }

    /**
     * Abstract. Whether setting a model also triggers a rebind depends entirely on the concrete
     * binding's implementation.
     */
    public abstract void setViewModel(@Nullable SettingViewModel viewModel);

    /**
     * Returns whatever the concrete binding last stored, or null before any model is set.
     */
    @Nullable
    public SettingViewModel getViewModel() {
        return viewModel;
    }
}
