/*
 * Keeps a background colour for the surface view, chosen from a fixed list of six. a picks one at
 * random, b applies the current one, and showMenu offers one swatch per colour.
 */
package com.velsavex.corephoto.d.c;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.velsavex.corephoto.h.e.a.f;
import com.velsavex.corephoto.R;

public class a_2 implements d {
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, 0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFD54F};
    private final com.velsavex.corephoto.b.b activity;
    private final com.velsavex.corephoto.h.a.c surfaceView;
    private int cur;

    public a_2(com.velsavex.corephoto.b.b activity, com.velsavex.corephoto.h.a.c surfaceView) {
        this.activity = activity;
        this.surfaceView = surfaceView;
    }

    @Override
    public void a() {
        // Math.random stays below 1, so the index is 0 to 5 and never out of range.
        cur = (int) (Math.random() * COLORS.length);
        b();
    }

    @Override
    public void b() {
        surfaceView.setBackgroundColor(COLORS[cur]);
    }

    @Override
    public void showMenu(f ol) {
        final ViewGroup bar = activity.findViewById(R.id.menu_bar);
        bar.removeAllViews();
        View.OnClickListener listener = v -> {
            // The bar holds only the swatches, added in COLORS order, so the child index is the
            // colour index.
            cur = bar.indexOfChild(v);
            b();
        };
        for (int color : COLORS) {
            activity.a(bar, " ", null, listener).setBackgroundColor(color);
        }
    }
}
