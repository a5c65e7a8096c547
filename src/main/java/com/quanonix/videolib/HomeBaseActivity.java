/*
 * Builds a home screen of full-width buttons, each of which starts the picker activity and tells
 * it, through the ACTION_FORWARD_ACTIVITY extra, which activity should receive the chosen photos.
 * getActivityClass turns the type codes passed to addEntry into classes, and subclasses may
 * override it. When the launching intent's action equals appAction, init also hands the
 * ACTION_SPECIFIC_FOLDER extra to the subclass's goPhotoEditorForOtherApp.
 */
package com.quanonix.videolib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class HomeBaseActivity extends Activity {
    /**
     * Must be non-null by the time init runs; otherwise the other-app check is skipped.
     */
    protected String appAction;
    private LinearLayout entries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    public void init(Bundle savedInstanceState) {
        entries = new LinearLayout(this);
        entries.setOrientation(LinearLayout.VERTICAL);
        setContentView(entries);
        // 1001 falls to the default case, so this entry forwards to SlideshowMediaActivity, while
        // 31 forwards to com.velsavex.corephoto.b.b.
        addEntry(R.string.home_slideshow, 1001);
        addEntry(R.string.home_collage, 31);

        Intent intent = getIntent();
        if (appAction != null && appAction.equals(intent.getAction())) {
            goPhotoEditorForOtherApp(intent.getStringExtra("ACTION_SPECIFIC_FOLDER"));
        }
    }

    private void addEntry(int title, final int type) {
        Button button = new Button(this);
        button.setText(title);
        button.setOnClickListener(v -> {
            // Always opens the class for 301, the picker, and passes the entry's own class along
            // as a Serializable extra.
            Intent intent = new Intent(this, getActivityClass(301));
            intent.putExtra("ACTION_FORWARD_ACTIVITY", getActivityClass(type));
            startActivity(intent);
        });
        entries.addView(button);
    }

    protected void addDivisor() {
        View divisor = new View(this);
        divisor.setBackgroundColor(Color.LTGRAY);
        entries.addView(divisor, ViewGroup.LayoutParams.MATCH_PARENT, 2);
    }

    protected Class<?> getActivityClass(int type) {
        switch (type) {
            case 301:
                return com.velsavex.corephoto.b.a.class;
            case 31:
                return com.velsavex.corephoto.b.b.class;
            default:
                return SlideshowMediaActivity.class;
        }
    }

    protected abstract void goPhotoEditorForOtherApp(String extStorage);
}
