/*
 * Runs the text-style panel of a rich-text editor: fifteen colour swatches, two heading toggles,
 * bold, italic and underline toggles, and three alignment buttons. Each constructor inflates
 * editor_style_layout into this view, and onFinishInflate then looks the buttons up, sizes the
 * selection lists and attaches click handlers. A click first updates the panel's own selection
 * state and icon, then reports the new state to the OnStyleSelectListener; while no listener is
 * set, clicks change nothing. initStyle works the other way, redrawing the alignment buttons from
 * the editor's current types without notifying the listener.
 */
package com.eltetix.kjq.trend.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.eltetix.basiclib.utils.KLog;
import com.eltetix.kjq.R;
import com.eltetix.kjq.webeditor.RichEditor;

import java.util.ArrayList;
import java.util.List;

import com.eltetix.basiclib.utils.GsonUtils;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;

public class EditorStyleLayout extends ConstraintLayout {


    /**
     * Kept for ContextCompat.getDrawable when a swatch's selection background is drawn.
     */
    private Context context;

    /**
     * Parallel to colorViews and colors by index; after any swatch click exactly one entry is
     * true.
     */
    private final List<Boolean> colorSelected = new ArrayList<>();
    /**
     * The order of views here must match colors, because a tap on colorViews.get(i) sends
     * colors[i].
     */
    private final List<View> colorViews = new ArrayList<>();

    /**
     * Fifteen values, one per swatch added in initColorView; the two lists must stay the same
     * length or a tap can index past the array.
     */
    private final String[] colors = {"#222222", "#555555", "#666666", "#999999",
            "#BFBFBF", "#F76964", "#FFA53D", "#EBD61A", "#00D9CA",
            "#C5A9F6", "#FFCAC8", "#F3D2AE", "#EBE480", "#92F5EE",
            "#DED1F4"};

    /**
     * Index 0 is h1 and index 1 is h2; at most one is true, because turning either heading on
     * clears the other.
     */
    private final List<Boolean> fontSelected = new ArrayList<>();
    /**
     * Index 0 is left, 1 is center, 2 is right; after any alignment click exactly one is true, and
     * after clearStyle none is.
     */
    private final List<Boolean> alignSelected = new ArrayList<>();
    private OnStyleSelectListener listener;
    /**
     * Toggle states for bold, italic and underline; they start false and flip on each tap of their
     * button.
     */
    private boolean bold;
    private boolean italic;
    private boolean underline;

    private ImageView h1View ;
    private ImageView h2View;
    private ImageView boldView;
    private ImageView italicView;
    private ImageView underlineView;
    private ImageView alignLeftView;
    private ImageView alignCenterView;
    private ImageView alignRightView;

    /**
     * Receives the panel's choices: a colour hex string, a heading size or alignment name with the
     * other arguments null, or a style type paired with its new on/off state.
     */
    public interface OnStyleSelectListener{
        void onColorChange(String colorValue);
        void onFontChange(String fontStyle,String align,String fontWeight);
        void onStyleChange(Pair<RichEditor.Type, Boolean> pair);
    }

    public EditorStyleLayout(@NonNull @NotNull Context context) {
        super(context);
        initView(context);
    }

