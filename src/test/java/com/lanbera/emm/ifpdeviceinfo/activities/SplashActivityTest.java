/*
 * Tests where the splash screen leads once its delay has passed. Each test builds SplashActivity
 * and advances the main looper by one second so the delayed step runs. The cached DEVICE_STATUS
 * decides the target: with none, RegisterActivity opens, and with REGISTERED, SchoolCodeActivity
 * opens. With no network, a dialog shows and nothing opens.
 */
package com.lanbera.emm.ifpdeviceinfo.activities;

import static com.lanbera.emm.ifpdeviceinfo.activities.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanbera.emm.ifpdeviceinfo.core.Cache;
import com.lanbera.emm.ifpdeviceinfo.core.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity startAndWaitOneSecond() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    @Test
    public void newDeviceOpensRegisterOnceEvenAfterAPause() {
        // Pausing and resuming before the delay fires must not schedule a second navigation; the
        // second nextStarted returning null checks this.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().pause().resume().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RegisterActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertNull(nextStarted(splash));
    }

    @Test
    public void registeredDeviceOpensSchoolCode() {
        // Cached before the build, because the status is read when the delay ends.
        Cache.saveRunValue(RuntimeEnvironment.getApplication(), Constants.DEVICE_STATUS, "REGISTERED");
        SplashActivity splash = startAndWaitOneSecond();
        assertEquals(SchoolCodeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void offlineShowsNoNetworkDialogAndOpensNothing() {
        // Offline is set before the activity is built, so the check sees no network from the
        // start.
        Screens.offline();
        SplashActivity splash = startAndWaitOneSecond();
        assertNull(nextStarted(splash));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
