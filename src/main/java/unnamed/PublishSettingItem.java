/*
 * Binds one settings row in a list: a title, a description, a toggle switch and a question icon
 * that opens a tooltip. The switch reads its state from a caller-supplied getter and writes user
 * changes to a setter, then runs an optional callback when the switch turns on. A locked row shows
 * the switch but swallows touches. Tapping the icon places a floating tip above it inside the
 * window's content view, and tapping again or on the overlay removes it. Each method first calls
 * PatchProxy and, when the result reports support, returns that result instead of running its own
 * body.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.librarycommon.popview.ViewParent;
import com.eltetix.librarycommon.ui.view.SwitchButton;

import java.util.List;

public class PublishSettingItem extends BaseItemBinder<FrameLayout> {

    /**
     * Switch colour while the row can be changed; COLOR_OFF marks a locked row.
     */
    private static final int COLOR_ON  = 0xFF00D9CA;
    private static final int COLOR_OFF = 0xFF99EDEE;

    private TextView mTitleView;
    private TextView mContentView;
    private SwitchButton mSwitch;
    private ImageView mQuestionIcon;

    /** Current tooltip view, null if hidden */
    private ViewParent mTooltip;

    /**
     * Row configuration fixed at construction; the getter, setter and callback are the row's only
     * link to the real setting.
     */
    private final String mTitle;
    private final String mContent;
    private final CheckedGetter mCheckedGetter;
    private final CheckedSetter mCheckedSetter;
    private final Runnable mOnTurnedOn;
    private final boolean mCanNotChange;
    private final String mTooltipText;
    private final int mTooltipWidthDp;
    private final int mTooltipHPaddingDp;

    /**
     * Layout returned by resId(); setLayoutRes must run before the adapter inflates the row for a
     * new layout to apply.
     */
    private int mLayoutRes = R.layout.item_publish_setting;

    public PublishSettingItem(String title,
                               String content,
                               boolean canNotChange,
                               String tooltipText,
                               int tooltipWidthDp,
                               int tooltipHPaddingDp,
                               CheckedGetter checkedGetter,
                               CheckedSetter checkedSetter,
                               Runnable onTurnedOn) {
        mTitle = title;
        mContent = content;
        mCanNotChange = canNotChange;
        mTooltipText = tooltipText;
        mTooltipWidthDp = tooltipWidthDp;
        mTooltipHPaddingDp = tooltipHPaddingDp;
        mCheckedGetter = checkedGetter;
        mCheckedSetter = checkedSetter;
        mOnTurnedOn = onTurnedOn;
    }

    @Override
    public int resId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.mLayoutRes;
    }

    public void setLayoutRes(int layoutRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, false, 1, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mLayoutRes = layoutRes;
    }

    @Override
    public void onBindViewHolder(FrameLayout holder, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, payloads}, this, false, 2, new Class[]{FrameLayout.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Views are looked up on every bind because a recycled holder may have belonged to another
        // row.
        mTitleView = holder.findViewById(androidx.media.R.id.title);
        mContentView = holder.findViewById(com.downloader.R.id.content);
        mSwitch = holder.findViewById(com.eltetix.qr.R.id.iv_reply_switch);
        mQuestionIcon = holder.findViewById(R.id.iv_question);

        mTitleView.setText(mTitle);
        mContentView.setText(mContent);

        mQuestionIcon.setOnClickListener(v -> toggleTooltip(v));

        //Current switch state
        mSwitch.setOnCheckedChangeListener(null);
        // The listener was detached on the line before, so restoring the stored state here neither
        // calls the setter nor fires the turned-on callback.
        mSwitch.setChecked(mCheckedGetter.get());
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A locked row ignores changes, so the stored value is never overwritten even if the
            // switch state changes.
            if (mCanNotChange) return;
            mCheckedSetter.set(isChecked);
            // Runs only on a switch to on; turning off calls just the setter.
            if (isChecked && mOnTurnedOn != null) {
                mOnTurnedOn.run();
            }
        });
        // Locked rows get the dimmer colour and a touch listener that consumes every event, so the
        // user cannot toggle the switch.
        if (mCanNotChange) {
            mSwitch.setCheckedColor(COLOR_OFF);
            mSwitch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, false, 1, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    }
                    return true;
                }
            });
        } else {
            mSwitch.setCheckedColor(COLOR_ON);
            // Removes a blocking listener left over from a locked row that earlier used the same
            // recycled view.
            mSwitch.setOnTouchListener(null);
        }
    }

    /** Toggle the tooltip view */
    private void toggleTooltip(View anchor) {
        if (PatchProxy.proxy(new Object[]{anchor}, this, false, 3, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A second tap on the icon while the tip is shown closes it instead of opening another.
        if (mTooltip != null) {
            mTooltip.dismissWithAnim();
            mTooltip = null;
            return;
        }

        Context ctx = anchor.getContext();
        ViewGroup root = anchor.getRootView().findViewById(android.R.id.content);
        // Without the window content view there is nowhere to attach the overlay, so no tip is
        // shown.
        if (root == null) return;

        // Inflated against root so its layout params are FrameLayout params, but not attached; the
        // overlay attaches it later.
        View rootView = LayoutInflater.from(ctx).inflate(R.layout.publish_setting_tips, root, false);

        View arrowView = rootView.findViewById(R.id.iv_arrow);
        TextView contentView = rootView.findViewById(R.id.tv_tip);
        contentView.setText(mTooltipText);

        int[] anchorLoc = new int[2];
        int[] rootLoc = new int[2];
        anchor.getLocationInWindow(anchorLoc);
        root.getLocationInWindow(rootLoc);
        // The anchor position is made relative to root; an anchor at window (300, 500) inside a
        // root at (0, 80) gives (300, 420).
        int anchorX = anchorLoc[0] - rootLoc[0];
        int anchorY = anchorLoc[1] - rootLoc[1];

        int arrowW   = DimenUtil.getDimenValue(8);
        int gap      = DimenUtil.getDimenValue(4);
        int arrowOffset = DimenUtil.getDimenValue(2);

        FrameLayout.LayoutParams aLp = (FrameLayout.LayoutParams) arrowView.getLayoutParams();
        int anchorCenterX = anchorX + anchor.getWidth() / 2;
        // Centres the arrow under the icon: an anchor at x 300 and 48 wide has its centre at 324,
        // and an arrow width of 16 gives a leftMargin of 316.
        aLp.leftMargin = anchorCenterX - arrowW / 2;

        FrameLayout.LayoutParams cLp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        int tooltipLeft = DimenUtil.getDimenValue(40);
        cLp.leftMargin = tooltipLeft;
        int tipW = DimenUtil.getDimenValue(mTooltipWidthDp);
        cLp.width = tipW;
        // A padding of zero or less means no horizontal padding rather than converting the value.
        int hPadPx = mTooltipHPaddingDp <= 0 ? 0 : DimenUtil.getDimenValue(mTooltipHPaddingDp);
        contentView.setPadding(hPadPx, contentView.getPaddingTop(), hPadPx, contentView.getPaddingBottom());

        // Flipped so the arrow points down at the icon, since the tip is drawn above it.
        arrowView.setRotation(180);

        // The tip's bottom edge sits above the anchor's top by the arrow offset plus the gap.
        int bottomY = anchorY - arrowOffset - gap;

        aLp.topMargin = bottomY;

        // Measure content height for top positioning
        contentView.measure(
                View.MeasureSpec.makeMeasureSpec(tipW, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Measured at its exact width with unbounded height, so the height includes any text that
        // wraps before layout runs.
        int contentH = contentView.getMeasuredHeight();
        // The content box ends at bottomY, so it grows upward as the text gets longer.
        cLp.topMargin = bottomY - contentH;

        arrowView.setLayoutParams(aLp);
        contentView.setLayoutParams(cLp);

        // Fully transparent background
        ViewParent viewParent = new ViewParent(root,
                new DialogBuilder().setBackgroundColor(0x00FFFFFF).setCustomView(rootView).build());
        // Kept so the next icon tap can find and dismiss this tip.
        mTooltip = viewParent;
        viewParent.showWithAnim();

        // A tap anywhere on the full-window overlay also closes the tip and clears the stored
        // reference.
        rootView.setOnClickListener(v -> {
            viewParent.dismissWithAnim();
            mTooltip = null;
        });
    }

    /**
     * Reads the current value of the setting when the row is bound.
     */
    public interface CheckedGetter {
        boolean get();
    }

    /**
     * Receives each user change to the switch, but only on rows that are not locked.
     */
    public interface CheckedSetter {
        void set(boolean value);
    }
}
