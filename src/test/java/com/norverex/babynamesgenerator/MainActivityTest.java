/*
 * Checks MainActivity as a user first meets it: the toolbar serving as the action bar, the
 * first-start load of the names behind a dialog that cannot be cancelled, the move of favorites
 * kept in the older SharedPreferences format, navigation through the toolbar menu and up, and the
 * licences screen. Tests that need the names use launchLoaded. The load test drives the lifecycle
 * by hand to see the dialog before the activity resumes, and the migration test writes its
 * preferences before any activity exists.
 */
package com.norverex.babynamesgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.norverex.babynamesgenerator.favorites_database.Favorite;
import com.norverex.babynamesgenerator.names_database.Name;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startShowsHomeScreenUnderToolbar() {
        MainActivity activity = launch();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Setting the title through the action bar and reading it from the toolbar shows that the
        // toolbar is the support action bar.
        activity.getSupportActionBar().setTitle("title through the action bar");
        assertEquals("title through the action bar", toolbar.getTitle());
        assertEquals(R.id.homeFragment, navController(activity).getCurrentDestination().getId());
        assertNotNull(activity.findViewById(R.id.text_input_name_one));
        assertNotNull(activity.findViewById(R.id.text_input_name_two));
        assertNotNull(activity.findViewById(R.id.btn_progress));
        // The ad view starts hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.adview_home).getVisibility());
    }

    @Test
    public void firstStartLoadsTheNamesOnce() {
        // Only create() has run, yet the loading dialog is already showing, before start and
        // resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        final AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(loading.isShowing());
        // Not cancelable, so a back press cannot dismiss it during the load.
        assertFalse(shadowOf(loading).isCancelable());

        MainActivity activity = controller.start().resume().visible().get();

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading.isShowing();
            }
        });
        // Read without observing and without a null check; the test relies on the value being set
        // by the time the dialog has closed.
        List<Name> names = viewModel(activity).getAllNames().getValue();
        int boys = 0;
        for (Name name : names) {
            boys += name.isIs_boy() ? 1 : 0;
        }
        // 20000 names, 10000 per gender, and the dialog's progress bar ends at the full row count.
        assertEquals(20000, names.size());
        assertEquals(10000, boys);
        assertEquals(20000, ((ProgressBar) loading.findViewById(R.id.progress_database)).getProgress());
        // Once the load finishes, the flag under first_start_version_6 in the "preferences" file
        // is stored as false.
        assertFalse(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .getBoolean("first_start_version_6", true));

        // With the flag false, a second launch shows no new loading dialog, so the latest dialog
        // is still the first one.
        launch();
        assertSame(loading, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void oldFavoritesMoveAfterTheLoad() {
        Context context = RuntimeEnvironment.getApplication();
        // The old format is a comma-separated list of names for each gender, each in its own
        // preferences file and key; commit() writes at once, so the activity reads them on start.
        context.getSharedPreferences("FAVOS_GIRLS", Context.MODE_PRIVATE).edit().putString("FAVOS_GIRLS", "Anna,Eva").commit();
        context.getSharedPreferences("FAVOS_BOYS", Context.MODE_PRIVATE).edit().putString("FAVOS_BOYS", "Luke").commit();

        // Turned before the names are loaded: the new activity takes the load and the move over.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate destroys the activity and builds a new one, and controller.get() then returns
        // the new instance.
        controller.recreate();
        final MainActivity activity = controller.get();
        // An empty observer keeps the LiveData active, so Room runs the query and getValue gets
        // filled.
        viewModel(activity).getAllFavoriteNames().observe(activity, new Observer<List<Favorite>>() {
            @Override
            public void onChanged(List<Favorite> favorites) {
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Favorite> favorites = viewModel(activity).getAllFavoriteNames().getValue();
                return favorites != null && favorites.size() == 3;
            }
        });
        List<String> moved = new ArrayList<>();
        for (Favorite favorite : viewModel(activity).getAllFavoriteNames().getValue()) {
            moved.add(favorite.getName() + " " + favorite.isBoy() + " " + favorite.getRating() + " " + favorite.getOccurrences());
        }
        // Each moved favorite gets rating 0 and occurrences -1; the order asserted is the order in
        // which the rows are read back.
        assertEquals("[Anna false 0 -1, Eva false 0 -1, Luke true 0 -1]", moved.toString());
        // The latest dialog shown is the notice of the move.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()
                .toString().startsWith("The favorite names from the previous version"));
        // getAll() covers every key, so each old file is emptied entirely, not just the one key.
        assertTrue(context.getSharedPreferences("FAVOS_GIRLS", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(context.getSharedPreferences("FAVOS_BOYS", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void menuOpensFavoritesAndAboutAndUpReturnsHome() {
        MainActivity activity = launchLoaded();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        // performIdentifierAction runs the menu item as a tap would; the item ids equal the
        // destination ids, and the menu navigates to the matching destination.
        toolbar.getMenu().performIdentifierAction(R.id.favoritesFragment, 0);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(R.id.favoritesFragment, navController(activity).getCurrentDestination().getId());
        // The toolbar title changes with the destination.
        assertEquals("Favorites", toolbar.getTitle().toString());

        // Up from the favorites screen goes back to home.
        activity.onSupportNavigateUp();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(R.id.homeFragment, navController(activity).getCurrentDestination().getId());

        toolbar.getMenu().performIdentifierAction(R.id.aboutFragment, 0);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(R.id.aboutFragment, navController(activity).getCurrentDestination().getId());
    }

    @Test
    public void legalButtonStartsTheLicencesScreenWithItsTitle() {
        MainActivity activity = launchLoaded();
        // Goes straight from home to about by the action id, not through the menu.
        navController(activity).navigate(R.id.action_homeFragment_to_aboutFragment);
        shadowOf(activity.getMainLooper()).idle();

        activity.findViewById(R.id.button_legal).performClick();

        // Robolectric records the started intent instead of opening the screen, so the intent can
        // be inspected.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OssLicensesMenuActivity.class.getName(), started.getComponent().getClassName());
        // The licences screen receives its title as a string extra named "title".
        assertEquals("Open Source Licenties", started.getStringExtra("title"));
    }
}
