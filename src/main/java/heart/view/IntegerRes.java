/*
 * Integer constants for the animation duration and heart curve factor resources.
 */
package heart.view;

public final class IntegerRes {

    public static final int anim_duration = 2131427330;

    public static final int heart_anim_bezier_factor = 2131427341;
}
