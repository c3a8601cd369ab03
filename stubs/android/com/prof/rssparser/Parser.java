/*
 * Stand-in for rss-parser's Parser (com.prof.rssparser), because rss-parser is not served by the
 * registry. execute(url) fetches the feed on a background thread, reads its <item> elements with
 * Android's XmlPullParser, and calls the listener set with onFinish on the main thread.
 */
package com.prof.rssparser;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Parser {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnTaskCompleted onComplete;

    public void onFinish(OnTaskCompleted onComplete) {
        this.onComplete = onComplete;
    }

    public void execute(String url) {
        Thread thread = new Thread(() -> {
            try {
                List<Article> articles = fetch(url);
                mainHandler.post(() -> {
                    if (onComplete != null) {
                        onComplete.onTaskCompleted(articles);
                    }
                });
            } catch (Exception e) {
                mainHandler.post(() -> {
                    if (onComplete != null) {
                        onComplete.onError(e);
                    }
                });
            }
        }, "rss-parser");
        thread.setDaemon(true);
        thread.start();
    }

    private static List<Article> fetch(String url) throws IOException, XmlPullParserException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("Feed " + url + " answered HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                return parse(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Reads every <item>; title, link, description and pubDate are taken from its children. */
    static List<Article> parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(in, null);
        List<Article> articles = new ArrayList<>();
        Article current = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("item".equalsIgnoreCase(name)) {
                    current = new Article();
                } else if (current != null) {
                    // Only these four children are read, and with namespaces off a prefixed tag
                    // such as content:encoded falls to default; the real parser also fills an
                    // item's image, author, categories and content.
                    switch (name) {
                        case "title":
                            current.setTitle(parser.nextText().trim());
                            break;
                        case "link":
                            current.setLink(parser.nextText().trim());
                            break;
                        case "description":
                            current.setDescription(parser.nextText().trim());
                            break;
                        case "pubDate":
                            current.setPubDate(parser.nextText().trim());
                            break;
                        default:
                            break;
                    }
                }
            } else if (event == XmlPullParser.END_TAG && "item".equalsIgnoreCase(parser.getName())) {
                if (current != null) {
                    articles.add(current);
                }
                current = null;
            }
            event = parser.next();
        }
        return articles;
    }
}
