/*
 * Gates entry to HomeActivity behind the stored four-digit code. onCreate hides the title row and
 * binds four dot images. Digit taps reach appendDigit through NumberClicked, DeletePass trims the
 * last digit, and updateDots redraws the dots after each change. On the fourth digit, the entry is
 * compared, ignoring case, with pass_save from the share_pre_restore preferences. A match starts
 * HomeActivity and finishes this screen; a mismatch shows a toast and clears the entry.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.recovery.media.restore.tools.common.prefs.PrefsHelper;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.HomeActivity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.R;

public class Check_PasswordBegin_Activity extends Activity {


    public ImageView passDot1;
    public ImageView passDot2;
    public ImageView passDot3;
    public ImageView passDot4;
    /**
     * Digits typed so far, from 0 to 4 characters.
     */
    public String enteredPassword = "";
    public LinearLayout titleLayout;
    public PrefsHelper prefsHelper;


    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.layout_check_password_begin);


        prefsHelper = new PrefsHelper(this);

        titleLayout = (LinearLayout) findViewById(R.id.rltTitle);
        prefs = getSharedPreferences("share_pre_restore", MODE_PRIVATE);


        this.passDot1 = (ImageView) findViewById(R.id.imgPass_01);
        this.passDot2 = (ImageView) findViewById(R.id.imgPass_02);
        this.passDot3 = (ImageView) findViewById(R.id.imgPass_03);
        this.passDot4 = (ImageView) findViewById(R.id.imgPass_04);

        // On this screen the title row is set to GONE, so it takes no space in the layout.
        titleLayout.setVisibility(View.GONE);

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

    @SuppressLint("WrongConstant")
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


            // The stored code is read from preferences at each check rather than cached.
            if (this.enteredPassword.equalsIgnoreCase(prefsHelper.getString("pass_save", "", prefs))) {
                Intent it1 = new Intent(this, HomeActivity.class);
                startActivity(it1);
                // Finishing removes this prompt from the back stack, so pressing back from
                // HomeActivity does not return to it.
                finish();
                return;
            }
            Toast.makeText(this, "Wrong. Input again!", Toast.LENGTH_SHORT).show();
            // On a mismatch, the entry and dots 1 to 3 are reset here, and the shared line after
            // the branch blanks dot 4.
            this.enteredPassword = "";
            this.passDot1.setImageResource(R.drawable.circle_pass);
            this.passDot2.setImageResource(R.drawable.circle_pass);
            this.passDot3.setImageResource(R.drawable.circle_pass);
        }
        this.passDot4.setImageResource(R.drawable.circle_pass);
    }

    @SuppressLint("WrongConstant")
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
