/*
 * Turns the app lock off after the user re-enters the current four-digit code. Digit taps go
 * through NumberClicked and appendDigit into enteredPassword, DeletePass trims it, and updateDots
 * redraws four dot images after each change. On the fourth digit, updateDots reads pass_save from
 * the share_pre_restore preferences through PrefsHelper. A match stores enable_lock as false,
 * blanks pass_save and finishes; a mismatch clears the entry and shows a toast.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery.lock;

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

public class CheckPassword_OffLock_Activity extends Activity {
    public ImageView passDot1;
    public ImageView passDot2;
    public ImageView passDot3;
    public ImageView passDot4;
    /**
     * The entry typed so far; it never exceeds four characters because appendDigit rejects taps
     * once it holds four.
     */
    public String enteredPassword = "";
    public PrefsHelper prefsHelper;

    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these calls precede it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.layout_check_password_offlock);
        prefsHelper = new PrefsHelper(this);

        // Must be set before the fourth digit arrives, when updateDots passes it to PrefsHelper.
        prefs = getSharedPreferences("share_pre_restore", MODE_PRIVATE);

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
        // The clicked view must be a TextView; its text is appended as the next digit.
        appendDigit(((TextView) v).getText().toString());
    }


    /**
     * Example: typing 1, 2, 3 fills dot 1, then dot 2, then dot 3, and each pass through the
     * trailing line blanks dot 4. The fourth digit triggers the code check instead of reaching
     * that line.
     */
    public final void updateDots(String num) {
        if (num.length() == 0) {
            this.passDot1.setImageResource(R.drawable.circle_pass);
            this.passDot2.setImageResource(R.drawable.circle_pass);
            this.passDot3.setImageResource(R.drawable.circle_pass);
        } else if (num.length() == 1) {
            this.passDot1.setImageResource(R.drawable.icon_circle_pass_clicked);
            this.passDot2.setImageResource(R.drawable.circle_pass);
            this.passDot3.setImageResource(R.drawable.circle_pass);
        } else if (num.length() == 2) {
            this.passDot2.setImageResource(R.drawable.icon_circle_pass_clicked);
            this.passDot3.setImageResource(R.drawable.circle_pass);
        } else if (num.length() == 3) {
            this.passDot3.setImageResource(R.drawable.icon_circle_pass_clicked);
        } else {
            this.passDot4.setImageResource(R.drawable.icon_circle_pass_clicked);

            // The stored code is read at check time rather than cached, so it reflects the current
            // preferences.
            if (this.enteredPassword.equalsIgnoreCase(prefsHelper.getString("pass_save", "", prefs))) {
                Toast.makeText(this, "Disable lock", Toast.LENGTH_SHORT).show();
                // Both keys are rewritten together: the lock flag is set to off and the stored
                // code is emptied.
                prefsHelper.save("enable_lock", Boolean.valueOf(false), prefs);
                prefsHelper.save("pass_save", "", prefs);
                finish();
                return;
            }
            Toast.makeText(this, "Wrong. Input again!", Toast.LENGTH_SHORT).show();
            // Resetting the field and all four dots returns the keypad to its starting state for a
            // new attempt.
            this.enteredPassword = "";
            this.passDot1.setImageResource(R.drawable.circle_pass);
            this.passDot2.setImageResource(R.drawable.circle_pass);
            this.passDot3.setImageResource(R.drawable.circle_pass);
            this.passDot4.setImageResource(R.drawable.circle_pass);
            return;
        }
        this.passDot4.setImageResource(R.drawable.circle_pass);
    }

    public void appendDigit(String digit) {
        // Caps the entry at four characters: further taps show the limit toast and are ignored.
        if (this.enteredPassword.length() > 3) {
            Toast.makeText(this, getResources().getString(R.string.Digit_Only_4), Toast.LENGTH_SHORT).show();
            return;
        }
        this.enteredPassword += digit;
        updateDots(this.enteredPassword);
    }
}
