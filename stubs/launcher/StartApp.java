/*
 * Stand-in for a device and its launcher: starts the app at LoginActivity in Robolectric, against
 * the stand-in backend, signs in as a user does (-Dusername and -Dpassword, by default the
 * stand-in's first member) and prints each node that the home screen's tree then shows.
 */
package launcher;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalririx.pbslimited.HomeActivity;
import com.zalririx.pbslimited.LoginActivity;
import com.zalririx.pbslimited.R;

import java.util.function.BooleanSupplier;

import backend.Backend;
import de.dalsaren.treeview.TreeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Runs the main looper until done holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + Backend.start());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(System.getProperty("username", "admin"));
        ((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("password", "admin123"));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        if (!login.isFinishing()) {
            System.out.println("login: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        Intent next = shadowOf(login).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TreeView tree = (TreeView) home.findViewById(R.id.treeview);
        waitFor(() -> tree.getChildCount() > 0 || ShadowToast.getTextOfLatestToast() != null);
        for (int i = 0; i < tree.getChildCount(); i++) {
            System.out.println(((TextView) tree.getChildAt(i).findViewById(R.id.tv_usernme)).getText());
        }
    }
}
