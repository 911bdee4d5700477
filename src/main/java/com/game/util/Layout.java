/*
 * Places UI actors in screen coordinates: horizontal rows of evenly spaced buttons centered across
 * the width, and a menu block of icon row, labels and title centered on the screen height. Row
 * layouts take every button's width from the first element, so the list must not be empty. The
 * menu methods first sum the heights of all pieces plus gaps, put the icon row at the bottom of
 * that block, then walk y upward through the labels and finally the title, setting each as a
 * fraction of screen height. Each row button is set to hide toward the bottom.
 */
package com.game.util;

import com.renbezo.musiceggbeater.AnimatedButton;
import com.renbezo.musiceggbeater.LayoutConstants;
import com.game.core.config.Constants;
import com.game.core.actor.CyclingImage;
import com.game.core.actor.ScaledImage;
import com.game.core.actor.SlidingPanel;
import com.game.core.actor.TextLabel;

import java.util.List;

public class Layout {

	/**
	 * The row y comes to 0.5% of screen height plus 5% of width, e.g. 4 + 24 = 28 on a 480x800
	 * screen; the method returns that y plus AnimatedButton.buttonSize.
	 */
	public static float layoutRowActors(List<AnimatedButton> list) {

		/*
		 * Layout buttons in a row
		 */

		float y = LayoutConstants.screenHeight / 2f
				- LayoutConstants.screenHeight
				/ 100f 
				* 99f / 2f
				+ LayoutConstants.screenWidth * 0.1f / 2f;

		// Example: three 100-wide buttons on a 1000-wide screen have 50-wide gaps, so the row is
		// 300+100=400 wide, starts at 300, and buttons sit at x 300, 450 and 600.
		float rowWidth = ((list.size()) * list.get(0).getWidth())
				+ ((list.size() - 1) * LayoutConstants.screenWidth * 0.05f);

		float startPos = (LayoutConstants.screenWidth - rowWidth) / 2f;

		for (int a = 0; a < list.size(); a++) {

			AnimatedButton button = list.get(a);

			float x = startPos
					+ (list.get(0).getWidth() * a)
					+ (a * LayoutConstants.screenWidth
							* 0.05f);

			// set & show

			button.setPosition(x, y);
			button.setHideDirection(Enums.Side.BOTTOM);
		}
		
		y += AnimatedButton.buttonSize;

		return y;
		
	}
	
	/**
	 * Same arithmetic as layoutRowActors, for CyclingImage, positioned through placeAt.
	 */
	public static float layoutRow(List<CyclingImage> list) {

		/*
		 * Layout buttons in a row
		 */

		float y = LayoutConstants.screenHeight / 2f
				- LayoutConstants.screenHeight
				/ 100f 
				* 99f / 2f
				+ LayoutConstants.screenWidth * 0.1f / 2f;

		float rowWidth = ((list.size()) * list.get(0).getWidth())
				+ ((list.size() - 1) * LayoutConstants.screenWidth * 0.05f);

		float startPos = (LayoutConstants.screenWidth - rowWidth) / 2f;

		for (int a = 0; a < list.size(); a++) {

			CyclingImage button = list.get(a);

			float x = startPos
					+ (list.get(0).getWidth() * a)
					+ (a * LayoutConstants.screenWidth
							* 0.05f);

			// set & show

			button.placeAt(x, y);
			button.setHideDirection(Enums.Side.BOTTOM);
		}
		
		y += AnimatedButton.buttonSize;

		return y;
		
	}
	
