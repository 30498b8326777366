/*
 * A list-item model for a comment-section header. It keeps the raw header text in title and
 * publishes it through titleObservable only when it equals the hot-comment or all-comment string
 * resource. marginCommand sets the top margin of the bound TextView: zero for the hot-comment
 * header and a 16-unit dimension for any other title.
 */
package unnamed;

import android.widget.TextView;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.viewmodel.PostDetailViewModel;
import androidx.annotation.NonNull;

public class CommentTitleItemViewModel extends MultiItemViewModel<PostDetailViewModel> {
	public ObservableField<String> titleObservable = new ObservableField<>();

	public String 	title;

	public BindingCommand<TextView>  marginCommand = new BindingCommand<>(
			new BindingConsumer<TextView>() {
				@Override
				public void call(TextView textView) {
					if (PatchProxy.proxy(new Object[]{textView}, this, false, 1, new Class[]{TextView.class}, Void.TYPE).isSupported) {
						return;
					}
					// The title is compared with the localized resource string, so only an exact
					// match gets margin 0; a null or differing title falls to the 16 branch.
					if (Utils.getContext().getString(R.string.str_hot_comment).equals(title)) {
						ViewUtils2.setViewMarginTop(textView, 0);
					} else {
						ViewUtils2.setViewMarginTop(textView, DimenUtil.getDimenValue(16));
					}
				}
			}
	);

		public CommentTitleItemViewModel(@NonNull PostDetailViewModel viewModel, String text) {
			super(viewModel);
			title = text;
			// Text matching neither resource string leaves titleObservable unset (null), while
			// title still holds the raw text for marginCommand.
			if (Utils.getContext().getString(R.string.str_hot_comment).equals(text)) {
				titleObservable.set(text);
			} else if (Utils.getContext().getString(R.string.all_comment).equals(text)) {
				titleObservable.set(text);
			}
		}
}
