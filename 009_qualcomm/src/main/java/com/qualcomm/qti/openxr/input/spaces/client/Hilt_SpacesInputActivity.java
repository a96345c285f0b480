package com.qualcomm.qti.openxr.input.spaces.client;

import android.app.Activity;
import android.os.Bundle;

/**
 * The base that Hilt would generate for the @AndroidEntryPoint activity: it injects the
 * activity's fields before onCreate runs.
 */
public abstract class Hilt_SpacesInputActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((SpacesInputActivity) this).setViewFactory(new SpacesInputViewsFactory());
        super.onCreate(savedInstanceState);
    }
}
