/*
 * Stores the running Application in a static field so other code can reach it without a Context.
 */
package com.mj.crackscreen.application;

import android.app.Application;

/**
 * 应用程序入口
 */
public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        //设置为全局
        App.instance = this;
        super.onCreate();
    }
}
