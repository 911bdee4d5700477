/*
 * Loads and keeps the textures, fonts, button styles, buttons and language-dependent strings used
 * by the selection screens through one AssetManager. loadAll runs pairs of steps: each queue step
 * adds files to the manager and calls finishLoading so the files are ready, and the matching get
 * step then fetches them, since AssetManager.get fails for assets that are not loaded. Files that
 * have a variant under data/languages/<language>/ are looked up there first and fall back to the
 * default path. The four select backgrounds are loaded during loadAll but only copied into the
 * public arrays by getBackgroundTextures, and unloadOtherBackgrounds can free all but one of them.
 */
package com.renbezo.musiceggbeater;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import java.util.Locale;

public class SelectScreenAssets {
    /**
     * Owns every texture and atlas loaded here; the textures, sprites and buttons built from them
     * stay valid only while the manager still holds those assets.
     */
    public AssetManager assetManager = new AssetManager();

    public Texture finishBackgroundTexture;
    public Sprite loadingSprite;
    public Texture loadingTexture;
    public BitmapFont myFont;
    public BitmapFont scoreFont;
    public BitmapFont selectMusicFont;
    public Texture standardSongs1Texture;
    public Texture standardSongsTexture;

    public String defaultRating;
    public String[] ratingNames;
    public String scoreLabel;
    public String newHighScoreLabel;
    public String highScoreKey;

    public Texture[] levelBackgroundTextures = new Texture[3];

    public Button[] levelButtons = new Button[3];
    public String highscoreLabel;
    public String highscorePlaceholder;
    public String[] highscoreTexts = new String[3];

    /**
     * Instance fields initialize in textual order, so this must stay above the path arrays that
     * append to it.
     */
    private String languagePrefix = "data/languages/" + Locale.getDefault().getLanguage() + "/";

    /**
     * Each path pair holds the default file at index 0 and the language-specific file at index 1,
     * the layout that queueTexture, getTextureFallback and loadFont rely on.
     */
    private String[] standardSongsPaths = {
            "data/Screens/SelectMusic/standartSongs.jpg",
            this.languagePrefix + "standartSongs.jpg"
    };
    private String[] standardSongs1Paths = {
            "data/Screens/SelectMusic/standartSongs1.jpg",
            this.languagePrefix + "standartSongs1.jpg"
    };

    public TextButton.TextButtonStyle trackStyle1;
    public TextButton.TextButtonStyle trackStyle2;
    public TextButton.TextButtonStyle trackStyle3;
    public TextButton.TextButtonStyle trackStyleDown;
    private SpriteDrawable track1Image;
    public SpriteDrawable track2Image;
    private SpriteDrawable track3Image;
    private SpriteDrawable trackDownImage;
    private Texture[] upTextures = new Texture[4];
    private Texture[] downTextures = new Texture[4];
    private SpriteDrawable[] upImages = new SpriteDrawable[4];
    private SpriteDrawable[] downImages = new SpriteDrawable[4];
    public Texture redFingerTexture;
    public Texture greenFingerTexture;
    public Texture[] backgroundTextures = new Texture[4];
    public TextureAtlas[] backgroundAtlases = new TextureAtlas[4];
    public TextureRegion[] personRegions = new TextureRegion[4];
    public TextureRegion[] starRegions = new TextureRegion[4];
    public Sprite[] starImages = new Sprite[4];
    public Button[] selectButtons = new Button[4];
    private Texture[] menuButtonUpTextures = new Texture[2];
    private Texture[] menuButtonDownTextures = new Texture[2];
    private SpriteDrawable[] menuButtonUpImages = new SpriteDrawable[2];
    private SpriteDrawable[] menuButtonDownImages = new SpriteDrawable[2];
    public Button.ButtonStyle[] menuButtonStyles = new Button.ButtonStyle[2];
    public Button shopButton = new Button();

    private String[] easyButtonPaths = {
            "data/Screens/select_level/btn_easy.png",
            this.languagePrefix + "btn_easy.png"
    };
    private String[] normalButtonPaths = {
            "data/Screens/select_level/btn_normal.png",
            this.languagePrefix + "btn_normal.png"
    };
    private String[] hardButtonPaths = {
            "data/Screens/select_level/btn_hard.png",
            this.languagePrefix + "btn_hard.png"
    };

    private String[] easyButtonDownPaths = {
            "data/Screens/select_level/btn_easy_down.png",
            this.languagePrefix + "btn_easy_down.png"
    };
    private String[] normalButtonDownPaths = {
            "data/Screens/select_level/btn_normal_down.png",
            this.languagePrefix + "btn_normal_down.png"
    };
    private String[] hardButtonDownPaths = {
            "data/Screens/select_level/btn_hard_down.png",
            this.languagePrefix + "btn_hard_down.png"
    };

