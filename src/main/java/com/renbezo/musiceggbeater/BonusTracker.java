/*
 * Single-method callback interface; callers invoke reset() and each implementation decides what it
 * clears.
 */
package com.renbezo.musiceggbeater;

public interface BonusTracker {
    void reset();
}
