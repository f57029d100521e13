/*
 * Styleable attribute IDs for a custom shape image view, plus the index of each entry.
 */
package app.ui.shape;

public final class ShapeAttributes {
    public static final int[] CustomShapeImageView = {2130969196, 2130969253};
    public static final int CustomShapeImageView_shape = 0;
    public static final int CustomShapeImageView_svg_raw_resource = 1;
}
