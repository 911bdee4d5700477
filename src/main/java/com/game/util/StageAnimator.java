/*
 * Starts slideOutRight on each actor on the stage in index order, leaving the last list and actor
 * in static fields.
 */
package com.game.util;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class StageAnimator {

	private static Array<Actor> actorSet = 
			new Array<Actor>();
	private static Actor currentActor;
	
	public static void animateChildren(Stage group) {
		
		actorSet = group.getActors();
		
		// Removal runs only when each action finishes, so indices stay valid during this loop.
		for(int a=0; a<actorSet.size; a++) {
			currentActor = actorSet.get(a);
			ActorEffects.slideOutRight(currentActor);
		}
		
	}
}
