/*
 * Converts between the editor's list of EditItem blocks and the HTML that the rich editor loads
 * and returns. getEditorHtml first merges adjacent text blocks with EditDataSorting, then writes
 * each block either as escaped paragraph text or as fixed card markup for images, divider lines
 * and link cards. getImageEditorHtml writes the same image card for a list of cover images.
 * getEditorContentFromHtml works the other way: Jsoup parses the HTML, handAllItem recognises
 * cards by their div class, and other elements become text blocks through parseFont and
 * mergeTextInnerItems. getEditItems maps server post content straight into EditItem blocks.
 */
package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.TU;
import com.eltetix.editor.EditItem;
import com.eltetix.entity.ContentLink;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;

public class EditorHtmlConverter {

    /**
     * Builds the editor HTML by type code: 1 is text, 2 an image card, 4 a line card and 3 a link
     * card, while any other type writes nothing. The markup written here is what handAllItem reads
     * back, so attribute names and class values must stay in step with it.
     */
    public static String getEditorHtml(boolean isEdit, List<EditItem> contents) {
        StringBuilder sb = new StringBuilder();

        // EditDataSorting writes merged text into the first EditItem of each run, so the caller's
        // items change as well.
        List<EditItem> editData =  EditDataSorting(contents);

        for (EditItem item : editData) {
            if (item.getType() == 1) {
                String text = item.getContent();
                // Text made only of spaces and newlines is skipped, so "\n \n" gives no paragraph.
                // For example, "a b\nc" becomes <p>a&nbsp;b<br>c</p>.
                if (text != null && text.length() > 0
                        && !text.replace("\n", "").replace(" ", "").isEmpty()) {
                    // The entity replacements must run before newlines become <br> and spaces
                    // become &nbsp;. Run later, they would escape the inserted <br> tags.
                    text = text.replace("&", "&amp;");
                    text = text.replace("<", "&lt;");
                    text = text.replace(">", "&gt;");
                    text = text.replace("\"", "&quot;");

                    // 回车\n 替换成<br>
                    text = text.replace("\n", "<br>");

                    // 空格替换成&nbsp;
                    text = text.replace(" ", "&nbsp;");
                    if (!TextUtils.isEmpty(text)) {
                        sb.append("<p>" + text + "</p>");
                    }
                }
            } else if (item.getType() == 2) {
                // The content field takes priority over the url. Escaping keeps a quote in the
                // address from ending the attribute.
                String img = escapeHtml(TextUtils.isEmpty(item.getContent()) ? item.getUrl() : item.getContent());
                sb.append("<div class=\"w-e_img-card\" data-module-name=\"img-card\" has-delete=\"true\" contenteditable=\"false\">");
                // img-des holds "width,height,src". The parser splits it on commas and needs
                // exactly three parts, so an address containing a comma is read back with width
                // and height 0.
                sb.append("<img class=\"w_e_network_image\" img-des=\"")
                        .append(item.getWidth()).append(",").append(item.getHeight()).append(",").append(img)
                        .append("\" listen-img-load=\"true\" src=\"")
                        .append(img)
                        .append("\">");
                sb.append("</div>");
            } else if (item.getType() == 4) {
                // Uses the same layout as the image card, but with the line classes and no
                // listen-img-load attribute.
                String img = escapeHtml(TextUtils.isEmpty(item.getContent()) ? item.getUrl() : item.getContent());
                sb.append("<div class=\"w-e_line-card\" data-module-name=\"line-card\" has-delete=\"true\" contenteditable=\"false\">");
                sb.append("<img class=\"w_e_line_image\" img-des=\"")
                        .append(item.getWidth()).append(",").append(item.getHeight()).append(",").append(img)
                        .append("\" src=\"")
                        .append(img)
                        .append("\">");
                sb.append("</div>");
            } else if (item.getType() == 3) {
                ContentLink link = item.getContentLink();

                // card-des holds the post id for posts, the topic id behind the prefix "000000"
                // for topics (topic 42 gives "00000042"), and the url otherwise. The parser tells
                // these apart by that prefix and by a leading "http".
                sb.append("<div class=\"w-e_link-card\" card-des=\"")
                        .append(escapeHtml(String.valueOf(link.isPost() ? link.getPostId() : (link.isTopic() ? ("000000" + link.getTopicId()) : link.getUrl()))));
                if (!TextUtils.isEmpty(link.getTitle())) {
                    // 非帖子、非话题的卡片把标题拼在card-des后面
                    if (!link.isPost() && !link.isTopic()) {
                        sb.append(",&,").append(escapeHtml(link.getTitle()));
                    }
                }
                sb.append("\" has-delete=\"true\" data-module-name=\"link-card\" contenteditable=\"false\">");

                sb.append("<div class=\"w-e_link-card_link-wrap\">");
                sb.append("<img class=\"w-e_link-card_img\" src=\"")
                        .append(escapeHtml(link.getIconUrl()))
                        .append("\">");
                sb.append("<div class=\"w-e_link-card_detail\">");
                // Non-post cards show an optional title and the url in the address span. The
                // parser reads that span back as the url, or as the subtitle for topics.
                if (!link.isPost()) {
                    if ((link.getTitle() != null && !link.getTitle().isEmpty())) {
                        sb.append("<span class=\"w-e_link-card_title w-e_hide-font--nowrap\" custom-title=\"true\">")
                                .append(escapeHtml(link.getTitle()))
                                .append("</span>");
                    }
                    sb.append("<span class=\"w-e_link-card_address w-e_hide-font--nowrap\">")
                            .append(escapeHtml(link.getUrl()))
                            .append("</span>");
                } else {
                    // Post cards always write the title span. The custom-title attribute marks a
                    // user-set title so the parser can restore isCustomTitle.
                    sb.append("<span class=\"w-e_link-card_title w-e_hide-font--nowrap\"")
                            .append(link.isCustomTitle() ? " custom-title=\"true\"" : "")
                            .append(">")
                            .append(escapeHtml(link.getTitle()))
                            .append("</span>");
                }
                sb.append("</div>");
                sb.append("</div>");
                // The author row is written only for posts that have a nickname, and the head
                // image inside it is optional.
                if (link.isPost() && !TextUtils.isEmpty(link.getNickName())) {
                    sb.append("<div class=\"w-e_link-card_content\">");
                    if (link.getHeadUrl() != null && !link.getHeadUrl().isEmpty()) {
                        sb.append("<img class=\"w-e_link-card_content_img\" src=\"")
                                .append(escapeHtml(link.getHeadUrl()))
                                .append("\" alt=\"\">");
                    }
                    if (link.getNickName() != null && !link.getNickName().isEmpty()) {
                        sb.append("<span class=\"w-e_link-card_content_text w-e_hide-font--nowrap\">")
                                .append(escapeHtml(link.getNickName()))
                                .append("</span>");
                    }
                    sb.append("</div>");
                }
                sb.append("</div>");
            }
        }
        KLog.d("NoteEditor", "getEditorHtml:text is " + sb.toString());

        return sb.toString();
    }

