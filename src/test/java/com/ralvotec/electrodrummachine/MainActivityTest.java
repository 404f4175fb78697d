/*
 * Robolectric tests of the launcher. The first test checks that the package's launch intent names
 * MainActivity and that the application object is a PreferenceManager. It then checks that the
 * menu's buttons start DrumAct and Setting. The second test checks that destroying the launcher
 * clears MusicManager's shared instance.
 */
package com.ralvotec.electrodrummachine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app from its launcher: `mvn test -Dtest=MainActivityTest`. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensMenuWithDrumAndSettingScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent launch = main.getPackageManager().getLaunchIntentForPackage(main.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(main.getApplication() instanceof PreferenceManager);

        main.findViewById(R.id.drums).performClick();
        assertEquals(DrumAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.settings).performClick();
        assertEquals(Setting.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingLauncherReleasesSoundPools() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MusicManager pools = MusicManager.getInstance(main.get());
        // onDestroy releases the pools, and the assertions show this also nulls the shared field.
        main.destroy();
        assertNull(MusicManager.musicManager);
        // The next getInstance call builds a new MusicManager instead of returning the released
        // one.
        assertNotSame(pools, MusicManager.getInstance(main.get()));
    }
}
