/*
 * Tests the device-details form through both of its paths. The form is reached from the school
 * list with a SchoolModel extra. On the serial path the user types a serial and picks class,
 * section and brand. On the remarks path, ticking the no-serial checkbox hides the serial field
 * and the brand spinner and shows remarks instead. Valid input opens a confirm dialog. Only its
 * positive button writes a tvdevice document, shows a toast and finishes the screen, and the
 * school list shows the new device once it resumes.
 */
package com.lanbera.emm.ifpdeviceinfo.activities;

import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.click;
import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.find;
import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.idle;
import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.nextStarted;
import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.text;
import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.lanbera.emm.ifpdeviceinfo.R;
import com.lanbera.emm.ifpdeviceinfo.core.Cache;
import com.lanbera.emm.ifpdeviceinfo.core.Constants;
import com.lanbera.emm.ifpdeviceinfo.model.SchoolModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Iterator;

@RunWith(RobolectricTestRunner.class)
public class SchoolDetailsActivityTest {

    /**
     * Builds the form directly with a SchoolModel extra, skipping the list. The user name is
     * cached first because the saved document's created_by comes from it. Each test passes its own
     * school code, so the remarks test's school_code query can expect exactly one document.
     */
    private static SchoolDetailsActivity open(String schoolCode) {
        Cache.saveRunValue(RuntimeEnvironment.getApplication(), Constants.USER_NAME, "Asha");
        SchoolModel school = new SchoolModel(schoolCode, "Ravi Kumar", "North", "Guntur", "Tenali", "9000000001",
                "Primary", "Govt", "ZPHS " + schoolCode, "LG", "PROD", "AP");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolDetailsActivity.class).putExtra("school_model", school);
        return Robolectric.buildActivity(SchoolDetailsActivity.class, intent).setup().get();
    }

    /** Spinner positions of class, section and brand; 0 is each one's prompt. */
    private static void choose(SchoolDetailsActivity details, int standard, int section, int brand) {
        ((Spinner) details.findViewById(R.id.standard_text_view)).setSelection(standard);
        ((Spinner) details.findViewById(R.id.section_text_view)).setSelection(section);
        ((Spinner) details.findViewById(R.id.tvbox_text_view)).setSelection(brand);
    }

    /**
     * Presses a button on the latest dialog, which must be the AlertDialog opened by submit.
     * Idling runs the click handler and any work it posts before the test checks the results.
     */
    private static void answerConfirm(int button) {
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(button).performClick();
        idle();
    }

    @Test
    public void recordedDeviceShowsInTheSchoolsList() {
        Screens.addSchool("SC-RECORD");
        ActivityController<SchoolListActivity> list = Screens.openSchoolList("SC-RECORD");
        click(list.get(), R.id.add_device_imagebutton);
        // The intent the list started is replayed here, so the SchoolModel it carries is the one
        // the list built from the stored school.
        SchoolDetailsActivity details = Robolectric.buildActivity(SchoolDetailsActivity.class, nextStarted(list.get())).setup().get();
        assertEquals("ZPHS SC-RECORD", text(details, R.id.school_name_text_view));
        assertEquals("Guntur", text(details, R.id.district_text_view));

        type(details, R.id.serial_edit_text, "SN7000001");
        // Picks class 10 and section A, as the row "10 A SN7000001" confirms. Brand position 5 is
        // expected to be saved as LG.
        choose(details, 10, 1, 5);
        click(details, R.id.submit_button);
        answerConfirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Details saved successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());

        // user_name comes from the school's head name in the SchoolModel, while created_by comes
        // from the cached user name.
        QueryDocumentSnapshot device = find("tvdevice", "serial", "SN7000001").iterator().next();
        assertEquals("SC-RECORD", device.getString("school_code"));
        assertEquals("Ravi Kumar", device.getString("user_name"));
        assertEquals("LG", device.getString("brand"));
        assertEquals("Asha", device.getString("created_by"));
        assertEquals("TVP002", device.getString("policy"));
        // The list is expected to query again on resume. Without the pause and resume, the new
        // device would not be among its rows.
        list.pause().resume();
        idle();
        assertEquals(Collections.singletonList("10 A SN7000001"), Screens.rows(list.get(), R.id.recyclerViewSchools));
    }

    @Test
    public void serialPathRejectsMissingFields() {
        SchoolDetailsActivity details = open("SC-RECORD-SERIAL");
        choose(details, 2, 2, 2);
        click(details, R.id.submit_button);
        assertEquals("Enter serial number..!", ShadowToast.getTextOfLatestToast());
        // SN700000 is one character shorter than the accepted SN7000002 and must be rejected as
        // invalid.
        type(details, R.id.serial_edit_text, "SN700000");
        click(details, R.id.submit_button);
        assertEquals("Please enter a valid Serial Number", ShadowToast.getTextOfLatestToast());
        type(details, R.id.serial_edit_text, "SN7000002");
        // The serial is now valid, so only the brand left at its prompt fails. The checks run in
        // order: serial present, serial valid, then the spinners.
        choose(details, 2, 2, 0);
        click(details, R.id.submit_button);
        assertEquals("All fields are mandatory..!", ShadowToast.getTextOfLatestToast());
        // No confirm dialog may open for any rejected submit.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancelInTheConfirmDialogWritesNothing() {
        SchoolDetailsActivity details = open("SC-RECORD-CANCEL");
        type(details, R.id.serial_edit_text, "SN7000003");
        choose(details, 1, 1, 1);
        click(details, R.id.submit_button);
        // The negative button must dismiss the dialog without writing a document or finishing the
        // screen.
        answerConfirm(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(find("tvdevice", "serial", "SN7000003").isEmpty());
        assertFalse(details.isFinishing());
    }

    @Test
    public void remarksPathRecordsADeviceWithoutSerialOrBrand() {
        SchoolDetailsActivity details = open("SC-RECORD-REMARKS");
        CheckBox noSerial = details.findViewById(R.id.checkbox_serial);
        noSerial.setChecked(true);
        assertEquals(View.GONE, details.findViewById(R.id.serial_edit_text).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tvbox_text_view).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.remarks_edit_text).getVisibility());

        // A section left at its prompt gives a different message here than on the serial path.
        choose(details, 3, 0, 0);
        click(details, R.id.submit_button);
        assertEquals("Select all the mandatory fields..!", ShadowToast.getTextOfLatestToast());
        choose(details, 3, 2, 0);
        // Remarks made only of whitespace count as empty.
        type(details, R.id.remarks_edit_text, "   ");
        click(details, R.id.submit_button);
        assertEquals("Enter Remarks..!", ShadowToast.getTextOfLatestToast());

        type(details, R.id.remarks_edit_text, "Label torn off");
        click(details, R.id.submit_button);
        answerConfirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Details saved successfully", ShadowToast.getTextOfLatestToast());
        // A single document for this school shows that the rejected submits wrote nothing.
        Iterator<QueryDocumentSnapshot> devices = find("tvdevice", "school_code", "SC-RECORD-REMARKS").iterator();
        QueryDocumentSnapshot device = devices.next();
        assertFalse(devices.hasNext());
        assertEquals("Label torn off", device.getString("remarks"));
        assertEquals("3", device.getString("standard"));
        // serial and brand must be absent or null in the stored document, not empty strings.
        assertNull(device.getString("serial"));
        assertNull(device.getString("brand"));

        // Unticking brings the brand spinner back, so the checkbox toggles visibility in both
        // directions.
        noSerial.setChecked(false);
        assertEquals(View.VISIBLE, details.findViewById(R.id.tvbox_text_view).getVisibility());
    }
}
