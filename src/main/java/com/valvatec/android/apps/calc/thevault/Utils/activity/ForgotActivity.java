/*
 * Resets the calculator password after the user answers the saved security question. onCreate
 * loads the question and answer that ConfirmEmailActivity stored in the "uvs" preferences and
 * shows the question. The Done handler checks the typed answer for an exact, case-sensitive match.
 * It then checks that the two password fields agree and meet the length rule, writes the password
 * into "checkSafePassword", returns RESULT_OK and finishes. Every failed check puts an error on a
 * field, clears the input and keeps the screen open.
 */
package com.valvatec.android.apps.calc.thevault.Utils.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAdLayout;
import com.valvatec.android.apps.calc.thevault.R;

import unnamed.BaseActivity;
import unnamed.NativeAdHelper;

public class ForgotActivity extends BaseActivity implements View.OnClickListener {

    public EditText answerEditText;

    public TextView questionTextView;

    public TextView doneTextView;

    public EditText newPassEditText;

    public EditText confirmPassEditText;

    /**
     * Read once in onCreate, so both are empty strings when nothing was stored; later changes to
     * the preferences are not picked up.
     */
    public String securityQuestion;

    public String securityAnswer;

    public SharedPreferences uvsPrefs;

    public SharedPreferences safePrefs;

    public SharedPreferences.Editor safeEditor;

    public Activity activity;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_forgot);
        this.activity = this;
        NativeAdHelper.loadFacebookBanner(this, (FrameLayout) findViewById(R.id.google_native_banner), (NativeAdLayout) findViewById(R.id.fb_native_banner), (LinearLayout) findViewById(R.id.app_small_ad));
        this.questionTextView = (TextView) findViewById(R.id.txt_question);
        this.answerEditText = (EditText) findViewById(R.id.edit_answer);
        this.newPassEditText = (EditText) findViewById(R.id.edit_new_pass);
        this.confirmPassEditText = (EditText) findViewById(R.id.edit_conform_pass);
        this.doneTextView = (TextView) findViewById(R.id.txt_done);
        this.uvsPrefs = getSharedPreferences("uvs", MODE_PRIVATE);
        this.safePrefs = getSharedPreferences("checkSafePassword", MODE_PRIVATE);
        this.safeEditor = this.safePrefs.edit();
        this.securityQuestion = this.uvsPrefs.getString("key", "");
        this.securityAnswer = this.uvsPrefs.getString("value", "");
        // The question is shown only when both question and answer were stored; otherwise the text
        // view keeps its layout text.
        if (!this.securityQuestion.equals("") && !this.securityAnswer.equals("")) {
            this.questionTextView.setText(this.securityQuestion);
        }
        this.doneTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // This activity is the listener only for the Done view, but the id is still checked before
        // acting.
        if (view.getId() == R.id.txt_done) {
            // With no answer saved, no answer opens the reset: an empty one must not match.
            if (!this.securityAnswer.equals("") && this.answerEditText.getText().toString().equals(this.securityAnswer)) {
                String newPassword = this.newPassEditText.getText().toString();
                String confirmPassword = this.confirmPassEditText.getText().toString();
                if (newPassword.equals(confirmPassword)) {
                    // The two fields are equal at this point, so they have the same length: "123"
                    // is rejected as too short, "12345678" passes, and "123456789" is rejected as
                    // too long.
                    if (this.newPassEditText.getText().length() < 4 || this.confirmPassEditText.getText().length() > 8) {
                        this.newPassEditText.requestFocus();
                        this.confirmPassEditText.requestFocus();
                        this.newPassEditText.setError("Password set into 4 to 8 digit");
                        this.confirmPassEditText.setError("Password set into 4 to 8 digit");
                        this.newPassEditText.setText("");
                        this.confirmPassEditText.setText("");
                        return;
                    }
                    // The new password is stored under the exact key string "calculatorPass==";
                    // any code that reads it back must use the same string.
                    this.safeEditor.putString("calculatorPass==", confirmPassword);
                    this.safeEditor.apply();
                    this.safeEditor.commit();
                    Toast.makeText(this.activity, "Change Password Successfully", Toast.LENGTH_SHORT).show();
                    // Tells the caller the password was changed before this screen closes.
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                // Mismatched entries land here: both fields are flagged and cleared, so the user
                // re-types both.
                this.newPassEditText.requestFocus();
                this.confirmPassEditText.requestFocus();
                this.newPassEditText.setError("Password Not Match");
                this.confirmPassEditText.setError("Password Not Match");
                this.newPassEditText.setText("");
                this.confirmPassEditText.setText("");
                return;
            }
            // Reached for a wrong answer and also whenever no answer was stored; the message
            // depends only on whether anything was typed.
            this.answerEditText.requestFocus();
            if (!this.answerEditText.getText().toString().equals("")) {
                this.answerEditText.setError("Security Answer Wrong");
            } else {
                this.answerEditText.setError("Please Enter Security Answer");
            }
            this.answerEditText.setText("");
        }
    }
}
