/*
 * Combines three things that share one class: per-instance sprite animation playback, a static
 * channel-based sound mixer, and static tile-map layers. An instance keeps an animation index,
 * frame and tick; update advances them by elapsed time, and render draws the current frame at the
 * stored position. For sound, startSound goes through playSound, which picks or takes over a
 * channel and queues a command in that channel's five-slot ring. The sound thread running run
 * dequeues commands, creates and starts Players, and steps volume-fade events, sleeping on the
 * soundThread monitor when no channel is active. Maps need initMaps first, then initMapLayer per
 * layer, an optional setMapTileSize to prebuild meshes, setMapOffset to scroll and renderMap to
 * draw.
 */
package com.solsatra.android.GloftRF15.S800x480;

import java.io.ByteArrayInputStream;

public final class AnimationPlayer implements Runnable
{

	    /**
	     * Orientation passed to drawAnimFrame; setTransform fills it by swapping some of the codes
	     * it receives.
	     */
	    protected int           transform;
	    /**
	     * Sprite whose animations are played; null after reset until setSequence is given one.
	     */
	    private AnimSprite  sequence;
	    /**
	     * Index of the animation being played, or -1 for none; update, render and getFrameDuration
	     * do nothing with a negative value.
	     */
	    private int         sequenceIndex;
	    private int         frameIndex;
	    /**
	     * Time accumulated toward the current frame, in the units of update's argument, and
	     * compared against getFrameDuration.
	     */
	    private int         frameTick;
	    /**
	     * Multiplier for each frame's stored duration, set to frameIntervalMs by setAnim.
	     */
	    private int         frameSpeed;
	    /**
	     * Loops still to play after the current pass: 0 ends the animation at its last frame, and
	     * a negative value is never decremented, so the animation loops forever.
	     */
	    private int         repeatCount;
	    /**
	     * Set when a non-looping animation reaches its end; render then skips drawing unless
	     * drawFinishedAnimations is set.
	     */
	    private boolean     finished;
	    /**
	     * Scale percent used by render when animScaleEnabled; -1 and 100 both mean no scaling.
	     */
	    private int         overrideAlt;
	    /**
	     * Tint parameter used by render when animTintEnabled; -1 means no tint.
	     */
	    private int         overrideSequence;
	    /**
	     * Palette swapped in for this player's draws only; -1 keeps the sprite's own palette.
	     */
	    private int         overrideFrame;
	    /** What this player's animation holds (the ball a keeper anchors at his hands), until its next kick. */
	    Athlete             carried;
	    private int         posX;
	    private int         posY;
	    /**
	     * Re-entry guard for run's processing pass when the sound thread is enabled; a pass that
	     * finds it set skips straight to the sleep.
	     */
	    private static boolean threadBusy;

	    /**
	     * Empty player with no sprite and finished set; initSound also uses one of these as the
	     * Runnable for the sound thread.
	     */
	    public AnimationPlayer()
	    {
	        reset();
	    }

	    /**
	     * After construction no animation is selected: setSequence calls setAnim(-1, -1), which
	     * leaves sequenceIndex at -1, so nothing draws until an index is chosen.
	     */
	    public AnimationPlayer(AnimSprite sprite, int i, int j)
	    {
	        GLLib.debugTrace();
	        reset();
	        posX = i;
	        posY = j;
	        setSequence(sprite);
	    }

	    /**
	     * Raw bytes of each loaded sound, indexed by sound id (57 slots after initSound); channel
	     * Players are built from these bytes.
	     */
	    private static byte[][] soundData;

	    private static boolean waiting;

	    private static int playerLimit[];

	    /**
	     * One Player per channel, created by run for each play command and closed again when the
	     * channel stops or goes idle.
	     */
	    private static javax.microedition.media.Player channelPlayers[];

	    /**
	     * Dedicated Player per sound id, created by loadSound while enabled is set and driven
	     * directly, bypassing the channel queues.
	     */
	    private static javax.microedition.media.Player soundPlayers[];

	    /**
	     * Per channel lifecycle: 0 closed, 1 prefetched, 2 playing, 3 paused by a type 5 event; a
	     * type 7 event restarts a paused channel.
	     */
	    private static int channelState[];

	    /**
	     * Set when a stop command is dispatched and cleared once its fade ends and the Player is
	     * closed; while set, run dequeues nothing for the channel and setChannelEvent accepts only
	     * type 4.
	     */
	    private static boolean stopping[];

	    /**
	     * While true, loadSound gives each loaded sound its own Player and marks it native.
	     */
	    private static boolean enabled;

	    /**
	     * Last volume requested for the channel; a type 4 command resumes toward this value.
	     */
	    private static int channelVolumeSet[];

	    /**
	     * Per sound id: true sends play, stop and volume calls straight to soundPlayers instead of
	     * through a channel.
	     */
	    private static boolean nativeSound[];

	    /**
	     * Byte length of each loaded sound as reported by the pack reader.
	     */
	    private static int soundLengths[];

	    /**
	     * Per sound id fade bookkeeping; playSound takes fadeLength as the fade time for a native
	     * play when fadePending is set, then clears all five entries.
	     */
	    private static int fadeStart[];

	    private static int fadeLength[];

	    private static int fadeBase[];

	    private static long fadeTime[];

	    private static boolean fadePending[];

	    /**
	     * Volume last applied to each channel, before master scaling; setMasterVolume reapplies
	     * these values.
	     */
	    private static int channelVolumes[];

	    /**
	     * Loop count given with the channel's last play, reset to 1 when the channel stops;
	     * initSound fills it with 1.
	     */
	    private static int lastFlags[];

	    /**
	     * Scratch record for run: slots 0 to 6 receive one dequeued command and slot 7 the queue
	     * count before removal.
	     */
	    private static int commandBuffer[];

	    // Per channel ring buffer of 5 commands, 7 ints each
	    private static int queue[];

	    /**
	     * Ring index (0 to 4) of each channel's oldest queued command.
	     */
	    private static int queueHead[];

	    /**
	     * Number of commands waiting in each channel's ring; findFreeChannel only treats a channel
	     * as free when this is 0.
	     */
	    private static int queueCounts[];

	    /**
	     * Priority of the sound last assigned to each channel; playSound only takes over a channel
	     * whose value is greater than the new sound's.
	     */
	    private static byte priorities[];

	    // Per channel: event type, target volume, duration, start volume
	    private static int eventQueue[];

	    private static int eventArgs[];

	    /**
	     * Set by setChannelEvent and cleared once run finishes the event; while set, run dequeues
	     * no new commands for the channel.
	     */
	    private static boolean eventPending[];

	    /**
	     * Time in milliseconds when the channel's event began; fades interpolate from it.
	     */
	    private static long eventTime[];

	    /**
	     * Clock reading taken for the channel fade step currently being computed.
	     */
	    private static long currentTime;

	    /**
	     * Number of sound ids (57), set by initSound; stopAll iterates over ids, not channels.
	     */
	    private static int channelCount;

	    /**
	     * Set by initSound; nearly every sound entry point returns early while it is false.
	     */
	    private static boolean ready;

	    /**
	     * Master volume percent, 100 after initSound; scaleVolume applies it to every channel
	     * level.
	     */
	    static int volumeLevel;

	    /**
	     * Milliseconds per frame by integer division, e.g. 1000 / 30 = 33; becomes each player's
	     * frameSpeed.
	     */
	    private static int frameIntervalMs = 1000 / GameConfig.framesPerSecond;

	    private static final int maxChannels = GameConfig.soundChannels;

	    private static boolean soundOn = GameConfig.soundEnabled;

	    /**
	     * Cleared by run at the start of each pass and set again if any channel is active; when it
	     * stays false the thread waits on soundThread, and playSound sets it and notifies to wake
	     * the thread.
	     */
	    private static volatile boolean hasActive = true;

	    /**
	     * Default fade time used by playSound when it takes over a busy channel.
	     */
	    private static final int fadeMs = GameConfig.soundFadeTime;

	    /**
	     * Sound id queued for a channel but not yet started, or -1; run resets it to -1 once the
	     * play command is handled, whether or not playback began.
	     */
	    private static int soundIds[];

	    private static boolean initialized;

	    /**
	     * Runnable whose run method is the sound loop.
	     */
	    private static AnimationPlayer instance;

	    /**
	     * Thread running the sound loop; also the monitor used for wait and notify, and run keeps
	     * looping while it is non-null.
	     */
	    private static Thread soundThread;

	    /**
	     * Set by initMaps; every map routine that checks it returns early until then.
	     */
	    private static boolean mapsReady = false;

	    /**
	     * Shared map metrics: [0] and [1] view width and height, [2] and [5] tile width and height
	     * in pixels, [3] and [6] their log2 shifts, [4] and [7] the matching masks.
	     */
	    private static int mapMetrics[];

	    /**
	     * Per layer record of 20 ints: [0] and [1] must both be 1 for drawing, [2] and [3] tile
	     * counts along x and y, [5] and [6] pixel size, [11] and [12] scroll offset, [13] flag
	     * bits, [14] and [15] extra offset, [16] and [17] view size, [18] and [19] mesh cell size
	     * in tiles.
	     */
	    private static int mapInfo[][];

	    /**
	     * Per layer: [0] tile indices and [1] per-tile flip flags, both indexed x + y * width;
	     * setMapTileSize drops a layer's entry once meshes are built.
	     */
	    private static byte tileData[][][];

	    /**
	     * Sprite providing the tile images for each layer.
	     */
	    private static AnimSprite mapLayers[];

	    /**
	     * Per layer grid of prebuilt tile meshes, indexed [cell x][cell y]; present when flag 512
	     * is set.
	     */
	    private static MeshBuffers tileCells[][][];

	    /**
	     * Projection reused for every mesh cell, allocated on first use.
	     */
	    private static float cellMatrix[];

	    private static int mapCount = GameConfig.tileMapLayers;

	    /**
	     * Layer that, when tileOverlayEnabled, also reads the secondaryMap tiles at each drawn
	     * cell.
	     */
	    private static int focusMap = -1;

