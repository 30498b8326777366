package com.eltetix.kjq.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of collect_activity_main (the vote panel of a collection activity). The field names are
 * the ones CollectActivityView reads: a count area (tap to type), b close, c count, d minus,
 * e count input, f input bar, g input confirm, h picture, i picture frame, j picture area,
 * k input minus, l input plus, m keyboard space, n vote button, o no-picture text, p votes left,
 * q plus.
 */
public abstract class CollectActivityMainBinding extends ViewDataBinding {
    @NonNull public final FrameLayout a;
    @NonNull public final ImageView b;
    @NonNull public final TextView c;
    @NonNull public final ImageView d;
    @NonNull public final EditText e;
    @NonNull public final LinearLayout f;
    @NonNull public final TextView g;
    @NonNull public final ImageView h;
    @NonNull public final FrameLayout i;
    @NonNull public final FrameLayout j;
    @NonNull public final ImageView k;
    @NonNull public final ImageView l;
    @NonNull public final View m;
    @NonNull public final TextView n;
    @NonNull public final TextView o;
    @NonNull public final TextView p;
    @NonNull public final ImageView q;

    protected CollectActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout a, ImageView b, TextView c, ImageView d, EditText e, LinearLayout f, TextView g,
            ImageView h, FrameLayout i, FrameLayout j, ImageView k, ImageView l, View m, TextView n,
            TextView o, TextView p, ImageView q) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }
}
