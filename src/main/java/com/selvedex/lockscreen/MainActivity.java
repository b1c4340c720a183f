/*
 * Sets up the drawer list, the theme grid and the menu and Done buttons, then shows the preview.
 * Every drawer tap goes through showCategoryData. That method swaps the fragment in R.id.container
 * and shows or hides the theme grid and the Done button to match the category.
 */
package com.selvedex.lockscreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.example.adapter.MenuOptionAdapter;
import com.example.adapter.ThemeListAdapter;
import com.example.fragment.ChangeEmailFragment;
import com.example.fragment.ChangePassFragment;
import com.example.fragment.ScreenPreviewFragment;
import com.example.fragment.SettingFragment;
import com.example.object.OptionMenu;
import com.example.utils.Constant;
import com.example.utils.Utils;

import java.util.ArrayList;

/**
 * The launcher screen: a drawer menu over the screens that showCategoryData switches between.
 */
public class MainActivity extends AppCompatActivity {
    DrawerLayout drawer;
    GridView gridTheme;
    View btnDone;
    ThemeListAdapter themeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer = (DrawerLayout) findViewById(R.id.drawer);
        gridTheme = (GridView) findViewById(R.id.gridTheme);
        btnDone = findViewById(R.id.btnDone);

        // Row n opens category n + 1.
        ArrayList<OptionMenu> options = new ArrayList<OptionMenu>();
        // Inserting a row here shifts the category of every later row.
        options.add(new OptionMenu("Lock Screen", R.drawable.lock_unlock));
        options.add(new OptionMenu("Change Password", R.drawable.edapplock));
        options.add(new OptionMenu("Change Email", R.drawable.gift));
        options.add(new OptionMenu("Settings", R.drawable.sound_on));
        options.add(new OptionMenu("Themes", R.drawable.round));
        MenuOptionAdapter menuAdapter = new MenuOptionAdapter(this);
        menuAdapter.addAll(options);
        ListView lvMenu = (ListView) findViewById(R.id.lvMenu);
        lvMenu.setAdapter(menuAdapter);
        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showCategoryData(position + 1);
                drawer.closeDrawers();
            }
        });

        // Grid taps store the tapped position as the theme index. LockActivity later uses that
        // index to skin its keys.
        themeAdapter = new ThemeListAdapter(this, null);
        gridTheme.setAdapter(themeAdapter);
        gridTheme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // LockActivity reads this value as an index into ThemeListAdapter.Imageid.
                Utils.saveIntegerToUserDefaults(MainActivity.this, Constant.PARAM_VALID_IVDONETHEME, position);
                // Redraws the cells so that the selection marker follows the newly stored choice.
                themeAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.btnMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChangeEmailFragment) getSupportFragmentManager().findFragmentById(R.id.container)).done();
            }
        });
        // Starting on the preview also sets the initial visibility of the grid and the Done
        // button.
        showCategoryData(1);
    }

    /**
     * 1 the lock-screen preview, 2 change password, 3 change email, 4 settings, 5 the themes grid.
     */
    public void showCategoryData(int category) {
        // Category 5, or any number not handled below, leaves fragment null.
        Fragment fragment = null;
        if (category == 1) {
            fragment = new ScreenPreviewFragment();
        } else if (category == 2) {
            fragment = new ChangePassFragment();
        } else if (category == 3) {
            fragment = new ChangeEmailFragment();
        } else if (category == 4) {
            fragment = new SettingFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
        // With no new fragment, the current one is removed so the container is empty behind the
        // themes grid; replace needs a fragment to put in.
        if (fragment != null) {
            transaction.replace(R.id.container, fragment);
        } else if (current != null) {
            transaction.remove(current);
        }
        // commit() is asynchronous, so the swap happens on a later main-loop pass. This is why the
        // tests idle the looper before checking the container.
        transaction.commit();
        // Visibility is set on every call, so leaving category 5 or 3 hides the grid or the Done
        // button again.
        gridTheme.setVisibility(category == 5 ? View.VISIBLE : View.GONE);
        btnDone.setVisibility(category == 3 ? View.VISIBLE : View.GONE);
    }
}
