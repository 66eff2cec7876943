package javax.microedition.a;

import java.io.IOException;

/**
 * An https:// connection: the http connection over TLS.
 */
public class d extends c {
    public d(String url, int mode) throws IOException {
        super(url, mode);
    }
}
