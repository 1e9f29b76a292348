/*
 * Collects a new four-digit code and forwards it for confirmation. Digit taps go through
 * NumberClicked and appendDigit into enteredPassword, DeletePass trims it, and updateDots redraws
 * four dot images after each change. When the fourth digit arrives, updateDots starts
 * CheckPassword_Save_Activity with the code in the sendPass extra and finishes; nothing is written
 * to preferences here.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.R;

public class SetPassword_Activity extends Activity implements View.OnClickListener {


    public ImageView passDot1;
    public ImageView passDot2;
    public ImageView passDot3;
    public ImageView passDot4;

    /**
     * Digits typed so far, from 0 to 4 characters.
     */
    public String enteredPassword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.set_password_layout);
        findViewById(R.id.imgBack).setOnClickListener(this);

        passDot1 = (ImageView) findViewById(R.id.imgPass_01);
        passDot2 = (ImageView) findViewById(R.id.imgPass_02);
        passDot3 = (ImageView) findViewById(R.id.imgPass_03);
        passDot4 = (ImageView) findViewById(R.id.imgPass_04);


    }

    public void DeletePass(View view) {
        // Does nothing on an empty entry, so substring never receives a negative end index.
        if (enteredPassword.length() != 0) {
            enteredPassword = enteredPassword.substring(0, enteredPassword.length() - 1);
            updateDots(enteredPassword);
        }
    }

    public void NumberClicked(View v) {
        // The clicked view must be a TextView; its label text becomes the appended digit.
        appendDigit(((TextView) v).getText().toString());
    }

    /**
     * Within the case where the length is not 1, length 2 is tested first, and any length other
     * than 3 is then treated as the full four digits. Example: the entry grows 7, 78, 789, and
     * then 7890 hands off to the confirmation screen.
     */
    public final void updateDots(String num) {
        if (num.length() == 0) {
            passDot1.setImageResource(R.drawable.circle_pass);
            passDot2.setImageResource(R.drawable.circle_pass);
            passDot3.setImageResource(R.drawable.circle_pass);
        } else if (num.length() != 1) {
            if (num.length() == 2) {
                passDot2.setImageResource(R.drawable.icon_circle_pass_clicked);
                passDot3.setImageResource(R.drawable.circle_pass);
            } else if (num.length() != 3) {
                passDot4.setImageResource(R.drawable.icon_circle_pass_clicked);

                // Four digits entered: ask for confirmation on the next screen
                Intent mainIntent = new Intent(SetPassword_Activity.this, CheckPassword_Save_Activity.class);
                // The extra key must match the sendPass name that CheckPassword_Save_Activity
                // reads.
                mainIntent.putExtra("sendPass", "" + enteredPassword);
                startActivity(mainIntent);
                // Finishing means that pressing back from the confirmation screen does not return
                // here.
                finish();
                return;
            } else {
                passDot3.setImageResource(R.drawable.icon_circle_pass_clicked);
            }
        } else {
            passDot1.setImageResource(R.drawable.icon_circle_pass_clicked);
            passDot2.setImageResource(R.drawable.circle_pass);
            passDot3.setImageResource(R.drawable.circle_pass);
        }
        passDot4.setImageResource(R.drawable.circle_pass);
    }

    @SuppressLint("WrongConstant")
    public void appendDigit(String digit) {
        // Caps the entry at four characters: a fifth tap shows the limit toast and is dropped.
        if (enteredPassword.length() > 3) {
            Toast.makeText(this, getResources().getString(R.string.Digit_Only_4), Toast.LENGTH_SHORT).show();
            return;
        }
        enteredPassword += digit;
        updateDots(enteredPassword);
    }

    public void onClick(View view) {
        // The back arrow leaves the screen and discards any digits entered.
        if (view.getId() == R.id.imgBack) {
            onBackPressed();
            finish();
        }
    }
}
