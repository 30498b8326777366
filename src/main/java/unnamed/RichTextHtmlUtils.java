/*
 * Rewrites rich-text post HTML with jsoup and plain string replacement for three uses.
 * getFinalHtml builds the read-only display form, getCanEditHtml and getTransHtml build the
 * editable form, and getToServerHtml strips the editing additions back out before upload. The
 * display and edit passes attach inline JavaScript handler calls, overlay images under baseImg/
 * and data attributes to image, line and link cards, to mention spans and to anchors. The server
 * pass removes them again by the same ids and classes, so those names must stay in step across
 * methods. Emoji tokens matching EMOJI_REGEX are expanded into img tags whose alt keeps the token,
 * which is how the emoji list methods and getToServerHtml recover it.
 */
package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.utils.BuildConfigUtils;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.TU;
import com.eltetix.librarycommon.entity.EmojiBean;
import com.eltetix.librarycommon.entity.EmojiParseBean;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.jsoup.nodes.Element;

public class RichTextHtmlUtils {
    /**
     * Matches an underscore, an opening bracket and a slash, then the shortest run of characters
     * up to the first closing bracket. As a result, "_[/a]_[/b]" yields two tokens rather than
     * one.
     */
    public static final String EMOJI_REGEX = "_\\[/.*?]";

    /**
     * matches() requires the whole string to be digits with at least one, so null, "" and "12a"
     * are all rejected. Only such ids are inlined into handler call text, where the value then
     * stands as a plain number literal.
     */
    private static final Pattern NUMERIC_ID = Pattern.compile("[0-9]+");

    private static boolean isNumericId(String id) {
        return id != null && NUMERIC_ID.matcher(id).matches();
    }

    /**
     * Display-mode anchor pass used by getFinalHtml. Link-card anchors (class k-common-link) get a
     * touch handler only when data-kr-link is non-empty. Any other anchor with a data-kr-topicid
     * has its href replaced by "#", and gets a click handler only when the id is all digits.
     */
    public static void getAHtml(Document body) {
        Elements emojiElements = body.select("a");
        for (Element element : emojiElements) {
            if (element.hasClass("k-common-link")) {
                String linkUrl = element.attr("data-kr-link");
                if (!TextUtils.isEmpty(linkUrl)) {
                    element.attr("ontouchend", "clickDetailLinkCard(this)");
                }
            } else {
                String topicId = element.attr("data-kr-topicid");
                if (!TextUtils.isEmpty(topicId)) {
                    if (isNumericId(topicId)) {
                        element.attr("onclick", "clickALink(" + topicId + ")");
                    }
                    // Runs for any non-empty topic id, numeric or not, so a non-numeric id loses
                    // its original href and gets no click handler.
                    element.attr("href", "#");
                }
            }
        }
    }

    /**
     * Edit-mode counterpart of getAHtml. Link-card anchors get an onclick that also passes the
     * event, plus a fresh id "link-" followed by a random UUID, which differs on every call. Topic
     * anchors lose their handlers and href and are set to contenteditable=false, which in HTML
     * makes their content non-editable inside an editable page.
     */
    public static void getAHtmlPost(Document body) {
        Elements emojiElements = body.select("a");
        for (Element element : emojiElements) {
            if (element.hasClass("k-common-link")) {
                String linkUrl = element.attr("data-kr-link");
                if (!TextUtils.isEmpty(linkUrl)) {
                    element.attr("onclick", "clickVideoLinkCard(this, event)");
                    element.attr("id", "link-" + UUID.randomUUID());
                }
            } else {
                if (!TextUtils.isEmpty(element.attr("data-kr-topicid"))) {
                    element.removeAttr("onclick");
                    element.removeAttr("ontouchend");
                    element.removeAttr("href");
                    element.attr("contenteditable", "false");
                }
            }
        }
    }

    /**
     * Only spans whose class attribute is exactly "k-contact-at" are treated as mentions. A span
     * carrying that class plus another one fails the equality test and is left untouched.
     */
    public static void getAtHtml(Document body) {
        Elements emojiElements = body.select("span");
        for (Element element : emojiElements) {
            if (!Objects.equals("k-contact-at", element.attr("class"))) {
                continue;
            }
            String userId = element.attr("data-k-user-id");
            if (isNumericId(userId)) {
                element.attr("onclick", "clickAt(" + userId + ")");
            }

            // An empty id never counts as the current user, even if the user center also reports
            // an empty id.
            boolean isMe = !TextUtils.isEmpty(userId) && Objects.equals(UserCenter.getInstance().getUserId(), userId);
            String at = "user-select: none; cursor: pointer; color:#1DB5B8; " +
                    "text-align: center; " +
                    "padding-top: 1px; " +
                    "padding-bottom: 1px;";
            // Mentions of the signed-in user get a background, rounded corners and side padding
            // appended to the shared base style. The combined string replaces any existing style
            // attribute.
            if (isMe) {
                at += " background-color: #E9F9FA; " +
                        "border-radius: 14px; " +
                        " padding-left: 10px; " +
                        "padding-right: 10px; ";
            }
            element.attr("style", at);
        }
    }

