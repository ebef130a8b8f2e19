/*
 * Gives subclasses a field holding the activity itself. It is set in onCreate and used as a
 * Context inside anonymous listeners and callbacks.
 */
package com.lanvifen.lanvifen.seller.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    public BaseActivity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }
}