	    /**
	     * Overlay layer; drawing all layers with -1 skips it when tileOverlayEnabled.
	     */
	    private static int secondaryMap = -1;

	    private static int mapCursor = 0;

	    /**
	     * View zoom: the map area drawn is the view size times 100 / zoomPercent, e.g. 800 px at
	     * 200 covers 400 px of map.
	     */
	    private static int zoomPercent = 100;

	    static final void setEnabled(boolean flag)
	    {
	        enabled = flag;
	    }

	    /**
	     * Tests bits in the layer's flag word mapInfo[layer][13]; bits used here are 1 and 2 wrap
	     * x/y, 8 flips y offsets, 16 and 32 clamp x/y, 512 meshes built.
	     */
	    private static boolean hasFlag(int layer, int flag)
	    {
	        return (mapInfo[layer][13] & flag) != 0;
	    }

	    /**
	     * Returns the channel the sound was queued on, or -1 when sound is off, the id is
	     * negative, the sound is native, or no channel could be taken. volumeFlags is the loop
	     * count, with 0 meaning loop forever. The last two arguments are not read.
	     */
	    private static int playSound(int soundId, int volumeFlags, int volume, int priority,
	            boolean dummy1, int dummy2)
	    {
	        int result = -1;
	        // The outer if has no braces, so the native branch and the channel branch are both
	        // covered by this single check.
	        if (GameConfig.soundEnabled && ready && soundOn && soundId >= 0)
	            if (nativeSound[soundId])
	            {
	                // Native path: the sound plays on its own Player immediately, with no queue or
	                // channel, and result stays -1.
	                if (volumeFlags == 0)
	                    soundPlayers[soundId].setLoopCount(-1);
	                else
	                    soundPlayers[soundId].setLoopCount(volumeFlags);
	                // A pending per-sound fade overrides this default fade time once, and all its
	                // fields are cleared so later plays fall back to the default.
	                int fadeMs = 100000;
	                if (fadePending[soundId])
	                {
	                    fadeMs = fadeLength[soundId];
	                    fadeStart[soundId] = 0;
	                    fadeLength[soundId] = 0;
	                    fadeBase[soundId] = 0;
	                    fadeTime[soundId] = 0L;
	                    fadePending[soundId] = false;
	                }
	                try
	                {
	                    // Priority is passed inverted as 15 - priority, so priority 3 becomes 12.
	                    soundPlayers[soundId].play(volume, 15 - priority, fadeMs);
	                }
	                catch (Exception exception)
	                {
	                    GLLib.handleException();
	                }
	            } else
	            {
	                if (GameConfig.soundEnabled)
	                {
	                    // Prefers a channel with an empty queue that is not playing; a channel
	                    // that is only stopping also counts as free.
	                    result = findFreeChannel();
	                    if (result == -1)
	                    {
	                        // No free channel: take over the lowest priority one
	                        int lowestPriority = priority;
	                        result = -1;
	                        // Takes the channel with the largest priority value above the new
	                        // sound's, preferring the earlier playStart on ties. Example: new
	                        // priority 2, channel priorities [1, 5, 3, 5], playStart of channels 1
	                        // and 3 = 200 and 100: channel 1 is picked first, channel 3 ties at 5
	                        // and started earlier, so channel 3 wins.
	                        for (int ch = 0; ch < maxChannels; ch++)
	                        {
	                            byte ps = priorities[ch];
	                            if (lowestPriority < ps)
	                            {
	                                result = ch;
	                                lowestPriority = ps;
	                            } else if (lowestPriority == ps && lowestPriority > priority)
	                            {
	                                if (result == -1)
	                                    result = ch;
	                                else if (ch != -1 && playStart[result] > playStart[ch])
	                                    result = ch;
	                            }
	                        }

	                        // Every channel holds a sound of equal or lower priority value, so the
	                        // new sound is dropped.
	                        if (result == -1)
	                            return -1;
	                    }
	                    boolean useFade = GameConfig.soundFadeEnabled;
	                    soundIds[result] = soundId;
	                    GLLib.debugTrace();
	                    priorities[result] = (byte) priority;
	                    eventPending[result] = false;
	                    // A Player in STARTED state (400) on the chosen channel first gets a
	                    // fade-out stop command queued ahead of the new play command.
	                    if (channelPlayers[result] != null && channelPlayers[result].getState() == 400
	                            && !stopping[result])
	                        queueState(result, 2, -1, fadeMs);
	                    // A channel already stopping accepts only a type 4 event, so its fade-out
	                    // is restarted here with the default fade time.
	                    if (stopping[result])
	                        try
	                        {
	                            setChannelEvent(4, result, 0, fadeMs);
	                        }
	                        catch (Exception exception1)
	                        {
	                            GLLib.handleException();
	                        }
	                    // Resulting queue record: slot 0 command 0 (play), 1 sound id, 2 the
	                    // priority argument, 3 volume, 4 loop count, 5 -1, 6 fade time 0.
	                    enqueueSound(result, 0, soundId, priority, volume, volumeFlags, -1, 0);
	                    channelVolumeSet[result] = volume;
	                    // Wakes the sound thread if its last pass found nothing active; the flag
	                    // is also set when no thread is used, so later plays skip this block.
	                    if (soundOn && !hasActive)
	                    {
	                        if (GameConfig.soundThreadEnabled)
	                            synchronized (soundThread)
	                            {
	                                hasActive = true;
	                                soundThread.notify();
	                            }
	                        hasActive = true;
	                    }
	                }
	            }
	        return result;
	    }

	    /**
	     * Must run before any other map routine, since it allocates every per-layer array for
	     * mapCount layers and sets mapsReady. width and height are the view size; tiles are fixed
	     * at 32 by 32 pixels. The shift arguments are not read.
	     */
	    public static void initMaps(int width, int height, int shiftX, int shiftY)
	    {
	        tileCells = new MeshBuffers[mapCount][][];
	        mapMetrics = new int[8];
	        mapInfo = new int[mapCount][20];
	        tileData = new byte[mapCount][2][];
	        mapLayers = new AnimSprite[mapCount];
	        // Power-of-two tiles store shift 5, size 32 and mask 31 so that renderLayer can shift
	        // instead of divide; otherwise only size is used and the masks are 0.
	        if (GameConfig.tileSizePowerOfTwo)
	        {
	            int shiftValX = GLLib.log2(32);
	            int shiftValY = GLLib.log2(32);
	            mapMetrics[3] = shiftValX;
	            mapMetrics[2] = 1 << shiftValX;
	            mapMetrics[4] = mapMetrics[2] - 1;
	            mapMetrics[6] = shiftValY;
	            mapMetrics[5] = 1 << shiftValY;
	            mapMetrics[7] = mapMetrics[5] - 1;
	        } else
	        {
	            mapMetrics[2] = 32;
	            mapMetrics[4] = 0;
	            mapMetrics[5] = 32;
	            mapMetrics[7] = 0;
	        }
	        mapMetrics[0] = width;
	        mapMetrics[1] = height;
	        mapsReady = true;
	    }

	    /**
	     * Frees the layer's meshes if flag 512 is set, then zeroes its record, which also clears
	     * all flags and the drawable markers [0] and [1].
	     */
	    public static void releaseMapLayer(int index)
	    {
	        if (!mapsReady)
	            return;
	        if (hasFlag(index, 512) && tileCells[index] != null)
	        {
	            for (int i = 0; i < tileCells[index].length; i++)
	            {
	                for (int j = 0; j < tileCells[index][i].length; j++)
	                    tileCells[index][i][j].release();

	            }

	            tileCells[index] = null;
	        }
	        mapInfo[index] = new int[20];
	        // Clears the layer's tile data and sprite references through fresh per-layer entries,
	        // leaving other layers untouched.
	        if (tileData != null)
	        {
	            tileData[index] = new byte[2][];
	            mapLayers[index] = null;
	        }
	    }

	    /**
	     * curLDLayer starts with two shorts giving the map's tile counts along x and y; curRMLayer
	     * holds tile indices and curMRELayer flip flags. Releases any previous contents of the
	     * layer first, then sets the pixel size, marks the layer drawable and clears its offsets
	     * and flags. The boolean and trailing int arguments are not read.
	     */
	    public static void initMapLayer(int layer, byte curLDLayer[], byte curRMLayer[],
	            byte curMRELayer[], AnimSprite sprite, boolean dummy1, int dummy2, int dummy3,
	            int dummy4)
	    {
	        GLLib.debugTrace();
	        GLLib.debugTrace();
	        GLLib.debugTrace();
	        GLLib.debugTrace();
	        if (!mapsReady)
	            return;
	        releaseMapLayer(layer);
	        mapInfo[layer][16] = 0;
	        mapInfo[layer][17] = 0;
	        // The layer's view size starts as the shared view size from initMaps.
	        mapInfo[layer][16] = mapMetrics[0];
	        mapInfo[layer][17] = mapMetrics[1];
	        tileData[layer][0] = curRMLayer;
	        tileData[layer][1] = curMRELayer;
	        mapInfo[layer][2] = GLLib.readShort(curLDLayer, 0);
	        mapInfo[layer][3] = GLLib.readShort(curLDLayer, 2);
	        // Pixel size is tile count times tile size, e.g. 40 tiles by 32 px = 1280 px wide.
	        mapInfo[layer][5] = mapInfo[layer][2] * mapMetrics[2];
	        mapInfo[layer][6] = mapInfo[layer][3] * mapMetrics[5];
	        mapLayers[layer] = sprite;
	        mapInfo[layer][7] = -1;
	        mapInfo[layer][8] = -1;
	        mapInfo[layer][9] = -1;
	        mapInfo[layer][10] = -1;
	        mapInfo[layer][0] = 1;
	        mapInfo[layer][1] = 1;
	        mapInfo[layer][11] = 0;
	        mapInfo[layer][12] = 0;
	        mapInfo[layer][14] = 0;
	        mapInfo[layer][15] = 0;
	        setMapFlag(layer, 1, false);
	        setMapFlag(layer, 16, false);
	        setMapFlag(layer, 2, false);
	        setMapFlag(layer, 32, false);
	        setMapFlag(layer, 8, false);
	    }

