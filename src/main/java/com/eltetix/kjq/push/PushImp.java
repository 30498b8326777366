/*
 * Connects the user's login state and notification settings to push tags, and routes a tapped push
 * to a screen. On login, bindTag and handleLogin set the user id and an ONLINE tag, then fetch the
 * server's notification switches. setNotifySwitch turns those switches into *_SWITCH tags, and
 * userSet reports each one to AnalyticsTracker. jumpApp parses a push payload and hands it to
 * jumpPage, which chooses the target screen from the push's custom JSON and falls back to
 * MainActivity. Every member is static and the class keeps no state between calls.
 */
package com.eltetix.kjq.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.ThreadUtils;
import com.eltetix.kjq.R;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.home.ui.activity.ReplyListActivity;
import com.eltetix.kjq.information.entity.InformationBundle;
import com.eltetix.kjq.information.ui.activity.InformationChildActivity;
import com.eltetix.kjq.information.ui.activity.NoticeDetailActivity;
import com.eltetix.kjq.profile.data.http.ProfileInjection;
import com.eltetix.kjq.profile.entity.NotifySwitchEntity;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.push.entity.PushCustomBean;
import com.eltetix.kjq.push.entity.PushEntity;
import com.eltetix.kjq.usergrowing.entity.JumpWebExtraParams;
import com.eltetix.kjq.userlogin.ui.activity.SplashActivity;
import com.eltetix.kjq.userlogin.utils.SDKUtil;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

import io.reactivex.ObservableTransformer;

import unnamed.AnalyticsTracker;
import unnamed.EventKeys;
import unnamed.Messenger;
import unnamed.PushHelper;

public class PushImp {

