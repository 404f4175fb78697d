/*
 * Robolectric test of the settings screen. Clicking a radio button saves the choice at once, where
 * both PreferenceManager.GetId and a newly opened Setting can read it. Back does not close the
 * screen; only the save button finishes it.
 */
package com.ralvotec.electrodrummachine;

import static org.junit.Assert.*;

import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    Setting open() {
        return Robolectric.buildActivity(Setting.class).setup().get();
    }

    @Test
    public void choiceIsSavedAtOnceAndOnlySaveCloses() {
        Setting setting = open();
        assertTrue(((RadioButton) setting.findViewById(R.id.radio0)).isChecked());

        setting.findViewById(R.id.radio1).performClick();
        assertEquals(1, PreferenceManager.GetId());
        // A second Setting opened afterwards checks radio1, so the screen reads the saved id when
        // it opens.
        assertTrue(((RadioButton) open().findViewById(R.id.radio1)).isChecked());

        setting.onBackPressed();
        assertFalse(setting.isFinishing());
        setting.findViewById(R.id.save).performClick();
        assertTrue(setting.isFinishing());
    }
}
