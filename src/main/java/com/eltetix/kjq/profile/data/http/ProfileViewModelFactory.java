/*
 * Builds every profile-screen ViewModel through one process-wide factory, so each ViewModel gets
 * the same Application and ProfileRepository. getInstance creates the singleton lazily with
 * double-checked locking and takes the repository from ProfileInjection.provideUserRepository() at
 * that moment. destroyInstance drops the singleton, so the next getInstance builds a fresh factory
 * and fetches a repository again. ViewModelProvider calls create, which walks a fixed chain of
 * class checks and constructs the first match with (application, repository). getProfileRepository
 * gives callers outside the ViewModels the same shared repository.
 */
package com.eltetix.kjq.profile.data.http;

import android.annotation.SuppressLint;
import android.app.Application;

import com.eltetix.kjq.profile.ui.viewmodel.AboutViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.AccountCancleDescViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.AccountCancleNextViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.AccountCanclePassViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.AccountCanclePhoneViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.AccountCancleReasonViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.AccountInfoViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.BrowseHistoryViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.ChangeNameModel;
import com.eltetix.kjq.profile.ui.viewmodel.CommentViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.ContactServiceViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.DraftVideoViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.DraftViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.MineFansViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.MineFollowViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.NotifySetViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.PrivacySetViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.ProfileHomepageViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.ProfilePostViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.ProfileViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.SettingBlackShiledViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.SettingPostShiledViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.SettingShiledViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.SettingViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.WebViewShareModel;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * 用户相关的viewmodel构建工厂类
 */
