package com.velsavex.corephoto.d.c;

/**
 * A background part: a() picks one at random, b() puts the current one on the surface.
 */
public interface d extends c {
    void a();

    void b();
}
