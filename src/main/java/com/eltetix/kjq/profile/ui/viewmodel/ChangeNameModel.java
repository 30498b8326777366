/*
 * Submits a new user name through the repository and shows a dialog while the request runs. When a
 * successful response sets geeTest, the name is not applied yet: geeCheck is started, and its
 * callback calls changeName again with the same name and the code it receives. This repeats until
 * a successful response arrives without geeTest; only then is the name stored in UserCenter and
 * the screen finished. A response that is not successful produces no message, while a
 * ResponseThrowable error shows its message in a toast.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.entity.GeeNetBean;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import androidx.annotation.NonNull;

public class ChangeNameModel extends BaseViewModel<ProfileRepository> {


    public ChangeNameModel(@NonNull Application application, ProfileRepository repository) {
        super(application, repository);

    }


    @SuppressLint("CheckResult")
    public void changeName(String name, String geeCheckCode){
        if (PatchProxy.proxy(new Object[]{name, geeCheckCode}, this, false, 1, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call, including a resubmission from the geeCheck callback, subscribes anew and
        // shows the dialog on subscribe; the dialog is dismissed before the response or error is
        // handled.
        addSubscribe(model.changeName(name, geeCheckCode)
                .compose(RxUtils.<TimeBasicResponse<GeeNetBean>>schedulersTransformer())
                .compose(RxUtils.<TimeBasicResponse<GeeNetBean>>exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<TimeBasicResponse<GeeNetBean>>() {
                    @Override
                    public void accept(TimeBasicResponse<GeeNetBean> response) throws Exception {
                        if (PatchProxy.proxy(new Object[]{response}, this, false, 1, new Class[]{TimeBasicResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dismissDialog();
                        if (response.isSuccess()) {
                            if (response.getData().geeTest) {
                                // The callback resubmits the same name with the check code s and
                                // returns true.
                                geeCheck(2, s -> {
                                    changeName(name, s);
                                    return true;
                                });
                            } else {
                                //修改成功
                                UserCenter.getInstance().setUserName(name);
                                finish();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, false, 1, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dismissDialog();
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showText(((ResponseThrowable) throwable).message);
                        }
                    }
                }));
    }

}
