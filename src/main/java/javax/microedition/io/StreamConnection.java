package javax.microedition.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A connection that reads and writes bytes: openInputStream() opens its input, openOutputStream() its output.
 */
public interface StreamConnection extends Connection {
    InputStream openInputStream() throws IOException;

    OutputStream openOutputStream() throws IOException;
}
