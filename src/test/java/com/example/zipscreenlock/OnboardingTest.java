/*
 * Robolectric tests of the first-run path: splash to onboarding, then on a later start straight to
 * home; and onboarding, where a language must be picked before continuing, then skip saves the
 * setup flag and language and opens the info screen in that language. nextActivity and classOf
 * turn the intent an activity started into its class so tests can compare classes directly.
 */
package com.example.zipscreenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zipscreenlock.activity.HomeActivity;
import com.example.zipscreenlock.activity.InfoActivity;
import com.example.zipscreenlock.activity.SplashActivity;
import com.example.zipscreenlock.onbording.OnBordingScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import onboarding.OnBoardingFirstFragment;
import onboarding.OnBoardingFragment;
import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private static Class<?> nextActivity(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null both when no activity was started and when the intent names no component,
        // so either case fails an equality check instead of throwing.
        return next == null ? null : next.getComponent() == null ? null : classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing class becomes an AssertionError, so it fails the test with the cause
            // attached.
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstStartShowsOnboardingAndALaterStartHome() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(OnBordingScreenActivity.class, nextActivity(first));
        assertTrue(first.isFinishing());

        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putInt("ALL_SET", 2);
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(HomeActivity.class, nextActivity(later));
    }

    @Test
    public void pickedLanguageIsSavedAndUsedByTheNextScreen() {
        OnBordingScreenActivity activity = Robolectric.buildActivity(OnBordingScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btn_done).performClick();
        assertEquals(activity.getString(R.string.select_language_message), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof OnBoardingFragment);

        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The list must be measured and laid out before view holders exist; 1080 by 1920 is large
        // enough to lay out position 2.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View spanish = grid.findViewHolderForAdapterPosition(2).itemView;
        ((CheckBox) spanish.findViewById(R.id.cb_language)).setChecked(true);
        activity.findViewById(R.id.btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof OnBoardingFirstFragment);

        activity.findViewById(R.id.btn_skip).performClick();
        AppPreferences prefs = AppPreferences.getInstance(activity);
        assertEquals(2, prefs.getInt("ALL_SET", 0));
        assertEquals("es", prefs.getString("select_language", "en"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, next).setup().get();
        // InfoActivity is built from the intent onboarding started, so its locale shows that the
        // saved "es" was applied to the next screen.
        assertEquals("es", info.getResources().getConfiguration().getLocales().get(0).getLanguage());
        info.findViewById(R.id.btn_get_started).performClick();
        assertEquals(HomeActivity.class, nextActivity(info));
    }
}
