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
		
		if (isStopped(actor)) {
			Feedback.trigger();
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
		
		if(!addUnique(actorGroup, actor))
			actorGroup.addActor(actor);
		
		Vector2 targetPos = actor.getShowPosition();

		actor.addAction(Actions
				.sequence(Actions
						.moveTo(targetPos.x, targetPos.y, 0.7f, GameConstants.primaryStyle)));
	}
	
	public static void slideInWithOffset(Stage actorGroup, Actor actor,
			Vector2 targetPos) {
		
		if(!addUnique(actorGroup, actor))
			actorGroup.addActor(actor);
		
		float x = GameConstants.screenHeight + actor.getHeight();

		actor.addAction(Actions
				.sequence(Actions.moveTo(targetPos.x, x),
						Actions.moveTo(targetPos.x, targetPos.y, 0.7f, GameConstants.primaryStyle)));
	}
	
	// true if the actor is already among the group's children
	public static boolean addUnique(Stage actorGroup, Actor actor) {
		
		actorSelection = actorGroup.getActors();
		if (actorSelection.contains(actor, true))
			return true;
		
		return false;
	}
	
	public static void slideInRight(Actor actor) {
		actor.addAction(Actions
				.sequence(Actions.moveTo(GameConstants.screenWidth
						+ actor.getWidth()
						+ GameConstants.smallMargin, actor.getY(),
						0.7f, slideInterp), Actions.delay(0.1f), Actions.removeActor()));
	}
	
	public static void slideOutLeft(Stage actorGroup, Actor actor,
			Vector2 currentPos) {
		
		if(!addUnique(actorGroup, actor))
			actorGroup.addActor(actor);
		
		actor.addAction(Actions.sequence(Actions.moveTo(0f - actor.getWidth(),
				currentPos.y),
				Actions.moveTo(currentPos.x, currentPos.y, 0.7f, GameConstants.primaryStyle)));
	}
	
	public static void pulse(Actor actor) {
		
		float speedFactor = GameConstants.screenHeight;
		actor.getHeight();
		float scaleFactor = GameConstants.smallMargin;
		
		actor.addAction(Actions.sequence(
				Actions.alpha(0f),
				Actions.delay(0.2f),
				Actions.fadeIn(0.5f),
				Actions.delay(0.15f),
				Actions.moveBy(0, speedFactor
						* 0.08f, 0.25f, popInterp),
				Actions.moveBy(0, speedFactor
						* -0.08f, 0.5f, GameConstants.secondaryStyle)));
	}
	
	public static void dropIn(Actor actor) {
		
		float fromY = GameConstants.screenHeight + actor.getHeight()
				+ GameConstants.smallMargin;

		actor.addAction(Actions.sequence(
				Actions.moveTo(actor.getX(), fromY, 0.7f,
						slideInterp), Actions.delay(0.1f)));
	}
	
	public static boolean isStopped(Actor actor) {
		return actor.getActions().size == 0;
	}
	
	// runs once at the end of the slideInRight sequence
	static Action callbackAction = new Action() {
		@Override
		public boolean act(float delta) {
			if(getActor() != null)
				getActor().remove();
			return true;
		}
	};
}
