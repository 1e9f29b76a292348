/*
 * Verifies the current four-digit lock code before the user may choose a new one. onCreate reads
 * the stored code from the pass_save key of the share_pre_restore preferences. Digit taps go
 * through NumberClicked into appendDigit, DeletePass removes the last digit, and both redraw four
 * dot images through updateDots. When a fourth digit matches the stored code, SetPassword_Activity
 * is started and this screen finishes; a mismatch shows a toast and clears the entry.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.recovery.media.restore.tools.common.prefs.PrefsHelper;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.R;

public class CheckPassword_Change_Activity extends Activity implements View.OnClickListener{


    public ImageView passDot1;
    public ImageView passDot2;
    public ImageView passDot3;
    public ImageView passDot4;
    public PrefsHelper prefsHelper;

    /**
     * Loaded once in onCreate, so a code changed elsewhere while this screen is open is not seen.
     */
    public String savedPassword;
    /**
     * Digits typed so far, from 0 to 4 characters; the dots are kept in step with its length.
     */
    public String enteredPassword = "";

    public SharedPreferences prefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, which is why these
        // calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prefs = getSharedPreferences("share_pre_restore", MODE_PRIVATE);

        setContentView(R.layout.layout_check_password_tosave);

        prefsHelper = new PrefsHelper(this);
        // Read before any digit can be entered, because updateDots compares against it on the
        // fourth digit.
        savedPassword = prefsHelper.getString("pass_save", "", prefs);
        findViewById(R.id.imgBack).setOnClickListener(this);

        passDot1 = findViewById(R.id.imgPass_01);
        passDot2 = findViewById(R.id.imgPass_02);
        passDot3 = findViewById(R.id.imgPass_03);
        passDot4 = findViewById(R.id.imgPass_04);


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

    @SuppressLint("WrongConstant")
    public final void updateDots(String num) {
        if (num.length() == 0) {
            passDot1.setImageResource(R.drawable.circle_pass);
            passDot2.setImageResource(R.drawable.circle_pass);
            passDot3.setImageResource(R.drawable.circle_pass);
        } else if (num.length() != 1) {
            if (num.length() == 2) {
                passDot2.setImageResource(R.drawable.icon_circle_pass_clicked);
                passDot3.setImageResource(R.drawable.circle_pass);
            } else if (num.length() == 3) {
                passDot3.setImageResource(R.drawable.icon_circle_pass_clicked);

            } else {
                passDot4.setImageResource(R.drawable.icon_circle_pass_clicked);
                // Compares the entered field, ignoring case, with the stored code; on a match the
                // user moves on to choosing a new code.
                if (enteredPassword.equalsIgnoreCase(savedPassword)) {
                    Intent it = new Intent(CheckPassword_Change_Activity.this, SetPassword_Activity.class);
                    startActivity(it);
                    finish();
                    return;
                } else {
                    Toast.makeText(this, "Wrong. Input again!", Toast.LENGTH_SHORT).show();
                    passDot1.setImageResource(R.drawable.circle_pass);
                    passDot2.setImageResource(R.drawable.circle_pass);
                    passDot3.setImageResource(R.drawable.circle_pass);
                    passDot4.setImageResource(R.drawable.circle_pass);
                    // Clearing the entry lets the next tap start a fresh attempt at dot 1.
                    enteredPassword = "";
                    return;
                }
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
        // The back arrow leaves the screen without checking the code.
        if (view.getId() == R.id.imgBack) {
            onBackPressed();
            finish();

        }
    }
}
