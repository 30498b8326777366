/*
 * Helpers for the notice screen: formatting unread counts, marking notices read on the server, and
 * choosing list item layouts. readNotice turns a tab index into a notice type through getIndexId,
 * calls cleanNotice on the user repository, and on success broadcasts NOTICE_READ through
 * Messenger. itemBinder picks a layout for each MultiItemViewModel by comparing its item type
 * string with the key constants declared here.
 */
package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.information.data.http.InfoInjection;
import com.eltetix.librarycommon.usercenter.UserCenter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import unnamed.Messenger;

public class MessageNoticeHelper {
    public static final String TYPE_HELP_KEY = "MultiRecycleType_HELP";
    public static final String TYPE_INFORMATION_CONTENT_KEY = "MultiRecycleType_INFORMATION_CONTENT";
    public static final String TOOL_RECEIVED_KEY = "TOOL_RECEIVED_content";

    /**
     * Caps the badge text at two digits: 100 gives "99+" and 99 gives "99"; zero and negative
     * counts are printed as they are.
     */
    public static String getUnReadStr(int count){
        if(count > 99) return "99+";
        return String.valueOf(count);
    }

    public static final int INDEX_0 = 0;
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;
    public static final int INDEX_3 = 3;
    public static final int INDEX_4 = 4;
    /**
     * Returns without any request when no user token is stored, when noticeIds is null or empty,
     * or when getIndexId returns 0 for the index.
     */
    public static void readNotice(int unReadIndex, String noticeIds){
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) return;
        if (TextUtils.isEmpty(noticeIds)) return;
        int readType = getIndexId(unReadIndex);
        if (readType == 0) return;
        InfoInjection.provideUserRepository().cleanNotice(readType,noticeIds)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(
                        res -> Boolean.FALSE))
                .subscribe(res -> {
                    // The event is sent only for a successful response and only while
                    // BannerState.pendingCount is not 2; errors reach the empty handler below and
                    // send nothing.
                    if (res.isSuccess()) {
                        if (BannerState.pendingCount != 2) {
                            Messenger.getDefault().send(EventKeys.NOTICE_READ, EventKeys.NOTICE_READ);
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * Maps a tab index to the notice type passed to cleanNotice; 0 when the index is unknown.
     */
    public static int getIndexId(int unReadIndex) {
        // Example: index 3 maps to type 11; any index outside 0 to 4 falls through to 0, which
        // readNotice treats as unknown and skips.
        switch (unReadIndex) {
            case INDEX_0:
                return 3;

            case INDEX_1:
                return 2;

            case INDEX_2:
                return 1;

            case INDEX_3:
                return 11;

            case INDEX_4:
                return 12;

        }
        return 0;
    }

    public static final OnItemBind itemBinder = new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            // The item type is cast to String, so a non-String type throws ClassCastException; a
            // string matching none of the keys leaves itemBinding unchanged.
            String itemType = (String) item.getItemType();
            if (TYPE_HELP_KEY.equals(itemType)) {
                itemBinding.set(15, R.layout.item_hero_help);

            } else if (TYPE_INFORMATION_CONTENT_KEY.equals(itemType)) {
                itemBinding.set(15, R.layout.item_information);

            } else if (TOOL_RECEIVED_KEY.equals(itemType)) {
                itemBinding.set(15, R.layout.item_notice_tool);

            } else if ("post_empty".equals(itemType)) {
                itemBinding.set(15, R.layout.item_post_empty);
            }
        }
    };

}