	    /**
	     * Prebuilds the layer's tiles into meshes, so it needs tileData from initMapLayer. With -1
	     * the whole map becomes one mesh; otherwise cells of tileW by tileH tiles are used,
	     * rounding up.
	     */
	    public static void setMapTileSize(int layer, int tileW, int tileH)
	    {
	        if (!mapsReady)
	            return;
	        int numRowsMap = mapInfo[layer][2];
	        int numColsMap = mapInfo[layer][3];
	        if (tileW == -1 || tileH == -1)
	        {
	            tileCells[layer] = new MeshBuffers[1][1];
	            mapInfo[layer][18] = numRowsMap;
	            mapInfo[layer][19] = numColsMap;
	            tileCells[layer][0][0] = renderCell(layer, 0, 0, numRowsMap, numColsMap);
	        } else
	        {
	            // Cell count rounds up: 50 tiles across with tileW 16 gives 3 + 1 = 4 cells, and
	            // the last cell is min(50 - 48, 16) = 2 tiles wide.
	            int rows = numRowsMap / tileW + (numRowsMap % tileW <= 0 ? 0 : 1);
	            int cols = numColsMap / tileH + (numColsMap % tileH <= 0 ? 0 : 1);
	            tileCells[layer] = new MeshBuffers[rows][cols];
	            mapInfo[layer][18] = tileW;
	            mapInfo[layer][19] = tileH;
	            for (int r = 0; r < rows; r++)
	            {
	                for (int c = 0; c < cols; c++)
	                {
	                    int px = r * tileW;
	                    int py = c * tileH;
	                    int nRow = GLLib.min(numRowsMap - px, tileW);
	                    int nCol = GLLib.min(numColsMap - py, tileH);
	                    tileCells[layer][r][c] = renderCell(layer, px, py, nRow, nCol);
	                }

	            }

	        }
	        // Tile data is dropped once captured; flag 512 then makes renderLayer use the meshes
	        // when given a holder.
	        tileData[layer] = null;
	        setMapFlag(layer, 512, true);
	    }

	    /**
	     * Draws the tiles of the block starting at tile (x, y), nRow tiles along x and nCol along
	     * y, between beginMeshCapture and endMeshCapture, and returns the captured mesh. Positions
	     * are absolute map pixels, e.g. tile (3, 2) at 32 px lands at (96, 64).
	     */
	    private static MeshBuffers renderCell(int layer, int x, int y, int nRow, int nCol)
	    {
	        int colJump = mapInfo[layer][2];
	        int cellWFixed = mapMetrics[2];
	        int cellHFixed = mapMetrics[5];
	        int px = x * cellWFixed;
	        GLLib.beginMeshCapture();
	        for (int r = x; r < x + nRow; r++)
	        {
	            int py = y * cellHFixed;
	            for (int c = y; c < y + nCol; c++)
	            {
	                int tile = -1;
	                int dataIndex = r + c * colJump;
	                if (GameConfig.wideTileIndices)
	                {
	                    tile = readTile(layer, 0, dataIndex, true);
	                    // 65535 (wide) or 255 (byte) marks an empty cell and draws nothing.
	                    if (tile == 65535)
	                        tile = -1;
	                } else
	                {
	                    tile = readTile(layer, 0, dataIndex, false);
	                    if (tile == 255)
	                        tile = -1;
	                }
	                if (tile != -1)
	                {
	                    int tileFlags = 0;
	                    // Without a flag table every tile is drawn unflipped.
	                    if (tileData[layer][1] != null)
	                        tileFlags = readTile(layer, 1, dataIndex, false);
	                    // A sprite with no frames draws the tile index as a scaled module;
	                    // otherwise the tile is a frame, and its origin is shifted by the flip or
	                    // rotate bits.
	                    if (mapLayers[layer].getFrameTotal() == 0)
	                        mapLayers[layer].drawSpriteScaled(GLLib.graphics, tile, px, py, tileFlags,
	                                mapMetrics[2], mapMetrics[5]);
	                    else
	                    {
	                        // Flip/rotate flags move the draw origin
	                        int finalX = px;
	                        int finalY = py;
	                        // Bit 4 swaps the width and height roles, so the offsets use the tile
	                        // height for x and the width for y.
	                        if ((tileFlags & 4) != 0)
	                        {
	                            if ((tileFlags & 1) != 0 && (tileFlags & 2) != 0)
	                                finalY = py + mapMetrics[2];
	                            else if ((tileFlags & 1) != 0)
	                            {
	                                finalX += mapMetrics[5];
	                                finalY += mapMetrics[2];
	                            }
	                            else if ((tileFlags & 2) == 0)
	                                finalX += mapMetrics[5];
	                        } else
	                        {
	                            if ((tileFlags & 1) != 0)
	                                finalX += cellWFixed;
	                            if ((tileFlags & 2) != 0)
	                                finalY += cellHFixed;
	                        }
	                        mapLayers[layer].drawSprite(GLLib.graphics, tile, finalX, finalY, tileFlags);
	                    }
	                }
	                py += cellHFixed;
	            }

	            px += cellWFixed;
	        }

	        return GLLib.endMeshCapture();
	    }

	    /**
	     * Returns mapInfo[0][5], the pixel width that initMapLayer computed for layer 0.
	     */
	    public static final int getMapWidth(int layer)
	    {
	        return mapInfo[0][5];
	    }

	    /**
	     * Returns mapInfo[0][6], the pixel height of layer 0.
	     */
	    public static final int getMapHeight(int layer)
	    {
	        return mapInfo[0][6];
	    }

	    /**
	     * Converts a map x to screen x by subtracting layer 0's scroll offset, e.g. 500 with
	     * offset 300 gives 200.
	     */
	    public static final int toScreenX(int layer, int x)
	    {
	        return x - mapInfo[0][11];
	    }

	    public static final int toScreenY(int layer, int y)
	    {
	        // With flag 8 the stored offset counts from the bottom, so it is converted back before
	        // subtracting: height 640, view 480 and stored 60 give an offset of 100.
	        y -= !hasFlag(0, 8) ? mapInfo[0][12] : (mapInfo[0][6] - mapMetrics[1] - mapInfo[0][12]);
	        return y;
	    }

	    /**
	     * Sets or clears bits in the layer's flag word; other bits are kept.
	     */
	    private static void setMapFlag(int layer, int flag, boolean value)
	    {
	        if (value)
	            mapInfo[layer][13] |= flag;
	        else
	            mapInfo[layer][13] &= ~flag;
	    }

	    public static final void setMapOffset(int layer, int offsetX, int offsetY)
	    {
	        mapInfo[layer][11] = offsetX;
	        // With flag 8, y is stored from the bottom: height 640, view 480, offsetY 100 stores
	        // 640 - 480 - 100 = 60.
	        mapInfo[layer][12] = !hasFlag(layer, 8) ? offsetY : (mapInfo[layer][6]
	                - mapMetrics[1] - offsetY);
	        // Flag 16 keeps the view inside the map on x: width 1024, view 800, x 300 gives 300 +
	        // 800 >= 1024, so x becomes 1024 - 800 - 1 = 223; a negative x becomes 0.
	        if (hasFlag(layer, 16))
	            if (mapInfo[layer][11] < 0)
	                mapInfo[layer][11] = 0;
	            else if (mapInfo[layer][11] + mapMetrics[0] >= mapInfo[layer][5])
	                mapInfo[layer][11] = mapInfo[layer][5] - mapMetrics[0] - 1;
	        // Flag 32 applies the same clamp on y against the pixel height and view height.
	        if (hasFlag(layer, 32))
	            if (mapInfo[layer][12] < 0)
	                mapInfo[layer][12] = 0;
	            else if (mapInfo[layer][12] + mapMetrics[1] >= mapInfo[layer][6])
	                mapInfo[layer][12] = mapInfo[layer][6] - mapMetrics[1] - 1;
	    }

	    /**
	     * Draws one layer, or every layer with -1, without an extra screen offset.
	     */
	    public static final void renderMap(StateHolder holder, int layer)
	    {
	        renderLayer(holder, 0, 0, layer);
	    }

	    /**
	     * Division rounding toward negative infinity for a positive b: floorDiv(-33, 32) is -1 +
	     * -1 = -2, where plain division gives -1; floorDiv(-32, 32) stays -1.
	     */
	    private static int floorDiv(int a, int b)
	    {
	        return a / b + (a % b >= 0 ? 0 : -1);
	    }

