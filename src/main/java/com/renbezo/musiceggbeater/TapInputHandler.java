/*
 * Turns touches into hits on four note columns holding tap, hold and slide notes. A press inside a
 * lane rectangle looks for the lowest overlapping candidate and then either scores a tap at once,
 * starts a hold that is scored at press and tied to the pointer, or starts tracking a slide. Drag
 * events finish a slide by a horizontal swipe in the direction its column requires and end a hold
 * whose finger leaves hitZone. Lifting a pointer ends its hold and stops slide tracking.
 * Per-column arrays plus the static lanes are the shared state, and the value 100 marks a free
 * pointer slot.
 */
package com.renbezo.musiceggbeater;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class TapInputHandler extends InputAdapter {

    /**
     * All three sizes scale with screen width: tapSize is the side of the pause square,
     * swipeDistance is the horizontal move a single drag event must exceed to finish a slide, and
     * dragLimit is the move that zeroes a held column's dragOffsets.
     */
    private static final float
            tapSize = LayoutConstants.screenWidth / 11 * 1.8f,
            swipeDistance = LayoutConstants.screenWidth / 25,
            dragLimit = LayoutConstants.screenWidth / 35;

    // ── Lane zones ────────────────────────────────────────────────────────
    public static Rectangle[] lanes = new Rectangle[4];
    /**
     * Spans the full screen width from half a unitSize upward, two quarterWidths tall; a held
     * finger dragged out of it drops its hold.
     */
    public static final Rectangle hitZone = new Rectangle(0, LayoutConstants.unitSize / 2, LayoutConstants.screenWidth, LayoutConstants.quarterWidth * 2);


    // ── Internal state ────────────────────────────────────────────────────
    public SlidingTapulos draggedSlide;
    private Rectangle pauseArea;
    private long touchTime;

    /**
     * These four arrays are indexed by column; a slot in pointerIds holds the pointer that started
     * that column's hold, or 100 when the slot is free.
     */
    public Lane[] heldHoldNotes = new Lane[4];
    public Integer[] pointerIds = new Integer[4];
    public Boolean[] pointerActive = new Boolean[4];
    public float[] dragOffsets = {0, 0, 0, 0};

    private int tapCount = 0;

    private TextureRegion[] laneTextures;

    // ── Inner helpers ─────────────────────────────────────────────────────

    public GameScreen gameScreen;

    private final DragTracker dragTracker =new DragTracker ();

    /**
     * Deltas are between two consecutive drag events of the tracked pointer, not totals since the
     * press; reset() zeroes them so the first drag after a press measures from the press point.
     */
    static class DragTracker {
        float lastX, lastY;
        float deltaX, deltaY;

        int historySize = 10;
        float[] xHistory = new float[historySize];
        float[] yHistory = new float[historySize];
        long[] timeHistory = new long[historySize];

        public void reset(float x, float y, long time) {
            lastX = x;
            lastY = y;
            deltaX = 0f;
            deltaY = 0f;
        }

        public void update(float x, float y, long time) {
            deltaX = x - lastX;
            deltaY = y - lastY;
            lastX = x;
            lastY = y;
        }
    }


    // ── Dependencies ──────────────────────────────────────────────────────
    private Tapulos[][] tapNoteColumns;

    private Lane[][] holdNoteColumns;

    private SlidingTapulos[][] slideNoteColumns;

    private LaneGrid scoreBoard;
    private LevelStageView beatTimer;
    private EffectLayer accuracyMeter;
    private ScoreHud hitEffects;

    public Integer dragPointer;

    private Rectangle firstLane, secondLane, thirdLane, fourthLane ;

    // ── Constructor ───────────────────────────────────────────────────────
    TapInputHandler(Tapulos[][] tapulos, Lane[][] longTapulos, SlidingTapulos[][] slidingTapulos, LaneGrid scoreBoard, LevelStageView beatTimer, EffectLayer accuracyMeter, ScoreHud hitEffects, GameScreen gameScreen) {
        // Rectangles use a bottom-left origin, so this square sits in the top-right corner after
        // touch y is flipped in handleTouchDown.
        this.pauseArea = new Rectangle(LayoutConstants.screenWidth - tapSize, LayoutConstants.screenHeight - tapSize, tapSize, tapSize);
        // The four lanes are equal quarterWidth columns placed side by side from x = 0, each
        // starting at unitSize and three quarterWidths tall; with quarterWidth 200 they start at x
        // 0, 200, 400 and 600.
        this.firstLane = new Rectangle(0, LayoutConstants.unitSize , LayoutConstants.quarterWidth , LayoutConstants.quarterWidth * 3);
        this.secondLane = new Rectangle(LayoutConstants.quarterWidth , LayoutConstants.unitSize , LayoutConstants.quarterWidth , LayoutConstants.quarterWidth * 3);
        this.thirdLane = new Rectangle(LayoutConstants.quarterWidth * 2, LayoutConstants.unitSize , LayoutConstants.quarterWidth , LayoutConstants.quarterWidth * 3);
        this.fourthLane = new Rectangle(LayoutConstants.quarterWidth * 3, LayoutConstants.unitSize,LayoutConstants.quarterWidth,LayoutConstants.quarterWidth * 3);

        // lanes is static, so each new handler replaces the rectangles that every finder reads.
        lanes[0] = firstLane;
        lanes[1] = secondLane;
        lanes[2] = thirdLane;
        lanes[3] = fourthLane;

        this.laneTextures = new TextureRegion[]{GameAssetLoader.redSlidingRegion, GameAssetLoader.greenSlidingRegion, GameAssetLoader.yellowSlidingRegion, GameAssetLoader.blueSlidingRegion};
        this.tapNoteColumns = tapulos;
        this.holdNoteColumns = longTapulos;
        this.slideNoteColumns = slidingTapulos;
        this.scoreBoard = scoreBoard;
        this.beatTimer = beatTimer;
        this.accuracyMeter = accuracyMeter;
        this.hitEffects = hitEffects;

        // Every column starts free, with 100 as the pointer value that the checks in the drag and
        // touch-up handlers compare against.
        for (int i = 0; i < 4; i++) {
            pointerIds[i] = 100;
            pointerActive[i] = false;
            heldHoldNotes[i] = null;
        }
        dragPointer = 100;
        this.gameScreen = gameScreen;
    }

    // ── Generic note finders ────────────────────────────────────────────

    /** Returns the earliest active, not missed slide note across all columns. */
    private SlidingTapulos findSlideNote() {
        SlidingTapulos earliest = null;
        for (int col = 0; col < 4; col++) {
            // Inside a column the scan runs from the last index down and stops at the first note
            // that passes every check; across columns the note with the smallest y wins.
            for (int i = slideNoteColumns[col].length - 1; i >= 0; i--) {
                SlidingTapulos note = slideNoteColumns[col][i];
                if (lanes[col].overlaps(note.sprite.getBoundingRectangle())
                        && note.active
                        && !note.missed
                        && (earliest == null || note.sprite.getY() < earliest.sprite.getY())) {
                    earliest = note;
                    break; // one per column is enough
                }
            }
        }
        return earliest;
    }

    /** Returns the first active, not missed tap note in the column. */
    private Tapulos findTapNote(int column) {
        // Scanning from the end returns the highest-index note that overlaps the lane, which need
        // not be the lowest one on screen.
        for (int i = tapNoteColumns[column].length - 1; i >= 0; i--) {
            Tapulos note = tapNoteColumns[column][i];
            if (lanes[column].overlaps(note.sprite.getBoundingRectangle()) && note.active && !note.missed) {
                return note;
            }
        }
        return null;
    }

    // ── Scoring ─────────────────────────────────────────────────────────
    private void updateScore(float noteY) {
        // Each hit raises the hit count and combo, then scores from the note's y through
        // hitAccuracy.
        GameState.hitCount++;
        GameState.combo++;
        GameState.comboText = "" + GameState.combo;
        beatTimer.updateStage();
        hitEffects.checkMilestone();
        float accuracy = accuracyMeter.hitAccuracy(noteY);
        GameState.totalAccuracy += accuracy;
        scoreBoard.updateFingers();
        // The cast truncates the whole sum: with score 1000, multiplier 2 and accuracy 0.5 the
        // result is (int)(1000 + 523) = 1523.
        GameState.score = (int) (GameState.score + 523 * GameState.multiplier * accuracy);
        GameState.scoreText = "" + GameState.score;
        GameState.lastWasHit = true;
        GameState.refreshVolume = true;
    }

    // ── Slide helpers ────────────────────────────────────────────────────

    private void startSlide(SlidingTapulos note, int pointer, float screenX, float screenY, long touchTime) {

        draggedSlide = note;

        dragPointer = pointer;

        // Nothing is scored yet; the slide only counts once handleDrag sees a large enough swipe
        // from this pointer.
        dragTracker.reset(screenX, screenY, touchTime);
    }

    // ── Hit helpers ──────────────────────────────────────────────────────
    private void hitTap(Tapulos note) {
        // Clearing active first keeps the finders from returning this note on a later touch.
        note.active = false;
        updateScore(note.sprite.getY());
        gameScreen.trailManager.splashTimes[note.column] = 0f;
    }

    private void startHold(Lane note, int column, int pointer) {
        note.isTarget = true;
        note.active = false;
        // A hold is scored once, at press, from its upper sprite; releasing it later adds nothing.
        updateScore(note.upperSprite.getY());
        // The note is stored under the pressed column, which for columns 1 and 2 may differ from
        // the note's own column because of the neighbour fallback.
        heldHoldNotes[column] = note;
        pointerIds[column] = pointer;
        pointerActive[column] = true;
    }

    // ── Hold note finder ────────────────────────────────────────────────
    private Lane findHoldNote(int column) {
        // Only the upper sprite has to overlap the lane, so a hold can be started while its start
        // is inside the lane rectangle.
        for (int i = holdNoteColumns[column].length - 1; i >= 0; i--) {
            Lane note = holdNoteColumns[column][i];
            if (lanes[column].overlaps(note.upperSprite.getBoundingRectangle()) && note.active && !note.missed)
                return note;
        }
        return null;
    }

    // ── Drag callback ───────────────────────────────────────────────────
    public boolean handleDrag(float screenX, float screenY, int pointer) {
        // Only drags of dragPointer update the tracker; drags of other pointers run the slide
        // check below against the last delta it stored.
        if (pointer == dragPointer) dragTracker.update(screenX, screenY, Gdx.input.getCurrentEventTime());

        // ── Slide dragging ──────────────────────────────────────────────
        if (this.draggedSlide != null) {
            // Columns 0 and 1 need a rightward move beyond swipeDistance in one event, and the
            // other columns need a leftward one.
            if (this.draggedSlide.column == 0 || this.draggedSlide.column == 1) {
                System.out.println("DELTA   " +dragTracker.deltaX);
                if (dragTracker.deltaX > swipeDistance) {
                    draggedSlide.active = false;
                    gameScreen.trailManager.slideTimes[draggedSlide.column] = 0f;
                    updateScore(draggedSlide.sprite.getY());
                    draggedSlide = null;
                }
            } else if (dragTracker.deltaX < -swipeDistance) {
                    // Finishing a slide deactivates it, resets its column's slide timer, scores it
                    // and ends tracking, so the next drag cannot score it again.
                    draggedSlide.active = false;
                    gameScreen.trailManager.slideTimes[draggedSlide.column] = 0f;
                updateScore(draggedSlide.sprite.getY());
                draggedSlide = null;
            }
        }

        // ── Check if the hold notes are swiped away ───────────────────────────
        for (int i = 0; i < 4; i++) {
            // Each column held by this pointer is checked, so one finger can end several holds at
            // once.
            if (pointerIds[i] == pointer) {
                // Touch y counts down from the top, so it is flipped to match the
                // bottom-left-origin rectangles.
                float convertedY = LayoutConstants.screenHeight - screenY;
                if (!hitZone.contains(screenX, convertedY)) {
                    heldHoldNotes[i].isTarget = false;
                    heldHoldNotes[i].active = false;
                    heldHoldNotes[i].visible = false;
                    heldHoldNotes[i].timer = 0f;
                    heldHoldNotes[i]  =null;
                    pointerIds[i] = 100;
                    pointerActive[i] = false;
                } else if (dragTracker.deltaX > dragLimit || dragTracker.deltaX < -dragLimit) {
                    // Staying inside hitZone keeps the hold, and a sideways move beyond dragLimit
                    // only zeroes that column's offset.
                    dragOffsets[i] = 0;
                }
            }
        }

        // DEBUG
        System.out.println("tracker delta X " + dragTracker.deltaX);
        if (dragTracker.deltaX > dragLimit) {
        } else if (dragTracker.deltaX <-dragLimit) {

        }
        // Returning false reports the drag as not handled, which matters only if this handler sits
        // in an input chain.
        return false;
    }

    // ── Touch-down ───────────────────────────────────────────────────────
    public boolean handleTouchDown(float screenX, float screenY, int pointer, int button) {
        // Any NullPointerException during the search ends the work for the remaining columns of
        // this touch, prints a message and still returns false.
        try {
            float convertedY = LayoutConstants.screenHeight - screenY;

            // Touching the pause area pauses the game, but the touch is still tested against the
            // lanes below.
            if (pauseArea.contains(screenX, convertedY)) {
                gameScreen.pauseGame();
            }

            touchTime = Gdx.input.getCurrentEventTime();

            for (int column = 0; column < 4; column++) {
                if (lanes[column].contains(screenX, convertedY)) {

                    // Each lane that contains the point is handled on its own, and a touch can act
                    // in more than one.
                    Tapulos tapNote = findTapNote(column);

                    if (tapNote != null) {
                        // There is a tap note in this column.
                        Lane holdNote = findHoldNote(column);

                        // Neighbor hold fallback for columns 1 and 2.
                        if (column == 1) {
                            // Columns 1 and 2 also consider each other's hold notes, and
                            // pickEarliest keeps the one with the smaller upper-sprite y.
                            holdNote = holdNote == null ? findHoldNote(2)
                                    : pickEarliest(holdNote, findHoldNote(2));
                        } else if (column == 2) {
                            holdNote = holdNote == null ? findHoldNote(1)
                                    : pickEarliest(holdNote, findHoldNote(1));
                        }

                        // The rule in every branch is the same: among tap, hold and slide
                        // candidates the one lowest on screen is engaged, and a slide wins only
                        // when it is strictly lower.
                        if (holdNote == null) {
                            // No hold note — go straight to slide check.
                            SlidingTapulos slideNote = findSlideNote();
                            if (slideNote != null && slideNote.sprite.getY() < tapNote.sprite.getY()) {
                                startSlide(slideNote, pointer, screenX, screenY, touchTime);
                            } else {
                                hitTap(tapNote);
                            }
                        } else if (tapNote.sprite.getY() < holdNote.upperSprite.getY()) {
                            // Tap note is before hold note.
                            SlidingTapulos slideNote = findSlideNote();
                            // A tap strictly below the hold is handled like the no-hold case,
                            // while equal y falls to the branch below and starts the hold.
                            if (slideNote != null && slideNote.sprite.getY() < tapNote.sprite.getY()) {
                                startSlide(slideNote, pointer, screenX, screenY, touchTime);
                            } else {
                                hitTap(tapNote);
                            }
                        } else {
                            // Hold note is before tap note (or same time).
                            SlidingTapulos slideNote = findSlideNote();
                            if (slideNote != null && slideNote.sprite.getY() < holdNote.upperSprite.getY()) {
                                startSlide(slideNote, pointer, screenX, screenY, touchTime);
                            } else {
                                startHold(holdNote, column, pointer);
                            }
                        }

                    } else {
                        // No tap note in this column.
                        Lane holdNote = findHoldNote(column);

                        // Neighbor hold fallback for columns 1 and 2.
                        if (column == 1) {
                            holdNote = holdNote == null ? findHoldNote(2)
                                    : pickEarliest(holdNote, findHoldNote(2));
                        } else if (column == 2) {
                            holdNote = holdNote == null ? findHoldNote(1)
                                    : pickEarliest(holdNote, findHoldNote(1));
                        }

                        if (holdNote == null) {
                            // Nothing to engage — try slide only.
                            SlidingTapulos slideNote = findSlideNote();
                            // findSlideNote searches all four columns, so a press in any lane can
                            // start a slide in another column.
                            if (slideNote != null) {
                                startSlide(slideNote, pointer, screenX, screenY, touchTime);
                            }
                        } else {
                            // Only a hold note in this column.
                            SlidingTapulos slideNote = findSlideNote();
                            if (slideNote != null && slideNote.sprite.getY() < holdNote.upperSprite.getY()) {
                                startSlide(slideNote, pointer, screenX, screenY, touchTime);
                            } else {
                                startHold(holdNote, column, pointer);
                            }
                        }
                    }
                }
            }

        } catch (NullPointerException e) {
            System.out.println("Oshibka v algoritme poiska tapulosa");
        }

        return false;
    }

    public boolean handleTouchUp(float screenX, float screenY, int pointer, int button) {
        // Lifting the slide pointer drops an unfinished slide without scoring, and dragPointer
        // goes back to the free value.
        if (pointer == dragPointer) {
            draggedSlide = null;
            dragPointer = 100;
        }

        // Release hides and deactivates the hold and frees its slot with no score, the same as
        // dragging out of hitZone.
        for (int i = 0; i < 4; i++) {
            if (pointerIds[i] == pointer) {
                heldHoldNotes[i].isTarget = false;
                heldHoldNotes[i].active = false;
                heldHoldNotes[i].visible = false;
                heldHoldNotes[i].timer = 0;
                heldHoldNotes[i] = null;
                pointerIds[i] = 100;
                pointerActive[i] = false;
                System.out.println("отпустил длинный тапулос");
            }
        }
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Integer screen coordinates from libGDX are widened to float and passed to the handlers,
        // whose results are returned unchanged.
        return handleTouchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return handleDrag(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return handleTouchUp(screenX, screenY, pointer, button);
    }

    // ── Small utility: pick whichever hold note is earlier, no allocation ─
    private Lane pickEarliest(Lane a, Lane b) {
        // Either argument may be null, in which case the other is returned; on equal y the first
        // argument is kept, so with a at y 300 and b at y 250, b is returned.
        if (b == null) return a;
        if (a == null) return b;
        return b.upperSprite.getY() < a.upperSprite.getY() ? b : a;
    }

}
