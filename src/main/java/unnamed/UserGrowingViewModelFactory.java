/*
 * Lazily creates one shared factory that builds the user-growth ViewModels, each given the
 * Application and a repository from UserRepositoryProvider. getInstance uses double-checked
 * locking on a volatile field, so the first caller's Application and repository are kept for every
 * later call until destroyInstance clears the field. create matches the requested class against a
 * fixed list and throws IllegalArgumentException for any other class.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import android.annotation.SuppressLint;
import android.app.Application;

import com.eltetix.kjq.usergrowing.ui.viewmodel.AddressRecordViewModel;
import com.eltetix.kjq.usergrowing.ui.viewmodel.GoldGoodsViewModel;
import com.eltetix.kjq.usergrowing.ui.viewmodel.GoldMallViewModel;
import com.eltetix.kjq.usergrowing.ui.viewmodel.GoldRecordDetailViewModel;
import com.eltetix.kjq.usergrowing.ui.viewmodel.GoldRecordViewModel;
import com.eltetix.kjq.usergrowing.ui.viewmodel.OrderHelpModel;
import com.eltetix.kjq.usergrowing.ui.viewmodel.OrderViewModel;
import com.eltetix.kjq.usergrowing.ui.viewmodel.ShopDetailViewModel;
import com.eltetix.kjq.usergrowing.ui.viewmodel.UserExperienceViewModel;
import com.eltetix.kjq.usergrowing.ui.viewmodel.UserLevelDescriptionViewModel;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * 类描述：ViewModel构造工厂
 */
public class UserGrowingViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * Volatile, so a thread that skips the lock still sees a fully built instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile UserGrowingViewModelFactory sInstance;
    private final Application application;
    private final GoldRepository repository;

    private UserGrowingViewModelFactory(Application application, GoldRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * After this, the next getInstance builds a new factory and looks up the repository again.
     */
    @VisibleForTesting
    public static void destroyInstance() {
        sInstance = null;
    }

    public static UserGrowingViewModelFactory getInstance(Application application) {
        if (sInstance == null) {
            synchronized (UserGrowingViewModelFactory.class) {
                // Rechecked under the lock so that two threads racing past the first check create
                // only one factory; a later call with a different Application still gets the first
                // factory.
                if (sInstance == null) {
                    sInstance = new UserGrowingViewModelFactory(application,UserRepositoryProvider.provideUserRepository());
                }
            }
        }
        return sInstance;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts any supertype of a listed class, so the checks run in this
        // order and a request for a shared supertype returns the first listed class that extends
        // it.
        if (modelClass.isAssignableFrom(GoldRecordViewModel.class)) {
            return (T) new GoldRecordViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(GoldRecordDetailViewModel.class)) {
            return (T) new GoldRecordDetailViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(UserExperienceViewModel.class)) {
            return (T) new UserExperienceViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(UserLevelDescriptionViewModel.class)) {
            return (T) new UserLevelDescriptionViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(GoldMallViewModel.class)) {
            return (T) new GoldMallViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(GoldGoodsViewModel.class)) {
            return (T) new GoldGoodsViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(ShopDetailViewModel.class)) {
            return (T) new ShopDetailViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(OrderViewModel.class)) {
            return (T) new OrderViewModel(application, repository);
        }
        if (modelClass.isAssignableFrom(OrderHelpModel.class)) {
            return (T) new OrderHelpModel(application, repository);
        }
        if (modelClass.isAssignableFrom(AddressRecordViewModel.class)) {
            return (T) new AddressRecordViewModel(application, repository);
        }
        // Any class that is not listed ends here.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