	    /**
	     * Tile by tile drawing is used when holder is null or no meshes are built; otherwise the
	     * prebuilt mesh cells are drawn with per-cell projections. With layer -1 it recurses over
	     * every layer in index order, so later layers draw over earlier ones.
	     */
	    private static void renderLayer(StateHolder holder, int offsetX, int offsetY, int layer)
	    {
	        if (!mapsReady)
	            return;
	        int p2mx = mapMetrics[2];
	        int p2my = mapMetrics[5];
	        if (layer == -1)
	        {
	            for (int m = 0; m < mapCount; m++)
	            {
	                if (GameConfig.tileOverlayEnabled && m == secondaryMap)
	                    continue;
	                renderLayer(holder, offsetX, offsetY, m);
	            }

	            return;
	        }
	        if (holder == null || !hasFlag(layer, 512))
	        {
	            // Map area covered by the view at the current zoom; a zero size, as in a zeroed
	            // record, is reset to the shared view size.
	            int screenW = mapInfo[layer][16] * 100 / zoomPercent;
	            int screenH = mapInfo[layer][17] * 100 / zoomPercent;
	            if (screenW == 0)
	            {
	                mapInfo[layer][16] = mapMetrics[0];
	                screenW = mapInfo[layer][16];
	            }
	            if (screenH == 0)
	            {
	                mapInfo[layer][17] = mapMetrics[1];
	                screenH = mapInfo[layer][17];
	            }
	            // Both markers must be 1, as set by initMapLayer; a released layer has them at 0
	            // and draws nothing.
	            if (mapInfo[layer][0] != 1 || mapInfo[layer][1] != 1)
	                return;
	            int totalX = mapInfo[layer][11] + mapInfo[layer][14];
	            int totalY = mapInfo[layer][12] + mapInfo[layer][15];
	            int startCol;
	            int startRow;
	            int numCols;
	            int numRows;
	            int offX;
	            int offY;
	            // First visible tile and the sub-tile offset: totalX 100 with 32 px tiles gives
	            // startCol 3 and offX 96 - 100 = -4, so the first column starts 4 px left of the
	            // edge. The counts round up to cover a partly visible tile.
	            if (GameConfig.tileSizePowerOfTwo)
	            {
	                startCol = totalX >> mapMetrics[3];
	                startRow = totalY >> mapMetrics[6];
	                numCols = screenW >> mapMetrics[3];
	                if ((numCols << mapMetrics[3]) < screenW)
	                    numCols++;
	                numRows = screenH >> mapMetrics[6];
	                if ((numRows << mapMetrics[6]) < screenH)
	                    numRows++;
	                offX = (startCol << mapMetrics[3]) - totalX;
	                offY = (startRow << mapMetrics[6]) - totalY;
	            } else
	            {
	                // Subtracting one tile before dividing floors negative positions: totalX -10
	                // gives -42 / 32 = -1 and offX = -32 + 10 = -22.
	                int adjustedX = totalX >= 0 ? totalX : totalX - p2mx;
	                int adjustedY = totalY >= 0 ? totalY : totalY - p2my;
	                startCol = adjustedX / p2mx;
	                startRow = adjustedY / p2my;
	                numCols = screenW / p2mx;
	                if (numCols * p2mx < screenW)
	                    numCols++;
	                numRows = screenH / p2my;
	                if (numRows * p2my < screenH)
	                    numRows++;
	                offX = p2mx * startCol - totalX;
	                offY = p2my * startRow - totalY;
	            }
	            // Adds the caller's screen offset to the sub-tile offset.
	            int baseOffsetX = offX + offsetX;
	            int baseOffsetY = offY + offsetY;
	            boolean wrapX = hasFlag(layer, 1);
	            boolean wrapY = hasFlag(layer, 2);
	            int tmxSizeRow = mapInfo[layer][2];
	            int tmxSizeCol = mapInfo[layer][3];
	            int tmxSize = tmxSizeRow * tmxSizeCol;
	            // Wrapping folds the start tile into the map, e.g. -1 with 40 columns becomes 39.
	            // Without wrap or clamp, columns before the map are cut and the start is pushed
	            // right by the same number of pixels.
	            if (wrapX)
	            {
	                while (startCol < 0)
	                    startCol += tmxSizeRow;
	                while (startCol >= tmxSizeRow)
	                    startCol -= tmxSizeRow;
	            } else if (!hasFlag(layer, 16))
	            {
	                if (startCol < 0)
	                {
	                    baseOffsetX -= startCol * p2mx;
	                    numCols += startCol;
	                    startCol = 0;
	                }
	                // The loops below run count + 1 times, so the limit is the remaining tile
	                // count minus one and the last column drawn is the map's last.
	                if (startCol + numCols >= tmxSizeRow)
	                    numCols = (tmxSizeRow - startCol) - 1;
	                if (numCols < 0)
	                    return;
	            }
	            if (wrapY)
	            {
	                while (startRow < 0)
	                    startRow += tmxSizeCol;
	                while (startRow >= tmxSizeCol)
	                    startRow -= tmxSizeCol;
	            } else if (!hasFlag(layer, 32))
	            {
	                if (startRow < 0)
	                {
	                    baseOffsetY -= startRow * p2my;
	                    numRows += startRow;
	                    startRow = 0;
	                }
	                if (startRow + numRows >= tmxSizeCol)
	                    numRows = (tmxSizeCol - startRow) - 1;
	                if (numRows < 0)
	                    return;
	            }
	            // A zoom other than 100 enables effect 18 with the zoom percent for the whole
	            // layer and disables it afterwards.
	            if (zoomPercent != 100)
	            {
	                GLLib.enableEffect(18);
	                GLLib.setEffectParam(18, 1, zoomPercent);
	                GLLib.setEffectsActive(true);
	            }
	            int curY = baseOffsetY;
	            int j = startRow;
	            // Runs numRows + 1 times, which draws the extra row needed when the view ends
	            // partway through a tile; the column loop does the same.
	            while (numRows-- >= 0)
	            {
	                int k = startCol;
	                int colsLeft = numCols;
	                int curX = baseOffsetX;
	                while (colsLeft-- >= 0)
	                {
	                    int dataIndex = k + j * tmxSizeRow;
	                    // Skips any index past the end of the tile data instead of reading outside
	                    // it.
	                    if (dataIndex < tmxSize)
	                    {
	                        int tile = -1;
	                        boolean tilePushed = false;
	                        if (GameConfig.wideTileIndices)
	                        {
	                            tile = readTile(layer, 0, dataIndex, true);
	                            if (tile == 65535)
	                                tilePushed = true;
	                        } else
	                        {
	                            tile = readTile(layer, 0, dataIndex, false);
	                            if (tile == 255)
	                                tilePushed = true;
	                        }
	                        if (!tilePushed)
	                        {
	                            // The flag table is read unconditionally here, unlike renderCell,
	                            // so this path needs both tile tables.
	                            int tileFlags = readTile(layer, 1, dataIndex, false);
	                            if (mapLayers[layer].getFrameTotal() == 0)
	                                mapLayers[layer].drawSpriteScaled(holder, tile, (float) curX,
	                                        (float) curY, tileFlags, mapMetrics[2], mapMetrics[5]);
	                            else
	                            {
	                                int finalX = curX;
	                                int finalY = curY;
	                                if ((tileFlags & 4) != 0)
	                                {
	                                    if ((tileFlags & 1) != 0 && (tileFlags & 2) != 0)
	                                        finalY = curY + p2mx;
	                                    else if ((tileFlags & 1) != 0)
	                                    {
	                                        finalX += p2my;
	                                        finalY += p2mx;
	                                    }
	                                    else if ((tileFlags & 2) == 0)
	                                        finalX += p2my;
	                                } else
	                                {
	                                    if ((tileFlags & 1) != 0)
	                                        finalX += p2mx;
	                                    if ((tileFlags & 2) != 0)
	                                        finalY += p2my;
	                                }
	                                mapLayers[layer].drawSprite(holder, tile, (float) finalX,
	                                        (float) finalY, tileFlags);
	                            }
	                            if (GameConfig.tileOverlayEnabled && layer == focusMap && secondaryMap > 0)
	                            {
	                                int overlayTile;
	                                boolean overlayEmpty;
	                                if (GameConfig.wideTileIndices)
	                                {
	                                    overlayTile = readTile(secondaryMap, 0, dataIndex, true);
	                                    overlayEmpty = overlayTile == 65535;
	                                } else
	                                {
	                                    overlayTile = readTile(secondaryMap, 0, dataIndex, false);
	                                    overlayEmpty = overlayTile == 255;
	                                }
	                                if (!overlayEmpty && mapLayers[secondaryMap].getFrameTotal() != 0)
	                                    mapLayers[secondaryMap].getFrameModuleIndex(overlayTile, 0);
	                            }
	                        }
	                    }
	                    curX += p2mx;
	                    k++;
	                    // At the map's right edge, drawing stops unless x wraps, in which case it
	                    // continues from column 0 with curX still advancing.
	                    if (k >= tmxSizeRow)
	                    {
	                        if (!wrapX)
	                            break;
	                        k = 0;
	                    }
	                }

	                curY += p2my;
	                j++;
	                if (j >= tmxSizeCol)
	                {
	                    if (!wrapY)
	                        break;
	                    j = 0;
	                }
	            }

	            if (zoomPercent != 100)
	            {
	                GLLib.setEffectsActive(false);
	                GLLib.disableEffect(18);
	            }
	        } else
	        {
	            // Mesh path: each cell's prebuilt mesh is drawn with an orthographic projection
	            // offset by the scroll, so no per-tile work is done each frame.
	            float baseX = offsetX;
	            float baseY = offsetY;
	            GLLib.beginMeshDraw();
	            GLLib.setRenderState(GLLib.graphics, 2, 3);
	            GLLib.setBlendMode(0);
	            if (mapInfo[layer][0] != 1 || mapInfo[layer][1] != 1)
	                return;
	            // Every cell is pointed at the texture for the sprite's current palette, so a
	            // palette change takes effect on the next draw.
	            int palette = mapLayers[layer].getCurrentPalette();
	            ConnectionHandler texture = mapLayers[layer].getTexture(palette);
	            for (int i = 0; i < tileCells[layer].length; i++)
	            {
	                for (int j = 0; j < tileCells[layer][i].length; j++)
	                    tileCells[layer][i][j].texture = texture;
	            }
	            boolean wrapX = hasFlag(layer, 1);
	            boolean wrapY = hasFlag(layer, 2);
	            int totalX = mapInfo[layer][11] + mapInfo[layer][14];
	            int totalY = mapInfo[layer][12] + mapInfo[layer][15];
	            float screenOffsetX = totalX - baseX;
	            float screenOffsetY = totalY - baseY;
	            int nScreenSizeX = GLLib.getScreenWidth() * 100 / zoomPercent;
	            int nScreenSizeY = GLLib.getScreenHeight() * 100 / zoomPercent;
	            int compSizeX = mapMetrics[2];
	            int compSizeY = mapMetrics[5];
	            int nMapSizeX = mapInfo[layer][2] * compSizeX;
	            int nMapSizeY = mapInfo[layer][3] * compSizeY;
	            int scaledW = compSizeX * mapInfo[layer][18];
	            int scaledH = mapInfo[layer][19] * compSizeY;
	            // Range of visible cells, from the floored start cell to the cell holding the
	            // view's far edge, e.g. offset -10 with 512 px cells gives start -1.
	            int sX = floorDiv((int) screenOffsetX, scaledW);
	            int sY = floorDiv((int) screenOffsetY, scaledH);
	            int eX = ((int) screenOffsetX + nScreenSizeX) / scaledW;
	            int eY = ((int) screenOffsetY + nScreenSizeY) / scaledH;
	            // Without wrap, the range is clipped to the existing cells; with wrap,
	            // out-of-range cells are folded back in below.
	            if (!wrapX)
	            {
	                sX = GLLib.max(sX, 0);
	                eX = GLLib.min(tileCells[layer].length - 1, eX);
	            }
	            if (!wrapY)
	            {
	                sY = GLLib.max(sY, 0);
	                eY = GLLib.min(tileCells[layer][0].length - 1, eY);
	            }
	            StateHolder current = GLLib.graphics;
	            int pendingState = current != null ? current.pendingState : -1;
	            // Starting at the largest float makes the first cell always build its projection.
	            float prevOffsetY = 3.4028235E+38F;
	            float prevOffsetX = 3.4028235E+38F;
	            for (int x = sX; x <= eX; x++)
	            {
	                for (int y = sY; y <= eY; y++)
	                {
	                    // Wraps the cell index into the grid, also for negatives: x = -1 with 4
	                    // cells gives 3.
	                    int tx = (((x % tileCells[layer].length) + tileCells[layer].length)
	                            % tileCells[layer].length);
	                    int ty = (((y % tileCells[layer][0].length) + tileCells[layer][0].length)
	                            % tileCells[layer][0].length);
	                    // Shifts the view by whole map sizes per wrap, e.g. x = 5 with 4 cells is
	                    // cell 1 of the next repeat, one map width further.
	                    float renderOffsetX = screenOffsetX - floorDiv(x, tileCells[layer].length)
	                            * nMapSizeX;
	                    float renderOffsetY = screenOffsetY - floorDiv(y, tileCells[layer][0].length)
	                            * nMapSizeY;
	                    if (cellMatrix == null)
	                        cellMatrix = new float[16];
	                    // The projection is rebuilt only when the wrap offset changes
	                    if (renderOffsetX != prevOffsetX || renderOffsetY != prevOffsetY)
	                    {
	                        // A pendingState of -1 (or no graphics state) builds the projection
	                        // with its vertical bounds swapped compared with the other case.
	                        if (pendingState == -1)
	                            GLLib.setOrtho(cellMatrix, renderOffsetX, nScreenSizeX + renderOffsetX,
	                                    nScreenSizeY + renderOffsetY, renderOffsetY, GLLib.nearPlane,
	                                    GLLib.farPlane);
	                        else
	                            GLLib.setOrtho(cellMatrix, renderOffsetX, nScreenSizeX + renderOffsetX,
	                                    renderOffsetY, nScreenSizeY + renderOffsetY, GLLib.nearPlane,
	                                    GLLib.farPlane);
	                    }
	                    GLLib.drawMesh(tileCells[layer][tx][ty], cellMatrix);
	                    prevOffsetX = renderOffsetX;
	                    prevOffsetY = renderOffsetY;
	                }

	            }
	        }
	    }

