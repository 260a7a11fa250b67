package com.example.zipscreenlock.wallpaper;

import static com.example.zipscreenlock.wallpaper.HdWallpaperTest.DATA;
import static com.example.zipscreenlock.wallpaper.HdWallpaperTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mbitadsdk.PrefsHelper;
import com.example.zipscreenlock.MyApplication;
import com.example.zipscreenlock.R;
import com.example.zipscreenlock.activity.HomeActivity;
import com.example.zipscreenlock.activity.WallPaperActivityOld;
import com.example.zipscreenlock.activity.WallpaperPreviewActivity;
import com.example.zipscreenlock.helper.APIClient;
import com.example.zipscreenlock.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.utils.AppGlobals;
import prefs.PrefsReader;

@RunWith(RobolectricTestRunner.class)
public class ThemeWallpaperTest {
    private static final File WALLPAPERS = new File(DATA, "asset_image_story");

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = HdWallpaperTest.startServer();
        HdWallpaperTest.deleteTree(WALLPAPERS);
        MyApplication.interstitialShowCount = 0;
        MyApplication.downloadRunning = false;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(APIClient.SERVER_PROPERTY);
    }

    private static RecyclerView.ViewHolder cell(RecyclerView grid, int position) {
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void themesLoadDownloadAndApply() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MyApplication.getInstance().wallpaperPreviewTarget = "Wallpaper";
        WallPaperActivityOld host = Robolectric.buildActivity(WallPaperActivityOld.class).setup().get();
        RecyclerView grid = host.findViewById(R.id.recyclerView);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);
        assertTrue(server.requests().get(0).startsWith("/api/v4/getallthemes?Application_Id=165&page=0&languages=411"));
        assertTrue(MyApplication.getInstance().readFileText(context, "Wallpaper.json").contains("theme_03.png"));

        RecyclerView.ViewHolder free = cell(grid, 0);
        assertEquals(View.VISIBLE, free.itemView.findViewById(R.id.ivDownLoad).getVisibility());
        free.itemView.performClick();
        await(() -> new File(WALLPAPERS, "theme_01.png").isFile() && !MyApplication.downloadRunning);
        free = cell(grid, 0);
        assertEquals(View.GONE, free.itemView.findViewById(R.id.ivDownLoad).getVisibility());
        assertEquals(View.GONE, free.itemView.findViewById(R.id.selectedItemCheckMark).getVisibility());

        // Premium: no download while the rewarded ad fails to load, one once the reward is earned.
        RecyclerView.ViewHolder premium = cell(grid, 2);
        assertEquals(View.VISIBLE, premium.itemView.findViewById(R.id.ivPremimum).getVisibility());
        PrefsHelper.getInstance(context).putString(PrefsHelper.rewardWallpaperId, "");
        premium.itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.watchVideoLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(WALLPAPERS, "theme_03.png").exists());
        PrefsHelper.getInstance(context).putString(PrefsHelper.rewardWallpaperId, "ca-app-pub-3940256099942544/5224354917");
        premium.itemView.performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.watchVideoLayout).performClick();
        await(() -> new File(WALLPAPERS, "theme_03.png").isFile() && !MyApplication.downloadRunning);

        MyApplication.interstitialShowCount = 0;
        free.itemView.performClick();
        Intent preview = shadowOf(host).getNextStartedActivity();
        assertEquals(WallpaperPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("theme_01.png", preview.getStringExtra("imgPathName"));

        WallpaperPreviewActivity previewActivity = Robolectric.buildActivity(WallpaperPreviewActivity.class, preview).setup().get();
        previewActivity.findViewById(R.id.primaryButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new File(WALLPAPERS, "theme_01.png").getAbsolutePath(), PrefsReader.readStringPref(AppGlobals.wallpaperPathKey, context));
        assertEquals(HomeActivity.class.getName(), shadowOf(previewActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(previewActivity.isFinishing());
        assertEquals(View.VISIBLE, cell(grid, 0).itemView.findViewById(R.id.selectedItemCheckMark).getVisibility());
    }

    @Test
    public void downloadKeepsItsRingWhenItsCellIsRecycled() throws Exception {
        WallPaperActivityOld host = Robolectric.buildActivity(WallPaperActivityOld.class).setup().get();
        RecyclerView grid = host.findViewById(R.id.recyclerView);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);

        RecyclerView.ViewHolder free = cell(grid, 0);
        free.itemView.performClick();
        grid.getAdapter().bindViewHolder(free, 1);
        assertEquals(View.GONE, free.itemView.findViewById(R.id.downloadProgress).getVisibility());
        assertEquals(View.VISIBLE, cell(grid, 0).itemView.findViewById(R.id.downloadProgress).getVisibility());
        await(() -> !MyApplication.downloadRunning);
        assertEquals(View.GONE, cell(grid, 0).itemView.findViewById(R.id.downloadProgress).getVisibility());
    }

    @Test
    public void retryWhileTheGridShowsThemesThenScroll() throws Exception {
        WallPaperActivityOld host = Robolectric.buildActivity(WallPaperActivityOld.class).setup().get();
        RecyclerView grid = host.findViewById(R.id.recyclerView);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);

        host.findViewById(R.id.titleText).performClick();
        grid.scrollBy(0, 600);
        await(() -> grid.getAdapter().getItemCount() == 6);
    }

    @Test
    public void replyAfterTheTimeoutShowsTheGrid() throws Exception {
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(APIClient.SERVER_PROPERTY, "http://127.0.0.1:" + slow.getLocalPort());
            WallPaperActivityOld host = Robolectric.buildActivity(WallPaperActivityOld.class).setup().get();
            RecyclerView grid = host.findViewById(R.id.recyclerView);
            View offline = host.findViewById(R.id.contentLayout);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
            assertEquals(View.VISIBLE, offline.getVisibility());

            try (Socket call = slow.accept()) {
                byte[] body = "{\"data\":[{\"themes\":[{\"Thumnail_Big\":\"theme_01.png\",\"Is_Preimum\":0}]}]}".getBytes(StandardCharsets.UTF_8);
                call.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                        + body.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                call.getOutputStream().write(body);
                await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
            }
            assertEquals(View.VISIBLE, grid.getVisibility());
            assertEquals(View.GONE, offline.getVisibility());
        }
    }
}
