/*
 * Base activity for the photo screens. It sets up the shared-preferences singleton on creation and
 * offers a helper that adds a clickable text item to a bar, optionally with an asset picture above
 * the text.
 */
package com.velsavex.corephoto.b;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsavex.corephoto.g.i;
import com.velsavex.corephoto.R;

import java.io.IOException;

public class c extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any i.a(String, int) or i.b(String, int) call, since those read the
        // prefs set here.
        i.a().a(this);
    }

    public TextView a(ViewGroup bar, String title, String thumb, View.OnClickListener listener) {
        TextView item = new TextView(this);
        item.setText(title);
        item.setGravity(Gravity.CENTER);
        item.setPadding(16, 16, 16, 16);
        item.setBackgroundResource(R.drawable.item_bg);
        if (thumb != null) {
            try {
                // thumb is an asset path; a missing asset throws the IOException, which is
                // rethrown below as unchecked.
                item.setCompoundDrawablesWithIntrinsicBounds(null, Drawable.createFromStream(getAssets().open(thumb), thumb), null, null);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        item.setOnClickListener(listener);
        bar.addView(item);
        // Returned so callers can restyle the item, as the colour menu does with its background.
        return item;
    }
}
