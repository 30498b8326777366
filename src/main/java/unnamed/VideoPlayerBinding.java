/*
 * Binds the views of a video player layout to the typed fields of the superclass. The public
 * constructor lets ViewDataBinding.mapBindings walk the root view and fill a 44-slot array using
 * viewIdsByIndex. The private constructor then casts each slot to its superclass field type, tags
 * the root and marks the binding dirty. No variables or observable fields are bound, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.qr.R;
import com.eltetix.video.KuroVideoView;
import com.eltetix.video.view.gesture.GestureLightView;
import com.eltetix.video.view.gesture.GestureSoundView;
import com.eltetix.video.view.pause.KuroVideoPlayView;
import com.eltetix.video.view.seek.KuroVideoSeekBar;
import com.eltetix.video.view.seek.KuroVideoSimpleSeekBar;
import com.eltetix.video.view.seek.SeekTextView;
import com.eltetix.video.view.tipsview.KuroVideoTipsView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoPlayerBinding extends com.eltetix.kjq.databinding.PostDetailVideoBinding {

    /**
     * This is null because the layout has no included layouts, so mapBindings resolves every view
     * from viewIdsByIndex alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    // Maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray viewIdsByIndex = new SparseIntArray();

    static {
        // Indices start at 1 because slot 0 holds the root view, which the private constructor
        // reads as bindings[0]. Changing an index here means changing the matching bindings[...]
        // cast below, or that field gets the wrong view.
        viewIdsByIndex.put(R.id.video, 1);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.large_skin, 2);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.large_back, 3);
        viewIdsByIndex.put(androidx.media.R.id.title, 4);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.large_share, 5);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.large_play_view, 6);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.large_start_time, 7);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.large_time_line, 8);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.large_end_time, 9);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.rate, 10);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.quality, 11);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.large_seekbar, 12);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.small_skin, 13);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.back, 14);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.share, 15);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.play_view, 16);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.start_time, 17);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.seekbar, 18);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.end_time, 19);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.large, 20);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.ver_skin, 21);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.ver_back, 22);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.ver_share, 23);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.ver_video_control, 24);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.ver_play_view, 25);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.ver_start_time, 26);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.ver_time_line, 27);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.ver_end_time, 28);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.ver_rate, 29);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.ver_seekbar, 30);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.gesture_sound, 31);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.gesture_light, 32);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.tips, 33);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.simple_seek, 34);
        viewIdsByIndex.put(androidx.media.R.id.text, 35);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.long_press_speed, 36);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.long_speed_icon, 37);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.resume_play_tip, 38);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.first_play, 39);
        viewIdsByIndex.put(R.id.first_check_box, 40);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.first_play_box, 41);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.first_back, 42);
        viewIdsByIndex.put(com.eltetix.kjq.R.id.first_share, 43);
    }

    /**
     * The initial -1 counts as pending even before the constructor's invalidateAll narrows it to
     * 1. The field is read and written only inside synchronized(this).
     */
    private long dirtyFlags = -1;

    public VideoPlayerBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the array size: the root at slot 0 plus the 43 indices mapped in the static block.
        // Mapping an index above 43 would require raising this number too.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        44,
                        includes,
                        viewIdsByIndex));
    }

    private VideoPlayerBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // The 0 is the count of observed local fields, which matches onFieldChange never reporting
        // a change. The casts follow the superclass constructor's parameter order, not index
        // order, so bindings[14] comes first and bindings[1] comes last. A slot whose view is of
        // another type throws ClassCastException here.
        super(
                bindingComponent,
                root,
                0,
                (android.widget.ImageView) bindings[14],
                (android.widget.TextView) bindings[19],
                (android.widget.ImageView) bindings[42],
                (android.widget.ImageView) bindings[40],
                (android.widget.LinearLayout) bindings[39],
                (android.widget.TextView) bindings[41],
                (android.widget.ImageView) bindings[43],
                (GestureLightView) bindings[32],
                (GestureSoundView) bindings[31],
                (android.widget.ImageView) bindings[20],
                (android.widget.ImageView) bindings[3],
                (android.widget.TextView) bindings[9],
                (KuroVideoPlayView) bindings[6],
                (KuroVideoSeekBar) bindings[12],
                (android.widget.ImageView) bindings[5],
                (android.widget.FrameLayout) bindings[2],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.LinearLayout) bindings[36],
                (LottieAnimationView) bindings[37],
                (android.widget.FrameLayout) bindings[0],
                (KuroVideoPlayView) bindings[16],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[38],
                (KuroVideoSeekBar) bindings[18],
                (android.widget.ImageView) bindings[15],
                (KuroVideoSimpleSeekBar) bindings[34],
                (android.widget.FrameLayout) bindings[13],
                (android.widget.TextView) bindings[17],
                (SeekTextView) bindings[35],
                (KuroVideoTipsView) bindings[33],
                (android.widget.TextView) bindings[4],
                (android.widget.ImageView) bindings[22],
                (android.widget.TextView) bindings[28],
                (KuroVideoPlayView) bindings[25],
                (android.widget.TextView) bindings[29],
                (KuroVideoSeekBar) bindings[30],
                (android.widget.ImageView) bindings[23],
                (android.widget.FrameLayout) bindings[21],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[27],
                (android.widget.RelativeLayout) bindings[24],
                (KuroVideoView) bindings[1]);

        // The root's tag is cleared before setRootTag stores this binding on it, so the root view
        // can later be mapped back to this binding.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bit is assigned rather than ORed in, because one flag stands for the whole
            // binding.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as a pending binding.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so nothing is stored, yet the method returns true for every
     * variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flags only ends the pending state set by
            // invalidateAll.
            this.dirtyFlags = 0;
        }
    }

}
