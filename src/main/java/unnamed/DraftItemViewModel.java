/*
 * Turns one DraftListBean into the strings a draft row shows and the two actions it offers. The
 * constructor does all the derivation once: it joins the text blocks, picks a cover, formats the
 * edit time and falls back to a generated title. Later changes to the bean are not reflected. The
 * commands do not act on the draft themselves; they post the draft, or its id, to the owning
 * DraftViewModel's uiState events.
 */
package unnamed;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.profile.entity.DraftBean;
import com.eltetix.kjq.profile.ui.viewmodel.DraftViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * An image/text draft of the drafts box (draft_text_item): title, the start of its text, its
 * first picture and when it was edited. A tap reopens it in the editor, a long press deletes it.
 */
public class DraftItemViewModel extends MultiItemViewModel<DraftViewModel> {
    public final ObservableField<DraftBean.DraftListBean> draft = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> contentText = new ObservableField<>();
    public final ObservableField<String> cover = new ObservableField<>();
    public final ObservableField<String> editTimeText = new ObservableField<>();
    public final int position;

    /**
     * Posts whatever draft.get() holds, even null.
     */
    public final BindingCommand openDraftCommand = new BindingCommand(() -> viewModel.uiState.openDraftEvent.setValue(draft.get()));

    /**
     * Unlike opening, deleting is skipped when no draft is set, and only the draft's id is sent.
     */
    public final BindingCommand deleteCommand = new BindingCommand(() -> {
        DraftBean.DraftListBean bean = draft.get();
        if (bean != null) {
            viewModel.uiState.deleteEvent.setValue(bean.getId());
        }
    });

    /**
     * bean must not be null, because its cover is read before any check.
     */
    public DraftItemViewModel(DraftViewModel viewModel, DraftBean.DraftListBean bean, int position) {
        super(viewModel);
        this.position = position;
        draft.set(bean);
        StringBuilder text = new StringBuilder();
        String firstImage = bean.getPostCover();
        if (bean.getPostContent() != null) {
            // Blocks of type 1 are joined with no separator, so "Hi" and "there" give "Hithere".
            // The url of the first type 2 block becomes the cover only while the draft's own cover
            // is empty.
            for (PostDetailResponse.PostDetailBean.PostContentBean item : bean.getPostContent()) {
                if (item == null) {
                    continue;
                }
                if (item.getContentType() == 1 && !TextUtils.isEmpty(item.getContent())) {
                    text.append(item.getContent());
                } else if (item.getContentType() == 2 && TextUtils.isEmpty(firstImage)) {
                    firstImage = item.getUrl();
                }
            }
        }
        contentText.set(text.toString());
        cover.set(firstImage);
        long editTime = 0;
        try {
            // A null or non-numeric edit time leaves the value at 0, and the exception is dropped.
            editTime = Long.parseLong(bean.getEditTime());
        } catch (Exception ignored) {
        }
        // Only a positive value, read as epoch milliseconds, produces the edit-time text.
        // Otherwise editTimeText stays null.
        if (editTime > 0) {
            editTimeText.set(Utils.getContext().getString(R.string.str_edit_on) + " "
                    + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(editTime)));
        }
        // An empty title is replaced by a fixed prefix followed by the edit date formatted as
        // yyyyMMdd.
        title.set(TextUtils.isEmpty(bean.getPostTitle())
                ? "草稿_" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(editTime))
                : bean.getPostTitle());
    }
}
