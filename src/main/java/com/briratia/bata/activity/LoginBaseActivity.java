/*
 * Abstract AppCompatActivity base that makes each subclass implement showProgress(boolean).
 */
package com.briratia.bata.activity;

import androidx.appcompat.app.AppCompatActivity;

public abstract class LoginBaseActivity extends AppCompatActivity {

    public abstract void showProgress(boolean show);
}
