/*
 * A consent dialog for privacy terms. `showPrivacysDialog` stores the host activity, the optional
 * agreement and the listener, then shows the dialog. The first show runs `onCreate` and then
 * `init`, which builds the content from those fields. This is why they must be set before showing:
 * `init` inflates through `activity`. Because `Dialog.onCreate` runs only on the first show, later
 * calls replace the fields but not the content already built. The agree and not-agree buttons
 * report to the listener and dismiss. The back key finishes the host activity instead of only
 * closing the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.userlogin.entity.AgreementBean;
import com.eltetix.qr.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.annotation.NonNull;
import kotlin.Unit;

public class PrivacyDialog extends Dialog implements View.OnClickListener {
  private Activity activity;
  private AgreementBean agreement;
  private PrivacyClickListener clickListener;

  public PrivacyDialog(Context context) {
    super(context, R.style.MyDialog);
  }

  /** 设置ScrollView最大高度 */
  private void setScrollMaxHeight(ScrollView sv, int maxHeight) {
    if (PatchProxy.proxy(new Object[] {sv, maxHeight}, this, false, 4,
        new Class[] {ScrollView.class, int.class}, void.class).isSupported) {
      return;
    }
    try {
      if (sv == null || maxHeight == 0) return;
      if (sv.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) sv.getLayoutParams();
        clp.matchConstraintMaxHeight = DimenUtil.getDimenValue(maxHeight);
        sv.setLayoutParams(clp);
      }
    } catch (Exception e) {
    }
  }

  /**
   * Builds the dialog content once. With no agreement it uses default text with four known link
   * names. Otherwise it uses the agreement's title and info, plus a second text line of links
   * sorted by order.
   */
  public void init() {
    if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
      return;
    }
    // The layout is inflated from `activity`, so `activity` must already be set when this runs.
    setContentView(LayoutInflater.from(activity).inflate(com.eltetix.kjq.R.layout.dialog_privacy, null));
    TextView tvNotAgree = (TextView) findViewById(com.eltetix.kjq.R.id.bt_not_agree);
    ScrollView scrollView = (ScrollView) findViewById(com.eltetix.kjq.R.id.scroll);
    TextView tvAgree = (TextView) findViewById(com.eltetix.kjq.R.id.bt_agree);
    TextView tvTitle = (TextView) findViewById(com.eltetix.kjq.R.id.tv_title);
    TextView tvInfo = (TextView) findViewById(R.id.tv_content);
    TextView tvInfo1 = (TextView) findViewById(com.eltetix.kjq.R.id.tv_content1);

    // `LinkMovementMethod` is what makes the clickable spans react to taps. The transparent
    // highlight hides the press highlight behind a link.
    tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
    tvInfo1.setMovementMethod(LinkMovementMethod.getInstance());
    tvInfo.setHighlightColor(
        ContextCompat.getColor(BaseApplication.getInstance(), R.color.transparent));
    tvInfo1.setHighlightColor(
        ContextCompat.getColor(BaseApplication.getInstance(), R.color.transparent));

    // 默认的协议信息
    if (agreement == null) {
      // The default text carries its links inline, so the separate links line is hidden.
      tvInfo1.setVisibility(View.GONE);
      SpannableStringBuilder infoSpanned = new SpannableStringBuilder();
      String defaultPrivacy =
          BaseApplication.getInstance().getString(com.eltetix.kjq.R.string.privacy_content);
      infoSpanned.append(defaultPrivacy);
      // These four links are neither sorted nor appended. Each one is found by searching for its
      // name inside the default text.
      List<AgreementBean.Links> links = new ArrayList<>();
      AgreementBean.Links protocol =
          new AgreementBean.Links(
              activity.getString(com.eltetix.kjq.R.string.about_user_protocol),
              "https://www.community.example/p/privacy_policy.html",
              0);
      links.add(protocol);
      AgreementBean.Links privacy_policy =
          new AgreementBean.Links(
              activity.getString(com.eltetix.kjq.R.string.about_privacy_policy),
              "https://www.community.example/p/privacy.html",
              1);
      links.add(privacy_policy);
      AgreementBean.Links child_policy =
          new AgreementBean.Links(
              activity.getString(com.eltetix.kjq.R.string.about_child_policy),
              "https://www.community.example/p/privacy_guide_children.html",
              2);
      links.add(child_policy);
      AgreementBean.Links third_collection_list =
          new AgreementBean.Links(
              activity.getString(com.eltetix.kjq.R.string.third_collection_list),
              "https://www.community.example/p/privacy_SDK.html",
              3);
      links.add(third_collection_list);
      for (int i = 0; i < links.size(); i++) {
        AgreementBean.Links link = links.get(i);
        if (link != null) {
          ClickableSpan clickableSpan =
              new ClickableSpan() {
                @Override
                public void onClick(View view) {
                  if (PatchProxy.proxy(new Object[] {view}, this, false, 1,
                      new Class[] {View.class}, void.class).isSupported) {
                    return;
                  }
                  // Each span opens its URL with an `ACTION_VIEW` intent started from the host
                  // activity. The launch goes through `CrashUtil.safeInvoke`.
                  CrashUtil.safeInvoke(
                      () -> {
                        Uri uri = Uri.parse(link.getLinkUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                      });
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                  if (PatchProxy.proxy(new Object[] {ds}, this, false, 2,
                      new Class[] {TextPaint.class}, void.class).isSupported) {
                    return;
                  }
                  if (ds == null) return;
                  // Every link is drawn in the same fixed colour, without an underline.
                  ds.setColor(0xFF00B2A5);
                  ds.setUnderlineText(false);
                }
              };
          try {
            // Only the first occurrence of the name is linked. If the name is absent, `indexOf`
            // returns -1, `setSpan` throws, and the catch leaves that name as plain text.
            infoSpanned.setSpan(
                clickableSpan,
                defaultPrivacy.indexOf(link.getLinkName()),
                defaultPrivacy.indexOf(link.getLinkName()) + link.getLinkName().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          } catch (Exception e) {
          }
        }
      }
      tvInfo.setText(infoSpanned);
    }
    // 动态展示的信息
    else {
      // Agreement path: the links line is shown, and the scroll area is capped at 221 units
      // through `setScrollMaxHeight`.
      tvInfo1.setVisibility(View.VISIBLE);
      setScrollMaxHeight(scrollView, 221);
      // The title and info replace the layout's text only when they are non-empty.
      if (!TextUtils.isEmpty(agreement.getTitle())) {
        tvTitle.setText(agreement.getTitle());
      }
      if (!TextUtils.isEmpty(agreement.getInfo())) {
        tvInfo.setText(agreement.getInfo());
      }
      if (!NullChecker.isEmpty(agreement.getLinks())) {
        SpannableStringBuilder infoSpanned = new SpannableStringBuilder();
        infoSpanned.append(
            BaseApplication.getInstance().getString(com.eltetix.kjq.R.string.privacy_content_pre));
        List<AgreementBean.Links> links = agreement.getLinks();
        try {
          // `Collections.sort` reorders the agreement's own list in place, ascending by
          // `getOrder()`. If sorting throws, for example on a null element, the exception is
          // swallowed and the list keeps whatever order it is left in.
          Collections.sort(links, (o1, o2) -> o1.getOrder() - o2.getOrder());
        } catch (Exception e) {

        }

        // `indexStart` marks where the next "《name》" begins. For example, if the prefix is 10
        // characters long, a first name "《A》" gets the span 10 to 13. The "、" separator then moves
        // `indexStart` to 14.
        int indexStart = infoSpanned.length();
        for (int i = 0; i < links.size(); i++) {
          AgreementBean.Links link = links.get(i);
          if (link != null) {
            String name = "《" + link.getLinkName() + "》";
            infoSpanned.append(name);
            LinkSpan linkSpan =
                new LinkSpan(
                    view -> {
                      CrashUtil.safeInvoke(
                          () -> {
                            Uri uri = Uri.parse(link.getLinkUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(intent);
                          });
                    },
                    textPaint -> {
                      if (textPaint == null) return Unit.INSTANCE;
                      textPaint.setColor(0xFF00B2A5);
                      textPaint.setUnderlineText(false);
                      return Unit.INSTANCE;
                    });
            try {
              infoSpanned.setSpan(
                  linkSpan,
                  indexStart,
                  indexStart + name.length(),
                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {

            }
            // The separator is appended only after items that are not last in the list, so a link
            // that is last gets no trailing "、".
            if (i != links.size() - 1) {
              infoSpanned.append("、");
              indexStart = infoSpanned.length();
            }
          }
        }
        tvInfo1.setText(infoSpanned);
      }
    }

    tvNotAgree.setOnClickListener(this);
    tvAgree.setOnClickListener(this);
    // Distinguishes a tap from a drag on the text. `ACTION_DOWN` records the position. On
    // `ACTION_UP`, a move of 30 px or more on either axis returns true, which consumes the event
    // so a drag that ends on a link does not open it. A smaller move returns false, so the
    // `TextView` handles it as a tap. One-element arrays are used because the lambda can only
    // capture effectively final locals.
    final float EVENT_DELTA = 30f;
    final float[] eventDownX = {0f};
    final float[] eventDownY = {0f};
    View.OnTouchListener touchListener =
        (v, event) -> {
          if (event.getAction() == MotionEvent.ACTION_DOWN) {
            eventDownX[0] = event.getX();
            eventDownY[0] = event.getY();
          } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (Math.abs(event.getX() - eventDownX[0]) < EVENT_DELTA
                && Math.abs(event.getY() - eventDownY[0]) < EVENT_DELTA) {
              return false;
            } else {
              return true;
            }
          }
          return false;
        };
    tvInfo.setOnTouchListener(touchListener);
    tvInfo1.setOnTouchListener(touchListener);
    setCancelable(true);
    final Window window = getWindow();
    // The window fills the screen, is centred, and dims what lies behind it by half.
    final WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    window.setGravity(Gravity.CENTER);
    window.setDimAmount(0.5f);
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.proxy(new Object[] {v}, this, false, 7, new Class[] {View.class}, void.class)
        .isSupported) {
      return;
    }
    // Not-agree calls `onCancel` when a listener exists and dismisses in every case. Agree
    // dismisses only after calling `onConfirm`, so without a listener the agree button does
    // nothing.
    switch (v.getId()) {
      case com.eltetix.kjq.R.id.bt_not_agree:
        if (clickListener != null) clickListener.onCancel();
        privacysDialogDismiss();
        break;
      case com.eltetix.kjq.R.id.bt_agree:
        if (clickListener != null) {
          clickListener.onConfirm();
          privacysDialogDismiss();
        }
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[] {savedInstanceState}, this, false, 2,
        new Class[] {Bundle.class}, void.class).isSupported)
      return;
    // `init` runs after `super.onCreate`, which is the point in the dialog's creation where the
    // content can be set.
    super.onCreate(savedInstanceState);
    init();
  }

  @Override
  public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[] {keyCode, event}, this, false, 6,
            new Class[] {int.class, KeyEvent.class}, boolean.class);
    if (proxyResult.isSupported) return (boolean) proxyResult.result;
    // The first back press (repeat count 0) finishes the host activity, if it exists and is not
    // already finishing, and consumes the key. Any other key, repeat, or missing host falls back
    // to default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      if (activity != null && !activity.isFinishing()) {
        activity.finish();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  public void privacysDialogDismiss() {
    if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) return;
    // Dismisses only while the host activity is alive and the dialog is showing, so it is never
    // dismissed from a finishing activity.
    if (activity != null && !activity.isFinishing() && isShowing())
      CrashUtil.safeInvoke(this::dismiss);
  }

  public void showPrivacysDialog(
      Activity act, AgreementBean agreementBean, PrivacyClickListener clickListener) {
    if (PatchProxy.proxy(
        new Object[] {act, agreementBean, clickListener},
        this,
        false,
        1,
        new Class[] {Activity.class, AgreementBean.class, PrivacyClickListener.class},
        void.class).isSupported) return;
    // These must be set before `show`, because the first show runs `init`, which reads all three
    // fields.
    this.activity = act;
    this.agreement = agreementBean;
    this.clickListener = clickListener;
    CrashUtil.safeInvoke(this::show);
  }

  public interface PrivacyClickListener {
    void onCancel();

    void onConfirm();
  }
}
