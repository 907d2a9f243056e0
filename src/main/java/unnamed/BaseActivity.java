/*
 * An AppCompatActivity subclass adding only a public accessor for the support action bar, which
 * can be null.
 */
package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen.
 */
public class BaseActivity extends AppCompatActivity {

    public ActionBar getActionBarHelper() {
        return getSupportActionBar();
    }
}
