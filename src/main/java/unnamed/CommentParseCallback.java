package unnamed;

import com.eltetix.kjq.home.ui.view.CommentReplyItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The click on an @-mentioned user in a reply shown by a CommentReplyItemView: opens that user's
 * profile.
 */
public class CommentParseCallback implements Function1<String, Unit> {
    private final CommentReplyItemView view;

    public CommentParseCallback(CommentReplyItemView view) {
        this.view = view;
    }

    @Override
    public Unit invoke(String userId) {
        view.setUserStartActivitySafely(userId);
        return Unit.INSTANCE;
    }
}
