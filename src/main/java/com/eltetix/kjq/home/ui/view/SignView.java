/*
 * Provides the daily sign-in button with its signed-days label and loading spinner. It checks
 * sign-in status, signs in (with a captcha check when the server asks for one) and shows a result
 * dialog. Results and loading changes are not applied directly; they are broadcast on the
 * Messenger topics "HOME_SIGN_RESULT" and "HOME_SIGN_LOADING", so every registered SignView, this
 * one included, updates from the same messages. The static signInRequesting flag allows one status
 * check at a time across all instances, and ownsSignInRequest lets a detached owner release it.
 * onFinishInflate wires everything and runs the first check; after that the status is refreshed on
 * login, on pull-down refresh and on resume after more than five minutes away.
 */
package com.eltetix.kjq.home.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.GeeUtil;
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeInjection;
import com.eltetix.kjq.home.entity.SignInBean;
import com.eltetix.kjq.usergrowing.ui.activity.UserExperienceActivity;
import com.eltetix.librarycommon.popview.ViewDialog;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityStarter;
import unnamed.BdcEventTracker;
import unnamed.BdcLogger;
import unnamed.DialogBuilder;
import unnamed.LoginPopupManager;
import unnamed.RxLifeRegister;
import unnamed.SignViewBinding;
import unnamed.TeenModeUtils;
import unnamed.Messenger;
import androidx.annotation.Nullable;
import unnamed.BindingConsumer;
import kotlin.Unit;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;

public class SignView extends FrameLayout {

  /**
   * Holds the click, request and lifecycle subscriptions; all of them end on detach.
   */
  private final RxLifeRegister disposables = new RxLifeRegister();
  /**
   * Used for logging only; the requests themselves always pass 2.
   */
  private int gameId = 2;
  /**
   * Stays 0 until the first resume, so the first resume only records the time.
   */
  private long lastResumeTime = 0;
  /**
   * A per-instance guard so that repeated taps can't start overlapping sign-in requests.
   */
  private boolean signInInProgress;
  /**
   * Static, so one status check in flight blocks checks from every other instance.
   */
  private static volatile boolean signInRequesting;
  /** True while this instance holds the shared status-check flag. */
  private boolean ownsSignInRequest;
  private final SignViewBinding binding;

  public SignView(@NonNull Context context) {
    this(context, null);
  }

