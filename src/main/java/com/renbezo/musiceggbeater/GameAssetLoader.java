/*
 * Loads the game's textures and atlases through a libGDX AssetManager and publishes them as static
 * fields that other classes read directly. A resolution folder (lowRes, middleRes or highRes) is
 * chosen from screen height, diagonal size and platform, and every gameplay path is built from it.
 * The calls run in order: loadAssets queues files, updateLoading is polled until it returns true,
 * then finishLoading fetches each asset and fills the region fields and the animations held by
 * LongTapulosManager and BeatPulseRenderer. On desktop, loading blocks instead of being polled,
 * and the background assets are loaded only there. The pause atlas uses a localized copy when one
 * exists and a shared fallback otherwise.
 */
package com.renbezo.musiceggbeater;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.util.Effects;

import java.util.Locale;

public class GameAssetLoader {
    public static TextureRegion watch1Region;
    public static TextureRegion watch2Region;
    public static TextureRegion watch3Region;
    public static TextureRegion watch4Region;
    public static TextureRegion watch5Region;
    public static TextureRegion watch6Region;
    public static TextureRegion watch7Region;
    public static TextureRegion watch8Region;
    public static TextureRegion watch9Region;
    public static TextureRegion watch10Region;
    public static TextureRegion watch11Region;
    public static TextureRegion watch12Region;
    public static TextureRegion watchBackRegion;
    public static TextureRegion watchFullSmallRegion;
    public static TextureRegion x2Region;
    public static TextureRegion x4Region;
    public static TextureRegion x8Region;
    public static TextureRegion accuracyRegion;
    public static TextureRegion accBackMissRegion;
    public static TextureRegion accHandler2Region;
    public static TextureRegion missRegion;
    public static TextureRegion arrowLeftRegion;
    public static TextureRegion arrowLeftRightRegion;
    public static TextureRegion arrowRightRegion;
    public static TextureRegion pinkRegion;
    public static TextureRegion greyRectRegion;

    /**
     * Selects the numbered folder under data/Screens/selectBackground; loadAssets and
     * finishLoading both build paths from it, so it must keep the same value between those two
     * calls.
     */
    public static int backgroundIndex = 2;

    public static TextureRegion pauseButtonRegion;
    public static TextureAtlas waveAtlas;
    private static TextureAtlas mainGameAtlas;
    private static TextureAtlas backgroundAtlas;
    private static TextureAtlas fingersAtlas;
    /**
     * Shared by every instance because it is static; chooseResolutionFolder overwrites it, and the
     * same value must be in place when paths are queued and when they are fetched.
     */
    private static String resolutionFolder = "middleRes";

    public static TextureAtlas pauseAtlas;

    // Общедоступные ссылки для компонентов
    public static Texture panelColorTexture;
    public static Texture backgroundImage;
    public static TextureRegion starsRegion;
    public static TextureRegion personRegion;
    public static TextureRegion redRegion;
    public static TextureRegion greenRegion;
    public static TextureRegion yellowRegion;
    public static TextureRegion blueRegion;
    public static TextureRegion redForLongRegion;
    public static TextureRegion yellowForLongRegion;
    public static TextureRegion blueForLongRegion;
    public static TextureRegion redSlidingRegion;
    public static TextureRegion greenSlidingRegion;
    public static TextureRegion yellowSlidingRegion;
    public static TextureRegion blueSlidingRegion;
    public static TextureRegion redFinger1Region;
    public static TextureRegion pinkFinger2Region;
    public static TextureRegion blueFinger3Region;
    public static TextureRegion greenFinger4Region;

    public static TextureRegion redFinger1ScoreRegion;
    public static TextureRegion pinkFinger2ScoreRegion;
    public static TextureRegion blueFinger3ScoreRegion;
    public static TextureRegion greenFinger4ScoreRegion;

    /**
     * Holds one entry per index 0 to 3, matching the waterSplash0 to waterSplash3 folders;
     * finishLoading fills the entries, and each one feeds the animation at the same index in
     * BeatPulseRenderer.
     */
    public static final TextureAtlas[] splashAtlases = new TextureAtlas[4];
    public static final TextureAtlas[] sliderAtlases = new TextureAtlas[4];

    public AssetManager assetManager = new AssetManager();

    private String languageFolder;
    private String[] pauseAtlasPaths;

