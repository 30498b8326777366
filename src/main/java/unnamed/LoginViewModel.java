package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.eltetix.basiclib.base.BaseViewModel;

/**
 * View model of the item_login_data row (ItemLoginDataBinding), the login prompt shown in a list.
 * The binding only holds it; the row's views carry no expression on it.
 */
public class LoginViewModel extends BaseViewModel {

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }
}
