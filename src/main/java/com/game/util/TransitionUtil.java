/*
 * Switches screens only when every actor on the stage reports stopped through
 * ActorEffects.isStopped; switchScreen runs that check and calls setScreen only if it passes,
 * otherwise doing nothing.
 */
package com.game.util;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.b.a.settings.GameApp;
import com.soldarex.BaseScreen;

public class TransitionUtil {

    private static Actor currentChild;
    private static Array<Actor> childList = new Array<>();

    public static void switchScreen(GameApp game, Screen screen, Stage group) {
        // The screen passed in must be a BaseScreen, or this cast throws ClassCastException.
        if (areAllChildrenReady(group)) game.setScreen((BaseScreen) screen);
    }

    public static boolean areAllChildrenReady(Stage group) {
        childList = group.getActors();
        // An empty stage leaves this true, so the switch then happens at once.
        boolean ready = true;
        for (int i = 0; i < childList.size; i++) {
            currentChild = childList.get(i);
            if (!ActorEffects.isStopped(currentChild)) ready = false;
        }
        return ready;
    }
}
