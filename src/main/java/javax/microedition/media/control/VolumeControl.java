package javax.microedition.media.control;

/**
 * The VolumeControl: the volume of a player, 0 to 100.
 */
public interface VolumeControl
{
    int getLevel();

    /** Sets the volume, 0 to 100. */
    int setLevel(int level);
}