    private Texture[] levelButtonUpTextures = new Texture[3];
    private Texture[] levelButtonDownTextures = new Texture[3];

    private SpriteDrawable[] levelButtonUpImages = new SpriteDrawable[3];
    private SpriteDrawable[] levelButtonDownImages = new SpriteDrawable[3];

    private String[] myFontPaths = {
            "data/fonts/myFontNew.fnt",
            this.languagePrefix + "myFontNew.fnt"
    };

    private String[] scoreFontPaths = {
            "data/fonts/fontForScore.fnt",
            this.languagePrefix + "fontForScore.fnt"
    };

    int selectedIndex = 1;

    // Queues the localized variant (index 1) if the file exists, otherwise the default one (index 0).
    private void queueTexture(String[] paths) {
        // Exactly one of the two paths is queued, which lets getTextureFallback choose the right
        // one by checking only whether index 1 is loaded.
        if (Gdx.files.internal(paths[1]).exists())
            this.assetManager.load(paths[1], Texture.class);
        else
            this.assetManager.load(paths[0], Texture.class);
    }

    /**
     * Each queue step must run before its get or create step, because those read from the manager
     * with no further loading.
     */
    public void loadAll() {
        queueTrackTextures();
        createTrackStyles();

        queueStandardSongs();
        getStandardSongs();

        queueLevelTextures();
        getLevelTextures();

        queueLevelButtons();
        createLevelButtons();

        queueScoreBackground();
        getScoreBackground();
        emptyStep();
        loadStrings();

        System.out.println("beginLoadingBackgroundSelect");
        // Queues the button images and, through queueBackgroundTextures, the four backgrounds and
        // atlases; the finishLoading there also completes the button images that
        // createSelectButtons reads next.
        queueSelectBackgrounds();
        System.out.println("endLoadingBackgroundSelect");
        createSelectButtons();
    }

    private void queueTrackTextures() {
        this.assetManager.load("data/Screens/SelectMusic/bg_track1.jpg", Texture.class);
        this.assetManager.load("data/Screens/SelectMusic/bg_track2.jpg", Texture.class);
        this.assetManager.load("data/Screens/SelectMusic/bg_track3.jpg", Texture.class);
        this.assetManager.load("data/Screens/SelectMusic/bg_trackDown.jpg", Texture.class);
        // Blocks until all four track images are loaded so createTrackStyles can fetch them right
        // away.
        this.assetManager.finishLoading();
    }

    private void createTrackStyles() {
        this.track1Image = new SpriteDrawable(new Sprite(getTexture("data/Screens/SelectMusic/bg_track1.jpg")));
        this.track2Image = new SpriteDrawable(new Sprite(getTexture("data/Screens/SelectMusic/bg_track2.jpg")));
        this.track3Image = new SpriteDrawable(new Sprite(getTexture("data/Screens/SelectMusic/bg_track3.jpg")));
        this.trackDownImage = new SpriteDrawable(new Sprite(getTexture("data/Screens/SelectMusic/bg_trackDown.jpg")));

        // The font is read straight from a subfolder named by AssetResolution.chooseFolderName and
        // is not managed by assetManager, so unloading from the manager does not dispose it.
        String folder = AssetResolution.chooseFolderName();
        this.selectMusicFont = new BitmapFont(Gdx.files.internal("data/fonts/" + folder + "/fontForSelectMusic.fnt"), false);

        // The arguments are the up, down and checked images, so a pressed or checked track button
        // shows the shared down image.
        this.trackStyle1 = new TextButton.TextButtonStyle(this.track1Image, this.trackDownImage, this.trackDownImage, this.selectMusicFont);
        this.trackStyle2 = new TextButton.TextButtonStyle(this.track2Image, this.trackDownImage, this.trackDownImage, this.selectMusicFont);
        this.trackStyle3 = new TextButton.TextButtonStyle(this.track3Image, this.trackDownImage, this.trackDownImage, this.selectMusicFont);
        // Uses the first track image for the up, down and checked states, so this style looks the
        // same whatever the button state.
        this.trackStyleDown = new TextButton.TextButtonStyle(this.track1Image, this.track1Image, this.track1Image, this.selectMusicFont);
    }

    private void queueStandardSongs() {
        queueTexture(this.standardSongsPaths);
        queueTexture(this.standardSongs1Paths);
        this.assetManager.finishLoading();
    }

