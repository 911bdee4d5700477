/*
 * Owns all hold notes of the song in four columns. load builds and lays out one Lane per info
 * group from the music map. runActions starts them, updateActions advances them by delta, and
 * pause and resume freeze and restart them. draw runs every frame outside a batch: it fills each
 * body with ShapeRenderer, then uses the batch to draw heads, tails and flames. It also ends holds
 * whose tail has reached the hit line and counts a miss when an untouched head passes that line.
 * setLaneState and setHandlers must be called before draw, which uses those objects.
 */
package com.renbezo.musiceggbeater;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.game.LongTapulosInfo;
import com.game.MusicMap;

import java.util.Arrays;

/** The long (hold) tapulos: built from the music map's long-tapulos info, started, held and ended by TapInputHandler. */
public class LongTapulosManager {

    /**
     * Static and set from elsewhere; it must exist before any note is held, since draw uses it for
     * held notes.
     */
    public static Animation<TextureAtlas.AtlasRegion> fireAnimation;

    /**
     * One array per column, each filled by load.
     */
    public Lane[][] lanes = new Lane[4][];
    /**
     * Head and tail region for each column; columns 1 and 2 share the yellow one.
     */
    private TextureRegion[] sprites = {GameAssetLoader.redForLongRegion,
            GameAssetLoader.yellowForLongRegion,
            GameAssetLoader.yellowForLongRegion,
            GameAssetLoader.blueForLongRegion};
    /**
     * RGB for the body fill of each column, in the same order as sprites.
     */
    private float[][] bodyColors = {{0.9f, 0.2f, 0.2f}, {0.95f, 0.85f, 0.2f}, {0.95f, 0.85f, 0.2f}, {0.2f, 0.4f, 0.95f}};
    private LongTapulosInfo[][][] infoMaps;
    private int levelIndex;

    private TapInputHandler laneState;
    private GameListener gameListener;
    private ComboCounter comboCounter;
    private EffectLayer effectLayer;
    private BonusTracker bonusTracker;

    public LongTapulosManager(int levelIndex) {
        this.levelIndex = levelIndex;
    }

    public void load(MusicMap map) {
        this.infoMaps = map.arrayOfInfoForAllTapulos;

        for (int i = 0; i < 4; i++) {
            // The map must hold at least four column arrays, one per column read here.
            Lane[] entry = new Lane[infoMaps[i].length];

            for (int j = 0; j < infoMaps[i].length; j++) {
                LongTapulosInfo[] infos = infoMaps[i][j];
                // Each info counts as one tap, so a group of 3 infos adds 3 to totalTaps.
                GameState.totalTaps += infos.length;

                // levelIndex becomes the Lane's row, which picks the row of the LayoutConstants
                // timing tables.
                Lane lane = new Lane(levelIndex, i, infos, new Sprite(sprites[i]), new Sprite(sprites[i]));
                lane.layout();
                entry[j] = lane;
            }

            lanes[i] = entry;
        }
    }

    public void setLaneState(TapInputHandler laneState) {
        this.laneState = laneState;
    }

    public void setHandlers(GameListener gameListener, ComboCounter comboCounter, EffectLayer effectLayer, BonusTracker bonusTracker) {
        this.gameListener = gameListener;
        this.comboCounter = comboCounter;
        this.effectLayer = effectLayer;
        this.bonusTracker = bonusTracker;
    }

    public void runActions() {
        for (Lane[] lane : lanes) {
            for (Lane note : lane) {
                // Each lane runs in its own TweenManager, so every lane is started, updated and
                // paused separately.
                note.sequence.start(note.tweens);
            }
        }
    }

    public void updateActions(float delta) {
        for (Lane[] lane : lanes) {
            for (Lane note : lane) {
                note.tweens.update(delta);
            }
        }
    }

