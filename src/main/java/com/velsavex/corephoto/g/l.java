/*
 * Builds collage layouts for n photos, each cell a rectangle in 0..1 fractions. It always makes
 * one column of n rows, adds one row of n columns when n > 1, and adds a near-square grid when n >
 * 2.
 */
package com.velsavex.corephoto.g;

import android.graphics.RectF;

import com.velsavex.corephoto.h.d.a_2;

import java.util.ArrayList;
import java.util.List;

public class l {
    public static List<a_2> c(int n) {
        List<a_2> layouts = new ArrayList<>();
        layouts.add(grid("Rows", n, 1));
        if (n > 1) {
            layouts.add(grid("Columns", n, n));
        }
        if (n > 2) {
            layouts.add(grid("Grid", n, (int) Math.ceil(Math.sqrt(n))));
        }
        return layouts;
    }

    private static a_2 grid(String name, int n, int cols) {
        List<RectF> cells = new ArrayList<>();
        int rows = (n + cols - 1) / cols;
        for (int k = 0; k < n; k++) {
            int row = k / cols;
            // A short last row stretches its cells. For n = 5 and cols = 3, rows = 2: row 0 has
            // three cells 1/3 wide, and row 1 has two cells 1/2 wide running from y 0.5 to 1.
            float w = 1f / Math.min(cols, n - row * cols);
            cells.add(new RectF(k % cols * w, (float) row / rows, (k % cols + 1) * w, (float) (row + 1) / rows));
        }
        return new a_2(name, null, cells);
    }
}