public class ProfileViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Silences the lint warning about a static field that holds a Context-bearing object. The only
     * Context kept here is the Application passed to the first getInstance call.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ProfileViewModelFactory INSTANCE;
    /**
     * Passed to every ViewModel this factory creates and fixed for the life of this instance.
     * After the first getInstance call, later calls ignore their application argument until
     * destroyInstance runs.
     */
    private final     Application                 mApplication;
    /**
     * One repository shared by all ViewModels from this factory, so they see the same instance and
     * any state it keeps.
     */
    private final     ProfileRepository           mRepository;

    private ProfileViewModelFactory(Application application, ProfileRepository repository) {
        mApplication = application;
        mRepository = repository;
    }

    /**
     * 释放全局实例，在内存不足或者其它情况均可调用
     */
    @VisibleForTesting
    public static void destroyInstance() {
        // Clears only the static reference. ViewModels already created keep their references to
        // the old repository. The next getInstance builds a new factory with whatever
        // ProfileInjection.provideUserRepository() returns at that point.
        INSTANCE = null;
    }

    /**
     * 获取工厂实例
     * 工厂类肯定要私有，内部实现单例
     *
     * @param application 全局Context，Application
     */
    public static ProfileViewModelFactory getInstance(Application application) {
        // Fast path without the lock: once INSTANCE is set, callers return it directly. volatile
        // makes the fully constructed instance visible to other threads.
        if (INSTANCE == null) {
            synchronized (ProfileViewModelFactory.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and entering the monitor. Without this check,
                // two factories with separate repositories could be built.
                if (INSTANCE == null) {
                    INSTANCE = new ProfileViewModelFactory(application, ProfileInjection.provideUserRepository());
                }
            }
        }
        // Returns the shared instance even when the Application passed differs from the one used
        // at creation.
        return INSTANCE;
    }

    /**
     * 创建 ViewModel
     *
     * @param <T> 必须继承自 StoredViewModel
     */
    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // 用户
        if (modelClass.isAssignableFrom(ProfileViewModel.class)) {
            // Each check is modelClass.isAssignableFrom(candidate), which matches when the
            // requested class is the candidate or one of its supertypes. The chain returns the
            // first match, so requesting a common supertype such as ViewModel itself yields a
            // ProfileViewModel, and order matters if candidates share a hierarchy. The unchecked
            // cast holds because the candidate is a subtype of modelClass.
            return (T) new ProfileViewModel(mApplication, mRepository);
        }
        //设置
        if (modelClass.isAssignableFrom(SettingViewModel.class)) {
            return (T) new SettingViewModel(mApplication, mRepository);
        }
        //关于
        if (modelClass.isAssignableFrom(AboutViewModel.class)) {
            return (T) new AboutViewModel(mApplication, mRepository);
        }
        //我关注的
        if (modelClass.isAssignableFrom(MineFollowViewModel.class)) {
            return (T) new MineFollowViewModel(mApplication, mRepository);
        }
        //关注我的
        if (modelClass.isAssignableFrom(MineFansViewModel.class)) {
            return (T) new MineFansViewModel(mApplication, mRepository);
        }
        //帖子页面
        if (modelClass.isAssignableFrom(ProfilePostViewModel.class)) {
            return (T) new ProfilePostViewModel(mApplication, mRepository);
        }
        //草稿箱
        if (modelClass.isAssignableFrom(DraftViewModel.class)) {
            return (T) new DraftViewModel(mApplication, mRepository);
        }
        //草稿箱视频
        if (modelClass.isAssignableFrom(DraftVideoViewModel.class)) {
            return (T) new DraftVideoViewModel(mApplication, mRepository);
        }
        //个人主页
        if (modelClass.isAssignableFrom(ProfileHomepageViewModel.class)) {
            return (T) new ProfileHomepageViewModel(mApplication, mRepository);
        }
        //浏览历史
        if (modelClass.isAssignableFrom(BrowseHistoryViewModel.class)) {
            return (T) new BrowseHistoryViewModel(mApplication, mRepository);
        }
        //屏蔽设置
        if (modelClass.isAssignableFrom(SettingShiledViewModel.class)) {
            return (T) new SettingShiledViewModel(mApplication, mRepository);
        }
        //屏蔽帖子
        if (modelClass.isAssignableFrom(SettingPostShiledViewModel.class)) {
            return (T) new SettingPostShiledViewModel(mApplication, mRepository);
        }
        //屏蔽用户
        if (modelClass.isAssignableFrom(SettingBlackShiledViewModel.class)) {
            return (T) new SettingBlackShiledViewModel(mApplication, mRepository);
        }
        //隐私设置
        if (modelClass.isAssignableFrom(PrivacySetViewModel.class)) {
            return (T) new PrivacySetViewModel(mApplication, mRepository);
        }
        //联系客服
        if (modelClass.isAssignableFrom(ContactServiceViewModel.class)) {
            return (T) new ContactServiceViewModel(mApplication, mRepository);
        }
        //注销说明
        if (modelClass.isAssignableFrom(AccountCancleDescViewModel.class)) {
            return (T) new AccountCancleDescViewModel(mApplication, mRepository);
        }
        //继续注销
        if (modelClass.isAssignableFrom(AccountCancleNextViewModel.class)) {
            return (T) new AccountCancleNextViewModel(mApplication, mRepository);
        }
        //注销绑定手机
        if (modelClass.isAssignableFrom(AccountCanclePhoneViewModel.class)) {
            return (T) new AccountCanclePhoneViewModel(mApplication, mRepository);
        }
        //账号信息
        if (modelClass.isAssignableFrom(AccountInfoViewModel.class)) {
            return (T) new AccountInfoViewModel(mApplication, mRepository);
        }
        //注销提交密码
        if (modelClass.isAssignableFrom(AccountCanclePassViewModel.class)) {
            return (T) new AccountCanclePassViewModel(mApplication, mRepository);
        }
        //通知设置
        if (modelClass.isAssignableFrom(NotifySetViewModel.class)) {
            return (T) new NotifySetViewModel(mApplication, mRepository);
        }
        //账号注销提示说明
        if (modelClass.isAssignableFrom(AccountCancleReasonViewModel.class)) {
            return (T) new AccountCancleReasonViewModel(mApplication, mRepository);
        }
        //更换用户名称
        if (modelClass.isAssignableFrom(ChangeNameModel.class)) {
            return (T) new ChangeNameModel(mApplication, mRepository);
        }
        //webviewshare分享
        if (modelClass.isAssignableFrom(WebViewShareModel.class)) {
            return (T) new WebViewShareModel(mApplication, mRepository);
        }
        //评论
        if (modelClass.isAssignableFrom(CommentViewModel.class)) {
            return (T) new CommentViewModel(mApplication, mRepository);
        }
        // Reached only when no listed class is a subtype of modelClass. The message carries the
        // full class name so the unsupported request can be identified.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }

    /**
     * 获取仓库类
     */
    public ProfileRepository getProfileRepository() {
        // Returns the same repository instance that is injected into every ViewModel from this
        // factory, not a new one.
        return mRepository;
    }
}
