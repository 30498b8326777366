/*
 * Backs the profile editing screen. Back closes it, name editing opens ChangeNameActivity, and the
 * gender and signature commands only fire valueless events in ProfileState. editGender sends the
 * gender field to the repository behind a progress dialog and copies it into UserCenter once the
 * server accepts it, so gender must be set before the call. requestMine reloads the profile when
 * both a token and a user id exist, publishes it in profile.mine and broadcasts it under
 * MINE_INFO_UPDATED.
 */
package com.eltetix.kjq.userlogin.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileInjection;
import com.eltetix.kjq.profile.entity.ProfileResponse;
import com.eltetix.kjq.profile.ui.activity.ChangeNameActivity;
import com.eltetix.kjq.userlogin.data.http.UserRepository;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.EventKeys;
import unnamed.Messenger;
import androidx.annotation.NonNull;
import unnamed.SingleLiveEvent;

public class UpdateInforViewModel extends BaseViewModel<UserRepository> {

	public ProfileState profile = new ProfileState();
	/**
	 * Starts at 0 and is sent as-is by editGender; this class never assigns it.
	 */
	public int gender = 0;

	//返回
	public View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	//修改名字
	public BindingCommand changeNameCommand = new BindingCommand(() -> startActivity(ChangeNameActivity.class));
	//性别
	public BindingCommand genderCommand = new BindingCommand(new BindingAction() {
		@Override
		public void call() {
			// call() fires the event with no value, so observers get a signal rather than a gender
			// string.
			profile.genderText.call();
		}
	});
	//签名
	public BindingCommand signatureCommand = new BindingCommand(new BindingAction() {
		@Override
		public void call() {
			// Like the gender command, this only signals; no signature text is passed.
			profile.signatureText.call();
		}
	});

	public UpdateInforViewModel(@NonNull Application application, UserRepository userRepository) {
		super(application, userRepository);
	}


	@SuppressLint("CheckResult")
	public void editGender() {
		addSubscribe(model.editGender(gender)
				.compose(RxUtils.schedulersTransformer())
				.compose(RxUtils.exceptionTransformer())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						showDialog(Utils.getContext().getString(R.string.str_in_request));
					}
				})
				.subscribe(new Consumer<TimeBasicResponse>() {
					@Override
					public void accept(TimeBasicResponse timeBasicResponse) throws Exception {
						dismissDialog();
						if (timeBasicResponse.isSuccess()) {
							// UserCenter changes only on success, so a rejected or failed request
							// leaves the locally held gender as it was.
							UserCenter.getInstance().setGender(gender);
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						dismissDialog();
						if (throwable instanceof ResponseThrowable) {
							ToastUtils.showText(((ResponseThrowable) throwable).message);
						}
					}
				}));
	}

	public void requestMine() {
		// Without both a token and a user id, no request is made and no event fires.
		if (!TextUtils.isEmpty(UserCenter.getInstance().getToken()) && !TextUtils.isEmpty(UserCenter.getInstance().getUserId())) {
			addSubscribe(ProfileInjection.provideUserRepository().mineV2(UserCenter.getInstance().getUserId())
					.subscribe(response -> {
						if (response.isSuccess()) {
							profile.mine.setValue(response.getData().getMine());
							// Broadcasts the same profile object set on profile.mine, so
							// subscribers to MINE_INFO_UPDATED receive the refreshed data.
							Messenger.getDefault().send(response.getData().getMine(), EventKeys.MINE_INFO_UPDATED);
						}

					}, throwable -> {
						if (throwable instanceof ResponseThrowable) {
							ToastUtils.showText(((ResponseThrowable) throwable).message);
						}

					}));
		}
	}

	public class ProfileState {
		public SingleLiveEvent<ProfileResponse.MineBean> mine = new SingleLiveEvent<>();
		public SingleLiveEvent<String> genderText = new SingleLiveEvent<>();
		public SingleLiveEvent<String> signatureText = new SingleLiveEvent<>();
	}
}
