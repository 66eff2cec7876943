package com.solsatra.android2d.socialnetwork;

/**
 * A player's score on the social network.
 */
public class SocialScore {
    public String id;
    public String name;
    public String displayName;
    public String pictureUrl;
    public int rank;
    public String platform;
    public String country;
    public int score;
    public long timestamp;
}
