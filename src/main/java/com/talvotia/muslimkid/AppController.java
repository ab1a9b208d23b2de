/*
 * Application subclass that, once the process creates it, exposes itself through a static getter
 * and holds app-wide state: a typeface loaded once from the asset noorehira.ttf and a private
 * preferences file "db" where a popCount integer is stored. getInstance returns null until
 * onCreate has run, and getPopCout returns 0 while no count has been saved.
 */
package com.talvotia.muslimkid;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Typeface;

public class AppController extends Application {

    private static AppController mInstance;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Typeface typeface;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        typeface = Typeface.createFromAsset(getResources().getAssets(), "noorehira.ttf");
        sharedPreferences = mInstance.getSharedPreferences("db", MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public Typeface getFont(){
        return typeface;
    }
    public void setPopCout(int count){
        editor.putInt("popCount", count).commit();
    }

    public int getPopCout(){
        return sharedPreferences.getInt("popCount", 0);
    }
}
