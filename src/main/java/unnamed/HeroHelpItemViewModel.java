/*
 * Backs one received-notice row under a HeroHelpViewModel, captioned with its show time and game
 * labels. A click tracks the notice, turns an unread one (read state 1) into read state 0,
 * refreshes observers, reports the read to the user repository and opens its link. read() changes
 * only local state, and trackShow posts a show event. Each entry point first returns if
 * PatchProxy.proxy reports isSupported.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.information.data.http.InfoInjection;
import com.eltetix.kjq.information.entity.RepliesReceivedBean;
import com.eltetix.kjq.information.ui.viewmodel.HeroHelpViewModel;
import com.eltetix.kjq.profile.entity.JumpExtraBean;
import com.eltetix.librarycommon.usercenter.UserCenter;
import androidx.annotation.NonNull;

public class HeroHelpItemViewModel extends MultiItemViewModel<HeroHelpViewModel> implements ExposureItem {


  private final int index;

  public ObservableField<RepliesReceivedBean.NoticeVosBean> notice = new ObservableField<>();
  public ObservableField<String> text = new ObservableField<>();

  public BindingCommand clickCommand = new BindingCommand<>(new BindingAction() {
    @Override
    public void call() {
      if (PatchProxy
          .proxy(new Object[]{} ,this,false,1,new Class[]{},Void.TYPE).isSupported) return;

      RepliesReceivedBean.NoticeVosBean bean = notice.get();
      // An empty notice field makes the click do nothing, not even tracking.
      if(bean == null) return;
      BdcEventTracker.postPushClick(bean,"",bean.getMsgStyle());


      BdcEventTracker.messageCenterL3(0,bean);


      // Only an unread notice is reset and reported, so clicking a row that is already read sends
      // no request.
      if(bean.getReadState() ==1){
        bean.setReadState(0);
        // The bean was changed in place, which the field cannot detect, so observers are told
        // explicitly.
        notice.notifyChange();
        markNoticeRead(HeroHelpItemViewModel.this, bean.getUploadMergeNoticeIds());
      }
      Activity activity = AppManager.getAppManager().currentActivity();
      // Without a BaseActivity in front or a non-empty link, the click still tracks and marks the
      // notice read but opens nothing.
      if(activity instanceof BaseActivity && !TextUtils.isEmpty(bean.getLink())){
        JumpHelper.commonJump((BaseActivity) activity,
            bean.getLink(),new JumpExtraBean(4,
            "9"));
      }
    }
  });

  public HeroHelpItemViewModel(
      @NonNull HeroHelpViewModel viewModel,
      RepliesReceivedBean.NoticeVosBean noticeVosBean,
      int index) {
    super(viewModel);
    this.index=index;
    notice.set(noticeVosBean);

    // The notice must not be null here. Example: show time "10:30" with labels ["A","B"] gives
    // "10:30 · A B " with a trailing space; with no labels the caption is just the show time.
    StringBuilder labelBuilder = new StringBuilder().append(noticeVosBean.getShowTime());
    if(!NullChecker.isEmpty(noticeVosBean.getGameLabelNames())){
      labelBuilder.append(" \u00b7 ");
      for (String labelName : noticeVosBean.getGameLabelNames()) {
        labelBuilder.append(labelName).append(" ");
      }
    }
    text.set(labelBuilder.toString());
  }

  public static void markNoticeRead(HeroHelpItemViewModel holder, String whichIds) {
    holder.readNotice(whichIds);
  }

  @SuppressLint("CheckResult")
  private void readNotice(String whichIds) {
    if (PatchProxy
        .proxy(new Object[]{whichIds} ,this,false,2,new Class[]{String.class}, Void.TYPE).isSupported) return;
    // The subscription is handed to the parent view model, and both handlers are empty, so a
    // failed request still leaves the row marked read locally.
    viewModel.addSubscribe(InfoInjection.provideUserRepository()
        .readNotice(whichIds, String.valueOf(MessageNoticeHelper.getIndexId(0)), UserCenter.getInstance().getUserId())
        .subscribe(basicResponse -> {

    }, throwable -> {

    }));
  }

  public void read() {
    if (PatchProxy
        .proxy(new Object[]{} ,this,false,1,new Class[]{},Void.TYPE).isSupported) return;

    RepliesReceivedBean.NoticeVosBean bean = notice.get();
    if(bean!=null) {
      bean.setReadState(0);
      notice.notifyChange();
    }
  }

  @Override
  public void trackShow() {
    if (PatchProxy
        .proxy(new Object[]{} ,this,false,3,new Class[]{},Void.TYPE).isSupported) return;

    if(notice.get()!=null) {
      BdcEventTracker.postPushShow(notice.get(),"",notice.get().getMsgStyle());
    }
  }
}
