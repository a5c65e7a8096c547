/*
 * Adds two parameterless actions to c; in a_2 they pick a random colour and apply the current one.
 */
package com.velsavex.corephoto.d.c;

public interface d extends c {
    void a();

    void b();
}
