/*
 * Tests the home screen: whether the lock switch starts or stops LockScreenService, the permission
 * sheet shown while grants are missing, the shortcut tiles with their interstitial counter, and
 * the exit sheet on back. grantAll decides which path a test takes: with every grant the screen
 * opens with no dialog, and without them the permission sheet appears during setup. Time moves
 * only through the main looper, which is idled so posted work runs before each assertion.
 */
package com.example.zipscreenlock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.example.zipscreenlock.MyApplication;
import com.example.zipscreenlock.R;
import com.example.zipscreenlock.service.LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import dialog.ExitBottomSheetDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Grants the overlay permission through ShadowSettings and the two runtime permissions through
     * the shadow application.
     */
    private void grantAll() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_IMAGES");
    }

    /**
     * Builds and resumes a fresh HomeActivity. It then pops every stopped-service record left by
     * startup, clearing the started list each time one is found, so later service checks see only
     * what the test's clicks cause.
     */
    private HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowApplication shadowApp = shadowOf(app);
        while (shadowApp.getNextStoppedService() != null) {
            shadowApp.clearStartedServices();
        }
        return activity;
    }

    /**
     * Moves the main looper's clock forward by the duration and runs the tasks that fall due.
     * Duration.ZERO runs only work that is already queued.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void lockSwitchStartsAndStopsTheServiceWhenPermitted() {
        grantAll();
        ShadowApplication shadowApp = shadowOf(app);
        HomeActivity activity = start();
        assertNull(ShadowDialog.getLatestDialog());

        activity.getBinding().switchToggle.performClick();
        assertTrue(activity.getEPreferences().getBoolean("SWITCH", false));
        assertEquals(LockScreenService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

        // A second instance reads the stored SWITCH and shows the toggle checked.
        HomeActivity relaunched = start();
        assertTrue(relaunched.getBinding().switchToggle.isChecked());

        activity.getBinding().switchToggle.performClick();
        // With a default of true, this passes only if SWITCH was written as false, not merely left
        // absent.
        assertFalse(activity.getEPreferences().getBoolean("SWITCH", true));
        assertEquals(LockScreenService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void lockSwitchWithoutPermissionsOpensTheSheetAndStaysOff() {
        HomeActivity activity = start();
        // Without grants the sheet opens during setup, showing the overlay row, hiding the
        // miui1Layout row and leaving Continue unclickable.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(activity.getString(R.string.permissionSheetTitle), ((TextView) sheet.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.overlayLayout).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.miui1Layout).getVisibility());
        assertFalse(sheet.findViewById(R.id.btnContinue).isClickable());
        sheet.dismiss();
        idle(Duration.ZERO);

        // While permissions are missing, tapping the switch reopens the sheet. Nothing is stored,
        // started or stopped.
        activity.getBinding().switchToggle.performClick();
        assertTrue(sheet.isShowing());
        assertFalse(activity.getBinding().switchToggle.isChecked());
        assertFalse(activity.getEPreferences().getBoolean("SWITCH", true));
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStoppedService());

        // The overlay row asks first, and only the positive button opens the system
        // overlay-permission settings.
        sheet.findViewById(R.id.zipOverlay).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());

        // Closing the sheet moves appOpenResumeStatus from "0" to "1".
        assertEquals("0", MyApplication.Companion.getInstance().appOpenResumeStatus);
        sheet.findViewById(R.id.btnClose).performClick();
        idle(Duration.ZERO);
        assertFalse(sheet.isShowing());
        assertEquals("1", MyApplication.Companion.getInstance().appOpenResumeStatus);
    }

    @Test
    public void eachShortcutStartsItsScreenAfterTheInterstitialPastTheCap() {
        grantAll();
        // The two arrays pair by index, so relative_layout8 and relative_layout2 both lead to
        // ThemeStyleActivity.
        int[] shortcuts = {R.id.relative_layout8, R.id.relative_layout9, R.id.relative_layout5, R.id.relative_layout4, R.id.relative_layout2};
        Class<?>[] screens = {ThemeStyleActivity.class, ZipperStyleActivity.class, RowStyleActivity.class, LockServiceActivity.class, ThemeStyleActivity.class};
        HomeActivity activity = start();
        for (int i = 0; i < shortcuts.length; i++) {
            // Each tile is clicked twice. From a counter of 0 the click leaves it at 1, and from
            // maxInterCount it resets it to 0; the screen opens one looper second after the click
            // either way.
            for (boolean pastCap : new boolean[]{false, true}) {
                MyApplication.interstitialShowCount = pastCap ? MyApplication.maxInterCount : 0;
                idle(Duration.ofSeconds(2));
                activity.findViewById(shortcuts[i]).performClick();
                idle(Duration.ofSeconds(1));
                assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
                assertEquals(pastCap ? 0 : 1, MyApplication.interstitialShowCount);
            }
        }
        assertEquals("CUSTOM_WALLPAPER", MyApplication.Companion.getInstance().galleryMode);

        idle(Duration.ofSeconds(2));
        // Two looper seconds after the last shortcut, imageSecond opens the settings screen.
        activity.getBinding().imageSecond.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsTheExitSheetThatStaysOrExits() {
        HomeActivity activity = start();
        // No grants were given, so the permission sheet is dismissed first to let the back press
        // reach the exit sheet.
        ShadowDialog.getLatestDialog().dismiss();
        // The same activity serves both rounds, so btnStay must leave it running for the btnExit
        // round to mean anything.
        for (int button : new int[]{R.id.btnStay, R.id.btnExit}) {
            activity.getOnBackPressedDispatcher().onBackPressed();
            idle(Duration.ZERO);
            DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("newDreamReadingBottomSheetDialog");
            assertTrue(sheet instanceof ExitBottomSheetDialog);
            // The sheet is found by its fragment tag and is not cancelable, so only its buttons
            // close it.
            assertFalse(sheet.isCancelable());
            sheet.getDialog().findViewById(button).performClick();
            idle(Duration.ZERO);
            assertEquals(button == R.id.btnExit, activity.isFinishing());
        }
    }
}
