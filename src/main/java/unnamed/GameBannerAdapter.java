package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.gamecenter.R;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

/**
 * Feeds a RecyclerView with banner image URLs, one item per string. The constructor copies the
 * given list into a private ArrayList, so later changes to the caller's list do not reach the
 * adapter; a null list throws from addAll. Items are inflated from game_center_item_img through
 * data binding, and each holder loads its URL into the binding's image view with GlideEngine.
 * Every override first asks PatchProxy, and a supported result is returned in place of the normal
 * body.
 */
public class GameBannerAdapter extends RecyclerView.Adapter<GameBannerAdapter.BannerViewHolder> {
    private final List<String> banners = new ArrayList<>();

    public GameBannerAdapter(List<String> bannerList) {
        banners.clear();
        banners.addAll(bannerList);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return banners.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GameBannerAdapter.BannerViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, false, 2, new Class[]{GameBannerAdapter.BannerViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        holder.bind(banners.get(position));
    }

    @NonNull
    @Override
    public GameBannerAdapter.BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, false, 1, new Class[]{ViewGroup.class, Integer.TYPE}, GameBannerAdapter.BannerViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (GameBannerAdapter.BannerViewHolder) patchProxyResult.result;
        }
        // Inflating with attachToParent false lets RecyclerView add the view itself, which it
        // requires.
        GameCenterItemImgBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.game_center_item_img, parent, false);
        return new GameBannerAdapter.BannerViewHolder(binding);
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public final GameCenterItemImgBinding binding;
        public BannerViewHolder(GameCenterItemImgBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(String data) {
            if (PatchProxy.proxy(new Object[]{data}, this, false, 1, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Loading is skipped when NullChecker rejects the view's context, so Glide is not
            // started against a context it flags.
            if (NullChecker.isIllegalContext(binding.getRoot().getContext())) {
                return;
            }
            //加载
            GlideEngine.createGlideEngine().commonLoadState(binding.getRoot().getContext(), data).into(binding.image);
        }
    }
}
