/*
 * Base for the Robolectric tests. Its helpers start MainActivity, reach its view model and nav
 * controller, fill in and submit the home screen, and poll conditions while letting the main
 * looper run. Room loads and queries off the main thread, so a single looper idle is not enough;
 * waitFor keeps idling and checking until the condition holds or 30 seconds pass. After each test
 * the static singletons are cleared by reflection, so the next test builds them against its own
 * application.
 */
package com.norverex.babynamesgenerator;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.room.RoomDatabase;

import com.norverex.babynamesgenerator.favorites_database.FavoriteDatabase;
import com.norverex.babynamesgenerator.names_database.NameDatabase;
import com.norverex.babynamesgenerator.viewmodel.MainViewModel;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Starts the app as the launcher does and waits, with a bound, for the work that Room and the
 * search do on other threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Robolectric gives each test a new application with new files, so the singletons that hold
     * the last one (the databases, and lifecycle's view model factory) start again too.
     */
    @After
    public void closeDatabases() throws Exception {
        // Depends on lifecycle's factory keeping a static field named sInstance; if the field is
        // renamed, getDeclaredField throws NoSuchFieldException after every test.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // For each database, close the open Room instance first so its connection is released,
        // then null the field so the next getInstance builds a new one.
        for (Class<?> database : new Class<?>[]{NameDatabase.class, FavoriteDatabase.class}) {
            Field instance = database.getDeclaredField("instance");
            instance.setAccessible(true);
            if (instance.get(null) != null) {
                ((RoomDatabase) instance.get(null)).close();
                instance.set(null, null);
            }
        }
    }

    static MainActivity launch() {
        // setup() takes the activity through create, start, resume and visible, so the home screen
        // is laid out on return, though the names may still be loading.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Launches on a fresh install and waits until the home screen holds both lists of names. */
    static MainActivity launchLoaded() {
        final MainActivity activity = launch();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                MainViewModel viewModel = viewModel(activity);
                // 10000 per gender is also the count firstStartLoadsTheNamesOnce asserts; a list
                // of another size keeps the wait going until the 30-second limit fails the test.
                return viewModel.getAllBoys().getValue() != null && viewModel.getAllBoys().getValue().size() == 10000
                        && viewModel.getAllGirls().getValue() != null && viewModel.getAllGirls().getValue().size() == 10000;
            }
        });
        return activity;
    }

    static MainViewModel viewModel(MainActivity activity) {
        // Returns the instance already stored for the activity, the same one FavoritesFragment
        // gets through requireActivity().
        return new ViewModelProvider(activity).get(MainViewModel.class);
    }

    static NavController navController(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_container);
    }

    static void waitFor(Callable<Boolean> condition) {
        // Wall-clock deadline of 30000 ms; each round idles the main looper so posted LiveData
        // updates arrive before the check, then sleeps 10 ms to give the background threads time.
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception from the condition, or an interrupt during the sleep, fails the test at
            // once rather than being retried.
            throw new AssertionError(e);
        }
        // Reached only after the deadline has passed without the condition holding.
        fail("condition not met within 30 s");
    }

    /** Fills in the home screen, presses the progress button and lets the search finish. */
    static void search(MainActivity activity, String nameOne, String nameTwo, int gender, int letters) {
        ((TextView) activity.findViewById(R.id.text_input_name_one)).setText(nameOne);
        ((TextView) activity.findViewById(R.id.text_input_name_two)).setText(nameTwo);
        ((ToggleButton) activity.findViewById(gender)).setChecked(true);
        ((ToggleButton) activity.findViewById(letters)).setChecked(true);
        // The method returns right after the click; callers such as namesFromEvaAndLuk wait for
        // the results themselves.
        activity.findViewById(R.id.btn_progress).performClick();
    }
}
