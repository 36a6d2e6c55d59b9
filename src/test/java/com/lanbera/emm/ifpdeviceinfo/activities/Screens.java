/*
 * Helpers the screen tests share for acting as a user and as the network. The network helpers
 * change the ConnectivityManager of the test application. offline clears the active network info,
 * and bandwidth sets the active network's downstream speed. type and click drive views, and click
 * idles the main looper so that work posted by a click has run before any assertion. addSchool,
 * find and rows seed and read FirebaseFirestore.getInstance() and laid-out lists directly.
 */
package com.lanbera.emm.ifpdeviceinfo.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.lanbera.emm.ifpdeviceinfo.core.Cache;
import com.lanbera.emm.ifpdeviceinfo.core.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the tests do as a user or as the network would, shared by the screens' tests. */
final class Screens {
    private Screens() {
    }

    static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static void offline() {
        // Clears the active NetworkInfo, which code reading getActiveNetworkInfo() then sees as
        // offline.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    /** The active network's reported downstream bandwidth. */
    static void bandwidth(int kbps) {
        // A new capabilities object replaces any earlier one for the active network, so the last
        // call wins, for example 1000 in a setup and then 50 for a slow link.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).setLinkDownstreamBandwidthKbps(kbps);
        shadowOf(connectivity()).setNetworkCapabilities(connectivity().getActiveNetwork(), capabilities);
    }

    static void idle() {
        // Runs everything queued on the main looper now, because Robolectric's paused looper does
        // not run posted work by itself.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText fires TextWatchers at once, which the OTP boxes rely on to move focus without an
     * idle.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent off the queue, so a second call returns the one after it or
     * null.
     */
    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** SchoolListActivity as SchoolCodeActivity opens it, for a signed-in user named Asha. */
    static ActivityController<SchoolListActivity> openSchoolList(String schoolCode) {
        Cache.saveRunValue(RuntimeEnvironment.getApplication(), Constants.USER_NAME, "Asha");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolListActivity.class).putExtra("school_code", schoolCode);
        return Robolectric.buildActivity(SchoolListActivity.class, intent).setup();
    }

    /** The rows a RecyclerView shows once laid out, each as its texts joined by spaces. */
    static List<String> rows(Activity activity, int recyclerId) {
        // A layout pass at a fixed 480 by 800 makes the RecyclerView create and bind its rows.
        // Without it, getChildCount would be 0.
        View content = activity.findViewById(android.R.id.content);
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
        ViewGroup list = activity.findViewById(recyclerId);
        List<String> rows = new ArrayList<>();
        // Only rows that fit on screen are counted. Each row must be a ViewGroup of TextViews, so
        // "4", "B" and "SN5000001" join into "4 B SN5000001".
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            List<String> cells = new ArrayList<>();
            for (int j = 0; j < row.getChildCount(); j++) {
                cells.add(((TextView) row.getChildAt(j)).getText().toString());
            }
            rows.add(String.join(" ", cells));
        }
        return rows;
    }

    /** School master data, which nothing in the app writes. */
    static void addSchool(String code) {
        // Uses the school collection's field names. The list and details tests expect these values
        // back in the SchoolModel.
        Map<String, Object> school = new HashMap<>();
        school.put("schoolCode", code);
        school.put("hmName", "Ravi Kumar");
        school.put("hmPhoneNumber", "9000000001");
        school.put("zone", "North");
        school.put("districtName", "Guntur");
        school.put("mandalName", "Tenali");
        school.put("categoryName", "Primary");
        school.put("managementName", "Govt");
        school.put("schoolName", "ZPHS " + code);
        school.put("brand", "LG");
        school.put("environment", "PROD");
        school.put("tenant", "AP");
        // add gives each document a new random id, so calling this twice with one code stores two
        // schools.
        FirebaseFirestore.getInstance().collection("school").add(school);
    }

    static QuerySnapshot find(String collection, String field, Object value) {
        // getResult() is read without waiting, which needs the query task to be complete already
        // when get() returns.
        return FirebaseFirestore.getInstance().collection(collection).whereEqualTo(field, value).get().getResult();
    }
}
