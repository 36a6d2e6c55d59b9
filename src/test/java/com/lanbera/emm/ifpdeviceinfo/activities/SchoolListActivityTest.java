/*
 * Tests the screen that lists one school's recorded devices and launches the details form. open()
 * goes through Screens.openSchoolList, which caches the user name Asha and passes the code as
 * school_code. The tests seed tvdevice and school documents directly. They then check the rows the
 * RecyclerView lays out, the empty-state text and its toast, and the SchoolModel handed on by the
 * add button.
 */
package com.lanbera.emm.ifpdeviceinfo.activities;

import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.click;
import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.nextStarted;
import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.firebase.firestore.FirebaseFirestore;
import com.lanbera.emm.ifpdeviceinfo.R;
import com.lanbera.emm.ifpdeviceinfo.model.SchoolModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SchoolListActivityTest {

    private static SchoolListActivity open(String schoolCode) {
        return Screens.openSchoolList(schoolCode).get();
    }

    /**
     * Writes a tvdevice document with only the four fields the list shows. The serial may be null,
     * as it is for devices recorded without one.
     */
    private static void addDevice(String schoolCode, String standard, String section, String serial) {
        Map<String, Object> device = new HashMap<>();
        device.put("school_code", schoolCode);
        device.put("standard", standard);
        device.put("section", section);
        device.put("serial", serial);
        FirebaseFirestore.getInstance().collection("tvdevice").add(device);
    }

    @Test
    public void listsTheSchoolsDevices() {
        addDevice("SC-LIST", "4", "B", "SN5000001");
        // A null serial appears as an empty cell, which gives the row "7 C " with a trailing
        // space.
        addDevice("SC-LIST", "7", "C", null);
        // This device belongs to another school and must not appear in SC-LIST.
        addDevice("SC-OTHER", "1", "A", "SN5000009");
        SchoolListActivity list = open("SC-LIST");
        assertEquals("Asha", text(list, R.id.tv_user_name));
        assertEquals(Arrays.asList("4 B SN5000001", "7 C "), Screens.rows(list, R.id.recyclerViewSchools));
        assertEquals(View.GONE, list.findViewById(R.id.no_devices_text).getVisibility());
    }

    @Test
    public void schoolWithoutDevicesSaysSo() {
        // Neither a device nor a school record exists for this code, so both the empty-state text
        // and the toast are expected.
        SchoolListActivity list = open("SC-LIST-EMPTY");
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_devices_text).getVisibility());
        assertEquals("No school found for the given code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addButtonOpensDetailsWithTheSchool() {
        Screens.addSchool("SC-ADD");
        SchoolListActivity list = open("SC-ADD");
        click(list, R.id.add_device_imagebutton);
        Intent next = nextStarted(list);
        assertEquals(SchoolDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Each checked field traces back to addSchool: hmName becomes userName, hmPhoneNumber
        // becomes phoneNumber, and schoolName and tenant pass through as stored.
        SchoolModel school = next.getParcelableExtra("school_model");
        assertEquals("SC-ADD", school.getSchoolCode());
        assertEquals("Ravi Kumar", school.getUserName());
        assertEquals("9000000001", school.getPhoneNumber());
        assertEquals("ZPHS SC-ADD", school.getSchool_name());
        assertEquals("AP", school.getTenant());
    }

    @Test
    public void addButtonOfflineShowsNoNetworkDialog() {
        Screens.addSchool("SC-ADD-OFF");
        SchoolListActivity list = open("SC-ADD-OFF");
        // The network goes down only after the list has opened, so this tests the add button's own
        // network check.
        Screens.offline();
        click(list, R.id.add_device_imagebutton);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted(list));
    }
}
