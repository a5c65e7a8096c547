/*
 * Events a surface view reports to its editor. The c view calls the three surface-created steps in
 * the order declared here, then onViewReady, once after its first layout.
 */
package com.velsavex.corephoto.h.c;

import android.graphics.Bitmap;

import com.velsavex.corephoto.h.e.a.f;

public interface a {
    void onImageReady(Bitmap bmp);

    void onSurfaceCreatedStarts();

    void onSurfaceCreated();

    void onSurfaceCreatedEnds();

    void onViewReady();

    void onOverlaySelect(f ol);

    void onOverlayRemoved(f ol);

    void onOverlayMove(f ol);

    void onRecordChange(int sec);
}