    /**
     * Unlike getEditorHtml, any non-empty text is wrapped, including text that is only whitespace,
     * and it always comes before all the image cards. Each image gets is-cover="true" when its
     * cover flag equals 1.
     */
    public static String getImageEditorHtml(String text, List<CoverImageInfo> coverImageInfoList) {
        StringBuilder sb = new StringBuilder();

        if (text != null && text.length() > 0) {
            text = text.replace("&", "&amp;");
            text = text.replace("<", "&lt;");
            text = text.replace(">", "&gt;");
            text = text.replace("\"", "&quot;");

            // 回车\n 替换成<br>
            text = text.replace("\n", "<br>");

            // 空格替换成&nbsp;
            text = text.replace(" ", "&nbsp;");

            sb.append("<p>" + text + "</p>");
        }


        for (CoverImageInfo coverImageInfo : coverImageInfoList) {
            String img = escapeHtml(coverImageInfo.getImgUrl());
            sb.append("<div class=\"w-e_img-card\" data-module-name=\"img-card\" has-delete=\"true\" contenteditable=\"false\">");
            sb.append("<img class=\"w_e_network_image\" img-des=\"")
                    .append(coverImageInfo.getWidth()).append(",").append(coverImageInfo.getHeight()).append(",").append(img)
                    .append("\" listen-img-load=\"true\"")
                    .append(coverImageInfo.getIsCover() == 1 ? " is-cover=\"true\"" : "")
                    .append(" src=\"")
                    .append(img)
                    .append("\"");
            // The ">" here closes the img tag opened above, before the card div ends.
            sb.append("></div>");
        }

        return sb.toString();
    }

