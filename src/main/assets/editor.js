/*
 * The rich editor's page script, shared by editor.html, editor_video.html, editor_comment.html,
 * editor_detail.html and editor_video_detail.html. RichEditor, RichEditorComment and
 * RichEditorDetail call RE.* through evaluateJavascript; the page answers through the "heroweb"
 * interface (txtContent, loadFinish, imgClick, card*Click, clickAt/atClick, onImgDelete,
 * editCover, cancelCover, reCover, onTextLimit, openChangeLinkDialog, selectBlock) and the
 * re-state:// scheme (the styles at the caret). The markup is the one EditorHtmlConverter and
 * RichTextHtmlUtils read and write.
 */
var RE = {};
RE.editor = document.getElementById('editor');
RE.range = null;
RE.maxLength = 0;
RE.placeholder = '';
RE.backTxt = '';
RE.lastState = '';

function bridge(name) {
    var h = window.heroweb;
    if (h && typeof h[name] === 'function') {
        h[name].apply(h, Array.prototype.slice.call(arguments, 1));
        return true;
    }
    return false;
}

function attr(s) {
    return String(s == null ? '' : s).replace(/&/g, '&amp;').replace(/"/g, '&quot;')
        .replace(/</g, '&lt;').replace(/>/g, '&gt;');
}

function uuid() {
    return 'xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx'.replace(/[xy]/g, function (c) {
        var r = Math.random() * 16 | 0;
        return (c === 'x' ? r : (r & 3 | 8)).toString(16);
    });
}

RE.setHtml = function (contents) {
    // URLEncoder form-encodes: '+' is a space, a real '+' came as %2B.
    RE.editor.innerHTML = decodeURIComponent(String(contents).replace(/\+/g, ' '));
    RE.updatePlaceholder();
};

RE.getHtml = function () {
    return RE.editor.innerHTML;
};

RE.getText = function () {
    return RE.editor.innerText || '';
};

/** The text of the caret's block up to the caret (the app looks for a typed "@" there). */
RE.textBeforeCaret = function () {
    var sel = window.getSelection();
    if (!sel.rangeCount || !RE.editor.contains(sel.anchorNode)) {
        return '';
    }
    var block = RE.blockOf(sel.anchorNode) || RE.editor;
    var r = document.createRange();
    r.selectNodeContents(block);
    r.setEnd(sel.anchorNode, sel.anchorOffset);
    return r.toString();
};

RE.handleNum = function () {
    var e = RE.editor;
    var emojiNum = e.querySelectorAll('img.w-e-emoji-eleImg-big, img.w-e-emoji-eleImg-small').length;
    var imgNum = e.querySelectorAll('div.w-e_img-card').length;
    var cardNum = imgNum + e.querySelectorAll('div.w-e_line-card').length;
    bridge('txtContent', RE.getHtml(), RE.textBeforeCaret(), emojiNum, cardNum, imgNum);
};

RE.updatePlaceholder = function () {
    var empty = RE.getText().replace(/\s/g, '') === '' && !RE.editor.querySelector('img, div, a, span');
    RE.editor.setAttribute('data-placeholder', RE.backTxt || RE.placeholder);
    RE.editor.classList.toggle('placeholder', empty);
};

RE.setPlaceholder = function (text) {
    RE.placeholder = text;
    RE.updatePlaceholder();
};

RE.setBackTxt = function (text) {
    RE.backTxt = text;
    RE.updatePlaceholder();
};

RE.showBackTxt = function () {
    RE.editor.classList.remove('no-back');
    RE.updatePlaceholder();
};

RE.clearBackTxt = function () {
    RE.backTxt = '';
    RE.updatePlaceholder();
};

RE.setPadding = function (left, top, right, bottom) {
    var s = RE.editor.style;
    s.paddingLeft = left;
    s.paddingTop = top;
    s.paddingRight = right;
    s.paddingBottom = bottom;
};

RE.setTextAlign = function (align) {
    RE.editor.style.textAlign = align;
};

RE.setVerticalAlign = function (align) {
    RE.editor.style.verticalAlign = align;
};

RE.setInputEnabled = function (enabled) {
    RE.editor.contentEditable = String(enabled);
};

RE.setMaxTextLength = function (limit) {
    RE.maxLength = limit;
};

RE.focus = function () {
    RE.editor.focus();
    var r = document.createRange();
    r.selectNodeContents(RE.editor);
    r.collapse(false);
    var sel = window.getSelection();
    sel.removeAllRanges();
    sel.addRange(r);
    RE.range = r;
};

RE.saveRange = function () {
    var sel = window.getSelection();
    if (sel.rangeCount && RE.editor.contains(sel.getRangeAt(0).commonAncestorContainer)) {
        RE.range = sel.getRangeAt(0).cloneRange();
    }
};

/** Puts the caret back where it was before the app's toolbar took the focus. */
RE.prepareInsert = function () {
    if (RE.editor.contentEditable !== 'true') {
        return;
    }
    RE.editor.focus();
    var sel = window.getSelection();
    if (RE.range) {
        sel.removeAllRanges();
        sel.addRange(RE.range);
    } else if (!sel.rangeCount || !RE.editor.contains(sel.anchorNode)) {
        RE.focus();
    }
};

RE.insertHTML = function (html) {
    document.execCommand('insertHTML', false, html);
    RE.saveRange();
    RE.changed();
};

RE.insertText = function (text) {
    document.execCommand('insertText', false, text);
    RE.saveRange();
    RE.changed();
};

/** Deletes the text just before the caret when it is the given text (the typed "@name"). */
RE.clearText = function (text) {
    var before = RE.textBeforeCaret();
    if (text && before.slice(-text.length) === text) {
        for (var i = 0; i < text.length; i++) {
            document.execCommand('delete', false, null);
        }
        RE.saveRange();
    }
};

/** The keyboard's delete when the WebView's own input connection misses it. */
RE.removeTxt = function () {
    document.execCommand('delete', false, null);
    RE.changed();
};

RE.setBold = function (on) {
    if (document.queryCommandState('bold') !== on) document.execCommand('bold', false, null);
    RE.changed();
};

RE.setItalic = function (on) {
    if (document.queryCommandState('italic') !== on) document.execCommand('italic', false, null);
    RE.changed();
};

RE.setUnderline = function (on) {
    if (document.queryCommandState('underline') !== on) document.execCommand('underline', false, null);
    RE.changed();
};

RE.setFontSize = function (size) {
    document.execCommand('fontSize', false, size);
    RE.changed();
};

RE.setTextColor = function (color) {
    document.execCommand('foreColor', false, color);
    RE.changed();
};

RE.setJustifyLeft = function () { document.execCommand('justifyLeft', false, null); RE.changed(); };
RE.setJustifyCenter = function () { document.execCommand('justifyCenter', false, null); RE.changed(); };
RE.setJustifyRight = function () { document.execCommand('justifyRight', false, null); RE.changed(); };

RE.blockOf = function (node) {
    while (node && node !== RE.editor) {
        if (node.nodeType === 1 && /^(P|BLOCKQUOTE|DIV|H[1-6]|LI)$/.test(node.nodeName)) {
            return node;
        }
        node = node.parentNode;
    }
    return null;
};

/* Quote on / off: the app turns the caret's block into a blockquote or back (getSelectBlock). */
RE.setBlockquote = function () {
    var sel = window.getSelection();
    var block = sel.rangeCount ? RE.blockOf(sel.anchorNode) : null;
    if (block) {
        bridge('selectBlock', block.outerHTML);
    } else {
        document.execCommand('formatBlock', false, 'blockquote');
        RE.changed();
    }
};

RE.execnoblock = function () {
    var sel = window.getSelection();
    var block = sel.rangeCount ? RE.blockOf(sel.anchorNode) : null;
    if (block && block.nodeName === 'BLOCKQUOTE') {
        bridge('selectBlock', block.outerHTML);
    }
};

function deleteIcon() {
    return '<img src="baseImg/post_delete.png" style="visibility: visible;" id="img-delete" ' +
        'ontouchend="removeImg(this.parentNode)" onclick="removeImg(this.parentNode)">';
}

function coverIcons(url) {
    var a = attr(url);
    return '<img src="baseImg/set_cover.png" style="visibility: visible;" id="img-cover-select" alt="' + a +
        '" ontouchend="editCover(this)">' +
        '<img src="baseImg/ic_cancel_cover.png" style="visibility: hidden;" id="img-cover-cancel" alt="' + a +
        '" ontouchend="cancelCover(this)">' +
        '<img src="baseImg/ic_re_edit_cover.png" style="visibility: hidden;" id="img-cover-re-edit" alt="' + a +
        '" ontouchend="reCover(this)">' +
        '<img id="img-cover-tag" src="baseImg/cover_tag.png" style="visibility: hidden;" />';
}

function imgCard(url, width, height, withCover) {
    var u = attr(url);
    return '<div class="w-e_img-card" data-module-name="img-card" has-delete="true" contenteditable="false" tabIndex="-1">' +
        '<img class="w_e_network_image" img-des="' + attr(width) + ',' + attr(height) + ',' + u +
        '" listen-img-load="true" src="' + u + '" onerror="WEImageLoadError(this)" onload="WEImageLoadSuccess(this)">' +
        deleteIcon() + (withCover ? coverIcons(url) : '') + '</div><p><br></p>';
}

/** A picture; isGif "1" has no cover buttons. */
RE.insertImg2 = function (url, width, height, isGif) {
    RE.insertHTML(imgCard(url, width, height, isGif !== '1' && !/\.gif/i.test(url)));
};

RE.insertImg = function (url, width, height) {
    RE.insertHTML(imgCard(url, width, height, false));
};

/** A split line (its picture and size). */
RE.insertLine = function (url, width, height) {
    var u = attr(url);
    RE.insertHTML('<div class="w-e_line-card" data-module-name="line-card" has-delete="true" contenteditable="false" tabIndex="-1">' +
        '<img class="w_e_line_image" img-des="' + attr(width) + ',' + attr(height) + ',' + u + '" src="' + u + '">' +
        deleteIcon() + '</div><p><br></p>');
};

function linkCard(cardDes, icon, titleHtml, bottomHtml) {
    return '<div class="w-e_link-card" card-des="' + attr(cardDes) + '" has-delete="true" data-module-name="link-card" contenteditable="false">' +
        '<div class="w-e_link-card_link-wrap"><img class="w-e_link-card_img" src="' + attr(icon) + '">' +
        '<div class="w-e_link-card_detail">' + titleHtml + '</div></div>' + bottomHtml + deleteIcon() + '</div><p><br></p>';
}

function cardTitle(title, custom) {
    return '<span class="w-e_link-card_title w-e_hide-font--nowrap"' + (custom ? ' custom-title="true"' : '') + '>' +
        attr(title) + '</span>';
}

function cardAddress(text) {
    return '<span class="w-e_link-card_address w-e_hide-font--nowrap">' + attr(text) + '</span>';
}

RE.insertLinkNoTitle = function (url, imgUrl, isSave) {
    RE.insertHTML(linkCard(url, imgUrl, cardAddress(url), ''));
};

RE.insertLinkHasTitle = function (url, title, imgUrl, isSave) {
    RE.insertHTML(linkCard(url + ',&,' + title, imgUrl, cardTitle(title, true) + cardAddress(url), ''));
};

/** A post card: id, title, cover, custom title ("true"/"false"), author name and id. */
RE.insertLinkPost = function (postId, title, img, isSave, name, userId) {
    var bottom = name ? '<div class="w-e_link-card_content"><span class="w-e_link-card_content_text w-e_hide-font--nowrap">' +
        attr(name) + '</span></div>' : '';
    RE.insertHTML(linkCard(postId, img, cardTitle(title, isSave === 'true'), bottom));
};

/** A topic card: tag is "000000" + topic id. */
RE.insertLinkTopic = function (tag, intro, topicName, topicImg) {
    RE.insertHTML(linkCard(tag, topicImg, cardTitle(topicName, false) + cardAddress(intro), ''));
};

function smallTopic(topicId, topicName, gameTxt) {
    return '<a class="w-e_link-topic" data-kr-topicid="' + attr(topicId) + '" data-kr-gametxt="' + attr(gameTxt) +
        '" contenteditable="false">#' + attr(topicName) + '</a>';
}

/** A topic inside the text: "#name", with the topic id and its game text. */
RE.insertLinkSmallTopic = function (topicId, topicName, gameTxt) {
    RE.insertHTML(smallTopic(topicId, topicName, gameTxt) + '&nbsp;');
};

/** A link inside the text (title, address); tapping it opens the change-link dialog. */
RE.insertVideoLinkPost = function (title, url) {
    RE.insertHTML('<a class="k-common-link" data-kr-link="' + attr(url) + '" id="link-' + uuid() +
        '" onclick="clickVideoLinkCard(this, event)">' + attr(title) + '</a>&nbsp;');
};

/** A coloured text link: type, its key (address or id), the text and its colour. */
RE.insertLink = function (type, key, name, color) {
    RE.insertHTML('<a class="k-common-link" data-kr-link="' + attr(key) + '" data-kr-type="' + attr(type) +
        '" id="link-' + uuid() + '" style="color:' + attr(color) + '" onclick="clickVideoLinkCard(this, event)">' +
        attr(name) + '</a>&nbsp;');
};

RE.onUpdateLinkItem = function (id, title, url) {
    var a = document.getElementById(id);
    if (a) {
        a.textContent = title;
        a.setAttribute('data-kr-link', url);
        RE.changed();
    }
};

/** Replaces the link of that id by a topic (its id, name and game text). */
RE.replaceLinkWithTopic = function (id, topicId, topicName, gameTxt) {
    var a = document.getElementById(id);
    if (a) {
        a.outerHTML = smallTopic(topicId, topicName, gameTxt);
        RE.changed();
    }
};

RE.insertAt = function (name, userId) {
    RE.insertHTML('<span class="k-contact-at" data-k-user-id="' + attr(userId) + '" contenteditable="false" ' +
        'onclick="clickAt(' + "'" + attr(userId) + "'" + ')">@' + attr(name) + '</span>&nbsp;');
};

function emoji(isBig, url, name) {
    return '<img class="' + (isBig ? 'w-e-emoji-eleImg-big' : 'w-e-emoji-eleImg-small') + '" alt="alt-' +
        attr(String(name).replace(/_/g, '')) + '" src="' + attr(url) + '">';
}

RE.insertEmoji = function (isBig, url, name) { RE.insertHTML(emoji(isBig, url, name)); };
RE.insertEmoji2 = RE.insertEmoji;
RE.insertEmoji3 = RE.insertEmoji;

/** Marks the picture of that address as the cover ("+": none is). */
RE.setImgIsCover = function (url) {
    var cards = RE.editor.querySelectorAll('div.w-e_img-card');
    for (var i = 0; i < cards.length; i++) {
        var img = cards[i].querySelector('img.w_e_network_image');
        var sel = cards[i].querySelector('#img-cover-select');
        if (!img || !sel) continue;
        var on = url !== '+' && img.getAttribute('src') === url;
        sel.style.visibility = on ? 'hidden' : 'visible';
        ['#img-cover-cancel', '#img-cover-re-edit', '#img-cover-tag'].forEach(function (q) {
            var e = cards[i].querySelector(q);
            if (e) e.style.visibility = on ? 'visible' : 'hidden';
        });
    }
};

RE.scrollBottom = function () {
    window.scrollTo(0, document.body.scrollHeight);
};

RE.changed = function () {
    if (RE.maxLength > 0 && RE.getText().replace(/\s/g, '').length > RE.maxLength) {
        document.execCommand('undo', false, null);
        bridge('onTextLimit');
    }
    RE.updatePlaceholder();
    RE.handleNum();
};

RE.stateChanged = function () {
    RE.saveRange();
    var items = [];
    ['bold', 'italic', 'underline', 'strikeThrough', 'subscript', 'superscript',
        'insertOrderedList', 'insertUnorderedList', 'justifyCenter', 'justifyFull', 'justifyLeft', 'justifyRight'
    ].forEach(function (c) {
        try {
            if (document.queryCommandState(c)) items.push(c.replace('insert', '').replace('strikeThrough', 'strikethrough'));
        } catch (e) { /* not supported */ }
    });
    var state = items.join(',');
    if (state !== RE.lastState) {
        RE.lastState = state;
        window.location.href = 're-state://' + encodeURI(state);
    }
};

/* Called from the markup's own handlers. */
function removeImg(card) {
    var img = card.querySelector('img.w_e_network_image, img.w_e_line_image');
    var url = img ? img.getAttribute('src') : '';
    card.parentNode.removeChild(card);
    bridge('onImgDelete', url);
    RE.changed();
}

function editCover(el) { bridge('editCover', el.getAttribute('alt')); }
function cancelCover(el) { bridge('cancelCover', el.getAttribute('alt')); }
function reCover(el) { bridge('reCover', el.getAttribute('alt')); }

function WEImageLoadError(img) { img.className = 'w_e_img_load--error'; }
function WEImageLoadSuccess(img) { img.className = 'w_e_network_image_success'; }

function clickNetImg(img) { bridge('imgClick', img.getAttribute('src')); }
function clickGifImg(img) { bridge('imgClick', img.getAttribute('src')); }
function clickNetCard(el) { bridge('cardNetClick', el.getAttribute('data-link')); }
function clickPostCard(el) { bridge('cardPostClick', el.getAttribute('data-postid')); }
function clickTopicCard(el) { bridge('cardTopicClick', el.getAttribute('data-topicid') || el.getAttribute('data-topicId')); }
function clickDetailLinkCard(el) { bridge('cardNetClick', el.getAttribute('data-kr-link')); }
function clickALink(topicId) { bridge('cardTopicClick', String(topicId)); }
function clickAt(userId) { bridge('atClick', String(userId)) || bridge('clickAt', String(userId)); }

/* In an editor a link opens the change-link dialog with {id, title, url}; in a post it opens. */
function clickVideoLinkCard(el, event) {
    if (event) event.preventDefault();
    if (RE.editor.contentEditable === 'true') {
        bridge('openChangeLinkDialog', JSON.stringify({
            id: el.id, title: el.textContent, url: el.getAttribute('data-kr-link')
        }));
    } else {
        bridge('cardNetClick', el.getAttribute('data-kr-link'));
    }
}

RE.editor.addEventListener('input', RE.changed);
RE.editor.addEventListener('keyup', RE.stateChanged);
RE.editor.addEventListener('mouseup', RE.stateChanged);
RE.editor.addEventListener('touchend', RE.stateChanged);
RE.editor.addEventListener('blur', RE.saveRange);
window.addEventListener('load', function () {
    RE.updatePlaceholder();
    bridge('loadFinish');
});
