/*
 * The overlay type that h.a_2 creates for layout cells.
 */
package com.velsavex.corephoto.h.e.b;

import android.graphics.RectF;

public class f extends com.velsavex.corephoto.h.e.a.f {
    public f(RectF rect, String path) {
        super(rect, path);
    }
}
