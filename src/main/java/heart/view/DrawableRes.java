/*
 * Integer constants for the heart and heart_border drawable resources.
 */
package heart.view;

public final class DrawableRes {

    public static final int heart = 2131230934;

    public static final int heart_border = 2131230935;
}
