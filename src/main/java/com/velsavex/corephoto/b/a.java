/*
 * Lists the JPEG and PNG files of one folder as a multiple-choice list and, on Done, passes the
 * checked files' paths on. The folder comes from ACTION_SPECIFIC_FOLDER, else the public Pictures
 * directory. paths and the adapter's names are filled in the same loop, so list position k always
 * matches paths.get(k). If ACTION_FORWARD_ACTIVITY names a class, the paths start that activity;
 * otherwise they become this activity's result, which is how com.velsavex.corephoto.b.b receives
 * them.
 */
package com.velsavex.corephoto.b;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velsavex.corephoto.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class a extends c {
    private final List<String> paths = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);

        String folder = getIntent().getStringExtra("ACTION_SPECIFIC_FOLDER");
        File dir = folder != null ? new File(folder) : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // listFiles returns null when dir is missing or not a directory, which leaves the list
        // empty.
        File[] files = dir.listFiles();
        List<String> names = new ArrayList<>();
        if (files != null) {
            // Sorts by path, so within one folder the list is in file-name order.
            Arrays.sort(files);
            for (File file : files) {
                // The name is lower-cased and the pattern must match all of it, so PHOTO.JPG is
                // kept while notes.txt and a.jpg.bak are dropped.
                if (file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png)")) {
                    paths.add(file.getPath());
                    names.add(file.getName());
                }
            }
        }

        list = findViewById(R.id.picker_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        findViewById(R.id.picker_done).setOnClickListener(v -> done());
    }

    private void done() {
        List<String> picked = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        // Walks positions in list order, so the picked paths keep the on-screen order.
        for (int k = 0; k < paths.size(); k++) {
            if (checked.get(k)) {
                picked.add(paths.get(k));
            }
        }

        int min = getIntent().getIntExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 1);
        int max = getIntent().getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", Integer.MAX_VALUE);
        // A count out of range shows a toast and keeps the activity open. With min and max both 2,
        // one checked item gives the minimum message and three give the maximum.
        if (picked.size() < min) {
            com.velsavex.corephoto.g.a.a(this, getString(R.string.str_pick_min, min));
        } else if (picked.size() > max) {
            com.velsavex.corephoto.g.a.a(this, getString(R.string.str_pick_max, max));
        } else {
            Class<?> forward = (Class<?>) getIntent().getSerializableExtra("ACTION_FORWARD_ACTIVITY");
            Intent intent = forward != null ? new Intent(this, forward) : new Intent();
            intent.putExtra("INTENT_MULTIPLE_PICK_PATHS", picked.toArray(new String[0]));
            if (forward != null) {
                startActivity(intent);
            } else {
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }
}
