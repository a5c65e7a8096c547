/*
 * Runs a photo collage editor. It picks a grid layout that fits the number of input photos and
 * shows four resize handles around a selected photo cell. It routes menu and grid clicks to
 * layout, border, background, effect and random changes. surfaceView and the inherited
 * mSurfaceView refer to one object once createSurfaceView has run, and the constructor, initHelper
 * and onSurfaceCreated all dereference it. Handle state is held in enableResizeHandles and the
 * resizeHandles array. Handles are never hidden through visibility; when they are off they are
 * parked at x = -3000, and most surface changes are followed by requestRender.
 */
package com.velsavex.corephoto.d.b;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.velsavex.corephoto.d.a.d;
import com.velsavex.corephoto.f_2;
import com.velsavex.corephoto.g.l;
import com.velsavex.corephoto.h.d.a_2;
import com.velsavex.corephoto.h.e.a.f;
import com.velsavex.corephoto.R;

import java.util.ArrayList;
import java.util.List;

public class CollageHelper extends d {
    protected a_2 curSplit;
    protected List<a_2> splits;
    protected com.velsavex.corephoto.h.a_2 surfaceView;
    protected int templateIndex;

    /**
     * Created in createEditorHelper and also stored as partEditorHelper. findNewPartHelper and
     * onSurfaceCreated need it to be non-null.
     */
    private com.velsavex.corephoto.d.c.a.c partPhotoHelper;
    private ImageView[] resizeHandles = new ImageView[4];
    /**
     * This is half the height of handle 0, measured once after the first layout. Subtracting it
     * puts a handle's centre, rather than its corner, on the target point.
     */
    private int resizeHandleHalfSize;
    private boolean enableResizeHandles;

    /**
     * Menu ids handled in onMenuClick. The other ids built in loadMenus (8, 1, 10 and 5) fall
     * through to the superclass.
     */
    private static final int OP_TYPE_SPLIT = 101;
    private static final int OP_TYPE_BORDER = 102;
    private static final int OP_TYPE_RANDOM = 103;

    /**
     * Operation Value
     */
    protected static final String OP_VALUE_LAYOUT = "10";
    /**
     * These string tokens extend the inherited "0" effect token. randomOperations compares them
     * against the entries of randomOpsSet.
     */
    protected static final String OP_VALUE_BG = "11";

