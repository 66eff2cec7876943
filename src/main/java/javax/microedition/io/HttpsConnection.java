package javax.microedition.io;

import java.io.IOException;

/**
 * An https:// connection: the http connection over TLS.
 */
public class HttpsConnection extends HttpConnection {
    public HttpsConnection(String url, int mode) throws IOException {
        super(url, mode);
    }
}
