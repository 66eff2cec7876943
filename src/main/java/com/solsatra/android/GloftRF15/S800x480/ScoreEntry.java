package com.solsatra.android.GloftRF15.S800x480;

/**
 * A leaderboard entry as the game shows it; scoreType is the board index, -2 for the local player.
 */
public final class ScoreEntry {
    public String id;
    public String name;
    public String displayName;
    public String pictureUrl;
    public int rank;
    public String platform;
    public String country;
    public int score;
    public long timestamp;
    public int scoreType;

    public void setScoreType(int type) {
        scoreType = type;
    }
}
