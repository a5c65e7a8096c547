/*
 * Keeps the overlay list and the current effect and frame operations. Once the view has been laid
 * out, it drives the callback through its surface-created sequence. Adding an overlay appends it
 * and invalidates the view.
 */
package com.velsavex.corephoto.h.a;

import android.content.Context;
import android.view.View;

import com.velsavex.corephoto.h.d.a_2;
import com.velsavex.corephoto.h.e.a.f;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GL renderer: a plain View that keeps the operations and overlays and tells its
 * editor of them. It draws no photos or effects.
 */
public class c extends View {
    protected final com.velsavex.corephoto.h.c.a callback;
    public final List<f> overlays = new ArrayList<>();
    public a_2 effect, frame;
    private float whRatio;
    private boolean created;

    public c(Context context, com.velsavex.corephoto.h.c.a callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first layout triggers the sequence; later layouts do nothing here.
        if (!created) {
            created = true;
            // After this layout pass, as a GL thread would, so that the editor may resize the view.
            post(() -> {
                callback.onSurfaceCreatedStarts();
                callback.onSurfaceCreated();
                callback.onSurfaceCreatedEnds();
                callback.onViewReady();
            });
        }
    }

    public void setOperation(a_2... ops) {
        // ops must hold at least one item; a second item sets the frame, and a one-item call
        // leaves the frame unchanged.
        effect = ops[0];
        if (ops.length > 1) {
            frame = ops[1];
        }
    }

    public void setWhRatio(float whRatio) {
        this.whRatio = whRatio;
    }

    public void requestRender() {
        invalidate();
    }

    public void a(f ol) {
        overlays.add(ol);
        requestRender();
    }
}
