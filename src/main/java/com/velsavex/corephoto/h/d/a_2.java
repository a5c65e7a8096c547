/*
 * One menu or operation entry: its shown name, an asset path for its picture or null, and, for
 * layouts, the cell rectangles in 0..1 fractions.
 */
package com.velsavex.corephoto.h.d;

import android.graphics.RectF;

import java.util.List;

public class a_2 {
    public final String name;
    public final String thumb;
    public final List<RectF> cells;

    public a_2(String name, String thumb, List<RectF> cells) {
        this.name = name;
        this.thumb = thumb;
        this.cells = cells;
    }
}
