package android.support.v4.a;

/**
 * The item type PlatformUtils keeps in its fragment and pending fields; no member of it is used.
 */
public class e {
}
