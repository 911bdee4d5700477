package com.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;

import java.util.ArrayList;
import java.util.Arrays;

public class MyGdxGame extends ApplicationAdapter {


    //Обработчик пользовательского ввода, накапливает тайминги нажатий
    ForInput inputProcessor;


    // инстанс менеджера ассетов
    AssetManager manager;
    // инстанс аудио трека
    Music music;


    float timer = 0;
    float rawDeltatime;


    //Уровень сложности
    int hardness = 1;


    //Флаг, чтобы тайминги вывелись только один раз
    int flag;


    //Флаг однократного запуска музыки
    int flag2;

    @Override
    public void create() {

        inputProcessor = new ForInput(hardness);

        // регистрация обработчика ввода
        Gdx.input.setInputProcessor(inputProcessor);
        // создание инстанса менеджера
        manager = new AssetManager();
        // finishLoading blocks, so the track is ready when get is called.
        manager.load("vampire_weekend_-_cousins_(zaycev.net).mp3", Music.class);
        manager.finishLoading();
        // получение инстанса аудио трека
        music = manager.get("vampire_weekend_-_cousins_(zaycev.net).mp3", Music.class);


    }


    @Override
    public void render() {

        //дельта кадра, умноженная на 100
        rawDeltatime = Gdx.graphics.getDeltaTime() * 100;
        timer += rawDeltatime;

        // The input processor gets the timer before the reset below. Every tap after that frame is
        // measured from the start of the music.
        inputProcessor.setTimer(timer);

        //Запуск музыки после короткой задержки, таймер при этом сбрасывается
        if (flag2 == 0 && timer > 155) {
            flag2++;
            music.play();
            timer = 0;
        }

        // Because of the reset, this fires about 30 s after the music starts, not after launch.
        if (flag == 0 && timer > 3000) {
            flag++;
            for (ArrayList<Float> helpList : inputProcessor.arrayOfTimeLists) {
                System.out.println(Arrays.toString(helpList.toArray()));
            }
            System.out.println("betweeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeen");

            System.out.println("creating json");
        }


    }

    @Override
    public void dispose() {
        // Disposing the manager also releases the music it loaded.
        manager.dispose();
    }
}
