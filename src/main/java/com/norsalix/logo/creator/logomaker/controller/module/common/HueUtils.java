/*
 * Builds colour filters that turn an image's hues round by an amount given as a progress value.
 */
package com.norsalix.logo.creator.logomaker.controller.module.common;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class HueUtils {

    /**
     * A filter that turns every colour round the hue circle. The progress runs from 0 to 100 over
     * the whole circle, -180 to 180 degrees: 50 leaves the colours as they are.
     */
    public static ColorFilter adjustHue(int progress) {
        // 50 gives 0 degrees, 0 gives -180 and 100 gives 180. The clamp holds other values at the
        // ends, so 120, which would be 252 degrees, stays at 180.
        float degrees = Math.max(-180.0f, Math.min(180.0f, progress * 3.6f - 180.0f));
        float angle = (float) Math.toRadians(degrees);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // luminance weights of red, green and blue
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        // At 0 degrees cos is 1 and sin is 0, so the matrix becomes the identity: the red row
        // gives lumR + (1 - lumR) = 1 for red and 0 for green and blue. Alpha and the offsets stay
        // untouched.
        ColorMatrix matrix = new ColorMatrix(new float[]{
                lumR + cos * (1 - lumR) + sin * (-lumR), lumG + cos * (-lumG) + sin * (-lumG), lumB + cos * (-lumB) + sin * (1 - lumB), 0, 0,
                lumR + cos * (-lumR) + sin * 0.143f, lumG + cos * (1 - lumG) + sin * 0.140f, lumB + cos * (-lumB) + sin * (-0.283f), 0, 0,
                lumR + cos * (-lumR) + sin * (-(1 - lumR)), lumG + cos * (-lumG) + sin * lumG, lumB + cos * (1 - lumB) + sin * lumB, 0, 0,
                0, 0, 0, 1, 0
        });
        return new ColorMatrixColorFilter(matrix);
    }
}