    /**
     * The language code of the default JVM locale picks the folder, so "ru" gives
     * data/languages/ru/. Index 0 holds the fallback and index 1 the localized path, and
     * loadPauseAtlas and getPauseAtlas both depend on that order.
     */
    public GameAssetLoader() {
        this.assetManager = new AssetManager();

        // Получаем папку для текущего языка
        languageFolder = "data/languages/" + Locale.getDefault().getLanguage() + "/";

        // Пути для pauseAtlas
        pauseAtlasPaths = new String[] {
                "data/Screens/pause/pause.atlas",       // Fallback
                languageFolder + "pause.atlas"         // Локализованная версия
        };
    }

    /**
     * Valid only after finishLoading has set mainGameAtlas. TextureAtlas.findRegion returns null
     * for an unknown name, so a misspelled name yields null rather than an error.
     */
    public static TextureRegion findMainRegion(String regionName) {
        return mainGameAtlas.findRegion(regionName);
    }

    /**
     * The checks run in sequence and a later match overrides an earlier one. Height 1200 gives
     * middleRes, and height 2400 gives highRes whatever the diagonal. Height 1800 on a 5-inch
     * screen matches no rule and keeps the previous value, which is middleRes by default. Desktop
     * always ends as highRes.
     */
    public static void chooseResolutionFolder()
    {
        // Размеры экрана
        float screenWidth = LayoutConstants.screenWidth*1;
        float screenHeight = LayoutConstants.screenHeight*1;
        // Диагональ в дюймах
        float screenInches = (float)GameAssetLoader.getScreenInches();

        if (screenHeight <= 1000) resolutionFolder = "lowRes";
        if (screenHeight > 1000 && screenHeight <= 1600) resolutionFolder = "middleRes";
        if (screenHeight > 1600 && screenInches > 6) resolutionFolder = "highRes";
        if (screenHeight > 2000) resolutionFolder = "highRes";
        if(Gdx.app.getType()== Application.ApplicationType.Desktop)resolutionFolder = "highRes";
        System.out.println("chosenFolderNameForAsset " + resolutionFolder);

    }

    /**
     * Checks whether the localized file exists in internal storage and queues only one of the two
     * paths, so getPauseAtlas has to find out which one was queued.
     */
    private void loadPauseAtlas(String[] paths) {
        if (Gdx.files.internal(paths[1]).exists()) {
            assetManager.load(paths[1], TextureAtlas.class);
        } else {
            assetManager.load(paths[0], TextureAtlas.class);
        }
    }
    /**
     * Divides the pixel sizes by the reported pixels per inch on each axis and combines them with
     * Pythagoras. For 1080x1920 at 400 ppi that gives 2.7 and 4.8 inches, and sqrt(7.29 + 23.04)
     * is about 5.51 inches.
     */
    public static double getScreenInches()
    {
        float screenWidth = LayoutConstants.screenWidth;
        float screenHeight = LayoutConstants.screenHeight;
        System.out.println("width " + screenWidth);
        System.out.println("height " + screenHeight);

        double widthInches = (double) screenWidth / Gdx.graphics.getPpiX();
        double heightInches = (double) screenHeight / Gdx.graphics.getPpiY();
        double screenInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
        System.out.println("ScreenInches " +  screenInches);
        return screenInches;
    }

    /**
     * Decides by which path the manager actually loaded, not by file existence, so the result
     * matches whatever loadPauseAtlas queued.
     */
    private TextureAtlas getPauseAtlas(String[] paths) {
        if (assetManager.isLoaded(paths[1])) {
            return assetManager.get(paths[1], TextureAtlas.class);
        } else {
            return assetManager.get(paths[0], TextureAtlas.class);
        }
    }

    /**
     * backgroundAtlas is set only on desktop, so this lookup is valid only there.
     */
    public static TextureRegion findBackgroundRegion(String regionName) {
        return backgroundAtlas.findRegion(regionName);
    }

    public static TextureRegion findFingersRegion(String regionName) {
        return fingersAtlas.findRegion(regionName);
    }

