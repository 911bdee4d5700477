/*
 * Draws a two-layer icon: a background sprite sized to the egg size, with one inner sprite from a
 * list centred over it. Each nextFrame call moves to the next inner sprite. setImages splits the
 * given list into the background (element 0) and the cycle (the rest), then records shown and
 * hidden positions through initPositions. A stored preference can make it start on the last inner
 * frame. copy builds a new instance from the same sprite objects.
 */
package com.game.core.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.game.core.config.Constants;
import com.engine.core.util.StringUtil;
import com.game.util.GamePreferences;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.ArrayList;
import java.util.List;

public class CyclingImage extends SlidingActor {
    List<Sprite> images = new ArrayList<>();
    Sprite firstImage;
    int index = 0;
    Sprite currentImage;
    String imageName;

    public CyclingImage(List<Sprite> imagesGiven, String name) {
        setImages(imagesGiven, name);
    }

    public CyclingImage(List<Sprite> imagesGiven) {
        setImages(imagesGiven, null);
    }

    private void centerImage(Sprite image, float size) {
        // Centres the sprite inside an eggSize square at the actor's origin; e.g. eggSize 100 and
        // an inner sprite of 60 give an offset of 20 on each axis, so the background gets offset
        // 0.
        float newX = getX() + (Constants.eggSize / 2 - image.getWidth() / 2);
        float newY = getY() + (Constants.eggSize / 2 - image.getHeight() / 2);
        image.setPosition(newX, newY);
    }

    public CyclingImage copy() {
        List<Sprite> duplicates = new ArrayList<>();
        // The background goes first so the new instance's setImages again treats it as element 0.
        // The Sprite references are shared, so the new instance's setSize and setColor calls act
        // on these same objects.
        duplicates.add(firstImage);
        for (int i = 0; i < images.size(); i++) {
            duplicates.add(images.get(i));
        }
        return new CyclingImage(duplicates, imageName);
    }

    public void placeAt(float x, float y) {
        setX(x);
        setY(y);
        initPositions();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        centerImage(firstImage, Constants.eggSize);
        firstImage.draw(batch);
        // Reassigned on every draw so currentImage always matches the current index.
        currentImage = images.get(index);
        centerImage(currentImage, Constants.eggInnerSize);
        currentImage.draw(batch);
    }

    public void setImages(List<Sprite> imagesGiven, String name) {
        imageName = name;
        // Element 0 becomes the background; the cycle list then needs at least one more sprite,
        // since draw reads images.get(index).
        firstImage = imagesGiven.get(0);
        firstImage.setSize(Constants.eggSize, Constants.eggSize);
        // The background is tinted with the configured button colour unless the skin name is
        // exactly "custom".
        if (!Constants.skinName.equals("custom")) {
            firstImage.setColor(Constants.buttonBackgroundColor);
        }
        setWidth(firstImage.getWidth());
        setHeight(firstImage.getHeight());
        setBounds(0, 0, getWidth(), getHeight());
        for (int i = 1; i < imagesGiven.size(); i++) {
            currentImage = imagesGiven.get(i);
            currentImage.setSize(Constants.eggInnerSize, Constants.eggInnerSize);
            images.add(currentImage);
        }
        initPositions();
        // With a non-empty name whose preference is disabled, play starts on the last inner
        // sprite; e.g. three inner sprites make index 2.
        if (name != null && !StringUtil.isEmpty(name) && !GamePreferences.isEnabled(name)) {
            index = images.size() - 1;
        }
    }

    /**
     * Moves the actor to the given position.
     */
    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        setX(x);
        setY(y);
    }

    @Override
    public Object clone() {
        return copy();
    }

    public void nextFrame() {
        // Wraps back to the first inner sprite; with three inner sprites index runs 0, 1, 2, 0.
        int lastIndex = images.size() - 1;
        index++;
        if (index > lastIndex) {
            index = 0;
        }
    }
}
