package javax.microedition.lcdui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

/**
 * The Canvas: what the game draws on and where keys and touches arrive. The game draws into an
 * off-screen picture of the game's size (800x480) and calls {@link #repaint()}; the view shows it
 * scaled to the screen. The launcher sets the static settings before the game starts.
 */
public class Canvas
{
    public static final int WIDTH = 800;
    public static final int HEIGHT = 480;

    static float scaleX = 1.0F;
    static float scaleY = 1.0F;
    static boolean bjA;
    static boolean bjB;
    /** J2ME code sent for Android's back key. */
    static int backKeyCode = -7;
    /** J2ME code sent for Android's menu key. */
    static int menuKeyCode = -8;

    /** The picture the game draws into. */
    protected final Bitmap buffer = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
    protected final android.graphics.Canvas bufferCanvas = new android.graphics.Canvas(buffer);
    private View view;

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

    public static void setBackKeyCode(int keyCode)
    {
        backKeyCode = keyCode;
    }

    public static void setMenuKeyCode(int keyCode)
    {
        menuKeyCode = keyCode;
    }

    /** J2ME code of an Android key, or 0 when the game has none for it. */
    public static int toJ2meKey(int androidKey)
    {
        switch (androidKey)
        {
        case 19: return -1; // KEYCODE_DPAD_UP
        case 20: return -2; // KEYCODE_DPAD_DOWN
        case 21: return -3; // KEYCODE_DPAD_LEFT
        case 22: return -4; // KEYCODE_DPAD_RIGHT
        case 23: case 66: return -5; // KEYCODE_DPAD_CENTER, KEYCODE_ENTER
        case 4: return backKeyCode; // KEYCODE_BACK
        case 82: return menuKeyCode; // KEYCODE_MENU
        case 17: return 42; // KEYCODE_STAR
        case 18: return 35; // KEYCODE_POUND
        default:
            if (androidKey >= 7 && androidKey <= 16) // KEYCODE_0 to KEYCODE_9
                return '0' + androidKey - 7;
            return 0;
        }
    }

    /** The view that shows this canvas in {@code context}. */
    View getView(Context context)
    {
        if (view == null || view.getContext() != context)
        {
            view = new View(context)
            {
                private final Rect to = new Rect();

                @Override
                protected void onDraw(android.graphics.Canvas canvas)
                {
                    to.set(0, 0, getWidth(), getHeight());
                    synchronized (buffer)
                    {
                        canvas.drawBitmap(buffer, null, to, null);
                    }
                }
            };
            view.setFocusable(true);
        }
        return view;
    }

    /** Asks for the picture to be shown again. */
    public void repaint()
    {
        if (view != null)
            view.postInvalidate();
    }

    /** Turns a point on the screen into the canvas's coordinates. */
    public void pointerEvent(int action, float x, float y)
    {
        int px = view == null || view.getWidth() == 0 ? (int)x : (int)(x * WIDTH / view.getWidth());
        int py = view == null || view.getHeight() == 0 ? (int)y : (int)(y * HEIGHT / view.getHeight());
        if (action == 0)
            pointerPressed(px, py);
        else if (action == 2)
            pointerDragged(px, py);
        else if (action == 1)
            pointerReleased(px, py);
    }

    protected void onKeyPressed(int keyCode)
    {
    }

    protected void onKeyReleased(int keyCode)
    {
    }

    protected void pointerPressed(int x, int y)
    {
    }

    protected void pointerDragged(int x, int y)
    {
    }

    protected void pointerReleased(int x, int y)
    {
    }

    /** Sends a key event of the host to the game. */
    public void keyEvent(boolean down, int keyCode)
    {
        if (down)
            onKeyPressed(keyCode);
        else
            onKeyReleased(keyCode);
    }
}
