/*
 * Picks an asset folder name from the screen's pixel height and its diagonal size in inches. The
 * choice is kept in a shared static field that starts as "middleRes".
 */
package com.renbezo.musiceggbeater;

public class AssetResolution {
	public static String folderName = "middleRes";
	
	// Diagonal screen size in inches, from the pixel size and the screen density
	public static double screenInches() {
		float width = LayoutConstants.screenWidth;
		float height = LayoutConstants.screenHeight;
		System.out.println("width "+width);
		System.out.println("height "+height);
		// Example: 1080 x 1920 pixels at 400 ppi gives 2.7 and 4.8 inches, so a diagonal of about
		// 5.5.
		double x = (double) width / com.badlogic.gdx.Gdx.graphics.getPpiX();
		double xx = Math.pow(x, 2);
		double y = (double) height / com.badlogic.gdx.Gdx.graphics.getPpiY();
		double yy = Math.pow(y, 2);
		double z = Math.sqrt(xx + yy);
		System.out.println("ScreenInches "+z);
		return z;
	}

	public static String chooseFolderName() {
		float screenWidth = LayoutConstants.screenWidth;
		float screenHeight = LayoutConstants.screenHeight;
		float screenInches = (float) screenInches();
		
		if (screenHeight <= 1000)
			folderName = "lowRes";

		if (screenHeight > 1000 && screenHeight <= 1600)
			folderName = "middleRes";

		// A screen taller than 1600 pixels but 6 inches or smaller matches no branch and keeps the
		// previous folderName.
		if (screenHeight > 1600 && screenInches > 6)
			folderName = "highRes";
		
		System.out.println("chosenFolderNameForAsset "+folderName);
		
		return folderName;
	}

}
