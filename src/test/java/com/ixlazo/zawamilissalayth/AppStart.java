package com.ixlazo.zawamilissalayth;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in Robolectric and prints its name and its list's titles: -Dtest=AppStart. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // setup() runs create through resume, so the list is filled.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(activity.getString(R.string.app_name));
        ListView list = activity.findViewById(R.id.listView1);
        // The adapter also holds titles whose rows are not laid out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println(list.getAdapter().getItem(i));
        }
    }
}
