package com.game.util;

import com.badlogic.gdx.p;
import com.b.a.settings.GameApp;
import com.screens.BaseScreen;

public class TransitionUtil {

    private static com.badlogic.gdx.f.a.b_2 currentChild;
    private static com.badlogic.gdx.utils.a_2<com.badlogic.gdx.f.a.b_2> childList = new com.badlogic.gdx.utils.a_2<>();

    public static void dispatchIfReady(GameApp game, p screen, com.badlogic.gdx.f.a.h group) {
        if (areAllChildrenReady(group)) game.setScreen((BaseScreen) screen);
    }

    public static boolean areAllChildrenReady(com.badlogic.gdx.f.a.h group) {
        childList = group.e();
        boolean ready = true;
        for (int i = 0; i < childList.b; i++) {
            currentChild = childList.a(i);
            if (!ActorEffects.isStopped(currentChild)) ready = false;
        }
        return ready;
    }
}
