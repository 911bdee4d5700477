package com.renbezo.musiceggbeater;

import java.util.Locale;

public class SelectScreenAssets {
    public com.badlogic.gdx.a.e assetManager = new com.badlogic.gdx.a.e();

    public com.badlogic.gdx.graphics.n finishBackgroundTexture;
    public com.badlogic.gdx.graphics.g2d.k loadingSprite;
    public com.badlogic.gdx.graphics.n loadingTexture;
    public com.badlogic.gdx.graphics.g2d.c_2 myFont;
    public com.badlogic.gdx.graphics.g2d.c_2 scoreFont;
    public com.badlogic.gdx.graphics.g2d.c_2 selectMusicFont;
    public com.badlogic.gdx.graphics.n standardSongs1Texture;
    public com.badlogic.gdx.graphics.n standardSongsTexture;

    public String defaultRating;
    public String[] ratingNames;
    public String scoreLabel;
    public String highScoreLabel;
    public String highScoreKey;

    public com.badlogic.gdx.graphics.n[] levelBackgroundTextures = new com.badlogic.gdx.graphics.n[3];

    public com.badlogic.gdx.f.a.b.a_2[] levelButtonStyles = new com.badlogic.gdx.f.a.b.a_2[3];
    public String highscoreLabel;
    public String highscorePlaceholder;
    public String[] highscoreTexts = new String[3];

    private String languagePrefix = "data/languages/" + Locale.getDefault().getLanguage() + "/";

    private String[] standardSongsPaths = {
            "data/Screens/SelectMusic/standartSongs.jpg",
            this.languagePrefix + "standartSongs.jpg"
    };
    private String[] standardSongs1Paths = {
            "data/Screens/SelectMusic/standartSongs1.jpg",
            this.languagePrefix + "standartSongs1.jpg"
    };

    public com.badlogic.gdx.f.a.b.j.a_2 trackStyle1;
    public com.badlogic.gdx.f.a.b.j.a_2 trackStyle2;
    public com.badlogic.gdx.f.a.b.j.a_2 trackStyle3;
    public com.badlogic.gdx.f.a.b.j.a_2 trackStyleDown;
    private com.badlogic.gdx.f.a.c.k track1Image;
    public com.badlogic.gdx.f.a.c.k track2Image;
    private com.badlogic.gdx.f.a.c.k track3Image;
    private com.badlogic.gdx.f.a.c.k trackDownImage;
    private com.badlogic.gdx.graphics.n[] upTextures = new com.badlogic.gdx.graphics.n[4];
    private com.badlogic.gdx.graphics.n[] downTextures = new com.badlogic.gdx.graphics.n[4];
    private com.badlogic.gdx.f.a.c.k[] upImages = new com.badlogic.gdx.f.a.c.k[4];
    private com.badlogic.gdx.f.a.c.k[] downImages = new com.badlogic.gdx.f.a.c.k[4];
    public com.badlogic.gdx.graphics.n redFingerTexture;
    public com.badlogic.gdx.graphics.n greenFingerTexture;
    public com.badlogic.gdx.graphics.n[] backgroundTextures = new com.badlogic.gdx.graphics.n[4];
    public com.badlogic.gdx.graphics.g2d.m[] backgroundAtlases = new com.badlogic.gdx.graphics.g2d.m[4];
    public com.badlogic.gdx.graphics.g2d.n[] personSprites = new com.badlogic.gdx.graphics.g2d.n[4];
    public com.badlogic.gdx.graphics.g2d.n[] starSprites = new com.badlogic.gdx.graphics.g2d.n[4];
    public com.badlogic.gdx.graphics.g2d.k[] starImages = new com.badlogic.gdx.graphics.g2d.k[4];
    public com.badlogic.gdx.f.a.b.a_2[] selectButtonStyles = new com.badlogic.gdx.f.a.b.a_2[4];
    private com.badlogic.gdx.graphics.n[] menuButtonUpTextures = new com.badlogic.gdx.graphics.n[2];
    private com.badlogic.gdx.graphics.n[] menuButtonDownTextures = new com.badlogic.gdx.graphics.n[2];
    private com.badlogic.gdx.f.a.c.k[] menuButtonUpImages = new com.badlogic.gdx.f.a.c.k[2];
    private com.badlogic.gdx.f.a.c.k[] menuButtonDownImages = new com.badlogic.gdx.f.a.c.k[2];
    public com.badlogic.gdx.f.a.b.a_2.a_3[] menuButtonStyles = new com.badlogic.gdx.f.a.b.a_2.a_3[2];
    public com.badlogic.gdx.f.a.b.a_2 shopButtonStyle = new com.badlogic.gdx.f.a.b.a_2();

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