    /**
     * Returns null for null. The ampersand is replaced first so the entities produced by the later
     * replacements are not escaped again: "a<b" becomes "a&lt;b", not "a&amp;lt;b".
     */
    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    /**
     * lastType records the previous item's type of any kind, so only directly adjacent text items
     * merge, and they join with no separator. For example, [text "a", text "b", image, text "c"]
     * gives [text "ab", image, text "c"]. The items are the caller's objects, so the item that
     * held "a" now holds "ab".
     */
    public static List<EditItem> EditDataSorting(List<EditItem> contents) {

        List<EditItem> returnList = new ArrayList<>();
        int lastType = -1;
        for (EditItem item : contents) {
            if (item.getType() != 1) {
                returnList.add(item);
            } else { // 合并连续文本字段
                if (lastType != 1) {
                    returnList.add(item);
                } else {
                    String txt = returnList.get(returnList.size() - 1).getContent();
                    returnList.get(returnList.size() - 1).setContent(txt + item.getContent());
                }
            }
            lastType = item.getType();
        }

        return returnList;
    }

    /**
     * html内容解析方案
     * @param oriHtml 原始html内容
     */
    public static List<EditItem> getEditorContentFromHtml(String oriHtml) {
        List<EditItem> returnList = new ArrayList<>();
        // Only the direct children of body are walked here. Nodes other than text and elements,
        // such as comments, are dropped.
        Document f = Jsoup.parse(oriHtml);
        Element body = f.body();
        List<Node> nodeList = body.childNodes();
        for (Node item : nodeList) {
            if (item instanceof TextNode) {
                returnList.addAll(handleOnlyTextItem((TextNode) item));
            } else if (item instanceof Element) {
                handAllItem(returnList, (Element) item);
            }
        }
        return returnList;
    }