    public CollageHelper(com.velsavex.corephoto.b.b activity) {
        super(activity);

        resizeHandles[0] = activity.findViewById(R.id.resize_handle1);
        resizeHandles[1] = activity.findViewById(R.id.resize_handle2);
        resizeHandles[2] = activity.findViewById(R.id.resize_handle3);
        resizeHandles[3] = activity.findViewById(R.id.resize_handle4);

        // All four handles stay VISIBLE from now on. Showing and hiding is done only by moving
        // them on and off the visible area.
        resizeHandles[0].setVisibility(View.VISIBLE);
        resizeHandles[1].setVisibility(View.VISIBLE);
        resizeHandles[2].setVisibility(View.VISIBLE);
        resizeHandles[3].setVisibility(View.VISIBLE);

        // surfaceView must already be set when the constructor body runs, since it is dereferenced
        // here. The only assignment shown is in createSurfaceView.
        surfaceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // All four handles share the height of handle 0 when computing the half size. They
                // are parked straight away, so none appears before a photo is selected.
                resizeHandleHalfSize = resizeHandles[0].getHeight() / 2;
                resizeHandles[0].setX(-3000);
                resizeHandles[1].setX(-3000);
                resizeHandles[2].setX(-3000);
                resizeHandles[3].setX(-3000);

                // The listener removes itself, so the measurement and parking happen only after
                // the first layout. Before Jelly Bean, the older removeGlobalOnLayoutListener name
                // is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    resizeHandles[0].getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    resizeHandles[0].getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    protected void initHelper() {
        // The layout list depends on the number of input paths. A template index passed in the
        // intent wins; otherwise a random index in [0, splits.size()) is chosen.
        splits = l.c(inputPaths.size());
        if (activity.getIntent().getExtras().containsKey("INTENT_TEMPLATE_INDEX")) {
            templateIndex = activity.getIntent().getExtras().getInt("INTENT_TEMPLATE_INDEX");
        } else {
            templateIndex = (int) (Math.random() * splits.size());
        }

        // The layout is chosen only when none is set yet, so calling this again keeps the current
        // layout. An out-of-range index, such as 7 with 4 layouts, falls back to 0.
        if (curSplit == null) {
            if (templateIndex >= splits.size()) {
                templateIndex = 0;
            }
            curSplit = splits.get(templateIndex);
            surfaceView.setLayout(curSplit);
        }

        super.initHelper();

        // This overrides whatever effect the superclass initialisation chose, so a collage always
        // starts with the first effect.
        curEffect = effects.get(0);

        // Shift touch events by the vertical offset of the surface inside the preview
        previewRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The surface is assumed to be centred vertically in previewRl. For example,
                // heights 1200 and 1000 give dh 100, so a touch at y 150 reaches the surface as y
                // 50. This obtain overload builds a single-pointer event from the first pointer's
                // position.
                int dh = (previewRl.getHeight() - surfaceView.getHeight()) / 2;
                MotionEvent me2 = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), event.getX(), event.getY() - dh, event.getMetaState());
                boolean handled = surfaceView.onTouchEvent(me2);
                // The copied event is recycled after dispatch because MotionEvent.obtain takes it
                // from a shared pool.
                me2.recycle();
                return handled;
            }
        });
    }

    @Override
    protected void createEditorHelper() {
        partPhotoHelper = new com.velsavex.corephoto.d.c.a.c((com.velsavex.corephoto.b.b) activity, surfaceView);
        partEditorHelper = partPhotoHelper;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        // The add button lets the user fill empty grid cells. The random button is hidden from the
        // toolbar here, although random stays available as a menu entry.
        toolbarView.findViewById(R.id.action_add).setVisibility(View.VISIBLE);
        toolbarView.findViewById(R.id.action_random).setVisibility(View.GONE);
    }

    @Override
    protected void createPatternHelper() {
        partPatternHelper = new com.velsavex.corephoto.d.c.a_2((com.velsavex.corephoto.b.b) activity, mSurfaceView);
    }

    @Override
    public void onOverlaySelect(final f ol) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For overlays of this type, only the resize handles are shown; every other
                // overlay goes through the superclass selection.
                if (ol instanceof com.velsavex.corephoto.h.d.a.b.a) {
                    enableResizeHandles = true;
                    moveResizeHandles();
                } else {
                    CollageHelper.super.onOverlaySelect(ol);
                }
            }
        });
    }

    @Override
    protected com.velsavex.corephoto.d.c.c findNewPartHelper(f ol) {
        // The flag is reset first, so only a photo overlay can turn handles on. A null overlay
        // makes this helper the active part helper.
        enableResizeHandles = false;

        com.velsavex.corephoto.d.c.c newPartHelper;
        if (ol == null) {
            newPartHelper = this;
        } else if (ol instanceof com.velsavex.corephoto.h.e.b.f) {
            enableResizeHandles = true;
            newPartHelper = partPhotoHelper;
        } else {
            newPartHelper = super.findNewPartHelper(ol);
        }

        if (enableResizeHandles) {
            moveResizeHandles();
        } else {
            resizeHandles[0].setX(-3000);
            resizeHandles[1].setX(-3000);
            resizeHandles[2].setX(-3000);
            resizeHandles[3].setX(-3000);
        }

        return newPartHelper;
    }

    @Override
    public void onOverlayMove(f ol) {
        // While handles are enabled they follow the moving overlay and the superclass is not told.
        // Otherwise the handles are parked and the move goes to the superclass.
        if (enableResizeHandles) {
            moveResizeHandles();
        } else {
            resizeHandles[0].setX(-3000);
            resizeHandles[1].setX(-3000);
            resizeHandles[2].setX(-3000);
            resizeHandles[3].setX(-3000);

            super.onOverlayMove(ol);
        }
    }

    /**
     * Posts to the UI thread and places the handles at the midpoints of the viewport's edges,
     * treating right and bottom as a width and height. A null viewport parks them. For example,
     * left 0.2, right 0.4, top 0.7, bottom 0.3, a 1000x1000 surface, half size 20 and offset 50
     * put handle 0 at x 380 and y 330, and handle 1 at x 580 and y 180.
     */
    private void moveResizeHandles() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RectF viewPort = surfaceView.getViewPort();
                if (viewPort != null) {
                    int x, y;
                    // This is the same vertical centring offset that the touch listener subtracts,
                    // added back here to move from surface coordinates to previewRl coordinates.
                    int offset = (previewRl.getHeight() - surfaceView.getHeight()) / 2;

                    x = (int) ((viewPort.left + viewPort.right / 2) * surfaceView.getWidth()) - resizeHandleHalfSize;
                    y = (int) ((1 - viewPort.top) * surfaceView.getHeight()) - resizeHandleHalfSize + offset;
                    resizeHandles[0].setX(x);
                    resizeHandles[0].setY(y);

                    x = (int) ((viewPort.left + viewPort.right) * surfaceView.getWidth()) - resizeHandleHalfSize;
                    y = (int) ((1 - viewPort.top - viewPort.bottom / 2) * surfaceView.getHeight()) + offset - resizeHandleHalfSize;
                    resizeHandles[1].setX(x);
                    resizeHandles[1].setY(y);

                    x = (int) ((viewPort.left + viewPort.right / 2) * surfaceView.getWidth()) - resizeHandleHalfSize;
                    y = (int) ((1 - viewPort.top - viewPort.bottom) * surfaceView.getHeight()) - resizeHandleHalfSize + offset;
                    resizeHandles[2].setX(x);
                    resizeHandles[2].setY(y);

                    // Handle 3 sits at the left edge's midpoint, opposite handle 1. Handles 0 and
                    // 2 share the centre x, at heights 1 - top and 1 - top - bottom.
                    x = (int) (viewPort.left * surfaceView.getWidth()) - resizeHandleHalfSize;
                    y = (int) ((1 - viewPort.top - viewPort.bottom / 2) * surfaceView.getHeight()) + offset - resizeHandleHalfSize;
                    resizeHandles[3].setX(x);
                    resizeHandles[3].setY(y);
                }
                else{
                    resizeHandles[0].setX(-3000);
                    resizeHandles[1].setX(-3000);
                    resizeHandles[2].setX(-3000);
                    resizeHandles[3].setX(-3000);
                }
            }
        });
    }

    @Override
    protected void clearHandles() {
        // Handles are disabled and parked before the superclass clears its own handles, so a later
        // overlay move does not bring them back.
        enableResizeHandles = false;
        resizeHandles[0].setX(-3000);
        resizeHandles[1].setX(-3000);
        resizeHandles[2].setX(-3000);
        resizeHandles[3].setX(-3000);

        super.clearHandles();
    }

    @Override
    protected void createSurfaceView() {
        surfaceView = new com.velsavex.corephoto.h.a_2(activity, this);
        // Both fields hold the same object. The typed field gives access to the collage-only
        // methods, and mSurfaceView serves code that uses the inherited field.
        mSurfaceView = surfaceView;
    }

    @Override
    public void onBtnClick(int id) {
        if (id == R.id.action_add) {
            // Only as many photos as there are empty cells are requested. With no empty cell, a
            // message is shown instead.
            int emptyCount = surfaceView.getNumOfEmptyOverlays();
            if (emptyCount > 0) {
                pickMultiplePhotos(emptyCount);
            } else {
                com.velsavex.corephoto.g.a.a(activity, activity.getString(R.string.str_all_grids_filled));
            }
        } else {
            super.onBtnClick(id);
        }
    }

    public void fillEmptyOverlays(String[] inputPaths) {
        surfaceView.a(inputPaths);
    }

    @Override
    public void changeOrAddImage(String path) {
        if (path != null) {
            surfaceView.b(path);
        }
    }

    public void changeImage(String path) {
        if (path != null) {
            surfaceView.a(path);
        }
    }

    public boolean isScreenEmpty() {
        return surfaceView.b_();
    }

    @Override
    public void onSurfaceCreated() {
        // The superclass runs first. The photo helper and pattern helper are prepared next, and
        // updateOperations last pushes curEffect to the surface.
        super.onSurfaceCreated();

        partPhotoHelper.onSurfaceCreated();

        ((com.velsavex.corephoto.d.c.d) partPatternHelper).b();

        updateOperations();
    }

    @Override
    protected void onMenuClick(int pos) {
        // A position outside the menu list is ignored. The modal is dismissed at once for every
        // menu item.
        if (pos < menus.size()) {
            com.velsavex.corephoto.h.d.e.a menu = (com.velsavex.corephoto.h.d.e.a) menus.get(pos);
            dismissViewModal();

            switch (menu.h()) {
                case OP_TYPE_SPLIT: {
                    // Each handled case dismisses the modal again with a listener, so the next
                    // panel or random change appears only after the dismiss animation ends.
                    AnimatorListenerAdapter aniAdapter = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            curOps = splits;
                            // indexOf returns -1 when curSplit is not in splits, which leaves no
                            // grid item marked.
                            curOpIndex = splits.indexOf(curSplit);

                            showOperationGrid(OP_TYPE_SPLIT);
                        }
                    };
                    dismissViewModal(aniAdapter);
                    break;
                }
                case OP_TYPE_BORDER: {
                    AnimatorListenerAdapter aniAdapter = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The slider positions reverse the mappings in onProgressChanged and
                            // onProgress2Changed. For example, border width 0.05 becomes progress
                            // 1, and radius 0.3 becomes progress 3.
                            float curProgress = surfaceView.getBorderWidth() * 20;
                            float cur2Progress = surfaceView.getBorderRadius() / 0.1f;
                            showDoubleSb(OP_TYPE_BORDER, curProgress, cur2Progress);
                        }
                    };
                    dismissViewModal(aniAdapter);
                    break;
                }
                case OP_TYPE_RANDOM: {
                    AnimatorListenerAdapter aniAdapter = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            randomOperations();
                        }
                    };
                    dismissViewModal(aniAdapter);
                    break;
                }
                default: {
                    super.onMenuClick(pos);
                }
            }
        }
    }

    @Override
    protected void onOperationClick(int pos) {
        // The new index is recorded and the grid selection is refreshed before the chosen
        // operation is applied.
        curOpIndex = pos;
        updateSelectedOp(false);

        a_2 op = curOps.get(pos);
        switch (curOpType) {
            // Type 1 is the effect menu id from loadMenus, so this case swaps only the effect on
            // the surface.
            case 1: {
                curEffect = op;
                curOpIndex = pos;
                updateOperations();
                break;
            }
            case OP_TYPE_SPLIT: {
                // After a new layout is set, the two surface calls run before a render is
                // requested.
                curSplit = curOps.get(pos);
                surfaceView.setLayout(curSplit);
                surfaceView.b();
                surfaceView.a_();
                surfaceView.requestRender();
                break;
            }
            default: {
                super.onOperationClick(pos);
            }
        }
    }

    @Override
    protected void updateOperations() {
        // Unlike the frame-and-effect version in EffectFrameHelper, only the effect is pushed;
        // collages have no frame.
        mSurfaceView.setOperation(curEffect);
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        // The set of random operations is read again on each resume, so randomOperations follows
        // the latest choice.
        randomOpsSet = f_2.getRandomOpsValueSet(31, activity);
    }

    @Override
    public void randomOperations() {
        // Tokens "10", "11" and "0" pick a random layout, background and effect; other tokens are
        // ignored. One render at the end covers all the changes, including the layout change,
        // which requests none itself.
        if (randomOpsSet != null) {
            for (String op : randomOpsSet) {
                if (OP_VALUE_LAYOUT.equals(op)) {
                    randomLayout();
                } else if (OP_VALUE_BG.equals(op)) {
                    ((com.velsavex.corephoto.d.c.d) partPatternHelper).a();
                } else if (OP_VALUE_EFFECT.equals(op)) {
                    curEffect = getRandomOperation(effects);
                    updateOperations();
                }
            }
        }

        surfaceView.requestRender();
    }

    private void randomLayout() {
        curSplit = getRandomOperation(splits);
        surfaceView.setLayout(curSplit);
        surfaceView.b();
        surfaceView.a_();
    }

    @Override
    protected void loadMenus() {
        // The list is built only once. Its order fixes the positions that onMenuClick receives,
        // and each entry carries the id that onMenuClick switches on.
        if (menus == null) {
            menus = new ArrayList<>();

            menus.add(new com.velsavex.corephoto.h.d.e.b(activity.getString(R.string.editor_collage_layout), "thumbs/menus/menu_layout.png", OP_TYPE_SPLIT));
            menus.add(new com.velsavex.corephoto.h.d.e.b(activity.getString(R.string.editor_common_border), "thumbs/menus/menu_border_adjust.png", OP_TYPE_BORDER));
            menus.add(new com.velsavex.corephoto.h.d.e.b(activity.getString(R.string.editor_common_bg), "thumbs/menus/menu_bg.png", 8));
            menus.add(new com.velsavex.corephoto.h.d.e.b(activity.getString(R.string.editor_common_effect), "thumbs/menus/menu_effect.png", 1));
            menus.add(new com.velsavex.corephoto.h.d.e.b(activity.getString(R.string.editor_common_sticker), "thumbs/menus/menu_sticker.png", 10));
            menus.add(new com.velsavex.corephoto.h.d.e.b(activity.getString(R.string.editor_common_random), "thumbs/menus/menu_random.png", OP_TYPE_RANDOM));
            menus.add(new com.velsavex.corephoto.h.d.e.b(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", 5));
        }
    }

    @Override
    public void showMenu(f ol) {
        // Overlays of this type open no menu. For all others, the base menu is shown, the
        // surface's current index is cleared to -1 and a frame is rendered.
        if (ol instanceof com.velsavex.corephoto.h.d.a.b.a) {

        } else {
            super.showMenu(ol);

            surfaceView.setCurIndex(-1);
            surfaceView.requestRender();
        }
    }

    @Override
    protected void onProgressChanged(float progress) {
        // Progress maps to border width at one twentieth; for example, progress 10 gives width
        // 0.5. Border radius is 0.1 per progress step, so progress 3 gives 0.3.
        surfaceView.setBorderWidth(progress / 20f);
        surfaceView.requestRender();
    }

    @Override
    protected void onProgress2Changed(float progress) {
        surfaceView.setBorderRadius(0.1f * progress);
        surfaceView.requestRender();
    }
}
