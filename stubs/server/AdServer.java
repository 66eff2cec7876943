package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad server (an ad service, not part of this project): on 127.0.0.1, it answers
 * the glads library's queries as its parsing code reads them. start() binds a free port and points
 * the setting "glads.url" at it. The fullscreen ad follows the location asked for: "nofill" (no
 * ad, also in the availability check), "error" (HTTP 500), "malformed" (not JSON), "mraid", "vast", "reward" (HTML that closes with a reward), any other an
 * HTML page. The offline lists name one banner and one interstitial page, served with an ETag;
 * /redir/ links redirect to their "to" parameter; VAST tracking goes to /track/EVENT. Every request
 * path is kept in requests.
 */
public class AdServer implements HttpHandler
{
    private static HttpServer server;
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public static synchronized String start() throws IOException
    {
        if (server == null)
        {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/ads", new AdServer());
            server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            server.start();
        }
        String url = base();
        System.setProperty("glads.url", url);
        return url;
    }

    static String base()
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ads";
    }

    static String param(String query, String name) throws IOException
    {
        for (String pair : (query == null ? "" : query).split("&"))
            if (pair.startsWith(name + "="))
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
        return null;
    }

    static String quote(String text)
    {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    static String page(String title, String closeLink)
    {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head>"
            + "<body style=\"background:#1E3A8A;color:#FFFFFF;font-family:sans-serif;text-align:center\">"
            + "<h1>" + title + "</h1><p><a style=\"color:#FDE68A\" href=\"" + base() + "/redir/?from=ad&to=" + "https%3A%2F%2Fwww.example.com%2F" + "\">More</a></p>"
            + "<p><a style=\"color:#FFFFFF;background:#B91C1C;padding:8px\" href=\"" + closeLink + "\">Close</a></p></body></html>";
    }

    static String fullscreen(String location) throws Exception
    {
        if (location.equals("nofill"))
            return "{\"action\":\"exit\",\"error\":\"no ad for this location\"}";
        if (location.equals("malformed"))
            return "<html>not an answer</html>";
        if (location.equals("mraid"))
            return "{\"action\":\"show\",\"mraid\":\"1\",\"content\":" + quote("<html><head><script src=\"mraid.js\"></script></head>"
                + "<body style=\"background:#065F46;color:#FFFFFF\"><h1>MRAID ad</h1>"
                + "<script>mraid.addEventListener('ready',function(){mraid.setTrackingData(11,22,33);});</script>"
                + "<a style=\"color:#FFFFFF\" href=\"#\" onclick=\"mraid.close()\">Close</a></body></html>") + "}";
        if (location.equals("vast"))
            return "{\"action\":\"show\",\"vast\":\"1\",\"orientation\":\"landscape\",\"info\":{\"creative_id\":44,\"campaign_id\":55,\"location_id\":66,\"reward\":true,\"currency\":\"coins:10\"},"
                + "\"content\":" + quote("<VAST version=\"2.0\"><Ad id=\"1\"><InLine><AdSystem>stand-in</AdSystem><AdTitle>Video</AdTitle>"
                + "<Impression>" + base() + "/track/impression</Impression><Creatives><Creative><Linear><Duration>00:00:10</Duration>"
                + "<TrackingEvents><Tracking event=\"start\">" + base() + "/track/start</Tracking>"
                + "<Tracking event=\"complete\">" + base() + "/track/complete</Tracking>"
                + "<Tracking event=\"close\">" + base() + "/track/close</Tracking></TrackingEvents>"
                + "<VideoClicks><ClickThrough>https://www.example.com/</ClickThrough></VideoClicks>"
                + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\">" + base() + "/media/video.mp4</MediaFile></MediaFiles>"
                + "</Linear></Creative></Creatives></InLine></Ad></VAST>") + "}";
        if (location.equals("reward"))
            return "{\"action\":\"show\",\"orientation\":\"landscape\",\"content\":" + quote(page("Rewarded ad", "exit:checkreward:coins:delivered:1")) + "}";
        return "{\"action\":\"show\",\"orientation\":\"landscape\",\"content\":" + quote(page("Ad for " + location, "exit:")) + "}";
    }

    public void handle(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(path + (query == null ? "" : "?" + query));
        InputStream in = exchange.getRequestBody();
        while (in.read() != -1)
            ;
        int status = 200;
        String type = "application/json";
        String body;
        String location = param(query, "location");
        try
        {
            if (path.startsWith("/ads/redir/"))
            {
                exchange.getResponseHeaders().add("Location", param(query, "to"));
                status = 302;
                body = "";
            }
            else if (path.startsWith("/ads/asset/"))
            {
                String id = path.substring(path.lastIndexOf('/') + 1);
                exchange.getResponseHeaders().add("Etag", "\"" + id + "-1\"");
                if (("\"" + id + "-1\"").equals(exchange.getRequestHeaders().getFirst("If-None-Match")))
                    status = 304;
                type = "text/html";
                body = page("Offline ad " + id, "exit:");
            }
            else if (path.startsWith("/ads/track/") || path.startsWith("/ads/media/"))
            {
                type = "application/octet-stream";
                body = "";
            }
            else if ("init".equals(param(query, "event")))
                body = "{}";
            else if ("1".equals(param(query, "offline")))
            {
                String kind = "banner".equals(param(query, "ad")) ? "banner" : "fullscreen";
                body = "{\"assets\":[{\"id\":\"" + kind + "1\",\"URL\":\"" + base() + "/asset/" + kind + "/" + kind + "1\"}]}";
            }
            else if (location != null && "2".equals(param(query, "check")))
                body = "{\"availability\":" + (location.equals("nofill") ? 0 : 2) + "}";
            else if (location != null && location.equals("error"))
            {
                status = 500;
                body = "server error";
            }
            else if (location != null)
            {
                body = fullscreen(location);
            }
            else
            {
                status = 404;
                body = "unknown query";
            }
        }
        catch (Exception e)
        {
            status = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, status == 304 || status == 302 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        if (status != 304 && status != 302)
            out.write(bytes);
        out.close();
    }
}