    /**
     * html元素解析
     *  图片、分隔线、链接卡片通过 `div` 的class做判断，将子标签遍历解析出来；其他div递归处理，非div按文本处理
     * @param item 元素
     */
    private static void handAllItem(List<EditItem> returnList, Element item) {
        // Class values are compared as whole strings, so a card div carrying an extra class falls
        // to the generic branch.
        if (Objects.equals(item.nodeName(), "div")) {
            String classPro = item.attr("class");
            if (Objects.equals(classPro, "w-e_img-card")) {//图片
                // Each img inside the card that carries img-des becomes its own image item. The
                // address comes from src, not from the third img-des part.
                List<Element> imgList = item.getElementsByTag("img");
                for (Element imgItem : imgList) {
                    if (imgItem.hasAttr("img-des")) {
                        String imgDes = imgItem.attr("img-des");
                        EditItem itemData = new EditItem();
                        itemData.setType(2);
                        // A missing part or an unparsable number gives 0. For example, "300,abc,x"
                        // gives width 300 and height 0, while "300,200" (two parts) gives 0 and 0.
                        String[] arr = NullChecker.NullStr(imgDes).split(",");
                        if (arr.length == 3) {
                            try {
                                itemData.setWidth(arr[0].isEmpty() ? 0.0f : Float.parseFloat(arr[0]));
                            } catch (Exception e) {
                                itemData.setWidth(0.0f);
                            }
                            try {
                                itemData.setHeight(arr[1].isEmpty() ? 0.0f : Float.parseFloat(arr[1]));
                            } catch (Exception e) {
                                itemData.setHeight(0.0f);
                            }
                        } else {
                            itemData.setWidth(0.0f);
                            itemData.setHeight(0.0f);
                        }
                        itemData.setUrl(imgItem.attr("src"));
                        returnList.add(itemData);
                    }
                }
            } else if (Objects.equals(classPro, "w-e_line-card")) {
                List<Element> imgList = item.getElementsByTag("img");
                for (Element imgItem : imgList) {
                    if (imgItem.hasAttr("img-des")) {
                        String imgDes = imgItem.attr("img-des");
                        EditItem itemData = new EditItem();
                        // Uses the same parsing as the image card, producing type 4 divider items.
                        itemData.setType(4);
                        String[] arr = NullChecker.NullStr(imgDes).split(",");
                        if (arr.length == 3) {
                            try {
                                itemData.setWidth(arr[0].isEmpty() ? 0.0f : Float.parseFloat(arr[0]));
                            } catch (Exception e) {
                                itemData.setWidth(0.0f);
                            }
                            try {
                                itemData.setHeight(arr[1].isEmpty() ? 0.0f : Float.parseFloat(arr[1]));
                            } catch (Exception e) {
                                itemData.setHeight(0.0f);
                            }
                        } else {
                            itemData.setWidth(0.0f);
                            itemData.setHeight(0.0f);
                        }
                        itemData.setUrl(imgItem.attr("src"));
                        returnList.add(itemData);
                    }
                }
            } else if (Objects.equals(classPro, "w-e_link-card")) {//链接
                ContentLink content = new ContentLink();

                // Jsoup's select also tests the element itself, so the card div is normally the
                // first match.
                List<Element> linkList = item.select(".w-e_link-card");
                if (linkList.isEmpty())
                    return;

                String cardDes = linkList.get(0).attr("card-des");

                // A non-empty card-des that starts with neither "http" nor "000000" is a post id.
                // One starting with "000000" carries the topic id after those six characters, and
                // a bad number leaves the topic id unset. A url card-des sets nothing here.
                if (!TextUtils.isEmpty(cardDes) && !cardDes.startsWith("http") && !cardDes.startsWith("000000")) {
                    content.setPostId(cardDes);
                } else if (!TextUtils.isEmpty(cardDes) && cardDes.startsWith("000000")) {
                    try {
                        content.setTopicId(Integer.parseInt(cardDes.substring("000000".length())));
                    } catch (Exception ignored) {

                    }
                }

                List<Element> iconList = item.select(".w-e_link-card_img");
                // A card without an icon image is dropped, and nothing is added.
                if (iconList.isEmpty())
                    return;

                content.setIconUrl(iconList.get(0).attr("src"));

                List<Element> titleList = item.select(".w-e_link-card_title");
                if (titleList != null && titleList.size() > 0) {
                    // isPost and isTopic are read from the ContentLink after the ids above were
                    // set, so they decide which spans are read next.
                    if (content.isPost()) {
                        content.setCustomTitle(titleList.get(0).hasAttr("custom-title"));
                    }
                    content.setTitle(titleList.get(0).text());
                } else {
                    content.setTitle("");
                }
                if (content.isPost()) {
                    List<Element> headList = item.select(".w-e_link-card_content_img");
                    if (headList != null && headList.size() > 0) {
                        content.setHeadUrl(headList.get(0).attr("src"));
                    } else {
                        content.setHeadUrl("");
                    }
                    List<Element> nickNameList = item.select(".w-e_link-card_content_text");
                    if (nickNameList != null && nickNameList.size() > 0) {
                        content.setNickName(nickNameList.get(0).text());
                    } else {
                        content.setNickName("");
                    }
                } else {
                    List<Element> urlList = item.select(".w-e_link-card_address");
                    if (urlList != null && urlList.size() > 0) {
                        // Topic cards store the address span text as the subtitle, and other
                        // non-post cards store it as the url. With no address span, both are set
                        // empty.
                        if (content.isTopic()) {
                            content.setSubTitle(urlList.get(0).text());
                        } else {
                            content.setUrl(urlList.get(0).text());
                        }
                    } else {
                        content.setUrl("");
                        content.setSubTitle("");
                    }
                }
                EditItem itemData = new EditItem();
                itemData.setType(3);
                itemData.setContentLink(content);
                returnList.add(itemData);
            } else {
                // children() returns elements only, so loose text directly inside a generic div is
                // not read.
                List<Element> childs = item.children();
                if (!childs.isEmpty()) {
                    for (Element child : childs) {
                        handAllItem(returnList, child);
                    }
                }
            }
        } else if (Objects.equals(item.nodeName(), "a")) {
            // Top-level anchors become link cards only when they have the k-common-link class.
            // Other anchors yield nothing here; parseFont handles anchors inside text.
            if (Objects.equals(item.className(), "k-common-link")) {

                String link = item.attr("data-kr-link");
                List<Node> childNodes = item.childNodes();

                if (!NullChecker.isEmpty(childNodes)) {

                    StringBuilder title = new StringBuilder();
                    // Only direct text-node children form the title, so text in nested elements is
                    // left out.
                    for (Node c : childNodes) {
                        if (c instanceof TextNode) {
                            title.append(((TextNode) c).text());
                        }
                    }

                    EditItem itemData = new EditItem();
                    itemData.setType(3);
                    ContentLink content = new ContentLink();
                    content.setUrl(link);
                    content.setTitle(title.toString());

                    itemData.setContentLink(content);

                    returnList.add(itemData);
                }
            }
        } else {
            // Any other element, such as a p, is read as one styled text block.
            returnList.addAll(handleTextItem(item));
        }

    }

