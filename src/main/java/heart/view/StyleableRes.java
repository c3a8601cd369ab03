/*
 * Attribute table for the HeartLayout styleable, with named index constants into it.
 */
package heart.view;

public final class StyleableRes {

    public static final int[] HeartLayout = {
            0x7f040030, 0x7f040031, 0x7f040032, 0x7f040070, 0x7f0401a9,
            0x7f0401aa, 0x7f0401cd, 0x7f0401ce, 0x7f04041d, 0x7f04041e
    };

    /**
     * Each constant is a position from 0 to 9 in the HeartLayout array, so reordering the array
     * changes which attribute each name reads.
     */
    public static final int HeartLayout_animLength = 0;

    public static final int HeartLayout_animLengthRand = 1;


    public static final int HeartLayout_anim_duration = 2;


    public static final int HeartLayout_bezierFactor = 3;


    public static final int HeartLayout_heart_height = 4;


    public static final int HeartLayout_heart_width = 5;


    public static final int HeartLayout_initX = 6;


    public static final int HeartLayout_initY = 7;


    public static final int HeartLayout_xPointFactor = 8;


    public static final int HeartLayout_xRand = 9;

}