	public static void layoutMenuItems(Object titleElement, TextLabel[] menuItems,
			List<CyclingImage> iconButtons) {

		/*
		 * Height - with spacing
		 */

		float totalHeight = 0f;

		if (titleElement instanceof ScaledImage)
			totalHeight += ((ScaledImage) titleElement).getHeight();
		else if (titleElement instanceof TextLabel)
			totalHeight += ((TextLabel) titleElement).getHeight();

		for (TextLabel item : menuItems)
			totalHeight += item.getHeight();

		// Adds the icon row's eggSize, one unitMedium above the row and one above the labels, and
		// one unitSmall per label.
		totalHeight = totalHeight + Constants.eggSize +
				(Constants.unitMedium * 2f + menuItems.length * Constants.unitSmall);

		/*
		 * Layout buttons in a row
		 */

		float rowY = Constants.screenHeight / 2f
				- totalHeight / 2f + Constants.eggSize / 2f;

		// rowY is the centered block's bottom raised by half an egg size; icons in the row are
		// spaced by unitSmall.
		float rowWidth = ((iconButtons.size()) * iconButtons.get(0).getWidth())
				+ ((iconButtons.size() - 1) * Constants.unitSmall);

		float rowLeft = (Constants.screenWidth - rowWidth) / 2f;

		for (int a = 0; a < iconButtons.size(); a++) {

			CyclingImage button = iconButtons.get(a);

			float x = rowLeft
					+ (iconButtons.get(0).getWidth() * a)
					+ (a * Constants.unitSmall);

			// set & show

			button.placeAt(x, rowY);
			button.setHideDirection(Enums.Side.BOTTOM);
		}

		/*
		 * Layout menu items
		 */

		float y = rowY + Constants.eggSize + Constants.unitMedium;

		int item = 1;

		for (TextLabel label : menuItems) {

			// Half a height before placing and half after centers each label on its y; positions
			// are passed as fractions, e.g. y=400 on an 800 screen gives 0.5.
			y += label.getHeight() / 2f;
			label.setPositionPercent(Constants.centerXPercent,
					y / Constants.screenHeight);
			// item counts from 1, so every label except the last is followed by a unitSmall gap.
			y += label.getHeight() / 2f + (item < menuItems.length ? Constants.unitSmall : 0f);

			item++;
		}

		/*
		 * Layout the title
		 */

		y += Constants.unitMedium;

		// The title sits one unitMedium above the last label; a title of any other type is not
		// placed.
		if (titleElement instanceof ScaledImage) {

			ScaledImage image = (ScaledImage) titleElement;

			y += image.getHeight() / 2f;
			image.setPositionPercent(Constants.centerXPercent,
					y / Constants.screenHeight);
		} else if (titleElement instanceof TextLabel) {

			TextLabel labelTitle = (TextLabel) titleElement;

			y += labelTitle.getHeight() / 2f;
			labelTitle.setPositionPercent(Constants.centerXPercent,
					y / Constants.screenHeight);
		}

	}

/**
 * Same steps as the TextLabel version, except a unitSmall gap follows every panel, the last one
 * included.
 */
public static void layoutMenuItems(Object titleElement, SlidingPanel[] menuItems,
		List<CyclingImage> iconButtons) {

	/*
	 * Height - with spacing
	 */

	float totalHeight = 0f;

	if (titleElement instanceof ScaledImage)
		totalHeight += ((ScaledImage) titleElement).getHeight();
	else if (titleElement instanceof TextLabel)
		totalHeight += ((TextLabel) titleElement).getHeight();

	for (SlidingPanel item : menuItems)
		totalHeight += item.getHeight();

	totalHeight = totalHeight + Constants.eggSize +
			(Constants.unitMedium * 2f + menuItems.length * Constants.unitSmall);

	/*
	 * Layout buttons in a row
	 */

	float rowY = Constants.screenHeight / 2f
			- totalHeight / 2f + Constants.eggSize / 2f;

	float rowWidth = ((iconButtons.size()) * iconButtons.get(0).getWidth())
			+ ((iconButtons.size() - 1) * Constants.unitSmall);

	float rowLeft = (Constants.screenWidth - rowWidth) / 2f;

	for (int a = 0; a < iconButtons.size(); a++) {

		CyclingImage button = iconButtons.get(a);

		float x = rowLeft
				+ (iconButtons.get(0).getWidth() * a)
				+ (a * Constants.unitSmall);

		// set & show

		button.placeAt(x, rowY);
		button.setHideDirection(Enums.Side.BOTTOM);
	}

	/*
	 * Layout menu items
	 */

	float y = rowY + Constants.eggSize + Constants.unitMedium;

	for (SlidingPanel label : menuItems) {

		y += label.getHeight() / 2f;
		label.setPositionPercent(Constants.centerXPercent,
				y / Constants.screenHeight);
		y += label.getHeight() / 2f + Constants.unitSmall;
	}

	/*
	 * Layout the title
	 */

	y += Constants.unitMedium;

	if (titleElement instanceof ScaledImage) {

		ScaledImage image = (ScaledImage) titleElement;

		y += image.getHeight() / 2f;
		image.setPositionPercent(Constants.centerXPercent,
				y / Constants.screenHeight);
	} else if (titleElement instanceof TextLabel) {

		TextLabel labelTitle = (TextLabel) titleElement;

		y += labelTitle.getHeight() / 2f;
		labelTitle.setPositionPercent(Constants.centerXPercent,
				y / Constants.screenHeight);
	}
}
	
}
