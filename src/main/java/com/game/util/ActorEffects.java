/*
 * Static helpers that queue scene2d move and fade actions to animate actors onto and off the
 * screen. Slide-ins add the actor to the stage when hasActor does not find it there, then move it
 * from an off-screen start to a target over 0.7 seconds. Slide-outs push it past the right or top
 * edge on a swing-in curve, and slideOutRight then detaches it. popIn and pulse bounce an actor up
 * by 8% of the screen height and back, popIn only while the actor has no running actions.
 */
package com.game.util;

import com.renbezo.musiceggbeater.GameConstants;
import com.renbezo.musiceggbeater.AnimatedButton;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

public class ActorEffects {

	private static final Interpolation popInterp = Interpolation.swingOut;
	private static final Interpolation slideInterp = Interpolation.swingIn;

	private static Array<Actor> actorSelection = 
			new Array<Actor>();
	
	/**
	 * Quick pop in animation
	 */
	public static void popIn(Actor actor) {
		
		// Skipping a busy actor stops the target from being captured mid-bounce, which would leave
		// it resting too high.
		if (isStopped(actor)) {
			Feedback.playPop();
			float actorTargetX = actor.getX();
			float actorTargetY = actor.getY();

			actor.addAction(Actions.sequence(Actions
					.moveTo(
							actorTargetX,
							actor.getY()
							+ GameConstants.screenHeight
							* 0.08f, 0.25f, popInterp),
							Actions.moveTo(actorTargetX,
									actorTargetY, 0.5f, GameConstants.secondaryStyle)));
		}
	}
	
	public static void slideInTo(Stage actorGroup, AnimatedButton actor) {
		
		if(!hasActor(actorGroup, actor))
			actorGroup.addActor(actor);
		
		// No start move is queued, so the button slides from wherever it sits now to the position
		// it reports.
		Vector2 targetPos = actor.getShowPosition();

		actor.addAction(Actions
				.sequence(Actions
						.moveTo(targetPos.x, targetPos.y, 0.7f, GameConstants.primaryStyle)));
	}
	
	public static void slideInWithOffset(Stage actorGroup, Actor actor,
			Vector2 targetPos) {
		
		if(!hasActor(actorGroup, actor))
			actorGroup.addActor(actor);
		
		// Example: on an 800-high screen with a 100-high actor, it first jumps to y=900, fully
		// above the top, then slides down.
		float startY = GameConstants.screenHeight + actor.getHeight();

		actor.addAction(Actions
				.sequence(Actions.moveTo(targetPos.x, startY),
						Actions.moveTo(targetPos.x, targetPos.y, 0.7f, GameConstants.primaryStyle)));
	}
	
	// true if the actor is already among the group's children
	public static boolean hasActor(Stage actorGroup, Actor actor) {
		
		actorSelection = actorGroup.getActors();
		// The true flag compares by identity, so only this exact instance matches.
		if (actorSelection.contains(actor, true))
			return true;
		
		return false;
	}
	
	public static void slideOutRight(Actor actor) {
		// After the slide and a 0.1 s delay, removeActor detaches the actor from its parent.
		actor.addAction(Actions
				.sequence(Actions.moveTo(GameConstants.screenWidth
						+ actor.getWidth()
						+ GameConstants.smallMargin, actor.getY(),
						0.7f, slideInterp), Actions.delay(0.1f), Actions.removeActor()));
	}
	
	public static void slideInFromLeft(Stage actorGroup, Actor actor,
			Vector2 targetPos) {
		
		if(!hasActor(actorGroup, actor))
			actorGroup.addActor(actor);
		
		actor.addAction(Actions.sequence(Actions.moveTo(0f - actor.getWidth(),
				targetPos.y),
				Actions.moveTo(targetPos.x, targetPos.y, 0.7f, GameConstants.primaryStyle)));
	}
	
	public static void pulse(Actor actor) {
		
		actor.addAction(Actions.sequence(
				Actions.alpha(0f),
				Actions.delay(0.2f),
				Actions.fadeIn(0.5f),
				Actions.delay(0.15f),
				Actions.moveBy(0, GameConstants.screenHeight
						* 0.08f, 0.25f, popInterp),
				Actions.moveBy(0, GameConstants.screenHeight
						* -0.08f, 0.5f, GameConstants.secondaryStyle)));
	}
	
	public static void slideOutTop(Actor actor) {
		
		float targetY = GameConstants.screenHeight + actor.getHeight()
				+ GameConstants.smallMargin;

		actor.addAction(Actions.sequence(
				Actions.moveTo(actor.getX(), targetY, 0.7f,
						slideInterp), Actions.delay(0.1f)));
	}
	
	public static boolean isStopped(Actor actor) {
		// Zero queued actions means nothing is animating; popIn relies on this check.
		return actor.getActions().size == 0;
	}
	
	// runs once at the end of the slideOutRight sequence
	static Action callbackAction = new Action() {
		@Override
		public boolean act(float delta) {
			if(getActor() != null)
				getActor().remove();
			// Returning true ends the action after its first act call.
			return true;
		}
	};
}
