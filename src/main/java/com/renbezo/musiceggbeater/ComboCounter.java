/*
 * Callback interface with two flash requests, each keyed by an int id.
 */
package com.renbezo.musiceggbeater;

public interface ComboCounter {
    void flashLane(int id);

    void flashHold(int id);
}
