/*
 * Tests the registration screen. Each test builds RegisterActivity, types a name and a mobile
 * number, and clicks the send-OTP button. It then checks the run-value Cache, the user_validation
 * collection, the latest toast and the next started activity. Valid input is expected to cache a
 * six-digit OTP, the phone and the name, write a NEW validation record, and open
 * VerificationActivity. Invalid input is expected to stop at a toast.
 */
package com.lanbera.emm.ifpdeviceinfo.activities;

import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.click;
import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.nextStarted;
import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.firestore.FirebaseFirestore;
import com.lanbera.emm.ifpdeviceinfo.R;
import com.lanbera.emm.ifpdeviceinfo.core.Cache;
import com.lanbera.emm.ifpdeviceinfo.core.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Both fields are filled before the click because the click handler reads them. click also
     * idles the main looper, so work posted by the click has already run when this returns.
     */
    private RegisterActivity submit(String name, String mobile) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.fullname_edittext, name);
        type(register, R.id.mobilenumber_edittext, mobile);
        click(register, R.id.sendotp_button);
        return register;
    }

    @Test
    public void sendsOtpAndOpensVerification() {
        RegisterActivity register = submit("Asha", "9876543210");
        String otp = Cache.getRunVaule(register, Constants.OTP);
        assertTrue(otp.matches("\\d{6}"));
        assertEquals("9876543210", Cache.getRunVaule(register, Constants.PHONE));
        assertEquals("Asha", Cache.getRunVaule(register, Constants.USER_NAME));
        // The OTP is cached as a String but queried as an Integer, so the stored record must hold
        // the numeric form of the same six digits.
        assertFalse(FirebaseFirestore.getInstance().collection("user_validation").whereEqualTo("phone", "9876543210")
                .whereEqualTo("status", "NEW").whereEqualTo("otp", Integer.parseInt(otp)).get().getResult().isEmpty());
        assertEquals("OTP sent successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(VerificationActivity.class.getName(), nextStarted(register).getComponent().getClassName());
    }

    @Test
    public void rejectsMobileNotTenDigitsAndEmptyName() {
        // Nine digits, one short of the required ten.
        RegisterActivity register = submit("Asha", "987654321");
        assertEquals("Please enter a 10-digit mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(register));

        register = submit("", "9876543211");
        assertEquals("Name must not be empty", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(register));
        // The null OTP is checked only after both rejected attempts.
        assertNull(Cache.getRunVaule(register, Constants.OTP));
    }
}
