/*
 * Confirms a newly chosen four-digit code and, once confirmed, turns the lock on. onCreate takes
 * the candidate code from the sendPass intent extra, which SetPassword_Activity supplies. Digit
 * taps build enteredPassword through NumberClicked and appendDigit, DeletePass trims it, and
 * updateDots redraws the dots. When a fourth digit makes the entry equal to the candidate,
 * updateDots stores enable_lock as true and saves the code under pass_save, then finishes;
 * otherwise it clears the entry for another try.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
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

public class CheckPassword_Save_Activity extends Activity implements View.OnClickListener {


    public ImageView passDot1;
    public ImageView passDot2;
    public ImageView passDot3;
    public ImageView passDot4;
    public PrefsHelper prefsHelper;

    /**
     * The candidate code comes from the launching intent, not from preferences, and is what this
     * screen compares against.
     */
    public String savedPassword;
    /**
     * Digits typed so far, from 0 to 4 characters.
     */
    public String enteredPassword="";

    public SharedPreferences prefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Opened before the fourth digit can arrive, since the save path writes through it.
        prefs = getSharedPreferences("share_pre_restore", MODE_PRIVATE);


        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_check_password_tosave);


        prefsHelper = new PrefsHelper(this);

        // Read once here; the comparison on the fourth digit uses this value.
        this.savedPassword = getIntent().getStringExtra("sendPass");

        findViewById(R.id.imgBack).setOnClickListener(this);

        this.passDot1 = (ImageView) findViewById(R.id.imgPass_01);
        this.passDot2 = (ImageView) findViewById(R.id.imgPass_02);
        this.passDot3 = (ImageView) findViewById(R.id.imgPass_03);
        this.passDot4 = (ImageView) findViewById(R.id.imgPass_04);


    }

    public void DeletePass(View view) {
        // Does nothing on an empty entry, so substring never receives a negative end index.
        if (this.enteredPassword.length() != 0) {
            this.enteredPassword = this.enteredPassword.substring(0, this.enteredPassword.length() - 1);
            updateDots(this.enteredPassword);
        }
    }

    public void NumberClicked(View v) {
        // The clicked view must be a TextView; its text becomes the next digit.
        appendDigit(((TextView) v).getText().toString());
    }

    @SuppressLint("WrongConstant")
    public final void updateDots(String num) {
        if (num.length() == 0) {
            this.passDot1.setImageResource(R.drawable.circle_pass);
            this.passDot2.setImageResource(R.drawable.circle_pass);
            this.passDot3.setImageResource(R.drawable.circle_pass);
        } else if (num.length() != 1) {
            if (num.length() == 2) {
                this.passDot2.setImageResource(R.drawable.icon_circle_pass_clicked);
                this.passDot3.setImageResource(R.drawable.circle_pass);
            } else if (num.length() == 3) {
                this.passDot3.setImageResource(R.drawable.icon_circle_pass_clicked);

            } else {
                this.passDot4.setImageResource(R.drawable.icon_circle_pass_clicked);
                // Compares, ignoring case, with the intent value; for example, entering 1234 after
                // choosing 1234 saves the code, while entering 1243 shows the toast.
                if (this.enteredPassword.equalsIgnoreCase(this.savedPassword)) {
                    prefsHelper.save("enable_lock", Boolean.valueOf(true), prefs);
                    // The code saved here is what Check_PasswordBegin_Activity,
                    // CheckPassword_Change_Activity and CheckPassword_OffLock_Activity later read
                    // from pass_save.
                    prefsHelper.save("pass_save", "" + this.enteredPassword, prefs);
                    Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                Toast.makeText(this, "Wrong! Input again!", Toast.LENGTH_SHORT).show();
                this.passDot1.setImageResource(R.drawable.circle_pass);
                this.passDot2.setImageResource(R.drawable.circle_pass);
                this.passDot3.setImageResource(R.drawable.circle_pass);
                this.passDot4.setImageResource(R.drawable.circle_pass);
                // Clearing the entry after blanking all four dots lets the next tap start again at
                // dot 1.
                this.enteredPassword = "";
                return;
            }
        } else {
            this.passDot1.setImageResource(R.drawable.icon_circle_pass_clicked);
            this.passDot2.setImageResource(R.drawable.circle_pass);
            this.passDot3.setImageResource(R.drawable.circle_pass);
        }
        this.passDot4.setImageResource(R.drawable.circle_pass);
    }

    @SuppressLint("WrongConstant")
    public void appendDigit(String digit) {
        // Caps the entry at four characters: a fifth tap shows the limit toast and is dropped.
        if (this.enteredPassword.length() > 3) {
            Toast.makeText(this, getResources().getString(R.string.Digit_Only_4), Toast.LENGTH_SHORT).show();
            return;
        }
        this.enteredPassword += digit;
        updateDots(this.enteredPassword);
    }

    public void onClick(View view) {
        // The back arrow leaves the screen without saving anything.
        if (view.getId() == R.id.imgBack) {
            onBackPressed();
            finish();
        }
    }
}
