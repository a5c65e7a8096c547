/*
 * Hosts the collage editor. It wires the add and random buttons and the resume and pause events to
 * a CollageHelper, and it opens the picker for more photos. Picker results come back through
 * onActivityResult and, by request code, either fill empty cells or replace the chosen photo.
 */
package com.velsavex.corephoto.b;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velsavex.corephoto.d.b.CollageHelper;
import com.velsavex.corephoto.R;

public class b extends c {
    public static final int REQ_ADD = 2;
    public static final int REQ_REPLACE = 3;
    protected CollageHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        helper = new CollageHelper(this);

        View.OnClickListener listener = v -> helper.onBtnClick(v.getId());
        findViewById(R.id.action_add).setOnClickListener(listener);
        findViewById(R.id.action_random).setOnClickListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.onActivityResume();
    }

    @Override
    protected void onPause() {
        // The helper is told before super.onPause runs, the reverse of the order used in onResume.
        helper.onActivityPause();
        super.onPause();
    }

    public void a(int max, int req) {
        // No forward extra is set, so the picker ends with setResult instead of starting an
        // activity; no folder is set either, so it lists the Pictures directory.
        Intent intent = new Intent(this, a.class);
        intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", max);
        startActivityForResult(intent, req);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String[] paths = data.getStringArrayExtra("INTENT_MULTIPLE_PICK_PATHS");
            if (requestCode == REQ_ADD) {
                helper.fillEmptyOverlays(paths);
            } else if (requestCode == REQ_REPLACE) {
                // REQ_REPLACE is sent with max 1, and the picker's minimum defaults to 1, so an OK
                // result carries exactly one path.
                helper.changeImage(paths[0]);
            }
        }
    }
}
