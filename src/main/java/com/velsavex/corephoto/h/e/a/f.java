/*
 * An overlay: rect in fractions of the view, and path to its picture, which is null for an empty
 * cell.
 */
package com.velsavex.corephoto.h.e.a;

import android.graphics.RectF;

public class f {
    public RectF rect;
    public String path;

    public f(RectF rect, String path) {
        this.rect = rect;
        this.path = path;
    }
}
