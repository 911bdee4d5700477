package com.game.util;

import com.renbezo.musiceggbeater.GameConstants;
import com.renbezo.musiceggbeater.AnimatedButton;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.k;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

public class ActorEffects {

	private static final Interpolation popInterp = Interpolation.M;
	private static final Interpolation slideInterp = Interpolation.L;

	private static Array<Actor> actorSelection = 
			new Array<Actor>();
	
	/**
	 * Quick pop in animation
	 */
	public static void popIn(Actor actor) {
		
		if (isStopped(actor)) {
			Feedback.trigger();
			float actorTargetX = actor.k();
			float actorTargetY = actor.l();

			actor.a(Actions.a(Actions
					.a(
							actorTargetX,
							actor.l()
							+ GameConstants.mediumSpeed
							* 0.08f, 0.25f, popInterp),
							Actions.a(actorTargetX,
									actorTargetY, 0.5f, GameConstants.darkColor)));
		}
	}
	
	public static void slideInTo(h actorGroup, AnimatedButton actor) {
		
		if(!addUnique(actorGroup, actor))
			actorGroup.b(actor);
		
		k targetPos = actor.getShowPosition();

		actor.a(Actions
				.a(Actions
						.a(targetPos.d, targetPos.e, 0.7f, GameConstants.lightColor)));
	}
	
	public static void slideInWithOffset(h actorGroup, Actor actor,
			k targetPos) {
		
		if(!addUnique(actorGroup, actor))
			actorGroup.b(actor);
		
		float x = GameConstants.mediumSpeed + actor.n();

		actor.a(Actions
				.a(Actions.a(targetPos.d, x),
						Actions.a(targetPos.d, targetPos.e, 0.7f, GameConstants.lightColor)));
	}
	
	// true if the actor is already among the group's children
	private static boolean addUnique(h actorGroup, Actor actor) {
		
		actorSelection = actorGroup.e();
		if (actorSelection.a(actor, true))
			return true;
		
		return false;
	}
	
	public static void slideInRight(Actor actor) {
		actor.a(Actions
				.a(Actions.a(GameConstants.screenWidth
						+ actor.m()
						+ GameConstants.marginSmall, actor.l(),
						0.7f, slideInterp), Actions.c(0.1f), callbackAction));
	}
	
	public static void slideOutLeft(h actorGroup, Actor actor,
			k currentPos) {
		
		if(!addUnique(actorGroup, actor))
			actorGroup.b(actor);
		
		actor.a(Actions.a(Actions.a(0f - actor.m(),
				currentPos.e),
				Actions.a(currentPos.d, currentPos.e, 0.7f, GameConstants.lightColor)));
	}
	
	public static void pulse(Actor actor) {
		
		float speedFactor = GameConstants.mediumSpeed;
		actor.n();
		float scaleFactor = GameConstants.marginSmall;
		
		actor.a(Actions.a(
				Actions.a(0f),
				Actions.c(0.2f),
				Actions.b(0.5f),
				Actions.c(0.15f),
				Actions.b(0, speedFactor
						* 0.08f, 0.25f, popInterp),
				Actions.b(0, speedFactor
						* -0.08f, 0.5f, GameConstants.darkColor)));
	}
	
	public static void dropIn(Actor actor) {
		
		float fromY = GameConstants.mediumSpeed + actor.n()
				+ GameConstants.marginSmall;

		actor.a(Actions.a(
				Actions.a(actor.k(), fromY, 0.7f,
						slideInterp), Actions.c(0.1f)));
	}
	
	public static boolean isStopped(Actor actor) {
		return actor.c().b == 0;
	}
	
	// runs once at the end of the slideInRight sequence
	static Action callbackAction = new Action() {
		@Override
		public boolean act(float delta) {
			if(c() != null)
				c().b();
			return true;
		}
	};
}