    private com.badlogic.gdx.graphics.n[] levelButtonUpTextures = new com.badlogic.gdx.graphics.n[3];
    private com.badlogic.gdx.graphics.n[] levelButtonDownTextures = new com.badlogic.gdx.graphics.n[3];

    private com.badlogic.gdx.f.a.c.k[] levelButtonUpImages = new com.badlogic.gdx.f.a.c.k[3];
    private com.badlogic.gdx.f.a.c.k[] levelButtonDownImages = new com.badlogic.gdx.f.a.c.k[3];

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
        if (com.badlogic.gdx.h.e.b(paths[1]).d())
            this.assetManager.b(paths[1], com.badlogic.gdx.graphics.n.class);
        else
            this.assetManager.b(paths[0], com.badlogic.gdx.graphics.n.class);
    }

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
        queueSelectBackgrounds();
        System.out.println("endLoadingBackgroundSelect");
        createSelectButtons();
    }

    private void queueTrackTextures() {
        this.assetManager.b("data/Screens/SelectMusic/bg_track1.jpg", com.badlogic.gdx.graphics.n.class);
        this.assetManager.b("data/Screens/SelectMusic/bg_track2.jpg", com.badlogic.gdx.graphics.n.class);
        this.assetManager.b("data/Screens/SelectMusic/bg_track3.jpg", com.badlogic.gdx.graphics.n.class);
        this.assetManager.b("data/Screens/SelectMusic/bg_trackDown.jpg", com.badlogic.gdx.graphics.n.class);
        this.assetManager.b();
    }

    private void createTrackStyles() {
        this.track1Image = new com.badlogic.gdx.f.a.c.k(new com.badlogic.gdx.graphics.g2d.k(getTexture("data/Screens/SelectMusic/bg_track1.jpg")));
        this.track2Image = new com.badlogic.gdx.f.a.c.k(new com.badlogic.gdx.graphics.g2d.k(getTexture("data/Screens/SelectMusic/bg_track2.jpg")));
        this.track3Image = new com.badlogic.gdx.f.a.c.k(new com.badlogic.gdx.graphics.g2d.k(getTexture("data/Screens/SelectMusic/bg_track3.jpg")));
        this.trackDownImage = new com.badlogic.gdx.f.a.c.k(new com.badlogic.gdx.graphics.g2d.k(getTexture("data/Screens/SelectMusic/bg_trackDown.jpg")));

        String folder = AssetResolution.chooseFolderName();
        this.selectMusicFont = new com.badlogic.gdx.graphics.g2d.c_2(com.badlogic.gdx.h.e.b("data/fonts/" + folder + "/fontForSelectMusic.fnt"), false);

        this.trackStyle1 = new com.badlogic.gdx.f.a.b.j.a_2(this.track1Image, this.trackDownImage, this.trackDownImage, this.selectMusicFont);
        this.trackStyle2 = new com.badlogic.gdx.f.a.b.j.a_2(this.track2Image, this.trackDownImage, this.trackDownImage, this.selectMusicFont);
        this.trackStyle3 = new com.badlogic.gdx.f.a.b.j.a_2(this.track3Image, this.trackDownImage, this.trackDownImage, this.selectMusicFont);
        this.trackStyleDown = new com.badlogic.gdx.f.a.b.j.a_2(this.track1Image, this.track1Image, this.track1Image, this.selectMusicFont);
    }

    private void queueStandardSongs() {
        queueTexture(this.standardSongsPaths);
        queueTexture(this.standardSongs1Paths);
        this.assetManager.b();
    }

    private void getStandardSongs() {
        this.standardSongsTexture = getTextureFallback(this.standardSongsPaths);
        this.standardSongs1Texture = getTextureFallback(this.standardSongs1Paths);
    }

    private void queueLevelTextures() {
        String assetPath = "data/Screens/select_level/bg_easy.png";
        String assetPath2 = "data/Screens/select_level/bg_normal.png";
        String assetPath3 = "data/Screens/select_level/bg_hard.png";
        this.assetManager.b(assetPath, com.badlogic.gdx.graphics.n.class);
        this.assetManager.b(assetPath2, com.badlogic.gdx.graphics.n.class);
        this.assetManager.b(assetPath3, com.badlogic.gdx.graphics.n.class);
        this.assetManager.b("data/Screens/selectHardness/redfinger1.png", com.badlogic.gdx.graphics.n.class);
        this.assetManager.b("data/Screens/selectHardness/greenfinger4.png", com.badlogic.gdx.graphics.n.class);
        this.assetManager.b("data/Screens/loadingScreen/loading.png", com.badlogic.gdx.graphics.n.class);
        this.assetManager.b();
    }

    private void getLevelTextures() {
        this.levelBackgroundTextures[0] = getTexture("data/Screens/select_level/bg_easy.png");
        this.levelBackgroundTextures[1] = getTexture("data/Screens/select_level/bg_normal.png");
        this.levelBackgroundTextures[2] = getTexture("data/Screens/select_level/bg_hard.png");

        this.redFingerTexture = getTexture("data/Screens/selectHardness/redfinger1.png");
        this.greenFingerTexture = getTexture("data/Screens/selectHardness/greenfinger4.png");
        this.loadingTexture = getTexture("data/Screens/loadingScreen/loading.png");

        this.loadingSprite = new com.badlogic.gdx.graphics.g2d.k(this.loadingTexture);
    }

    private void queueLevelButtons() {
        queueTexture(this.easyButtonPaths);
        queueTexture(this.normalButtonPaths);
        queueTexture(this.hardButtonPaths);

        queueTexture(this.easyButtonDownPaths);
        queueTexture(this.normalButtonDownPaths);
        queueTexture(this.hardButtonDownPaths);
        this.assetManager.b();
    }

    private void createLevelButtons() {
        this.levelButtonUpTextures[0] = getTextureFallback(this.easyButtonPaths);
        this.levelButtonUpTextures[1] = getTextureFallback(this.normalButtonPaths);
        this.levelButtonUpTextures[2] = getTextureFallback(this.hardButtonPaths);

        this.levelButtonDownTextures[0] = getTextureFallback(this.easyButtonDownPaths);
        this.levelButtonDownTextures[1] = getTextureFallback(this.normalButtonDownPaths);
        this.levelButtonDownTextures[2] = getTextureFallback(this.hardButtonDownPaths);

        for (int i = 0; i < 3; i++) {
            this.levelButtonUpImages[i] = new com.badlogic.gdx.f.a.c.k(new com.badlogic.gdx.graphics.g2d.k(this.levelButtonUpTextures[i]));
            this.levelButtonDownImages[i] = new com.badlogic.gdx.f.a.c.k(new com.badlogic.gdx.graphics.g2d.k(this.levelButtonDownTextures[i]));
            this.levelButtonStyles[i] = new com.badlogic.gdx.f.a.b.a_2(this.levelButtonUpImages[i], this.levelButtonDownImages[i]);
        }

        if (Locale.getDefault().getLanguage().equals("ru")) {
            this.highscoreLabel = "Рекорд: ";
            this.highscorePlaceholder = "Рекорд: 000000";
        } else {
            this.highscoreLabel = "Highscore: ";
            this.highscorePlaceholder = "Highscore: 00000";
        }
        this.highscoreTexts = new String[]{
                this.highscoreLabel + "0",
                this.highscoreLabel + "0",
                this.highscoreLabel + "0"
        };

        this.myFont = loadFont(this.myFontPaths);
    }

    private void queueScoreBackground() {
        String assetPath = "data/Screens/scoreScreen/bg_finish.jpg";
        this.assetManager.b(assetPath, com.badlogic.gdx.graphics.n.class);
        this.assetManager.b();
    }

    private void getScoreBackground() {
        this.finishBackgroundTexture = getTexture("data/Screens/scoreScreen/bg_finish.jpg");
    }

    private void emptyStep() {
    }

    private void loadStrings() {
        if (Locale.getDefault().getLanguage().equals("ru")) {
            this.ratingNames = new String[]{"Идеально", "Отлично", "Хорошо", "Нормально", "Плохо", "Мимо", "Лучшее", "Комбо"};
            this.defaultRating = "Нормально";
            this.scoreLabel = "Счёт:";
            this.highScoreLabel = " Новый рекорд:";
            this.highScoreKey = "НовыйРекорд";
        } else {
            this.ratingNames = new String[]{"Perfect", "Excellent", "Great", "Good", "Bad", "Miss", "Best", "Combo"};
            this.defaultRating = "Excellent";
            this.scoreLabel = "Score:";
            this.highScoreLabel = " High Score:";
            this.highScoreKey = "HighScore:";
        }
        this.scoreFont = loadFont(this.scoreFontPaths);
    }

    private void queueSelectBackgrounds() {
        String upPath0 = "data/Screens/selectBackground/0/up.png";
        this.assetManager.b(upPath0, com.badlogic.gdx.graphics.n.class);
        String upPath1 = "data/Screens/selectBackground/1/up.png";
        this.assetManager.b(upPath1, com.badlogic.gdx.graphics.n.class);
        String upPath2 = "data/Screens/selectBackground/2/up.png";
        this.assetManager.b(upPath2, com.badlogic.gdx.graphics.n.class);
        String upPath3 = "data/Screens/selectBackground/3/up.png";
        this.assetManager.b(upPath3, com.badlogic.gdx.graphics.n.class);
        String downPath0 = "data/Screens/selectBackground/0/dwn.png";
        this.assetManager.b(downPath0, com.badlogic.gdx.graphics.n.class);
        String downPath1 = "data/Screens/selectBackground/1/dwn.png";
        this.assetManager.b(downPath1, com.badlogic.gdx.graphics.n.class);
        String downPath2 = "data/Screens/selectBackground/2/dwn.png";
        this.assetManager.b(downPath2, com.badlogic.gdx.graphics.n.class);
        String downPath3 = "data/Screens/selectBackground/3/dwn.png";
        this.assetManager.b(downPath3, com.badlogic.gdx.graphics.n.class);
        String playUpPath = "data/Screens/selectBackground/playUP.png";
        this.assetManager.b(playUpPath, com.badlogic.gdx.graphics.n.class);
        String playDownPath = "data/Screens/selectBackground/playDWN.png";
        this.assetManager.b(playDownPath, com.badlogic.gdx.graphics.n.class);
        String shopUpPath = "data/Screens/selectBackground/shopUP.png";
        this.assetManager.b(shopUpPath, com.badlogic.gdx.graphics.n.class);
        String shopDownPath = "data/Screens/selectBackground/shopDWN.png";
        this.assetManager.b(shopDownPath, com.badlogic.gdx.graphics.n.class);
        queueBackgroundTextures();
    }

    private void createSelectButtons() {
        this.upTextures[0] = getTexture("data/Screens/selectBackground/0/up.png");
        this.upTextures[1] = getTexture("data/Screens/selectBackground/1/up.png");
        this.upTextures[2] = getTexture("data/Screens/selectBackground/2/up.png");
        this.upTextures[3] = getTexture("data/Screens/selectBackground/3/up.png");
        this.downTextures[0] = getTexture("data/Screens/selectBackground/0/dwn.png");
        this.downTextures[1] = getTexture("data/Screens/selectBackground/1/dwn.png");
        this.downTextures[2] = getTexture("data/Screens/selectBackground/2/dwn.png");
        this.downTextures[3] = getTexture("data/Screens/selectBackground/3/dwn.png");

        for (int i = 0; i < 4; i++) {
            this.upImages[i] = new com.badlogic.gdx.f.a.c.k(new com.badlogic.gdx.graphics.g2d.k(this.upTextures[i]));
            this.downImages[i] = new com.badlogic.gdx.f.a.c.k(new com.badlogic.gdx.graphics.g2d.k(this.downTextures[i]));
            this.selectButtonStyles[i] = new com.badlogic.gdx.f.a.b.a_2(this.upImages[i], this.downImages[i], this.downImages[i]);
        }

        this.menuButtonUpTextures[0] = getTexture("data/Screens/selectBackground/playUP.png");
        this.menuButtonUpTextures[1] = getTexture("data/Screens/selectBackground/shopUP.png");
        this.menuButtonDownTextures[0] = getTexture("data/Screens/selectBackground/playDWN.png");
        this.menuButtonDownTextures[1] = getTexture("data/Screens/selectBackground/shopDWN.png");

        for (int i = 0; i < 2; i++) {
            this.menuButtonUpImages[i] = new com.badlogic.gdx.f.a.c.k(new com.badlogic.gdx.graphics.g2d.k(this.menuButtonUpTextures[i]));
            this.menuButtonDownImages[i] = new com.badlogic.gdx.f.a.c.k(new com.badlogic.gdx.graphics.g2d.k(this.menuButtonDownTextures[i]));
            this.menuButtonStyles[i] = new com.badlogic.gdx.f.a.b.a_2.a_3(this.menuButtonUpImages[i], this.menuButtonDownImages[i], null);
        }

        this.shopButtonStyle = new com.badlogic.gdx.f.a.b.a_2(this.menuButtonStyles[1]);
    }

    public com.badlogic.gdx.graphics.g2d.c_2 loadFont(String[] fontPaths) {
        return com.badlogic.gdx.h.e.b(fontPaths[1]).d()
                ? new com.badlogic.gdx.graphics.g2d.c_2(com.badlogic.gdx.h.e.b(fontPaths[1]), false)
                : new com.badlogic.gdx.graphics.g2d.c_2(com.badlogic.gdx.h.e.b(fontPaths[0]), false);
    }

    public com.badlogic.gdx.graphics.n getTexture(String assetPath) {
        return assetManager.a(assetPath, com.badlogic.gdx.graphics.n.class);
    }

    // Returns the localized texture if it was loaded, otherwise the default one.
    private com.badlogic.gdx.graphics.n getTextureFallback(String[] paths) {
        if (assetManager.c(paths[1])) {
            return assetManager.a(paths[1], com.badlogic.gdx.graphics.n.class);
        }
        return assetManager.a(paths[0], com.badlogic.gdx.graphics.n.class);
    }

    public void unloadOtherBackgrounds(int currentIndex) {
        for (int i = 0; i < 4; i++) {
            if (currentIndex != i) {
                String atlasPath = "data/Screens/selectBackground/" + i + "/at.atlas";
                if (this.assetManager.c(atlasPath)) {
                    this.assetManager.b(atlasPath);
                    System.out.println("texturesBackgroundAtlases unloaded back");
                }

                String jpegPath = "data/Screens/selectBackground/" + i + "/backJPG.jpg";
                if (this.assetManager.c(jpegPath)) {
                    this.assetManager.b(jpegPath);
                    System.out.println("jpegback unloaded back");
                }
            }
        }
        this.assetManager.b();
    }

    public void queueBackgroundTextures() {
        this.assetManager.b("data/Screens/selectBackground/0/backJPG.jpg", com.badlogic.gdx.graphics.n.class);
        this.assetManager.b("data/Screens/selectBackground/1/backJPG.jpg", com.badlogic.gdx.graphics.n.class);
        this.assetManager.b("data/Screens/selectBackground/2/backJPG.jpg", com.badlogic.gdx.graphics.n.class);
        this.assetManager.b("data/Screens/selectBackground/3/backJPG.jpg", com.badlogic.gdx.graphics.n.class);
        this.assetManager.b("data/Screens/selectBackground/0/at.atlas", com.badlogic.gdx.graphics.g2d.m.class);
        this.assetManager.b("data/Screens/selectBackground/1/at.atlas", com.badlogic.gdx.graphics.g2d.m.class);
        this.assetManager.b("data/Screens/selectBackground/2/at.atlas", com.badlogic.gdx.graphics.g2d.m.class);
        this.assetManager.b("data/Screens/selectBackground/3/at.atlas", com.badlogic.gdx.graphics.g2d.m.class);
        this.assetManager.b();
    }

    public void getBackgroundTextures() {
        this.backgroundTextures[0] = getTexture("data/Screens/selectBackground/0/backJPG.jpg");
        this.backgroundTextures[1] = getTexture("data/Screens/selectBackground/1/backJPG.jpg");
        this.backgroundTextures[2] = getTexture("data/Screens/selectBackground/2/backJPG.jpg");
        this.backgroundTextures[3] = getTexture("data/Screens/selectBackground/3/backJPG.jpg");
        this.backgroundAtlases[0] = this.assetManager.a("data/Screens/selectBackground/0/at.atlas", com.badlogic.gdx.graphics.g2d.m.class);
        this.backgroundAtlases[1] = this.assetManager.a("data/Screens/selectBackground/1/at.atlas", com.badlogic.gdx.graphics.g2d.m.class);
        this.backgroundAtlases[2] = this.assetManager.a("data/Screens/selectBackground/2/at.atlas", com.badlogic.gdx.graphics.g2d.m.class);
        this.backgroundAtlases[3] = this.assetManager.a("data/Screens/selectBackground/3/at.atlas", com.badlogic.gdx.graphics.g2d.m.class);
        for (int i = 0; i < 4; i++) {
            this.personSprites[i] = this.backgroundAtlases[i].a("person");
            this.starSprites[i] = this.backgroundAtlases[i].a("stars");
            this.starImages[i] = new com.badlogic.gdx.graphics.g2d.k(this.starSprites[i]);
        }
    }
}
