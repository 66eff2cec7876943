package com.solsatra.glads.vast;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.solsatra.glads.vast.model.TRACKING_EVENTS_TYPE;

import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Plays the linear creative of a VAST 2.0 document: loadVideoWithData reads the document (media
 * file, impressions, tracking events, click-through) off the UI thread and reports vastReady or
 * vastError on it; play shows the video in VASTActivity, which reports each event here. Each
 * event's tracking URLs are requested (GET) in the background, the impressions with start.
 */
public class VASTPlayer {
    public interface VASTPlayerListener {
        void vastReady(VASTPlayer player);
        void vastError(int error);
        void vastEvent(TRACKING_EVENTS_TYPE event);
        void vastDismiss();
    }

    /** The document does not parse as XML. */
    public static final int ERROR_XML_PARSE = 1;
    /** The document has no inline linear ad with a playable media file (wrappers included). */
    public static final int ERROR_NO_MEDIA = 2;

    /** The player whose video VASTActivity shows. */
    static VASTPlayer current;

    private Context context;
    private VASTPlayerListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());
    String mediaUrl;
    String clickThrough;
    private List<String> impressions = new ArrayList<String>();
    private List<String> clickTracking = new ArrayList<String>();
    private Map<TRACKING_EVENTS_TYPE, List<String>> tracking = new EnumMap<TRACKING_EVENTS_TYPE, List<String>>(TRACKING_EVENTS_TYPE.class);

    public VASTPlayer(Context context, VASTPlayerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadVideoWithData(final String xml) {
        new Thread(new Runnable() {
            public void run() {
                final int error = parse(xml);
                handler.post(new Runnable() {
                    public void run() {
                        if (error == 0)
                            listener.vastReady(VASTPlayer.this);
                        else
                            listener.vastError(error);
                    }
                });
            }
        }).start();
    }

    /** 0 when the document names a media file, else the error code. */
    int parse(String xml) {
        Document doc;
        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            return ERROR_XML_PARSE;
        }
        for (String url : texts(doc.getElementsByTagName("Impression")))
            impressions.add(url);
        NodeList events = doc.getElementsByTagName("Tracking");
        for (int i = 0; i < events.getLength(); i++) {
            Element event = (Element) events.item(i);
            TRACKING_EVENTS_TYPE type;
            try {
                type = TRACKING_EVENTS_TYPE.valueOf(event.getAttribute("event"));
            } catch (IllegalArgumentException e) {
                continue;
            }
            if (!tracking.containsKey(type))
                tracking.put(type, new ArrayList<String>());
            tracking.get(type).add(event.getTextContent().trim());
        }
        clickTracking.addAll(texts(doc.getElementsByTagName("ClickTracking")));
        List<String> clicks = texts(doc.getElementsByTagName("ClickThrough"));
        clickThrough = clicks.isEmpty() ? null : clicks.get(0);
        NodeList media = doc.getElementsByTagName("MediaFile");
        for (int i = 0; i < media.getLength() && mediaUrl == null; i++) {
            Element file = (Element) media.item(i);
            String type = file.getAttribute("type");
            String url = file.getTextContent().trim();
            if (url.length() > 0 && (type.length() == 0 || type.startsWith("video/")))
                mediaUrl = url;
        }
        return mediaUrl == null ? ERROR_NO_MEDIA : 0;
    }

    private static List<String> texts(NodeList nodes) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < nodes.getLength(); i++) {
            String text = nodes.item(i).getTextContent().trim();
            if (text.length() > 0)
                list.add(text);
        }
        return list;
    }

    public void play() {
        current = this;
        Intent intent = new Intent(context, VASTActivity.class);
        if (!(context instanceof android.app.Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    void fireEvent(TRACKING_EVENTS_TYPE event) {
        if (event == TRACKING_EVENTS_TYPE.start)
            ping(impressions);
        if (tracking.containsKey(event))
            ping(tracking.get(event));
        listener.vastEvent(event);
    }

    void fireClick() {
        ping(clickTracking);
    }

    void dismiss() {
        current = null;
        listener.vastDismiss();
    }

    private static void ping(final List<String> urls) {
        new Thread(new Runnable() {
            public void run() {
                for (String url : urls) {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        try {
                            connection.setConnectTimeout(10000);
                            connection.setReadTimeout(10000);
                            connection.getResponseCode();
                        } finally {
                            connection.disconnect();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }).start();
    }
}
