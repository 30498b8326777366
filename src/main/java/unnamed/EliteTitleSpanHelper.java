/*
 * Builds the title shown for a post and stores it in the given observable field, prefixing an
 * image icon when the post is marked elite and the caller passes "topic". The work runs inside
 * CrashUtil.safeInvoke. A null response or field, or an empty title, returns early and leaves the
 * field unchanged.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;

import java.util.Objects;

/**
 * 标题前置精贴图标
 *
 */
public class EliteTitleSpanHelper {

    public static void setImg(HomeOffWaterResponse.PostListBean response, String from, ObservableField<SpannableStringBuilder> postTitle) {
        CrashUtil.safeInvoke(() -> {
            if (response == null || postTitle == null) {
                return;
            }
            if (TextUtils.isEmpty(response.getPostTitle())) {
                return;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Any nonzero getIsElite counts as elite. Objects.equals lets a null from fall through
            // to the plain-title branch instead of throwing.
            if (response.getIsElite() != 0 && Objects.equals(from, "topic")) {
                // The image span replaces only the first of the two leading spaces, at index 0 to
                // 1, and the second space keeps the icon apart from the title text.
                builder.append("  ").append(response.getPostTitle());
                ImageSpan imageSpan = new ImageSpan(Utils.getContext(), R.drawable.icon_jing);
                builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.append(response.getPostTitle());
            }
            postTitle.set(builder);
        });
    }

}
