/*
 * Robolectric tests that drive the login, home tree, add-member and rewards screens against
 * Backend, which is started before each test. Helpers build activities, type into EditTexts and
 * read the tree's node labels. Asynchronous replies are awaited with waitFor until a condition
 * holds, and the main looper is idled where a fragment transaction must finish before the next
 * view lookup.
 */
package com.zalririx.pbslimited;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalririx.pbslimited.models.UserData;
import com.zalririx.pbslimited.network.APIClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import de.dalsaren.treeview.TreeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static launcher.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // backid is static, so a value left by one test would change what Back does in the next.
        HomeActivity.backid = 0;
    }

    /**
     * The same file and key that LoginActivity writes and AddUserFragment reads.
     */
    private static SharedPreferences userInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
    }

    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    /**
     * Types admin and the given password into a freshly set-up login screen and taps the button;
     * the reply arrives later, so callers must wait for it.
     */
    private static LoginActivity login(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.getWindow().getDecorView(), R.id.et_username, "admin");
        type(login.getWindow().getDecorView(), R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Member 1's home screen, once its tree shows the given number of nodes. */
    private static HomeActivity home(int nodes) throws Exception {
        // commit writes synchronously, so the id is stored before the home screen loads its tree.
        userInfo().edit().putString("userID", "1").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tree loads asynchronously; reaching the expected node count shows it has been drawn.
        waitFor(() -> tree(home).getChildCount() == nodes);
        return home;
    }

    private static TreeView tree(HomeActivity home) {
        return (TreeView) home.findViewById(R.id.treeview);
    }

    /** Each node's label, with "+" where its add button shows. */
    private static List<String> labels(HomeActivity home) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tree(home).getChildCount(); i++) {
            View node = tree(home).getChildAt(i);
            labels.add(((TextView) node.findViewById(R.id.tv_usernme)).getText()
                    + (node.findViewById(R.id.btn_tree).getVisibility() == View.VISIBLE ? "+" : ""));
        }
        return labels;
    }

    /** Ann (A) and Bob (B) under the first member, Cid under Ann; then member 1's home screen. */
    private static HomeActivity homeWithThreeMembers() throws Exception {
        // Cid's parent is "2", which is Ann's id, as the method's comment states.
        Backend.signup("1", "A", "ann", "pw", "Ann");
        Backend.signup("1", "B", "bob", "pw", "Bob");
        Backend.signup("2", "A", "cid", "pw", "Cid");
        return home(3);
    }

    @Test
    public void processLoginAnswersTheMemberOnlyForTheRightPassword() throws Exception {
        // execute runs the call synchronously, without any screen.
        UserData reply = APIClient.getInstance().processLogin("admin", "admin123").execute().body();
        assertEquals("true", reply.getStatus());
        assertEquals("1", reply.getData().getUserid());
        assertEquals("false", APIClient.getInstance().processLogin("admin", "admin").execute().body().getStatus());
    }

    @Test
    public void signingInStoresTheMemberAndOpensHome() throws Exception {
        LoginActivity login = login("admin123");
        // isFinishing turns true once the success branch calls finish.
        waitFor(login::isFinishing);
        assertEquals("1", userInfo().getString("userID", null));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheMessageAndStoresNothing() throws Exception {
        login("wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertNull(userInfo().getString("userID", null));
    }

    @Test
    public void homeShowsTheTreeWithAddButtonsOnNodesWithAFreeSide() throws Exception {
        // Admin has both sides filled, so no "+"; Ann and Bob each have a free side.
        assertEquals(Arrays.asList("Admin [2]\n(admin)", "Ann [1]\n(ann) A+", "Bob [0]\n(bob) B+"), labels(homeWithThreeMembers()));
    }

    @Test
    public void tappingAChildShowsItsTreeAndBackShowsTheTreeBefore() throws Exception {
        HomeActivity home = homeWithThreeMembers();
        // Tapping a child's name loads that child's tree, with Ann as its root.
        tree(home).getChildAt(1).findViewById(R.id.tv_usernme).performClick();
        waitFor(() -> labels(home).equals(Arrays.asList("Ann [1]\n(ann)+", "Cid [0]\n(cid) A+")));
        // Back on a tree reached by a tap loads the tree kept in treeid instead of leaving the
        // screen.
        home.onBackPressed();
        waitFor(() -> labels(home).size() == 3 && labels(home).get(0).equals("Admin [2]\n(admin)"));
    }

    @Test
    public void aFalseStatusKeepsTheTreeAndAFailedRequestShowsAToast() throws Exception {
        HomeActivity home = homeWithThreeMembers();
        List<String> before = labels(home);
        Backend.start(); // Ann is gone: her tree answers status "false".
        tree(home).getChildAt(1).findViewById(R.id.tv_usernme).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unknown userid", ShadowToast.getTextOfLatestToast());
        // A false status must leave the shown nodes as they were.
        assertEquals(before, labels(home));

        // With the backend stopped the request fails, and its toast must still appear after the
        // tree fragment has been replaced.
        Backend.stop();
        ShadowToast.reset();
        tree(home).getChildAt(1).findViewById(R.id.tv_usernme).performClick();
        shadowOf(home).clickMenuItem(R.id.rewards); // leaves the tree before the failure arrives
        // Makes the replace happen now, before the failure callback runs.
        home.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void addingUnderANodeShowsTheNewMemberAndATakenUsernameAddsNothing() throws Exception {
        HomeActivity home = home(1);
        // First a taken username, then a free one, through the same steps.
        for (String username : new String[] {"admin", "dan"}) {
            // Each pass starts from the one-node tree; after the rejected pass, Back has returned
            // to it.
            waitFor(() -> tree(home).getChildCount() == 1);
            tree(home).getChildAt(0).findViewById(R.id.btn_tree).performClick();
            // Lets the form fragment with tag "userFrg" attach before its view is read.
            shadowOf(getMainLooper()).idle();
            View form = home.getSupportFragmentManager().findFragmentByTag("userFrg").getView();
            type(form, R.id.username, username);
            type(form, R.id.password, "pw");
            type(form, R.id.name, "Dan");
            form.findViewById(R.id.side_b).performClick();
            form.findViewById(R.id.btn_submit).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            if (username.equals("admin")) {
                assertEquals("Username admin is taken", ShadowToast.getTextOfLatestToast());
                // Nothing was added under member 1.
                assertEquals(0, APIClient.getInstance().getTree("1").execute().body().getTree().size());
                // The form keeps its input after a rejected submit.
                assertEquals("admin", ((EditText) form.findViewById(R.id.username)).getText().toString());
                // Back pops the form so the tree shows again for the second pass.
                home.onBackPressed();
                ShadowToast.reset();
            }
        }
        // Dan sits on side B under Admin, with no members and an add button.
        waitFor(() -> labels(home).contains("Dan [0]\n(dan) B+"));
    }

    @Test
    public void theRewardsItemShowsTenRows() throws Exception {
        HomeActivity home = home(1);
        shadowOf(home).clickMenuItem(R.id.rewards);
        // Lets the rewards fragment attach and its list bind.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Reward - 1 14 1000", row(list, 0));
        assertEquals("Reward - 10 2097150 5100000", row(list, 9));
    }

    private static String row(RecyclerView list, int position) {
        // Scrolls first, since a row off screen has no view holder to read.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_transaction)).getText() + " " + ((TextView) row.findViewById(R.id.tv_date)).getText()
                + " " + ((TextView) row.findViewById(R.id.tv_amount)).getText();
    }
}
