/*
 * Data-binding base class for the account-cancel phone layout. It holds final references to that
 * layout's views and a bindable view-model field, and offers static factories that either bind an
 * existing view or inflate the layout. The non-deprecated bind and inflate overloads supply
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those call the
 * ViewDataBinding helpers with the fixed layout resource and cast the result. setViewModel is
 * abstract, so a concrete subclass decides how assigning the view model is reflected in the views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.AccountCanclePhoneViewModel;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Bindable;

public abstract class ActivityAccountCanclePhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView commitButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RelativeLayout loginVerificationLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView secretPhoneText;

  @NonNull
  public final TextView sendVerificationText;

  /**
   * Public and read directly by getViewModel; writes are meant to go through the abstract
   * setViewModel, which subclasses implement.
   */
  @Bindable
  public AccountCanclePhoneViewModel viewModel;

  /**
   * The parameter order (closeButton, commitButton, checkBox, descText, ...) differs from the
   * field order, and each view is stored by name, so callers must pass views in this parameter
   * order or the views land in the wrong fields.
   */
  public ActivityAccountCanclePhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, TextView commitButton, ImageView checkBox,
      TextView descText, EditText codeInput, RelativeLayout loginVerificationLayout,
      TextView descriptionText, TextView sendVerificationText, TextView phoneText,
      TextView registerText, TextView secretPhoneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.closeButton = closeButton;
    this.codeInput = codeInput;
    this.commitButton = commitButton;
    this.descText = descText;
    this.descriptionText = descriptionText;
    this.loginVerificationLayout = loginVerificationLayout;
    this.phoneText = phoneText;
    this.registerText = registerText;
    this.secretPhoneText = secretPhoneText;
    this.sendVerificationText = sendVerificationText;
  }

  public abstract void setViewModel(@Nullable AccountCanclePhoneViewModel viewModel);

  @Nullable
  public AccountCanclePhoneViewModel getViewModel() {
    return viewModel;
  }

  public static ActivityAccountCanclePhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountCanclePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountCanclePhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds if the view's binding was created for activity_account_cancle_phone; the
    // layout id passed here selects which binding the base bind produces.
    return (ActivityAccountCanclePhoneBinding) bind(component, view, R.layout.activity_account_cancle_phone);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountCanclePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root (if non-null)
    // only supplies layout params.
    return (ActivityAccountCanclePhoneBinding) inflateInternal(inflater, R.layout.activity_account_cancle_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountCanclePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountCanclePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the layout is inflated detached and gets no parent layout
    // params until the caller adds it somewhere.
    return (ActivityAccountCanclePhoneBinding) inflateInternal(inflater, R.layout.activity_account_cancle_phone, null, false, component);
  }
}
