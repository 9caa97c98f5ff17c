package com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.fragments.AllAppsFragment;

/**
 * Anti-spy screen: lists the installed apps (AllAppsFragment); an app opens its permissions and a
 * permission the apps that request it, each on the back stack.
 */
public class AllpermissionActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allpermission);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.permission_container, new AllAppsFragment()).commit();
        }
    }

    /** Shows fragment with args in place of the current one, back returning to it. */
    public void openFragment(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.permission_container, fragment).addToBackStack(null).commit();
    }
}
