/*
 * RecyclerView decoration for items whose view model type is text, oneverimg or twoimg: it
 * reserves a gap below each such item and paints a grey band into it. getItemOffsets sets the gap
 * and onDrawOver fills the same band, so both must use the same type test and spacing. The item
 * type is looked up in the shared list by adapter position, and positions outside that list get no
 * gap. Both callbacks first hand the call to PatchProxy and return at once when it reports
 * supported; otherwise they run their body inside CrashUtil.safeInvoke.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import androidx.databinding.ObservableList;
import androidx.annotation.NonNull;

/**
 * Adds a bottom gap below text and image items and paints it in a light grey.
 */
public class RecyclerItemSpacing extends RecyclerView.ItemDecoration {
    private Paint paint = new Paint();
    private int spacing;
    private final ObservableList<MultiItemViewModel> items;

    public RecyclerItemSpacing(ObservableList<MultiItemViewModel> items) {
        paint.setColor(-657931);
        // This value is both the height reserved below an item and the height of the painted band.
        spacing = DimenUtil.getDimenValue(8);
        this.items = items;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, false, 2, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
        CrashUtil.safeInvoke(() -> {
            // Views that are being removed or are not yet bound report a negative adapter
            // position, which the check below filters out.
            int position = parent.getChildAdapterPosition(view);
            if (position >= 0 && this.items != null && this.items.size() > position) {
                MultiItemViewModel viewModel = this.items.get(position);
                if ("text".equals(viewModel.getItemType()) || "oneverimg".equals(viewModel.getItemType()) || "twoimg".equals(viewModel.getItemType()))
                    outRect.bottom = spacing;
            }
        });
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{canvas, parent, state}, this, false, 1, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        CrashUtil.safeInvoke(() -> {
            int childCount = parent.getChildCount();
            // The loop stops before the last child, so the bottom-most visible child gets no
            // painted band even though its offset was reserved.
            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(view);
                if (position >= 0 && this.items != null && this.items.size() > position) {
                    MultiItemViewModel viewModel = this.items.get(position);
                    if ("text".equals(viewModel.getItemType()) || "oneverimg".equals(viewModel.getItemType()) || "twoimg".equals(viewModel.getItemType())) {
                        // The band starts at the child's bottom edge and spans the full parent
                        // width; for example, a child ending at y=300 with spacing 24 fills y 300
                        // to 324.
                        float top = view.getBottom(), bottom = top + spacing;
                        canvas.drawRect(0, top, parent.getWidth(), bottom, paint);
                    }
                }
            }
        });
    }

}
