/*
 * Robolectric tests that start activity b with three picked paths and a template index, then check
 * the a_2 view that is the first child of preview_rl. Each open call replaces the activity and
 * surface fields, and every other helper reads those fields, so open must run first. Helpers click
 * bar children by index and tap the preview at fractions of the surface size. After each action
 * they run the main looper for one second so that posted work has finished before the asserts.
 */
package com.velsavex.corephoto.b;

import static com.velsavex.corephoto.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.drawable.*;
import android.os.*;
import android.preference.*;
import android.view.*;
import android.widget.*;

import com.velsavex.corephoto.g.i;
import com.velsavex.corephoto.g.l;
import com.velsavex.corephoto.h.a_2;
import com.velsavex.corephoto.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.time.*;
import java.util.*;

/**
 * The h640dp qualifier fixes the screen height, so the preview and surface sizes behind tap and
 * handle positions come from a known screen.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h640dp")
public class CollageTest {
    static final String[] PATHS = {"/p/1.jpg", "/p/2.jpg", "/p/3.jpg"};
    b activity;
    a_2 surface;

    /**
     * setup() runs create, start and resume, and idle runs posted work before the surface is read,
     * so a second open discards all earlier state.
     */
    void open(int template) {
        Intent intent = new Intent().putExtra("INTENT_MULTIPLE_PICK_PATHS", PATHS).putExtra("INTENT_TEMPLATE_INDEX", template);
        activity = Robolectric.buildActivity(b.class, intent).setup().get();
        idle();
        surface = (a_2) g(preview_rl).getChildAt(0);
    }

    /**
     * Runs main-looper tasks that fall due within the next second, including delayed ones.
     */
    void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    View v(int id) {
        return activity.findViewById(id);
    }

    ViewGroup g(int id) {
        return activity.findViewById(id);
    }

    /**
     * Children are found by index, so reordering a bar's items changes which action each test
     * presses.
     */
    void click(int bar, int pos) {
        g(bar).getChildAt(pos).performClick();
        idle();
    }

    /**
     * The surface is centred vertically, so its top is half the spare height: a 1000 px preview
     * with a 600 px surface gives 200.
     */
    float top() {
        return (v(preview_rl).getHeight() - surface.getHeight()) / 2f;
    }

    // Taps the preview at x, y in 0..1 of the surface, which it centres.
    void tap(float x, float y) {
        // x has no offset, so taps land where intended only while the surface fills the preview's
        // width.
        v(preview_rl).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * surface.getWidth(), top() + y * surface.getHeight(), 0));
        idle();
    }

    String path(int k) {
        return surface.overlays.get(k).path;
    }

    /**
     * Must follow the action that started the picker; with no started intent, .intent throws. It
     * checks that activity a was asked for one image, then returns one path in the extra that open
     * also uses.
     */
    void pick(String path) {
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(a.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 0));
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("INTENT_MULTIPLE_PICK_PATHS", new String[]{path}));
    }

    int background() {
        return ((ColorDrawable) surface.getBackground()).getColor();
    }

    @Test
    public void opensInTheChosenLayoutAndChangesIt() {
        // Stores 7 under PREF_EFFECT_ID before opening, while the assertion after opening expects
        // 2, so opening must overwrite that key.
        i.a().a(RuntimeEnvironment.getApplication());
        i.a().b("PREF_EFFECT_ID", 7);
        open(1);
        for (int k = 0; k < 3; k++) {
            assertEquals(PATHS[k], path(k));
            assertEquals(l.c(3).get(1).cells.get(k), surface.overlays.get(k).rect);
        }
        assertEquals("None", surface.effect.name);
        assertEquals(View.GONE, v(busy_layer).getVisibility());
        assertEquals(2, i.a().a("PREF_EFFECT_ID", 0));

        // Item 0 lists three layouts, with the current one (index 1) selected; choosing index 2
        // moves the cells but keeps each path.
        click(menu_bar, 0);
        assertEquals(3, g(modal_view).getChildCount());
        assertTrue(g(modal_view).getChildAt(1).isSelected());
        click(modal_view, 2);
        assertEquals(l.c(3).get(2).cells.get(2), surface.overlays.get(2).rect);
        assertEquals(PATHS[2], path(2));
        // An index beyond the three offered layouts gives the first layout.
        open(9);
        assertEquals(l.c(3).get(0).cells.get(2), surface.overlays.get(2).rect);
    }

    @Test
    public void tapSelectsACellWithHandlesAtItsEdges() {
        open(0);
        tap(0.5f, 0.5f);
        int s = surface.getWidth(), h = v(resize_handle1).getHeight() / 2;
        // Template 0 stacks three full-width strips on a square surface, so the middle cell spans
        // s/3 to 2s/3. Handles 1 to 4 sit at its bottom, right, top and left edge midpoints. With
        // s = 600 the cell spans 200 to 400, and handle 1 is centred on (300, 400).
        float[][] expected = {{s / 2f, s * 2 / 3f}, {s, s / 2f}, {s / 2f, s / 3f}, {0, s / 2f}};
        int[] handles = {resize_handle1, resize_handle2, resize_handle3, resize_handle4};
        for (int k = 0; k < 4; k++) {
            assertEquals(expected[k][0] - h, v(handles[k]).getX(), 1);
            assertEquals(top() + expected[k][1] - h, v(handles[k]).getY(), 1);
        }
        // A tap just above the surface clears the selection, parks the handles at x = -3000 and
        // leaves seven menu items.
        tap(0.5f, -0.01f);
        assertEquals(-3000, v(resize_handle1).getX(), 0);
        assertEquals(7, g(menu_bar).getChildCount());
    }

    @Test
    public void replaceRemoveAddAndThePublicCalls() {
        open(0);
        tap(0.5f, 0.5f);
        click(menu_bar, 0);
        // The middle strip is overlay 1, so the picked path replaces its image.
        pick("/p/new.jpg");
        assertEquals("/p/new.jpg", path(1));
        activity.helper.changeOrAddImage("/p/x.jpg");
        assertEquals("/p/x.jpg", path(1));
        click(menu_bar, 1);
        // Removing clears the path but keeps the cell, which is why the next add fills overlay 1.
        assertNull(path(1));

        v(action_add).performClick();
        pick("/p/added.jpg");
        assertEquals("/p/added.jpg", path(1));
        v(action_add).performClick();
        assertEquals(activity.getString(R.string.str_all_grids_filled), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        for (int k = 0; k < 3; k++) {
            // The taps at y 0.1, 0.43 and 0.77 select the three strips in turn.
            tap(0.5f, k / 3f + 0.1f);
            click(menu_bar, 1);
        }
        assertTrue(activity.helper.isScreenEmpty());
        tap(0.5f, -0.01f);
        // With nothing selected, the path fills the first empty cell, overlay 0.
        activity.helper.changeOrAddImage("/p/y.jpg");
        assertEquals("/p/y.jpg", path(0));
        assertFalse(activity.helper.isScreenEmpty());
    }

    @Test
    public void borderBackgroundEffectStickerAndTextMenus() {
        open(0);
        surface.setBorderWidth(0.1f);
        surface.setBorderRadius(0.3f);
        click(menu_bar, 1);
        SeekBar width = (SeekBar) g(modal_view).getChildAt(0), radius = (SeekBar) g(modal_view).getChildAt(1);
        // Width 0.1 shows as progress 2 and radius 0.3 as 3, so the steps are 0.05 and 0.1;
        // progress 4 and 5 therefore give 0.2 and 0.5.
        assertEquals(2, width.getProgress());
        assertEquals(3, radius.getProgress());
        width.setProgress(4);
        radius.setProgress(5);
        assertEquals(0.2f, surface.getBorderWidth(), 1e-6);
        assertEquals(0.5f, surface.getBorderRadius(), 1e-6);
        click(menu_bar, 2);
        click(menu_bar, 3);
        assertEquals(((ColorDrawable) g(menu_bar).getChildAt(3).getBackground()).getColor(), background());

        open(0);
        click(menu_bar, 3);
        // The effect list opens on index 0 (the "None" effect), and index 2 applies Sepia.
        assertTrue(g(modal_view).getChildAt(0).isSelected());
        click(modal_view, 2);
        assertEquals("Sepia", surface.effect.name);

        click(menu_bar, 4);
        click(modal_view, 0);
        assertTrue(surface.overlays.get(3) instanceof com.velsavex.corephoto.h.d.a.b.a);
        assertEquals(top() + 0.65f * surface.getHeight() - v(resize_handle1).getHeight() / 2, v(resize_handle1).getY(), 1);

        for (String text : new String[]{"", "Hello"}) {
            click(menu_bar, 6);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(text);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        }
        // Three cells, one sticker and one text make five, so the empty text added nothing.
        assertEquals(5, surface.overlays.size());
        assertEquals("Hello", path(4));
    }

    @Test
    public void randomAppliesTheSavedOps() {
        for (boolean onlyLayout : new boolean[]{false, true}) {
            if (onlyLayout) {
                // commit() writes synchronously before open reads the set, and with only "10"
                // saved, random changes the layout but never the effect or background.
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                        .putStringSet("PREF_RANDOM_OPS_31", Set.of("10")).commit();
            }
            open(0);
            Set<Object> layouts = new HashSet<>(), effects = new HashSet<>(), backgrounds = new HashSet<>();
            for (int k = 0; k < 30; k++) {
                click(menu_bar, 5);
                layouts.add(surface.overlays.get(0).rect);
                effects.add(surface.effect);
                backgrounds.add(background());
            }
            assertTrue(layouts.size() > 1);
            assertEquals(onlyLayout, effects.size() == 1 && backgrounds.size() == 1);
        }
    }
}
