package javax.microedition.b;

/**
 * The Canvas: what the game draws on and where keys and touches arrive. The launcher sets its
 * static settings before the game starts.
 */
public class c
{
    static float scaleX = 1.0F;
    static float scaleY = 1.0F;
    static boolean bjA;
    static boolean bjB;
    /** J2ME code sent for Android's back key. */
    static int backKeyCode = -7;
    /** J2ME code sent for Android's menu key. */
    static int menuKeyCode = -8;

    public static void setScale(float x, float y)
    {
        scaleX = x;
        scaleY = y;
    }

    public static void aS(boolean value)
    {
        bjA = value;
    }

    public static void aU(boolean value)
    {
        bjB = value;
    }

    public static void kq(int keyCode)
    {
        backKeyCode = keyCode;
    }

    public static void kr(int keyCode)
    {
        menuKeyCode = keyCode;
    }
}
