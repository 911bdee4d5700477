/*
 * Holds shared tuning values and screen-based layout sizes as static fields that other classes
 * read directly. The final layout values are computed once when the class loads, from the screen
 * size reported by Gdx.graphics, so the class must not be touched before graphics are ready, and
 * later window resizes do not update them.
 */
package com.renbezo.musiceggbeater;

import com.game.core.config.Percent;
import com.game.util.GamePreferences;

public class GameConstants {

	
	public static float slowSpeed = 0.5f;
	public static float mediumSpeed = 0.6f;
	public static float fastSpeed = 0.5f;
	
	public static float tapOffset = 0.5f;
	public static float leftBound = 0.5f;
	public static float rightBound = 0.5f;
	public static float topBound = 0.5f;
	
	public static float stepSpeed = 0.6f;
	public static float dropSpeed = 0.5f;
	public static float liftSpeed = 0.5f;
	public static float turnSpeed = 0.5f;
	
	public static float fadeTime = 0.75f;
	public static float glowAlpha = 0.5f;
	public static float pulseScale = 0.6f;
	public static float blinkRate = 0.5f;
	
	public static float rotationSpeed = 0.5f;
	public static float jumpHeight = 0.5f;
	public static float bounceDamping = 0.4f;
	public static float friction = 0.5f;
	public static float restitution = 0.5f;
	
	public static boolean initialized = false;
	public static float elapsed = 0f;
	
    /////////////////// PRESET CONSTANTS ///////////////////    
    
    public static final float screenWidth					= com.badlogic.gdx.Gdx.graphics.getWidth();
    public static final float screenHeight					= com.badlogic.gdx.Gdx.graphics.getHeight();
    /**
     * Static initializers run top to bottom, so these depend on screenWidth and screenHeight
     * above; a 1000-pixel-wide screen gives smallMargin 50 and margin 100.
     */
    public static final float smallMargin					= screenWidth * 0.05f;
    public static final float margin				    = screenWidth * 0.1f;    
    public static final float halfWidth					= screenWidth / 2f;
    public static final float halfHeight					= screenHeight / 2f;
    public static final float padding					= halfWidth * 0.05f;
    /**
     * The reference is final but the Vector2 itself can still be changed in place, which every
     * user would then see.
     */
    public static final com.badlogic.gdx.math.Vector2 gravity	= new com.badlogic.gdx.math.Vector2(0,-9.81f);

    public static final float buttonSize						= screenWidth * 0.1f;
    public static final float iconSize					= buttonSize * 0.6f;
    
    /**
     * These flags are copied from GamePreferences once at class load, so later preference changes
     * appear here only if the fields are reassigned.
     */
    public static boolean musicEnabled						= GamePreferences.isMusicEnabled();
    public static boolean soundEnabled						= GamePreferences.isSoundEnabled();
    
    public static final com.badlogic.gdx.math.Interpolation primaryStyle 				= com.badlogic.gdx.math.Interpolation.circleOut;
    public static final com.badlogic.gdx.math.Interpolation secondaryStyle 	= com.badlogic.gdx.math.Interpolation.bounceOut;
    
    /**
     * For a 1000-pixel-wide screen, halfWidth is 500, so unit and radius are 75, largeUnit is 100
     * and stepSize is 2.5.
     */
    public static final float unit 				= halfWidth * 0.15f;
    public static final float largeUnit					= halfWidth * 0.2f;    
    public static final float radius				= unit;
    public static final float stepSize				= unit / 30f;
    public static final float unitPercent 					= Percent.percentOf(unit);
    public static final float tripleUnitPercent				= Percent.percentOf(unit * 3f);
    
    public static final float centerX					= screenWidth * 0.5f;
    public static final float middleX					= screenWidth * 0.5f;
    public static final float centerY 					= screenHeight * 0.5f;    
    /**
     * These positions are not final, so they start at fixed fractions of the screen height but can
     * be moved later.
     */
    public static float panelY				= screenHeight * 0.35f;
    
    public static float buttonY				= screenHeight * 0.35f;
	public static float footerY = screenHeight * 0.3f;
	
}
