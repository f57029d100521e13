/*
 * Point that can scale itself to unit length and measure the angle between two vectors.
 */
package com.norsalix.logo.creator.logomaker.controller.custom.listener;

import android.graphics.PointF;

public class Vector2D extends PointF {
	
	public void normalize() {
        float mag = (float)Math.sqrt(x * x + y * y);
        x /= mag;
        y /= mag;
	}
	
	/**
	 * Mutates both arguments; the result is in degrees, between -360 and 360.
	 */
	public static float angleBetween(Vector2D v1, Vector2D v2) {
		v1.normalize();
		v2.normalize();
		return (float)((Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x)) * (180 / Math.PI));
	}
	
}