	    /**
	     * Reads one tile entry as unsigned: a wide entry is the short at byte offset pos * 2
	     * masked to 0 to 65535, and a narrow entry is one byte masked to 0 to 255.
	     */
	    private static int readTile(int layer, int set, int pos, boolean wide)
	    {
	        return wide ? GLLib.readShort(tileData[layer][set], pos << 1) & 0xffff
	                : tileData[layer][set][pos] & 0xff;
	    }

	    /**
	     * Start of a command in the flat queue, with 5 slots of 7 ints per channel: channel 2,
	     * slot 3 is 70 + 21 = 91.
	     */
	    private static final int queueIndex(int channel, int slot)
	    {
	        return (channel * 5 * 7) + (slot * 7);
	    }

	    /**
	     * Folds a ring index into 0 to 4 by repeated steps, e.g. 7 gives 2 and -1 gives 4.
	     */
	    private static final int wrapQueueIndex(int index)
	    {
	        while (index >= 5)
	            index -= 5;
	        while (index < 0)
	            index += 5;
	        return index;
	    }

	    /**
	     * Returns the lowest channel with an empty queue that isActive reports idle, or -1; an
	     * exception while checking a channel skips that channel.
	     */
	    private static final int findFreeChannel()
	    {
	        for (int i = 0; i < maxChannels; i++)
	            try
	            {
	                if (queueCounts[i] == 0 && !isChannelActive(i, false))
	                    return i;
	            }
	            catch (Exception exception)
	            {
	                GLLib.handleException();
	            }

	        return -1;
	    }

	    /**
	     * Matches a channel whose queued play is for this sound before matching one actually
	     * playing it, where a stopping channel still counts; returns the lowest such channel or
	     * -1.
	     */
	    private static final int findChannel(int soundId)
	    {
	        for (int i = 0; i < maxChannels; i++)
	            try
	            {
	                if (soundIds[i] == soundId)
	                    return i;
	                if (channelSound[i] == soundId && isChannelActive(i, true))
	                    return i;
	            }
	            catch (Exception exception)
	            {
	                GLLib.handleException();
	            }

	        return -1;
	    }

	    /**
	     * Runs once: allocates every per-channel array for maxChannels and every per-sound array
	     * for 57 ids, marks ready, and starts the sound thread when threading is enabled.
	     * hasActive is cleared last so that the first playSound wakes the thread.
	     */
	    static void initSound(int x)
	    {
	        if (!GameConfig.soundEnabled || initialized)
	            return;
	        channelPlayers = new javax.microedition.media.Player[maxChannels];
	        channelVolumeSet = new int[maxChannels];
	        channelSound = new int[maxChannels];
	        loopCounts = new int[maxChannels];
	        channelState = new int[maxChannels];
	        channelVolumes = new int[maxChannels];
	        lastFlags = new int[maxChannels];
	        GLLib.fill(lastFlags, 1);
	        queue = new int[maxChannels * 5 * 7];
	        queueHead = new int[maxChannels];
	        queueCounts = new int[maxChannels];
	        priorities = new byte[maxChannels];
	        commandBuffer = new int[8];
	        eventQueue = new int[maxChannels << 2];
	        eventArgs = new int[maxChannels << 2];
	        eventPending = new boolean[maxChannels];
	        eventTime = new long[maxChannels];
	        stopping = new boolean[maxChannels];
	        soundIds = new int[maxChannels];
	        nativeSound = new boolean[57];
	        playerLimit = new int[57];
	        fadeStart = new int[57];
	        fadeLength = new int[57];
	        fadeBase = new int[57];
	        fadeTime = new long[57];
	        fadePending = new boolean[57];
	        soundPlayers = new javax.microedition.media.Player[57];
	        // Limits concurrent streams to the configured value before any Player is created.
	        javax.microedition.media.Manager.setMaxStreams(GameConfig.soundPlayerConfig);

	        GLLib.fill(soundIds, -1);
	        for (int i = 0; i < maxChannels; i++)
	        {
	            eventQueue[i << 2] = 0;
	            eventArgs[i << 2] = 0;
	        }

	        for (int i = 0; i < maxChannels; i++)
	        {
	            channelSound[i] = -1;
	            queueHead[i] = 0;
	            queueCounts[i] = 0;
	        }

	        channelCount = 57;
	        soundData = new byte[57][];
	        soundLengths = new int[channelCount];
	        playStart = new long[maxChannels];
	        volumeLevel = 100;
	        ready = true;
	        if (GameConfig.soundThreadEnabled && soundThread == null)
	        {
	            instance = new AnimationPlayer();
	            soundThread = new Thread(instance, "SoundThread");
	            soundThread.start();
	        }
	        initialized = true;
	        hasActive = false;
	    }

	    /**
	     * True only when the id is in range and its bytes have been loaded.
	     */
	    static boolean isSoundLoaded(int index)
	    {
	        return soundData != null && index >= 0 && index < soundData.length && soundData[index] != null;
	    }

	    /**
	     * Reads pack entry index from path and stores it under the same index as the sound id.
	     * Nothing is stored for a null or empty entry. While enabled is set, a dedicated Player is
	     * also built so the sound plays natively.
	     */
	    static void loadSound(String path, int index)
	    {
	        if (!GameConfig.soundEnabled || !ready)
	            return;
	        GLLib.debugTrace();
	        if (index >= 0)
	        {
	            GLLib.debugTrace();
	            GLLib.openPack(path);
	            byte data[] = GLLib.readPackEntry(index);
	            int length = GLLib.lastEntrySize;
	            if (!GameConfig.soundEnabled || !ready || data == null || data.length <= 0 || index < 0)
	                return;
	            soundData[index] = data;
	            soundLengths[index] = length;
	            if (enabled)
	            {
	                javax.microedition.media.Manager.usePool(enabled);
	                nativeSound[index] = enabled;
	                soundPlayers[index] = javax.microedition.media.Manager.createPlayer(new ByteArrayInputStream(
	                        soundData[index]), index);
	                playerLimit[index] = 100000;
	            }
	        }
	    }

	    /**
	     * Public entry for playing a sound; returns the channel used or -1, as described for
	     * playSound.
	     */
	    static int startSound(int soundId, int volumeFlags, int volume, int priority)
	    {
	        return playSound(soundId, volumeFlags, volume, priority, false, 0);
	    }

	    /**
	     * Requests a 500 ms fade stop for every sound id, not every channel.
	     */
	    static void stopAll()
	    {
	        if (!GameConfig.soundEnabled || !ready)
	            return;
	        for (int i = 0; i < channelCount; i++)
	            stopSound(i, 500);

	    }

