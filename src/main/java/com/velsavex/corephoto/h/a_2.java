/*
 * Collage surface in which the first numOfCells overlays are the layout's cells, each holding one
 * photo path or null when empty; any later overlays sit after them. setLayout places cells from a
 * layout's rectangles, and the fill and replace methods write paths into cells. Touches select the
 * last-added overlay under the finger and report it through the callback. curIndex is the selected
 * overlay, or -1 for none, and most cell methods act only when it points at a cell.
 */
package com.velsavex.corephoto.h;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.velsavex.corephoto.h.e.a.f;

public class a_2 extends com.velsavex.corephoto.h.a.c {
    private com.velsavex.corephoto.h.d.a_2 layout;
    private int numOfCells;
    private int curIndex = -1;
    private float borderWidth, borderRadius;

    public a_2(Context context, com.velsavex.corephoto.h.c.a callback) {
        super(context, callback);
    }

    public void setLayout(com.velsavex.corephoto.h.d.a_2 layout) {
        this.layout = layout;
        b();
    }

    // Puts the layout's cells in place, the photos kept by position.
    public void b() {
        // Cells are inserted at their index, not appended, so they stay ahead of other overlays.
        // For example, after a 3-cell layout, a 4-cell one moves cells 0 to 2 and inserts cell 3
        // at index 3, ahead of any overlay added since.
        for (int k = 0; k < layout.cells.size(); k++) {
            RectF rect = new RectF(layout.cells.get(k));
            if (k < numOfCells) {
                overlays.get(k).rect = rect;
            } else {
                overlays.add(k, new com.velsavex.corephoto.h.e.b.f(rect, null));
            }
        }
        // Never shrinks: after a 4-cell layout, a 2-cell one moves only cells 0 and 1, and the
        // other two keep their old rectangles and photos.
        numOfCells = Math.max(numOfCells, layout.cells.size());
    }

    public void a_() {
        curIndex = -1;
    }

    public int getNumOfEmptyOverlays() {
        int count = 0;
        for (int k = 0; k < numOfCells; k++) {
            if (overlays.get(k).path == null) {
                count++;
            }
        }
        return count;
    }

    public void a(String[] paths) {
        int next = 0;
        // Fills empty cells in order, one path each, until the cells or paths run out; filled
        // cells are skipped.
        for (int k = 0; k < numOfCells && next < paths.length; k++) {
            if (overlays.get(k).path == null) {
                overlays.get(k).path = paths[next++];
            }
        }
        requestRender();
    }

    public void a(String path) {
        f cell = selectedCell();
        if (cell != null) {
            cell.path = path;
            requestRender();
        }
    }

    // Replaces the selected photo, else fills the first empty cell.
    public void b(String path) {
        if (selectedCell() != null) {
            a(path);
        } else {
            // A one-item array makes this fill the first empty cell, if there is one.
            a(new String[]{path});
        }
    }

    public void c() {
        f cell = selectedCell();
        if (cell != null) {
            cell.path = null;
            // The cell is emptied, not removed, so the cell count and indexes stay the same.
            callback.onOverlayRemoved(cell);
            requestRender();
        }
    }

    private f selectedCell() {
        // Only cells qualify, so a selected overlay beyond the cells gives null.
        return curIndex >= 0 && curIndex < numOfCells ? overlays.get(curIndex) : null;
    }

    public boolean b_() {
        return getNumOfEmptyOverlays() == numOfCells;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    // The selected overlay as x, y from the bottom, width and height in 0..1, as glViewport takes them.
    public RectF getViewPort() {
        if (curIndex < 0) {
            return null;
        }
        RectF rect = overlays.get(curIndex).rect;
        // For example, a cell covering the top-left quarter, (0, 0, 0.5, 0.5), gives (0, 0.5, 0.5,
        // 0.5).
        return new RectF(rect.left, 1 - rect.bottom, rect.width(), rect.height());
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
    }

    @Override
    public void a(f ol) {
        super.a(ol);
        if (ol instanceof com.velsavex.corephoto.h.d.a.b.a) {
            // Overlays of type com.velsavex.corephoto.h.d.a.b.a are selected at once; the new
            // overlay is last, and the callback is told.
            curIndex = overlays.size() - 1;
            callback.onOverlaySelect(ol);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The topmost overlay under the finger, if any.
            float x = event.getX() / getWidth(), y = event.getY() / getHeight();
            // Touch coordinates are divided by the view size to match the 0..1 rectangles. The
            // search runs from the last-added overlay downwards and ends at -1 on a miss.
            curIndex = overlays.size() - 1;
            while (curIndex >= 0 && !overlays.get(curIndex).rect.contains(x, y)) {
                curIndex--;
            }
            callback.onOverlaySelect(curIndex < 0 ? null : overlays.get(curIndex));
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && curIndex >= 0) {
            // Moves are reported only while something is selected.
            callback.onOverlayMove(overlays.get(curIndex));
        }
        // Consumes every event, so the later events of a gesture keep arriving here.
        return true;
    }
}
