package com.quadalio.aihomework.arch;

import androidx.appcompat.app.AppCompatActivity;

/** The app's activities extend this. */
public abstract class BaseActivity extends AppCompatActivity {
}
