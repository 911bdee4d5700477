/*
 * Runs the same lifecycle as the sliding notes, but for the tap notes in
 * arrayOfPausesForAllTapulosMap. It also registers the Sprite and TweenTarget accessors in the
 * global Tween registry before any note timeline is built. A missed note is repainted with the red
 * region until its next cycle begins. load must come first, because lanes holds nulls until then.
 */
package com.renbezo.musiceggbeater;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.MusicMap;
import tween.SpriteAccessor;
import tween.TweenTarget;
import tween.TweenTargetAccessor;

import java.util.Arrays;

public class TapulosManager {

    public Tapulos[][] lanes = new Tapulos[4][];
    private TextureRegion[] sprites = {GameAssetLoader.redRegion,
            GameAssetLoader.greenRegion,
            GameAssetLoader.yellowRegion,
            GameAssetLoader.blueRegion};
    private Float[][][] pauseMaps;
    private int levelIndex;

    private GameListener gameListener;
    private ComboCounter comboCounter;
    private EffectLayer effectLayer;
    private BonusTracker bonusTracker;

    public TapulosManager(int levelIndex) {
        this.levelIndex = levelIndex;
    }

    private void buildLanes() {
        // The registration is global, so it also covers the Sprite tweens built by
        // SlidingTapulosManager.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(TweenTarget.class, new TweenTargetAccessor());

        for (int i = 0; i < 4; i++) {
            Tapulos[] entry = new Tapulos[pauseMaps[i].length];

            for (int j = 0; j < pauseMaps[i].length; j++) {
                Float[] pauses = pauseMaps[i][j];
                // Every pause is one tap, so GameState.totalTaps grows by the sum of all
                // pause-list lengths.
                GameState.totalTaps += pauses.length;

                // The level index is passed in as the note's row, which selects its fallTimes and
                // hitWindowsA entries.
                Tapulos tapulos = new Tapulos(levelIndex, i, pauses, new Sprite(sprites[i]));
                tapulos.layout();
                entry[j] = tapulos;
            }

            lanes[i] = entry;
        }
    }

    public void update() {
        for (Tapulos[] lane : lanes) {
            for (Tapulos tapulos : lane) {
                tapulos.sequence.start(tapulos.tweens);

                for (Float pause : tapulos.pauses) {
                }
            }
        }
    }

    public void advance(float delta) {
        for (Tapulos[] lane : lanes) {
            for (Tapulos tapulos : lane) {
                tapulos.tweens.update(delta);
            }
        }
    }

    public void setListeners(GameListener gameListener, ComboCounter comboCounter, EffectLayer effectLayer, BonusTracker bonusTracker) {
        this.gameListener = gameListener;
        this.comboCounter = comboCounter;
        this.effectLayer = effectLayer;
        this.bonusTracker = bonusTracker;
    }

    public void processHits(SpriteBatch batch) {
        for (Tapulos[] lane : lanes) {
            for (Tapulos tapulos : lane) {
                // The origin is reset every frame because the tween keeps changing the size, and
                // the per-column rotation turns around this origin.
                tapulos.sprite.setOriginCenter();

                // At or above midY − 5 the note is resting at its start or has just been snapped
                // back. Its flags are re-armed and its lane colour is restored, with nothing
                // drawn.
                if (tapulos.sprite.getY() >= LayoutConstants.midY - 5) {
                    tapulos.active = true;
                    tapulos.reachedLane = false;
                    tapulos.missed = false;
                    tapulos.sprite.setRegion(sprites[tapulos.column]);
                } else {
                    if (TapInputHandler.lanes[tapulos.column].overlaps(tapulos.sprite.getBoundingRectangle()) && tapulos.active) {
                        tapulos.reachedLane = true;
                    }

                    // The first exit from the lane's touch rectangle after overlapping it counts
                    // as one miss per cycle. The combo is kept in bestCombo if it is larger, then
                    // dropped to 0. The four listeners fire, so setListeners must already have
                    // run, and tapCounts[5] rises by one.
                    if (!TapInputHandler.lanes[tapulos.column].overlaps(tapulos.sprite.getBoundingRectangle()) && tapulos.active && tapulos.reachedLane && !tapulos.missed) {
                        tapulos.missed = true;
                        // Lane 0 already uses redRegion, so a missed note there keeps its look.
                        tapulos.sprite.setRegion(GameAssetLoader.redRegion);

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

                    if (tapulos.active) {
                        tapulos.sprite.draw(batch);
                    }
                }
            }
        }
    }

    public void load(MusicMap map) {
        this.pauseMaps = map.arrayOfPausesForAllTapulosMap;
        buildLanes();
    }

    public void pause() {
        for (Tapulos[] lane : lanes) {
            for (Tapulos tapulos : lane) {
                tapulos.tweens.pause();
            }
        }
    }

    public void resume() {
        for (Tapulos[] lane : lanes) {
            for (Tapulos tapulos : lane) {
                tapulos.tweens.resume();
            }
        }
    }

    /**
     * Orders each lane highest note first, using compareTo.
     */
    public void sortLanes() {
        for (Tapulos[] lane : lanes) {
            Arrays.sort(lane);
        }
    }
}
