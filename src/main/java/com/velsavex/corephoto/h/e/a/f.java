package com.velsavex.corephoto.h.e.a;

import android.graphics.RectF;

/**
 * An overlay on the surface: where it is, in 0..1, and its path (null when empty) or text.
 */
public class f {
    public RectF rect;
    public String path;

    public f(RectF rect, String path) {
        this.rect = rect;
        this.path = path;
    }
}
