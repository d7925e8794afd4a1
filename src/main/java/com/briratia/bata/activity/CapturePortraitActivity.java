/*
 * Barcode capture screen that takes all its scanning and result delivery from the library's
 * CaptureActivity; onCreate only calls the parent.
 */
package com.briratia.bata.activity;

import android.os.Bundle;

import androidx.navigation.ui.AppBarConfiguration;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CapturePortraitActivity extends CaptureActivity {

    private AppBarConfiguration appBarConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
