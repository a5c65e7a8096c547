/*
 * Shows a short toast with the given message; the picker uses it for its range messages.
 */
package com.velsavex.corephoto.g;

import android.content.Context;
import android.widget.Toast;

public class a {
    public static void a(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
