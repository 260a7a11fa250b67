/*
 * Drives the home screen: a switch that starts or stops LockScreenService, and tiles that lead to
 * the style, preview and settings screens. Tile taps raise MyApplication.interstitialShowCount
 * and, past maxInterCount, show an interstitial whose close callback reads selectedStyle to resume
 * the tapped action. The lock switch and the style actions first call canStartLockService and,
 * when permissions are missing, show a permission sheet whose switches open settings screens or
 * runtime prompts. Results come back through onActivityResult, onRequestPermissionsResult and
 * permissionResultLauncher, and onResume re-syncs the sheet from stored flags and live checks.
 * These paths use the sheet binding that initViews creates, so initViews has to run before them.
 */
package com.example.zipscreenlock.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.example.mbitadsdk.PrefsHelper;
import com.example.zipscreenlock.BaseActivity;
import com.example.zipscreenlock.MyApplication;
import com.example.zipscreenlock.service.LockScreenService;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

import app.binding.PermissionSheetBinding;
import app.binding.SettingsLayoutBinding;

import dialog.ExitBottomSheetDialog;

import prefs.LockPrefs;

import app.ads.BannerAd;

import ads.mediation.AdCallback;

import miui.MiuiHelper;
import miui.MiuiPermissionChecker;

import app.storage.MediaLibrary;
import app.storage.PermissionPrefs;

import com.example.zipscreenlock.R;

public final class HomeActivity extends BaseActivity<SettingsLayoutBinding> {
    /**
     * Request codes that let onActivityResult and onRequestPermissionsResult tell which sheet row
     * to re-check. overlayRequestCode tags the overlay settings launches, notificationRequestCode
     * tags the notification settings launch, and storageRequestCode tags both the runtime storage
     * prompt and the app details screen opened from the storage-denied dialog.
     */
    private final int overlayRequestCode;
    private final int notificationRequestCode;
    private final int storageRequestCode;
    /**
     * Op codes handed unchanged to MiuiPermissionChecker.isGranted. When MiuiHelper.isMiui() is
     * true, canStartLockService and refreshPermissionState need these three plus autoStartOp to
     * pass. updateMiuiSection binds miui1Op, miui2Op, miui3Op and autoStartOp to zipMiUi1,
     * zipMiUi2, zipMiUi3 and zipAuto in that order.
     */
    private final int miui1Op;
    private final int miui2Op;
    private final int miui3Op;
    private final int autoStartOp;
    private final int reservedRequestCode1;
    private final int reservedRequestCode2;
    /**
     * Time of the last accepted tap from SystemClock.elapsedRealtime, shared by onSettingsClick,
     * openLockServiceIfPermitted, openRowStyleActivity and openZipperStyleActivity. A call within
     * 1000 ms of the last accepted one returns at once. For example, an accepted call at 5000
     * followed by a call at 5600 gives 600 < 1000, so the second is ignored. Because the field is
     * shared, an accepted tap on one of these actions also blocks the others for that second.
     */
    private long lastClickTime;
    /**
     * Created once in initViews and reused by showPermissionSheet, which sets its content and
     * listeners before each show. onPermissionSheetConfirm and dismissPermissionSheet close it.
     */
    private Dialog permissionSheetDialog;
    /**
     * Inflated once in initViews and kept for the activity's life. The result callbacks tick its
     * switches, and onResume re-syncs them. Each read goes through an Intrinsics check that throws
     * while the field is still null.
     */
    private PermissionSheetBinding permissionSheetBinding;

    /**
     * showOverlayDialog hands this launcher to MiuiHelper.openPermissionEditor in the isMiui case,
     * and the result is handled by onPermissionResult.
     */
    private ActivityResultLauncher permissionResultLauncher;
    /**
     * The tile handlers store this in MyApplication.adCloseCallback just before showAdOnActivity,
     * so closing the interstitial resumes the tapped action.
     */
    private AdCallback adCallback;

    /**
     * Holds the last tapped tile for adCallback to read: 101 is wallpaper, 102 zip style, 103 row
     * style, 104 zip preview and 105 custom wallpaper. It starts at 0, and onAdClosed opens
     * nothing for that value.
     */
    private int selectedStyle;

