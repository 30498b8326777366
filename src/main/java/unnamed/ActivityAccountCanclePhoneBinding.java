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

/**
 * Binding for the activity_account_cancle_phone layout. Every view field is final and is set once
 * in the constructor.
 */
public abstract class ActivityAccountCanclePhoneBinding extends ViewDataBinding {
  @z0
  public final ImageView checkBox;

  @z0
  public final ImageView closeButton;

  @z0
  public final EditText codeInput;

  @z0
  public final TextView commitButton;

  @z0
  public final TextView descText;

  @z0
  public final TextView descriptionText;

  @z0
  public final RelativeLayout loginVerificationLayout;

  @z0
  public final TextView phoneText;

  @z0
  public final TextView registerText;

  @z0
  public final TextView secretPhoneText;

  @z0
  public final TextView sendVerificationText;

  @oc
  public AccountCanclePhoneViewModel viewModel;

  /**
   * The parameter order differs from the field order. Callers must pass views in this parameter
   * order, or views land in the wrong fields.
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

  /**
   * Subclasses decide how the model is stored. getViewModel only returns the field, which stays
   * null until a model is assigned.
   */
  public abstract void setViewModel(@b1 AccountCanclePhoneViewModel viewModel);

  @b1
  public AccountCanclePhoneViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses xc.getDefaultComponent(). The deprecated overloads take the component explicitly, and it
   * may be null.
   */
  public static ActivityAccountCanclePhoneBinding bind(@z0 View view) {
    return bind(view, xc.getDefaultComponent());
  }

  @z0
  public static ActivityAccountCanclePhoneBinding inflate(@z0 LayoutInflater inflater,
      @b1 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, xc.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountCanclePhoneBinding bind(@z0 View view,
      @b1 Object component) {
    // The layout id ties the generic bind result to this layout before the cast to this type.
    return (ActivityAccountCanclePhoneBinding) bind(component, view, R.layout.activity_account_cancle_phone);
  }

  @Deprecated
  @z0
  public static ActivityAccountCanclePhoneBinding inflate(@z0 LayoutInflater inflater,
      @b1 ViewGroup root, boolean attachToRoot, @b1 Object component) {
    return (ActivityAccountCanclePhoneBinding) inflateInternal(inflater, R.layout.activity_account_cancle_phone, root, attachToRoot, component);
  }

  @z0
  public static ActivityAccountCanclePhoneBinding inflate(@z0 LayoutInflater inflater) {
    return inflate(inflater, xc.getDefaultComponent());
  }

  @Deprecated
  @z0
  public static ActivityAccountCanclePhoneBinding inflate(@z0 LayoutInflater inflater,
      @b1 Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root is never attached to
    // anything here.
    return (ActivityAccountCanclePhoneBinding) inflateInternal(inflater, R.layout.activity_account_cancle_phone, null, false, component);
  }
}
