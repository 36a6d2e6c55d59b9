/*
 * Tests the school-code screen. It greets the cached user and, on submit, looks up the typed code
 * before opening SchoolListActivity. open() seeds the user name and a 1000 kbps link before
 * building the activity, because the greeting and the network checks read them. Each test then
 * varies the stored schools or the network. A known code is passed on as the school_code extra. A
 * blank or unknown code only shows a toast. Going offline shows the no-network dialog, and a 50
 * kbps link shows a toast and leaves the loading spinner hidden.
 */
package com.lanbera.emm.ifpdeviceinfo.activities;

import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.click;
import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.nextStarted;
import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.text;
import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lanbera.emm.ifpdeviceinfo.R;
import com.lanbera.emm.ifpdeviceinfo.core.Cache;
import com.lanbera.emm.ifpdeviceinfo.core.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SchoolCodeActivityTest {
    private SchoolCodeActivity screen;

    @Before
    public void open() {
        Cache.saveRunValue(RuntimeEnvironment.getApplication(), Constants.USER_NAME, "Asha");
        // Every test starts with a fast link, so a test reaches the slow-link branch only by
        // lowering it, as poorConnectionQueriesNothing does.
        Screens.bandwidth(1000);
        screen = Robolectric.buildActivity(SchoolCodeActivity.class).setup().get();
    }

    private void submit(String code) {
        // The code goes into the view with id fullname_edittext and is sent with sendotp_button,
        // the ids this screen's layout uses.
        type(screen, R.id.fullname_edittext, code);
        click(screen, R.id.sendotp_button);
    }

    @Test
    public void knownCodeOpensSchoolList() {
        Screens.addSchool("SC-CODE");
        assertEquals("Welcome Asha !!", text(screen, R.id.welcome_text));
        submit("SC-CODE");
        Intent next = nextStarted(screen);
        assertEquals(SchoolListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SC-CODE", next.getStringExtra("school_code"));
    }

    @Test
    public void emptyAndUnknownCodesOpenNothing() {
        // Two spaces must count as empty, so the screen is expected to trim the input before
        // checking it.
        submit("  ");
        assertEquals("Enter School code to proceed..!", ShadowToast.getTextOfLatestToast());
        submit("NO-SUCH-CODE");
        assertEquals("Schools not found", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(screen));
    }

    @Test
    public void offlineShowsNoNetworkDialog() {
        Screens.addSchool("SC-CODE-OFF");
        // The school is stored first, so only the network state keeps the list from opening.
        Screens.offline();
        submit("SC-CODE-OFF");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted(screen));
    }

    @Test
    public void poorConnectionQueriesNothing() {
        Screens.addSchool("SC-CODE-SLOW");
        Screens.bandwidth(50);
        submit("SC-CODE-SLOW");
        assertEquals("Check your internet connection and try again!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.loadingCircle_schoolcode).getVisibility());
        assertNull(nextStarted(screen));
    }
}
