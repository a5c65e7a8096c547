/*
 * Menu entry with an int type, returned by h, that d.onMenuClick switches on.
 */
package com.velsavex.corephoto.h.d.e;

import com.velsavex.corephoto.h.d.a_2;

public class a extends a_2 {
    private final int type;

    public a(String title, String thumb, int type) {
        super(title, thumb, null);
        this.type = type;
    }

    public int h() {
        return type;
    }
}
