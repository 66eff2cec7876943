package javax.microedition.a;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A connection that reads and writes bytes: xr() opens its input, xs() its output.
 */
public interface g extends a_2 {
    InputStream xr() throws IOException;

    OutputStream xs() throws IOException;
}
