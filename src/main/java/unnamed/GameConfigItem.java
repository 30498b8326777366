/*
 * Binds one game entry to a LinearLayout row. The icon loads through Glide while a loading view is
 * shown, the game name goes into a text view, a divider is shown or hidden, and a tap hands the
 * game config to a caller-supplied callback. Each overridden method first asks PatchProxy and
 * returns its result instead when it reports the call as supported. When the game config is null,
 * nothing in the row is changed.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.svga.SVGAImageView;

import java.util.List;
import kotlin.jvm.functions.Function1;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class GameConfigItem extends BaseItemBinder<LinearLayout> {

    /**
     * Called with the bound config on a qualifying tap. Its Boolean result is ignored, and when it
     * is null, taps do nothing.
     */
    public final Function1<GameConfigResponse, Boolean> clickAction;

    /**
     * Decides whether the row's divider view is VISIBLE or GONE.
     */
    public final boolean showDivide;

    private final GameConfigResponse gameConfig;

    public GameConfigItem(GameConfigResponse gameConfig, boolean showDivide, Function1<GameConfigResponse, Boolean> clickAction) {
        this.gameConfig = gameConfig;
        this.showDivide = showDivide;
        this.clickAction = clickAction;

    }

    @Override
    public int resId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return com.eltetix.kjq.R.layout.game_go_model;
    }

    @Override
    public void onBindViewHolder(LinearLayout viewHolder, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{viewHolder, payloads}, this, false, 1, new Class[]{LinearLayout.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a null config the row keeps whatever an earlier bind left in it, including its
        // click listener.
        if (this.gameConfig != null) {
            final ImageView mIvGameIcon = viewHolder.findViewById(com.eltetix.qr.R.id.head);
            final SVGAImageView mIvGameLoading = viewHolder.findViewById(com.eltetix.kjq.R.id.loading_head);
            String iconUrl = this.gameConfig.getIconUrl();
            // The loading view is shown before the request and hidden in both listener callbacks,
            // so it stays visible only while Glide is loading.
            mIvGameLoading.setVisibility(View.VISIBLE);
            // The game id's default icon serves both as the error image when loading fails and as
            // the fallback when iconUrl is null.
            Glide.with(viewHolder.getContext()).load(iconUrl).error(GameConfigUtils.getDefaultGameIconRes(this.gameConfig.getGameId())).fallback(GameConfigUtils.getDefaultGameIconRes(this.gameConfig.getGameId())).addListener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{e, model, target, Byte.valueOf((byte) (isFirstResource ? 1 : 0))}, this, false, 1, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    mIvGameLoading.setVisibility(View.GONE);
                    // Returning false lets Glide go on to put the error drawable into the
                    // ImageView.
                    return false;
                }

                @Override
                public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, Byte.valueOf((byte) (isFirstResource ? 1 : 0))}, this, false, 2, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    mIvGameLoading.setVisibility(View.GONE);
                    // Returning false lets Glide go on to set the loaded drawable on the
                    // ImageView.
                    return false;
                }
            }).into(mIvGameIcon);
            ((TextView) viewHolder.findViewById(com.eltetix.kjq.R.id.name)).setText(this.gameConfig.getGameName());
            viewHolder.findViewById(com.eltetix.kjq.R.id.divide).setVisibility(this.showDivide ? View.VISIBLE : View.GONE);
            viewHolder.setOnClickListener(view -> {
                // The callback runs only when ClickUtils.isFastClick() returns true and a callback
                // was given.
                if (ClickUtils.isFastClick() && this.clickAction != null) {
                    this.clickAction.invoke(this.gameConfig);
                }
            });
        }
    }
}
