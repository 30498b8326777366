/*
 * Lets the user write a signature and submit it. The text watcher keeps textCount equal to the raw
 * input length, stores the newline-free text in signText and toggles state.enabled around a
 * 20-character limit that ignores newlines. submitCommand sends signText through requestSign,
 * which shows a dialog while it waits. When the response sets geeTest it retries through geeCheck;
 * on a plain success it closes the screen.
 */
package com.eltetix.kjq.userlogin.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.userlogin.data.http.UserRepository;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import androidx.annotation.NonNull;
import unnamed.SingleLiveEvent;

public class SignViewModel extends BaseViewModel<UserRepository> {

	public ObservableField<String> textCount = new ObservableField<>();
	public String signText;
	public SignState state = new SignState();

	public TextWatcher signTextWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Counts the raw characters, newlines included, so "ab\ncd" shows 5 while the limit
			// checks see 4.
			textCount.set(String.valueOf(s.length()));

			// This only re-enables; disabling happens in afterTextChanged, so trimming from 21 to
			// 20 newline-free characters turns enabled back on.
			if (s.toString().replaceAll("\n", "").length() <= 20) {
				state.enabled.setValue(true);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			signText = s.toString().replaceAll("\n", "");

			if (signText.length() > 20) {
				state.enabled.setValue(false);
				ToastUtils.showText(Utils.getContext().getString(R.string.str_sign_rule));
			}
		}
	};

	//提交签名
	public BindingCommand submitCommand = new BindingCommand(new BindingAction() {
		@SuppressLint("CheckResult")
		@Override
		public void call() {
			// Covers both null, before any edit, and empty input by sending a fixed default
			// signature instead.
			if (TextUtils.isEmpty(signText)) {
				signText = "这个人很懒，还没有签名。";
			}

			// The second argument starts empty and is only filled when geeCheck retries.
			state.text.setValue("");
			requestSign(signText, "");
		}
	});

	//关闭
	public View.OnClickListener closeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	public SignViewModel(@NonNull Application application, UserRepository userRepository) {
		super(application, userRepository);

		textCount.set("0");
	}


	public void requestSign(String text, String gee) {
		addSubscribe(model.signature( text, gee)
				.doOnSubscribe(disposable -> showDialog(Utils.getContext().getString(R.string.str_in_request)))
				.subscribe(response -> {
					dismissDialog();
					if (response.isSuccess()) {
						// geeCheck gets 3 and a callback that re-sends the same text with the
						// string it supplies. The screen stays open until a response comes back
						// without the flag.
						if (response.getData().geeTest) {
							geeCheck(3, s -> {
								requestSign(text, s);
								return true;
							});
							return;
						}

						finish();
					}
				}, throwable -> {
					dismissDialog();
					// Only ResponseThrowable errors show a message; other failures just close the
					// dialog.
					if (throwable instanceof ResponseThrowable) {
						ToastUtils.showText(((ResponseThrowable) throwable).message);
					}
				}));
	}

	public class SignState {
		public SingleLiveEvent<Boolean> enabled = new SingleLiveEvent<>();
		public SingleLiveEvent<String> text = new SingleLiveEvent<>();
	}
}
