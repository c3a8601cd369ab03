/*
 * Integer constants naming the heart animation's dimension resources: heart size, starting
 * position, path length and their random spreads.
 */
package heart.view;

public final class DimenRes {

    public static final int heart_anim_bezier_x_rand = 2131165390;

    public static final int heart_anim_init_x = 2131165391;


    public static final int heart_anim_init_y = 2131165392;


    public static final int heart_anim_length = 2131165393;


    public static final int heart_anim_length_rand = 2131165394;


    public static final int heart_anim_x_point_factor = 2131165395;


    public static final int heart_size_height = 2131165396;


    public static final int heart_size_width = 2131165397;
}