    /**
     * 纯文本节点处理
     */
    private static List<EditItem> handleOnlyTextItem(TextNode textNode) {
        List<EditItem> returnList = new ArrayList<>();
        // Errors while building the item are swallowed, and an empty list is returned.
        if (textNode != null) {
            try {
                if (!TextUtils.isEmpty(textNode.text())) {
                    List<EditItem.EditInnerItem> innerList = new ArrayList<>();
                    EditItem.EditInnerItem inner = EditItem.EditInnerItem.createTextInner(textNode.text());
                    innerList.add(inner);
                    EditItem textEleItem = new EditItem();
                    textEleItem.setType(1);
                    textEleItem.setContent(inner.getContent());
                    if (!NullChecker.isEmpty(innerList)) {
                        textEleItem.setChildren(innerList);
                    }
                    returnList.add(textEleItem);
                }
            } catch (Exception ignored) {

            }
        }
        return returnList;
    }

    /**
     * 存在特殊样式的文本处理
     */
    private static List<EditItem> handleTextItem(Element txtEleItem) {
        List<EditItem> returnList = new ArrayList<>();
        try {
            List<EditItem.EditInnerItem> innerList = new ArrayList<>();
            // parseFont fills innerList with text, mention, emoji and topic pieces. It adds
            // k-common-link anchors as link-card items straight to returnList, so those cards come
            // before this text block in the result, whatever their place in the HTML.
            parseFont(innerList, txtEleItem, returnList);
            //无文字内容
            if (NullChecker.isEmpty(innerList)) {
                return returnList;
            } else {
                EditItem textEleItem = new EditItem();
                textEleItem.setType(1);
                StringBuilder content = new StringBuilder();
                List<EditItem.EditInnerItem> innerItems = mergeTextInnerItems(innerList);

                //是否有话题
                boolean isTopic = false;
                // The block's plain content is the concatenation of all the pieces. Any piece of
                // type 5 marks the block as holding a topic.
                for (int i = 0; i < innerItems.size(); i++) {
                    EditItem.EditInnerItem inner = innerItems.get(i);
                    if (inner != null) {
                        if (inner.getType() == 5) {
                            isTopic = true;
                        }
                        content.append(inner.getContent());
                    }
                }
                //如果有话题，添加话题标识
                if (isTopic) {
                    textEleItem.setTopicFlag(1);
                }
                textEleItem.setContent(content.toString());
                if (!NullChecker.isEmpty(innerItems)) {
                    textEleItem.setChildren(innerItems);
                }
                returnList.add(textEleItem);
            }
        } catch (Exception e) {
            // On error, the exception is reported and whatever items were already added are
            // returned.
            CrashReport.postCatchedException(e);
    }
        return returnList;
    }

    // 合并相邻的文本片段，例如 <span>测</span>试 会被解析为两段文本
    private static List<EditItem.EditInnerItem> mergeTextInnerItems(List<EditItem.EditInnerItem> innerList) {
        try {
            List<EditItem.EditInnerItem> inners = new ArrayList<>();
            if (NullChecker.isEmpty(innerList)) {
                return inners;
            } else {
                // index is the last position already consumed by a merged run, so the outer loop
                // skips positions that were folded into a run.
                int index = -1;
                for(int i = 0 ;i < innerList.size() ;i++ ){
                    if(i > index){
                        EditItem.EditInnerItem inner = innerList.get(i);
                        // A type-1 piece starts a run that absorbs each following type-1 piece.
                        // For example, [text "a", text "b", mention, text "c"] gives [text "ab",
                        // mention, text "c"], with new text pieces built from the joined strings.
                        // Other pieces are kept as they are.
                        if(inner.getType() == 1){
                            StringBuilder builder = new StringBuilder();
                            builder.append(inner.getContent());
                            index = i ;
                            while (index + 1 < innerList.size()){
                                if(innerList.get(index + 1).getType() == 1){
                                    builder.append(innerList.get(++index).getContent());
                                }else {
                                    break;
                                }
                            }
                            inners.add(EditItem.EditInnerItem.createTextInner(builder.toString()));
                        }else{
                            inners.add(inner);
                        }
                    }
                }
                return inners;
            }
        } catch (Exception e) {
            //这里发生异常则返回解析的数据
            return innerList;
        }
    }


