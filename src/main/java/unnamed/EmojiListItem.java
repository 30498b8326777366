package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.librarycommon.R;
import com.eltetix.librarycommon.entity.EmojiListItemBean;

/**
 * One emoji packet row of the all-packets screen: cover, title, a highlight while the packet is
 * new, and the drag handle while the list is in edit mode. A tap hands the row's bean to onClick.
 */
public class EmojiListItem implements MultiItemAdapter.Item {

    public interface OnItemClick {
        boolean onClick(EmojiListItemBean bean);
    }

    private final EmojiListItemBean bean;
    private final OnItemClick onClick;

    public EmojiListItem(EmojiListItemBean bean, RxLifeRegister rxLifeRegister, OnItemClick onClick) {
        this.bean = bean;
        this.onClick = onClick;
    }

    /** The packet id, the key the saved order is kept under. */
    public String getItemId() {
        return bean.getEmojiBean() == null ? null : bean.getEmojiBean().getId();
    }

    public void setDrag(boolean drag) {
        bean.setDrag(drag);
    }

    public void setBgDark(boolean bgDark) {
        bean.setBgDark(bgDark);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_all_emoji;
    }

    @Override
    public void bind(View itemView) {
        TextView title = itemView.findViewById(R.id.title);
        ImageView cover = itemView.findViewById(R.id.cover);
        if (bean.getEmojiBean() != null) {
            title.setText(bean.getEmojiBean().getTitle());
            if (!NullChecker.isIllegalContext(itemView.getContext())) {
                GlideEngine.createGlideEngine().loadCommon(itemView.getContext(), bean.getEmojiBean().getMainImgUrl(), cover);
            }
        }
        itemView.findViewById(R.id.new_tag).setVisibility(bean.isNew() ? View.VISIBLE : View.GONE);
        itemView.findViewById(R.id.drag).setVisibility(bean.isDrag() ? View.VISIBLE : View.GONE);
        itemView.findViewById(R.id.content).setBackgroundResource(bean.isBgDark() ? R.color.emoji_new_bg : android.R.color.transparent);
        itemView.setOnClickListener(v -> onClick.onClick(bean));
    }
}
