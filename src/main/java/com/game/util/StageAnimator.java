package com.game.util;

import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class StageAnimator {

	private static Array<Actor> actorSet = 
			new Array<Actor>();
	private static Actor currentActor;
	
	public static void animateChildren(h group) {
		
		actorSet = group.e();
		
		for(int a=0; a<actorSet.b; a++) {
			currentActor = actorSet.a(a);
			ActorEffects.slideInRight(currentActor);
		}
		
	}
}
