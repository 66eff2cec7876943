package com.solsatra.android.GloftRF15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import host.GameRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(GameRunner.class)
public class StartGameTest
{
    @Test
    public void deviceCheckStartsTheGameHostForResult274()
    {
        StartGame start = Robolectric.buildActivity(StartGame.class).setup().get();
        ShadowActivity.IntentForResult next = shadowOf(start).getNextStartedActivityForResult();
        assertNotNull(next);
        assertEquals(274, next.requestCode);
        assertEquals(start.getString(R.string.config_game_activity), next.intent.getComponent().getClassName());
    }
}
