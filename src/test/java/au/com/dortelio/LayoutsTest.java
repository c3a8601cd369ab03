package au.com.dortelio;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.us.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesWithItsIds() throws Exception {
        // A screen of the app's own as the context, so fragment containers inflate as in the app.
        Context context = Robolectric.buildActivity(AuthActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        // The app's own layouts (R.layout also holds the libraries').
        for (Field field : R.layout.class.getFields()) {
            if (!new File("../src/main/res/layout/" + field.getName() + ".xml").exists()) {
                continue;
            }
            try {
                inflater.inflate(field.getInt(null), new FrameLayout(context), false);
            } catch (RuntimeException | LinkageError e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
        // ViewIds and R.id give every view id the same number.
        assertTrue(R.id.item_buy_swap_sell_imv == 2131362685 && app.ids.ViewIds.zoom == R.id.zoom);
    }
}
