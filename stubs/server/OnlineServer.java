package server;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's online leaderboard server and for Facebook's Graph service (neither can
 * be had): one HTTP server on 127.0.0.1. start() binds a free port and points the settings
 * "server.url" (the game server, /game/) and "facebook.graph.url" (/graph) at it.
 * Game server: it keeps each player's best score, the sum and the count of the scores sent, and
 * answers JSON that carries the session and the player's id; one table serves every board.
 * login (user, name, picture) opens a session; with it: init, score (POST, score), rank, profile,
 * rewards (coins: the sum sent / 100; top10: 1 while ranked in the top ten), ranks (board, ids:
 * those players; around=true: the ten of the player's page, with "page"; else the top ten).
 * Without a known session it answers 403.
 * Graph: the user 100 "Player" is signed in; the friends 101... come from the setting
 * "Name:score,...", with that score sent on both services. oauth/access_token, me, me/friends,
 * ID/scores (GET; POST me/scores keeps it), me/feed (POST keeps the post), ID/picture (a PNG of
 * one colour per user).
 */
public class OnlineServer implements HttpHandler
{
    static final class Player
    {
        String id, name, picture;
        int best, sum, sent;
    }

    private static HttpServer server;
    private static String address;
    final Map<String, Player> players = new LinkedHashMap<String, Player>();
    final Map<String, String> sessions = new HashMap<String, String>();
    final Map<String, Integer> graphScores = new HashMap<String, Integer>();
    final Map<String, String> graphNames = new LinkedHashMap<String, String>();
    final List<String> feed = new ArrayList<String>();

    OnlineServer(String friends)
    {
        graphNames.put("100", "Player");
        int id = 101;
        for (String friend : friends.split(","))
        {
            if (friend.indexOf(':') < 0)
                continue;
            String[] f = friend.split(":");
            Player p = player(String.valueOf(id++));
            p.name = f[0];
            p.picture = address + "/graph/" + p.id + "/picture";
            p.best = p.sum = Integer.parseInt(f[1]);
            p.sent = 1;
            graphNames.put(p.id, p.name);
            graphScores.put(p.id, p.best);
        }
    }

    /** Starts the server once, with the friends "Name:score,...", and points the settings at it. */
    public static synchronized void start(String friends) throws IOException
    {
        if (server == null)
        {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            address = "http://127.0.0.1:" + server.getAddress().getPort();
            server.createContext("/", new OnlineServer(friends));
            server.start();
        }
        System.setProperty("server.url", address + "/game/");
        System.setProperty("facebook.graph.url", address + "/graph");
    }

    public synchronized void handle(HttpExchange exchange) throws IOException
    {
        Map<String, String> fields = form(exchange.getRequestURI().getRawQuery());
        fields.putAll(form(new String(readAll(exchange.getRequestBody()), "UTF-8")));
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        try
        {
            if (path[0].equals("game") && path.length == 2)
                game(exchange, path[1], fields);
            else if (path[0].equals("graph"))
                graph(exchange, Arrays.copyOfRange(path, 1, path.length), fields);
            else
                send(exchange, 404, "text/plain", new byte[0]);
        }
        catch (JSONException e)
        {
            send(exchange, 500, "text/plain", e.toString().getBytes("UTF-8"));
        }
    }

    void game(HttpExchange exchange, String command, Map<String, String> fields) throws IOException, JSONException
    {
        JSONObject answer = new JSONObject();
        Player p;
        if (command.equals("login"))
        {
            p = player(fields.get("user"));
            p.name = fields.get("name");
            if (fields.get("picture") != null)
                p.picture = fields.get("picture");
            String session = "s" + (sessions.size() + 1);
            sessions.put(session, p.id);
            fields.put("session", session);
        }
        else if (sessions.get(fields.get("session")) == null)
        {
            send(exchange, 403, "text/plain", new byte[0]);
            return;
        }
        p = players.get(sessions.get(fields.get("session")));
        answer.put("session", fields.get("session")).put("user", p.id);
        List<Player> ranked = ranked();
        if (command.equals("score"))
        {
            int score = Integer.parseInt(fields.get("score"));
            p.best = Math.max(p.best, score);
            p.sum += score;
            p.sent++;
            ranked = ranked();
        }
        if (command.equals("ranks"))
        {
            JSONArray rows = new JSONArray();
            List<String> ids = fields.get("ids") == null ? null : Arrays.asList(fields.get("ids").split(","));
            int page = Math.max(0, ranked.indexOf(p)) / 10;
            for (int i = 0; i < ranked.size(); i++)
                if (ids != null ? ids.contains(ranked.get(i).id) : "true".equals(fields.get("around")) ? i / 10 == page : i < 10)
                    rows.put(row(ranked.get(i), i + 1));
            answer.put("ranks", rows).put("page", page);
        }
        else if (command.equals("rewards"))
        {
            JSONArray rewards = new JSONArray().put(new JSONObject().put("id", "coins").put("amount", p.sum / 100));
            if (ranked.indexOf(p) >= 0 && ranked.indexOf(p) < 10)
                rewards.put(new JSONObject().put("id", "top10").put("amount", 1));
            answer.put("rewards", rewards);
        }
        else if (!command.equals("login"))
        {
            JSONObject row = row(p, ranked.indexOf(p) + 1);
            for (String key : new String[] {"id", "name", "picture", "score", "rank"})
                answer.putOpt(key, row.opt(key));
        }
        send(exchange, 200, "application/json", answer.toString().getBytes("UTF-8"));
    }

    void graph(HttpExchange exchange, String[] path, Map<String, String> fields) throws IOException, JSONException
    {
        String id = path[0].equals("me") ? "100" : path[0];
        String what = path.length > 1 ? path[1] : "";
        JSONObject answer = new JSONObject();
        if (path[0].equals("oauth"))
        {
            answer.put("access_token", "token-100");
        }
        else if (what.equals("picture") && graphNames.get(id) != null)
        {
            // pictures are public
            Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xFF000000 | (id.hashCode() * 0x9E3779B1 >>> 8));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
            send(exchange, 200, "image/png", png.toByteArray());
            return;
        }
        else if (!"token-100".equals(fields.get("access_token")) || graphNames.get(id) == null)
        {
            send(exchange, 400, "text/plain", new byte[0]);
            return;
        }
        else if (what.equals("friends"))
        {
            JSONArray data = new JSONArray();
            for (String friend : graphNames.keySet())
                if (!friend.equals("100"))
                    data.put(user(friend));
            answer.put("data", data);
        }
        else if (what.equals("scores") && exchange.getRequestMethod().equals("POST"))
        {
            graphScores.put(id, Integer.parseInt(fields.get("score")));
            answer.put("success", true);
        }
        else if (what.equals("scores"))
        {
            JSONArray data = new JSONArray();
            if (graphScores.get(id) != null)
                data.put(new JSONObject().put("score", graphScores.get(id)).put("user", user(id)));
            answer.put("data", data);
        }
        else if (what.equals("feed"))
        {
            feed.add(fields.get("message"));
            answer.put("id", id + "_" + feed.size());
        }
        else
        {
            answer = user(id);
        }
        send(exchange, 200, "application/json", answer.toString().getBytes("UTF-8"));
    }

    JSONObject user(String id) throws JSONException
    {
        return new JSONObject().put("id", id).put("name", graphNames.get(id))
            .put("picture", new JSONObject().put("data", new JSONObject().put("url", address + "/graph/" + id + "/picture")));
    }

    JSONObject row(Player p, int rank) throws JSONException
    {
        return new JSONObject().put("rank", rank).put("id", p.id).put("name", p.name).put("score", p.best).putOpt("picture", p.picture);
    }

    Player player(String id)
    {
        if (!players.containsKey(id))
        {
            Player p = new Player();
            p.id = id;
            players.put(id, p);
        }
        return players.get(id);
    }

    /** The players who sent a score, best first. */
    List<Player> ranked()
    {
        List<Player> list = new ArrayList<Player>();
        for (Player p : players.values())
            if (p.sent > 0)
                list.add(p);
        Collections.sort(list, new Comparator<Player>()
        {
            public int compare(Player a, Player b)
            {
                return b.best - a.best;
            }
        });
        return list;
    }

    static Map<String, String> form(String text) throws IOException
    {
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : (text == null ? "" : text).split("&"))
            if (pair.indexOf('=') > 0)
                fields.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), "UTF-8"), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        return fields;
    }

    static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; )
            data.write(buffer, 0, n);
        return data.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException
    {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