    private void getStandardSongs() {
        // Must follow queueStandardSongs, which loaded whichever variant of each file exists.
        this.standardSongsTexture = getTextureFallback(this.standardSongsPaths);
        this.standardSongs1Texture = getTextureFallback(this.standardSongs1Paths);
    }

    private void queueLevelTextures() {
        this.assetManager.load("data/Screens/select_level/bg_easy.png", Texture.class);
        this.assetManager.load("data/Screens/select_level/bg_normal.png", Texture.class);
        this.assetManager.load("data/Screens/select_level/bg_hard.png", Texture.class);
        this.assetManager.load("data/Screens/selectHardness/redfinger1.png", Texture.class);
        this.assetManager.load("data/Screens/selectHardness/greenfinger4.png", Texture.class);
        this.assetManager.load("data/Screens/loadingScreen/loading.png", Texture.class);
        this.assetManager.finishLoading();
    }

    private void getLevelTextures() {
        this.levelBackgroundTextures[0] = getTexture("data/Screens/select_level/bg_easy.png");
        this.levelBackgroundTextures[1] = getTexture("data/Screens/select_level/bg_normal.png");
        this.levelBackgroundTextures[2] = getTexture("data/Screens/select_level/bg_hard.png");

        this.redFingerTexture = getTexture("data/Screens/selectHardness/redfinger1.png");
        this.greenFingerTexture = getTexture("data/Screens/selectHardness/greenfinger4.png");
        this.loadingTexture = getTexture("data/Screens/loadingScreen/loading.png");

        // The sprite shares the managed loading texture rather than owning a separate one.
        this.loadingSprite = new Sprite(this.loadingTexture);
    }

    private void queueLevelButtons() {
        queueTexture(this.easyButtonPaths);
        queueTexture(this.normalButtonPaths);
        queueTexture(this.hardButtonPaths);

        queueTexture(this.easyButtonDownPaths);
        queueTexture(this.normalButtonDownPaths);
        queueTexture(this.hardButtonDownPaths);
        this.assetManager.finishLoading();
    }

    private void createLevelButtons() {
        // The up and down textures for easy, normal and hard fill indices 0, 1 and 2, matching
        // levelButtons.
        this.levelButtonUpTextures[0] = getTextureFallback(this.easyButtonPaths);
        this.levelButtonUpTextures[1] = getTextureFallback(this.normalButtonPaths);
        this.levelButtonUpTextures[2] = getTextureFallback(this.hardButtonPaths);

        this.levelButtonDownTextures[0] = getTextureFallback(this.easyButtonDownPaths);
        this.levelButtonDownTextures[1] = getTextureFallback(this.normalButtonDownPaths);
        this.levelButtonDownTextures[2] = getTextureFallback(this.hardButtonDownPaths);

        for (int i = 0; i < 3; i++) {
            this.levelButtonUpImages[i] = new SpriteDrawable(new Sprite(this.levelButtonUpTextures[i]));
            this.levelButtonDownImages[i] = new SpriteDrawable(new Sprite(this.levelButtonDownTextures[i]));
            // Each level button uses its down image only for the pressed state; no checked image
            // is given.
            this.levelButtons[i] = new Button(this.levelButtonUpImages[i], this.levelButtonDownImages[i]);
        }

        // Any language other than Russian gets the English label.
        if (Locale.getDefault().getLanguage().equals("ru")) {
            this.highscoreLabel = "Рекорд: ";
            this.highscorePlaceholder = "Рекорд: 000000";
        } else {
            this.highscoreLabel = "Highscore: ";
            this.highscorePlaceholder = "Highscore: 00000";
        }
        // Replaces the array set at declaration with three entries that all start as the label
        // followed by 0.
        this.highscoreTexts = new String[]{
                this.highscoreLabel + "0",
                this.highscoreLabel + "0",
                this.highscoreLabel + "0"
        };

        // loadFont builds the font directly from a file, so like selectMusicFont it is outside
        // assetManager.
        this.myFont = loadFont(this.myFontPaths);
    }

    private void queueScoreBackground() {
        this.assetManager.load("data/Screens/scoreScreen/bg_finish.jpg", Texture.class);
        // Loaded on its own because getScoreBackground reads it right after.
        this.assetManager.finishLoading();
    }

    private void getScoreBackground() {
        this.finishBackgroundTexture = getTexture("data/Screens/scoreScreen/bg_finish.jpg");
    }

    private void emptyStep() {
    }

