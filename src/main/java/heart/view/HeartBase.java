/*
 * Abstract base built from an empty Builder; its constructor keeps no state.
 */
package heart.view;

import java.util.Random;

public  abstract class HeartBase {
    public HeartBase(Builder builder){
        new Random();
    }

    public static class Builder {
    }
}
