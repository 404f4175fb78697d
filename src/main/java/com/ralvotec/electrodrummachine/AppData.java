package com.ralvotec.electrodrummachine;

/**
 * Shared screen size. Lengths are given in units of a 720 x 1280 portrait design and scaled to
 * the screen's pixels.
 */
public class AppData {

    private static AppData appData;
    public int Width, Height;

    public static AppData getInstance() {
        if (appData == null)
            appData = new AppData();
        return appData;
    }

    public int getWidth(int units) {
        return units * Width / 720;
    }

    public int getHeight(int units) {
        return units * Height / 1280;
    }

    public int getSize(int units) {
        return getWidth(units);
    }
}
