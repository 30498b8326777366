/*
 * Shows a vertical list of divider images and hands item clicks to a listener supplied by the
 * caller. Every constructor inflates editor_line_layout into this view. The RecyclerView is set up
 * only in onFinishInflate, where it gets a DividerListAdapter filled with seven fixed image URLs,
 * so setOnLineClickListener must come after inflation finishes.
 */
package com.eltetix.kjq.trend.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.entity.ImageBean;
import com.eltetix.kjq.R;

import java.util.ArrayList;

import unnamed.DividerListAdapter;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class EditorSplitLineLayout extends ConstraintLayout {

    /**
     * Created in initData during onFinishInflate and null before that.
     */
    private DividerListAdapter adapter;

    /**
     * Callback stored on the adapter by setOnLineClickListener; the adapter decides when it fires
     * and with which ImageBean.
     */
    public interface OnLineClickListener{
        void onClick(ImageBean entity);
    }

    public EditorSplitLineLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initData() {
        RecyclerView divider_list = findViewById(R.id.divider_list);
        divider_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new DividerListAdapter();
        divider_list.setAdapter(adapter);

        // Each URL becomes one row; the list is fixed here rather than loaded.
        adapter.updateData(new ArrayList<String>(){{
            add("https://assets.example/postBanner/1695285522000001100.png");
            add("https://assets.example/postBanner/1676361707594208503.png");
            add("https://assets.example/postBanner/1676361722119136956.png");
            add("https://assets.example/postBanner/1676361604531109644.png");
            add("https://assets.example/postBanner/1676361672799532782.png");
            add("https://assets.example/postBanner/1676361684994327751.png");
            add("https://assets.example/postBanner/1676361697676600053.png");
        }});
    }

    private void initView(Context context) {
        // attachToRoot true makes the inflated children direct children of this ConstraintLayout,
        // which the findViewById in initData relies on.
        LayoutInflater.from(context).inflate(R.layout.editor_line_layout,this,true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initData();
    }

    public void setOnLineClickListener(OnLineClickListener listener){
        // Precondition: the adapter must already exist, so this has to run after onFinishInflate
        // or it throws NullPointerException.
        adapter.onItemClickListener = listener;
    }

    public EditorSplitLineLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditorSplitLineLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
