/*
 * Data-binding class for the hor_bind_game_user layout, holding one final reference per view in
 * that layout. Its static factories either inflate the layout or bind an already inflated view.
 * The overloads without a component forward to the deprecated ones using DataBindingUtil's default
 * component. Those in turn call ViewDataBinding's inflate or bind with this layout's resource id.
 * Callers read the public view fields directly, and nothing changes after construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.FourSpaceEditText;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * Abstract, so the objects returned by the factories are of a concrete subclass. This type only
 * fixes the view fields and the factory signatures.
 */
public abstract class HorBindGameUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout contentLn;

  @NonNull
  public final TextView detail;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final FourSpaceEditText editUserId;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final View emptyMain;

  @NonNull
  public final LinearLayout errorItem;

  @NonNull
  public final ImageView ivChooseDown;

  @NonNull
  public final RoundedImageView mcImg;

  @NonNull
  public final FrameLayout mcMain;

  @NonNull
  public final TextView mcTx;

  @NonNull
  public final RelativeLayout rlChooseServer;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View tvBindDivide;

  @NonNull
  public final TextView tvChooseServer;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMsgCodeBtn;

  @NonNull
  public final TextView tvServerChoose;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvToBind;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final View vieeLine;

  @NonNull
  public final RoundedImageView zsImg;

  @NonNull
  public final FrameLayout zsMain;

  @NonNull
  public final TextView zsTx;

  /**
   * Stores each view found in the root in its final field. Many parameters share a type (TextView,
   * View, ImageView), so swapping two arguments would compile but point fields at the wrong views.
   */
  public HorBindGameUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, LinearLayout contentLn, TextView detail, EditText editCode,
      FourSpaceEditText editUserId, ImageView emptyImage, View emptyMain, LinearLayout errorItem,
      ImageView ivChooseDown, RoundedImageView mcImg, FrameLayout mcMain, TextView mcTx,
      RelativeLayout rlChooseServer, RelativeLayout rlTitle, ScrollView scrollView,
      View tvBindDivide, TextView tvChooseServer, TextView tvCode, TextView tvContent,
      TextView tvMsgCodeBtn, TextView tvServerChoose, TextView tvText, TextView tvToBind,
      TextView tvUserId, View vieeLine, RoundedImageView zsImg, FrameLayout zsMain, TextView zsTx) {
    // Passes the binding component, the root view and the count of observed local fields to
    // ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.contentLn = contentLn;
    this.detail = detail;
    this.editCode = editCode;
    this.editUserId = editUserId;
    this.emptyImage = emptyImage;
    this.emptyMain = emptyMain;
    this.errorItem = errorItem;
    this.ivChooseDown = ivChooseDown;
    this.mcImg = mcImg;
    this.mcMain = mcMain;
    this.mcTx = mcTx;
    this.rlChooseServer = rlChooseServer;
    this.rlTitle = rlTitle;
    this.scrollView = scrollView;
    this.tvBindDivide = tvBindDivide;
    this.tvChooseServer = tvChooseServer;
    this.tvCode = tvCode;
    this.tvContent = tvContent;
    this.tvMsgCodeBtn = tvMsgCodeBtn;
    this.tvServerChoose = tvServerChoose;
    this.tvText = tvText;
    this.tvToBind = tvToBind;
    this.tvUserId = tvUserId;
    this.vieeLine = vieeLine;
    this.zsImg = zsImg;
    this.zsMain = zsMain;
    this.zsTx = zsTx;
  }

  @NonNull
  public static HorBindGameUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HorBindGameUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false for attachToRoot, the inflated hierarchy stands alone. The
    // component supplies custom binding adapters and may be null.
    return ViewDataBinding.<HorBindGameUserBinding>inflateInternal(inflater, R.layout.hor_bind_game_user, null, false, component);
  }

  @NonNull
  public static HorBindGameUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses root for layout params; when attachToRoot is true, the inflated views are also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HorBindGameUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HorBindGameUserBinding>inflateInternal(inflater, R.layout.hor_bind_game_user, root, attachToRoot, component);
  }

  public static HorBindGameUserBinding bind(@NonNull View view) {
    // Binds to a view already inflated from hor_bind_game_user instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HorBindGameUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for view using this layout id and casts the result to this type.
    return (HorBindGameUserBinding)bind(component, view, R.layout.hor_bind_game_user);
  }
}