    public HomeActivity() {
        overlayRequestCode = 1234;
        notificationRequestCode = 1235;
        storageRequestCode = 1245;
        miui3Op = 10020;
        miui2Op = 10021;
        miui1Op = 24;
        autoStartOp = 10022;
        reservedRequestCode1 = 10023;
        reservedRequestCode2 = 10024;
        // The launcher is registered during construction, which meets the AndroidX rule that
        // result launchers are registered before the activity reaches STARTED. Registering later,
        // for example in a click handler, would throw.
        permissionResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onPermissionResult(this, result));
        // Resumes the action that was selected before the interstitial ad was shown
        adCallback = new AdCallback() {
            @Override
            public void onAdClosed() {
                // 101 skips the inner tests and 105 passes through them, so both reach
                // openThemeStyleActivity, and the wallpaper and custom wallpaper tiles share that
                // screen. For 105, the tests for 102, 103 and 104 fail and the != 105 test is
                // false, so control falls through to the theme screen. Any other value, including
                // the initial 0, returns without opening anything.
                if (HomeActivity.this.getSelectedStyle() != 101) {
                    if (HomeActivity.this.getSelectedStyle() == 102) {
                        HomeActivity.this.openZipperStyleActivity();
                        return;
                    }
                    if (HomeActivity.this.getSelectedStyle() == 103) {
                        HomeActivity.this.openRowStyleActivity();
                        return;
                    }
                    if (HomeActivity.this.getSelectedStyle() == 104) {
                        HomeActivity.this.openLockServiceIfPermitted();
                        return;
                    }
                    if (HomeActivity.this.getSelectedStyle() != 105) {
                        return;
                    }
                }
                HomeActivity.this.openThemeStyleActivity();
            }
        };
    }

    @Override
    public void initViews() {

        MyApplication.Companion.getInstance().logEvent("load_home_activity", new Bundle());
        applyStatusBarColor(R.color.statusBar, this);
        // The sheet dialog and its binding are built before the switch state is restored, because
        // later methods such as hasNotificationPermission read the binding.
        this.permissionSheetDialog = new Dialog(this, R.style.permissionSheetDialogTheme);
        PermissionSheetBinding sheetBinding = PermissionSheetBinding.inflate(getLayoutInflater());
        this.permissionSheetBinding = sheetBinding;
        // Restores the lock state saved under SWITCH. When it is true, the switch is ticked and
        // LockScreenService is started again. When it is false, the switch is unticked and the
        // service is stopped, and stopService has no effect if the service is not running.
        if (this.getEPreferences().getBoolean("SWITCH", false)) {
           this.getBinding().switchToggle.setChecked(true);
           Intent serviceIntent = new Intent(this, LockScreenService.class);
           // From API 26, a service started while the app may be in the background has to go
           // through startForegroundService, which obliges the service to call startForeground
           // soon after. Older releases use plain startService.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
              this.getActivityContext().startForegroundService(serviceIntent);
           } else {
              this.getActivityContext().startService(serviceIntent);
           }
        } else {
           this.getBinding().switchToggle.setChecked(false);
           this.stopService(new Intent(this, LockScreenService.class));
        }

     }

    /**
     * Read by adCallback.onAdClosed to choose the action to resume.
     */
    public final int getSelectedStyle() {
        return this.selectedStyle;
    }

    @Override
    public SettingsLayoutBinding createBinding() {
        SettingsLayoutBinding binding = SettingsLayoutBinding.inflate(this.getLayoutInflater());
        return binding;
    }

    @Override
    public void setListeners() {
        // Each lambda passes the activity to a static handler. The five tile handlers set
        // selectedStyle and go through the interstitial gate, while imageSecond goes straight to
        // settings.
        this.getBinding().switchToggle.setOnCheckedChangeListener((button, isChecked) -> onLockSwitchChanged(this, button, isChecked));
        this.getBinding().relativeSixth.setOnClickListener(view -> onWallpaperClick(this, view));
        this.getBinding().relativeSeventh.setOnClickListener(view -> onZipStyleClick(this, view));
        this.getBinding().relativeFourth.setOnClickListener(view -> onRowStyleClick(this, view));
        this.getBinding().relativeThird.setOnClickListener(view -> onZipPreviewClick(this, view));
        this.getBinding().relativeSecond.setOnClickListener(view -> onCustomWallpaperClick(this, view));
        this.getBinding().imageSecond.setOnClickListener(view -> onSettingsClick(this, view));
    }

    @Override
    public void exitWithAd() {

        // Logs the back press and runs the base exit logic. It then shows ExitBottomSheetDialog
        // with setCancelable(false), so a tap outside or the back key does not close it and
        // leaving has to go through the sheet's own controls.
        MyApplication.Companion.getInstance().logEvent("load_main_back_click", new Bundle());
        super.exitWithAd();
        DialogFragment bottomSheet = new ExitBottomSheetDialog();
        bottomSheet.show(this.getSupportFragmentManager(), "newDreamReadingBottomSheetDialog");
        bottomSheet.setCancelable(false);
    }

    public final void openAutoStartSettings(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");

         try {
            Intent intent = new Intent();
            // Tries an explicit auto-start management screen in the com.miui.securitycenter
            // package first. If no installed activity resolves that component, the intent is
            // replaced by the app details screen for this package.
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            if (intent.resolveActivity(context.getPackageManager()) == null) {

               intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
               intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            }
            context.startActivity(intent);
         } catch (Exception e) {
            // Any exception from building or starting either intent ends here as a short toast
            // instead of a crash.
            Toast.makeText(context, "Unable to open Auto-Start settings.", Toast.LENGTH_SHORT).show();

         }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionSheetBinding binding;
        // resultCode is not read, and the live permission is checked again instead. A user who
        // comes back from settings without granting therefore leaves the row unticked.
        if (requestCode == this.overlayRequestCode) {
            if (!this.hasOverlayPermission()) {
                return;
            }

            binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            // If showPermissionSheet has attached its listeners, this tick runs
            // onOverlaySwitchChanged with isChecked true, which saves PERMISSION_SWITCH_OVERLAY
            // and locks the switch. The notification and storage branches work the same way for
            // their rows.
            binding.zipOverlay.setChecked(true);
        } else if (requestCode == this.notificationRequestCode) {
            if (!this.hasNotificationPermission()) {
                return;
            }

            binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            binding.zipNotification.setChecked(true);
        } else if (requestCode == this.storageRequestCode) {
            // This branch is also reached on return from the app details screen that
            // openAppSettings opens, because it reuses storageRequestCode.
            if (!this.hasStoragePermission()) {
                return;
            }

            binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            binding.zipStorage.setChecked(true);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionSheetBinding binding;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was cancelled, and it is treated as a denial.
        if (requestCode == this.storageRequestCode) {
            // Just the first entry is checked, because the storage request asks for a single
            // permission.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

               binding = this.permissionSheetBinding;
               if (this.permissionSheetBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
               }

               binding.zipStorage.setChecked(true);
            } else if (!this.shouldShowRequestPermissionRationale(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE")) {
               this.showStorageDeniedDialog();
            }
        }

        // For the notification code, a grant ticks the row and a denial leaves the switch as it
        // is.
        if (requestCode == this.notificationRequestCode && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

           binding = this.permissionSheetBinding;
           if (this.permissionSheetBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
           }

           binding.zipNotification.setChecked(true);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new banner is built on every resume (see loadBannerAd).
        this.loadBannerAd();


        // The stored flags are read before the live checks run. notificationStored therefore holds
        // the saved value, even though hasNotificationPermission on API 33+ rewrites
        // PERMISSION_SWITCH_NOTI when it is called just below.
        boolean permOverlayStored = this.getEPreferences().getBoolean("PERMISSION_SWITCH_OVERLAY", false);
        boolean notificationStored = this.getEPreferences().getBoolean("PERMISSION_SWITCH_NOTI", false);
        boolean storageStored = this.getEPreferences().getBoolean("PERMISSION_SWITCH_STORAGE", false);
        boolean miui1Stored = this.getEPreferences().getBoolean("PERMISSION_SWITCH_MIUI1", false);
        boolean miui2Stored = this.getEPreferences().getBoolean("PERMISSION_SWITCH_MIUI2", false);
        boolean miui3Stored = this.getEPreferences().getBoolean("PERMISSION_SWITCH_MIUI3", false);
        boolean autoStartStored = this.getEPreferences().getBoolean("PERMISSION_SWITCH_AUTO_START", false);
        boolean overlayGranted = this.hasOverlayPermission();
        boolean notificationGranted = this.hasNotificationPermission();

        // updateMiuiSection handles the isMiui case and updateOverlaySwitch handles the other, and
        // each makes no changes in the opposite case. Each update call that finds a permission
        // missing calls showPermissionSheet, so one resume can rebuild the sheet several times.
        this.updateMiuiSection(miui1Stored, miui2Stored, miui3Stored, autoStartStored);

        this.updateOverlaySwitch(overlayGranted, permOverlayStored);

        this.updateNotificationSwitch(notificationGranted, notificationStored);

        this.updateStorageSwitch(storageStored);

        // This runs last because showPermissionSheet sets the continue button's click listener,
        // and View.setOnClickListener makes a view clickable. Calling refreshPermissionState after
        // the update calls means its clickable setting is the one that stays.
        this.refreshPermissionState();

    }

    /**
     * Turning the switch on starts the service when canStartLockService passes. Otherwise SWITCH
     * is saved as false, the switch goes back off and the permission sheet opens. Turning it off
     * saves false, stops the service and shows a snackbar.
     */
    private static final void onLockSwitchChanged(HomeActivity activity,
            CompoundButton button,
            boolean isChecked) {


        if (isChecked) {
            MyApplication.Companion.getInstance().logEvent("load_home_activity_lock_on", new Bundle());

            if (activity.canStartLockService()) {

               activity.getEPreferences().putBoolean("SWITCH", true);
               Intent serviceIntent = new Intent(activity, LockScreenService.class);
               int sdkInt = Build.VERSION.SDK_INT;
               Context context = activity.getActivityContext();
               if (sdkInt >= Build.VERSION_CODES.O) {
                  context.startForegroundService(serviceIntent);
               } else {
                  context.startService(serviceIntent);
               }
            } else {

               // SWITCH is saved as false before the sheet opens, so initViews on a later launch
               // does not restart the service while permissions are missing.
               activity.getEPreferences().putBoolean("SWITCH", false);
               // CompoundButton does not call its listener again while it is already notifying
               // it, so unticking here does not run the "off" branch.
               activity.getBinding().switchToggle.setChecked(false);
               activity.showPermissionSheet();
            }
        } else {

            MyApplication.Companion.getInstance().logEvent("load_home_activity_lock_off", new Bundle());

            activity.getEPreferences().putBoolean("SWITCH", false);
            activity.stopService(new Intent(activity, LockScreenService.class));

          Snackbar.make(activity.getBinding().switchToggle, "Zip Service Disabled.", Snackbar.LENGTH_SHORT).show();

        }

    }

     /**
      * The wallpaper and gallery modes are set before the ad gate, so they are in place whether
      * ThemeStyleActivity opens now or later from onAdClosed.
      */
     private static final void onWallpaperClick(HomeActivity activity, View view) {

        MyApplication.Companion.getInstance().logEvent("click_home_activity_wallpaper", new Bundle());

        activity.selectedStyle = 101;
        MyApplication.interstitialShowCount++;
        MyApplication.Companion.getInstance().wallpaperMode = "THEME_STYLE";
        MyApplication.Companion.getInstance().galleryMode = "THEME_STYLE";
        // The shared counter is raised before this test. With maxInterCount at 2, the first two
        // gated taps open the screen directly, and the third makes the count 3 > 2 and shows the
        // ad. Nothing in this class lowers the count.
        if (MyApplication.interstitialShowCount > MyApplication.maxInterCount) {
            MyApplication.Companion.getInstance().adCloseCallback = activity.adCallback;
            MyApplication.Companion.getInstance().showAdOnActivity(activity);
        } else {
            activity.openThemeStyleActivity();
        }

   }

   /**
    * previewSource is set before the gate, so it is in place whether ZipperStyleActivity opens now
    * or after the ad. The pre-increment inside the test has the same effect as the separate
    * increment in onWallpaperClick.
    */
   private static final void onZipStyleClick(HomeActivity activity, View view) {


        activity.selectedStyle = 102;
        MyApplication.Companion.getInstance().previewSource = "ZIP_STYLE_HOME";
        MyApplication.Companion.getInstance().logEvent("click_home_activity_zip_style", new Bundle());

        if (++MyApplication.interstitialShowCount > MyApplication.maxInterCount) {
            MyApplication.Companion.getInstance().adCloseCallback = activity.adCallback;
            MyApplication.Companion.getInstance().showAdOnActivity(activity);
        } else {
            activity.openZipperStyleActivity();
        }

     }

   /**
    * Same gate as onZipStyleClick, with ROW_STYLE_HOME as the preview source and RowStyleActivity
    * as the target.
    */
   private static final void onRowStyleClick(HomeActivity activity, View view) {


        MyApplication.Companion.getInstance().logEvent("click_home_activity_row_style", new Bundle());
        activity.selectedStyle = 103;
        MyApplication.Companion.getInstance().previewSource = "ROW_STYLE_HOME";
        if (++MyApplication.interstitialShowCount > MyApplication.maxInterCount) {
            MyApplication.Companion.getInstance().adCloseCallback = activity.adCallback;
            MyApplication.Companion.getInstance().showAdOnActivity(activity);
        } else {
            activity.openRowStyleActivity();
        }

   }

   /**
    * Sets no mode fields. Past the gate it calls openLockServiceIfPermitted, which applies its own
    * 1000 ms debounce, so a tap soon after another debounced action does nothing.
    */
   private static final void onZipPreviewClick(HomeActivity activity, View view) {

        MyApplication.Companion.getInstance().logEvent("click_home_activity_zip_preview", new Bundle());

        activity.selectedStyle = 104;

        if(++MyApplication.interstitialShowCount > MyApplication.maxInterCount) {
            MyApplication.Companion.getInstance().adCloseCallback = activity.adCallback;
            MyApplication.Companion.getInstance().showAdOnActivity(activity);
        } else {
            activity.openLockServiceIfPermitted();
        }

    }


   /**
    * Opens the same theme screen as the wallpaper tile. Apart from selectedStyle, the only
    * differences are the CUSTOM_WALLPAPER modes and the missing log event.
    */
   private static final void onCustomWallpaperClick(HomeActivity activity, View view) {


        activity.selectedStyle = 105;
        MyApplication.interstitialShowCount++;
        MyApplication.Companion.getInstance().wallpaperMode = "CUSTOM_WALLPAPER";
        MyApplication.Companion.getInstance().galleryMode = "CUSTOM_WALLPAPER";

        if (MyApplication.interstitialShowCount > MyApplication.maxInterCount) {
            MyApplication.Companion.getInstance().adCloseCallback = activity.adCallback;
            MyApplication.Companion.getInstance().showAdOnActivity(activity);
        } else {
            activity.openThemeStyleActivity();
        }

    }

  /**
   * The counter rises before the debounce test, so a tap that the debounce ignores still counts
   * toward the interstitial threshold. This handler shows no ad itself. finish closes the home
   * screen once SettingsActivity has been started.
   */
  private static final void onSettingsClick(HomeActivity activity, View view) {


        MyApplication.interstitialShowCount++;
        long now = SystemClock.elapsedRealtime();
        if (now - activity.lastClickTime < 1000L) return;
        activity.lastClickTime = now;
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
        activity.finish();


    }

    /**
     * The overlay and notification checks run first in both cases. In the isMiui case their
     * results are not used, and the four MiuiPermissionChecker ops plus storage decide instead.
     * The && chain stops at the first op that is not granted. hasNotificationPermission touches
     * the sheet binding and may write a preference, so this method also needs initViews to have
     * run.
     */
    private final boolean canStartLockService() {
        boolean overlayGranted = this.hasOverlayPermission();
        boolean notificationGranted = this.hasNotificationPermission();
        boolean storageGranted = this.hasStoragePermission();
        boolean allGranted;
        if (MiuiHelper.INSTANCE.isMiui()) {
            MiuiPermissionChecker checker = MiuiPermissionChecker.INSTANCE;
            allGranted = checker.isGranted(this, this.miui1Op) && checker.isGranted(this, this.miui2Op) && checker.isGranted(this, this.autoStartOp) && checker.isGranted(this, this.miui3Op);
            if (allGranted && storageGranted) {
               return true;
            }
        } else {
            // Example outside the isMiui case on API 30: overlay granted, notification reported as
            // granted because it is below API 33, and storage granted give true. Without the
            // storage grant the result is false.
            allGranted = overlayGranted && notificationGranted && storageGranted;
            if (allGranted) {
               return true;
            }
        }

      return false;
    }

    /**
     * Reads bannerHomeOnOff from PrefsHelper, with "0" as the default. Only the exact string "off"
     * hides the frame, so the default and any other value load a banner.
     */
    private final void loadBannerAd() {
        String adToggle = PrefsHelper.getInstance(this).getString(PrefsHelper.bannerHomeOnOff, "0");
        if (adToggle.equals("off")) {
           this.getBinding().frameLayout.setVisibility(View.GONE);
        } else {
           BannerAd adMediation = new BannerAd(this, MyApplication.Companion.getInstance().getHomeBannerId(), "", "0", false);
           View bannerView = adMediation.getBannerView();
            Intrinsics.checkNotNullExpressionValue(bannerView, "adMediation.getBannerView()");
           // The frame is cleared before adding, so repeated resumes replace the banner instead of
           // stacking one per resume.
           this.getBinding().frameLayout.removeAllViews();
           this.getBinding().frameLayout.addView(bannerView);
        }

    }

    /**
     * The POST_NOTIFICATIONS runtime permission exists only from API 33. Below that it is treated
     * as granted and its row is hidden.
     * refreshPermissionState reads this visibility later.
     */
    private final boolean hasNotificationPermission() {
        int sdkInt = Build.VERSION.SDK_INT;
        PermissionSheetBinding binding;
        boolean granted;
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            binding.notificationLayout.setVisibility(View.VISIBLE);
            // On API 33+ this writes PERMISSION_SWITCH_NOTI as true on each call, before and
            // regardless of the grant check that follows.
            this.getEPreferences().putBoolean("PERMISSION_SWITCH_NOTI", true);
            granted = this.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
        } else {

            binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            binding.notificationLayout.setVisibility(View.GONE);
            granted = true;
        }

        return granted;
    }

    /**
     * Checks the draw-over-other-apps grant live. Settings.canDrawOverlays exists from API 23.
     */
    private final boolean hasOverlayPermission() {
        return Settings.canDrawOverlays(this);
    }
    private final boolean hasStoragePermission() {
        int sdkInt = Build.VERSION.SDK_INT;
        String[] permissions;
        // The two tests reduce to sdkInt < 33. API 32 checks READ_EXTERNAL_STORAGE, while API 33
        // and 34 check READ_MEDIA_IMAGES, which matches what requestStoragePermissionOnConfirm
        // asks for.
        if (sdkInt < Build.VERSION_CODES.UPSIDE_DOWN_CAKE && sdkInt < Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        } else {
            permissions = new String[]{"android.permission.READ_MEDIA_IMAGES"};
        }

        int count = permissions.length;
        // The array holds one name. The loop returns false at the first name not granted and
        // returns true when none fails.
        for(int i = 0; i < count; ++i) {
            String permission = permissions[i];
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    private final void openLockServiceIfPermitted() {
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastClickTime < 1000L) return;
        this.lastClickTime = now;
        // LockPrefs is set to disabled before the permission test, whichever way the test then
        // goes.
        LockPrefs.Companion.setEnabled(this.getActivityContext(), false);
        boolean overlayGranted = this.hasOverlayPermission();
        boolean notificationGranted = this.hasNotificationPermission();
        if (this.canStartLockService()) {

           // When canStartLockService passes, the screen opens only if overlay and notification
           // are both granted. Overlay alone shows a toast, and with neither granted nothing
           // happens. In the isMiui case canStartLockService can pass without the overlay grant,
           // and then this method opens nothing.
           if (overlayGranted && notificationGranted) {
              this.startActivity(new Intent(this, LockServiceActivity.class));
           } else if (overlayGranted) {
              Toast.makeText(this, this.getString(R.string.notificationPermissionRequired), Toast.LENGTH_SHORT).show();
           }
        } else {
           this.showPermissionSheet();
        }

   }

   /**
    * Debounced like the other navigations. On success, MediaLibrary.openedFrom is set to HOME
    * before RowStyleActivity starts, and the home screen finishes. Without permissions the sheet
    * opens instead.
    */
   private final void openRowStyleActivity() {
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastClickTime < 1000L) return;
        this.lastClickTime = now;
        if (this.canStartLockService()) {
            MediaLibrary.openedFrom = "HOME";
            this.startActivity(new Intent(this, RowStyleActivity.class));
            this.finish();
        } else {
            this.showPermissionSheet();
        }
    }

    /**
     * Unlike the row and zipper openers, this has no debounce and does not finish the home screen,
     * so back from ThemeStyleActivity returns here.
     */
    private final void openThemeStyleActivity() {
        if (this.canStartLockService()) {
            this.startActivity(new Intent(this, ThemeStyleActivity.class));
        } else {
            this.showPermissionSheet();
        }
    }

    /**
     * Sets openedFrom and wallpaperPreviewTarget before starting ZipperStyleActivity, then
     * finishes the home screen. Without permissions it shows the sheet instead.
     */
    private final void openZipperStyleActivity() {
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastClickTime < 1000L) return;
        this.lastClickTime = now;
        if (this.canStartLockService()) {

           MediaLibrary.openedFrom = "HOME";
           MyApplication.Companion.getInstance().wallpaperPreviewTarget = "Wallpaper";

           this.startActivity(new Intent(this, ZipperStyleActivity.class));
           this.finish();
        } else {
           this.showPermissionSheet();
        }

    }
    /**
     * Opens this app's details screen for a result under storageRequestCode, so coming back
     * rechecks storage in onActivityResult.
     */
    private final void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", this.getActivityContext().getPackageName(), null);
        intent.setData(uri);
        this.startActivityForResult(intent, this.storageRequestCode);
    }


    /**
     * The positive button opens this package's notification settings. The result returns under
     * notificationRequestCode, and onActivityResult then checks the live permission.
     */
    private final void showNotificationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getString(R.string.notificationDialogTitle));
        builder.setMessage(this.getString(R.string.notificationDialogMessage));
        builder.setPositiveButton(this.getString(R.string.goToSettings), new DialogInterface.OnClickListener() {
           public final void onClick(DialogInterface dialog, int which) {
              // The channel extra is given the int request code, not a channel ID string.
              Intent intent = (new Intent("android.settings.APP_NOTIFICATION_SETTINGS")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("android.provider.extra.APP_PACKAGE", HomeActivity.this.getPackageName()).putExtra("android.provider.extra.CHANNEL_ID", HomeActivity.this.notificationRequestCode);

              HomeActivity.this.startActivityForResult(intent, HomeActivity.this.notificationRequestCode);
              dialog.dismiss();
           }
        });
        // Cancel also turns the lock switch off and saves SWITCH as false, because outside the
        // isMiui case canStartLockService fails without this permission.
        builder.setNegativeButton(this.getString(R.string.cancel), new DialogInterface.OnClickListener() {
           public final void onClick(DialogInterface dialog, int which) {

              dialog.dismiss();
              HomeActivity.this.getBinding().switchToggle.setChecked(false);
              HomeActivity.this.getEPreferences().putBoolean("SWITCH", false);
           }
        });
        builder.show();
    }

    /**
     * Used by the overlay switch and the three MIUI op switches. In the isMiui case it opens
     * MiuiHelper's permission editor through permissionResultLauncher, and the result lands in
     * onPermissionResult. Otherwise it opens the overlay settings screen for this package.
     */
    private final void showOverlayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getString(R.string.overlayDialogTitle));
        builder.setMessage(this.getString(R.string.overlayDialogMessage));
        builder.setPositiveButton(this.getString(R.string.allow), new DialogInterface.OnClickListener() {
           public final void onClick(DialogInterface dialog, int which) {

              MiuiHelper miuiHelper = MiuiHelper.INSTANCE;
              if (miuiHelper.isMiui()) {
                 miuiHelper.openPermissionEditor(HomeActivity.this, HomeActivity.this.permissionResultLauncher);
              } else {
                 try {
                    Intent overlayIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + HomeActivity.this.getPackageName()));
                    HomeActivity.this.startActivityForResult(overlayIntent, HomeActivity.this.overlayRequestCode);
                 } catch (Exception e) {
                    // If the overlay settings action cannot be started, the app details screen
                    // opens instead under the same request code, so onActivityResult still
                    // rechecks the overlay grant.
                    e.printStackTrace();
                    Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    detailsIntent.setData(Uri.parse("package:" + HomeActivity.this.getPackageName()));
                    HomeActivity.this.startActivityForResult(detailsIntent, HomeActivity.this.overlayRequestCode);
                 }
              }

           }
        });
        // Cancel unticks the lock switch but, unlike the notification dialog's cancel, does not
        // write SWITCH.
        builder.setNegativeButton(this.getString(R.string.cancel), new DialogInterface.OnClickListener() {
           public final void onClick(DialogInterface dialog, int which) {

              dialog.dismiss();
              HomeActivity.this.getBinding().switchToggle.setChecked(false);
           }
        });
        builder.show();
    }

    /**
     * Shown after a storage denial with no rationale. It cannot be cancelled by a tap outside, so
     * the user has to choose settings or cancel.
     */
    private final void showStorageDeniedDialog() {
        new AlertDialog.Builder(this.getActivityContext()).setTitle(this.getString(R.string.storageDeniedTitle)).setMessage(this.getString(R.string.storageDeniedMessage))
                .setPositiveButton(this.getString(R.string.goToSettings), (dialog, which) -> openAppSettingsOnConfirm(this, dialog, which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dismissStorageDeniedDialog(dialog, which)).setCancelable(false).show();
    }

    /**
     * Explains storage access before the runtime prompt. Allow leads to
     * requestStoragePermissionOnConfirm, and the answer arrives in onRequestPermissionsResult.
     */
    private final void showStoragePermissionDialog() {
        new AlertDialog.Builder(this).setTitle(this.getString(R.string.storageDialogTitle)).setMessage(this.getString(R.string.storageDialogMessage))
                .setPositiveButton(R.string.allow, (dialog, which) -> requestStoragePermissionOnConfirm(this, dialog, which))
                .setNegativeButton(this.getString(R.string.cancel), (dialog, which) -> dismissStoragePermissionDialog(dialog, which)).setCancelable(false).show();
    }

    /**
     * Rebuilds and shows the shared sheet. The content view and all listeners are set again on
     * each call, and the ad unit id is set to "0" while the sheet is open.
     * Dismissing the sheet in any way (continue, close, cancel) sets it back to "1".
     */
    private final void showPermissionSheet() {
        MyApplication.Companion.getInstance().setAppOpenResumeStatus("0");
        Dialog dialog = this.permissionSheetDialog;
        if (this.permissionSheetDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetDialog");
        }

        PermissionSheetBinding binding = this.permissionSheetBinding;
        if (this.permissionSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
        }

        dialog.setContentView(binding.getRoot());

         binding = this.permissionSheetBinding;
         if (this.permissionSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
         }

         // Each setter replaces the earlier listener, so attaching them again on every call leaves
         // one listener per view. The switch listeners are first attached here, so setChecked
         // calls made before the first show do not reach the on*SwitchChanged handlers, while
         // calls made after it do.
         binding.sheetHeader.btnContinue.setOnClickListener(view -> onPermissionSheetConfirm(this, view));
         dialog = this.permissionSheetDialog;
         if (this.permissionSheetDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetDialog");
         }

         dialog.setCancelable(true);
         dialog.setOnDismissListener(sheet -> MyApplication.Companion.getInstance().setAppOpenResumeStatus("1"));
        binding = this.permissionSheetBinding;
        if (this.permissionSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
        }

        binding.sheetHeader.btnClose.setVisibility(View.VISIBLE);
         binding = this.permissionSheetBinding;
         if (this.permissionSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
         }

         binding.sheetHeader.txtTitle.setText(this.getString(R.string.permissionSheetTitle));
         binding = this.permissionSheetBinding;
         if (this.permissionSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
         }

         binding.sheetHeader.btnContinue.setVisibility(View.VISIBLE);
         binding = this.permissionSheetBinding;
         if (this.permissionSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
         }

         binding.sheetHeader.btnContinue.setText(this.getString(R.string.permissionSheetContinue));
         binding = this.permissionSheetBinding;
         if (this.permissionSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
         }

         binding.zipOverlay.setOnCheckedChangeListener((button, isChecked) -> onOverlaySwitchChanged(this, button, isChecked));
         binding = this.permissionSheetBinding;
         if (this.permissionSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
         }

         binding.sheetHeader.btnClose.setOnClickListener(view -> dismissPermissionSheet(this, view));
         binding = this.permissionSheetBinding;
         if (this.permissionSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
         }

         binding.zipNotification.setOnCheckedChangeListener((button, isChecked) -> onNotificationSwitchChanged(this, button, isChecked));
         binding = this.permissionSheetBinding;
         if (this.permissionSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
         }

         binding.zipStorage.setOnCheckedChangeListener((button, isChecked) -> onStorageSwitchChanged(this, button, isChecked));
         binding = this.permissionSheetBinding;
         if (this.permissionSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
         }

         binding.zipMiUi1.setOnCheckedChangeListener((button, isChecked) -> onMiui1SwitchChanged(this, button, isChecked));
         binding = this.permissionSheetBinding;
         if (this.permissionSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
         }

         binding.zipMiUi2.setOnCheckedChangeListener((button, isChecked) -> onMiui2SwitchChanged(this, button, isChecked));
         binding = this.permissionSheetBinding;
         if (this.permissionSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
         }

         binding.zipMiUi3.setOnCheckedChangeListener((button, isChecked) -> onMiui3SwitchChanged(this, button, isChecked));
         binding = this.permissionSheetBinding;
         if (this.permissionSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
         }

         binding.zipAuto.setOnCheckedChangeListener((button, isChecked) -> onAutoStartSwitchChanged(this, button, isChecked));
         dialog = this.permissionSheetDialog;
         if (this.permissionSheetDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetDialog");
         }

        // If the dialog is already showing, show keeps it visible rather than opening a second
        // one.
        dialog.show();
    }

    /**
     * Both states use the same background drawable and differ in tint, text color and
     * clickability. While the button is not clickable, taps do not reach onPermissionSheetConfirm.
     */
    private final void updateConfirmButton(boolean enabled) {
        PermissionSheetBinding binding;
        if (enabled) {

           binding = this.permissionSheetBinding;
           if (this.permissionSheetBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
           }

           binding.sheetHeader.btnContinue.setBackgroundResource(R.drawable.button_background);
           binding = this.permissionSheetBinding;
           if (this.permissionSheetBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
           }

           View button = binding.sheetHeader.btnContinue;
           Context context = this.getActivityContext();
           button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.buttonEnabled));
           binding = this.permissionSheetBinding;
           if (this.permissionSheetBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
           }

           binding.sheetHeader.btnContinue.setTextColor(this.getColor(R.color.buttonTextEnabled));
           binding = this.permissionSheetBinding;
           if (this.permissionSheetBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
           }

           binding.sheetHeader.btnContinue.setClickable(true);
        } else {

           binding = this.permissionSheetBinding;
           if (this.permissionSheetBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
           }

           binding.sheetHeader.btnContinue.setBackgroundResource(R.drawable.button_background);
           binding = this.permissionSheetBinding;
           if (this.permissionSheetBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
           }

           View button = binding.sheetHeader.btnContinue;
           Context context = this.getActivityContext();
           button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.buttonDisabled));
           binding = this.permissionSheetBinding;
           if (this.permissionSheetBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
           }

           binding.sheetHeader.btnContinue.setTextColor(this.getColor(R.color.buttonTextDisabled));
           binding = this.permissionSheetBinding;
           if (this.permissionSheetBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
           }

           binding.sheetHeader.btnContinue.setClickable(false);
        }

    }

    /**
     * In the isMiui case this shows the four MIUI rows, hides the overlay row, and then binds each
     * MIUI switch to its op. Each bindMiuiSwitch call that finds its op missing shows the sheet.
     * Outside the isMiui case nothing changes.
     */
    private final void updateMiuiSection(boolean miui1Granted, boolean miui2Granted, boolean miui3Granted, boolean autoStartGranted) {
        PermissionSheetBinding binding;
        if (MiuiHelper.INSTANCE.isMiui()) {

            binding = this.permissionSheetBinding;
           if (this.permissionSheetBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
           }

            binding.miui1Layout.setVisibility(View.VISIBLE);
            binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            binding.miui2Layout.setVisibility(View.VISIBLE);
            binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            binding.miui3Layout.setVisibility(View.VISIBLE);
            binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            binding.autoStartLayout.setVisibility(View.VISIBLE);
            binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            binding.overlayLayout.setVisibility(View.GONE);
            binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            Switch toggle = binding.zipMiUi1;
            this.bindMiuiSwitch(toggle, miui1Granted, this.miui1Op);
            binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            toggle = binding.zipMiUi2;
            this.bindMiuiSwitch(toggle, miui2Granted, this.miui2Op);
            binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            toggle = binding.zipMiUi3;
            this.bindMiuiSwitch(toggle, miui3Granted, this.miui3Op);
            binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            toggle = binding.zipAuto;
            this.bindMiuiSwitch(toggle, autoStartGranted, this.autoStartOp);
        }

    }

    /**
     * A missing grant unticks the row and shows the sheet, while a present grant restores the
     * stored choice. Below API 33 hasNotificationPermission reports true, so the stored flag alone
     * decides the row there.
     */
    private final void updateNotificationSwitch(boolean granted, boolean stored) {
        PermissionSheetBinding binding;
        if (!granted) {
            binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            binding.zipNotification.setChecked(false);
            this.showPermissionSheet();
        } else {

           binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

           binding.zipNotification.setChecked(stored);
        }

    }

    /**
     * Outside the isMiui case this shows the overlay row and hides the first three MIUI rows. It
     * then either unticks the row and shows the sheet, or restores the stored flag.
     */
    private final void updateOverlaySwitch(boolean hasOverlay, boolean stored) {
        PermissionSheetBinding binding;
        if (!MiuiHelper.INSTANCE.isMiui()) {

           binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

           binding.overlayLayout.setVisibility(View.VISIBLE);
         binding = this.permissionSheetBinding;
         if (this.permissionSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
         }

            binding.miui1Layout.setVisibility(View.GONE);
            binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            binding.miui2Layout.setVisibility(View.GONE);
            binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

             binding.miui3Layout.setVisibility(View.GONE);
             if (!hasOverlay) {
                 binding = this.permissionSheetBinding;
                 if (this.permissionSheetBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                 }

                  binding.zipOverlay.setChecked(false);
                  this.showPermissionSheet();
             } else {
                 binding = this.permissionSheetBinding;
                  if (this.permissionSheetBinding == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                  }

                 // If the listeners are attached from an earlier show, ticking here runs
                 // onOverlaySwitchChanged. With the grant present, that handler saves the flag
                 // again and locks the switch.
                 binding.zipOverlay.setChecked(stored);
             }
        }

    }

    /**
     * Unlike the overlay and notification versions, which receive the grant as a parameter, this
     * checks storage live.
     */
    private final void updateStorageSwitch(boolean stored) {
        PermissionSheetBinding binding;
        if (!this.hasStoragePermission()) {
            binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            binding.zipStorage.setChecked(false);
            this.showPermissionSheet();
         } else {
            binding = this.permissionSheetBinding;
            if (this.permissionSheetBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

           binding.zipStorage.setChecked(stored);
        }

    }

    /**
     * In the isMiui case, the four ops and storage must all pass. Outside it, overlay,
     * notification and storage must pass, and the early return covers a hidden notification row.
     * Example on API 30 with overlay and storage granted: the row is GONE, so the button is
     * enabled without reaching the final test. On API 34 with notifications denied, the row is
     * VISIBLE, the final test fails and the button is disabled.
     */
    private final void refreshPermissionState() {
         boolean storageGranted = this.hasStoragePermission();
         boolean enabled = true;
        if (MiuiHelper.INSTANCE.isMiui()) {
            MiuiPermissionChecker checker = MiuiPermissionChecker.INSTANCE;
               boolean miuiGranted = checker.isGranted(this, this.miui1Op) && checker.isGranted(this, this.miui2Op) && checker.isGranted(this, this.autoStartOp) && checker.isGranted(this, this.miui3Op);
               if (!miuiGranted || !storageGranted) {
                  enabled = false;
               }
            } else {
               boolean overlayGranted = this.hasOverlayPermission();
               // This call has to come before the visibility read below, because it sets the
               // notification row to VISIBLE or GONE.
               boolean notificationGranted = this.hasNotificationPermission();
               if (overlayGranted) {
                  PermissionSheetBinding binding = this.permissionSheetBinding;
                  if (this.permissionSheetBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                  }

                  // The notification row is hidden when the permission is not needed
                  if (binding.notificationLayout.getVisibility() == View.GONE && storageGranted) {
                     this.updateConfirmButton(enabled);
                     return;
                  }
               }

               if (!overlayGranted || !notificationGranted || !storageGranted) {
                  enabled = false;
               }

            }

         this.updateConfirmButton(enabled);
    }


   /**
    * Handles the return from the MIUI permission editor. The ActivityResult is not read, and each
    * op is rechecked live instead. Outside the isMiui case nothing happens.
    */
   private static final void onPermissionResult(HomeActivity activity,
            ActivityResult result) {
        PermissionSheetBinding binding;
         if (MiuiHelper.INSTANCE.isMiui()) {
            binding = activity.permissionSheetBinding;
            if (activity.permissionSheetBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            binding.autoStartLayout.setVisibility(View.VISIBLE);
            binding = activity.permissionSheetBinding;
            if (activity.permissionSheetBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            binding.miui1Layout.setVisibility(View.VISIBLE);
            binding = activity.permissionSheetBinding;
            if (activity.permissionSheetBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            binding.miui2Layout.setVisibility(View.VISIBLE);
            binding = activity.permissionSheetBinding;
            if (activity.permissionSheetBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            binding.miui3Layout.setVisibility(View.VISIBLE);
            binding = activity.permissionSheetBinding;
            if (activity.permissionSheetBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
            }

            binding.overlayLayout.setVisibility(View.GONE);

            MiuiPermissionChecker checker = MiuiPermissionChecker.INSTANCE;
            // The ops are checked in the order miui1, miui2, miui3, autoStart. A missing op
            // unticks its switch, makes it clickable so the user can retry, and shows the sheet. A
            // granted op ticks its switch, and with listeners attached that runs the matching
            // onMiui*SwitchChanged handler, which saves the flag and locks the switch.
            if (!checker.isGranted(activity, activity.miui1Op)) {
               binding = activity.permissionSheetBinding;
                if (activity.permissionSheetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                }

                 binding.zipMiUi1.setChecked(false);
                 binding = activity.permissionSheetBinding;
                 if (activity.permissionSheetBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                 }

                    binding.zipMiUi1.setClickable(true);
                    activity.showPermissionSheet();
                } else {
                   binding = activity.permissionSheetBinding;
                   if (activity.permissionSheetBinding == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                   }

                    binding.zipMiUi1.setChecked(true);
                }

                if (!checker.isGranted(activity, activity.miui2Op)) {
                    binding = activity.permissionSheetBinding;
                    if (activity.permissionSheetBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                    }

                    binding.zipMiUi2.setChecked(false);
                        binding = activity.permissionSheetBinding;
                    if (activity.permissionSheetBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                    }

                    binding.zipMiUi2.setClickable(true);
                    activity.showPermissionSheet();
                } else {
                    binding = activity.permissionSheetBinding;
                    if (activity.permissionSheetBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                    }

                    binding.zipMiUi2.setChecked(true);
                }

                if (!checker.isGranted(activity, activity.miui3Op)) {
                    binding = activity.permissionSheetBinding;
                    if (activity.permissionSheetBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                    }

                    binding.zipMiUi3.setChecked(false);
                    binding = activity.permissionSheetBinding;
                    if (activity.permissionSheetBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                    }

                    binding.zipMiUi3.setClickable(true);
                    activity.showPermissionSheet();
                } else {
                    binding = activity.permissionSheetBinding;
                    if (activity.permissionSheetBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                    }

                    binding.zipMiUi3.setChecked(true);
                }

                // With listeners attached, the auto-start tick runs onAutoStartSwitchChanged. That
                // handler reads PermissionPrefs rather than this op check and opens the auto-start
                // screen if its flag is not set yet.
                if (!checker.isGranted(activity, activity.autoStartOp)) {
                    binding = activity.permissionSheetBinding;
                    if (activity.permissionSheetBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                    }

                    binding.zipAuto.setChecked(false);
                    binding = activity.permissionSheetBinding;
                    if (activity.permissionSheetBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                    }

                    binding.zipAuto.setClickable(true);
                    activity.showPermissionSheet();
                } else {
                    binding = activity.permissionSheetBinding;


                        if (activity.permissionSheetBinding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                        }

                        binding.zipAuto.setChecked(true);

                }



         }
   }

    /**
     * Closes the denied dialog without opening settings.
     */
    private static final void dismissStorageDeniedDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Closes the explanation without requesting. The storage switch stays as
     * onStorageSwitchChanged left it: unticked and clickable.
     */
    private static final void dismissStoragePermissionDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * Continue closes the sheet and sets the resume status back to "1" directly, in addition to
     * the dismiss listener that does the same.
     */
    private static final void onPermissionSheetConfirm(HomeActivity activity, View v) {
        Dialog dialog = activity.permissionSheetDialog;
        if (activity.permissionSheetDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetDialog");
        }

        dialog.dismiss();
        MyApplication.Companion.getInstance().setAppOpenResumeStatus("1");
    }

    /**
     * Acts on ticks and ignores unticks. A granted switch is made unclickable so it cannot be
     * turned off. Without the grant, the dialog opens, the flag is saved as false and the switch
     * goes back off. It stays clickable, so the user can try again after returning.
     */
    private static final void onOverlaySwitchChanged(HomeActivity activity,
            CompoundButton button,
            boolean isChecked) {

        PermissionSheetBinding binding;
        if (isChecked) {

           if (activity.hasOverlayPermission()) {
              activity.getEPreferences().putBoolean("PERMISSION_SWITCH_OVERLAY", true);
              binding = activity.permissionSheetBinding;
              if (activity.permissionSheetBinding == null) {
                 Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
              }

              binding.zipOverlay.setChecked(true);
              binding = activity.permissionSheetBinding;
              if (activity.permissionSheetBinding == null) {
                 Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
              }

              binding.zipOverlay.setClickable(false);
           } else {

              activity.showOverlayDialog();
              activity.getEPreferences().putBoolean("PERMISSION_SWITCH_OVERLAY", false);
              binding = activity.permissionSheetBinding;
              if (activity.permissionSheetBinding == null) {
                 Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
              }

              binding.zipOverlay.setChecked(false);
              binding = activity.permissionSheetBinding;
              if (activity.permissionSheetBinding == null) {
                 Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
              }

              binding.zipOverlay.setClickable(true);
           }

       }

    }

    /**
     * The close button dismisses the sheet, and the dismiss listener then restores the resume
     * status.
     */
    private static final void dismissPermissionSheet(HomeActivity activity, View v) {
        Dialog dialog = activity.permissionSheetDialog;
        if (activity.permissionSheetDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionSheetDialog");
        }

        dialog.dismiss();
    }


    /**
     * Same pattern as onOverlaySwitchChanged, with showNotificationDialog and
     * PERMISSION_SWITCH_NOTI. Below API 33 hasNotificationPermission reports true, so a tick is
     * accepted and locked at once.
     */
    private static final void onNotificationSwitchChanged(HomeActivity activity,
            CompoundButton button,
            boolean isChecked) {

        PermissionSheetBinding binding;
        if (isChecked) {
            if (activity.hasNotificationPermission()) {
               activity.getEPreferences().putBoolean("PERMISSION_SWITCH_NOTI", true);
               binding = activity.permissionSheetBinding;
               if (activity.permissionSheetBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
               }

               binding.zipNotification.setChecked(true);
               binding = activity.permissionSheetBinding;
               if (activity.permissionSheetBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
               }

               binding.zipNotification.setClickable(false);
            } else {

               activity.showNotificationDialog();
               activity.getEPreferences().putBoolean("PERMISSION_SWITCH_NOTI", false);
               binding = activity.permissionSheetBinding;
               if (activity.permissionSheetBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
               }

               binding.zipNotification.setChecked(false);
               binding = activity.permissionSheetBinding;
               if (activity.permissionSheetBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
               }

               binding.zipNotification.setClickable(true);
            }

       }

    }

    /**
     * Same pattern, with showStoragePermissionDialog. The runtime answer comes back in
     * onRequestPermissionsResult, which ticks this switch on a grant.
     */
    private static final void onStorageSwitchChanged(HomeActivity activity,
            CompoundButton button,
            boolean isChecked) {

        PermissionSheetBinding binding;
        if (isChecked) {

            boolean storageGranted = activity.hasStoragePermission();
            if (storageGranted) {
               activity.getEPreferences().putBoolean("PERMISSION_SWITCH_STORAGE", true);
               binding = activity.permissionSheetBinding;
               if (activity.permissionSheetBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
               }

               binding.zipStorage.setChecked(true);
               binding = activity.permissionSheetBinding;
               if (activity.permissionSheetBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
               }

               binding.zipStorage.setClickable(false);
            } else {

               activity.showStoragePermissionDialog();
               activity.getEPreferences().putBoolean("PERMISSION_SWITCH_STORAGE", false);
               binding = activity.permissionSheetBinding;
               if (activity.permissionSheetBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
               }

               binding.zipStorage.setChecked(false);
               binding = activity.permissionSheetBinding;
               if (activity.permissionSheetBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
               }

               binding.zipStorage.setClickable(true);
            }

       }

    }

    /**
     * Same pattern for miui1Op. The dialog is showOverlayDialog, which in the isMiui case opens
     * the permission editor, so the recheck happens in onPermissionResult.
     */
    private static final void onMiui1SwitchChanged(HomeActivity activity,
            CompoundButton button,
            boolean isChecked) {

        PermissionSheetBinding binding;
        if (isChecked) {
            boolean granted = MiuiPermissionChecker.INSTANCE.isGranted(activity, activity.miui1Op);
            if (granted) {

                activity.getEPreferences().putBoolean("PERMISSION_SWITCH_MIUI1", true);
                binding = activity.permissionSheetBinding;
                if (activity.permissionSheetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                }

                binding.zipMiUi1.setChecked(true);
                binding = activity.permissionSheetBinding;
                if (activity.permissionSheetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                }

                binding.zipMiUi1.setClickable(false);
            } else {

                activity.showOverlayDialog();
                activity.getEPreferences().putBoolean("PERMISSION_SWITCH_MIUI1", false);
                binding = activity.permissionSheetBinding;
                if (activity.permissionSheetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                }

                binding.zipMiUi1.setChecked(false);
                binding = activity.permissionSheetBinding;
                if (activity.permissionSheetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                }

                binding.zipMiUi1.setClickable(true);
            }

        }
    }

    /**
     * Same as onMiui1SwitchChanged, but for miui2Op and PERMISSION_SWITCH_MIUI2.
     */
    private static final void onMiui2SwitchChanged(HomeActivity activity,
            CompoundButton button,
            boolean isChecked) {

        PermissionSheetBinding binding;
        if (isChecked) {
            boolean granted = MiuiPermissionChecker.INSTANCE.isGranted(activity, activity.miui2Op);
            if (granted) {

                activity.getEPreferences().putBoolean("PERMISSION_SWITCH_MIUI2", true);

                binding = activity.permissionSheetBinding;
                if (activity.permissionSheetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                }

                binding.zipMiUi2.setChecked(true);
                binding = activity.permissionSheetBinding;
                if (activity.permissionSheetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                }

                binding.zipMiUi2.setClickable(false);
            } else {

                activity.showOverlayDialog();
                activity.getEPreferences().putBoolean("PERMISSION_SWITCH_MIUI2", false);
                binding = activity.permissionSheetBinding;
                if (activity.permissionSheetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                }

                binding.zipMiUi2.setChecked(false);
                binding = activity.permissionSheetBinding;
                if (activity.permissionSheetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                }

                binding.zipMiUi2.setClickable(true);
            }

        }

    }

    /**
     * Sets a MIUI switch from a live op check. When the op is not granted, the switch is forced
     * off and the sheet is shown. When it is granted, the stored flag is restored, and with
     * listeners attached a stored true runs the switch's handler.
     */
    private final void bindMiuiSwitch(Switch toggle, boolean stored, int op) {

        if (!MiuiPermissionChecker.INSTANCE.isGranted(this, op)) {
            toggle.setChecked(false);
            this.showPermissionSheet();
        } else {
            toggle.setChecked(stored);
        }

    }

    /**
     * Same as onMiui1SwitchChanged, but for miui3Op and PERMISSION_SWITCH_MIUI3.
     */
    private static final void onMiui3SwitchChanged(HomeActivity activity,
            CompoundButton button,
            boolean isChecked) {
        PermissionSheetBinding binding;
        if (isChecked) {
            boolean granted = MiuiPermissionChecker.INSTANCE.isGranted(activity, activity.miui3Op);
            if (granted) {

                activity.getEPreferences().putBoolean("PERMISSION_SWITCH_MIUI3", true);
                binding = activity.permissionSheetBinding;
                if (activity.permissionSheetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                }

                binding.zipMiUi3.setChecked(true);
                binding = activity.permissionSheetBinding;
                if (activity.permissionSheetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                }

                binding.zipMiUi3.setClickable(false);
            } else {

                activity.showOverlayDialog();
                activity.getEPreferences().putBoolean("PERMISSION_SWITCH_MIUI3", false);
                binding = activity.permissionSheetBinding;
                if (activity.permissionSheetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                }

                binding.zipMiUi3.setChecked(false);
                binding = activity.permissionSheetBinding;
                if (activity.permissionSheetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
                }

                binding.zipMiUi3.setClickable(true);
            }

        }
    }

    private static final void onAutoStartSwitchChanged(HomeActivity activity,
            CompoundButton button,
            boolean isChecked) {
        PermissionSheetBinding binding;
        if (isChecked) {

            PermissionPrefs permissionPrefs = PermissionPrefs.instance;
            Context context = activity.getActivityContext();

            // Unlike the other rows, this does not check the permission live. It asks
            // PermissionPrefs.isAutoStartEnabled, which this handler itself sets through
            // setAutoStartEnabled.
            boolean autoStartEnabled = permissionPrefs.isAutoStartEnabled(context);
            if (autoStartEnabled) {
               activity.getEPreferences().putBoolean("PERMISSION_SWITCH_AUTO_START", true);
               binding = activity.permissionSheetBinding;
               if (activity.permissionSheetBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
               }

               binding.zipAuto.setChecked(true);
               binding = activity.permissionSheetBinding;
               if (activity.permissionSheetBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
               }

               binding.zipAuto.setClickable(false);
            } else {
               // Opening the auto-start screen counts as done. Right after the launch, the
               // PermissionPrefs flag and PERMISSION_SWITCH_AUTO_START are set to true and the
               // switch is ticked and locked, whatever the user then chooses there.
               // canStartLockService still asks MiuiPermissionChecker about autoStartOp, so this
               // tick alone does not let the lock start.
               activity.openAutoStartSettings(context);
               permissionPrefs.setAutoStartEnabled(context, true);
               activity.getEPreferences().putBoolean("PERMISSION_SWITCH_AUTO_START", true);
               binding = activity.permissionSheetBinding;
               if (activity.permissionSheetBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
               }

               binding.zipAuto.setChecked(true);
               binding = activity.permissionSheetBinding;
               if (activity.permissionSheetBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("permissionSheetBinding");
               }

               binding.zipAuto.setClickable(false);
            }

      }


    }

    /**
     * Closes the denied dialog, then opens app details under storageRequestCode so
     * onActivityResult rechecks storage on return.
     */
    private static final void openAppSettingsOnConfirm(HomeActivity activity,
            DialogInterface dialog,
            int which) {

        dialog.dismiss();
        activity.openAppSettings();
    }

    private static final void requestStoragePermissionOnConfirm(HomeActivity activity,
            DialogInterface dialog,
            int which) {

        dialog.dismiss();
        int sdkInt = Build.VERSION.SDK_INT;
        // API 33 and 34 both request READ_MEDIA_IMAGES, and below 33 the request is
        // READ_EXTERNAL_STORAGE. This is the same split hasStoragePermission uses, so a grant here
        // makes that check pass.
        if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
           ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_IMAGES"}, activity.storageRequestCode);
        } else if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
           ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_IMAGES"}, activity.storageRequestCode);
        } else {
           ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, activity.storageRequestCode);
        }
    }


}
