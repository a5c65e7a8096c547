/*
 * Shows the photos whose paths arrive in INTENT_MULTIPLE_PICK_PATHS full screen, one after
 * another, looping for as long as the activity is resumed. A single Runnable draws the current
 * path, advances index and reposts itself on the main-thread Handler. onPause removes it, so no
 * frame is drawn while paused.
 */
package com.quanonix.videolib;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;

public class SlideshowMediaActivity extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String[] paths;
    private int index;
    private ImageView image;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            image.setImageBitmap(BitmapFactory.decodeFile(paths[index]));
            // Wraps to 0 after the last photo: with three paths the order is 0, 1, 2, 0 and so on.
            index = (index + 1) % paths.length;
            handler.postDelayed(this, 2000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        paths = getIntent().getStringArrayExtra("INTENT_MULTIPLE_PICK_PATHS");
        image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        setContentView(image);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards the modulo in next, which would divide by zero on an empty array; resuming
        // continues from the saved index.
        if (paths != null && paths.length > 0) {
            next.run();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(next);
    }
}
