/*
 * Holds the views of the game-center detail layout. The static inflate and bind helpers create
 * that layout or attach to an existing one through the data-binding base class, which calls the
 * constructor with each located view. The constructor stores each view in a public final field so
 * the screen can reach it directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.gamecenter.R;
import com.eltetix.gamecenter.view.GameCenterDownloadBtn;

public abstract class GameCenterDetailBinding extends ViewDataBinding {

    /**
     * Each view argument is stored in a field with a different name, for example banner becomes
     * bannerList and txt becomes descriptionText. The parameter order must stay aligned with the
     * caller that supplies the views.
     */
    public GameCenterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView banner, ImageView close, GameCenterDownloadBtn down,
            View downLine, LinearLayout error, TextView errorBtn, TextView gameContent,
            ImageView gameIcon, TextView gameName, ImageView line, TextView preView,
            TextView scrollTop, View scrollTopBg, ScrollView scrollView,
            ImageView topBg, TextView txt) {
        // The base constructor must run first; it records the root view and the count of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerList = banner;
        this.closeButton = close;
        this.downloadButton = down;
        this.downLineView = downLine;
        this.errorLayout = error;
        this.errorButton = errorBtn;
        this.gameContentText = gameContent;
        this.gameIconImage = gameIcon;
        this.gameNameText = gameName;
        this.lineImage = line;
        this.previewText = preView;
        this.scrollTopText = scrollTop;
        this.scrollTopBackground = scrollTopBg;
        this.scrollContainer = scrollView;
        this.topBackground = topBg;
        this.descriptionText = txt;
    }

    @NonNull
    public final RecyclerView bannerList;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final GameCenterDownloadBtn downloadButton;

    @NonNull
    public final View downLineView;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final TextView errorButton;

    @NonNull
    public final TextView gameContentText;

    @NonNull
    public final ImageView gameIconImage;

    @NonNull
    public final TextView gameNameText;

    @NonNull
    public final ImageView lineImage;

    @NonNull
    public final TextView previewText;

    @NonNull
    public final TextView scrollTopText;

    @NonNull
    public final View scrollTopBackground;

    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final ImageView topBackground;

    @NonNull
    public final TextView descriptionText;

    /**
     * Uses the default binding component, so this is the usual entry point when no custom
     * component is set.
     */
    @NonNull
    public static GameCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates gamecenter_detail_activity into root. When attachToRoot is false, root only
        // supplies layout parameters, and the caller must add the returned binding's root view
        // itself.
        return ViewDataBinding.<GameCenterDetailBinding>inflateInternal(inflater, R.layout.gamecenter_detail_activity, root, attachToRoot, component);
    }

    @NonNull
    public static GameCenterDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view gets no parent layout parameters until it is
        // added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<GameCenterDetailBinding>inflateInternal(inflater, R.layout.gamecenter_detail_activity, null, false, component);
    }

    /**
     * Attaches to a view already inflated from this layout instead of inflating a new one.
     */
    public static GameCenterDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameCenterDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from gamecenter_detail_activity; the cast assumes the base lookup
        // returns a binding of this type for that layout.
        return (GameCenterDetailBinding)bind(component, view, R.layout.gamecenter_detail_activity);}
}
