package com.example.zipscreenlock;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.zipscreenlock.dialog.StarRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingsPushTest {

    private static float touch(StarRatingBar bar, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10f, 0);
        bar.dispatchTouchEvent(event);
        event.recycle();
        return bar.getRating();
    }

    @Test
    public void ratingBarTouchSetsTheRatingFromThePosition() {
        StarRatingBar bar = new StarRatingBar(RuntimeEnvironment.getApplication());
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        float slot = bar.getMeasuredWidth() / 5f;

        assertEquals(3f, touch(bar, slot * 2.3f), 0f);
        assertEquals(1f, touch(bar, slot * 0.5f), 0f);
        assertEquals(0f, touch(bar, slot * 0.2f), 0f);
        assertEquals(5f, touch(bar, bar.getMeasuredWidth() + 20f), 0f);
        assertEquals(0f, touch(bar, -5f), 0f);
    }
}