    private void loadStrings() {
        if (Locale.getDefault().getLanguage().equals("ru")) {
            // Eight ratings in the same index order for both languages, so code reading
            // ratingNames by index gets matching meanings.
            this.ratingNames = new String[]{"Идеально", "Отлично", "Хорошо", "Нормально", "Плохо", "Мимо", "Лучшее", "Комбо"};
            this.defaultRating = "Нормально";
            this.scoreLabel = "Счёт:";
            this.newHighScoreLabel = " Новый рекорд:";
            this.highScoreKey = "НовыйРекорд";
        } else {
            this.ratingNames = new String[]{"Perfect", "Excellent", "Great", "Good", "Bad", "Miss", "Best", "Combo"};
            this.defaultRating = "Excellent";
            this.scoreLabel = "Score:";
            this.newHighScoreLabel = " High Score:";
            this.highScoreKey = "HighScore:";
        }
        // The score font follows the same existence check as myFont: the language folder first,
        // then data/fonts.
        this.scoreFont = loadFont(this.scoreFontPaths);
    }

    private void queueSelectBackgrounds() {
        this.assetManager.load("data/Screens/selectBackground/0/up.png", Texture.class);
        this.assetManager.load("data/Screens/selectBackground/1/up.png", Texture.class);
        this.assetManager.load("data/Screens/selectBackground/2/up.png", Texture.class);
        this.assetManager.load("data/Screens/selectBackground/3/up.png", Texture.class);
        this.assetManager.load("data/Screens/selectBackground/0/dwn.png", Texture.class);
        this.assetManager.load("data/Screens/selectBackground/1/dwn.png", Texture.class);
        this.assetManager.load("data/Screens/selectBackground/2/dwn.png", Texture.class);
        this.assetManager.load("data/Screens/selectBackground/3/dwn.png", Texture.class);
        this.assetManager.load("data/Screens/selectBackground/playUP.png", Texture.class);
        this.assetManager.load("data/Screens/selectBackground/playDWN.png", Texture.class);
        this.assetManager.load("data/Screens/selectBackground/shopUP.png", Texture.class);
        this.assetManager.load("data/Screens/selectBackground/shopDWN.png", Texture.class);
        // Queues the backJPG textures and at.atlas files for all four slots and then finishes
        // loading everything queued so far.
        queueBackgroundTextures();
    }

    private void createSelectButtons() {
        // Slots 0 to 3 each take their up and dwn images from the numbered subfolder.
        this.upTextures[0] = getTexture("data/Screens/selectBackground/0/up.png");
        this.upTextures[1] = getTexture("data/Screens/selectBackground/1/up.png");
        this.upTextures[2] = getTexture("data/Screens/selectBackground/2/up.png");
        this.upTextures[3] = getTexture("data/Screens/selectBackground/3/up.png");
        this.downTextures[0] = getTexture("data/Screens/selectBackground/0/dwn.png");
        this.downTextures[1] = getTexture("data/Screens/selectBackground/1/dwn.png");
        this.downTextures[2] = getTexture("data/Screens/selectBackground/2/dwn.png");
        this.downTextures[3] = getTexture("data/Screens/selectBackground/3/dwn.png");

        for (int i = 0; i < 4; i++) {
            this.upImages[i] = new SpriteDrawable(new Sprite(this.upTextures[i]));
            this.downImages[i] = new SpriteDrawable(new Sprite(this.downTextures[i]));
            // The down image is given for both the pressed and checked states, so a checked select
            // button keeps its pressed look.
            this.selectButtons[i] = new Button(this.upImages[i], this.downImages[i], this.downImages[i]);
        }

        this.menuButtonUpTextures[0] = getTexture("data/Screens/selectBackground/playUP.png");
        this.menuButtonUpTextures[1] = getTexture("data/Screens/selectBackground/shopUP.png");
        this.menuButtonDownTextures[0] = getTexture("data/Screens/selectBackground/playDWN.png");
        this.menuButtonDownTextures[1] = getTexture("data/Screens/selectBackground/shopDWN.png");

        // Index 0 holds the play images and index 1 the shop images.
        for (int i = 0; i < 2; i++) {
            this.menuButtonUpImages[i] = new SpriteDrawable(new Sprite(this.menuButtonUpTextures[i]));
            this.menuButtonDownImages[i] = new SpriteDrawable(new Sprite(this.menuButtonDownTextures[i]));
            // The third argument is the checked image; null means a checked button keeps its
            // normal images.
            this.menuButtonStyles[i] = new Button.ButtonStyle(this.menuButtonUpImages[i], this.menuButtonDownImages[i], null);
        }

        // Replaces the empty Button made at field initialization with one using the shop style.
        this.shopButton = new Button(this.menuButtonStyles[1]);
    }

