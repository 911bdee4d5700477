/*
 * Static fields holding four shared text labels; each starts as null.
 */
package com.game.util;

import com.game.core.actor.TextLabel;

public class MenuButtons {

	public static TextLabel 
	titleLabel, bestScoreLabel,
	playCountLabel, settingsTitleLabel;
	
}
