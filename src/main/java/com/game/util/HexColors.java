/*
 * Parses a "#RRGGBB" string into an opaque libGDX Color, one two-digit hex pair per channel.
 */
package com.game.util;

import com.badlogic.gdx.graphics.Color;

public class HexColors {

	public static Color fromHex(String hex) {
		
		// expects "#RRGGBB"
		int red=Integer.valueOf(hex.substring(1, 3),16);
		int green=Integer.valueOf(hex.substring(3, 5),16);
		int blue=Integer.valueOf(hex.substring(5, 7),16);
		
		// Dividing by 255f maps each channel into 0–1, e.g. hex "80" gives 128/255 ≈ 0.502.
		return new Color(red / 255f, green / 255f, blue / 255f, 1f);
		
	}
}
