/*
 * Base activity that, once created, makes a new UnityPlayer view its whole content; subclasses
 * inherit this onCreate.
 */
package com.valvatia.canplaysdk;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Unity host base class: creates the Unity player view and shows it as the content.
 */
public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));
    }
}
