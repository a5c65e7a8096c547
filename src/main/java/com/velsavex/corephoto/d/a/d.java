/*
 * Drives the photo editor's main menu bar and the modal panel above the preview. The constructor
 * builds the surface view, toolbar, part helpers and menu list in a fixed order, then shows the
 * main menu. Tapping a menu item fades the modal out and then, by the item's type, does one of
 * four things: fills the modal with an operation grid, opens the pattern helper's menu, or asks
 * for text. Overlay selection comes back through onOverlaySelect, which shows this menu when
 * nothing is selected and the part editor's menu otherwise.
 */
package com.velsavex.corephoto.d.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.velsavex.corephoto.h.d.a_2;
import com.velsavex.corephoto.h.e.a.f;
import com.velsavex.corephoto.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class d extends EffectFrameHelper implements com.velsavex.corephoto.d.c.c {
    protected List<String> inputPaths;
    /**
     * curOps is the list shown in the modal grid; curOpIndex is the selected entry in it, or -1
     * for none.
     */
    protected List<a_2> menus, curOps;
    protected int curOpIndex;
    protected com.velsavex.corephoto.d.c.c partEditorHelper, partPatternHelper;
    protected ViewGroup menuBar;

    public d(com.velsavex.corephoto.b.b activity) {
        super(activity);
        // The intent must carry the picked paths, because a missing extra makes Arrays.asList fail
        // here.
        inputPaths = Arrays.asList(activity.getIntent().getStringArrayExtra("INTENT_MULTIPLE_PICK_PATHS"));
        menuBar = activity.findViewById(R.id.menu_bar);

        createSurfaceView();
        addSurfaceView();
        initToolbar();
        createEditorHelper();
        createPatternHelper();
        // Menus must be loaded before showMenu, which iterates them. These abstract methods run
        // from the superclass constructor, before any subclass field initialisers.
        loadMenus();
        showMenu(null);
    }

    @Override
    public void showMenu(f ol) {
        menuBar.removeAllViews();
        // A child's index in the cleared bar equals its menu's index, since the bar holds nothing
        // else.
        View.OnClickListener listener = v -> onMenuClick(menuBar.indexOfChild(v));
        for (a_2 menu : menus) {
            activity.a(menuBar, menu.name, menu.thumb, listener);
        }
    }

    protected void onMenuClick(final int pos) {
        // A no-op here; subclasses may override it.
        clearHandles();
        dismissViewModal(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only after the fade ends. Every menu item must be a
                // com.velsavex.corephoto.h.d.e.a, or this cast fails; a type not listed does
                // nothing.
                switch (((com.velsavex.corephoto.h.d.e.a) menus.get(pos)).h()) {
                    case 1: {
                        curOps = effects;
                        // indexOf gives -1 when the current effect is not in the list, so no grid
                        // item is marked selected.
                        curOpIndex = effects.indexOf(curEffect);
                        showOperationGrid(1);
                        break;
                    }
                    case 8: {
                        partPatternHelper.showMenu(null);
                        break;
                    }
                    case 10: {
                        curOps = stickers();
                        curOpIndex = -1;
                        showOperationGrid(10);
                        break;
                    }
                    case 5: {
                        showTextDialog();
                        break;
                    }
                }
            }
        });
    }

    private List<a_2> stickers() {
        List<a_2> stickers = new ArrayList<>();
        try {
            for (String name : activity.getAssets().list("stickers")) {
                // The thumb is the asset path, so the grid item shows the sticker and
                // onOperationClick later places that same asset.
                stickers.add(new a_2(name, "stickers/" + name, null));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return stickers;
    }

    private void showTextDialog() {
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle(R.string.editor_common_text).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString();
                    // Empty text adds nothing; otherwise the overlay spans the middle 60% of the
                    // width and 20% of the height.
                    if (!text.isEmpty()) {
                        mSurfaceView.a(new f(new RectF(0.2f, 0.4f, 0.8f, 0.6f), text));
                    }
                }).show();
    }

    private void openViewModal(int type) {
        // Read later by onOperationClick to decide what a tap on a grid item does.
        curOpType = type;
        modalView.removeAllViews();
        // The animated dismiss leaves alpha at 0 without hiding the view, so alpha is restored
        // here.
        modalView.setAlpha(1f);
        modalView.setVisibility(View.VISIBLE);
    }

    protected void showOperationGrid(int type) {
        openViewModal(type);
        View.OnClickListener listener = v -> onOperationClick(modalView.indexOfChild(v));
        for (a_2 op : curOps) {
            activity.a(modalView, op.name, op.thumb, listener);
        }
        // Marks only the child at curOpIndex as selected; -1 marks none.
        updateSelectedOp(true);
    }

    protected void updateSelectedOp(boolean flag) {
        for (int k = 0; k < modalView.getChildCount(); k++) {
            modalView.getChildAt(k).setSelected(k == curOpIndex);
        }
    }

    protected void showDoubleSb(int type, float progress, float progress2) {
        openViewModal(type);
        addSeekBar(progress, false);
        addSeekBar(progress2, true);
    }

    private void addSeekBar(float progress, final boolean second) {
        SeekBar sb = new SeekBar(activity);
        // Progress runs from 0 to 10, and the float passed in is rounded to the nearest step, so
        // 4.6 shows as 5.
        sb.setMax(10);
        sb.setProgress(Math.round(progress));
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean fromUser) {
                if (second) {
                    onProgress2Changed(p);
                } else {
                    d.this.onProgressChanged(p);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Zero width with weight 1 lets the two bars share the modal's width equally.
        modalView.addView(sb, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    protected void onOperationClick(int pos) {
        // Only the sticker grid, type 10, is handled: the tapped sticker is added as a centred
        // square covering the middle 30% each way.
        if (curOpType == 10) {
            mSurfaceView.a(new com.velsavex.corephoto.h.d.a.b.a(new RectF(0.35f, 0.35f, 0.65f, 0.65f), curOps.get(pos).thumb));
        }
    }

    protected com.velsavex.corephoto.d.c.c findNewPartHelper(f ol) {
        // A null ol means nothing is selected, so control goes back to this main menu.
        return ol == null ? this : partEditorHelper;
    }

    @Override
    public void onOverlaySelect(f ol) {
        findNewPartHelper(ol).showMenu(ol);
    }

    protected void clearHandles() {
    }

    /**
     * The picked paths come back to com.velsavex.corephoto.b.b.onActivityResult under REQ_ADD.
     */
    protected void pickMultiplePhotos(int max) {
        ((com.velsavex.corephoto.b.b) activity).a(max, com.velsavex.corephoto.b.b.REQ_ADD);
    }

    public abstract void changeOrAddImage(String path);

    protected abstract void createEditorHelper();

    protected abstract void createPatternHelper();

    protected abstract void loadMenus();

    protected abstract void onProgressChanged(float progress);

    protected abstract void onProgress2Changed(float progress);
}
