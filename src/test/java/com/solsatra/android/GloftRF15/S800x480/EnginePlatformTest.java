package com.solsatra.android.GloftRF15.S800x480;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.solsatra.android.wrapper.ActivitySetup;
import host.GameRunner;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnginePlatformTest
{
    private Bitmap screen;

    @Before
    public void setUp()
    {
        ActivitySetup.init(Robolectric.buildActivity(Activity.class).setup().get());
        GLLib.init();
        screen = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        GLLib.graphics = new StateHolder(new Canvas(screen));
    }

    private static AnimSprite loadSprite(String pack, int entry)
    {
        GLLib.openPack(pack);
        AnimSprite sprite = new AnimSprite();
        sprite.loadFromBytes(GLLib.readPackEntry(entry), 0);
        return sprite;
    }

    @Test
    public void aPlayerFromThePackDrawsInItsTeamColourAndAnimates()
    {
        AnimationPlayer player = new AnimationPlayer(loadSprite("/0", 0), 100, 100);
        player.setAnim(0, -1);
        player.render();
        assertEquals(0xFFD02020, screen.getPixel(100, 75));
        player.setPalette(1);
        player.render();
        assertEquals(0xFF2050E0, screen.getPixel(100, 75));

        player.update(100);
        assertEquals(0, player.getFrame());
        player.update(0);
        assertEquals(2, player.getFrame());
    }

    @Test
    public void theAlphaEffectMakesAFilledModuleSeeThrough()
    {
        GLLib.enableEffect(12);
        GLLib.setEffectParam(12, 1, 0x80);
        loadSprite("/0", 0).drawAnimFrame(GLLib.graphics, 0, 0, 100, 100, 0);
        GLLib.resetEffects();
        assertEquals(0x80, screen.getPixel(100, 75) >>> 24);
    }

    @Test
    public void thePitchMapDrawsGrassAndLines()
    {
        GLLib.openPack("/2");
        AnimSprite tiles = new AnimSprite();
        tiles.loadFromBytes(GLLib.readPackEntry(0), 0);
        AnimationPlayer.initMaps(200, 200, 0, 0);
        AnimationPlayer.initMapLayer(0, GLLib.readPackEntry(1), GLLib.readPackEntry(2), GLLib.readPackEntry(3), tiles, false, 0, 0, 0);
        AnimationPlayer.setMapOffset(0, 0, 0);
        AnimationPlayer.renderMap(GLLib.graphics, 0);
        assertEquals(0xFF3C963C, screen.getPixel(10, 10));
        assertEquals(0xFF2E7D2E, screen.getPixel(130, 10));
        assertEquals(0xFFF0F0F0, screen.getPixel(177, 150));
    }

    @Test
    public void aLoadedSoundPlays()
    {
        AnimationPlayer.initSound(0);
        AnimationPlayer.setEnabled(true);
        AnimationPlayer.loadSound("/3", 5);
        AnimationPlayer.startSound(5, 1, 100, 1);
        boolean played = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sound"))
        {
            played |= item.msg.startsWith("play ") && item.msg.endsWith("sound5.wav");
        }
        assertTrue(played);
    }

    @Test
    public void missingOrShortPackEntriesAreRefused()
    {
        GLLib.openPack("/1");
        assertArrayEquals(new int[] {100, 50, 2, 1}, ((int[][]) GLLib.readPackData(9))[0]);
        assertNull(GLLib.readPackData(11));
        assertNull(GLLib.readPackEntry(11));
        assertEquals(0, GLLib.lastEntrySize);

        GLLib.openPack("/0");
        byte[] entry = GLLib.readPackEntry(8);
        AnimSprite cut = new AnimSprite();
        cut.loadFromBytes(Arrays.copyOf(entry, entry.length / 2), 0);
        assertEquals(0, cut.getAnimCount());
    }
}
