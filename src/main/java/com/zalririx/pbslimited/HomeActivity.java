package com.zalririx.pbslimited;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.zalririx.pbslimited.fragments.RewardFragment;
import com.zalririx.pbslimited.fragments.TreeViewFragment;

/**
 * Shows the signed-in member's tree, or the rewards, in the container.
 */
public class HomeActivity extends FragmentActivity {

    /** Set by TreeViewFragment before it leaves a tree: 1, and the tree it showed. */
    public static int backid;
    public static String treeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        if (savedInstanceState == null) {
            // Without arguments mParam1 stays "", so the fragment shows the member's own tree.
            showFragment(new TreeViewFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.tree) {
            showFragment(new TreeViewFragment());
        } else if (item.getItemId() == R.id.rewards) {
            showFragment(RewardFragment.newInstance(null, null));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** On a tree reached by a tap, Back shows the tree before it. */
    @Override
    public void onBackPressed() {
        if (backid == 1 && getSupportFragmentManager().getBackStackEntryCount() == 0
                && getSupportFragmentManager().findFragmentById(R.id.container) instanceof TreeViewFragment) {
            backid = 0;
            showFragment(TreeViewFragment.newInstance(treeid, null));
        } else {
            super.onBackPressed();
        }
    }
}
