package javax.microedition.a;

import java.io.IOException;

/**
 * A connection opened by name (PlatformUtils.openConnection).
 */
public interface a_2 {
    void close() throws IOException;
}
