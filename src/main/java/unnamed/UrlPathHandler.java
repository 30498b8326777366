package unnamed;

import com.eltetix.basiclib.base.BaseActivity;

/**
 * Step of the external-entry chain (BrowJumpActivity) for links that name an app page by their path: a
 * user's homepage, a post, a notice. False when one of them took the link.
 */
public class UrlPathHandler extends PageRouteHandler<String> {
    private final BaseActivity activity;

    public UrlPathHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean process(String link) {
        return ChainNode.baseChain(
                new ProfileLinkProcessor(activity, null),
                new PostLinkProcessor(activity, 9, ""),
                new NoticeDetailRouter(activity)
        ).start(link);
    }
}
