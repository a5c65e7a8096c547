package com.velsavex.corephoto.d.c;

import com.velsavex.corephoto.h.e.a.f;

/**
 * A part of the editor that shows its menu for an overlay (null: nothing selected).
 */
public interface c {
    void showMenu(f ol);
}
