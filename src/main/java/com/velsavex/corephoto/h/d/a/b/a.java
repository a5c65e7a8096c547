package com.velsavex.corephoto.h.d.a.b;

import android.graphics.RectF;

import com.velsavex.corephoto.h.e.a.f;

/**
 * A sticker; path is its asset.
 */
public class a extends f {
    public a(RectF rect, String path) {
        super(rect, path);
    }
}
