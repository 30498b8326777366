package com.eltetix.kjq.home.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eltetix.basiclib.base.BaseApplication;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules the comment list shows its rows by (J05.2, J05.3): a reply's author name in
 * full-width characters, the region text when the server sends none, and the like flag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CommentListResponseTest {

    private static final String PAGE = "{\"postCommentList\":[{\"commentId\":\"11\",\"userName\":\"ab 1\",\"isLike\":1,"
            + "\"likeCount\":3,\"ipRegion\":\"\",\"replyVos\":[{\"replyId\":\"21\",\"userName\":\"Tom 2\","
            + "\"toUserName\":\"ab 1\",\"isLike\":0,\"ipRegion\":\"上海\"}]}],\"hasNext\":0}";

    @Test
    public void repliesShowFullWidthNamesAndAMissingRegionShowsUnknown() {
        CommentListResponse page = new Gson().fromJson(PAGE, CommentListResponse.class);
        CommentListResponse.PostCommentListBean comment = page.getPostCommentList().get(0);
        CommentListResponse.PostCommentListBean.ReplyVosBean reply = comment.getReplyVos().get(0);

        assertEquals("未知", comment.getIpRegion());
        assertEquals("上海", reply.getIpRegion());
        // the reply's author is converted, the name it answers is not
        assertEquals("Ｔｏｍ\u3000２", reply.getUserName());
        assertEquals("ab 1", reply.getToUserName());
        assertTrue(comment.isLike());
        assertFalse(reply.isLike());
        assertEquals(Long.valueOf(11), comment.getCommentId());
    }
}
