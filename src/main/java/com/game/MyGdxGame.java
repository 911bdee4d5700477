package com.game;

import com.badlogic.gdx.a.e;
import com.badlogic.gdx.b.a_2;
import com.badlogic.gdx.b_2;
import com.badlogic.gdx.h;

import java.util.ArrayList;
import java.util.Arrays;

public class MyGdxGame extends b_2 {


    //Обработчик пользовательского ввода, накапливает тайминги нажатий
    ForInput inputProcessor;


    // инстанс менеджера ассетов
    e manager;
    // инстанс аудио трека
    a_2 music;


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
        h.d.a(inputProcessor);
        // создание инстанса менеджера
        manager = new e();
        manager.b("vampire_weekend_-_cousins_(zaycev.net).mp3", a_2.class);
        manager.b();
        // получение инстанса аудио трека
        music = manager.a("vampire_weekend_-_cousins_(zaycev.net).mp3", a_2.class);


    }


    @Override
    public void render() {

        //дельта кадра, умноженная на 100
        rawDeltatime = h.b.e() * 100;
        timer += rawDeltatime;

        inputProcessor.setTimer(timer);

        //Запуск музыки после короткой задержки, таймер при этом сбрасывается
        if (flag2 == 0 && timer > 155) {
            flag2++;
            music.a();
            timer = 0;
        }

        if (flag == 0 && timer > 3000) {
            flag++;
            for (ArrayList<Float> helpList : inputProcessor.arrayOfTimeLists) {
                System.out.println(Arrays.toString(helpList.toArray()));
            }
            System.out.println("betweeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeen");

            System.out.println("creating json");
        }


    }
}
