/*
 * Same as its parent entry, with nothing added.
 */
package com.velsavex.corephoto.h.d.e;

public class b extends a {
    public b(String title, String thumb, int type) {
        super(title, thumb, type);
    }
}
