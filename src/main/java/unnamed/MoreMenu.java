package unnamed;

import com.eltetix.librarycommon.entity.MoreBean;

/**
 * The "more" actions of a post's bottom menu (share targets, report, block ...), one MoreBean each.
 */
public class MoreMenu {

    /** Told which action of the menu was tapped. */
    public interface OnMoreClickListener {
        void onClick(MoreBean moreBean);
    }
}
