package com.dramero.lzccommon.view.downtime;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoolDownTimerTest {

    @Test
    public void ticksEverySecondThenFinishes() {
        final List<Long> seconds = new ArrayList<>();
        final boolean[] finished = {false};
        CoolDownTimer timer = new CoolDownTimer();
        timer.setListener(new CoolDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                seconds.add(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        timer.startDown(3000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertEquals(Arrays.asList(3L, 2L, 1L), seconds);
        assertFalse(finished[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(finished[0]);
    }
}
