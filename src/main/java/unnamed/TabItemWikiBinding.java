/*
 * Holds the four views of one wiki entry and the entry they show. TabItemWikiBindingImpl fills the
 * fields from its mapped slots and implements setWikiBean, whose rebind copies the entry's icon
 * URL and name into headImageView and nameTextView.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.userlogin.entity.WikiVoEntity;
import com.eltetix.svga.SVGAImageView;

/**
 * Binding base of R.layout.tab_item_wiki, one entry of the home wiki strip (WikiView): icon, red
 * dot, animation view and name, bound to a wiki entry.
 */
public abstract class TabItemWikiBinding extends ViewDataBinding {
    @NonNull
    public final ImageView headImageView;
    @NonNull
    public final View redDot;
    @NonNull
    public final SVGAImageView svga;
    @NonNull
    public final TextView nameTextView;

    @Bindable
    protected WikiVoEntity.GameWikiVoMap.WikiBean wikiBean;

    protected TabItemWikiBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView headImageView, View redDot, SVGAImageView svga, TextView nameTextView) {
        super(bindingComponent, root, localFieldCount);
        this.headImageView = headImageView;
        this.redDot = redDot;
        this.svga = svga;
        this.nameTextView = nameTextView;
    }

    /**
     * Implementations store the entry, set dirty bit 0x1, notify property id 16 and request a
     * rebind. A null entry binds a null image URL and null text.
     */
    public abstract void setWikiBean(@Nullable WikiVoEntity.GameWikiVoMap.WikiBean wikiBean);

    @Nullable
    public WikiVoEntity.GameWikiVoMap.WikiBean getWikiBean() {
        return wikiBean;
    }
}
