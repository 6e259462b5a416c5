/*
 * Runs the favorites flow end to end against the real databases: a search from the home screen,
 * rating a name in the favorite dialog, copying it, and listing, opening and deleting rows on the
 * favorites screen. tap finds a visible row by its text, clicks it, and returns the dialog the
 * click opened. waitForFavorites turns a LiveData list into a compact string and polls until it
 * equals the expected one, so each write is checked as Room reports it back.
 */
package com.norverex.babynamesgenerator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.norverex.babynamesgenerator.favorites_database.Favorite;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

public class FavoritesTest extends AppTestCase {

    /** Taps the row of the list that shows the name, and returns the favorite dialog it opens. */
    private static Dialog tap(final MainActivity activity, int list, String name) {
        // Idling first lets pending layout and list updates turn the rows into children before
        // they are searched.
        shadowOf(activity.getMainLooper()).idle();
        RecyclerView recyclerView = activity.findViewById(list);
        // Only rows laid out as children are searched, so a name scrolled out of view counts as
        // not listed.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View row = recyclerView.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals(name)) {
                row.performClick();
                shadowOf(activity.getMainLooper()).idle();
                // The dialog belongs to the nav host, the activity's primary navigation fragment,
                // and the newest fragment in the host's child manager is taken as the dialog just
                // opened.
                List<Fragment> shown = activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                        .getChildFragmentManager().getFragments();
                return ((DialogFragment) shown.get(shown.size() - 1)).getDialog();
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** Waits until the favorites, as the app's LiveData sees them, read as expected. */
    private static void waitForFavorites(final MainActivity activity, LiveData<List<Favorite>> favorites, final String expected) {
        // Each favorite becomes "name boy rating occurrences;", so Luke rated 4 reads "Luke true 4
        // 316031;", and an empty list reads as "".
        final StringBuilder seen = new StringBuilder();
        // The observer keeps the LiveData active so Room runs its query; it stays registered until
        // the activity is destroyed, and each call adds another one.
        favorites.observe(activity, new Observer<List<Favorite>>() {
            @Override
            public void onChanged(List<Favorite> list) {
                // Cleared on every emission, so seen holds only the latest list rather than every
                // list seen so far.
                seen.setLength(0);
                for (Favorite favorite : list) {
                    seen.append(favorite.getName()).append(' ').append(favorite.isBoy()).append(' ')
                            .append(favorite.getRating()).append(' ').append(favorite.getOccurrences()).append(';');
                }
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return seen.toString().equals(expected);
            }
        });
    }

    /**
     * Launches with the names loaded, searches from "Eva" and "Luk" with toggleButtonBoy and
     * toggleButtonOne, and waits for at least one result row; the tests then expect a row for
     * Luke.
     */
    private static MainActivity namesFromEvaAndLuk() {
        final MainActivity activity = launchLoaded();
        search(activity, "Eva", "Luk", R.id.toggleButtonBoy, R.id.toggleButtonOne);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = activity.findViewById(R.id.recyclerview_names);
                return list != null && list.getChildCount() > 0;
            }
        });
        return activity;
    }

    @Test
    public void ratingStoresTheNameThenUpdatesIt() {
        MainActivity activity = namesFromEvaAndLuk();

        // The dialog shows the count from the search result, and the same number ends up in the
        // stored favorite below.
        Dialog dialog = tap(activity, R.id.recyclerview_names, "Luke");
        assertEquals("Luke", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("316031", ((TextView) dialog.findViewById(R.id.tv_occurrences)).getText().toString());
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(4);
        // The first rating stores Luke as a favorite; the one string checks name, gender, rating
        // and count together.
        waitForFavorites(activity, viewModel(activity).getAllFavoriteNames(), "Luke true 4 316031;");
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(5);
        // A second rating changes the same row: the list still holds one Luke, now rated 5.
        waitForFavorites(activity, viewModel(activity).getAllFavoriteNames(), "Luke true 5 316031;");

        dialog.dismiss();
        // Reopening after dismiss checks that the dialog reads the stored rating (5) back, and
        // that a further change still updates the single row.
        dialog = tap(activity, R.id.recyclerview_names, "Luke");
        assertEquals(5, (int) ((RatingBar) dialog.findViewById(R.id.ratingbar)).getRating());
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(2);
        waitForFavorites(activity, viewModel(activity).getAllFavoriteNames(), "Luke true 2 316031;");
    }

    @Test
    public void copyPutsAFavoritesNameOnTheClipboard() {
        MainActivity activity = namesFromEvaAndLuk();

        Dialog dialog = tap(activity, R.id.recyclerview_names, "Luke");
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(3);
        waitForFavorites(activity, viewModel(activity).getAllFavoriteNames(), "Luke true 3 316031;");
        dialog.dismiss();
        tap(activity, R.id.recyclerview_names, "Luke").findViewById(R.id.btn_copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the bare name, while the toast adds the fixed " copied to
        // clipboard".
        assertEquals("Luke", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Luke copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favoritesScreenListsOpensAndDeletes() {
        MainActivity activity = launchLoaded();
        // Inserted straight through the view model: a boy with a known count and a girl with -1,
        // the unknown-count marker.
        viewModel(activity).insertFavorite(new Favorite("Luke", true, 4, 316031));
        viewModel(activity).insertFavorite(new Favorite("Anna", false, 0, -1));
        navController(activity).navigate(R.id.favoritesFragment);
        // Waiting on each gender's LiveData also keeps it observed, so both lists on the favorites
        // screen have data before rows are tapped.
        waitForFavorites(activity, viewModel(activity).getAllFavoriteGirls(), "Anna false 0 -1;");
        waitForFavorites(activity, viewModel(activity).getAllFavoriteBoys(), "Luke true 4 316031;");
        // One more idle lets the adapters lay out their rows.
        shadowOf(activity.getMainLooper()).idle();

        Dialog dialog = tap(activity, R.id.recyclerview_favorite_girls, "Anna");
        assertEquals("Anna", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        // For a favorite with occurrences -1, the dialog hides both the count and its title.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_occurrences).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_occurrences_title).getVisibility());
        dialog.dismiss();
        shadowOf(activity.getMainLooper()).idle();

        RecyclerView boys = activity.findViewById(R.id.recyclerview_favorite_boys);
        assertEquals(1, boys.getAdapter().getItemCount());
        // A long press on the only boy row deletes Luke, and the wait then expects "", meaning no
        // boys are left.
        boys.getChildAt(0).performLongClick();
        waitForFavorites(activity, viewModel(activity).getAllFavoriteBoys(), "");
        // The adapter follows only after the observed LiveData has delivered the empty list.
        assertEquals(0, boys.getAdapter().getItemCount());
    }
}