    /**
     * Every path is rebuilt from resolutionFolder and backgroundIndex, and finishLoading repeats
     * the same construction to fetch each asset.
     */
    public void loadAssets() {
        chooseResolutionFolder();
        assetManager.load("data/GamePlay/" + resolutionFolder + "/panel_color.png", Texture.class);
        assetManager.load("data/GamePlay/" + resolutionFolder + "/mainGameAtlas.atlas", TextureAtlas.class);
        if(Gdx.app.getType() == Application.ApplicationType.Desktop) {
            assetManager.load("data/Screens/selectBackground/" + backgroundIndex + "/at.atlas", TextureAtlas.class);
            assetManager.load("data/Screens/selectBackground/" + backgroundIndex + "/backJPG.jpg", Texture.class);
        }
        assetManager.load("data/Animations/wave/fiers.atlas", TextureAtlas.class);
        // Each pass queues one splash atlas and one slider atlas, for four of each in total.
        for (int i = 0; i < 4; i++) {
            assetManager.load("data/Animations/Splash/waterSplash" + i + "/tapWater0.atlas", TextureAtlas.class);
            assetManager.load("data/Animations/Sliders/waterSlider" + i + "/tapWater0.atlas", TextureAtlas.class);
        }
        assetManager.load("data/Screens/scoreScreen/fingers.atlas", TextureAtlas.class);

        // Загрузка pauseAtlas с учетом языка
        loadPauseAtlas(pauseAtlasPaths);
        // Desktop blocks here until everything is loaded. Other platforms return at once, and the
        // caller must poll updateLoading until it returns true.
        if(Gdx.app.getType() == Application.ApplicationType.Desktop) {
            assetManager.finishLoading();
        }
    }

    /**
     * Checks all three resolution folders because resolutionFolder may have changed since the
     * atlas was loaded. The isLoaded check limits unload to paths the manager currently holds.
     */
    public void unloadMainTextures() {
        if (assetManager != null) {
            // Выгрузка основного атласа для разных разрешений
            if (assetManager.isLoaded("data/GamePlay/lowRes/mainGameAtlas.atlas")) {
                assetManager.unload("data/GamePlay/lowRes/mainGameAtlas.atlas");
                System.out.println("MainTexture unloaded lowRes");
            }
            if (assetManager.isLoaded("data/GamePlay/middleRes/mainGameAtlas.atlas")) {
                assetManager.unload("data/GamePlay/middleRes/mainGameAtlas.atlas");
                System.out.println("MainTexture unloaded middleRes");
            }
            if (assetManager.isLoaded("data/GamePlay/highRes/mainGameAtlas.atlas")) {
                assetManager.unload("data/GamePlay/highRes/mainGameAtlas.atlas");
                System.out.println("MainTexture unloaded highRes");
            }
        }
    }

    // the menu music: on when a menu shows, off on the song list
    public void start() {
        Effects.resumeMusic();
    }

    public void stop() {
        Effects.pauseMusic();
    }

    /**
     * Each call advances the queue by one step and returns true once every queued asset is loaded,
     * which lets a loading screen keep rendering between calls.
     */
    public boolean updateLoading() {
        return assetManager.update();
    }

