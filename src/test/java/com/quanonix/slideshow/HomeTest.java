package com.quanonix.slideshow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void homeShowsEntriesThatOpenThePicker() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ViewGroup entries = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Slideshow", ((Button) entries.getChildAt(0)).getText());
        assertEquals("Collage", ((Button) entries.getChildAt(1)).getText());
        assertEquals(2, entries.getChildAt(2).getLayoutParams().height);

        entries.getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(com.velsavex.corephoto.b.a.class.getName(), intent.getComponent().getClassName());
        assertEquals(SlideshowMediaActivity.class, intent.getSerializableExtra("ACTION_FORWARD_ACTIVITY"));
        entries.getChildAt(1).performClick();
        assertEquals(com.velsavex.corephoto.b.b.class, shadowOf(home).getNextStartedActivity().getSerializableExtra("ACTION_FORWARD_ACTIVITY"));
    }
}
