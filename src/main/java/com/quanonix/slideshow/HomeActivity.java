/*
 * The home screen of the slideshow app. It sets its own action string before the base
 * initialisation runs. It maps content types 1001 and 1005 to SlideshowMediaActivity, and sends
 * every other type to the base class. It also starts a multi-photo pick screen for a folder that
 * another app handed over.
 */
package com.quanonix.slideshow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quanonix.videolib.HomeBaseActivity;

public class HomeActivity extends HomeBaseActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        // This is assigned before super.init so that the base initialisation already sees this
        // app's action.
        appAction = "com.quanonix.slideshow.action.SEND";
        super.init(savedInstanceState);
        addDivisor();
    }

    @Override
    protected Class<?> getActivityClass(int type) {
        switch (type) {
            case 1001:
            case 1005: {
                return SlideshowMediaActivity.class;
            }
            default: {
                return super.getActivityClass(type);
            }
        }
    }

    @Override
    protected void goPhotoEditorForOtherApp(String extStorage) {
        if (TextUtils.isEmpty(extStorage)) {
            return;
        }

        // Type 301 resolves through the base class. The forward target is type 1005, so photos
        // picked here (1 to 100 of them, limited to extStorage) lead on to SlideshowMediaActivity.
        Intent intent = new Intent(this, getActivityClass(301));
        intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 100);
        intent.putExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 1);
        intent.putExtra("ACTION_SPECIFIC_FOLDER", extStorage);
        intent.putExtra("ACTION_FORWARD_ACTIVITY", getActivityClass(1005));
        intent.putExtra("INTENT_FROM_OTHER_APP", true);
        intent.setAction("ACTION_MULTIPLE_PICK");
        this.startActivity(intent);
    }
}
