/*
 * Anything that can fill the menu bar; ol is the selected overlay, or null when none is.
 */
package com.velsavex.corephoto.d.c;

import com.velsavex.corephoto.h.e.a.f;

public interface c {
    void showMenu(f ol);
}
