/*
 * Builds operation lists and sizes a view to an aspect ratio. The lists carry names only: frames
 * come from the frames string array, effects from a fixed set of five.
 */
package com.velsavex.corephoto.g;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.velsavex.corephoto.h.d.a_2;
import com.velsavex.corephoto.R;

import java.util.ArrayList;
import java.util.List;

public class e {
    public static List<a_2> b(Resources res) {
        List<a_2> frames = new ArrayList<>();
        for (String name : res.getStringArray(R.array.frames)) {
            frames.add(new a_2(name, null, null));
        }
        return frames;
    }

    public static List<a_2> a(boolean flag) {
        List<a_2> effects = new ArrayList<>();
        for (String name : new String[]{"None", "Mono", "Sepia", "Vintage", "Cool"}) {
            effects.add(new a_2(name, null, null));
        }
        return effects;
    }

    public static void a(Activity activity, View view, float ratio) {
        View parent = (View) view.getParent();
        int w = parent.getWidth(), h = parent.getHeight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Fits view inside its parent so that width over height equals ratio. For example, a 1000
        // by 500 parent with ratio 1.5 gives width min(1000, 750) = 750 and height 500. The parent
        // must already be laid out, or both sizes are 0.
        lp.width = Math.min(w, (int) (h * ratio));
        lp.height = (int) (lp.width / ratio);
        view.setLayoutParams(lp);
    }
}
