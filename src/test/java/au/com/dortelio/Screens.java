package au.com.dortelio;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import stubs.server.StubServer;

/** Helpers for the job tests: a list's row by its words, and what the stand-in backend stores. */
final class Screens {

    private Screens() {
    }

    /** The row of the list that shows the text (scrolled into view), or null. */
    static View row(Activity screen, RecyclerView list, String text) {
        for (int i = 0; i < BackendTest.items(list); i++) {
            list.scrollToPosition(i);
            BackendTest.settle(screen);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && TimelineTest.shows(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** The documents of a kind that the stand-in backend holds (its Store). */
    static List<JsonObject> stored(String kind) {
        return BackendTest.server.stored(kind);
    }

    /** A stored field as a string ("" when absent). */
    static String field(JsonObject doc, String key) {
        return doc.has(key) && !doc.get(key).isJsonNull() ? doc.get(key).getAsString() : "";
    }
}
