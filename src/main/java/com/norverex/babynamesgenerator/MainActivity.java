/*
 * Hosts the navigation graph and the toolbar, starts the mobile ads SDK and, on a first start,
 * fills the name database behind a loading dialog. A preference flag decides whether loadDatabase
 * runs. loadDatabase observes the name list until its size reaches 20000, then moves favorites
 * kept in SharedPreferences into the favorites store through MainViewModel and clears the flag.
 * Options-menu items navigate through the graph, and the about screen's listener opens the
 * open-source licence list.
 */
package com.norverex.babynamesgenerator;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.norverex.babynamesgenerator.favorites_database.Favorite;
import com.norverex.babynamesgenerator.names_database.Name;
import com.norverex.babynamesgenerator.viewmodel.MainViewModel;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements AboutFragment.AboutFragmentListener {
    private static final String TAG = "MainActivity";
    private NavController navController;
    /**
     * Set only inside loadDatabase, so checkFavoritesOldVersions, which uses it, must only be
     * called from there.
     */
    private MainViewModel mainViewModel;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);

        navController = Navigation.findNavController(this, R.id.nav_host_container);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Links the action bar title and the up arrow to the current navigation destination.
        NavigationUI.setupActionBarWithNavController(this, navController);

//init google ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(TAG, "onInitializationComplete: " + initializationStatus.toString());
            }
        });


        // The flag defaults to true, so a fresh install, or one where this key was never written,
        // triggers the load until it is seen whole.
        SharedPreferences first_start_preferences = getSharedPreferences("preferences", MODE_PRIVATE);
        boolean first_start_version_6 = first_start_preferences.getBoolean("first_start_version_6", true);

        if (first_start_version_6){
            Log.d(TAG, "onCreate: first_start_load_database");
            loadDatabase();

        }

    }


    private void loadDatabase() {


        final LoadingDatabaseDialog dialog = new LoadingDatabaseDialog(MainActivity.this);
        dialog.showLoadingDialog();

        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // Each emission sets the progress to the current row count. The dialog cannot be
        // cancelled, so it stays until the list reports exactly 20000 names. Only then are
        // favorites migrated and the flag cleared.
        mainViewModel.getAllNames().observe(this, new Observer<List<Name>>() {
            @Override
            public void onChanged(List<Name> names) {
                Log.d(TAG, "onChanged: " + names.size());
                dialog.updateLoadingDialog(names.size());
                if (names.size() == 20000){
                    dialog.dismissDialog();
                    checkFavoritesOldVersions();
                    // The flag is written only once the load is seen whole, so a start that
                    // ends before that loads again.
                    SharedPreferences.Editor editor= getSharedPreferences("preferences",MODE_PRIVATE).edit();
                    editor.putBoolean("first_start_version_6", false);
                    Log.d(TAG, "first start version 6 set to false");

                    editor.apply();
                }
            }
        });
    }



    /**
     * The FAVOS_GIRLS and FAVOS_BOYS stores each hold one comma-separated string under a key equal
     * to the file name. Each part becomes a Favorite whose flag is true for boys and false for
     * girls, so ANNA,EVA yields two girl favorites. The confirmation dialog is shown only if
     * something was migrated.
     */
    private void checkFavoritesOldVersions() {
        List<Favorite> favorites = new ArrayList<>();
        SharedPreferences sharedPreferencesGirl = getSharedPreferences("FAVOS_GIRLS", MODE_PRIVATE);
        SharedPreferences sharedPreferencesBoy = getSharedPreferences("FAVOS_BOYS", MODE_PRIVATE);


        String names_girls = sharedPreferencesGirl.getString("FAVOS_GIRLS", null);
        if ( names_girls!= null){
            String[] split_result_names = names_girls.split(",");
            for (String name:split_result_names){
                Favorite favorite = new Favorite(name,false,0,-1);
                favorites.add(favorite);
            }
        }

        String names_boys = sharedPreferencesBoy.getString("FAVOS_BOYS", null);
        if ( names_boys!= null){
            String[] split_result_names = names_boys.split(",");
            for (String name:split_result_names){
                Favorite favorite = new Favorite(name,true,0,-1);
                favorites.add(favorite);
            }
        }

        if (favorites.size()!= 0){
            for (int i = 0; i< favorites.size();i++){
               mainViewModel.insertFavorite(favorites.get(i));
            }
            dialogOldFavoritesLoaded();
        }

        // Both stores are cleared whether or not anything was found, so a later call finds nothing
        // to migrate.
        SharedPreferences.Editor editor= getSharedPreferences("FAVOS_GIRLS",MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();

        SharedPreferences.Editor editor_boys= getSharedPreferences("FAVOS_BOYS",MODE_PRIVATE).edit();
        editor_boys.clear();
        editor_boys.apply();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // navigateUp moves the graph back one destination before the default up handling runs and
        // supplies the result.
        navController.navigateUp();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // A menu item whose id matches a destination in the graph navigates there, and other items
        // fall back to the default handling.
        return NavigationUI.onNavDestinationSelected(item, navController)
                || super.onOptionsItemSelected(item);
    }


    /**
     * Implements AboutFragment's callback by opening the licence list activity from the
     * open-source licences library.
     */
    @Override
    public void showLegalSection() {
        Intent intent = new Intent(this, OssLicensesMenuActivity.class);
        intent.putExtra("title", "Open Source Licenties");
        startActivity(intent);
    }


    /**
     * Tells the user that favorites were moved into the favorites section; OK only closes the
     * dialog.
     */
    private void dialogOldFavoritesLoaded() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(getResources().getString(R.string.app_name))
                .setMessage("The favorite names from the previous version are uploaded to the new favorite section")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
        adb.create();
    }
}
