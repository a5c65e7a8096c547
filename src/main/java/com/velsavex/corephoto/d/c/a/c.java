/*
 * Part-editor menu for a collage cell. Replace asks the activity for one photo under REQ_REPLACE,
 * and Remove empties the selected cell of the surface view. onSurfaceCreated fills the empty cells
 * with the photos the activity was started with.
 */
package com.velsavex.corephoto.d.c.a;

import android.view.ViewGroup;

import com.velsavex.corephoto.b.b;
import com.velsavex.corephoto.h.e.a.f;
import com.velsavex.corephoto.R;

public class c implements com.velsavex.corephoto.d.c.c {
    private final b activity;
    private final com.velsavex.corephoto.h.a_2 surfaceView;

    public c(b activity, com.velsavex.corephoto.h.a_2 surfaceView) {
        this.activity = activity;
        this.surfaceView = surfaceView;
    }

    public void onSurfaceCreated() {
        // Fills empty cells in cell order; extra paths are dropped.
        surfaceView.a(activity.getIntent().getStringArrayExtra("INTENT_MULTIPLE_PICK_PATHS"));
    }

    @Override
    public void showMenu(f ol) {
        ViewGroup bar = activity.findViewById(R.id.menu_bar);
        bar.removeAllViews();
        activity.a(bar, activity.getString(R.string.str_replace), null, v -> activity.a(1, b.REQ_REPLACE));
        activity.a(bar, activity.getString(R.string.str_remove), null, v -> surfaceView.c());
    }
}
