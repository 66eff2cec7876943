package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stand-in for the game's update server, which can't be had: an HTTP server on 127.0.0.1 that
 * answers the update check as UpdateCheckTask reads it and serves the update file.
 * GET /check?...&lvl=L&igpcode=C&ver=V& answers "0" when V is the latest version or newer, or when
 * the device's SDK level L is below the one the update needs; otherwise the URL of the update file,
 * with the header X-Mandatory 1 when V is below the oldest version still allowed (else 0).
 * GET /files/NAME serves the update file; a server made to fail answers it with status 500
 * ("error") or drops the connection halfway ("lost").
 */
public class UpdateServer implements HttpHandler
{
    public static final int FILE_SIZE = 128 * 1024;

    final HttpServer http;
    final String latest;
    final String oldestAllowed;
    final int level;
    final String failure;

    public UpdateServer(String latest, String oldestAllowed, int level, String failure) throws IOException
    {
        this.latest = latest;
        this.oldestAllowed = oldestAllowed;
        this.level = level;
        this.failure = failure;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this);
        http.start();
    }

    /**
     * Starts a server from a setting "LATEST[,OLDEST_ALLOWED[,LEVEL[,error|lost]]]" and returns the
     * check URL the game is to be given.
     */
    public static String start(String setting) throws IOException
    {
        String[] p = (setting + ",,,").split(",", -1);
        UpdateServer server = new UpdateServer(p[0], p[1], p[2].length() > 0 ? Integer.parseInt(p[2]) : 0, p[3]);
        return server.checkUrl();
    }

    public String address()
    {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The check URL, with the fields the game fills. */
    public String checkUrl()
    {
        return address() + "/check?game=RF15&lvl=0&igpcode=0&ver=0&";
    }

    public void stop()
    {
        http.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/"))
            sendFile(exchange);
        else
            answerCheck(exchange, exchange.getRequestURI().getRawQuery());
    }

    void answerCheck(HttpExchange exchange, String query) throws IOException
    {
        String version = field(query, "ver");
        String body = "0";
        String mandatory = "0";
        if (compare(version, latest) < 0 && parse(field(query, "lvl")) >= level)
        {
            body = address() + "/files/RF15-" + latest + ".apk";
            if (oldestAllowed.length() > 0 && compare(version, oldestAllowed) < 0)
                mandatory = "1";
        }
        exchange.getResponseHeaders().set("X-Mandatory", mandatory);
        send(exchange, 200, body.getBytes("UTF-8"));
    }

    void sendFile(HttpExchange exchange) throws IOException
    {
        if (failure.equals("error"))
        {
            send(exchange, 500, "server error".getBytes("UTF-8"));
            return;
        }
        byte[] data = new byte[FILE_SIZE];
        byte[] name = exchange.getRequestURI().getPath().getBytes("UTF-8");
        for (int i = 0; i < data.length; i++)
            data[i] = name[i % name.length];
        exchange.sendResponseHeaders(200, data.length);
        OutputStream out = exchange.getResponseBody();
        // Sent in parts, as over a slow line. "lost": fewer bytes than announced are sent, and
        // closing drops the connection.
        int end = failure.equals("lost") ? data.length / 2 : data.length;
        for (int sent = 0; sent < end; sent += 8192)
        {
            out.write(data, sent, Math.min(8192, end - sent));
            out.flush();
            try
            {
                Thread.sleep(250);
            }
            catch (InterruptedException e)
            {
            }
        }
        exchange.close();
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException
    {
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static String field(String query, String name)
    {
        for (String pair : (query == null ? "" : query).split("&"))
            if (pair.startsWith(name + "="))
                return pair.substring(name.length() + 1);
        return "";
    }

    static int parse(String number)
    {
        try
        {
            return Integer.parseInt(number.trim());
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    /** Compares dotted versions part by part, e.g. 1.0.3 < 1.0.10. */
    static int compare(String a, String b)
    {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++)
        {
            int d = (i < x.length ? parse(x[i]) : 0) - (i < y.length ? parse(y[i]) : 0);
            if (d != 0)
                return d;
        }
        return 0;
    }
}
