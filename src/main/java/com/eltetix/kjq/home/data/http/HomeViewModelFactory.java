/*
 * Builds the ViewModels for the home, discussion, search and profile-search screens through one
 * process-wide factory. getInstance creates the single instance lazily with double-checked
 * locking. It keeps the Application from the first call and a repository from HomeInjection; later
 * calls return that instance whatever Application they pass. create gives each requested ViewModel
 * the same Application and repository, so all these screens share one data source. destroyInstance
 * clears the singleton so the next getInstance builds a fresh one.
 */
package com.eltetix.kjq.home.data.http;

import android.annotation.SuppressLint;
import android.app.Application;

import com.eltetix.kjq.home.ui.discussviewmodel.DiscussAreaViewModel;
import com.eltetix.kjq.home.ui.discussviewmodel.InformationFragmentViewModel;
import com.eltetix.kjq.home.ui.discussviewmodel.TopicListViewModel;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchPostViewModel;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchPreViewModel;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchResultViewModel;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchTopicViewModel;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchUserViewModel;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchWikiViewModel;
import com.eltetix.kjq.home.ui.viewmodel.AllTopicViewModel;
import com.eltetix.kjq.home.ui.viewmodel.HomeTopicViewModel;
import com.eltetix.kjq.home.ui.viewmodel.HomeViewModel;
import com.eltetix.kjq.home.ui.viewmodel.OffWaterViewModel;
import com.eltetix.kjq.home.ui.viewmodel.PostDetailViewModel;
import com.eltetix.kjq.home.ui.viewmodel.ReplyListViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.SearchProfilePostViewModel;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * ViewModel的工厂类
 */
public class HomeViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * The lint warning is suppressed because this static field holds a factory that keeps an
     * Application reference.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile HomeViewModelFactory INSTANCE;

    /**
     * Passed to every ViewModel constructor in create and fixed once the factory is built.
     */
    private final Application mApplication;
    /**
     * One repository instance shared by every ViewModel this factory creates.
     */
    private final HomeRepository mRepository;

    private HomeViewModelFactory(Application application, HomeRepository repository) {
        mApplication = application;
        mRepository = repository;
    }

    @VisibleForTesting
    public static void destroyInstance() {
        // After this, the next getInstance call builds a new factory and asks HomeInjection for a
        // repository again.
        INSTANCE = null;
    }

    public static HomeViewModelFactory getInstance(Application application) {
        // This first check is not synchronized, so the common case returns without taking the
        // lock; the volatile field makes a fully built instance visible to other threads.
        if (INSTANCE == null) {
            synchronized (HomeViewModelFactory.class) {
                // The check is repeated under the lock because another thread may have created the
                // instance between the first check and taking the lock; without it two factories
                // could be built.
                if (INSTANCE == null) {
                    // The application argument is used only here, on first creation; later calls
                    // ignore it.
                    INSTANCE = new HomeViewModelFactory(application,
                            HomeInjection.provideUserRepository());
                }
            }
        }
        return INSTANCE;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true when modelClass is the listed class or one of its supertypes,
        // so the checks run in order and the first match wins. For example, asking for
        // ViewModel.class itself matches this first branch and yields a HomeViewModel.
        if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            return (T) new HomeViewModel(mApplication, mRepository);
        }
        if(modelClass.isAssignableFrom(OffWaterViewModel.class)) {
            return (T) new OffWaterViewModel(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(PostDetailViewModel.class)) {
            return (T) new PostDetailViewModel(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(ReplyListViewModel.class)) {
            return (T) new ReplyListViewModel(mApplication, mRepository);
        }
        if(modelClass.isAssignableFrom(DiscussAreaViewModel.class)){
            return (T) new DiscussAreaViewModel(mApplication, mRepository);
        }
        if(modelClass.isAssignableFrom(TopicListViewModel.class)){
            return (T) new TopicListViewModel(mApplication, mRepository);
        }
        if(modelClass.isAssignableFrom(SearchPreViewModel.class)){
            return (T) new SearchPreViewModel(mApplication, mRepository);
        }
        if(modelClass.isAssignableFrom(SearchResultViewModel.class)){
            return (T) new SearchResultViewModel(mApplication, mRepository);
        }
        if(modelClass.isAssignableFrom(SearchPostViewModel.class)){
            return (T) new SearchPostViewModel(mApplication, mRepository);
        }
        if(modelClass.isAssignableFrom(SearchUserViewModel.class)){
            return (T) new SearchUserViewModel(mApplication, mRepository);
        }
        if(modelClass.isAssignableFrom(SearchTopicViewModel.class)){
            return (T) new SearchTopicViewModel(mApplication, mRepository);
        }
        if(modelClass.isAssignableFrom(InformationFragmentViewModel.class)){
            return (T) new InformationFragmentViewModel(mApplication, mRepository);
        }
        if(modelClass.isAssignableFrom(AllTopicViewModel.class)){
            return (T) new AllTopicViewModel(mApplication, mRepository);
        }
        if(modelClass.isAssignableFrom(HomeTopicViewModel.class)){
            return (T) new HomeTopicViewModel(mApplication, mRepository);
        }
        if(modelClass.isAssignableFrom(SearchWikiViewModel.class)){
            return (T) new SearchWikiViewModel(mApplication, mRepository);
        }
        if(modelClass.isAssignableFrom(SearchProfilePostViewModel.class)){
            return (T) new SearchProfilePostViewModel(mApplication, mRepository);
        }

        // Reached when modelClass matches none of the listed ViewModels; the message carries its
        // fully qualified name.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
