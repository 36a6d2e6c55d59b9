/*
 * Tests the OTP screen, which reads the OTP, phone and name cached by registration. registered()
 * seeds those values before each test. typeOtp enters one digit per box and checks that focus
 * moves on after each of the first five. Entering the sixth digit is expected to start
 * verification with no button press. A match writes a registered_users document, caches REGISTERED
 * and opens SchoolCodeActivity in a new task. A mismatch shows a toast and empties every box.
 */
package com.lanbera.emm.ifpdeviceinfo.activities;

import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.find;
import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.idle;
import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.nextStarted;
import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.text;
import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.lanbera.emm.ifpdeviceinfo.R;
import com.lanbera.emm.ifpdeviceinfo.core.Cache;
import com.lanbera.emm.ifpdeviceinfo.core.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest {
    /**
     * The six boxes in focus order; typeOtp types one character of the OTP into each.
     */
    private static final int[] BOXES = {R.id.editTextOTP1, R.id.editTextOTP2, R.id.editTextOTP3,
            R.id.editTextOTP4, R.id.editTextOTP5, R.id.editTextOTP6};

    @Before
    public void registered() {
        Cache.saveRunValue(RuntimeEnvironment.getApplication(), Constants.OTP, "482915");
        Cache.saveRunValue(RuntimeEnvironment.getApplication(), Constants.PHONE, "9123456780");
        Cache.saveRunValue(RuntimeEnvironment.getApplication(), Constants.USER_NAME, "Asha");
    }

    private VerificationActivity typeOtp(String otp) {
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        for (int i = 0; i < BOXES.length; i++) {
            type(verification, BOXES[i], otp.substring(i, i + 1));
            // Stops at i = 4 because the last box has no next box to take focus.
            if (i < 5) {
                assertTrue(verification.findViewById(BOXES[i + 1]).isFocused());
            }
        }
        // Idling lets the verification started by the sixth digit finish before the test checks
        // its results.
        idle();
        return verification;
    }

    @Test
    public void sixthDigitVerifiesAndOpensSchoolCode() {
        VerificationActivity verification = typeOtp("482915");
        QueryDocumentSnapshot user = find("registered_users", "phone", "9123456780").iterator().next();
        assertEquals("Asha", user.getString("username"));
        assertEquals("REGISTERED", Cache.getRunVaule(verification, Constants.DEVICE_STATUS));
        Intent next = nextStarted(verification);
        assertEquals(SchoolCodeActivity.class.getName(), next.getComponent().getClassName());
        // The intent must carry FLAG_ACTIVITY_NEW_TASK; the bit test passes whatever other flags
        // are also set.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void wrongOtpClearsTheBoxes() {
        // Differs from the cached 482915 only in the last digit.
        VerificationActivity verification = typeOtp("482916");
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        for (int box : BOXES) {
            assertEquals("", text(verification, box));
        }
        assertNull(nextStarted(verification));
        assertNull(Cache.getRunVaule(verification, Constants.DEVICE_STATUS));
    }

    @Test
    public void offlineAtOpenSaysNoNetwork() {
        Screens.offline();
        // The no-network toast is expected as soon as the screen is set up, before any digit is
        // typed.
        Robolectric.buildActivity(VerificationActivity.class).setup();
        assertEquals("No network connection.", ShadowToast.getTextOfLatestToast());
    }
}
