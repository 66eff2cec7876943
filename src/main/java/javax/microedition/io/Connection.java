package javax.microedition.io;

import java.io.IOException;

/**
 * A connection opened by name (PlatformUtils.openConnection).
 */
public interface Connection {
    void close() throws IOException;
}