  public SignView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SignView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflates sign_view and attaches it to this frame.
    binding = (SignViewBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sign_view, this, true);
  }

  private void initView() {
    disposables.registerViewClick(binding.signButton, view -> {
      // An alpha below 0.5 is treated as disabled, and the tap is ignored.
      if (getAlpha() < 0.5f) {
        return;
      }
      BdcEventTracker.comSignClick();

      if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
        LoginPopupManager.getInstance().showPopupWindow();
      } else {
        // The first attempt carries an empty captcha result; a captcha retry passes real data.
        signIn("");
      }
    });

    disposables.registerViewClick(binding.signDaysText, view -> {
      if (getAlpha() < 0.5f) {
        return;
      }

      Bundle bundle = new Bundle();
      bundle.putString("userId", UserCenter.getInstance().getUserId());
      bundle.putInt("gameId", 2);
      bundle.putString("goldCoin", "");
      ActivityStarter.startActivity(UserExperienceActivity.class, bundle);
      BdcEventTracker.clickTask();
    });

    Messenger.getDefault().register(this, "isLogout", Boolean.class, new BindingConsumer<Boolean>() {
      @Override
      public void call(Boolean isLogout) {
        if (isLogout) {
          updateSignState(false, "");
        }
      }
    });
    Messenger.getDefault().register(this, "isLogin", Boolean.class, new BindingConsumer<Boolean>() {
      @Override
      public void call(Boolean isLogin) {
        if (isLogin) {
          isSignIn();
        }
      }
    });
    Messenger.getDefault().register(this, "HOME_MAIN_DOWN_REFRESH", Boolean.class, new BindingConsumer<Boolean>() {
      @Override
      public void call(Boolean aBoolean) {
        if (aBoolean) {
          CrashUtil.safeInvoke(() -> isSignIn());
        }
      }
    });
    // Builds the label from a prefix string, the day count and a suffix string: with continueDays
    // of 3 it is prefix + "3" + suffix.
    Messenger.getDefault().register(this, "HOME_SIGN_RESULT", SignInBean.class, new BindingConsumer<SignInBean>() {
      @Override
      public void call(SignInBean signInBean) {
        updateSignState(signInBean.isHasSignIn(), BaseApplication.getInstance().getString(R.string.sign_before) + signInBean.getContinueDays() + BaseApplication.getInstance().getString(R.string.day_str_1));
      }
    });
    Messenger.getDefault().register(this, "HOME_SIGN_LOADING", Boolean.class, new BindingConsumer<Boolean>() {
      @Override
      public void call(Boolean isLoading) {
        if (isLoading == null)
          return;
        updateLoadingState(isLoading);
      }
    });
    isSignIn();
  }

  private void updateSignState(boolean isSignIn, String signTips) {
    // The binding updates run inside CrashUtil.safeInvoke. The loading views are always hidden,
    // because a result ends any loading state.
    CrashUtil.safeInvoke(() -> {
      binding.signButton.setVisibility(isSignIn ? GONE : VISIBLE);
      binding.loadingIcon.setVisibility(GONE);
      binding.loadingView.setVisibility(GONE);
      binding.signedIcon.setVisibility(isSignIn ? VISIBLE : GONE);
      binding.signDaysText.setVisibility(isSignIn ? VISIBLE : GONE);
      binding.signDaysText.setText(signTips);
    });

  }

  private void updateLoadingState(boolean isLoading) {
    if (binding != null) {
      if (binding.loadingIcon != null && binding.loadingView != null && binding.signButton != null) {
        if (isLoading) {
          binding.loadingIcon.setVisibility(VISIBLE);
          binding.loadingView.setVisibility(VISIBLE);
          // Only hiding the button is posted to a later pass of the queue; the spinner views
          // change at once.
          new Handler().post(() -> binding.signButton.setVisibility(View.GONE));
        } else {
          binding.signButton.setVisibility(View.VISIBLE);
          binding.loadingIcon.setVisibility(View.GONE);
          binding.loadingView.setVisibility(View.GONE);
        }
      }
    }
  }


  /**
   * Plays the result in a SignInView inside a ViewDialog with a translucent black backdrop (alpha
   * 0xB2, about 70%). The dismiss action closes the dialog and returns Unit for the Kotlin
   * callback.
   */
  private void showSignDialog(SignInBean bean, int gameId) {
    SignInView signInView = new SignInView(getContext());
    signInView.start(bean);

    ViewDialog dialog = new ViewDialog(
        getContext(),
        new DialogBuilder()
            .setCustomView(
                ViewDialog.Companion.matchStyle(signInView)
            )
            .setBackgroundColor(0xB2000000)
            .build()
    ).showWithAnim();

    signInView.setDismissAction(() -> {
      dialog.dismissWithAnim();
      return Unit.INSTANCE;
    });
  }


  @SuppressLint("CheckResult")
  private void signIn(String geeTest) {
    if (signInInProgress) {
      return;
    }
    signInInProgress = true;
    // Broadcast rather than applied here, so every listening SignView shows the spinner.
    Messenger.getDefault().send(true, "HOME_SIGN_LOADING");
    disposables.register(
        HomeInjection.provideUserRepository().signIn(2, geeTest)
            .subscribe(
                response -> {
                  Messenger.getDefault().send(false, "HOME_SIGN_LOADING");
                  // Reset before the result is handled, so the captcha retry below is not blocked
                  // by the guard.
                  signInInProgress = false;
                  if (response.isSuccess()) {
                    if (response.getData().isGeeTest()) {
                      // When the check passes, the callback starts signIn again with the captcha
                      // data.
                      GeeUtil.commonCheckGee(getContext(), 11, (data) -> {
                        signIn(data);
                        return true;
                      });
                    } else {
                      // Marked as signed before broadcasting, so listeners switch to the signed
                      // state.
                      response.getData().setHasSignIn(true);
                      Messenger.getDefault().send(response.getData(), "HOME_SIGN_RESULT");
                      showSignDialog(response.getData(), gameId);
                      BdcLogger.bdcUploadPoinsLog("com_sign_succ", gameId + "", null, null);
                    }
                  } else {
                    // After a rejected sign-in, the real status is fetched again to restore the
                    // button.
                    isSignIn();
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("code", response.getCode() + "");
                    hashMap.put("msg", response.getMsg() + "");
                    BdcLogger.bdcUploadPoinsLog("com_sign_fail", gameId + "", null, hashMap);
                  }
                },
                error -> {
                  Messenger.getDefault().send(false, "HOME_SIGN_LOADING");
                  signInInProgress = false;
                  // Errors other than ResponseThrowable only clear the loading state, with no log
                  // or toast.
                  if (error instanceof ResponseThrowable) {
                    Map<String, Object> hashMap = new HashMap<>();
                    ResponseThrowable throwable = (ResponseThrowable) error;
                    hashMap.put("code", throwable.code + "");
                    hashMap.put("msg", throwable.message + "");
                    BdcLogger.bdcUploadPoinsLog("com_sign_fail", gameId + "", null, hashMap);
                    ToastUtils.showText(((ResponseThrowable) error).message);
                  }
                }
            )
    );
  }

  @SuppressLint("CheckResult")
  public void isSignIn() {
    // Without a token it shows the unsigned state and makes no request.
    if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
      updateSignState(false, "");
      return;
    }
    // If any instance already has a check in flight, this call is skipped; that check's broadcast
    // updates this view too.
    if (signInRequesting) return;
    signInRequesting = true;
    ownsSignInRequest = true;
    disposables.register(
        HomeInjection.provideUserRepository().isSignIn(2)
            .subscribe(
                response -> {
                  signInRequesting = false;
                  ownsSignInRequest = false;
                  if (response.isSuccess()) {
                    // Broadcast instead of applied, so all SignViews show the same status.
                    Messenger.getDefault().send(response.getData(), "HOME_SIGN_RESULT");
                  }
                },
                error -> {
                  signInRequesting = false;
                  ownsSignInRequest = false;
                  if (error instanceof ResponseThrowable) {
                    ToastUtils.showText(((ResponseThrowable) error).message);
                  }
                }
            )
    );
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Ending the subscriptions stops the callbacks that would clear the shared flag, so the owner
    // clears it here; otherwise no later check in any instance could start.
    disposables.destroy();
    if (ownsSignInRequest) {
      ownsSignInRequest = false;
      signInRequesting = false;
    }
    Messenger.getDefault().unregister(this);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // onFinishInflate runs only when the view is inflated from XML, so only such views get
    // listeners and the first check.
    initView();
    if (TeenModeUtils.isTeenMode()) {
      setVisibility(View.GONE);
    }

    if (!TeenModeUtils.isTeenMode() && getContext() instanceof BaseActivity) {
      disposables.register(
          ((BaseActivity) getContext()).lifecycle()
              .subscribe(
                  lifecycleEvent -> {
                    if (ActivityEvent.RESUME.name().equals(lifecycleEvent.name())) {
                      // 5 * 60 * 1000 = 300000 ms: the status is refreshed only when more than
                      // five minutes have passed since the last resume.
                      if (lastResumeTime > 0 && System.currentTimeMillis() - lastResumeTime > 5 * 60 * 1000) {
                        isSignIn(); // 从后台回到前台时刷新签到状态
                      }
                      lastResumeTime = System.currentTimeMillis();
                    }
                  }
                  , CrashUtil::logError)
      );
    }
  }

  public void setGameId(int gameId) {
    this.gameId = gameId;
  }
}
