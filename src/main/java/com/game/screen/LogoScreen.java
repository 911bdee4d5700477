package com.game.screen;

import com.base.BaseScreen;
import com.game.core.config.Constants;
import com.b.a.settings.GameApp;
import com.game.util.ActorEffects;
import com.game.util.Assets;
import com.game.util.Assets2;
import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.h;
import com.badlogic.gdx.l;

public class LogoScreen extends BaseScreen {

    private k logo = new k(new n(h.e.b("images/edit/logo.png")));
    private d logoImage;
    private GameApp game;
    private com.badlogic.gdx.f.a.h stage = new com.badlogic.gdx.f.a.h();

    private boolean wasEverConnected = false;
    private boolean started = false;

    public LogoScreen(GameApp game) {
        super(game);
        this.game = game;
        this.logo.n().a(n.a_2.Linear, n.a_2.Linear);
        logo = Assets2.resize(logo, Constants.rightSideX, 0);
        logoImage = new d(logo);
        logoImage.d(logo.g(), logo.h());
        logoImage.b(Constants.centerX - (logoImage.m() / 2),
                Constants.centerY - (logoImage.n() / 2));
        stage.b(logoImage);
    }

    @Override
    public void show() {
        GameApp.settings.setLoaded(false);
        ActorEffects.pulse(logoImage);
        Assets.assetManager.d();
        Assets.loadAll();
    }

    @Override
    public void render(float delta) {
        // colour and depth buffers, plus the coverage buffer when coverage sampling is on
        h.g.glClear(0x4000 | (h.b.j().h ? 0x8000 : 0) | 0x100);
        h.g.glClearColor(Constants.eggTint.I, Constants.eggTint.J, Constants.eggTint.K, 1);

        stage.b();
        stage.a();
        if (Assets.update()) {
            if (!wasEverConnected) {
                if (ActorEffects.isStopped(logoImage)) {
                    game.initialize();
                    System.out.println("wasEverConnected (signed) " + GameApp.settings.isSignedIn());
                    GameApp.settings.isSignedIn();
                    GameApp.settings.setConnecting(false);
                    wasEverConnected = true;
                    ActorEffects.dropIn(logoImage);
                }
            }
            if (ActorEffects.isStopped(logoImage)) {
                if (wasEverConnected) {
                    game.b(game.ballGroupHolder);
                }
            }
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public l getStage() {
        return null;
    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        stage.c();
    }


}
