/*
 * Runs one HTTP request on its own worker thread and leaves the outcome in public fields that the
 * caller polls. startRequest waits for any earlier request to finish, clears old results through
 * cleanup, builds the target URL and starts a thread that runs run(). run opens an
 * HttpURLConnection from URL parts parsed by GLLib, sets the method and headers, writes a POST
 * body, follows a 302, copies the requested response headers and reads the body into responseText
 * or responseBytes. The caller thread and the worker share inProgress, cancelled, the connection
 * and its streams; cancel closes them and clears inProgress. Callers poll isInProgress, then read
 * failed, responseCode and the response fields.
 */
package com.solsatra.android.GloftRF15.S800x480;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class HttpRequestTask implements Runnable {

    /**
     * Set to true when the URL is missing, a POST has no body, the status is neither 200 nor 202,
     * or an exception is caught; reset to false by cleanup and startRequest.
     */
    public boolean failed;
    private boolean redirected;
    public byte[] responseBytes;
    /**
     * Taken from the connection's Date header; HttpURLConnection.getDate gives 0 when that header
     * is absent.
     */
    public long responseDate;
    private long startTime;
    private HttpURLConnection connection;
    private String url;
    private String body;
    /**
     * Names queued by addResponseHeaderName. After a response, run copies the values it finds into
     * responseHeaders and empties this list, so names must be queued again for each request.
     */
    private Vector responseHeaderNames;
    private String contentType;
    /**
     * Identity hash code as text; toString is its only reader.
     */
    private String tag;
    /**
     * 0 sends GET, 1 sends POST with the body, 2 sends DELETE; any other value sets no method, so
     * the connection's default GET is used.
     */
    private int requestMethod;
    /**
     * Copied onto the next connection and then cleared, so headers must be added before each
     * startRequest.
     */
    private Hashtable requestHeaders;
    private InputStream inputStream;
    /**
     * True from startRequest until the worker finishes, fails or cancel runs; startRequest blocks
     * while it is set.
     */
    private boolean inProgress;
    private OutputStream outputStream;
    // posts the body as form field "b"
    private boolean wrapBody;
    /**
     * Set by cancel; the worker checks it before connecting, before opening the input stream and
     * before each 256-byte read, then returns without a result.
     */
    private boolean cancelled;
    /**
     * When true, only responseBytes is filled and responseText stays null.
     */
    private boolean binaryMode;
    public String responseText;
    private Thread worker;
    public int responseCode;
    public String responseMessage;
    /**
     * Holds the most recent exception from the worker, from the wait loop or from closing streams
     * in cancel; cleanup does not reset it.
     */
    public Exception error;
    /**
     * Created by addResponseHeaderName, so it exists whenever names were queued; only headers that
     * the response actually carries are stored.
     */
    public Hashtable responseHeaders;

    public HttpRequestTask() {
        this(true);
    }

    /**
     * The form content type is fixed here and sent with every POST; wrapInB decides whether run
     * prefixes the body with "b=".
     */
    public HttpRequestTask(boolean wrapInB) {
        this.wrapBody = wrapInB;
        this.contentType = "application/x-www-form-urlencoded";
        GLLib.init();
        this.tag = hashCode() + "";
    }

    public final void setBinaryMode(boolean flag) {
        this.binaryMode = flag;
    }

    public final void startRequest(String url, String body, int requestType) {
        this.requestMethod = requestType;
        GLLib.refreshTime();
        this.startTime = GLLib.getTimeMillis();
        // Blocks the calling thread, waking every 50 ms, until the earlier request clears
        // inProgress; an interrupt is stored in error and the loop keeps waiting.
        while(this.inProgress) {
            try {
                synchronized(this) {
                    this.wait(50);
                }
            }
            catch(Exception e) {
                this.error = e;
            }
        }

        // cleanup has to run before inProgress is set, because cancel clears inProgress; reversing
        // the order would leave the new request marked as idle.
        this.cleanup();
        this.inProgress = true;
        this.cancelled = false;
        if(requestType == 1) {
            this.url = url;
            this.body = body;
        }
        else {
            if(body != null && (!("".equals(body)))) {
                boolean startsWithQ = body.startsWith("?");
                if(!startsWithQ) {
                    startsWithQ = url.endsWith("?");
                }

                if(!startsWithQ) {
                    body = "?" + body;
                }

                this.url = url + body;
            }
            else {
                this.url = url;
            }
        }

        // failed is reset before the thread starts so that a poll right after this call does not
        // see the previous result.
        this.failed = false;
        this.worker = new Thread(this);
        this.worker.start();
    }

    /**
     * Duplicate names are ignored. Call this before startRequest; names queued after the worker
     * reaches its header step apply only to the following request.
     */
    public final void addResponseHeaderName(String headerName) {
        if(this.responseHeaderNames == null) {
            this.responseHeaderNames = new Vector();
        }

        if(!this.responseHeaderNames.contains(headerName)) {
            this.responseHeaderNames.addElement(headerName);
        }

        if(this.responseHeaders == null) {
            this.responseHeaders = new Hashtable();
        }
    }

    /**
     * Does nothing while cancelled is already true. Because run's finally block calls this at the
     * end of every request that was not redirected, cancelled stays true after a normal finish
     * until the next startRequest clears it. Each close runs under a lock on the connection or
     * stream, and a failure is stored in error rather than thrown.
     */
    public final synchronized void cancel() {
        if(!this.cancelled) {
            this.cancelled = true;
            if(this.connection != null) {
                if(this.inputStream != null) {
                    try {
                        synchronized(this.connection) {
                            this.inputStream.close();
                        }
                    }
                    catch(Exception e) {
                        this.error = e;
                    }
                }

                if(this.connection != null) {
                    try {
                        synchronized(this.connection) {
                            this.connection.disconnect();
                        }
                    }
                    catch(Exception e) {
                        this.error = e;
                    }
                }

                if(this.outputStream != null) {
                    try {
                        synchronized(this.outputStream) {
                            this.outputStream.close();
                        }
                    }
                    catch(Exception e) {
                        this.error = e;
                    }
                }

                this.outputStream = null;
            }

            this.inputStream = null;
            this.connection = null;
            this.inProgress = false;
            this.worker = null;
        }
    }

    /**
     * Drops the connection and the response body, but responseCode, responseMessage,
     * responseHeaders and error keep their previous values.
     */
    public final void cleanup() {
        this.cancel();
        this.failed = false;
        this.responseText = null;
        this.responseBytes = null;
    }

    public final boolean isInProgress() {
        return this.inProgress;
    }

    /**
     * A later call with the same key replaces the earlier value.
     */
    public final void addRequestHeader(String key, String val) {
        if(this.requestHeaders == null) {
            this.requestHeaders = new Hashtable();
        }

        this.requestHeaders.put(key, val);
    }

    @Override
    public final void run() {
        // A null URL, which a 302 without a Location header also produces, ends the request as
        // failed before any connection is opened.
        if(this.url == null) {
            this.cancel();
            this.failed = true;
            this.inProgress = false;
        }
        else if(this.requestMethod == 1 && this.body == null) {
            this.cancel();
            this.failed = true;
            this.inProgress = false;
        }
        else {
            try {
                this.failed = false;
                if(this.cancelled) {
                    this.inProgress = false;
                    return;
                }

                String scheme = GLLib.getUrlScheme(this.url);
                String host = GLLib.getUrlHost(this.url);
                String portStr = GLLib.getUrlPort(this.url);
                String path = GLLib.getUrlPath(this.url);
                // When the URL has no port, https gets 443 and any other scheme gets 80; a port
                // that is not a number makes parseInt throw, which the catch below turns into
                // failed.
                if(portStr == null) {
                    if("https".equals(scheme)) {
                        portStr = "443";
                    }
                    else {
                        portStr = "80";
                    }
                }

                int port = Integer.parseInt(portStr);
                URL urlObj = new URL(scheme, host, port, path);
                this.connection = (HttpURLConnection)urlObj.openConnection();
                // Only a POST turns on output; the other methods send no body.
                if(this.requestMethod == 1) {
                    this.connection.setDoOutput(true);
                }
                else {
                    this.connection.setDoOutput(false);
                }

                if(this.requestMethod == 2) {
                    this.connection.setRequestMethod("DELETE");
                }

                if(this.requestMethod == 1) {
                    this.connection.setRequestMethod("POST");
                }
                else if(this.requestMethod == 0) {
                    this.connection.setRequestMethod("GET");
                }

                // Each queued header goes onto this connection, and the table is then cleared so
                // the headers do not carry over to the next request.
                if(this.requestHeaders != null && this.requestHeaders.size() > 0) {
                    Enumeration headerNames = this.requestHeaders.keys();
                    while(headerNames.hasMoreElements()) {
                        String key = (String)headerNames.nextElement();
                        String value = (String)this.requestHeaders.get(key);
                        this.connection.setRequestProperty(key, value);
                    }

                    this.requestHeaders.clear();
                }

                if(this.requestMethod == 1) {
                    this.connection.setRequestProperty("Content-Type", this.contentType);
                    String payload;
                    if(this.wrapBody) {
                        // With wrapBody, a body of "x=1" is sent as "b=x=1". getBytes uses the
                        // platform default charset, and Content-Length is the byte count after
                        // that encoding.
                        payload = "b=" + this.body;
                    }
                    else {
                        payload = this.body;
                    }

                    byte[] payloadBytes = payload.getBytes();
                    this.connection.setRequestProperty("Content-Length", String.valueOf(payloadBytes.length));
                    this.outputStream = this.connection.getOutputStream();
                    this.outputStream.write(payloadBytes, 0, payloadBytes.length);
                    this.outputStream.flush();
                }

                this.responseCode = this.connection.getResponseCode();
                this.responseMessage = this.connection.getResponseMessage();
                this.responseDate = this.connection.getDate();
                // Only 302 is followed here, with the same method and a POST's body. inProgress is cleared
                // first so that startRequest on this worker thread does not wait for itself.
                // redirected stops the finally block from cancelling the new request.
                if(this.responseCode == 302) {
                    this.inProgress = false;
                    this.redirected = true;
                    // The Location header and the body are read before startRequest runs, because
                    // its cleanup step cancels and closes this connection. startRequest then
                    // starts a fresh worker thread, and this thread returns.
                    this.startRequest(this.connection.getHeaderField("Location"), this.requestMethod == 1 ? this.body : null, this.requestMethod);
                    return;
                }
                // Only headers that were asked for are copied, and the name list is emptied
                // afterwards.
                if(this.responseHeaderNames != null && this.responseHeaderNames.size() > 0) {
                    for(int i = 0; i < this.responseHeaderNames.size(); ++i) {
                        String headerName = (String)this.responseHeaderNames.elementAt(i);
                        String headerValue = this.connection.getHeaderField(headerName);
                        if(headerValue != null) {
                            this.responseHeaders.put(headerName, headerValue);
                        }
                    }

                    this.responseHeaderNames.removeAllElements();
                }
                // Any status other than 200 or 202, including a 3xx other than 302, ends the
                // request as failed without reading the body.
                if(this.responseCode != 200 && this.responseCode != 202) {
                    this.cancel();
                    this.failed = true;
                    this.inProgress = false;
                    return;
                }
                if(this.cancelled) {
                    this.inProgress = false;
                    return;
                }
                // Locks on the connection so that cancel cannot close it while the input stream is
                // being fetched.
                synchronized(this.connection) {
                    this.inputStream = this.connection.getInputStream();
                }

                Thread.yield();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Binary mode uses a positive Content-Length to size responseBytes, or else
                // collects the data and copies it at the end. responseText stays null in this mode.
                if(this.binaryMode) {
                    int contentLengthValue = this.connection.getContentLength();
                    if(contentLengthValue > 0) {
                        this.responseBytes = new byte[contentLengthValue];
                    }
                }

                // The body is read in chunks of 256 bytes; bytesWritten is the fill offset into a
                // presized responseBytes.
                byte[] buffer = new byte[256];
                int bytesWritten = 0;
                int bytesRead = 0;

                while(bytesRead != -1) {
                    if(this.cancelled) {
                        this.inProgress = false;
                        return;
                    }
                    // GameConfig.flag99 starts true, which skips this zeroing and uses each read
                    // count as returned.
                    if(!(GameConfig.flag99)) {
                        for(int j = 0; j < 256; ++j) {
                            buffer[j] = 0;
                        }
                    }
                    bytesRead = this.inputStream.read(buffer, 0, 256);
                    if(bytesRead == -1) {
                        break;
                    }

                    // length taken from the last non-zero byte of the zero-filled buffer
                    if(!(GameConfig.flag99) && !(this.binaryMode)) {
                        // Example: if the last non-zero byte in the chunk is at index 99,
                        // bytesRead becomes 100; an all-zero chunk gives 0, so nothing is written
                        // and the loop reads again.
                        for(bytesRead = 0xFF; bytesRead >= 0 && buffer[bytesRead] == 0; --bytesRead) {
                        }
                        bytesRead += 1;
                    }

                    // Text mode, or binary mode without a usable Content-Length, collects data in
                    // baos.
                    if(!(this.binaryMode) || this.responseBytes == null) {
                        baos.write(buffer, 0, bytesRead);
                        continue;
                    }

                    // Example: with a Content-Length of 300, the first 256 bytes are copied, then
                    // the next 44 fill the array exactly; any chunk that would run past the end is
                    // dropped.
                    if(bytesRead > 0 && bytesWritten + bytesRead <= this.responseBytes.length) {
                        System.arraycopy(buffer, 0, this.responseBytes, bytesWritten, bytesRead);
                        bytesWritten += bytesRead;
                    }
                }

                // Text mode decodes the whole body as UTF-8; binary mode without a known length
                // takes the collected bytes, while a presized array is kept as filled.
                if(!(this.binaryMode)) {
                    this.responseBytes = baos.toByteArray();
                    this.responseText = new String(this.responseBytes, "UTF-8");
                }
                else if(this.responseBytes == null) {
                    this.responseBytes = baos.toByteArray();
                }
                return;
            }
            catch(Exception e) {
                // Any exception, from URL parsing through reading, marks the request failed and
                // keeps the exception in error.
                this.failed = true;
                this.inProgress = false;
                this.error = e;
            }
            finally {
                // Every exit path closes the connection except a redirect, whose new request must
                // stay open; the flag is then reset for the next run.
                if(!this.redirected) {
                    this.cancel();
                }
                this.redirected = false;
            }
        }
    }

    @Override
    public final String toString() {
        return this.tag + ": " + this.url;
    }
}