	    /**
	     * Changes the master percent and reapplies each channel's stored volume through
	     * scaleVolume; an exception ends the loop early without reporting it.
	     */
	    static void setMasterVolume(int level)
	    {
	        if (!GameConfig.soundEnabled || !ready || !ready)
	            return;
	        volumeLevel = level;
	        int i = 0;
	        try
	        {
	            for (; i < maxChannels; i++)
	                applyVolume(i, channelVolumes[i]);

	        }
	        catch (Exception exception1)
	        {
	        }
	    }

	    /**
	     * Reports the level of the channel holding the sound, or -1 when the sound is off, no
	     * channel matches, or the level lookup throws.
	     */
	    static int getVolume(int soundId)
	    {
	        if (!GameConfig.soundEnabled || !ready)
	            return -1;
	        int channel = findChannel(soundId);
	        if (channel == -1)
	            return -1;
	        try
	        {
	            if (channelPlayers[channel] != null)
	                return ((javax.microedition.media.control.VolumeControl) channelPlayers[channel]).getLevel();
	        }
	        catch (Exception exception)
	        {
	        }
	        return -1;
	    }

	    /**
	     * Native sounds change level at once; otherwise every channel playing or about to play the
	     * sound fades to the new volume over 500 ms.
	     */
	    static void setVolume(int soundId, int volume)
	    {
	        if (GameConfig.soundEnabled && ready)
	        {
	            if (nativeSound[soundId])
	                ((javax.microedition.media.control.VolumeControl) soundPlayers[soundId].getControl("VolumeControl"))
	                        .setLevel(volume);
	            else
	                for (int i = 0; i < maxChannels; i++)
	                    if (channelSound[i] == soundId || soundIds[i] == soundId)
	                        fadeVolume(i, volume, 500);

	        }
	    }

	    /**
	     * Sets the level immediately without a fade, and only on the first channel findChannel
	     * returns.
	     */
	    static final void setChannelVolume(int soundId, int volume)
	    {
	        if (!GameConfig.soundEnabled || !ready)
	            return;
	        if (nativeSound[soundId])
	            ((javax.microedition.media.control.VolumeControl) soundPlayers[soundId].getControl("VolumeControl"))
	                    .setLevel(volume);
	        else
	        {
	            int channel = findChannel(soundId);
	            if (channel != -1)
	                try
	                {
	                    applyVolume(channel, volume);
	                }
	                catch (Exception exception)
	                {

	                }
	        }
	    }

	    /**
	     * Reads the Player's level and removes the master scaling: level 40 at master 50 gives 40
	     * * 10000 / 5000 = 80. Any exception, such as a null Player or a zero master level,
	     * returns 0.
	     */
	    private static int getChannelLevel(int chan)
	    {
	        int result = 0;
	        if (!GameConfig.soundEnabled)
	            return result;
	        if (!ready)
	            return result;
	        try
	        {
	            if (channelPlayers[chan] == null)
	                result = 0;
	            result = (((javax.microedition.media.control.VolumeControl) channelPlayers[chan].getControl("VolumeControl"))
	                    .getLevel()
	                    * 100 * 100)
	                    / (volumeLevel * 100);
	        }
	        catch (Exception exception)
	        {

	        }
	        return result;
	    }

	    /**
	     * True while the sound is queued on a channel or still playing there, including during its
	     * fade-out.
	     */
	    protected static boolean isPlaying(int soundId)
	    {
	        return GameConfig.soundEnabled && ready ? findChannel(soundId) != -1 : false;
	    }

	    static void checkState()
	    {
	        if (GameConfig.soundEnabled && !ready)
	            ;
	    }

	    /**
	     * Stops and closes the channel's Player and marks the channel empty; a queued sound id in
	     * soundIds is left as is.
	     */
	    private static void closePlayer(int channel)
	    {
	        if (!GameConfig.soundEnabled || !ready)
	            return;
	        if (channelPlayers[channel] != null)
	        {
	            channelPlayers[channel].stop();
	            channelPlayers[channel].close();
	            channelPlayers[channel] = null;
	        }
	        channelState[channel] = 0;
	        channelSound[channel] = -1;
	    }

	    /**
	     * Applies the master percent: base 50 at master 80 gives 80 * 50 * 100 / 10000 = 40.
	     */
	    private static int scaleVolume(int base)
	    {
	        return (volumeLevel * base * 100) / 10000;
	    }

	    /**
	     * Active means the channel has a Player or a queued id, and its Player is absent, started
	     * (400) or backed by a queued id, and it is not stopping unless ignoreStopping is set. A
	     * prefetched but never started Player with no queued id counts as inactive, so run closes
	     * it.
	     */
	    private static boolean isChannelActive(int channel, boolean ignoreStopping)
	    {
	        return GameConfig.soundEnabled && ready && channel < maxChannels
	                && (channelPlayers[channel] != null || soundIds[channel] != -1)
	                && (channelPlayers[channel] == null || channelPlayers[channel].getState() == 400
	                        || soundIds[channel] != -1)
	                && (!stopping[channel] || ignoreStopping);
	    }

	    /**
	     * Takes a sound id and fades every channel playing it out over 500 ms.
	     */
	    static final void stopChannel(int soundId)
	    {
	        stopSound(soundId, 500);
	    }

	    private static void enqueueSound(int ch, int flags, int soundId, int volume, int priority,
	            int extra1, int extra2, int extra3)
	    {
	        boolean threaded = GameConfig.soundThreadEnabled;
	        enqueueCommand(ch, flags, soundId, volume, priority, extra1, extra2, extra3);
	    }

	    /**
	     * Appends a 7-int command at the ring's tail. It is static synchronized, so it shares the
	     * class lock with dequeueCommand while run reads the queue on the sound thread. A command
	     * whose type matches one already queued is dropped, so a second play queued on a channel
	     * before the first is handled is lost.
	     */
	    private static synchronized void enqueueCommand(int ch, int flags, int b0, int b1, int b2, int b3, int b4,
	            int b5)
	    {
	        if (!ready)
	            return;
	        GLLib.debugTrace();
	        int head = queueHead[ch];
	        int count = queueCounts[ch];
	        // Tail is the first free slot after the queued commands, e.g. head 3 with 3 queued
	        // gives slot 1.
	        int tail = wrapQueueIndex(head + count);
	        // Drop the command if the same type is already queued
	        for (int k = 0; k < count; k++)
	        {
	            int ti = queueIndex(ch, wrapQueueIndex((tail - k) - 1));
	            if (queue[ti] == flags)
	                return;
	        }

	        int qi = queueIndex(ch, tail);
	        queue[qi] = flags;
	        queue[qi + 1] = b0;
	        queue[qi + 2] = b1;
	        queue[qi + 3] = b2;
	        queue[qi + 4] = b3;
	        queue[qi + 5] = b4;
	        queue[qi + 6] = b5;
	        queueCounts[ch]++;
	    }

	    /**
	     * Queues a control command with only its type and the fade time (slot 6) filled; every
	     * other field is -1. The b1 argument is not read.
	     */
	    private static final void queueState(int channel, int state, int b1, int fadeDuration)
	    {
	        enqueueSound(channel, state, -1, -1, -1, -1, -1, fadeDuration);
	    }

	    /**
	     * Removes the oldest command into buffer. buffer[7] gets the count before removal, so 0
	     * means nothing was copied and slots 0 to 6 still hold the previous command.
	     */
	    private static synchronized void dequeueCommand(int channel, int buffer[])
	    {
	        buffer[7] = queueCounts[channel];
	        if (queueCounts[channel] <= 0)
	            return;
	        int offset = queueIndex(channel, queueHead[channel]);
	        System.arraycopy(queue, offset, buffer, 0, 7);
	        queueHead[channel] = wrapQueueIndex(queueHead[channel] + 1);
	        queueCounts[channel]--;
	    }

	    /**
	     * Replaces the channel's event record with type, target volume, fade time (0 when fades
	     * are off) and the current level as start, and restarts the clock. Types seen: 0 none, 2
	     * fade to volume, 3 and 4 fade out then close, 5 fade out then pause, 7 restart a paused
	     * Player and fade to the stored volume.
	     */
	    private static void setChannelEvent(int newState, int channel, int duration, int param)
	    {
	        if (stopping[channel] && newState != 4)
	            return;
	        int index = channel << 2;
	        int fadeTime = !GameConfig.soundFadeEnabled ? 0 : param;
	        eventQueue[index] = newState;
	        eventQueue[index + 1] = duration;
	        eventQueue[index + 2] = fadeTime;
	        eventQueue[index + 3] = getChannelLevel(channel);
	        eventTime[channel] = System.currentTimeMillis();
	        eventPending[channel] = true;
	    }

	    /**
	     * volume is used as the fade time in milliseconds, forced to 0 when fades are off. Native
	     * sounds stop immediately; otherwise each channel currently holding the sound gets a stop
	     * command.
	     */
	    private static void stopSound(int soundId, int volume)
	    {
	        if (!GameConfig.soundEnabled || !ready)
	            return;
	        if (soundId < 0)
	            return;
	        if (nativeSound[soundId])
	            try
	            {
	                soundPlayers[soundId].stop();
	            }
	            catch (Exception exception)
	            {
	                GLLib.handleException();
	            }
	        else
	        {
	            if (!GameConfig.soundFadeEnabled)
	                volume = 0;
	            for (int i = 0; i < maxChannels; i++)
	                if (channelSound[i] == soundId)
	                {
	                    // Dropping the pending event lets run dequeue the stop command on its next
	                    // pass instead of waiting for the current fade to end.
	                    eventPending[i] = false;
	                    queueState(i, 1, -1, volume);
	                }

	        }
	    }

	    /**
	     * Starts a type 2 fade from the current level to target and records target as the
	     * channel's requested volume.
	     */
	    private static void fadeVolume(int channel, int target, int fadeMs)
	    {
	        if (!ready)
	            return;
	        setChannelEvent(2, channel, target, !GameConfig.soundFadeEnabled ? 0 : fadeMs);
	        channelVolumeSet[channel] = target;
	    }

