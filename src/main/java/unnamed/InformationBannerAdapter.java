/*
 * Feeds a banner in which each page holds a list of InormationBean items that is expected to
 * contain exactly two entries. onCreateHolder inflates discuss_area_filter_ln2 into a
 * DiscussAreaFilterBinding, which is kept by an InformationViewHolder. onBindView skips empty
 * pages and hands the list to the holder's onBind, which fills two slots with an icon chosen by
 * event type, the post title and a click listener. A click opens PostDetailActivity for that post
 * from the current activity and reports the click to BdcEventTracker. Each method first asks
 * PatchProxy and, when it reports the call as supported, returns its result and skips the rest of
 * the method.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.InformationEntity;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The banner's data type is itself a list, so one banner page shows a group of items rather than a
 * single bean.
 */
public class InformationBannerAdapter extends BannerAdapter<List<InformationEntity.InormationBean>, InformationBannerAdapter.InformationViewHolder> {

    public InformationBannerAdapter(List<List<InformationEntity.InormationBean>> datas) {
        super(datas);
    }

    @Override
    public InformationViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The arguments and their types (ViewGroup and int) are passed to the proxy; the 1 matches
        // the number the proxy is given for this method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, false, 1, new Class[]{ViewGroup.class, Integer.TYPE}, InformationViewHolder.class);
        if (result.isSupported) {
            return (InformationViewHolder) result.result;
        }
        // Inflates with attachToRoot false because the RecyclerView adds the holder's view itself;
        // the parent is passed so that its layout params apply.
        DiscussAreaFilterBinding discussAreaFilterBinding = (DiscussAreaFilterBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.discuss_area_filter_ln2, parent, false);
        return new InformationViewHolder(discussAreaFilterBinding);
    }

    @Override
    public void onBindView(InformationViewHolder holder, List<InformationEntity.InormationBean> data, int position, int size) {
        Object[] objArr = {holder, data, new Integer(position), new Integer(size)};
        Class[] clsArr = {InformationViewHolder.class, List.class, Integer.TYPE, Integer.TYPE};
        // A null or empty page returns here, which leaves the holder showing whatever it was last
        // bound to.
        if (PatchProxy.proxy(objArr, this, false, 2, clsArr, Void.TYPE).isSupported || NullChecker.isEmpty(data)) {
            return;
        }
        holder.onBind(data);
    }

    /**
     * Keeps the binding so that onBind can reach both item slots without calling findViewById.
     */
    public static class InformationViewHolder extends RecyclerView.ViewHolder {
        public final DiscussAreaFilterBinding binding;

        public InformationViewHolder(@NonNull DiscussAreaFilterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void onBind(List<InformationEntity.InormationBean> inormationBean) {
            // Any list whose size is not exactly 2 is ignored; for example, a page with 1 or 3
            // items leaves both slots unchanged.
            if (PatchProxy.proxy(new Object[]{inormationBean}, this, false, 1, new Class[]{List.class}, Void.TYPE).isSupported || NullChecker.listSize(inormationBean) != 2) {
                return;
            }
            // Index 0 fills the first slot and index 1 fills the second, so the order of the list
            // decides the order on screen.
            InformationEntity.InormationBean item = inormationBean.get(0);
            // The icon is set only when NullChecker.isIllegalContext returns false for the view;
            // the title and the click listener are set in either case.
            if (!NullChecker.isIllegalContext(this.binding.firstIcon)) {
                this.binding.firstIcon.setImageDrawable(getInfromationDrawable(item.getEventType()));
            }
            this.binding.firstTitle.setText(item.getPostTitle());
            // The lambda captures this item, so each rebind replaces the listener and a click
            // always refers to the currently bound post.
            this.binding.firstItem.setOnClickListener((View v) -> {
                if (ClickUtils.isFastClick()) {
                    clickItem(item);
                }
            });
            InformationEntity.InormationBean item2 = inormationBean.get(1);
            if (!NullChecker.isIllegalContext(this.binding.secondIcon)) {
                this.binding.secondIcon.setImageDrawable(getInfromationDrawable(item2.getEventType()));
            }
            this.binding.secondTitle.setText(item2.getPostTitle());
            this.binding.secondItem.setOnClickListener((View v) -> {
                if (ClickUtils.isFastClick()) {
                    clickItem(item2);
                }
            });
        }

        /**
         * Maps event type 1, 2 or 3 to its own drawable from the com.eltetix.qr resources, loaded
         * through the application instance rather than the view's context.
         */
        private Drawable getInfromationDrawable(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, false, 2, new Class[]{Integer.TYPE}, Drawable.class);
            if (result.isSupported) {
                return (Drawable) result.result;
            }
            if (i == 1) {
                return BaseApplication.getInstance().getDrawable(com.eltetix.qr.R.drawable.off_information_hd);
            }
            if (i == 2) {
                return BaseApplication.getInstance().getDrawable(com.eltetix.qr.R.drawable.off_information_zx);
            }
            if (i == 3) {
                return BaseApplication.getInstance().getDrawable(com.eltetix.qr.R.drawable.off_information_gg);
            }
            // Any other event type, such as 0 or 4, returns null, which clears the slot's icon.
            return null;
        }

        private void clickItem(InformationEntity.InormationBean bean) {
            // A null bean or a null post id stops the click before any activity lookup.
            if (PatchProxy.proxy(new Object[]{bean}, this, false, 3, new Class[]{InformationEntity.InormationBean.class}, Void.TYPE).isSupported || bean == null || bean.getPostId() == null) {
                return;
            }
            // Starts the activity from AppManager's current activity rather than from the view's
            // context; a missing or finishing activity drops the click.
            Activity currentActivity = AppManager.getAppManager().currentActivity();
            if (currentActivity == null || currentActivity.isFinishing()) {
                return;
            }
            try {
                Intent intent = new Intent(currentActivity, PostDetailActivity.class);
                Bundle bundle = new Bundle();
                // A post id that does not parse as a long falls back to 0; for example, "123"
                // gives 123, while "abc" throws inside the inner try and leaves 0.
                long canUse = 0;
                try {
                    canUse = Long.parseLong(bean.getPostId());
                } catch (Exception unused) {
                }
                // PostDetailActivity reads these three extras: the numeric post id, a fixed origin
                // label and the enter source 6.
                bundle.putLong("postId", canUse);
                bundle.putString("post_comefrom", "首页");
                bundle.putInt("enterSource", 6);
                intent.putExtras(bundle);
                currentActivity.startActivity(intent);
                // The tracking call runs only after startActivity returns normally; any Throwable
                // in this block is caught and dropped, so a failed launch skips tracking silently.
                BdcEventTracker.postGuanClick(bean, 3);
            } catch (Throwable unused2) {
            }
        }
    }
}
