/*
 * Robolectric tests of the app's ad flow through MyApplication, ApplyPreviewActivity,
 * AppOpenManager, NativeAdTemplate and AdLoader. Most tests change a unit id or a switch in
 * PrefsHelper, act, and then idle the main looper so queued ad callbacks run. They assert on
 * counters, status strings, view visibility, finishing state, or the number of AppOpenResume log
 * lines. Several checks read state before idling and again after it, to tell work done at once
 * from work waiting on an ad.
 */
package com.example.zipscreenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.example.mbitadsdk.AdsBottomSheetDialog;
import com.example.mbitadsdk.AppOpenManager;
import com.example.mbitadsdk.PrefsHelper;
import com.example.zipscreenlock.activity.ApplyPreviewActivity;
import com.example.zipscreenlock.ads.AdLoader;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.mediation.AdCallback;
import nativeads.NativeAdTemplate;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MyApplication app;
    /**
     * JUnit makes a fresh instance for each test, so this starts at zero in every test; each
     * callback from countingCallback adds one when its onAdClosed runs.
     */
    private int closedCount;

    @Before
    public void setUp() {
        // Every test fails at once unless Robolectric built the manifest's MyApplication, and
        // getInstance must return that same object, because the tests drive both. The idle runs
        // whatever the app queued on the main looper while starting.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialRunsTheWaitingActionOnceWhenItCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The next interstitial is asked from an ad unit that fails to load.
        PrefsHelper.getInstance(app).putString(PrefsHelper.interHomeId, "");

        MyApplication.interstitialShowCount = MyApplication.maxInterCount + 1;
        app.adCloseCallback = countingCallback();
        // With the count over the cap the ad path is taken: the count resets to 0 and the status
        // becomes "0", but adCloseCallback has not run yet. The idle then runs the close, which
        // sets the status back to "1" and adds one to closedCount.
        app.showAdOnActivity(activity);
        assertEquals(0, MyApplication.interstitialShowCount);
        assertEquals("0", app.interstitialStatus);
        assertEquals(0, closedCount);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", app.interstitialStatus);
        assertEquals(1, closedCount);

        // On the second call backAdCloseCallback runs synchronously, since closedCount is 2 before
        // any idle. The idle after it shows that neither callback fires a second time.
        app.backAdCloseCallback = countingCallback();
        app.showAdOnActivity(activity);
        assertEquals(2, closedCount);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, closedCount);
    }

    @Test
    public void interstitialCapOnApplyPreviewBack() {
        // The interstitial loaded after the first one fails.
        PrefsHelper.getInstance(app).putString(PrefsHelper.interHomeId, "");
        // At count 0 the back button finishes the activity at once, with no ad.
        MyApplication.interstitialShowCount = 0;
        assertTrue(backClicked().isFinishing());

        // At the cap an ad is shown instead: the activity stays open and the count resets to 0,
        // and the activity finishes only once the idle runs the ad's close.
        MyApplication.interstitialShowCount = MyApplication.maxInterCount;
        ApplyPreviewActivity withAd = backClicked();
        assertFalse(withAd.isFinishing());
        assertEquals(0, MyApplication.interstitialShowCount);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(withAd.isFinishing());

        // At the cap again, but with no loaded interstitial left, back finishes the activity at
        // once.
        MyApplication.interstitialShowCount = MyApplication.maxInterCount;
        assertTrue(backClicked().isFinishing());
    }

    @Test
    public void applyPreviewBannerFollowsItsSwitch() {
        ApplyPreviewActivity shown = Robolectric.buildActivity(ApplyPreviewActivity.class).setup().get();
        // The idle lets the banner load, after which the container holds exactly one child, an
        // AdView.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout banner = shown.findViewById(R.id.admob_banner_container);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // With the switch "off", the wrapper frame_layout is GONE and findViewById finds no
        // admob_banner_container at all.
        PrefsHelper.getInstance(app).putString(PrefsHelper.bannerPreviewOnOff, "off");
        ApplyPreviewActivity hidden = Robolectric.buildActivity(ApplyPreviewActivity.class).setup().get();
        assertEquals(View.GONE, hidden.findViewById(R.id.frame_layout).getVisibility());
        assertNull(hidden.findViewById(R.id.admob_banner_container));
    }

    @Test
    public void applyPreviewBannerLoadsInMediationGroupOne() {
        // The group is set through its raw key string; with it at "1", the same result as the
        // default case is expected: one AdView in the container.
        PrefsHelper.getInstance(app).putString("tag_native_for_which_mediation_group", "1");
        ApplyPreviewActivity shown = Robolectric.buildActivity(ApplyPreviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout banner = shown.findViewById(R.id.admob_banner_container);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    /**
     * Builds and fully sets up a fresh ApplyPreviewActivity, then taps its back button; callers
     * read isFinishing right away, before any idle.
     */
    private ApplyPreviewActivity backClicked() {
        ApplyPreviewActivity activity = Robolectric.buildActivity(ApplyPreviewActivity.class).setup().get();
        activity.findViewById(R.id.buttonBack).performClick();
        return activity;
    }

    @Test
    public void appOpenAdShowsOnReturnOnlyWhileAllowed() {
        // The manifest's process-lifecycle provider, which Robolectric does not start by itself.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Starting the first activity shows an app-open ad, which is counted from the log and then
        // settled by the idle.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        long shown = appOpenAdsShown();
        assertTrue(shown > 0);
        shadowOf(Looper.getMainLooper()).idle();

        // With status "0" the return shows no ad, so the count is unchanged; with "1" it shows one
        // more.
        leaveAndReturn(controller, "0");
        assertEquals(shown, appOpenAdsShown());

        leaveAndReturn(controller, "1");
        assertTrue(appOpenAdsShown() > shown);
    }

    @Test
    public void appOpenAdShowsAgainAfterAFailedShow() {
        // This manager is built directly on the app, and its onStart is called by hand throughout
        // the test.
        AppOpenManager manager = new AppOpenManager(app);
        shadowOf(Looper.getMainLooper()).idle();
        // No activity has started yet, so this show fails.
        manager.onStart();
        long shown = appOpenAdsShown();
        Robolectric.buildActivity(Activity.class).setup();
        // With an activity now up, the next two onStart calls log exactly one more show: the
        // earlier failed attempt did not block later shows, and the pair of calls does not show
        // twice.
        manager.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        manager.onStart();
        assertEquals(shown + 1, appOpenAdsShown());
    }

    @Test
    public void nativeAdFillsTheContainerAScreenLeftWaiting() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShimmerFrameLayout shimmer = new ShimmerFrameLayout(activity);
        RelativeLayout container = new RelativeLayout(activity);
        container.setVisibility(View.GONE);
        // The shimmer and the hidden container are handed to the app before the load, as a screen
        // waiting for the splash native ad would hand them.
        app.setShimmerLayout(shimmer);
        app.setAdContainer(container);
        app.loadNativeSplash();
        // The load is asynchronous, so no ad is stored until the looper runs.
        assertNull(app.getNativeSplashAd());

        shadowOf(Looper.getMainLooper()).idle();
        // After the idle the ad is stored, the shimmer hidden, the container shown, and the
        // container holds a template whose headline text is not empty.
        assertNotNull(app.getNativeSplashAd());
        assertEquals(View.GONE, shimmer.getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        TextView headline = container.findViewById(R.id.headline);
        assertFalse(headline.getText().toString().isEmpty());

        // A unit that fails to load leaves the waiting container as it was.
        PrefsHelper.getInstance(app).putString(PrefsHelper.nativeOnboardOneId, "");
        RelativeLayout second = new RelativeLayout(activity);
        second.setVisibility(View.GONE);
        app.setAdContainer(second);
        app.loadNativeOnboardOne();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is stored, and the container stays GONE with no children, so a failed load does
        // not reveal an empty card.
        assertNull(app.getNativeOnboardOneAd());
        assertEquals(View.GONE, second.getVisibility());
        assertEquals(0, second.getChildCount());
    }

    @Test
    public void nativeAdViewIsNullWhenNothingLoads() {
        // A mediation group with no load path leaves the template without a view.
        PrefsHelper.getInstance(app).putString("tag_native_for_which_mediation_group", "2");
        assertNull(new NativeAdTemplate(app, 0, "ca-app-pub-3940256099942544/2247696110", "", "", null).getAdView());
    }

    @Test
    public void rewardedAdBehindTheLoadingSheet() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        // Each callback appends to one list, so a single equality check covers both which events
        // fired and their order.
        AdCallback listener = new AdCallback() {
            @Override public void onAdFailed() { events.add("failed"); }
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdCompleted() { events.add("reward"); }
            @Override public void onAdDismissed() { events.add("dismissed"); }
        };

        // App-open resume is switched to "0" before each rewarded flow, and the asserts show that
        // the flow sets it back to "1".
        app.setAppOpenResumeStatus("0");
        new AdLoader(activity, "", listener);
        shadowOf(Looper.getMainLooper()).idle();
        // The idle after the first loader has already recorded "failed", so "shown", "reward" and
        // "dismissed" come from this second loader, on the app's rewarded unit.
        new AdLoader(activity, app.getRowRewardedId(), listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed", "shown", "reward", "dismissed"), events);
        assertEquals("1", app.appOpenResumeStatus);

        // Closing the sheet before the ad arrives: no ad, app-open ads allowed again.
        events.clear();
        app.setAppOpenResumeStatus("0");
        // The sheet is shown and settled before the loader starts, then closed through its close
        // button before any idle lets the ad arrive.
        AdsBottomSheetDialog sheet = new AdsBottomSheetDialog();
        sheet.show(activity.getSupportFragmentManager(), "adsWaitingDailog");
        shadowOf(Looper.getMainLooper()).idle();
        new AdLoader(activity, app.getRowRewardedId(), listener);
        sheet.showCloseButton("1");
        sheet.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing early sets isAdShowCancelled, restores the app-open status to "1" and removes
        // the sheet; the listener gets no callback at all, not even "failed".
        assertTrue(app.isAdShowCancelled);
        assertEquals("1", app.appOpenResumeStatus);
        assertFalse(sheet.isAdded());
        assertTrue(events.isEmpty());
    }

    private void leaveAndReturn(ActivityController<Activity> controller, String appOpenResumeStatus) {
        // ProcessLifecycleOwner reports the app as stopped only after a short delay, so a second
        // of looper time passes between leaving and returning; the restart and resume then count
        // as a return to the foreground.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.setAppOpenResumeStatus(appOpenResumeStatus);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long appOpenAdsShown() {
        // Counts the "Will show ad." messages under the AppOpenResume tag; the tests compare this
        // number before and after an action.
        return ShadowLog.getLogsForTag("AppOpenResume").stream().filter(log -> log.msg.equals("Will show ad.")).count();
    }

    private AdCallback countingCallback() {
        // Only onAdClosed is overridden, so any other event on this callback is ignored by the
        // count.
        return new AdCallback() {
            @Override
            public void onAdClosed() {
                closedCount++;
            }
        };
    }
}
