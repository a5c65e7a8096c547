/*
 * Robolectric tests for the home screen, the picker and the slideshow. They build activities with
 * hand-made intents and read the started activity, result intent or toast through shadows. They
 * also write real one-pixel PNG files into a temporary folder, so the picker and slideshow read
 * them from disk. The slideshow test advances the main looper's clock to step through the timed
 * frames.
 */
package com.quanonix.slideshow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.velsavex.corephoto.b.a;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // A one-pixel photo of that colour.
    String photo(String name, int color) throws Exception {
        try (FileOutputStream out = new FileOutputStream(tmp.newFile(name))) {
            Bitmap.createBitmap(new int[]{color}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Built as folder, slash and name, so it compares equal to the paths the picker collects
        // by listing that folder.
        return tmp.getRoot() + "/" + name;
    }

    static Object content(Activity activity) {
        // The single view passed to setContentView sits under android.R.id.content.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void homeEntriesOpenThePickerForTheirActivity() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ViewGroup entries = (ViewGroup) content(home);
        assertEquals("Slideshow", ((Button) entries.getChildAt(0)).getText());
        assertEquals("Collage", ((Button) entries.getChildAt(1)).getText());
        // Child 2 is expected to be the 2-pixel divisor after the two entries.
        assertEquals(2, entries.getChildAt(2).getLayoutParams().height);
        Class<?>[] forwards = {SlideshowMediaActivity.class, com.velsavex.corephoto.b.b.class};
        for (int k = 0; k < 2; k++) {
            // Each click must start the picker with the entry's class as the forward target:
            // Slideshow first, then Collage.
            entries.getChildAt(k).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(a.class.getName(), intent.getComponent().getClassName());
            assertEquals(forwards[k], intent.getSerializableExtra("ACTION_FORWARD_ACTIVITY"));
        }
    }

    @Test
    public void anotherAppsFolderOpensThePicker() {
        for (String folder : new String[]{"", "/sdcard/DCIM"}) {
            Intent send = new Intent("com.quanonix.slideshow.action.SEND").putExtra("ACTION_SPECIFIC_FOLDER", folder);
            Intent intent = shadowOf(Robolectric.buildActivity(HomeActivity.class, send).setup().get()).getNextStartedActivity();
            // An empty folder is expected to start nothing, while a real one starts the picker
            // with the listed extras.
            assertEquals(folder.isEmpty(), intent == null);
            if (intent != null) {
                assertEquals("ACTION_MULTIPLE_PICK", intent.getAction());
                Object[] extras = {"ACTION_SPECIFIC_FOLDER", folder, "INTENT_MULTIPLE_PICK_MIN_NUM", 1, "INTENT_MULTIPLE_PICK_MAX_NUM", 100,
                        "INTENT_FROM_OTHER_APP", true, "ACTION_FORWARD_ACTIVITY", SlideshowMediaActivity.class};
                // extras holds each key and its expected value in pairs, so k steps by two.
                for (int k = 0; k < extras.length; k += 2) {
                    assertEquals(extras[k + 1], intent.getExtras().get((String) extras[k]));
                }
            }
        }
    }

    @Test
    public void pickerHandsOnTheCheckedImagesWithinTheBounds() throws Exception {
        // All three files hold PNG data; only the name suffix matters to the picker's filter.
        String[] paths = {photo("a.jpg", 0), photo("b.jpeg", 0), photo("c.png", 0)};
        // Not an image name, so the list should still show three items.
        tmp.newFile("notes.txt");
        Intent intent = new Intent().putExtra("ACTION_SPECIFIC_FOLDER", tmp.getRoot().getPath())
                .putExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 2).putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 2);
        // Runs once forwarding to the slideshow and once with no forward class, which must end as
        // a result intent.
        for (Class<?> forward : new Class<?>[]{SlideshowMediaActivity.class, null}) {
            a picker = Robolectric.buildActivity(a.class, new Intent(intent).putExtra("ACTION_FORWARD_ACTIVITY", forward)).setup().get();
            ListView list = picker.findViewById(R.id.picker_list);
            View done = picker.findViewById(R.id.picker_done);
            assertEquals(3, list.getCount());
            list.setItemChecked(0, true);
            done.performClick();
            assertEquals("Pick at least 2 photos", ShadowToast.getTextOfLatestToast());
            list.setItemChecked(1, true);
            list.setItemChecked(2, true);
            done.performClick();
            assertEquals("Pick at most 2 photos", ShadowToast.getTextOfLatestToast());
            // Both out-of-range clicks must leave the picker open.
            assertFalse(picker.isFinishing());

            // Leaves positions 0 and 1 checked, exactly the two allowed.
            list.setItemChecked(2, false);
            done.performClick();
            Intent out = forward != null ? shadowOf(picker).getNextStartedActivity() : shadowOf(picker).getResultIntent();
            assertArrayEquals(new String[]{paths[0], paths[1]}, out.getStringArrayExtra("INTENT_MULTIPLE_PICK_PATHS"));
            // Only the forwarded intent names a component; the result intent has none.
            assertEquals(forward != null, out.getComponent() != null);
        }
    }

    @Test
    public void slideshowShowsEachPhotoForTwoSecondsInALoop() throws Exception {
        // The fourth expected colour repeats the first, so the last step checks the wrap back to
        // the first photo.
        int[] colors = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFF0000};
        String[] paths = {photo("1.png", colors[0]), photo("2.png", colors[1]), photo("3.png", colors[2])};
        ImageView image = (ImageView) content(Robolectric.buildActivity(SlideshowMediaActivity.class,
                new Intent().putExtra("INTENT_MULTIPLE_PICK_PATHS", paths)).setup().get());
        for (int color : colors) {
            assertEquals(color, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
            // Advancing by exactly the 2000 ms delay runs one more slideshow frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        }
    }
}
