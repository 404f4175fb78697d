/*
 * Opens the private preferences file when the application starts and keeps it with an editor in
 * static fields, so SetId and GetId work only after that onCreate. GetId returns 0 until an ID is
 * saved; SetId commits synchronously.
 */
package com.ralvotec.electrodrummachine;

import android.app.Application;
import android.content.SharedPreferences;

public class PreferenceManager extends Application {

    static SharedPreferences preferences;
    static SharedPreferences.Editor prefEditor;
     static AppData myData = AppData.getInstance();

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("drummachine", MODE_PRIVATE);
        prefEditor = preferences.edit();

    }

    public static void SetId(int id) {
        prefEditor.putInt("ID", id).commit();

    }
    public static int GetId() {
        return preferences.getInt("ID", 0);

    }

}
