package accessors;

import tween.SpriteAccessor;

/** Type 1: x, y, width, height of a Sprite (the song screen's fingers). */
public class BodyAccessor extends SpriteAccessor {
}