  /**
   * Returns at once when there is no login token. Otherwise it does the same as handleLogin, but
   * reads the user id from UserCenter and fetches the switches after the tags are set.
   */
  public static void bindTag(Context context) {
    if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
      return;
    }
    PushHelper.setUserId(context,UserCenter.getInstance().getUserId());
    PushHelper.setTag(context,"ONLINE");
    requestSwitchState();
  }

  /**
   * Maps type codes 1, 2, 4, 6, 7 and 8 to switch tags. Any other code, such as 3 or 5, leaves the
   * tag empty and nothing happens. An optType of 1 adds the tag and any other value removes it.
   * For example, type 6 with optType 0 removes KJQ_CHAT_SWITCH.
   */
  public static void changeNotifySwitch(Context context, int optType, int type) {
    String TAG_SWITCH = "";
    if (type == 1) {
      TAG_SWITCH = "KJQ_COMMENT_SWITCH";
    } else if (type == 2) {
      TAG_SWITCH = "KJQ_FOLLOW_SWITCH";
    } else if (type == 4) {
      TAG_SWITCH = "KJQ_ASSISTANT_SWITCH";
    } else if (type == 6) {
      TAG_SWITCH = "KJQ_CHAT_SWITCH";
    } else if (type == 7) {
      TAG_SWITCH = "KJQ_TOOL_SWITCH";
    } else if (type == 8) {
      TAG_SWITCH = "KJQ_LIKE_SWITCH";
    }
    if (!TextUtils.isEmpty(TAG_SWITCH)){
      if (optType == 1){
        setTag(context,TAG_SWITCH);
      }else {
        removeTag(context,TAG_SWITCH);
      }
    }
  }

  /**
   * Serves as the fallback whenever a push has no usable target.
   */
  private static void commonJump(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    context.startActivity(intent);
  }

  /**
   * Removing all tags also drops ONLINE and every switch tag.
   */
  public static void handleLogOut(Context context, String deviceToken) {
    PushHelper.removeUserId(context, deviceToken);
    PushHelper.removeAllTags(context);
  }

  public static void handleLogin(Context context, String userId) {
    requestSwitchState();
    PushHelper.setUserId(context,userId);
    PushHelper.setTag(context,"ONLINE");
  }

  /**
   * The MainActivity lookup in AppManager decides the path. If it is absent, SplashActivity starts
   * with the parsed entity and from="push", and only that path records pushType. If it is present,
   * jumpPage runs at once on that activity. Any throwable, including a malformed payload, is
   * swallowed, so nothing opens.
   */
  public static void jumpApp(Context context, String bean, String pushType) {
    try {
      Activity activity = AppManager.getAppManager().findActivity(MainActivity.class);
      KLog.e("lsy", "jumpApp: " + bean + "    " + pushType + "   " + activity);
      PushEntity pushEntity = GsonUtils.fromJson(bean, PushEntity.class);
      if (activity == null) {
        Intent intent = new Intent(context, SplashActivity.class);
        pushEntity.setPushType(pushType);
        intent.putExtra("from", "push");
        intent.putExtra("bean", pushEntity);
        context.startActivity(intent);
      } else {
        jumpPage(activity, pushEntity);
      }
    } catch (Throwable ignored) {
    }
  }

  /**
   * Returns silently when the bean or its body is null.
   */
  public static void jumpPage(Context context, PushEntity bean) {
    if (bean == null || bean.getBody() == null) {
      return;
    }
    String custom = bean.getBody().getCustom();
    KLog.cacheI(PushImp.class.getName(),"推送点击  PushEntity bean :"+GsonUtils.toJson(bean));
    // Pushes whose after_open is "go_activity" are not routed here. For every other push,
    // PUSH_OPENED is posted on the UI thread before routing, even when the route ends at
    // MainActivity.
    if (!bean.getBody().getAfter_open().equals("go_activity")) {
      Bundle bundle = new Bundle();
      Intent intent = new Intent();

      ThreadUtils.runOnUiThread(() -> Messenger.getDefault().send(EventKeys.PUSH_OPENED,EventKeys.PUSH_OPENED));

      // An empty custom string carries no target, so MainActivity opens.
      if (TextUtils.isEmpty(custom)) {
        commonJump(context);
        return;
      }

      try {

        PushCustomBean  pushCustomBean = GsonUtils.fromJson(custom, PushCustomBean.class);
        // forceList is checked before pageType. A value of -1 opens MainActivity. The values 1, 2,
        // 3, 11 and 12 open InformationChildActivity with INFORMATION_TYPE 2, 1, 4, 3 and 5, so 11
        // gives 3. Only 3 and 12 also pass the sender id and type. Any other value falls through
        // to pageType.
        if (pushCustomBean.getForceList() == -1) {
          commonJump(context);
          return;
        }else if(pushCustomBean.getForceList() == 1){
          Intent toInformationChild = new Intent(context, InformationChildActivity.class);
          bundle.putInt("INFORMATION_TYPE", 2);
          toInformationChild.putExtras(bundle);
          context.startActivity(toInformationChild);
          return;
        }else if(pushCustomBean.getForceList() == 2) {
          Intent toInformationChild = new Intent(context, InformationChildActivity.class);
          bundle.putInt("INFORMATION_TYPE", 1);
          toInformationChild.putExtras(bundle);
          context.startActivity(toInformationChild);
          return;
        }else if(pushCustomBean.getForceList() == 3){
          Intent toInformationChild = new Intent(context, InformationChildActivity.class);
          bundle.putInt("INFORMATION_TYPE", 4);
          bundle.putParcelable("INFORMATION_BUNDLE", new InformationBundle(pushCustomBean.getSenderId(), pushCustomBean.getSenderType(), true));
          toInformationChild.putExtras(bundle);
          context.startActivity(toInformationChild);
          return;
        }else if(pushCustomBean.getForceList() == 11) {
          Intent toInformationChild = new Intent(context, InformationChildActivity.class);
          bundle.putInt("INFORMATION_TYPE", 3);
          toInformationChild.putExtras(bundle);
          context.startActivity(toInformationChild);
          return;
        }else if(pushCustomBean.getForceList() == 12){
          Intent toInformationChild = new Intent(context, InformationChildActivity.class);
          bundle.putInt("INFORMATION_TYPE", 5);
          bundle.putParcelable("INFORMATION_BUNDLE", new InformationBundle(pushCustomBean.getSenderId(), pushCustomBean.getSenderType(), true));
          toInformationChild.putExtras(bundle);
          context.startActivity(toInformationChild);
          return;
        }
        // Without a pageType there is no known screen to open, so MainActivity opens.
        if (pushCustomBean.getPageType() == null) {
          commonJump(context);
          return;
        }
        switch (pushCustomBean.getPageType()) {
          // Each id is parsed in its own try, so one bad id does not drop the others, and a
          // non-numeric id just leaves its key absent. In the first try, a failed reply-id parse
          // also skips numCount. postId is always attempted, even when empty.
          case "ReplyListActivity":
            intent.setClass(context, ReplyListActivity.class);
            try {
              if (!TextUtils.isEmpty(pushCustomBean.getPostCommentReplyId())) {
                bundle.putLong("postCommentReplyId", Long.parseLong(pushCustomBean.getPostCommentReplyId()));
              }
              bundle.putInt("numCount", pushCustomBean.getNumCount());
            } catch (Exception e) {
            }
            try {

              if (!TextUtils.isEmpty(pushCustomBean.getPostCommentId())) {
                bundle.putLong("postCommentId", Long.parseLong(pushCustomBean.getPostCommentId()));
              }
            } catch (Exception e) {
            }

            try {
              bundle.putLong("postId", Long.parseLong(pushCustomBean.getPostId()));
            } catch (Exception e) {
            }
            intent.putExtras(bundle);
            context.startActivity(intent);
            break;
          case "PostDetailActivity":
            intent.setClass(context, PostDetailActivity.class);
            try {
              bundle.putLong("postId", Long.parseLong(pushCustomBean.getPostId()));
            } catch (Exception e) {
            }
            // The comment id and numCount are added only for source 1 or 2. Other sources open the
            // post with postId alone.
            if(pushCustomBean.getSource() == 1 || pushCustomBean.getSource() == 2) {
              try {
                if (!TextUtils.isEmpty(pushCustomBean.getPostCommentId())) {
                  bundle.putLong("postCommentId", Long.parseLong(pushCustomBean.getPostCommentId()));
                }
                bundle.putInt("numCount", pushCustomBean.getNumCount());
              } catch (Exception e) {
              }
            }
            intent.putExtras(bundle);
            context.startActivity(intent);
            break;
          case "NoticeDetailActivity"://公告
            // At least one of noticeId or toolNoticeId is required. Both keys are then put, even
            // if one of them is empty or null.
            if (TextUtils.isEmpty(pushCustomBean.getNoticeId()) && TextUtils.isEmpty(pushCustomBean.getToolNoticeId()) ) {
              commonJump(context);
              return ;
            }
            intent.setClass(context, NoticeDetailActivity.class);
            bundle.putString("notice_id", pushCustomBean.getNoticeId());
            bundle.putString("tool_id", pushCustomBean.getToolNoticeId());
            intent.putExtras(bundle);
            context.startActivity(intent);
            break;

          case "WebActivity":
            String title = pushCustomBean.getTitle();
            final String url = pushCustomBean.getUrl();

            if (TextUtils.isEmpty(url)) {
              commonJump(context);
              return;
            }
            // The activity opens only after SDKUtil emits. The emitted url and title are the ones
            // used. On failure nothing opens and the user is told.
            SDKUtil.checkJumpToWebSdkUrl(url,"",new JumpWebExtraParams("9")).subscribe(pair -> {
              bundle.putString("url", pair.first);
              bundle.putString("title", pair.second);
              // "9" is the same source code passed to JumpWebExtraParams above.
              bundle.putString("FROM_SOURCE","9");
              intent.setClass(context, WebViewShareActivity.class);
              intent.putExtras(bundle);
              context.startActivity(intent);
            }, throwable -> {
              ToastUtils.showText(BaseApplication.getInstance().getString(R.string.network_is_error));
            });
            break;
          default:
            commonJump(context);
            break;
        }
      } catch (Throwable ignored) {

      }
    }
  }

  public static void removeTag(Context context, String TAG_SWITCH) {
    PushHelper.removeTag(context,TAG_SWITCH);
  }

  /**
   * Fetches the notification switches from the server. Errors are ignored.
   */
  @SuppressLint("CheckResult")
  private static void requestSwitchState() {
    ProfileInjection
            .provideUserRepository()
            .getNotifySwitch()
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.<TimeBasicResponse<NotifySwitchEntity>>exceptionTransformer(response -> false))
            .subscribe(response -> {
              if (response.isSuccess()) {
                // The token is checked again because the reply arrives later and the user may have
                // logged out in the meantime.
                if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                  return;
                }
                setNotifySwitch(BaseApplication.getInstance(), response.getData());
                // push_outside_setting reflects the system-level notification permission, not
                // server data. Each of the other keys is "1" only when its field equals 1, and
                // push_at_msg_setting comes from the chat field.
                userSet("push_outside_setting", NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled() ? "1" : "0");
                userSet("push_system_msg_setting", response.getData().getAssistant() == 1 ? "1" : "0");
                userSet("push_tool_msg_setting", response.getData().getTool() == 1 ? "1" : "0");
                userSet("push_comment_msg_setting", response.getData().getComment() == 1 ? "1" : "0");
                userSet("push_at_msg_setting", response.getData().getChat() == 1 ? "1" : "0");
                userSet("push_like_msg_setting", response.getData().getLike() == 1 ? "1" : "0");
                userSet("push_fans_msg_setting", response.getData().getFollow() == 1 ? "1" : "0");
              }
            }, e -> {
            });
  }

  /**
   * A null bean does nothing. Current tags come from PushAgent's tag manager through an
   * asynchronous callback. In that callback, every tag containing "_SWITCH" is removed, then one
   * tag is added for each field equal to 1. isSuccess is not checked, and a null list only skips
   * the removal. Example: comment=1 and like=0 adds KJQ_COMMENT_SWITCH and no like tag.
   */
  public static void setNotifySwitch(Context context, NotifySwitchEntity bean) {
    if (!NullChecker.isNull(bean)) {
      PushAgent.getInstance(context).getTagManager().getTags((isSuccess,list)->{
        // Drop all existing switch tags before applying the current settings
        if (list != null && list.size() > 0){
          for (String tag : list) {
            if (tag.contains("_SWITCH")){
              PushHelper.removeTag(context,tag);
            }
          }
        }
        if (bean.getComment() == 1) {
          setTag(context,"KJQ_COMMENT_SWITCH");
        }
        if (bean.getFollow() == 1) {
          setTag(context,"KJQ_FOLLOW_SWITCH");
        }
        if (bean.getChat() == 1) {
          setTag(context,"KJQ_CHAT_SWITCH");
        }
        if (bean.getAssistant() == 1) {
          setTag(context,"KJQ_ASSISTANT_SWITCH");
        }
        if (bean.getLike() == 1) {
          setTag(context,"KJQ_LIKE_SWITCH");
        }
        if (bean.getTool() == 1) {
          setTag(context,"KJQ_TOOL_SWITCH");
        }
      });
    }
  }

  public static void setTag(Context context, String TAG_SWITCH) {
    PushHelper.setTag(context,TAG_SWITCH);
  }

  /**
   * Builds a one-key JSON object on each call and sends it to AnalyticsTracker. A failure while
   * building or sending is swallowed.
   */
  public static void userSet(String key, String value) {
    try {
      JSONObject pushAlias = new JSONObject();
      pushAlias.put(key, value);
      AnalyticsTracker

              .getInstance(BaseApplication.getInstance())
              .userSet(pushAlias);
    } catch (Exception e) {
    }
  }
}
