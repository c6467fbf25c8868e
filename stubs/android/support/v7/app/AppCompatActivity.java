// Stand-in for the support library's AppCompatActivity (appcompat-v7 cannot load here): a plain
// android.app.Activity, whose members are all that the app calls.
package android.support.v7.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike the library class.
 */
public class AppCompatActivity extends Activity {
}
