/*
 * Reads the set of random-operation values stored for a type under PREF_RANDOM_OPS_ followed by
 * the type. When nothing is stored, it falls back to a fixed set of four values.
 */
package com.velsavex.corephoto;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class f_2 {
    public static Set<String> getRandomOpsValueSet(int type, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getStringSet("PREF_RANDOM_OPS_" + type,
                new HashSet<>(Arrays.asList("0", "1", "10", "11")));
    }
}