    /**
     * Recomputes the folder so that the paths match those queued by loadAssets. On desktop it runs
     * the blocking loadAssets itself. On other platforms, all queued assets must already be
     * loaded, because AssetManager.get fails for an asset that has not finished loading.
     */
    public void finishLoading() {
        chooseResolutionFolder();
        if(Gdx.app.getType() == Application.ApplicationType.Desktop)loadAssets();
        panelColorTexture = assetManager.get("data/GamePlay/" + resolutionFolder + "/panel_color.png", Texture.class);
        mainGameAtlas = assetManager.get("data/GamePlay/" + resolutionFolder + "/mainGameAtlas.atlas", TextureAtlas.class);
        if(Gdx.app.getType() == Application.ApplicationType.Desktop) {
            backgroundImage = assetManager.get("data/Screens/selectBackground/" + GameAssetLoader.backgroundIndex + "/backJPG.jpg", Texture.class);
            backgroundAtlas = assetManager.get("data/Screens/selectBackground/" + backgroundIndex + "/at.atlas", TextureAtlas.class);
        }
        // Получение pauseAtlas с учетом языка
        pauseAtlas = getPauseAtlas(pauseAtlasPaths);
        fingersAtlas = assetManager.get("data/Screens/scoreScreen/fingers.atlas", TextureAtlas.class);
        waveAtlas = assetManager.get("data/Animations/wave/fiers.atlas", TextureAtlas.class);

        // Uses 0.011 seconds per frame, with frames taken in the atlas's region order.
        // LOOP_REVERSED plays them backwards and repeats.
        LongTapulosManager.fireAnimation = new Animation<TextureAtlas.AtlasRegion>(0.011f, waveAtlas.getRegions(), Animation.PlayMode.LOOP_REVERSED);

        for (int i = 0; i < 4; i++) {
            splashAtlases[i] = assetManager.get("data/Animations/Splash/waterSplash" + i + "/tapWater0.atlas", TextureAtlas.class);
            sliderAtlases[i] = assetManager.get("data/Animations/Sliders/waterSlider" + i + "/tapWater0.atlas", TextureAtlas.class);
            // NORMAL plays once and holds the last frame. A 20-region splash atlas at 0.012
            // seconds per frame lasts 0.24 seconds, and the same count at the slider rate of 0.02
            // lasts 0.4 seconds.
            BeatPulseRenderer.splashAnimations[i] = new Animation<TextureAtlas.AtlasRegion>(0.012f, splashAtlases[i].getRegions(), Animation.PlayMode.NORMAL);
            BeatPulseRenderer.slideAnimations[i] = new Animation<TextureAtlas.AtlasRegion>(0.02f, sliderAtlases[i].getRegions(), Animation.PlayMode.NORMAL);
        }

        // On other platforms starsRegion and personRegion are not assigned here and keep whatever
        // value they already had.
        if(Gdx.app.getType() == Application.ApplicationType.Desktop) {
            starsRegion = findBackgroundRegion("stars");
            personRegion = findBackgroundRegion("person");
        }

        // Each field is looked up by its exact region name in the main atlas; an unknown name
        // leaves that field null.
        redRegion = findMainRegion("red");
        greenRegion = findMainRegion("green");
        yellowRegion = findMainRegion("yellow");
        blueRegion = findMainRegion("blue");
        redForLongRegion = findMainRegion("redforlong");
        yellowForLongRegion = findMainRegion("yellowforlong");
        blueForLongRegion = findMainRegion("blueforlong");
        redSlidingRegion = findMainRegion("redsliding");
        greenSlidingRegion = findMainRegion("greensliding");
        yellowSlidingRegion = findMainRegion("yellowsliding");
        blueSlidingRegion = findMainRegion("bluesliding");
        redFinger1Region = findMainRegion("redfinger1");
        pinkFinger2Region = findMainRegion("pinkfinger2");
        blueFinger3Region = findMainRegion("bluefinger3");
        greenFinger4Region = findMainRegion("greenfinger4");

        // Uses the same names as the gameplay finger regions but reads them from the score
        // screen's fingers atlas, so the two sets stay separate.
        redFinger1ScoreRegion = findFingersRegion("redfinger1");
        pinkFinger2ScoreRegion = findFingersRegion("pinkfinger2");
        blueFinger3ScoreRegion = findFingersRegion("bluefinger3");
        greenFinger4ScoreRegion = findFingersRegion("greenfinger4");

        // Twelve numbered watch regions, each looked up by name from the main atlas.
        watch1Region = findMainRegion("watch1");
        watch2Region = findMainRegion("watch2");
        watch3Region = findMainRegion("watch3");
        watch4Region = findMainRegion("watch4");
        watch5Region = findMainRegion("watch5");
        watch6Region = findMainRegion("watch6");
        watch7Region = findMainRegion("watch7");
        watch8Region = findMainRegion("watch8");
        watch9Region = findMainRegion("watch9");
        watch10Region = findMainRegion("watch10");
        watch11Region = findMainRegion("watch11");
        watch12Region = findMainRegion("watch12");

        watchBackRegion = findMainRegion("watchback");
        watchFullSmallRegion = findMainRegion("watch_full_small");

        x2Region = findMainRegion("x2");
        x4Region = findMainRegion("x4");
        x8Region = findMainRegion("x8");

        accuracyRegion = findMainRegion("accuracy");
        accBackMissRegion = findMainRegion("acc_back_miss");
        accHandler2Region = findMainRegion("acc_handler2");
        missRegion = findMainRegion("miss");
        pinkRegion = findMainRegion("pink");
        greyRectRegion = findMainRegion("greyrect");

        // The pause button comes from the main gameplay atlas, not from pauseAtlas, so it does not
        // change with language.
        pauseButtonRegion= findMainRegion("btn_pause");
        arrowLeftRegion= findMainRegion("arrow_l");
        arrowLeftRightRegion= findMainRegion("arrow_lr");
        arrowRightRegion= findMainRegion("arrow_r");

   }

}
