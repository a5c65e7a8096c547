/*
 * Stand-in for appcompat-v7's AppCompatActivity, which is served only as an AAR: the support
 * action bar is handed on to the platform's.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.widget.Toolbar;

public class AppCompatActivity extends Activity {
    /**
     * The library's version takes its own Toolbar type and returns its own ActionBar; this stub
     * uses the platform types instead.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