	    /**
	     * Sets the Player level scaled by the master percent and stores the unscaled value; does
	     * nothing without a Player and ignores control failures.
	     */
	    private static void applyVolume(int channel, int volume)
	    {
	        if (!GameConfig.soundEnabled || !ready || channelPlayers[channel] == null)
	            return;
	        try
	        {
	            if (channelPlayers[channel] != null)
	            {
	                ((javax.microedition.media.control.VolumeControl) channelPlayers[channel].getControl("VolumeControl"))
	                        .setLevel(scaleVolume(volume));
	                channelVolumes[channel] = volume;
	            }
	        }
	        catch (Exception exception)
	        {
	        }
	    }

	    /**
	     * Assigning a non-null sprite clears the selection through setAnim(-1, -1); a null sprite
	     * only sets the index to -1.
	     */
	    public final void setSequence(AnimSprite sequence2)
	    {
	        sequence = sequence2;
	        if (sequence2 != null)
	            setAnim(-1, -1);
	        else
	            sequenceIndex = -1;
	    }

	    public final void setPos(int x, int y)
	    {
	        posX = x;
	        posY = y;
	    }

	    /**
	     * Calling again with the index already playing is a no-op, so it can be called every frame
	     * without restarting. loopCount 1 plays once, 3 plays three times, and -1 sets repeatCount
	     * -2, which loops forever.
	     */
	    public final void setAnim(int index, int loopCount)
	    {
	        GLLib.debugTrace();
	        GLLib.debugTrace();
	        GLLib.debugTrace();
	        if (!finished && index == sequenceIndex)
	            return;
	        sequenceIndex = index;
	        frameSpeed = frameIntervalMs;
	        wrapFrame(0);
	        repeatCount = loopCount - 1;
	        finished = false;
	    }

	    /**
	     * Selects an animation that loops forever.
	     */
	    public final void selectSequence(int index)
	    {
	        GLLib.debugMark();
	        setAnim(index, -1);
	    }

	    /**
	     * Sets the frame to currentFrame modulo the animation's frame count and clears the tick,
	     * e.g. 7 with 5 frames gives 2; returns -1 and changes nothing when no animation is
	     * selected.
	     */
	    public final int wrapFrame(int currentFrame)
	    {
	        int frame = -1;
	        GLLib.debugTrace();
	        GLLib.debugTrace();
	        if (sequenceIndex >= 0)
	        {
	            int index = sequenceIndex;
	            GLLib.debugTrace();
	            if (index >= 0)
	                frame = sequence.getAnimValue(index);
	            frame = currentFrame % frame;
	            frameIndex = frame;
	            frameTick = 0;
	        }
	        return frame;
	    }

	    /**
	     * Swaps codes 1 and 2, 4 and 5, and 6 and 7, keeping 0 and 3; any other value leaves the
	     * transform unchanged.
	     */
	    public final void setTransform(int value)
	    {
	        switch (value)
	        {
	            case 0:
	                transform = 0;
	                break;

	            case 1:
	                transform = 2;
	                break;

	            case 2:
	                transform = 1;
	                break;

	            case 3:
	                transform = 3;
	                break;

	            case 4:
	                transform = 5;
	                break;

	            case 5:
	                transform = 4;
	                break;

	            case 6:
	                transform = 7;
	                break;

	            case 7:
	                transform = 6;
	                break;
	        }
	    }

	    /**
	     * Stores a palette index that render swaps in around this player's draw; -1 disables it.
	     */
	    public final void setPalette(int frame)
	    {
	        overrideFrame = frame;
	    }

	    /**
	     * Advances while the accumulated tick covers the current frame's duration, recomputing the
	     * duration per frame. The new time is added after the loop, so it is spent on the next
	     * call. Example: frames of 100, tick 250 moves two frames and leaves 50. At the last frame
	     * it either ends, decrements repeatCount or just loops.
	     */
	    public final void update(int i)
	    {
	        GLLib.debugTrace();
	        if (finished)
	            return;
	        if (sequenceIndex < 0)
	            return;
	        int j = getFrameDuration();
	        if (j == 0)
	            return;
	        while (frameTick >= j)
	        {
	            frameTick -= j;
	            if (frameIndex < sequence.getAnimValue(sequenceIndex) - 1)
	                frameIndex++;
	            else
	            {
	                if (repeatCount == 0)
	                {
	                    finished = true;
	                    break;
	                }
	                if (repeatCount > 0)
	                    repeatCount--;
	                frameIndex = 0;
	            }
	            j = getFrameDuration();
	            if (j == 0)
	                break;
	        }

	        frameTick += i;
	    }

	    /**
	     * Leaves the player with no sprite, no animation and finished set; the scale and tint
	     * overrides are cleared only when their features are enabled.
	     */
	    public final void reset()
	    {
	        posX = 0;
	        posY = 0;
	        sequenceIndex = -1;
	        frameIndex = 0;
	        sequence = null;
	        transform = 0;
	        frameTick = 0;
	        repeatCount = 1;
	        overrideFrame = -1;
	        finished = true;
	        if (GameConfig.animScaleEnabled)
	            overrideAlt = -1;
	        if (GameConfig.animTintEnabled)
	            overrideSequence = -1;
	    }

	    public final int getPosX()
	    {
	        return posX;
	    }

	    public final int getPosY()
	    {
	        return posY;
	    }

	    public final AnimSprite getSprite()
	    {
	        return sequence;
	    }

	    public final Athlete getCarried()
	    {
	        return carried;
	    }

	    public final int getAnim()
	    {
	        return sequenceIndex;
	    }

	    public final int getFrame()
	    {
	        return frameIndex;
	    }

	    /**
	     * Frame number stored for the current animation step, or -1 when nothing is selected.
	     */
	    public final int getModule()
	    {
	        return sequence != null && sequenceIndex != -1 ? sequence.getAnimFrameIndex(
	                sequenceIndex, frameIndex) : -1;
	    }

	    public final int getPalette()
	    {
	        return overrideFrame;
	    }

	    /**
	     * Duration of the current frame: its stored value times frameSpeed, e.g. 3 * 33 = 99 ms; 0
	     * with no animation, which stops update.
	     */
	    public final int getFrameDuration()
	    {
	        GLLib.debugTrace();
	        return sequenceIndex >= 0 ? sequence.getFrameModuleIndex(sequenceIndex, frameIndex)
	                * frameSpeed : 0;
	    }

	    /**
	     * Offsets of the current frame from the sprite; needs a sprite and a selected animation.
	     */
	    public final int[] getFrameCells()
	    {
	        return sequence.getFrameAnimOffsets(sequenceIndex, frameIndex, null, 0, -1);
	    }

	    /**
	     * True with no animation selected, never true for an endlessly looping one, and otherwise
	     * true once the last loop has ended.
	     */
	    public final boolean isFinished()
	    {
	        GLLib.debugTrace();
	        return sequenceIndex >= 0 ? repeatCount < 0 ? false : finished
	                : true;
	    }

	    /**
	     * Scale or tint effects are enabled only when the caller has not already enabled them, and
	     * reset afterwards only in that case, so an effect set up by the caller stays in place.
	     */
	    public final void render()
	    {
	        GLLib.debugTrace();
	        if (sequenceIndex >= 0 && (GameConfig.drawFinishedAnimations || !finished))
	        {
	            boolean restoreMatrix = false;
	            if (GameConfig.animScaleEnabled || GameConfig.animTintEnabled)
	            {
	                if (GameConfig.animScaleEnabled && overrideAlt != -1 && overrideAlt != 100
	                        && !GLLib.isEffectEnabled(18))
	                {
	                    restoreMatrix = true;
	                    GLLib.enableEffect(18);
	                    GLLib.setScale(overrideAlt);
	                    if (GameConfig.animTintEnabled && overrideSequence != -1)
	                        GLLib.setEffectParam(18, 2, overrideSequence);
	                } else if (GameConfig.animTintEnabled && overrideSequence != -1
	                        && !GLLib.isEffectEnabled(12))
	                {
	                    restoreMatrix = true;
	                    GLLib.enableEffect(12);
	                    GLLib.setEffectParam(12, 1, overrideSequence);
	                }
	            }
	            // The override palette is swapped in only for this draw and then restored, so
	            // other players sharing the sprite keep their palette.
	            if (overrideFrame != -1)
	            {
	                int oldPalette = sequence.getCurrentPalette();
	                sequence.setPalette(overrideFrame);
	                sequence.drawAnimFrame(GLLib.graphics, sequenceIndex, frameIndex, posX, posY, transform);
	                sequence.setPalette(oldPalette);
	            } else
	                sequence.drawAnimFrame(GLLib.graphics, sequenceIndex, frameIndex, posX, posY, transform);
	            if ((GameConfig.animScaleEnabled || GameConfig.animTintEnabled) && restoreMatrix)
	                GLLib.resetEffects();
	        }
	    }

