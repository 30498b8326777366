/*
 * Turns a video quality code (FD, LD, SD or HD) into a localized label, in a long form or a short
 * form. Any other code, including null, gets the HD label.
 */
package unnamed;

import android.content.Context;

import com.jalvono.photo.preview.R;

/**
 * 提供根据视频品质返回对应的文字信息
 */

public class VideoDefinitionUtils {

    public static String getSaasLanguage(Context context, String quality) {

        String definition = null;
        // The constant is on the left of equals, so a null quality does not throw and falls
        // through to the HD default.
        if ("FD".equals(quality)) {
            definition = context.getString(R.string.alivc_fd_definition);
        } else if ("LD".equals(quality)) {
            definition = context.getString(R.string.alivc_ld_definition);
        } else if ("SD".equals(quality)) {
            definition = context.getString(R.string.alivc_sd_definition);
        } else if ("HD".equals(quality)) {
            definition = context.getString(R.string.alivc_hd_definition);
        } else {
            definition = context.getString(R.string.alivc_hd_definition);
        }

        return definition;
    }

    /**
     * Same mapping as getSaasLanguage, but it reads the shorter "_sort" string resources.
     */
    public static String getSaasLanguageSort(Context context, String quality) {

        String definition = null;
        if ("FD".equals(quality)) {
            definition = context.getString(R.string.alivc_fd_definition_sort);
        } else if ("LD".equals(quality)) {
            definition = context.getString(R.string.alivc_ld_definition_sort);
        } else if ("SD".equals(quality)) {
            definition = context.getString(R.string.alivc_sd_definition_sort);
        } else if ("HD".equals(quality)) {
            definition = context.getString(R.string.alivc_hd_definition_sort);
        } else {
            definition = context.getString(R.string.alivc_hd_definition_sort);
        }

        return definition;
    }
}
