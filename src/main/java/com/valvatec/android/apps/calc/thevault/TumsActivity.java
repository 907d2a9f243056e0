/*
 * Inflates activity_tums in onCreate; its only behaviour is the img_back view, whose
 * BackClickListener finishes the activity and returns to the previous screen.
 */
package com.valvatec.android.apps.calc.thevault;

import android.os.Bundle;

import unnamed.BackClickListener;
import unnamed.BaseActivity;

/**
 * Terms and information about the vault. The back arrow closes it, as back does.
 */
public class TumsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tums);
        findViewById(R.id.img_back).setOnClickListener(new BackClickListener(this));
    }
}
