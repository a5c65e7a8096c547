/*
 * Keeps the current effect and frame and pushes them to a surface view, either as chosen or picked
 * at random. The constructor starts the Facebook SDK and an event logger. onSurfaceCreated runs
 * initHelper once, guarded by isHelperInit. initHelper loads the frame and effect lists and
 * selects the starting entries, so both lists must exist before randomEffect, randomFrame or
 * updateOperations can use them. The surface callbacks show the busy layer when creation starts
 * and hide it when creation ends or an image is ready.
 */
package com.velsavex.corephoto.d.a;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.ViewGroup;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.velsavex.corephoto.g.i;
import com.velsavex.corephoto.h.d.a_2;
import com.velsavex.corephoto.h.e.a.f;
import com.velsavex.corephoto.R;

import java.util.List;
import java.util.Set;

public class EffectFrameHelper extends e implements com.velsavex.corephoto.h.c.a {
    public static final int REQ_FOR_PREVIEW = 1;
    /**
     * These string tokens are compared against the entries of randomOpsSet in randomOperations:
     * "0" picks a random effect and "1" picks a random frame.
     */
    public static final String OP_VALUE_EFFECT = "0";
    public static final String OP_VALUE_FRAME = "1";
    protected boolean isHelperInit;
    protected boolean isUIInit;
    protected com.velsavex.corephoto.h.a.c mSurfaceView;

    protected a_2 curEffect, curFrame, curReso;
    protected List<a_2> effects, frames, resos;
    protected Set<String> randomOpsSet;
    /**
     * onSurfaceCreated overwrites this on Jelly Bean and later, so a value set earlier through
     * setTrimMemoryLevel does not survive surface creation.
     */
    protected int trimMemoryLevel;

    protected String outputPath;
    protected AppEventsLogger logger;

    public EffectFrameHelper(com.velsavex.corephoto.b.c activity) {
        super(activity);

        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        logger = AppEventsLogger.newLogger(activity);
    }

    protected void initHelper() {
        frames = com.velsavex.corephoto.g.e.b(activity.getResources());
        effects = com.velsavex.corephoto.g.e.a(false);

        // If the index obtained under PREF_EFFECT_ID is not below effects.size(), it falls back to
        // 2 and is handed back under the same key. This still needs effects to hold at least three
        // entries, and frames must not be empty because the first frame is taken next.
        int curEffectId = i.a().a("PREF_EFFECT_ID", 2);
        if (curEffectId >= effects.size()) {
            curEffectId = 2;
            i.a().b("PREF_EFFECT_ID", curEffectId);
        }

        curEffect = effects.get(curEffectId);
        curFrame = frames.get(0);
    }

    protected void initToolbar() {
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setContentInsetsAbsolute(0, 0);
    }

    public void onBtnClick(int id) {
        if (id == R.id.action_settings || id == R.id.camera_settings_btn) {
            goSettings();
        }
    }

    protected void createSurfaceView() {

    }

    /**
     * Adding at index 0 puts the surface behind the other children of previewRl. mSurfaceView must
     * already be created by createSurfaceView.
     */
    protected void addSurfaceView() {
        mSurfaceView.setAlpha(1f);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        previewRl.addView(mSurfaceView, 0, lp);
    }

    public void onActivityResume() {

    }

    public void onActivityPause() {

    }

    /**
     * Each op string in randomOpsSet triggers its random pick. Unknown strings are skipped, and a
     * null set changes nothing. curOpType -1 leaves no operation type selected. The surface is
     * updated once, after all picks.
     */
    public void randomOperations() {
        dismissViewModal();
        curOpType = -1;

        if (randomOpsSet != null) {
            for (String op : randomOpsSet) {
                if (OP_VALUE_EFFECT.equals(op)) {
                    randomEffect();
                } else if (OP_VALUE_FRAME.equals(op)) {
                    randomFrame();
                }
            }
        }

        updateOperations();
    }

    protected void randomEffect() {
        if (effects != null) {
            // Math.random() lies in [0, 1), so the index lies in [0, size - 1]. For example, size
            // 5 and 0.93 give 4. With an empty list the index is 0 and the check below skips the
            // pick. The chosen index is stored under the same key that initHelper uses.
            int ranIndex = (int) (Math.random() * effects.size());
            if (ranIndex < effects.size()) {
                curEffect = effects.get(ranIndex);
                i.a().b("PREF_EFFECT_ID", ranIndex);
            }
        }
    }

    protected void randomFrame() {
        if (frames != null) {
            int ranIndex = (int) (Math.random() * frames.size());
            if (ranIndex < frames.size()) {
                curFrame = frames.get(ranIndex);
            }
        }
    }

    protected void updateOperations() {
        mSurfaceView.setOperation(curEffect, curFrame);
    }

    /**
     * With one list, this picks an item from it directly. With several, it first picks a list
     * uniformly and then an item from that list, so items in shorter lists are more likely. For
     * example, with lists of sizes 2 and 8, each item of the first has chance 1/4 and each item of
     * the second has 1/16. The chosen list must not be empty, because get(0) on an empty list
     * throws.
     */
    public a_2 getRandomOperation(List<a_2>... args) {
        if (args != null) {
            if (args.length == 1) {
                return args[0].get((int) (Math.random() * args[0].size()));
            } else {
                List<a_2> tmpOps = args[(int) (Math.random() * args.length)];
                return tmpOps.get((int) (Math.random() * tmpOps.size()));
            }
        }

        return null;
    }

    protected void goGallery() {

    }

    protected void goSettings() {

    }

    @Override
    public void onImageReady(Bitmap bmp) {
        hideBusyLayer();
    }

    @Override
    public void onSurfaceCreatedStarts() {
        showBusyLayer();
    }

    @Override
    public void onSurfaceCreated() {
        // The guard makes a re-created surface keep the lists and selections from the first
        // initialisation.
        if (!isHelperInit) {
            initHelper();
            isHelperInit = true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            trimMemoryLevel = ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE;
        }
    }

    @Override
    public void onSurfaceCreatedEnds() {
        hideBusyLayer();
    }

    @Override
    public void onViewReady() {
        // The view changes are posted with runOnUiThread so they happen on the UI thread,
        // whichever thread reports that the view is ready.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSurfaceView.setWhRatio(1f);
                com.velsavex.corephoto.g.e.a(activity, mSurfaceView, 1f);
            }
        });
    }

    @Override
    public void onOverlaySelect(f ol) {

    }

    @Override
    public void onOverlayRemoved(f ol) {

    }

    @Override
    public void onOverlayMove(f ol) {

    }

    @Override
    public void onRecordChange(int sec) {

    }

    public void setTrimMemoryLevel(int trimMemoryLevel) {
        this.trimMemoryLevel = trimMemoryLevel;
    }
}
