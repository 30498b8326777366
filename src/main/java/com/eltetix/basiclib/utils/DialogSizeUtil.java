/*
 * Wraps a content view in a KuroPrecentHeightView whose precent height is set from the argument,
 * and the child fills it with MATCH_PARENT in both directions. Two of the variants add the
 * shape_bround_ffffff_tr16 background, and one uses 0.72 as the default precent.
 */
package com.eltetix.basiclib.utils;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.eltetix.basiclib.R;
import com.eltetix.basiclib.widget.KuroPrecentHeightView;

public class DialogSizeUtil {


  public static KuroPrecentHeightView intoPrecentHeightViewWithoutBackground(Context activity, View childTarget, float precent) {
    KuroPrecentHeightView viewGroup = new KuroPrecentHeightView(activity);
    viewGroup.setPrecentHeight(precent);
    // addView throws IllegalStateException if childTarget already has a parent, so pass a detached
    // view.
    viewGroup.addView(childTarget, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
    return viewGroup;
  }

  public static KuroPrecentHeightView intoPrecentHeightView(Context activity, View childTarget, float precent) {
    KuroPrecentHeightView viewGroup = new KuroPrecentHeightView(activity);
    viewGroup.setPrecentHeight(precent);
    viewGroup.setBackgroundResource(R.drawable.shape_bround_ffffff_tr16);
    viewGroup.addView(childTarget, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
    return viewGroup;
  }

  public static KuroPrecentHeightView intoPrecentHeightView(Context activity, View childTarget) {
    KuroPrecentHeightView viewGroup = new KuroPrecentHeightView(activity);
    // Behaves the same as the three-argument overload called with 0.72f.
    viewGroup.setPrecentHeight(0.72f);
    viewGroup.setBackgroundResource(R.drawable.shape_bround_ffffff_tr16);
    viewGroup.addView(childTarget, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
    return viewGroup;
  }

}
