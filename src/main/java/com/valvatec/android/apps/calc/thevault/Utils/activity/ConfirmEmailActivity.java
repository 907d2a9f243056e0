/*
 * Lets the user pick a security question from a spinner, type an answer, and save the pair before
 * moving on to MainCategoryActivity. The spinner listener keeps selectedQuestionIndex current, and
 * the Done handler reads it together with the answer field. On the first tap, the handler goes
 * through checkPermissions, which asks for microphone, camera and storage access. Only when all
 * four are granted does it set isForgotMode, write the question and answer to the "uvs"
 * preferences, set "emailSet" in "checkSafePassword" and launch the next screen. A RESULT_OK
 * coming back for request 1 is passed on to this activity's caller and closes it; the back key is
 * ignored throughout.
 */
package com.valvatec.android.apps.calc.thevault.Utils.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.NativeAdLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.valvatec.android.apps.calc.thevault.R;

import java.util.List;

import unnamed.NativeAdHelper;
import unnamed.BaseActivity;
import unnamed.PermissionHelper;

public class ConfirmEmailActivity extends BaseActivity {

    /**
     * Built over the string array R.array.array_question; its item at selectedQuestionIndex is the
     * question text saved under "key".
     */
    public ArrayAdapter<String> questionAdapter;

    public EditText answerEditText;

    public TextView doneTextView;

    public Toolbar toolbar;

    /**
     * Holds the "forgot" flag plus the chosen question ("key") and answer ("value");
     * ForgotActivity reads the same two strings back.
     */
    public SharedPreferences uvsPrefs;

    public SharedPreferences.Editor uvsEditor;

    /**
     * Here only "emailSet" is written to this file; ForgotActivity stores the new password in the
     * same preferences file.
     */
    public SharedPreferences safePrefs;

    public SharedPreferences.Editor safeEditor;

    public Spinner questionSpinner;

    /**
     * Starts false and is set true only after all four permissions are granted, so only later Done
     * taps take the direct save path.
     */
    public boolean isForgotMode = false;

    /**
     * Defaults to 0, which matches the first item the spinner shows before any selection callback
     * fires.
     */
    public int selectedQuestionIndex = 0;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_confirmemail);
        // Both editors are created once here and reused by every later save, in the click handler
        // and in the permission callback.
        this.uvsPrefs = getSharedPreferences("uvs", MODE_PRIVATE);
        this.uvsEditor = this.uvsPrefs.edit();
        this.safePrefs = getSharedPreferences("checkSafePassword", MODE_PRIVATE);
        this.safeEditor = this.safePrefs.edit();
        NativeAdHelper.loadFacebookBanner(this, (FrameLayout) findViewById(R.id.frame), (NativeAdLayout) findViewById(R.id.nativeAd), (LinearLayout) findViewById(R.id.app_ad));
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getActionBarHelper().setTitle("Security Questions");
        this.doneTextView = (TextView) findViewById(R.id.tvDone);
        this.questionSpinner = (Spinner) findViewById(R.id.spinner_question);
        this.answerEditText = (EditText) findViewById(R.id.etAnswer);
        this.questionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.array_question));
        this.questionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.questionSpinner.setAdapter(this.questionAdapter);
        this.questionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                ConfirmEmailActivity.this.selectedQuestionIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        this.doneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty answer makes the tap do nothing at all, with no error shown.
                if (!ConfirmEmailActivity.this.answerEditText.getText().toString().equals("")) {
                    if (ConfirmEmailActivity.this.isForgotMode) {
                        ConfirmEmailActivity.this.uvsEditor.putBoolean("forgot", true);
                        ConfirmEmailActivity.this.uvsEditor.putString("key", ConfirmEmailActivity.this.questionAdapter.getItem(ConfirmEmailActivity.this.selectedQuestionIndex).toString());
                        ConfirmEmailActivity.this.uvsEditor.putString("value", ConfirmEmailActivity.this.answerEditText.getText().toString());
                        ConfirmEmailActivity.this.uvsEditor.commit();
                        ConfirmEmailActivity.this.uvsEditor.apply();
                        ConfirmEmailActivity.this.safeEditor.putBoolean("emailSet", true);
                        ConfirmEmailActivity.this.safeEditor.commit();
                        ConfirmEmailActivity.this.safeEditor.apply();
                        // Request code 1 is the one onActivityResult checks before finishing with
                        // RESULT_OK.
                        ConfirmEmailActivity.this.startActivityForResult(new Intent(ConfirmEmailActivity.this, MainCategoryActivity.class), 1);
                        return;
                    }
                    // Until forgot mode is on, the answer is saved only from inside the permission
                    // callback, once every permission is granted.
                    ConfirmEmailActivity.this.checkPermissions();
                }
            }
        });
    }

    /**
     * Asks Dexter for all four permissions at once; the outcome arrives in onPermissionsChecked,
     * and the click handler ignores the returned flag.
     */
    public final boolean checkPermissions() {
        Dexter.withActivity(this).withPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    ConfirmEmailActivity.this.isForgotMode = true;
                    // Sets the flag, launches the next screen with request code 1, then writes the
                    // same question, answer and emailSet values as the direct path.
                    ConfirmEmailActivity.this.startActivityForResult(new Intent(ConfirmEmailActivity.this, MainCategoryActivity.class), 1);
                    ConfirmEmailActivity.this.uvsEditor.putBoolean("forgot", true);
                    ConfirmEmailActivity.this.uvsEditor.putString("key", ConfirmEmailActivity.this.questionAdapter.getItem(ConfirmEmailActivity.this.selectedQuestionIndex).toString());
                    ConfirmEmailActivity.this.uvsEditor.putString("value", ConfirmEmailActivity.this.answerEditText.getText().toString());
                    ConfirmEmailActivity.this.uvsEditor.commit();
                    ConfirmEmailActivity.this.uvsEditor.apply();
                    ConfirmEmailActivity.this.safeEditor.putBoolean("emailSet", true);
                    ConfirmEmailActivity.this.safeEditor.commit();
                    ConfirmEmailActivity.this.safeEditor.apply();
                } else if (!PermissionHelper.shouldShowRationale(ConfirmEmailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !PermissionHelper.shouldShowRationale(ConfirmEmailActivity.this, Manifest.permission.RECORD_AUDIO) && !PermissionHelper.shouldShowRationale(ConfirmEmailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) && !PermissionHelper.shouldShowRationale(ConfirmEmailActivity.this, Manifest.permission.CAMERA)) {
                    // Permissions were permanently denied: point the user to the app settings
                    ConfirmEmailActivity.this.showSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // Continuing without showing any explanation lets the system permission prompt
                // appear again straight away.
                permissionToken.continuePermissionRequest();
            }
        }).check();
        return this.isForgotMode;
    }

    /**
     * Builds a two-button dialog; both buttons first cancel the dialog, and only the positive one
     * then opens this app's settings page.
     */
    public final void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                ConfirmEmailActivity.this.openAppSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Left empty so the back key does nothing; the screen is left only through a RESULT_OK from
     * MainCategoryActivity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for code 124 are consumed here without reaching the base class; every other code
        // is passed to super.
        if (requestCode == 124) {
            if (grantResults.length == 1) {
                int result = grantResults[0];
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1 ends this screen; returning from the settings page
        // (request 101) leaves the user here to tap Done again.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:" URI holding this app's package name, so the system opens this app's
        // details page rather than a list of apps.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 101);
    }
}