	    /**
	     * Sound loop, ending when soundThread becomes null. Each pass visits every channel: it
	     * closes idle Players, dequeues at most one command when no event is pending and the
	     * channel is not stopping, and then advances the channel's fade event. When nothing is
	     * active it waits for playSound's notify. Each pass ends with a 10 ms sleep.
	     */
	    @Override
	    public final void run()
	    {
	        while (soundThread != null)
	        {
	            process:
	            {
	                if (GameConfig.soundEnabled && ready)
	                {
	                    if (GameConfig.soundThreadEnabled)
	                    {
	                        if (threadBusy)
	                            break process;
	                        threadBusy = true;
	                    }
	                    hasActive = false;
	                    for (int ch = 0; ch < maxChannels; ch++)
	                    {
	                        try
	                        {
	                            // Stopping channels count as active here, so their Players stay
	                            // open until the fade-out finishes.
	                            if (isChannelActive(ch, true))
	                                hasActive = true;
	                            else if (channelPlayers[ch] != null)
	                                closePlayer(ch);
	                        }
	                        catch (Exception exception)
	                        {
	                            GLLib.handleException();
	                        }
	                        if (!eventPending[ch] && !stopping[ch])
	                        {
	                            boolean threaded = GameConfig.soundThreadEnabled;
	                            // One command per channel per pass; the next waits until any event
	                            // started by this one has finished.
	                            dequeueCommand(ch, commandBuffer);
	                            if (commandBuffer[7] > 0)
	                                try
	                                {
	                                    switch (commandBuffer[0])
	                                    {
	                                        // Play: the channel's Player is rebuilt from the
	                                        // stored bytes, prefetched, given its loop count (0
	                                        // means -1, endless) and scaled volume, and started.
	                                        // While GLLib.suspended is set the command is consumed
	                                        // without playing.
	                                        case 0:
	                                        {
	                                            channelPlayers[ch] = null;
	                                            int volume = 0;
	                                            // With a fade time in slot 6, playback starts silent
	                                            // and a type 2 event fades it up to the slot 3
	                                            // volume.
	                                            if (commandBuffer[6] == 0)
	                                                volume = commandBuffer[3];
	                                            int soundIndex = commandBuffer[1];
	                                            int loopCount = commandBuffer[2];
	                                            int subtractFlags = commandBuffer[4];
	                                            if (GameConfig.soundEnabled && !GLLib.suspended)
	                                            {
	                                                if (GameConfig.soundEnabled)
	                                                {
	                                                    closePlayer(ch);
	                                                    if (soundData[soundIndex] != null)
	                                                    {
	                                                        javax.microedition.media.Manager
	                                                                .usePool(false);
	                                                        channelPlayers[ch] = javax.microedition.media.Manager
	                                                                .createPlayer(
	                                                                        new ByteArrayInputStream(
	                                                                                (soundData[soundIndex])),
	                                                                        soundIndex);
	                                                        if (channelPlayers[ch] != null)
	                                                        {
	                                                            javax.microedition.media.Player player = channelPlayers[ch];
	                                                            player.prefetch();
	                                                            channelState[ch] = 1;
	                                                            channelSound[ch] = soundIndex;
	                                                        }
	                                                    }
	                                                }
	                                                if (!GLLib.suspended)
	                                                {
	                                                    if (channelState[ch] == 1
	                                                            && channelPlayers[ch] != null)
	                                                    {
	                                                        if (subtractFlags == 0)
	                                                            channelPlayers[ch].setLoopCount(-1);
	                                                        else
	                                                        {
	                                                            channelPlayers[ch].setLoopCount(subtractFlags);
	                                                        }
	                                                        ((javax.microedition.media.control.VolumeControl) channelPlayers[ch]
	                                                                .getControl("VolumeControl"))
	                                                                .setLevel(scaleVolume(volume));
	                                                        channelPlayers[ch].start();
	                                                        soundIds[ch] = -1;
	                                                        channelState[ch] = 2;
	                                                        channelVolumes[ch] = volume;
	                                                        lastFlags[ch] = subtractFlags;
	                                                        loopCounts[ch] = loopCount;
	                                                        channelSound[ch] = soundIndex;
	                                                        // Start time used by playSound to take over the
	                                                        // oldest of equal-priority channels.
	                                                        playStart[ch] = System
	                                                                .currentTimeMillis();
	                                                    } else
	                                                        soundIds[ch] = -1;
	                                                }
	                                            } else
	                                                soundIds[ch] = -1;
	                                            // Without a fade time, the volume was already set,
	                                            // so no event is needed.
	                                            if (volume != 0 || commandBuffer[6] == 0)
	                                                break;
	                                            setChannelEvent(2, ch, commandBuffer[3], commandBuffer[6]);
	                                            break;
	                                        }

	                                        // Commands 1 and 2 start a fade to 0 that ends by
	                                        // closing the Player; stopping then blocks new
	                                        // commands until that happens.
	                                        case 1:
	                                            setChannelEvent(3, ch, 0, commandBuffer[6]);
	                                            stopping[ch] = true;
	                                            break;

	                                        case 2:
	                                            setChannelEvent(4, ch, 0, commandBuffer[6]);
	                                            stopping[ch] = true;
	                                            break;

	                                        // Command 3 fades to 0 and then pauses, unless a stop
	                                        // is already in progress.
	                                        case 3:
	                                            if (!stopping[ch])
	                                                setChannelEvent(5, ch, 0, commandBuffer[6]);
	                                            break;

	                                        // Command 4 restarts a paused Player and fades to the
	                                        // last requested volume.
	                                        case 4:
	                                            if (!stopping[ch])
	                                                setChannelEvent(7, ch, channelVolumeSet[ch],
	                                                        commandBuffer[6]);
	                                            break;

	                                    }
	                                }
	                                catch (Exception exception1)
	                                {
	                                    GLLib.handleException();
	                                }
	                        }
	                        int ei = ch << 2;
	                        int eventType = eventQueue[ei];
	                        // Types 0 and 1 mean no active event.
	                        if (eventType != 0 && eventType != 1)
	                        {
	                            // isFadeIn is set when the start volume is at or above the target,
	                            // that is, when the volume falls. Linear step: 100 to 0 over 500
	                            // ms is 50 after 250 ms, and any overshoot is clamped to the
	                            // target.
	                            boolean isFadeIn = eventQueue[ei + 3] >= eventQueue[ei + 1];
	                            int targetVolume = eventQueue[ei + 1];
	                            int fromVolume = eventQueue[ei + 3];
	                            int nextVolume;
	                            try
	                            {
	                                getChannelLevel(ch);
	                                currentTime = System.currentTimeMillis();
	                                int fadeDuration = eventQueue[ei + 2];
	                                if (fadeDuration == 0)
	                                    nextVolume = targetVolume;
	                                else
	                                {
	                                    // Fade times come from int fields, so the interpolation is
	                                    // done in long arithmetic and narrowed only at the end.
	                                    nextVolume = (int) (fromVolume + ((targetVolume - fromVolume)
	                                            * (currentTime - eventTime[ch]) / fadeDuration));
	                                    if (isFadeIn && nextVolume < targetVolume || !isFadeIn
	                                            && nextVolume > targetVolume)
	                                    {
	                                        nextVolume = channelVolumes[ch] = targetVolume;
	                                    }
	                                }
	                            }
	                            catch (Exception exception2)
	                            {
	                                // Any failure in the step jumps straight to the target so the
	                                // event can complete.
	                                nextVolume = channelVolumes[ch] = targetVolume;
	                            }
	                            applyVolume(ch, nextVolume);
	                            // A paused Player is restarted first, then a new type 2 fade
	                            // toward the target is begun from the current level.
	                            if (eventType == 7)
	                            {
	                                if (channelState[ch] == 3)
	                                    try
	                                    {
	                                        if (channelState[ch] == 3)
	                                        {
	                                            GLLib.debugTrace();
	                                            if (channelPlayers[ch] != null)
	                                            {
	                                                channelPlayers[ch].start();
	                                                channelState[ch] = 2;
	                                            }
	                                        }
	                                    }
	                                    catch (Exception exception3)
	                                    {
	                                        GLLib.handleException();
	                                    }
	                                fadeVolume(ch, eventQueue[ei + 1], eventQueue[ei + 2]);
	                            }
	                            // Until the target is reached, this channel's event stays open and
	                            // the rest of its handling is skipped with continue.
	                            if (isFadeIn && nextVolume > targetVolume || !isFadeIn
	                                    && nextVolume < targetVolume)
	                                continue;
	                            // Once the target is reached: type 2 marks playing, types 3 and 4
	                            // close the Player and end the stop, and type 5 pauses.
	                            switch (eventType)
	                            {
	                                case 2:
	                                    channelState[ch] = 2;
	                                    break;

	                                case 3:
	                                case 4:
	                                    try
	                                    {
	                                        if (channelPlayers[ch] != null)
	                                        {
	                                            channelPlayers[ch].stop();
	                                            lastFlags[ch] = 1;
	                                            channelState[ch] = 1;
	                                            closePlayer(ch);
	                                            playStart[ch] = 0L;
	                                        }
	                                        stopping[ch] = false;
	                                    }
	                                    catch (Exception exception4)
	                                    {
	                                        GLLib.handleException();
	                                    }
	                                    break;

	                                case 5:
	                                    try
	                                    {
	                                        GLLib.debugTrace();
	                                        if (channelPlayers[ch] != null)
	                                        {
	                                            GLLib.debugTrace();
	                                            channelPlayers[ch].stop();
	                                            channelState[ch] = 3;
	                                        }
	                                    }
	                                    catch (Exception exception5)
	                                    {
	                                        GLLib.handleException();
	                                    }
	                                    break;

	                                default:
	                                    break;
	                            }
	                            // Clears the event so the next pass can dequeue this channel's
	                            // next command.
	                            setChannelEvent(0, ch, 0, 0);
	                            eventPending[ch] = false;
	                        }
	                    }

	                    // Waits only while no channel is active; hasActive is checked again inside
	                    // the monitor, so a notify from playSound between the first check and wait
	                    // is not lost.
	                    if (GameConfig.soundThreadEnabled)
	                    {
	                        if (!hasActive)
	                        {
	                            waiting = false;
	                            synchronized (soundThread)
	                            {
	                                if (!hasActive)
	                                try
	                                {
	                                    soundThread.wait();
	                                }
	                                catch (InterruptedException interruptedexception)
	                                {
	                                    GLLib.handleException();
	                                }
	                            }
	                        }
	                        threadBusy = false;
	                    }
	                }
	            }

	            try
	            {
	                // Throttles the loop to about one pass per 10 ms even while channels are
	                // active.
	                Thread.sleep(10L);
	            }
	            catch (InterruptedException interruptedException)
	            {
	                interruptedException.printStackTrace();
	            }
	        }
	    }

	    /**
	     * Sound id whose Player currently occupies each channel, or -1; set when a Player is
	     * prefetched and cleared by closePlayer.
	     */
	    private static int channelSound[];

	    /**
	     * Records slot 2 of each play command as the channel starts.
	     */
	    private static int loopCounts[];

	    /**
	     * Time each channel started playing, 0 after it stops; used by playSound to break priority
	     * ties.
	     */
	    private static long playStart[];

}
