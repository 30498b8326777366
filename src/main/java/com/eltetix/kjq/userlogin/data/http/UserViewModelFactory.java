/*
 * Creates the login module's ViewModels, giving each one the Application and the shared
 * UserRepository. The factory is a lazily created singleton, so the Application from the first
 * getInstance call is kept for the life of the process or until destroyInstance. create picks the
 * ViewModel to build by testing the requested class against three known types in a fixed order.
 */
package com.eltetix.kjq.userlogin.data.http;

import android.annotation.SuppressLint;
import android.app.Application;

import com.eltetix.kjq.userlogin.ui.viewmodel.SignViewModel;
import com.eltetix.kjq.userlogin.ui.viewmodel.SplashViewModel;
import com.eltetix.kjq.userlogin.ui.viewmodel.UpdateInforViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;

public class UserViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * The static field holds the factory and, through it, the Application passed on the first
     * call.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile UserViewModelFactory INSTANCE = null;

    private final Application mApplication;
    private final UserRepository mRepository;

    private UserViewModelFactory(Application application, UserRepository repository) {
        mApplication = application;
        mRepository = repository;
    }

    /**
     * Later calls ignore their application argument and return the existing factory.
     */
    public static UserViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (UserViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserViewModelFactory(application, UserRepository.getInstance());
                }
            }
        }
        return INSTANCE;
    }

    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom matches when the requested class is the ViewModel itself or one of its
        // supertypes. For example, asking for ViewModel.class passes this first test and yields a
        // SplashViewModel, so the order of these checks matters.
        if (modelClass.isAssignableFrom(SplashViewModel.class)) return (T) new SplashViewModel(mApplication, mRepository);
        if (modelClass.isAssignableFrom(UpdateInforViewModel.class)) return (T) new UpdateInforViewModel(mApplication, mRepository);
        if (modelClass.isAssignableFrom(SignViewModel.class)) return (T) new SignViewModel(mApplication, mRepository);
        // Any class that matches none of the three checks fails here, with its name in the
        // message.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