    /**
     * Walks a node tree depth-first, adding inline pieces to returnList in document order, while
     * link cards go to outReturnList instead. Each call has its own try, so a failing child is
     * reported and its siblings are still read.
     */
    private static void parseFont(List<EditItem.EditInnerItem> returnList, Node item,
                                  List<EditItem> outReturnList) {
        if (item == null)
            return;
        try {
            if (item instanceof TextNode) {
                returnList.add(EditItem.EditInnerItem.createTextInner(((TextNode) item).text()));
            } else if (item instanceof Element) {
                Element font = (Element) item;
                String name = font.tagName();
                if (Objects.equals(name, "span")) {
                    String uid = font.attr("data-k-user-id");
                    // A span with a user id becomes one mention piece built from its whole text,
                    // and its children are not walked further.
                    if (!TextUtils.isEmpty(uid)) {
                        returnList.add(EditItem.EditInnerItem.createAtInner(font.text(), uid));
                    } else {
                        if (NullChecker.isEmpty(font.childNodes()))
                            return;
                        for (Node temp : font.childNodes()) {
                            parseFont(returnList, temp, outReturnList);
                        }
                    }
                } else if (Objects.equals(name, "img")) {
                    String text = font.attr("alt");
                    // Only img tags whose alt contains "alt-" become emoji pieces; other images
                    // inside text are dropped.
                    if (!TextUtils.isEmpty(text) && text.contains("alt-"))
                        returnList.add(EditItem.EditInnerItem.createEmojiInner(TU.getEmojiAltTxt(text), TU.getEmojiAltId(text)));
                } else if (Objects.equals(name, "a")) {
                    // A k-common-link anchor inside text becomes a separate link card and adds no
                    // piece, so its text does not appear in the block content.
                    if (Objects.equals(font.className(), "k-common-link")) {

                        String link = font.attr("data-kr-link");
                        List<Node> childNodes = font.childNodes();

                        if (!NullChecker.isEmpty(childNodes)) {

                            StringBuilder title = new StringBuilder();
                            for (Node c : childNodes) {
                                if (c instanceof TextNode) {
                                    title.append(((TextNode) c).text());
                                }
                            }

                            EditItem itemData = new EditItem();
                            itemData.setType(3);
                            ContentLink content = new ContentLink();
                            content.setUrl(link);
                            content.setTitle(title.toString());

                            itemData.setContentLink(content);

                            outReturnList.add(itemData);
                        }
                    } else {
                        String topicId = font.attr("data-kr-topicid");
                        String gameId = font.attr("data-kr-gametxt");
                        // Other anchors become link pieces only when both attributes are
                        // non-empty, with the data "topicId,gameId". Otherwise the anchor and its
                        // text are dropped.
                        if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(gameId))
                            returnList.add(EditItem.EditInnerItem.createLinkInner(font.text(), topicId + "," + gameId));
                    }
                } else {
                    // Any other tag contributes only the pieces from its descendants.
                    if (NullChecker.isEmpty(item.childNodes()))
                        return;
                    for (Node temp : item.childNodes()) {
                        parseFont(returnList, temp, outReturnList);
                    }
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * The content type is copied as given. Types 1 to 3 also copy the text, the image size and
     * url, or the link, while any other type yields an item with only its type set.
     */
    public static List<EditItem> getEditItems(List<PostDetailResponse.PostDetailBean.PostContentBean> dataList) {
        List<EditItem> returnList = new ArrayList<>();
        for (PostDetailResponse.PostDetailBean.PostContentBean item : dataList) {
            EditItem itemData = new EditItem();
            itemData.setType(item.getContentType());
            if (item.getContentType() == 1) {
                itemData.setContent(item.getContent());
            } else if (item.getContentType() == 2) {
                itemData.setWidth(item.getImgWidth());
                itemData.setHeight(item.getImgHeight());
                itemData.setUrl(item.getUrl());
            } else if(item.getContentType() == 3){
                itemData.setContentLink(item.getContentLink());
            }
            returnList.add(itemData);
        }
        return returnList;
    }
}
