/*
 * Converts a dip length to whole pixels by screen density, rounding; 10 dip at density 1.5 gives
 * 15.
 */
package com.mireto;

import android.content.Context;

public class DensityUtil {
	public static int DipToPixels(Context context, float dip) {
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}
}
