/*
 * Builds one row of the draft box list from a VideoDraft. The constructor fills observable fields
 * for the title, the edit date and the rich content text. The content is parsed from the draft's
 * JSON into EditItem entries and turned into styled text by CommunityPostHelper. The binding
 * commands send draft data to events on the owning DraftVideoViewModel. Each command body, and the
 * date formatter, first asks PatchProxy; a supported result replaces the normal body.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.editor.EditItem;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.DraftVideoViewModel;
import com.eltetix.kjq.trend.entity.VideoDraft;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 草稿箱列表视频草稿
 */
public class DraftVideoItemViewModel extends MultiItemViewModel<DraftVideoViewModel> {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<SpannableStringBuilder> contentText = new ObservableField<>();
    public ObservableField<String> editTimeText = new ObservableField<>();
    public ObservableInt selectState = new ObservableInt();
    public ObservableInt draftType = new ObservableInt();
    public ObservableField<VideoDraft> draft = new ObservableField<>();

    /**
     * draft, edit time and title are set before the try, so they are kept even if parsing fails.
     * A parse failure leaves only the content unset.
     */
    public DraftVideoItemViewModel(DraftVideoViewModel viewModel, VideoDraft bean, int pos) {
        super(viewModel);
        draft.set(bean);
        // An edit time of 0 or less leaves editTimeText null, so no edited-on label is shown; the
        // title fallback below still formats that time.
        if (bean.getEditTime() > 0) {
            // The label is the localized string resource, a space, then the yyyy-MM-dd date from
            // getEditTime.
            editTimeText.set(Utils.getContext().getString(R.string.str_edit_on) + " " + getEditTime(bean.getEditTime()));
        }
        // A null or empty title becomes 草稿_ followed by the edit day in yyyyMMdd form, using the
        // default locale and time zone.
        title.set(TextUtils.isEmpty(bean.getPostTitle()) ? "草稿_" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(bean.getEditTime())) : bean.getPostTitle());
        try {
            List<EditItem> editItems = new Gson().fromJson(bean.getContent(), new TypeToken<List<EditItem>>() {
            }.getType());
            // The cast holds because Gson builds an ArrayList for a List target type; any failure
            // here is swallowed and leaves contentText unset.
            contentText.set(CommunityPostHelper.getNormalContent((ArrayList<EditItem>) editItems));
        } catch (Exception ignored) {
        }
    }

    public static BaseViewModel getOwnerViewModel(DraftVideoItemViewModel item) {
        return item.viewModel;
    }

    public static BaseViewModel getDraftViewModel(DraftVideoItemViewModel item) {
        return item.viewModel;
    }

    /**
     * 编辑命令
     */
    public BindingCommand editCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A supported PatchProxy result means a patch handled the call, so the event is not
            // posted.
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            //编辑视频草稿
            ((DraftVideoViewModel) getOwnerViewModel(DraftVideoItemViewModel.this)).events.openDraftEvent.setValue(draft.get());
        }
    });

    /**
     * 打开草稿命令
     */
    public BindingCommand openDraftCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            // Without a draft there is no id to send, so nothing is posted.
            if (draft.get() == null) return;
            //打开草稿
            ((DraftVideoViewModel) getDraftViewModel(DraftVideoItemViewModel.this)).events.deleteEvent.setValue(draft.get().getDraftId());
        }
    });

    private String getEditTime(long editTime) {
        // The long is boxed into the argument array so that a patch can receive it and return the
        // formatted string in its place.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(editTime)}, this, false, 1, new Class[]{long.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(editTime));
    }

}
