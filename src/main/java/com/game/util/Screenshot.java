/*
 * Captures the current frame and writes it as screenshot.png under the external storage path.
 */
package com.game.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;

import java.nio.ByteBuffer;

public class Screenshot {

    // Reads the given rectangle of the frame buffer into a Pixmap, optionally
    // flipping its rows vertically.
    private static Pixmap createPixmap(int x, int y, int width, int height, boolean flipVertical) {
        // Frame buffer reads return rows bottom-up from OpenGL, which is why the optional flip
        // exists.
        Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(x, y, width, height);
        if (flipVertical) {
            ByteBuffer pixels = pixmap.getPixels();
            // Assumes 4 bytes per pixel. Row i of the copy takes source row height-i-1, so with a
            // height of 3, rows 2, 1 and 0 land at 0, 1 and 2.
            byte[] lines = new byte[width * height * 4];
            int numBytes = width * 4;
            for (int i = 0; i < height; i++) {
                pixels.position((height - i - 1) * numBytes);
                pixels.get(lines, i * numBytes, numBytes);
            }
            // clear resets the position to 0, so put writes the flipped rows over the whole
            // buffer.
            pixels.clear();
            pixels.put(lines);
        }
        return pixmap;
    }

    /***
     * Saves the current frame as screenshot.png in local storage
     */
    public static void takeScreenshot() {
        FileHandle screenshotFile = new FileHandle(Gdx.files.getExternalStoragePath() + "screenshot.png");
        if (screenshotFile.exists()) screenshotFile.delete();

        // Any exception while capturing or writing is swallowed, leaving no file and no error.
        try {
            do {
                screenshotFile = new FileHandle(Gdx.files.getExternalStoragePath() + "screenshot.png");
            } while (screenshotFile.exists());

            // Captures the full screen with the flip, so the PNG comes out the right way up.
            Pixmap pixmap = createPixmap(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
            try {
                PixmapIO.writePNG(screenshotFile, pixmap);
            } finally {
                pixmap.dispose();
            }
        } catch (Exception e) {
        }
    }
}
