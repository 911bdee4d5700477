/*
 * Owns the sliding notes for four lanes. load takes the pause lists from a MusicMap and builds one
 * note per list. update starts every timeline and advance steps them. processHits draws falling
 * notes and records misses into GameState and the listeners. load must run before any other
 * method, because lanes holds nulls until then.
 */
package com.renbezo.musiceggbeater;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.MusicMap;

import java.util.Arrays;

public class SlidingTapulosManager {

    public SlidingTapulos[][] lanes = new SlidingTapulos[4][];
    private TextureRegion[] sprites = {GameAssetLoader.redSlidingRegion,
            GameAssetLoader.greenSlidingRegion,
            GameAssetLoader.yellowSlidingRegion,
            GameAssetLoader.blueSlidingRegion};
    private Float[][][] pauseMaps;
    private int levelIndex;

    private GameListener gameListener;
    private ComboCounter comboCounter;
    private EffectLayer effectLayer;
    private BonusTracker bonusTracker;

    public SlidingTapulosManager(int levelIndex) {
        this.levelIndex = levelIndex;
    }

    /**
     * Each pause is one tap, so totalTaps grows by the total pause count, which LaneGrid later
     * reads. No tween accessor is registered here; TapulosManager.buildLanes registers the Sprite
     * accessor.
     */
    private void buildLanes() {
        for (int i = 0; i < 4; i++) {
            SlidingTapulos[] entry = new SlidingTapulos[pauseMaps[i].length];

            for (int j = 0; j < pauseMaps[i].length; j++) {
                Float[] pauses = pauseMaps[i][j];
                GameState.totalTaps += pauses.length;

                SlidingTapulos tapulos = new SlidingTapulos(levelIndex, i, pauses, new Sprite(sprites[i]));
                tapulos.layout();
                entry[j] = tapulos;
            }

            lanes[i] = entry;
        }
    }

    public void update() {
        for (SlidingTapulos[] lane : lanes) {
            for (SlidingTapulos tapulos : lane) {
                // Hands each note's timeline to that note's own TweenManager; nothing moves until
                // advance feeds it time.
                tapulos.sequence.start(tapulos.tweens);

                for (Float pause : tapulos.pauses) {
                }
            }
        }
    }

    public void advance(float delta) {
        for (SlidingTapulos[] lane : lanes) {
            for (SlidingTapulos tapulos : lane) {
                tapulos.tweens.update(delta);
            }
        }
    }

    /**
     * Must be called before the first miss, since processHits calls all four listeners without a
     * null check.
     */
    public void setListeners(GameListener gameListener, ComboCounter comboCounter, EffectLayer effectLayer, BonusTracker bonusTracker) {
        this.gameListener = gameListener;
        this.comboCounter = comboCounter;
        this.effectLayer = effectLayer;
        this.bonusTracker = bonusTracker;
    }

    public void processHits(SpriteBatch batch) {
        for (SlidingTapulos[] lane : lanes) {
            for (SlidingTapulos tapulos : lane) {
                // At or above midY − 5 the note is parked at its start or has just been snapped
                // back for a new cycle. Its flags are re-armed and it is not drawn; with midY 500
                // this covers y ≥ 495.
                if (tapulos.sprite.getY() >= LayoutConstants.midY - 5) {
                    tapulos.active = true;
                    tapulos.reachedLane = false;
                    tapulos.missed = false;
                } else {
                    if (TapInputHandler.lanes[tapulos.column].overlaps(tapulos.sprite.getBoundingRectangle()) && tapulos.active) {
                        tapulos.reachedLane = true;
                    }

                    // Leaving the lane's touch rectangle after overlapping it is a miss, and the
                    // missed flag limits it to once per cycle. The combo is kept in bestCombo if
                    // it is higher, then reset to 0. The listeners are notified and tapCounts[5]
                    // rises by one.
                    if (!TapInputHandler.lanes[tapulos.column].overlaps(tapulos.sprite.getBoundingRectangle()) && tapulos.active && tapulos.reachedLane && !tapulos.missed) {
                        tapulos.missed = true;

                        if (GameState.combo > GameState.bestCombo) {
                            GameState.bestCombo = GameState.combo;
                        }

                        GameState.combo = 0;
                        GameState.comboText = "" + GameState.combo;

                        gameListener.updateStage();
                        comboCounter.flashLane(tapulos.column);
                        effectLayer.trigger();
                        bonusTracker.reset();

                        GameState.tapCounts[5] += 1;

                        GameState.lastWasHit = false;
                        GameState.refreshVolume = true;
                    }

                    // active is public, so a note switched off elsewhere is neither drawn nor
                    // counted as missed.
                    if (tapulos.active) {
                        tapulos.sprite.draw(batch);
                    }
                }
            }
        }
    }

    public void load(MusicMap map) {
        this.pauseMaps = map.arrayOfPausesForSlidingTapulosMap;
        buildLanes();
    }

    public void pause() {
        for (SlidingTapulos[] lane : lanes) {
            for (SlidingTapulos tapulos : lane) {
                tapulos.tweens.pause();
            }
        }
    }

    public void resume() {
        for (SlidingTapulos[] lane : lanes) {
            for (SlidingTapulos tapulos : lane) {
                tapulos.tweens.resume();
            }
        }
    }

    /**
     * Puts each lane's highest note first, using compareTo.
     */
    public void sortLanes() {
        for (SlidingTapulos[] lane : lanes) {
            Arrays.sort(lane);
        }
    }
}
