/*
 * Static helpers that manage push tags and the user alias through the push SDK's PushAgent
 * singleton for a given Context. Tag removal first asks for the current tags, then deletes each
 * one in a separate request from inside that callback. Setting and deleting the alias both build
 * it the same way from the build's PUSH_SUFF value, so an alias removed by removeUserId matches
 * the one registered by setUserId. Every SDK callback here ignores its success flag and result, so
 * callers never learn of failures.
 */
package unnamed;

import android.content.Context;

import com.eltetix.basiclib.utils.BuildConfigUtils;
import com.eltetix.basiclib.utils.KLog;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.List;

public class PushHelper {

    public static final String PRODUCT_SUFFIX = "product";

    public static void removeAllTags(Context context) {
        // The tag list arrives asynchronously, so this method returns before any deletion starts;
        // a null or empty list deletes nothing.
        PushAgent.getInstance(context).getTagManager().getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean isSuccess, List<String> list) {
                if(list != null && list.size() > 0) {
                    for (String tag : list) {
                        removeTag(context, tag);
                    }
                }
            }
        });
    }

    public static void removeTag(Context context, String tag) {
        PushAgent.getInstance(context).getTagManager().deleteTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
            }
        }, tag);
    }

    public static void removeUserId(Context context, String userId) {
        String push_suf = (String) BuildConfigUtils.getValue("PUSH_SUFF");
      // Non-production builds prefix the alias with their push suffix
      if(!PRODUCT_SUFFIX.equals(push_suf)){
          // With PUSH_SUFF "test" and userId "42", the alias becomes "test42"; with "product" it
          // stays "42".
          userId = push_suf + userId;
      }
        KLog.e("lsy","SUFF:"+userId);
        PushAgent.getInstance(context).deleteAlias(userId, "user_id", new UTrack.ICallBack() {

            @Override
            public void onMessage(boolean isSuccess, String s) {
            }
        });
    }

    public static void setTag(Context context, String tag) {
        PushAgent.getInstance(context).getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
            }
        }, tag);
    }

    public static void setUserId(Context context, String userId) {
        String push_suf = (String) BuildConfigUtils.getValue("PUSH_SUFF");
        // Non-production builds prefix the alias with their push suffix
        if(!PRODUCT_SUFFIX.equals(push_suf)){
            userId = push_suf + userId;
        }
        KLog.e("lsy","SUFF:"+userId);
        // "user_id" is the alias type, and it must match the one passed to deleteAlias for removal
        // to find this alias.
        PushAgent.getInstance(context).setAlias(userId, "user_id", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String s) {
            }
        });
    }
}
