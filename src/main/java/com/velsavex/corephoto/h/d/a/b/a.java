/*
 * An overlay type that h.a_2 selects as soon as it is added; d adds stickers as this type.
 */
package com.velsavex.corephoto.h.d.a.b;

import android.graphics.RectF;

import com.velsavex.corephoto.h.e.a.f;

public class a extends f {
    public a(RectF rect, String path) {
        super(rect, path);
    }
}
