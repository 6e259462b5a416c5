/*
 * Robolectric tests that drive the home screen's search through the inherited search helper and
 * then wait for one of two outcomes. A match moves navigation to the names fragment and fills the
 * view model's selected names. A refusal keeps the home fragment and opens a new dialog. The tests
 * reuse one launched activity, so backHome must bring the home layout back before each further
 * search.
 */
package com.norverex.babynamesgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.norverex.babynamesgenerator.names_database.Name;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class NameSearchTest extends AppTestCase {

    /** Searches and waits for the names screen; returns the names it lists. */
    private static List<String> searchAndList(final MainActivity activity, String nameOne, String nameTwo, int gender, int letters) {
        search(activity, nameOne, nameTwo, gender, letters);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions must hold so that the loop below never iterates over a null
                // list.
                return navController(activity).getCurrentDestination().getId() == R.id.namesFragment
                        && viewModel(activity).getSelectedNames().getValue() != null;
            }
        });
        List<String> listed = new ArrayList<>();
        for (Name name : viewModel(activity).getSelectedNames().getValue()) {
            listed.add(name.getName());
        }
        return listed;
    }

    /** Searches and returns the message of the dialog that the home screen shows instead. */
    private static String searchRefused(final MainActivity activity, String nameOne, String nameTwo, int gender, int letters) {
        // Keeping the earlier dialog lets the wait compare identity, so a dialog left from a
        // previous step does not end the wait at once.
        final Dialog before = ShadowDialog.getLatestDialog();
        search(activity, nameOne, nameTwo, gender, letters);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != before;
            }
        });
        // A refused search must leave the user on the home screen.
        assertEquals(R.id.homeFragment, navController(activity).getCurrentDestination().getId());
        return messageOfLatestDialog();
    }

    /** Reads and closes the dialog shown last. */
    private static String messageOfLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog without an android.R.id.message view would make this cast null and getText
        // throw a NullPointerException.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Dismissing here makes the next dialog the only open one, which the isShowing check
        // further down relies on.
        dialog.dismiss();
        return message;
    }

    private static void backHome(MainActivity activity) {
        activity.onSupportNavigateUp();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The progress button being found again marks the home layout as restored, so the
                // next search finds its inputs.
                return activity.findViewById(R.id.btn_progress) != null;
            }
        });
    }

    @Test
    public void searchListsTheMatchingNames() {
        MainActivity activity = launchLoaded();

        List<String> listed = searchAndList(activity, "Eva", "Luk", R.id.toggleButtonBoy, R.id.toggleButtonOne);

        assertTrue(listed.containsAll(Arrays.asList("Luke", "Luka", "Kale", "Alek")));
        // Eva and Luk for a boy with one shared letter give 32 names, and the title shows that
        // count.
        assertEquals(32, listed.size());
        assertEquals("32 matches", activity.getSupportActionBar().getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview_names);
        assertEquals(32, list.getAdapter().getItemCount());
        // The first visit to the names screen opens an explanation dialog, which is read and
        // closed here.
        assertEquals(activity.getString(R.string.names_fragment_explanation), messageOfLatestDialog());

        backHome(activity);
        searchAndList(activity, "Eva", "Luk", R.id.toggleButtonBoy, R.id.toggleButtonTwo);
        // Passes only if the second visit left no dialog open, so the explanation is not shown
        // again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Leaving the home screen while the search runs: its result no longer navigates.
        backHome(activity);
        // The list reference from before the search is kept so the wait can detect a newly
        // published list by identity.
        final List<Name> before = viewModel(activity).getSelectedNames().getValue();
        search(activity, "Eva", "Luk", R.id.toggleButtonBoy, R.id.toggleButtonOne);
        navController(activity).navigate(R.id.action_homeFragment_to_aboutFragment);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws InterruptedException {
                // Polling with a pause lets the running search progress between checks.
                Thread.sleep(100);
                return viewModel(activity).getSelectedNames().getValue() != before;
            }
        });
        // Idling the main looper runs any queued navigation before the destination is checked.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(R.id.aboutFragment, navController(activity).getCurrentDestination().getId());
    }

    @Test
    public void inputChecksRefuseBeforeSearching() {
        MainActivity activity = launchLoaded();

        // A second name of only a space counts as missing.
        assertEquals("Please enter two names", searchRefused(activity, "Eva", " ", R.id.toggleButtonBoy, R.id.toggleButtonOne));
        assertEquals("Only letters, spaces and hyphens (-) are allowed",
                searchRefused(activity, "Ev4", "Luk", R.id.toggleButtonBoy, R.id.toggleButtonOne));
        ((TextView) activity.findViewById(R.id.text_input_name_one)).setText("Eva");

        ((ToggleButton) activity.findViewById(R.id.toggleButtonGirl)).setChecked(true);
        // The gender toggles are exclusive, so checking Girl clears Boy, and clearing Girl then
        // leaves neither checked.
        assertFalse(((ToggleButton) activity.findViewById(R.id.toggleButtonBoy)).isChecked());
        ((ToggleButton) activity.findViewById(R.id.toggleButtonGirl)).setChecked(false);
        // The button is pressed directly rather than through search, so the cleared toggles stay
        // as set.
        activity.findViewById(R.id.btn_progress).performClick();
        assertEquals("Please select a gender", messageOfLatestDialog());

        ((ToggleButton) activity.findViewById(R.id.toggleButtonBoy)).setChecked(true);
        ((ToggleButton) activity.findViewById(R.id.toggleButtonOne)).setChecked(false);
        activity.findViewById(R.id.btn_progress).performClick();
        assertEquals("Select the number of identical letters of both names", messageOfLatestDialog());

        // Hyphens and accented letters pass the input check and still give matches.
        assertFalse(searchAndList(activity, "Anne-Marie", "José", R.id.toggleButtonGirl, R.id.toggleButtonOne).isEmpty());
    }

    @Test
    public void stepsKeepNamesMadeOfBothNamesLetters() {
        MainActivity activity = launchLoaded();

        List<String> twoShared = searchAndList(activity, "Eva", "Luk", R.id.toggleButtonBoy, R.id.toggleButtonTwo);
        // With two shared letters required, Luke drops out while Kale stays.
        assertFalse(twoShared.contains("Luke"));
        assertTrue(twoShared.contains("Kale"));

        backHome(activity);
        // A letter repeated across both names still keeps Ava, Eva and Eve.
        List<String> repeatedLetter = searchAndList(activity, "Eva", "Ava", R.id.toggleButtonGirl, R.id.toggleButtonOne);
        assertTrue(repeatedLetter.containsAll(Arrays.asList("Ava", "Eva", "Eve")));

        backHome(activity);
        // Letter case is ignored, so the count stays at the 32 found for Eva and Luk.
        assertEquals(32, searchAndList(activity, "eVA", "luk", R.id.toggleButtonBoy, R.id.toggleButtonOne).size());

        backHome(activity);
        // É counts as E, giving the same 32 names.
        assertEquals(32, searchAndList(activity, "Éva", "Luk", R.id.toggleButtonBoy, R.id.toggleButtonOne).size());

        backHome(activity);
        assertEquals("No Combination Found", searchRefused(activity, "Xq", "Zz", R.id.toggleButtonBoy, R.id.toggleButtonOne));
        // After a search with no result, the progress button's label returns to its start text.
        assertEquals(activity.getString(R.string.progress_button_start),
                ((TextView) activity.findViewById(R.id.tv_button)).getText().toString());
    }
}
