/*
 * Item view model for one wiki search result. It exposes the catalogue as an observable field and
 * binds the title into a TextView, turning the search highlight markers into colored HTML. A click
 * is routed to the parent view model, which opens the wiki URL. The parent must be a post-search
 * or wiki-search view model for the click to do anything.
 */
package unnamed;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.home.entity.SearchWikiBean;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchPostViewModel;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchWikiViewModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchWikiItemViewModel extends MultiItemViewModel<BaseViewModel> {
    private final String gameId;
    public ObservableField<String> catalogue = new ObservableField<>();
    public SearchWikiBean wikiBean;
    /**
     * Kept for binding only; nothing in this class reads it.
     */
    public boolean showBottom;

    /**
     * Runs when the binding hands over the title TextView, so the view's text is derived from
     * wikiBean each time.
     */
    public BindingCommand<TextView> titleBinder = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView o) {
            // Hotfix hook: a patch may replace this method body
            if (PatchProxy.proxy(new Object[]{o}, this, false, 1, new Class[]{TextView.class}, void.class).isSupported) {
                return;
            }
            SearchWikiBean bean = wikiBean;
            // With no bean the TextView is left as it is.
            if (bean == null) {
                return;
            }
            String key = bean.getTitle();
            try {
                // Turn the <em> highlight markers into colored font tags
                Pattern p1 = Pattern.compile("<em>");
                Pattern p2 = Pattern.compile("</em>");
                Matcher m1 = p1.matcher(key);
                // The same font color is used in both branches of the game-id check.
                String s1 = m1.replaceAll("<font color=" + ("3".equals(gameIdOf(SearchWikiItemViewModel.this)) ? "#00CCBD" : "#00CCBD") + ">");
                Matcher m2 = p2.matcher(s1);
                String replaces = m2.replaceAll("</font>");
                // Html.fromHtml renders the font tags as colored spans, so the highlighted terms
                // show in color rather than as raw markup.
                o.setText(Html.fromHtml(replaces));
            } catch (Exception e) {
                // If building the HTML fails, the markers are stripped and plain text is shown; an
                // empty or null title leaves the view untouched.
                if (!TextUtils.isEmpty(key)) {
                    o.setText(key.replaceAll("<em>", "")
                            .replaceAll("</em>", ""));
                }
            }
        }
    });

    /**
     * Dispatches on the parent's runtime type; any other parent type makes the click a no-op.
     */
    public BindingCommand jumpCommand = new BindingCommand(()->{
        if(viewModel instanceof SearchPostViewModel){
            ((SearchPostViewModel) viewModel).jumpToWikiUrl(wikiBean);
        }else if(viewModel instanceof SearchWikiViewModel){
            ((SearchWikiViewModel) viewModel).jumpToWikiUrl(wikiBean);
        }
    });


    public SearchWikiItemViewModel(String gameId, BaseViewModel viewModel, SearchWikiBean wikiBean, boolean showBottom) {
        super(viewModel);
        this.gameId = gameId;
        // wikiBean is dereferenced here, so a null bean fails at construction.
        this.catalogue.set(wikiBean.getCatalogue());
        this.wikiBean = wikiBean;
        this.showBottom = showBottom;
    }

    /**
     * Static accessor that the anonymous title consumer uses to reach the private game id.
     */
    public static String gameIdOf(SearchWikiItemViewModel o) {
        return o.gameId;
    }
}