    /**
     * Builds the editable form from stored HTML. An empty-line paragraph is appended, and
     * "<p><br></p><p></p>" is inserted before every card div; getToServerHtml removes exactly
     * these sequences, so the strings must match. The insertion only fires on the literal text
     * `<div class="w-e_...-card"`, so a div whose class is not its first attribute gets no spacer.
     */
    public static String getCanEditHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        html += "<p><br></p>";
        html = html.replaceAll("<div class=\"w-e_link-card\"", "<p><br></p><p></p><div class=\"w-e_link-card\"");
        html = html.replaceAll("<div class=\"w-e_img-card\"", "<p><br></p><p></p><div class=\"w-e_img-card\"");
        html = html.replaceAll("<div class=\"w-e_line-card\"", "<p><br></p><p></p><div class=\"w-e_line-card\"");
        // Emoji tokens are expanded on the raw string before parsing, so their img tags enter the
        // DOM as ordinary elements. prettyPrint(false) stops jsoup from adding indentation and
        // line breaks, keeping the output close to the text that later string replacements search
        // for.
        Document body = Jsoup.parse(getEmojiHtml(html));
        body.outputSettings().prettyPrint(false);

        Elements imgElements = body.select("div.w-e_img-card");
        for (Element imgElement : imgElements) {
            // Elements.attr(name, value) sets every matched image, while attr(name) reads only the
            // first one that has the attribute. With several network images in one card, all cover
            // controls therefore carry the first image's URL.
            Elements picElements = imgElement.select("img.w_e_network_image");
            // Setting class replaces the whole class attribute, so any other classes already on
            // the image are dropped.
            picElements.attr("class", "w_e_network_image");
            picElements.attr("onerror", "WEImageLoadError(this)");
            picElements.attr("onload", "WEImageLoadSuccess(this)");
            picElements.attr("tabIndex", "-1");
            // In edit mode the delete overlay is visible; getImgHtml adds the same overlay hidden.
            // getToServerHtml removes it by its id, img-delete.
            picElements.append("<img " +
                    " src=\"baseImg/post_delete.png\" " +
                    "style=\"visibility: visible;\" " +
                    "id=\"img-delete\" " +
                    "ontouchend=\"removeImg(this.parentNode)\">");

            String imgUrl = picElements.attr("src");
            // Cover controls are added only for images with a src whose URL does not contain
            // ".gif". This test is case-sensitive, unlike the lowercase check in getImgHtml.
            if (!TextUtils.isEmpty(imgUrl) && !imgUrl.contains(".gif")) {
                // The URL is escaped for & and " so it fits inside the double-quoted alt
                // attribute. The select control starts visible, while the cancel, re-edit and tag
                // images start hidden. getToServerHtml removes all four by id.
                picElements.append("<img " +
                        " src=\"baseImg/set_cover.png\" " +
                        "style=\"visibility: visible;\" " +
                        "id=\"img-cover-select\" " +
                        "alt=\"" + imgUrl.replace("&", "&amp;").replace("\"", "&quot;") + "\" " +
                        "ontouchend=\"editCover(this)\">");

                picElements.append("<img " +
                        " src=\"baseImg/ic_cancel_cover.png\" " +
                        "style=\"visibility: hidden;\" " +
                        "id=\"img-cover-cancel\" " +
                        "alt=\"" + imgUrl.replace("&", "&amp;").replace("\"", "&quot;") + "\" " +
                        "ontouchend=\"cancelCover(this)\">");

                picElements.append("<img " +
                        " src=\"baseImg/ic_re_edit_cover.png\" " +
                        "style=\"visibility: hidden;\" " +
                        "id=\"img-cover-re-edit\" " +
                        "alt=\"" + imgUrl.replace("&", "&amp;").replace("\"", "&quot;") + "\" " +
                        "ontouchend=\"reCover(this)\">");

                picElements.append("<img id=\"img-cover-tag\" " +
                        "src=\"baseImg/cover_tag.png\" " +
                        "style=\"visibility: hidden;\" />");
            }
        }

        // Each line card gets tabIndex -1, and each line image inside it gets a visible delete
        // overlay.
        Elements imgElements2 = body.select("div.w-e_line-card");
        for (Element imgElement : imgElements2) {
            imgElement.attr("tabIndex", "-1");
            imgElement.select("img.w_e_line_image").append("<img " +
                    " src=\"baseImg/post_delete.png\" " +
                    "style=\"visibility: visible;\" " +
                    "id=\"img-delete\" " +
                    "ontouchend=\"removeImg(this.parentNode)\">");
        }

        // For link cards the delete overlay is a direct child of the card, so
        // removeImg(this.parentNode) receives the card itself. For image cards the parent is the
        // image element.
        Elements emojiElements = body.select("div.w-e_link-card");
        for (Element element : emojiElements) {
            element.append("<img " +
                    " src=\"baseImg/post_delete.png\" " +
                    "style=\"visibility: visible;\" " +
                    "id=\"img-delete\" " +
                    "ontouchend=\"removeImg(this.parentNode)\">");
        }

        // Anchors get the edit-mode treatment. The spans below get mention handlers but only the
        // base colour style, with no current-user highlight as in getAtHtml.
        getAHtmlPost(body);

        Elements atElements = body.select("span");
        for (Element element : atElements) {
            if (!Objects.equals("k-contact-at", element.attr("class"))) {
                continue;
            }
            String userId = element.attr("data-k-user-id");
            if (isNumericId(userId)) {
                element.attr("onclick", "clickAt(" + userId + ")");
            }
            element.attr("style", "user-select: none; cursor: pointer; color:#1DB5B8; ");
        }

