package com.game.core.actor;

import com.game.core.config.Constants;
import com.game.core.util.Utils;
import com.badlogic.gdx.graphics.g2d.k;

import java.util.ArrayList;
import java.util.List;

public class CyclingImage extends SlidingActor {
    List<k> images = new ArrayList<>();
    k firstImage;
    int index = 0;
    k currentImage;
    String imageName;

    public CyclingImage(List<k> imagesGiven, String name) {
        setImages(imagesGiven, name);
    }

    public CyclingImage(List<k> imagesGiven) {
        setImages(imagesGiven, null);
    }

    private void centerImage(k image, float size) {
        float newX = k() + (Constants.eggSize / 2 - image.g() / 2);
        float newY = l() + (Constants.eggSize / 2 - image.h() / 2);
        image.b(newX, newY);
    }

    public CyclingImage copy() {
        List<k> duplicates = new ArrayList<>();
        duplicates.add(firstImage);
        for (int i = 0; i < images.size(); i++) {
            duplicates.add(images.get(i));
        }
        return new CyclingImage(duplicates, imageName);
    }

    public void placeAt(float x, float y) {
        b(x);
        c(y);
        initPositions();
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha) {
        centerImage(firstImage, Constants.eggSize);
        firstImage.a(batch);
        currentImage = images.get(index);
        centerImage(currentImage, Constants.eggInnerSize);
        currentImage.a(batch);
    }

    public void setImages(List<k> imagesGiven, String name) {
        imageName = name;
        firstImage = imagesGiven.get(0);
        firstImage.a(Constants.eggSize, Constants.eggSize);
        if (!Constants.skinName.equals("custom")) {
            firstImage.a(Constants.primaryColor);
        }
        d(firstImage.g());
        e(firstImage.h());
        a(0, 0, m(), n());
        for (int i = 1; i < imagesGiven.size(); i++) {
            currentImage = imagesGiven.get(i);
            currentImage.a(Constants.eggInnerSize, Constants.eggInnerSize);
            images.add(currentImage);
        }
        initPositions();
        if (name != null && !Utils.isBlank(name)) {
            index = images.size() - 1;
        }
    }

    /**
     * Moves the actor to the given position.
     */
    @Override
    public void b(float x, float y) {
        super.b(x, y);
        b(x);
        c(y);
    }

    @Override
    public Object clone() {
        return copy();
    }

    public void nextFrame() {
        int lastIndex = images.size() - 1;
        index++;
        if (index > lastIndex) {
            index = 0;
        }
    }
}
