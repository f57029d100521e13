// Stand-in for the support library's AppCompatActivity: only the superclass UCropActivity names, so UCrop can build its intent; UCrop's own screen does not run here.
package android.support.v7.app;

/**
 * Extends Activity directly with no members; the support library's version extends
 * FragmentActivity.
 */
public class AppCompatActivity extends android.app.Activity {
}
