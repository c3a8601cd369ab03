package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The outside feeds the app reads, written from the store: the YouTube playlist feed (Atom, from
 * "videos", each thumbnail an image of the stand-in's file store), the early-years news posts
 * (WordPress JSON, from "newsposts") and the parenting news RSS feed (from "rssitems").
 */
final class Feeds {

    private Feeds() {
    }

    static String youtube(Store store) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<feed xmlns:yt=\"http://www.youtube.com/xml/schemas/2015\" xmlns:media=\"http://search.yahoo.com/mrss/\""
                + " xmlns=\"http://www.w3.org/2005/Atom\">\n <title>Playlist</title>\n");
        for (JsonObject v : store.all("videos")) {
            String id = esc(Store.str(v, "videoid"));
            String title = esc(Store.str(v, "title"));
            // Each entry's media:starRating is fixed at a count and average of 0. The entry also
            // lacks the author, updated and media:description elements that YouTube's own feed
            // gives.
            xml.append(" <entry>\n  <id>yt:video:").append(id).append("</id>\n  <yt:videoId>").append(id)
                    .append("</yt:videoId>\n  <title>").append(title).append("</title>\n")
                    .append("  <link rel=\"alternate\" href=\"https://www.youtube.com/watch?v=").append(id).append("\"/>\n")
                    .append("  <published>").append(esc(Store.str(v, "published"))).append("</published>\n")
                    .append("  <media:group>\n   <media:title>").append(title).append("</media:title>\n")
                    .append("   <media:thumbnail url=\"").append(esc(Store.str(v, "thumbnail")))
                    .append("\" width=\"480\" height=\"360\"/>\n   <media:community>\n")
                    .append("    <media:starRating count=\"0\" average=\"0\" min=\"1\" max=\"5\"/>\n")
                    .append("    <media:statistics views=\"").append(esc(Store.str(v, "views"))).append("\"/>\n")
                    .append("   </media:community>\n  </media:group>\n </entry>\n");
        }
        return xml.append("</feed>\n").toString();
    }

    static String rss(Store store) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n"
                + " <title>Parenting News</title>\n <link>https://www.sciencedaily.com/</link>\n <description>Parenting news</description>\n");
        for (JsonObject item : store.all("rssitems")) {
            xml.append(" <item>\n  <title>").append(esc(Store.str(item, "title"))).append("</title>\n  <link>")
                    .append(esc(Store.str(item, "link"))).append("</link>\n  <description>")
                    .append(esc(Store.str(item, "description"))).append("</description>\n  <pubDate>")
                    .append(esc(Store.str(item, "pubdate"))).append("</pubDate>\n  <guid>")
                    .append(esc(Store.str(item, "link"))).append("</guid>\n </item>\n");
        }
        return xml.append("</channel>\n</rss>\n").toString();
    }

    /**
     * Each post gets only id, link, the rendered title and excerpt, and date, while a WordPress
     * REST post also has content, author, categories and more.
     */
    static JsonArray newsPosts(Store store) {
        JsonArray posts = new JsonArray();
        for (JsonObject p : store.all("newsposts")) {
            JsonObject post = new JsonObject();
            post.add("id", p.get("wpid"));
            post.addProperty("link", Store.str(p, "link"));
            post.add("title", rendered(Store.str(p, "title")));
            post.add("excerpt", rendered(Store.str(p, "excerpt")));
            post.addProperty("date", Store.str(p, "date"));
            posts.add(post);
        }
        return posts;
    }

    private static JsonObject rendered(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("rendered", text);
        return o;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
