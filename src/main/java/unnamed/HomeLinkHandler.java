/*
 * Handles a link that is one step in a chain of link processors. Any link that contains "home" is
 * turned into a jump to the main screen. That jump carries the forum and game ids from the query
 * string, plus a tab id of 0. It returns false once such a link is handled and true for every
 * other link.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.userlogin.ui.activity.SplashActivity;

/**
 * 主页Link处理
 */
public class HomeLinkHandler extends SyncChainedProcessor<String> {
  private final BaseActivity activity;
  private final String homeKeyword = "home";

  public HomeLinkHandler(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean process(String link) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{link}, this, false, 1,
      new Class[]{String.class}, boolean.class);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    // A plain substring test, so "home" matches anywhere in the link, including its query.
    if(link.contains(homeKeyword)) {
      Uri parsedUrl = Uri.parse(link);
      int gameId = -1;
      int forumId = -1;
      // A missing parameter yields null, and `parseInt` throws on null or on non-numeric text.
      // Either way the id stays -1.
      try {
        gameId = Integer.parseInt(parsedUrl.getQueryParameter("gameId"));
      } catch (Exception e) {
      }
      try {
        forumId = Integer.parseInt(parsedUrl.getQueryParameter("forumId"));
      } catch (Exception e) {
      }
      Bundle b = new Bundle();
      b.putInt("BUNDLE_FORCE_PLATE_ID", forumId);
      b.putInt("BUNDLE_FORCE_GAME_ID",gameId);
      b.putInt("BUNDLE_FORCE_TAB_ID",0);
      //判断主页是否打开
      if (!AppManager.getAppManager().activityClassIsLive(MainActivity.class)) {
        activity.startActivity(SplashActivity.class,b);
      } else {
        //直接加载main页面
        activity.startActivity(MainActivity.class,b);
      }
      return false;
    }
    return true;
  }
}
