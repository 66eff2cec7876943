package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The Image: a picture the game draws, held as an Android bitmap.
 */
public class Image
{
    public final Bitmap bitmap;

    public Image(Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    /** Decodes a PNG or JPEG; null when the bytes hold no picture. */
    public static Image createImage(byte[] data, int offset, int length)
    {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, offset, length);
        return bitmap == null ? null : new Image(bitmap);
    }

    public int getWidth()
    {
        return bitmap.getWidth();
    }

    public int getHeight()
    {
        return bitmap.getHeight();
    }
}
