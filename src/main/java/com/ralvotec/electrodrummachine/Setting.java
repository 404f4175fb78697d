/*
 * Lets the user choose what a tap on a playing pad does: the first radio button stores ID 0 and
 * the second stores ID 1 through PreferenceManager, which DrumAct reads on each pad tap. The value
 * is written as soon as a button is checked, so the save button only closes the screen. The back
 * key is ignored, leaving save as the screen's exit. DrawScreen sizes the rows, radio buttons and
 * save button from AppData design units.
 */
package com.ralvotec.electrodrummachine;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class Setting extends Activity {

    TextView click_stop_txt, click_againplay_txt;
    Button save;
    private RadioGroup radioGroup;
     AppData myData = AppData.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        click_stop_txt = findViewById(R.id.click_stop_txt);
        click_againplay_txt = findViewById(R.id.click_againplay_txt);
        save = findViewById(R.id.save);
        MainActivity.showInterstitialFB();

        radioGroup = findViewById(R.id.radioGroup1);
        radioGroup.setPadding(myData.getWidth(5),myData.getWidth(8),myData.getWidth(5),myData.getWidth(8));

        // Any stored ID other than 0 checks the second button; this runs before the listener is
        // attached, so the initial check does not write the value back.
        if (PreferenceManager.GetId() == 0) {
            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        } else {
            ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // IDs other than radio0 and radio1 are ignored, leaving the stored value
                // unchanged.
                switch (checkedId) {
                    case R.id.radio0:
                        PreferenceManager.SetId(0);
                        break;
                    case R.id.radio1:
                        PreferenceManager.SetId(1);
                        break;
                }
            }
        });

        DrawScreen();

    }

    private void DrawScreen() {

        // sBar is the shared row size: both text rows use it as height and both radio buttons use
        // it as width and height.
        int sBar = myData.getHeight(65);
        int s_margin = myData.getHeight(80);

        ConstraintLayout.LayoutParams radioGroupMrg = (ConstraintLayout.LayoutParams) radioGroup.getLayoutParams();
        radioGroupMrg.topMargin = s_margin;
        radioGroupMrg.rightMargin = myData.getWidth(28);

        ConstraintLayout.LayoutParams stopLayoutParams = (ConstraintLayout.LayoutParams) click_stop_txt.getLayoutParams();
        stopLayoutParams.height = sBar;
        // The first text row sits 3 units below the radio group's top margin of 80 units, and the
        // second row is placed 45 units further down.
        stopLayoutParams.topMargin = s_margin  + myData.getHeight(3);

        ConstraintLayout.LayoutParams againplayLayoutParams = (ConstraintLayout.LayoutParams) click_againplay_txt.getLayoutParams();
        againplayLayoutParams.height = sBar;
        againplayLayoutParams.topMargin = myData.getHeight(45);

        ConstraintLayout.LayoutParams saveLayoutParams = (ConstraintLayout.LayoutParams) save.getLayoutParams();
        saveLayoutParams.height = myData.getHeight(100);
        saveLayoutParams.width = myData.getWidth(180);
        saveLayoutParams.topMargin = myData.getHeight(170);

        RadioButton radio1 = findViewById(R.id.radio1);
        RadioGroup.LayoutParams radio1LayoutParams = (RadioGroup.LayoutParams) radio1.getLayoutParams();
        radio1LayoutParams.width = sBar;
        radio1LayoutParams.height = sBar;
        radio1LayoutParams.topMargin = myData.getHeight(40);

        RadioButton radio0 = findViewById(R.id.radio0);
        RadioGroup.LayoutParams radio0LayoutParams = (RadioGroup.LayoutParams) radio0.getLayoutParams();
        radio0LayoutParams.width = sBar;
        radio0LayoutParams.height = sBar;

        click_stop_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, myData.getSize(60));
        click_againplay_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, myData.getSize(60));
        save.setTextSize(TypedValue.COMPLEX_UNIT_PX, myData.getSize(50));

        click_againplay_txt.setPadding(myData.getWidth(20), 0, 0, 0);
        click_stop_txt.setPadding(myData.getWidth(20), 0, 0, 0);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

    }

    /**
     * Left empty so the back key neither closes this screen nor runs the default back handling.
     */
    @Override
    public void onBackPressed() {
    }
}
