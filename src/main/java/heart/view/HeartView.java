/*
 * HeartBase subclass whose constructor creates a counter and a main-thread Handler but keeps
 * neither.
 */
package heart.view;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

public class HeartView extends HeartBase{

    public HeartView(Builder builder){
        super(builder);
        new AtomicInteger(0);
        new Handler(Looper.getMainLooper());
    }
}
