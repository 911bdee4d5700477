package com.game.util;

import com.game.core.actor.TextLabel;

public class MenuButtons {

	public static TextLabel 
	playButton, scoresButton,
	settingsButton, infoButton;
	
}