    // called outside batch.begin()/end(): draws the bodies, then the heads, tails and flames; ends held notes and counts misses
    public void draw(SpriteBatch batch, ShapeRenderer shapeRenderer) {
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        for (Lane[] lane : lanes) {
            for (Lane note : lane) {
                // Only heads that have left the spawn point (5 px tolerance) get a body; a lane
                // waiting at midY draws none.
                if (note.visible && note.upperSprite.getY() < LayoutConstants.midY - 5) {
                    Sprite head = note.upperSprite, tail = note.lowerSprite;
                    float headY = head.getY() + head.getHeight() / 2, tailY = tail.getY() + tail.getHeight() / 2;
                    shapeRenderer.setColor(bodyColors[note.column][0], bodyColors[note.column][1], bodyColors[note.column][2], 1f);
                    // Two triangles make a quad from head left, head right, tail right and tail
                    // left, at the vertical centres of both sprites.
                    shapeRenderer.triangle(head.getX(), headY, head.getX() + head.getWidth(), headY, tail.getX() + tail.getWidth(), tailY);
                    shapeRenderer.triangle(head.getX(), headY, tail.getX() + tail.getWidth(), tailY, tail.getX(), tailY);
                }
            }
        }
        shapeRenderer.end();

        batch.begin();
        for (Lane[] lane : lanes) {
            for (Lane note : lane) {
                // A head back at the spawn point means the lane waits for its next block, so every
                // flag is reset for a fresh pass.
                if (note.upperSprite.getY() >= LayoutConstants.midY - 5) {
                    note.active = true;
                    note.missed = false;
                    note.isTarget = false;
                    note.visible = true;
                } else {
                    // A tail at or below the hit line while held means the hold was kept to its
                    // end.
                    if (note.isTarget && note.lowerSprite.getY() <= LayoutConstants.baseMargin) {
                        // held to the end
                        release(note);
                    }

                    // A miss needs all of these: the head is below the line, it no longer overlaps
                    // the column's touch rectangle, and the lane is active. missed stops the same
                    // pass from being counted twice.
                    if (!TapInputHandler.lanes[note.column].overlaps(note.upperSprite.getBoundingRectangle()) && note.active && !note.missed
                            && note.upperSprite.getY() < LayoutConstants.baseMargin) {
                        note.missed = true;

                        // The best combo is saved before the combo is cleared.
                        if (GameState.combo > GameState.bestCombo) {
                            GameState.bestCombo = GameState.combo;
                        }

                        GameState.combo = 0;
                        GameState.comboText = "" + GameState.combo;
                        gameListener.updateStage();

                        comboCounter.flashHold(note.column);
                        effectLayer.trigger();
                        bonusTracker.reset();
                        // Index 5 is the Miss count, in GameState's order.
                        GameState.tapCounts[5] += 1;

                        GameState.lastWasHit = false;
                        // Tells the music volume to refresh after a miss.
                        GameState.refreshVolume = true;
                    }

                    if (note.visible) {
                        note.lowerSprite.draw(batch);
                        note.upperSprite.draw(batch);
                    }
                    // While held, a flame is drawn over the head at double height, and timer
                    // advances its animation.
                    if (note.isTarget) {
                        note.timer += Gdx.graphics.getDeltaTime();
                        batch.draw(fireAnimation.getKeyFrame(note.timer), note.upperSprite.getX(), note.upperSprite.getY(),
                                note.upperSprite.getWidth(), note.upperSprite.getHeight() * 2f);
                    }
                }
            }
        }
        batch.end();
    }

    // ends a hold the way TapInputHandler does on release; the note is kept under the column that was touched
    private void release(Lane note) {
        // Every slot that refers to this note is cleared; 100 is the pointer id written for an
        // empty slot.
        for (int i = 0; i < 4; i++) {
            if (laneState.heldHoldNotes[i] == note) {
                laneState.heldHoldNotes[i] = null;
                laneState.pointerIds[i] = 100;
                laneState.pointerActive[i] = false;
            }
        }
        note.isTarget = false;
        // The lane stays hidden until its head returns to the spawn point, where draw makes it
        // visible again.
        note.visible = false;
        note.timer = 0f;
    }

    public void pause() {
        for (Lane[] lane : lanes) {
            for (Lane note : lane) {
                note.tweens.pause();
            }
        }
    }

    public void resume() {
        for (Lane[] lane : lanes) {
            for (Lane note : lane) {
                note.tweens.resume();
            }
        }
    }

    /**
     * Each column is sorted with Lane.compareTo, so the highest head comes first.
     */
    public void sortLanes() {
        for (Lane[] lane : lanes) {
            Arrays.sort(lane);
        }
    }
}