    public EditorStyleLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditorStyleLayout(@NonNull @NotNull Context context,
                             @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.editor_style_layout,this,true);
    }

    @SuppressLint("ResourceType")
    private void initColorView() {
        colorViews.add(findViewById(R.id.black));
        colorViews.add(findViewById(R.id.red));
        colorViews.add(findViewById(R.id.orange));
        colorViews.add(findViewById(R.id.yellow));
        colorViews.add(findViewById(R.id.green));
        colorViews.add(findViewById(R.id.blue1));
        colorViews.add(findViewById(R.id.blue2));
        colorViews.add(findViewById(R.id.blue3));
        colorViews.add(findViewById(R.id.pink));
        colorViews.add(findViewById(R.id.blue4));

        colorViews.add(findViewById(R.id.t_blue1));
        colorViews.add(findViewById(R.id.t_blue2));
        colorViews.add(findViewById(R.id.t_blue3));
        colorViews.add(findViewById(R.id.t_pink));
        colorViews.add(findViewById(R.id.t_blue4));

        // Every swatch starts unselected and routes its tap through updateColorStyle with its own
        // index.
        for(int i = 0; i < colorViews.size(); i++){
            colorSelected.add(false);
            // Copied into an effectively final local so the lambda can capture the loop index.
            int finalI = i;
            colorViews.get(i).setOnClickListener(view -> updateColorStyle(RICHTXT_MODE,
                    finalI));
        }

    }

    private void initFontView(){
        h1View = findViewById(R.id.h1);
        h2View = findViewById(R.id.h2);
        boldView = findViewById(R.id.bold);
        italicView = findViewById(R.id.italic);
        underlineView = findViewById(R.id.underscore);
        alignLeftView = findViewById(R.id.align_left);
        alignCenterView = findViewById(R.id.align_center);
        alignRightView = findViewById(R.id.align_right);

        // Two heading flags and three alignment flags, in the index order the style methods use.
        fontSelected.add(false);
        fontSelected.add(false);

        alignSelected.add(false);
        alignSelected.add(false);
        alignSelected.add(false);

        // heading size is sent with a "no" suffix when the heading gets switched off
        h1View.setOnClickListener(view -> {
            if(listener != null){
                h1Style();
                // Example: the first h1 tap selects it and sends "5", and a second tap sends
                // "5no"; tapping h2 while h1 is on clears h1 without any "5no" being sent.
                listener.onFontChange(!fontSelected.get(0) ? "5no" : "5",null,null);
            }
        });

        h2View.setOnClickListener(view -> {
            if(listener != null){
                h2Style();
                listener.onFontChange(!fontSelected.get(1) ? "4no" : "4",null,null);
            }
        });

        boldView.setOnClickListener(view -> {
            if(listener != null){
                boldStyle();
                // The pair carries the flag's value after the toggle, so true means bold was just
                // turned on.
                listener.onStyleChange(new Pair<>(RichEditor.Type.BOLD,bold));
            }
        });

        italicView.setOnClickListener(view -> {
            if(listener != null){
                italicStyle();
                listener.onStyleChange(new Pair<>(RichEditor.Type.ITALIC,italic));
            }
        });

        underlineView.setOnClickListener(view -> {
            if(listener != null){
                underLineStyle();
                listener.onStyleChange(new Pair<>(RichEditor.Type.UNDERLINE,underline));
            }
        });

        alignLeftView.setOnClickListener(view -> {
            if(listener != null){
                alignLeftStyle();
                // Alignment buttons only select and never deselect, so tapping the active one
                // again re-sends the same name.
                listener.onFontChange(null,"align_left",null);
            }
        });

        alignCenterView.setOnClickListener(view -> {
            if(listener != null){
                alignCenterStyle();
                listener.onFontChange(null,"align_center",null);
            }
        });

        alignRightView.setOnClickListener(view -> {
            if(listener != null){
                alignRightStyle();
                listener.onFontChange(null,"align_right",null);
            }
        });
    }

    /**
     * Flips the h1 flag and icon; turning h1 on also resets h2, which keeps the two headings
     * mutually exclusive.
     */
    private void h1Style(){
        boolean isSelected = fontSelected.get(0);
        fontSelected.set(0,!isSelected);
        h1View.setImageResource(fontSelected.get(0) ?
                R.drawable.h1_selected :
                R.drawable.h1);

        if(fontSelected.get(0)){
            h2View.setImageResource(R.drawable.h2);
            fontSelected.set(1,false);
        }

    }

    private void h2Style(){
        boolean isSelected = fontSelected.get(1);
        fontSelected.set(1,!isSelected);
        h2View.setImageResource(fontSelected.get(1) ?
                R.drawable.h2_selected :
                R.drawable.h2);
        if(fontSelected.get(1)){
            h1View.setImageResource(R.drawable.h1);
            fontSelected.set(0,false);
        }
    }

    private void boldStyle(){
        // The flag flips first so the icon and the value sent to the listener both show the new
        // state.
        bold = !bold;
        boldView.setImageResource(bold ? R.drawable.bold_selected : R.drawable.bold);
    }

    private void italicStyle(){
        italic = !italic;
        italicView.setImageResource(italic ? R.drawable.icon_talic_selected : R.drawable.icon_talic);
    }

    private void underLineStyle(){
        underline = !underline;
        underlineView.setImageResource(underline ?
                R.drawable.underscore_selected :
                R.drawable.underscore);
    }

    private void alignLeftStyle(){
        // Always sets true, so the check below always passes and the other two alignments are
        // reset.
        alignSelected.set(0,true);
        alignLeftView.setImageResource(alignSelected.get(0) ?
                R.drawable.align_left_selected : R.drawable.align_left);

        if(alignSelected.get(0)){
            alignCenterView.setImageResource(R.drawable.align_center);
            alignSelected.set(1,false);

            alignRightView.setImageResource(R.drawable.align_right);
            alignSelected.set(2,false);
        }
    }

    private void alignCenterStyle(){
        alignSelected.set(1,true);
        alignCenterView.setImageResource(alignSelected.get(1) ?
                R.drawable.align_center_selected : R.drawable.align_center);
        if(alignSelected.get(1)){
            alignLeftView.setImageResource(R.drawable.align_left);
            alignSelected.set(0, false);

            alignRightView.setImageResource(R.drawable.align_right);
            alignSelected.set(2, false);
        }
    }

    private void alignRightStyle(){
        alignSelected.set(2,true);
        alignRightView.setImageResource(alignSelected.get(2) ?
                R.drawable.align_right_selected : R.drawable.align_right);
        if(alignSelected.get(2)){
            alignCenterView.setImageResource(R.drawable.align_center);
            alignSelected.set(1, false);


            alignLeftView.setImageResource(R.drawable.align_left);
            alignSelected.set(0,false);
        }
    }

    /**
     * Resets only the alignment state and icons; heading, bold, italic, underline and colour
     * selections are left as they are.
     */
    private void clearStyle(){
        alignSelected.clear();
        alignSelected.add(false);
        alignSelected.add(false);
        alignSelected.add(false);
        alignLeftView.setImageResource(R.drawable.align_left);
        alignCenterView.setImageResource(R.drawable.align_center);
        alignRightView.setImageResource(R.drawable.align_right);
    }

    /**
     * The only mode updateColorStyle handles; any other mode would update the swatches but send no
     * colour.
     */
    private static final int RICHTXT_MODE = 0;
    private void updateColorStyle(int mode,int pos){
        if(listener != null){
            // A tap only ever selects: a swatch that is already selected stays selected rather
            // than toggling off.
            if(!colorSelected.get(pos)){
                colorSelected.set(pos,!colorSelected.get(pos));
            }

            // Example: tapping index 5 gives that view the ed_style_select background, clears the
            // background and flag on the other fourteen, and sends colors[5], "#F76964".
            for(int i = 0; i < colorViews.size(); i++){
                if(i == pos){
                    colorViews.get(i).setBackground(colorSelected.get(pos) ?
                            ContextCompat.getDrawable(context, R.drawable.ed_style_select)
                            : null);
                }else{
                    colorViews.get(i).setBackground(null);
                    colorSelected.set(i,false);
                }
            }

            switch (mode){
                case RICHTXT_MODE:
                    listener.onColorChange(
                            colors[pos]);
                    break;
            }
        }
    }

    public void setOnStyleSelectListener(OnStyleSelectListener listener){
        this.listener = listener;
    }

    /**
     * Selects the first swatch and sends "#222222"; like any swatch tap, it does nothing unless a
     * listener is already set.
     */
    public void defaultSelect(){
        updateColorStyle(RICHTXT_MODE,0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The init methods append to these lists, so clearing first keeps them at the sizes the
        // index lookups rely on: fifteen for the colour lists, two for headings and three for
        // alignment.
        colorViews.clear();
        colorSelected.clear();
        fontSelected.clear();
        alignSelected.clear();
        initColorView();
        initFontView();
    }

    /**
     * Only JUSTIFYLEFT, JUSTIFYRIGHT and JUSTIFYCENTER change the panel, and other types are
     * skipped. If several alignments appear, the last one processed wins. The style methods called
     * here do not notify the listener, so syncing from the editor does not echo back to it.
     */
    public void initStyle(List<RichEditor.Type> typeList){
        KLog.i("editor_style","onStateChangeListener: " + GsonUtils.toJson(typeList));
        // Starts from no alignment selected, so a list without any justify type leaves all three
        // buttons unselected.
        clearStyle();
        for (RichEditor.Type type : typeList) {
            switch (type) {
                case JUSTIFYLEFT:
                    alignLeftStyle();
                    break;
                case JUSTIFYRIGHT:
                    alignRightStyle();
                    break;
                case JUSTIFYCENTER:
                    alignCenterStyle();
                    break;
            }
        }
    }
}
