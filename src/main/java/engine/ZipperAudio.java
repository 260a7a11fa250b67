package engine;

import android.media.MediaPlayer;

import com.example.zipscreenlock.R;

import app.utils.AppGlobals;
import app.utils.AppSettings;

/**
 * Plays the zipper sound once when the lock comes up, if sound is on.
 */
public final class ZipperAudio {

    private ZipperAudio() {
    }

    public static void play() {
        if (!AppSettings.getSoundEnabled()) return;
        MediaPlayer player = MediaPlayer.create(AppGlobals.context, R.raw.zipper_sound);
        // create returns null when no player can be made. Each play gets its own player, which is
        // released on completion.
        if (player == null) return;
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
