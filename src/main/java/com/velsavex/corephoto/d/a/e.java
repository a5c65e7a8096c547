/*
 * Holds the views that every editor helper shares, each looked up once by id in the activity's
 * layout, along with small show and hide operations on them. The layout must already be set on the
 * activity when the constructor runs; otherwise each lookup returns null. curOpType records what
 * the modal panel currently shows, for subclasses to read.
 */
package com.velsavex.corephoto.d.a;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import com.velsavex.corephoto.R;

public class e {
    protected com.velsavex.corephoto.b.c activity;
    protected Toolbar toolbar;
    protected View toolbarView;
    protected RelativeLayout previewRl;
    protected ViewGroup modalView;
    protected View busyLayer;
    protected int curOpType;

    public e(com.velsavex.corephoto.b.c activity) {
        this.activity = activity;
        toolbar = activity.findViewById(R.id.toolbar);
        toolbarView = activity.findViewById(R.id.toolbar_view);
        previewRl = activity.findViewById(R.id.preview_rl);
        modalView = activity.findViewById(R.id.modal_view);
        busyLayer = activity.findViewById(R.id.busy_layer);
    }

    protected void showBusyLayer() {
        busyLayer.setVisibility(View.VISIBLE);
    }

    protected void hideBusyLayer() {
        busyLayer.setVisibility(View.GONE);
    }

    protected void dismissViewModal() {
        // Hides the modal at once, with no animation.
        modalView.setVisibility(View.GONE);
    }

    protected void dismissViewModal(AnimatorListenerAdapter adapter) {
        // Fades from the current alpha to 0 and calls adapter at the end; visibility is left as it
        // was, so reopening must restore alpha.
        ObjectAnimator animator = ObjectAnimator.ofFloat(modalView, View.ALPHA, 0f);
        animator.addListener(adapter);
        animator.start();
    }
}
