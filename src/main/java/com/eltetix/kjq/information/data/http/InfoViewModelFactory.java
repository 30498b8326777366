/*
 * Keeps one factory for the whole process, built on first use with double-checked locking over a
 * volatile field. It holds the first Application passed in and the repository supplied by
 * InfoInjection. Each create call tests the requested class against seven view models in a fixed
 * order and builds a new instance with the same Application and repository. Every view model made
 * here therefore shares one repository, and an unmatched class throws.
 */
package com.eltetix.kjq.information.data.http;

import android.annotation.SuppressLint;
import android.app.Application;

import com.eltetix.kjq.information.ui.viewmodel.AtReceivedViewModel;
import com.eltetix.kjq.information.ui.viewmodel.HeroHelpViewModel;
import com.eltetix.kjq.information.ui.viewmodel.InfoViewModel;
import com.eltetix.kjq.information.ui.viewmodel.NoticeDetailViewModel;
import com.eltetix.kjq.information.ui.viewmodel.ReceivedLikeViewModel;
import com.eltetix.kjq.information.ui.viewmodel.RepliesReceivedViewModel;
import com.eltetix.kjq.information.ui.viewmodel.RepliesToolViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates the message-centre view models, all sharing one Application and one repository.
 */
public class InfoViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * The static field holds only the Application, not an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile InfoViewModelFactory INSTANCE;

    private final Application mApplication;
    private final InfoRepository mRepository;

    private InfoViewModelFactory(Application mApplication, InfoRepository mRepository) {
        this.mApplication = mApplication;
        this.mRepository = mRepository;
    }

    /**
     * After this, the next getInstance builds a new factory and asks InfoInjection for a
     * repository again. View models created earlier keep the references they were given.
     */
    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * The argument is used only when the instance is first built. Later calls return the factory
     * bound to the first Application.
     */
    public static InfoViewModelFactory getInstance(Application mApplication) {
        // The unlocked check skips the monitor once the instance exists. The second check under
        // the lock stops two threads that both saw null from building two factories.
        if (INSTANCE == null) {
            synchronized (InfoViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new InfoViewModelFactory(mApplication, InfoInjection.provideUserRepository());
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true when the requested class is this class or one of its
        // supertypes. A request for a shared supertype such as ViewModel therefore matches this
        // first branch and gets an InfoViewModel, so branch order decides such cases.
        if (modelClass.isAssignableFrom(InfoViewModel.class)) {
            return (T) new InfoViewModel(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(RepliesReceivedViewModel.class)) {
            return (T) new RepliesReceivedViewModel(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(ReceivedLikeViewModel.class)) {
            return (T) new ReceivedLikeViewModel(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(AtReceivedViewModel.class)) {
            return (T) new AtReceivedViewModel(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(HeroHelpViewModel.class)) {
            return (T) new HeroHelpViewModel(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(RepliesToolViewModel.class)) {
            return (T) new RepliesToolViewModel(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(NoticeDetailViewModel.class)) {
            return (T) new NoticeDetailViewModel(mApplication, mRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