    public BitmapFont loadFont(String[] fontPaths) {
        // Checks the language-specific file first, so a localized font takes over whenever that
        // file is present.
        return Gdx.files.internal(fontPaths[1]).exists()
                ? new BitmapFont(Gdx.files.internal(fontPaths[1]), false)
                : new BitmapFont(Gdx.files.internal(fontPaths[0]), false);
    }

    public Texture getTexture(String assetPath) {
        // Throws if the path was never queued and loaded, so callers depend on the queue steps
        // above.
        return assetManager.get(assetPath, Texture.class);
    }

    // Returns the localized texture if it was loaded, otherwise the default one.
    private Texture getTextureFallback(String[] paths) {
        // Relies on queueTexture having loaded only one of the pair; if index 1 is not loaded,
        // index 0 is assumed to be.
        if (assetManager.isLoaded(paths[1])) {
            return assetManager.get(paths[1], Texture.class);
        }
        return assetManager.get(paths[0], Texture.class);
    }

    public void unloadOtherBackgrounds(int currentIndex) {
        // Checks slots 0 to 3 only; a currentIndex outside that range, such as -1, unloads all
        // four backgrounds.
        for (int i = 0; i < 4; i++) {
            // Each check uses isLoaded first, so repeated calls, or calls after an earlier unload,
            // skip files already gone.
            if (currentIndex != i) {
                String atlasPath = "data/Screens/selectBackground/" + i + "/at.atlas";
                if (this.assetManager.isLoaded(atlasPath)) {
                    this.assetManager.unload(atlasPath);
                    System.out.println("texturesBackgroundAtlases unloaded back");
                }

                String jpegPath = "data/Screens/selectBackground/" + i + "/backJPG.jpg";
                if (this.assetManager.isLoaded(jpegPath)) {
                    this.assetManager.unload(jpegPath);
                    System.out.println("jpegback unloaded back");
                }
            }
        }
        // Drains anything still waiting in the manager's queue before returning.
        this.assetManager.finishLoading();
    }

    public void queueBackgroundTextures() {
        this.assetManager.load("data/Screens/selectBackground/0/backJPG.jpg", Texture.class);
        this.assetManager.load("data/Screens/selectBackground/1/backJPG.jpg", Texture.class);
        this.assetManager.load("data/Screens/selectBackground/2/backJPG.jpg", Texture.class);
        this.assetManager.load("data/Screens/selectBackground/3/backJPG.jpg", Texture.class);
        this.assetManager.load("data/Screens/selectBackground/0/at.atlas", TextureAtlas.class);
        this.assetManager.load("data/Screens/selectBackground/1/at.atlas", TextureAtlas.class);
        this.assetManager.load("data/Screens/selectBackground/2/at.atlas", TextureAtlas.class);
        this.assetManager.load("data/Screens/selectBackground/3/at.atlas", TextureAtlas.class);
        // Blocks until all eight files are loaded, as getBackgroundTextures reads them without
        // waiting.
        this.assetManager.finishLoading();
    }

    public void getBackgroundTextures() {
        this.backgroundTextures[0] = getTexture("data/Screens/selectBackground/0/backJPG.jpg");
        this.backgroundTextures[1] = getTexture("data/Screens/selectBackground/1/backJPG.jpg");
        this.backgroundTextures[2] = getTexture("data/Screens/selectBackground/2/backJPG.jpg");
        this.backgroundTextures[3] = getTexture("data/Screens/selectBackground/3/backJPG.jpg");
        // Must run after queueBackgroundTextures and before unloadOtherBackgrounds, or get fails
        // for the slots that were unloaded.
        this.backgroundAtlases[0] = this.assetManager.get("data/Screens/selectBackground/0/at.atlas", TextureAtlas.class);
        this.backgroundAtlases[1] = this.assetManager.get("data/Screens/selectBackground/1/at.atlas", TextureAtlas.class);
        this.backgroundAtlases[2] = this.assetManager.get("data/Screens/selectBackground/2/at.atlas", TextureAtlas.class);
        this.backgroundAtlases[3] = this.assetManager.get("data/Screens/selectBackground/3/at.atlas", TextureAtlas.class);
        for (int i = 0; i < 4; i++) {
            // Each atlas must contain regions named person and stars, since the stars region is
            // passed straight to a new Sprite.
            this.personRegions[i] = this.backgroundAtlases[i].findRegion("person");
            this.starRegions[i] = this.backgroundAtlases[i].findRegion("stars");
            this.starImages[i] = new Sprite(this.starRegions[i]);
        }
    }
}
