/*
 * Creates the trend view models, handing each the Application and one shared TrendRepository
 * obtained from TrendInjection. The factory itself is a lazily built singleton. The Application it
 * keeps is the one passed to the first getInstance call, or the first call after destroyInstance.
 */
package com.eltetix.kjq.trend.data.http;

import android.annotation.SuppressLint;
import android.app.Application;

import com.eltetix.kjq.trend.ui.viewmodel.PublishPostVideoViewModel;
import com.eltetix.kjq.trend.ui.viewmodel.PublishPostViewModel;
import com.eltetix.kjq.trend.ui.viewmodel.PublishSettingViewModel;
import com.eltetix.kjq.trend.ui.viewmodel.TrendViewModel;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.annotation.NonNull;

public class TrendViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * The static field holds the Application given when the instance was created.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile TrendViewModelFactory INSTANCE;

    private final Application mApplication;
    private final TrendRepository mRepository;

    private TrendViewModelFactory(Application mApplication, TrendRepository mRepository) {
        this.mApplication = mApplication;
        this.mRepository = mRepository;
    }

    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    public static TrendViewModelFactory getInstance(Application mApplication) {
        if (INSTANCE == null) {
            synchronized (TrendViewModelFactory.class) {
                if (INSTANCE == null) {
                    // The Application argument of later calls is ignored while an instance exists.
                    INSTANCE = new TrendViewModelFactory(mApplication, TrendInjection.provideUserRepository());
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also matches supertypes, and the checks run in order. For example,
        // asking for ViewModel.class returns a TrendViewModel, because the first check already
        // succeeds.
        if (modelClass.isAssignableFrom(TrendViewModel.class)) {
            return (T) new TrendViewModel(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(PublishPostViewModel.class)) {
            return (T) new PublishPostViewModel(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(PublishPostVideoViewModel.class)) {
            return (T) new PublishPostVideoViewModel(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(PublishSettingViewModel.class)) {
            return (T) new PublishSettingViewModel(mApplication, mRepository);
        }
        // Any class not matched above, or a superclass of one, ends here with an exception.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
