/*
 * One information post in a home list is held here, and this item model turns it into bindable
 * title and date text, loads its cover image and opens its detail screen. The constructor fills
 * the observable fields once. When `newPostEventType` is "0", it may put an inline badge image,
 * chosen by the post's event type, in front of the title. The two binding commands read the
 * current bean each time they run, so they act on whatever `information` holds at that moment.
 * Show and click events both go to `BdcEventTracker` with the same bean and the value 2.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.ImageView;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.InformationEntity;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.librarycommon.common.Constants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class HomeInformationItemViewModel extends MultiItemViewModel<BaseViewModel> implements ExposureItem {
  /**
   * Set only in the constructor. It holds either the plain title, or a badge `ImageSpan` followed
   * by a title with its whitespace removed.
   */
  public ObservableField<SpannableStringBuilder> titleText = new ObservableField<>();
  public ObservableField<String> dateText = new ObservableField<>();
  // 列表model
  public ObservableField<InformationEntity.InormationBean> information = new ObservableField<>();
  // posiotion
  public final int position;
  /**
   * Runs when the cover `ImageView` is bound. It returns without loading when there is no bean or
   * when `NullChecker` flags the view's context. Otherwise it passes the cover URL through
   * `Constants.resizeImageUrl` and lets `GlideEngine` load it into the view.
   */
  public BindingCommand<ImageView> coverCommand =
      new BindingCommand<>(
          new BindingConsumer<ImageView>() {
            @Override
            public void call(ImageView view) {
              if (PatchProxy.proxy(new Object[] {view}, this, false, 1,
                  new Class[] {ImageView.class}, void.class).isSupported)
                return;
              if (information.get() == null) return;
              if (NullChecker.isIllegalContext(view)) {
                return;
              }
              GlideEngine.createGlideEngine()
                  .commonLoadStateSmall(
                      view.getContext(),
                      Constants.resizeImageUrl(
                          information.get().getCoverUrl(), 300, 8000, 100))
                  .into(view);
            }
          });

  /**
   * Navigation needs three things: a non-empty post id, a post id that parses as a `long`, and a
   * current top activity. If any is missing, nothing opens.
   */
  public BindingCommand clickCommand =
      new BindingCommand(
          new BindingAction() {
            @Override
            public void call() {
              if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class)
                  .isSupported) return;
              if (information.get() == null) return;
              if (information.get().getPostId() == null
                  || TextUtils.isEmpty(information.get().getPostId())) return;
              // Tracking happens before the id is parsed, so a click on a post with a non-numeric
              // id is still reported even though no screen opens.
              BdcEventTracker.postGuanClick(information.get(), 2);
              Activity activity = AppManager.getAppManager().getTopActivity();
              Long postIdL = null;
              // If parsing fails, `postIdL` stays null, and the null check below then skips
              // navigation.
              try {
                postIdL = Long.parseLong(information.get().getPostId());
              } catch (Exception e) {

              }
              if (activity != null && postIdL != null) {
                Intent mainIntent = new Intent(activity, PostDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("postId", postIdL);
                bundle.putInt("enterSource", 6);
                mainIntent.putExtras(bundle);
                activity.startActivity(mainIntent);
              }
            }
          });

  public HomeInformationItemViewModel(
      BaseViewModel viewModel, InformationEntity.InormationBean informationBean, String newPostEventType, int position) {
    super(viewModel);
    this.position = position;
    information.set(informationBean);
    // `Objects.equals` handles a null `newPostEventType`: it gives false, so a null type leads to
    // the plain-title branch.
    if (Objects.equals(newPostEventType, "0")) {
      Drawable drawable = null;
      // Event types 1, 2 and 3 each select a badge drawable. Any other value leaves `drawable`
      // null and falls back to a plain title.
      switch (informationBean.getEventType()) {
        case 1:
          drawable = BaseApplication.getInstance().getDrawable(R.drawable.offical_huodong);
          break;
        case 2:
          drawable = BaseApplication.getInstance().getDrawable(R.drawable.offical_zixun);
          break;
        case 3:
          drawable = BaseApplication.getInstance().getDrawable(R.drawable.offical_gonggao);
          break;
      }
      // The early return sets the same two fields that the end of the constructor would set, so
      // the result matches falling through.
      if (drawable == null) {
        SpannableStringBuilder builder = new SpannableStringBuilder(informationBean.getPostTitle());
        titleText.set(builder);
        dateText.set(getDateToString1(informationBean.getPublishTime()));
        return;
      } else {
        // The span draws the badge at these bounds: 30 by 15 units, converted through `DimenUtil`.
        drawable.setBounds(0, 0, DimenUtil.getDimenValue(30), DimenUtil.getDimenValue(15));
        ImageSpan imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
        String sourceString = informationBean.getPostTitle();
        if (sourceString != null) {
          // The title must sit on one line beside the badge, so line breaks and then all
          // whitespace are stripped. For example, "New  post\n here" becomes "Newposthere".
          sourceString = sourceString.replaceAll("(\\r\\n|\\r|\\n)", ""); // 去除换行
          sourceString = sourceString.replaceAll("\\s+", ""); // 去除空白字符
        }
        // The zero-width space at index 0 is the character the image replaces, and the plain space
        // after it keeps a gap before the title. A null title leaves just these two characters.
        SpannableStringBuilder sp =
            new SpannableStringBuilder("\u200B " + (sourceString == null ? "" : sourceString));
        // The span covers only index 0, the zero-width placeholder, so the title text itself stays
        // unstyled.
        sp.setSpan(
            imgSpan,
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.set(sp);
      }
    } else {
      SpannableStringBuilder builder = new SpannableStringBuilder(informationBean.getPostTitle());
      titleText.set(builder);
    }
    dateText.set(getDateToString1(informationBean.getPublishTime()));
  }

  /**
   * Formats in the default time zone and locale. A timestamp from the current calendar year, or
   * from a later year, shows as "MM-dd". One from any earlier year includes the year as
   * "yyyy-MM-dd".
   */
  public static String getDateToString1(long milSecond) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[] {milSecond}, null, true, 1,
            new Class[] {long.class}, String.class);
    if (proxyResult.isSupported) return (String) proxyResult.result;
    Calendar calendarNow = Calendar.getInstance();
    int yearNow = calendarNow.get(Calendar.YEAR);
    Calendar calendarThen = Calendar.getInstance();
    calendarThen.setTimeInMillis(milSecond);
    int yearThen = calendarThen.get(Calendar.YEAR);
    Date date = new Date(milSecond);
    if (yearThen >= yearNow) {
      DateFormat format = new SimpleDateFormat("MM-dd");
      return format.format(date);
    } else {
      DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
      return format.format(date);
    }
  }

  /**
   * Exposure callback for the item. It reports a show for the current bean with the same value 2
   * that the click path uses.
   */
  @Override
  public void trackShow() {
    if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported)
      return;
    BdcEventTracker.postGuanShow(information.get(), 2);
  }
}