        // body().toString() serializes the body element including its own tags, which the two
        // replacements strip. replaceAll takes a regex, but these tag strings contain no special
        // characters.
        String show = body.body().toString();
        show = show.replaceAll("<body>", "");
        show = show.replaceAll("</body>", "");
        return show;
    }

    /**
     * Display pass for link cards, in div or span form, dispatching on card-des. A value
     * containing "http" gives a web card, and a value starting with six zeros gives a topic card.
     * Anything else, including "", is taken as a post id. Example: "000000123" gives data-topicid
     * "123"; for "A,&,B" where A holds http, data-link becomes A.
     */
    public static void getCardHtml(Document body, List<String> deleteList) {
        Elements emojiElements = body.select("div.w-e_link-card");
        Elements emojiElements2 = body.select("span.w-e_link-card");
        emojiElements.addAll(emojiElements2);
        for (Element element : emojiElements) {
            String attr = element.attr("card-des");
            element.append("<img " +
                    " src=\"baseImg/post_delete.png\" " +
                    "style=\"visibility: hidden;\" " +
                    "id=\"img-delete\" " +
                    "ontouchend=\"removeImg(this.parentNode)\">");
            if (attr.contains("http")) {
                element.attr("ontouchend", "clickNetCard(this)");
                // split keeps everything before the first ",&," as s[0]. Without a separator, s[0]
                // is the whole value.
                String[] s = attr.split(",&,");
                element.attr("data-link", s[0]);
                Elements emojiElements3 = element.select("img.w-e_link-card_img");
                String attr1 = emojiElements3.attr("src");
                // If the icon image has no src, it gets the fixed fallback icon. If the card has
                // no icon image at all, attr reads "" and the set does nothing.
                if (attr1 == null || TextUtils.isEmpty(attr1)) {
                    emojiElements3.attr("src", "https://cdn.example/icon/1675408874807512191.png");
                }
            } else if (attr.startsWith("000000")) {
                element.attr("ontouchend", "clickTopicCard(this)");
                element.attr("data-topicid", attr.substring("000000".length()));
            } else {
                element.attr("ontouchend", "clickPostCard(this)");
                element.attr("data-postid", attr);
                // Post cards whose id appears in deleteList lose their content block and title,
                // show the fallback icon and get a fixed replacement title. A repeated id removes
                // and re-adds the title, so the result stays the same.
                for (int i = 0; i < deleteList.size(); i++) {
                    String delete = deleteList.get(i);
                    if (attr.equals(delete)) {
                        element.select("div.w-e_link-card_content").remove();
                        element.select("img.w-e_link-card_img").attr("src", "https://cdn.example/icon/1675408874807512191.png");
                        element.select("span.w-e_link-card_title").remove();
                        element.select("div.w-e_link-card_detail").append("<span class=\"w-e_link-card_title w-e_hide-font--nowrap\" >该内容不存在</span>");
                    }
                }
            }
        }
    }

    /**
     * Returns emoji tokens from img alt attributes: all big-class images first, then all small
     * ones, so the order is not document order when both occur. Turning "alt-" back into "_"
     * restores the token written by getEmojiHtml; for example, alt "alt-[/a]" gives "_[/a]". Empty
     * input gives an empty list, and a parse error returns whatever was collected so far.
     */
    public static List<String> getEmojiAllStrList(String string) {
        List<String> emojiStrList = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(string)) {
                return emojiStrList;
            }
            Element body = Jsoup.parse(string);
            Elements emojiElements = body.select("img.w-e-emoji-eleImg-big");
            for (Element element : emojiElements) {
                String alt = element.attr("alt");
                alt = alt.replace("alt-", "_");
                emojiStrList.add(alt);
            }
            Elements emojiElements1 = body.select("img.w-e-emoji-eleImg-small");
            for (Element element : emojiElements1) {
                String alt = element.attr("alt");
                alt = alt.replace("alt-", "_");
                emojiStrList.add(alt);
            }
        } catch (Exception e) {
        }
        return emojiStrList;
    }

    /**
     * Expands emoji tokens into img tags on the raw string. The matcher runs over the original
     * input while replacements go to v9Html, so rewrites never shift or feed later matches.
     * String.replace swaps every occurrence, so a repeated token is fully handled at its first
     * match, and later matches of it replace nothing.
     */
    public static String getEmojiHtml(String v9Html) {
        String result = "";
        boolean flag = false;
        Matcher matcher;
        HashMap<String, String> emojiMap = EmojiRepository.getEmojiMap();
        Pattern pattern = Pattern.compile(EMOJI_REGEX);
        matcher = pattern.matcher(v9Html);

        while (matcher.find()) {
            String oldStr = matcher.group();
            flag = false;
            String s = emojiMap.get(oldStr);
            if (!TextUtils.isEmpty(s)) {
                result = "<img " +
                        "class=\"w-e-emoji-eleImg-big\" " +
                        "alt=\"alt-" + oldStr.replace("_", "") + "\" " +
                        "src=\"" + s + "\">";
                flag = true;
            }

            String id = TU.getEmojiAltId(oldStr);
            if (!TextUtils.isEmpty(id)) {
                EmojiBean.EmojiNetInnerItem emojiItem = EmojiRepository.getEmojiItem(id);
                if (emojiItem == null) {
                    // With no known item for the id, the "-" + id part is stripped from every
                    // occurrence of the token, and the token stays as text. For example, with id
                    // 7, each "-7" inside that token text is removed.
                    v9Html = v9Html.replace(oldStr, oldStr.replace("-" + id, ""));
                } else {
                    String path = EmojiImageCache.getInstance().getPathFromId(id);
                    // A known item with no cached path and no map hit leaves the token text
                    // unchanged in the output.
                    if (!TextUtils.isEmpty(path)) {
                        result = "<img " +
                                "class=\"w-e-emoji-eleImg-big\" " +
                                "alt=\"alt-" + oldStr.replace("_", "") + "\" " +
                                "src=\"file://" + path + "\">";
                        flag = true;
                    }
                }
            }

            if (flag) {
                v9Html = v9Html.replace(oldStr, result);
            }
        }
        return v9Html;
    }

    /**
     * Asynchronous companion to getEmojiHtml. The first loop collects distinct tokens whose id
     * maps to a known item. The second loop requests each image from the cache and, for every
     * result with a non-null file, emits an EmojiParseBean carrying the token, the ready img tag
     * and the item id. Events arrive in completion order. Errors are swallowed, so a failed image
     * produces no event. Each subscription is handed to rxLifeRegister.
     */
    public static void getEmojiHtmlNew(String string, RxLifeRegister rxLifeRegister, PublishSubject<EmojiParseBean> publishSubject) {
        List<String> emojiStrList = new ArrayList<>();
        Pattern pattern = Pattern.compile(EMOJI_REGEX);
        Matcher matcher = pattern.matcher(string);

        while (matcher.find()) {
            String oldStr = matcher.group();
            String id = TU.getEmojiAltId(oldStr);
            if (!TextUtils.isEmpty(id)) {
                EmojiBean.EmojiNetInnerItem emojiItem = EmojiRepository.getEmojiItem(id);
                if (emojiItem != null && !emojiStrList.contains(oldStr)) {
                    emojiStrList.add(oldStr);
                }
            }
        }

        // When no token qualifies, the method returns without emitting anything on publishSubject.
        if (NullChecker.isEmpty(emojiStrList)) {
            return;
        }
        for (int i = 0; i < emojiStrList.size(); i++) {
            String oldStr = emojiStrList.get(i);
            String id = TU.getEmojiAltId(oldStr);
            if (!TextUtils.isEmpty(id)) {
                EmojiBean.EmojiNetInnerItem emojiItem = EmojiRepository.getEmojiItem(id);
                if (!TextUtils.isEmpty(id) && emojiItem != null) {
                    rxLifeRegister.register(EmojiImageCache.getInstance().getImage(emojiItem.getId(), emojiItem.getImgUrl())
                            .filter(x -> x != null && x.second != null)
                            .subscribe(pair -> {
                                        String finalOldStr = oldStr;
                                        String result = "<img " +
                                                "class=\"w-e-emoji-eleImg-big\" " +
                                                "alt=\"alt-" + finalOldStr.replace("_", "") + "\" " +
                                                "src=\"file://" + pair.second.getAbsolutePath() + "\">";
                                        publishSubject.onNext(new EmojiParseBean(finalOldStr, result, emojiItem.getId()));
                                    }, throwable -> {
                                    }
                            ));
                }
            }
        }
    }

    /**
     * Same traversal as getEmojiAllStrList, but it collects the ids returned by TU.getEmojiAltId,
     * skipping tokens whose id is empty. Duplicates are kept.
     */
    public static List<String> getEmojiList(String string) {
        List<String> emojiStrList = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(string)) {
                return emojiStrList;
            }
            Element body = Jsoup.parse(string);
            Elements emojiElements = body.select("img.w-e-emoji-eleImg-big");
            for (Element element : emojiElements) {
                String alt = element.attr("alt");
                alt = alt.replace("alt-", "_");
                String id = TU.getEmojiAltId(alt);
                if (!TextUtils.isEmpty(id)) {
                    emojiStrList.add(id);
                }
            }
            Elements emojiElements1 = body.select("img.w-e-emoji-eleImg-small");
            for (Element element : emojiElements1) {
                String alt = element.attr("alt");
                alt = alt.replace("alt-", "_");
                String id = TU.getEmojiAltId(alt);
                if (!TextUtils.isEmpty(id)) {
                    emojiStrList.add(id);
                }
            }
        } catch (Exception e) {
        }
        return emojiStrList;
    }

    /**
     * Display pipeline, and the order matters. Image filtering runs before getImgHtml, so removed
     * cards never get handlers. The DOM passes run before emoji expansion, and post links are
     * wrapped last on the final string. A null contentImgUrls skips filtering, while an empty list
     * removes every image card that has a network image. Without prettyPrint(false), jsoup's
     * default formatting applies.
     */
    public static String getFinalHtml(String html, List<String> abnormalImgList, List<String> deleteList, List<String> contentImgUrls) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        Document body = Jsoup.parse(html);
        if (contentImgUrls != null) {
            removeImgNotInContent(body, contentImgUrls);
        }
        getImgHtml(body, abnormalImgList);
        getCardHtml(body, deleteList);
        getLineHtml(body);
        getAtHtml(body);
        getAHtml(body);

        String newBodyHtml = body.body().toString();
        newBodyHtml = getEmojiHtml(newBodyHtml);

        newBodyHtml = getPostLink(newBodyHtml);

        String show = newBodyHtml;
        show = show.replaceAll("<body>", "");
        show = show.replaceAll("</body>", "");
        return show;
    }

    /**
     * Display pass for image cards in div or span form. Each network image gets a fixed
     * fit-to-width style, tap, error and load handlers, and a hidden delete overlay. A GIF also
     * gets a badge image whose id is "gif-icon" plus the escaped URL, and its tap handler becomes
     * clickGifImg instead of clickNetImg.
     */
    public static void getImgHtml(Document body, List<String> abnormalImgList) {
        ArrayList<Element> emojiElements = body.select("div.w-e_img-card");
        emojiElements.addAll(body.select("span.w-e_img-card"));
        for (int i = 0; i < emojiElements.size(); i++) {
            Element element = emojiElements.get(i);
            Elements picElements = element.select("img.w_e_network_image");
            picElements.removeAttr("style");
            picElements.attr("style", "max-width:100%;height:auto");
            picElements.attr("ontouchend", "clickNetImg(this)");
            picElements.attr("onerror", "WEImageLoadError(this)");
            picElements.attr("onload", "WEImageLoadSuccess(this)");
            picElements.append("<img " +
                    " src=\"baseImg/post_delete.png\" " +
                    "style=\"visibility: hidden;\" " +
                    "id=\"img-delete\" " +
                    "ontouchend=\"removeImg(this.parentNode)\">");

            String picUrl = picElements.attr("src");
            // The GIF test lowercases the URL, so "A.GIF" counts as a GIF here.
            boolean isGif = picUrl.toLowerCase().contains(".gif");
            if (picUrl.toLowerCase().contains(".gif")) {
                picElements.append("<img " +
                        " class=\"gif-icon\" src=\"baseImg/home_icon_gif.webp\" " +
                        "id=\"gif-icon" + picUrl.replace("&", "&amp;").replace("\"", "&quot;") + "\">");
                picElements.attr("ontouchend", "clickGifImg(this)");
            }

            Elements emojiElementsLinkCardImg = element.select("img.w-e_link-card_img");
            String attr1 = emojiElementsLinkCardImg.attr("src");
            // The link-card icon fallback also runs inside image cards. When a card has no such
            // icon, the set does nothing.
            if (attr1 == null || TextUtils.isEmpty(attr1)) {
                emojiElementsLinkCardImg.attr("src", "https://cdn.example/icon/1675408874807512191.png");
            }

            // GIFs and sources that already carry "?x-oss-process=" keep their src. Others get the
            // fixed processing query appended; for example, ".../a.png" becomes
            // ".../a.png?x-oss-process=image/resize,..." with the fixed size, quality and format
            // options.
            if (!isGif && !picUrl.contains("?x-oss-process=")) {
                picElements.attr("src", picUrl + "?x-oss-process=image/resize,w_1080,h_16000/quality,Q_80/interlace,1/format,jpg");
            }

            // Abnormal entries are compared with the src read before the query was appended, so
            // list entries must be the bare stored URL. A match swaps in the local illegal-picture
            // image, overriding the processed src.
            for (int j = 0; j < abnormalImgList.size(); j++) {
                String abnormalImg = abnormalImgList.get(j);
                if (picUrl.equals(abnormalImg)) {
                    picElements.attr("src", "baseImg/illegal_pic.png");
                }
            }
        }
    }

    /**
     * Display pass that puts a hidden delete overlay inside each line image, matching the visible
     * overlay added by getCanEditHtml.
     */
    public static void getLineHtml(Document body) {
        ArrayList<Element> lineElements = body.select("div.w-e_line-card");
        for (int i = 0; i < lineElements.size(); i++) {
            Element element = lineElements.get(i);
            Elements lineImg = element.select("img.w_e_line_image");
            lineImg.append("<img " +
                    " src=\"baseImg/post_delete.png\" " +
                    "style=\"visibility: hidden;\" " +
                    "id=\"img-delete\" " +
                    "ontouchend=\"removeImg(this.parentNode)\">");
        }
    }

    /**
     * Appends a fixed line height and font size to every paragraph's style, adding ";" when the
     * existing style lacks one. For example, "color:red" becomes
     * "color:red;line-height:28px;font-size:16px;". Unlike the other builders, the result keeps
     * the surrounding body tags. On any exception, the input is returned unchanged.
     */
    public static String getPHtml(String html) {
        try {
            Document body = Jsoup.parse(html);
            Elements emojiElements = body.select("p");
            for (Element element : emojiElements) {
                String style = element.attr("style");
                if (TextUtils.isEmpty(style)) {
                    style = "";
                } else if (!style.endsWith(";")) {
                    style = style + ";";
                }
                style = style + "line-height:28px;font-size:16px;";
                element.attr("style", style);
            }
            html = body.body().toString();
        } catch (Exception ignored) {
        }
        return html;
    }

    public static String getPostLink(String html) {
        String result = html;
        // The configured H5_URL base is placed into the regex as-is, so any regex characters in it
        // act as regex syntax. "post/+" accepts one or more slashes, and the id must be 2 to 50
        // digits; for example, base + "community/post/4821" gives data-postid "4821".
        Pattern pattern = Pattern.compile(BuildConfigUtils.getValue("H5_URL") + "community/post/+([0-9]{2,50})");
        Matcher matcher = pattern.matcher(html);
        // Matches are found on the original html while replacements build up result, so inserted
        // span text is never fed back to this matcher.
        while (matcher.find()) {
            String urlStr = matcher.group();
            // the full-width colon keeps wrapped links from being matched again
            result = result.replace(urlStr, "<span " +
                    "class=\"w-e_post-link\" " +
                    " data-postid=\"" + matcher.group(1) + "\" " +
                    " ontouchend=\"clickPostCard(this)\" " +
                    ">" + urlStr.replace("://", "：//") + "</span> ");
        }

        // Second link form: the base followed by "?id=" (one or more "=") and the digit id,
        // captured the same way.
        Pattern pattern1 = Pattern.compile(BuildConfigUtils.getValue("H5_URL") + "\\?id=+([0-9]{2,50})");
        Matcher matcher1 = pattern1.matcher(html);
        while (matcher1.find()) {
            String urlStr = matcher1.group();
            result = result.replace(urlStr, "<span " +
                    "class=\"w-e_post-link\" " +
                    " data-postid=\"" + matcher1.group(1) + "\" " +
                    " ontouchend=\"clickPostCard(this)\" " +
                    ">" + urlStr.replace("://", "：//") + "</span> ");
        }
        // Full-width colons are turned back into "://" in the returned text. The unmodified html
        // is returned only when that restored result is empty.
        if (!result.replace("：//", "://").equals("")) {
            return result.replace("：//", "://");
        }
        return html;
    }

    /**
     * Toggles a quote block after normalizing empty paragraphs. If the raw text contains
     * "blockquote" anywhere, even in an attribute or in plain text, every blockquote becomes a p.
     * Otherwise every p becomes a blockquote, with "<p><br></p>" lines masked as "@#" first so
     * that empty lines stay paragraphs.
     */
    public static String getSelectBlock(String html) {
        html = handlerHtml(html);
        if (html.contains("blockquote")) {
            Document body = Jsoup.parse(html);
            body.outputSettings().prettyPrint(false);
            Elements emojiElements = body.select("blockquote");
            for (int i = 0; i < emojiElements.size(); i++) {
                Element element = emojiElements.get(i);
                element.tagName("p");
            }
            String result = body.body().toString();
            result = result.replaceAll("<body>", "");
            return result.replaceAll("</body>", "");
        }
        html = html.replaceAll("<p><br></p>", "@#");
        Document body = Jsoup.parse(html);
        body.outputSettings().prettyPrint(false);
        Elements emojiElements = body.select("p");
        for (int i = 0; i < emojiElements.size(); i++) {
            Element element = emojiElements.get(i);
            element.tagName("blockquote");
        }
        String result = body.body().toString();
        result = result.replaceAll("@#", "<p><br></p>");
        result = result.replaceAll("<body>", "");
        return result.replaceAll("</body>", "");
    }

    /**
     * Turns the editable form back into the upload form by undoing the additions made by
     * getCanEditHtml and getTransHtml. An empty input returns "".
     */
    public static String getToServerHtml(String result, boolean v9New) {
        if (TextUtils.isEmpty(result)) {
            return "";
        }

        // Drops the trailing 11-character empty-line paragraph that the edit builders append, but
        // only when something precedes it, so a lone "<p><br></p>" is kept.
        if (result.endsWith("<p><br></p>") && result.length() > 11) {
            result = result.substring(0, result.length() - 11);
        }

        // Removes the two-paragraph spacer inserted before card divs, and also a lone
        // "<p><br></p>" directly before any div.
        result = result.replaceAll("<p><br></p><p></p><div", "<div");
        result = result.replaceAll("<p><br></p><div", "<div");
        // Emoji images are replaced by their token text by string-replacing each element's
        // serialized form in result. This works only where jsoup's output of the tag equals its
        // text in the input. When v9New is false, the "-" + id part is also cut from the token.
        Element emojiBody = Jsoup.parse(result);
        Elements emojiElements = emojiBody.select("img.w-e-emoji-eleImg-big");
        for (Element element : emojiElements) {
            String alt = element.attr("alt");
            alt = alt.replace("alt-", "_");
            String id = TU.getEmojiAltId(alt);
            if (!v9New && !TextUtils.isEmpty(id)) {
                alt = alt.replace("-" + id, "");
            }
            result = result.replace(element.toString(), alt);
        }

        Elements emojiElements1 = emojiBody.select("img.w-e-emoji-eleImg-small");
        for (Element element : emojiElements1) {
            String alt = element.attr("alt");
            alt = alt.replace("alt-", "_");
            String id = TU.getEmojiAltId(alt);
            if (!v9New && !TextUtils.isEmpty(id)) {
                alt = alt.replace("-" + id, "");
            }
            result = result.replace(element.toString(), alt);
        }

        // Reparses the emoji-free text so the remaining passes work on a DOM without the emoji img
        // elements.
        Document body = Jsoup.parse(result);

        Elements imgElements = body.select("div.w-e_img-card");
        for (Element element : imgElements) {
            element.removeAttr("tabIndex");
            // Load-state classes are reset to w_e_network_image first, so the following selector
            // finds every network image in the card.
            element
                    .select("img.w_e_network_image_success").attr("class", "w_e_network_image");

            element.select("img.w_e_img_load--error").attr("class", "w_e_network_image");

            Elements picElements = element.select("img.w_e_network_image");
            picElements.removeAttr("ontouchend");
            picElements.removeAttr("onerror");
            picElements.removeAttr("onload");
            element.select("#img-delete").remove();
            element.select("#img-cover-select").remove();
            element.select("#img-cover-cancel").remove();
            element.select("#img-cover-re-edit").remove();
            element.select("#img-cover-tag").remove();
        }

        Elements lineElements = body.select("div.w-e_line-card");
        for (Element element : lineElements) {
            element.removeAttr("tabIndex");
            element.select("img.w_e_line_image").removeAttr("ontouchend");
            element.select("#img-delete").remove();
        }

        // Only div link cards are cleaned here; span-form cards are not selected.
        Elements cardElements = body.select("div.w-e_link-card");
        for (Element element : cardElements) {
            element.removeAttr("ontouchend");
            element.removeAttr("data-link");
            element.removeAttr("data-postid");
            element.removeAttr("data-topicId");
            element.select("#img-delete").remove();
        }

        Elements atElements = body.select("span");
        for (Element element : atElements) {
            if (!Objects.equals("k-contact-at", element.attr("class"))) {
                continue;
            }
            element.removeAttr("style");
            element.removeAttr("onclick");
        }

        // Anchors lose their handlers and ids, including the random link- id from edit mode, and
        // then get at most one onclick from their data attributes. The checks run in the order
        // post, topic, web link, so the last one present wins.
        Elements aElements = body.select("a");
        for (Element element : aElements) {
            element.removeAttr("ontouchend");
            element.removeAttr("onclick");
            element.removeAttr("id");
            if (!TextUtils.isEmpty(element.attr("data-postid"))) {
                element.attr("onclick", "clickPostCard(this)");
            }
            if (!TextUtils.isEmpty(element.attr("data-topicid"))) {
                element.attr("onclick", "clickTopicCard(this)");
            }
            if (!TextUtils.isEmpty(element.attr("data-link"))) {
                element.attr("onclick", "clickNetCard(this)");
            }
            if (!TextUtils.isEmpty(element.attr("data-kr-topicid"))) {
                element.attr("href", "#");
            }
        }

        String html = body.body().toString();
        html = html.replaceAll("<body>", "");
        html = html.replaceAll("</body>", "");
        return html;
    }

    /**
     * Builds the editable form from HTML that already carries display additions: handlers,
     * processed image sources, GIF badges and post-link spans. It adds the same trailing and
     * pre-card spacers as getCanEditHtml, strips the display additions, then re-adds the edit-mode
     * handlers and overlays.
     */
    public static String getTransHtml(String html, List<String> abnormalImgList) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        html += "<p><br></p>";
        html = html.replaceAll("<div class=\"w-e_link-card\"", "<p><br></p><p></p><div class=\"w-e_link-card\"");
        html = html.replaceAll("<div class=\"w-e_img-card\"", "<p><br></p><p></p><div class=\"w-e_img-card\"");
        html = html.replaceAll("<div class=\"w-e_line-card\"", "<p><br></p><p></p><div class=\"w-e_line-card\"");
        Document body = Jsoup.parse(html);
        body.outputSettings().prettyPrint(false);

        // Existing delete overlays are made visible before the cards are processed.
        Elements emojiElements1 = body.select("img#img-delete");
        for (Element element : emojiElements1) {
            element.attr("style", "visibility: visible;");
        }

        Elements imgElements = body.select("div.w-e_img-card");
        for (Element imgElement : imgElements) {
            imgElement.attr("tabIndex", "-1");
            Elements emojiElements = imgElement.select("img.w_e_network_image");
            emojiElements.attr("class", "w_e_network_image");
            String src = emojiElements.attr("src");
            // Everything from the first "?" is cut, so "a.jpg?x=1" becomes "a.jpg". Only the first
            // image's src is read, and it is written to all images in the card.
            emojiElements.attr("src", src.split("\\?")[0]);
            imgElement.select(".gif-icon").remove();
            imgElement.select(".img-load").remove();
            emojiElements.removeAttr("ontouchend");
        }
        Elements imgElements2 = body.select("div.w-e_line-card");
        for (Element imgElement : imgElements2) {
            imgElement.attr("tabIndex", "-1");
        }

        // Post-link spans lose their data and handler and are renamed to link. The replacements at
        // the end remove the exact opening text `<link class="w-e_post-link">` and every
        // "</link>", leaving the URL text.
        Elements emojiElements2 = body.select("span.w-e_post-link");
        for (Element element : emojiElements2) {
            element.removeAttr("data-postid");
            element.removeAttr("ontouchend");
            element.tagName("link");
        }

        Elements emojiElements = body.select("div.w-e_link-card");
        for (Element element : emojiElements) {
            element.removeAttr("ontouchend");
        }

        // Second pass over the same card list, run after the stripping above. picUrl is now the
        // bare URL, so it can be compared directly with abnormalImgList entries.
        for (Element imgElement : imgElements) {
            Elements emojiElements3 = imgElement.select("img.w_e_network_image");
            emojiElements3.attr("ontouchend", "clickNetImg(this)");
            emojiElements3.attr("onerror", "WEImageLoadError(this)");
            emojiElements3.attr("onload", "WEImageLoadSuccess(this)");
            emojiElements3.append("<img " +
                    " src=\"baseImg/post_delete.png\" " +
                    "style=\"visibility: visible;\" " +
                    "id=\"img-delete\" " +
                    "ontouchend=\"removeImg(this.parentNode)\">");

            String picUrl = emojiElements3.attr("src");
            boolean isError = false;
            for (int j = 0; j < abnormalImgList.size(); j++) {
                String abnormalImg = abnormalImgList.get(j);
                if (picUrl.equals(abnormalImg)) {
                    // Abnormal images get the processing query with "error" appended after the
                    // format, and they receive no cover controls.
                    emojiElements3.attr("src", picUrl + "?x-oss-process=image/resize,w_1080,h_16000/quality,Q_80/interlace,1/format,jpgerror");
                    isError = true;
                }
            }
            // Cover controls here use onclick, whereas getCanEditHtml uses ontouchend for the same
            // ids.
            if (!isError && !TextUtils.isEmpty(picUrl) && !picUrl.contains(".gif")) {
                emojiElements3.append("<img " +
                        " src=\"baseImg/set_cover.png\" " +
                        "style=\"visibility: visible;\" " +
                        "id=\"img-cover-select\" " +
                        "alt=\"" + picUrl.replace("&", "&amp;").replace("\"", "&quot;") + "\" " +
                        "onclick=\"editCover(this)\">");

                emojiElements3.append("<img " +
                        " src=\"baseImg/ic_cancel_cover.png\" " +
                        "style=\"visibility: hidden;\" " +
                        "id=\"img-cover-cancel\" " +
                        "alt=\"" + picUrl.replace("&", "&amp;").replace("\"", "&quot;") + "\" " +
                        "onclick=\"cancelCover(this)\">");

                emojiElements3.append("<img " +
                        " src=\"baseImg/ic_re_edit_cover.png\" " +
                        "style=\"visibility: hidden;\" " +
                        "id=\"img-cover-re-edit\" " +
                        "alt=\"" + picUrl.replace("&", "&amp;").replace("\"", "&quot;") + "\" " +
                        "onclick=\"reCover(this)\">");

                emojiElements3.append("<img id=\"img-cover-tag\" " +
                        "src=\"baseImg/cover_tag.png\" " +
                        "style=\"visibility: hidden;\" />");
            }
        }

        // Same anchor rules as getAHtmlPost, except that link-card anchors also lose the
        // ontouchend set by the display pass.
        Elements emojiElements4 = body.select("a");
        for (Element element : emojiElements4) {
            if (element.hasClass("k-common-link")) {
                String linkUrl = element.attr("data-kr-link");
                if (!TextUtils.isEmpty(linkUrl)) {
                    element.removeAttr("ontouchend");
                    element.attr("onclick", "clickVideoLinkCard(this, event)");
                    element.attr("id", "link-" + UUID.randomUUID());
                }
            } else {
                if (!TextUtils.isEmpty(element.attr("data-kr-topicid"))) {
                    element.removeAttr("onclick");
                    element.removeAttr("ontouchend");
                    element.removeAttr("href");
                    element.attr("contenteditable", "false");
                }
            }
        }

        String show = body.body().outerHtml();
        show = show.replaceAll("<body>", "");
        show = show.replaceAll("</body>", "");
        show = show.replaceAll("<link class=\"w-e_post-link\">", "");
        show = show.replaceAll("</link>", "");
        return show;
    }

    /**
     * Turns each "<p></p>" into an empty-line paragraph. Empty paragraphs that have attributes or
     * whitespace inside are not matched.
     */
    public static String handlerHtml(String html) {
        return html.replaceAll("<p></p>", "<p><br></p>");
    }

    /**
     * Removes image cards whose image URL is not in contentImgUrls, comparing both sides without
     * their query; for example, src "a.jpg?w=1" is kept when the list has "a.jpg". Cards without a
     * network image stay, and an image with an empty src is always removed. Any error is logged
     * and stops filtering, leaving the DOM partly filtered.
     */
    private static void removeImgNotInContent(Document body, List<String> contentImgUrls) {
        try {
            Set<String> allowSet = new HashSet<>();
            for (String url : contentImgUrls) {
                String normalized = stripUrlQuery(url);
                if (!TextUtils.isEmpty(normalized)) {
                    allowSet.add(normalized);
                }
            }

            Elements imgElements = body.select("div.w-e_img-card");
            imgElements.addAll(body.select("span.w-e_img-card"));
            for (int i = 0; i < imgElements.size(); i++) {
                Element element = imgElements.get(i);
                Elements emojiElements3 = element.select("img.w_e_network_image");
                if (emojiElements3.isEmpty()) {
                    continue;
                }

                String picUrl = emojiElements3.attr("src");
                String normalized = stripUrlQuery(picUrl);
                boolean keep = !TextUtils.isEmpty(normalized) && allowSet.contains(normalized);
                if (!keep) {
                    element.remove();
                }
            }
        } catch (Throwable e) {
            CrashUtil.logError(e);
        }
    }

    /**
     * Returns "" for null or empty input, and otherwise cuts at the first "?", so "a?b?c" gives
     * "a".
     */
    private static String stripUrlQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int index = url.indexOf('?');
        if (index >= 0) {
            return url.substring(0, index);
        }
        return url;
    }
}
