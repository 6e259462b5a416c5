package com.norverex.babynamesgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startShowsHomeScreenUnderToolbar() {
        MainActivity activity = launch();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.getSupportActionBar().setTitle("title through the action bar");
        assertEquals("title through the action bar", toolbar.getTitle());
        assertEquals(R.id.homeFragment, navController(activity).getCurrentDestination().getId());
        assertNotNull(activity.findViewById(R.id.text_input_name_one));
        assertNotNull(activity.findViewById(R.id.text_input_name_two));
        assertNotNull(activity.findViewById(R.id.btn_progress));
    }
}
