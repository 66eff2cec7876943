package android.support.v4.a;

/**
 * The type of the ad library's fragment fields (AdManager); no member of it is used.
 */
public class n {
}
