/*
 * Single-method callback; implementers refresh their stage whenever updateStage() is invoked.
 */
package com.renbezo.musiceggbeater;

public interface GameListener {
    void updateStage();
}
