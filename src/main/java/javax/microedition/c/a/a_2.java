package javax.microedition.c.a;

/**
 * The VolumeControl: the volume of a player, 0 to 100.
 */
public interface a_2
{
    int getLevel();

    /** Sets the volume, 0 to 100. */
    int kv(int level);
}
