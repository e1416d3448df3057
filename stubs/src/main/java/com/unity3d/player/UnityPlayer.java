/*
 * Logs UnitySendMessage calls; Unity would invoke that game object's method.
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the Unity engine's player, not the engine: a plain view of one solid colour where
 * the game would render, and UnitySendMessage logs what would reach the game (tag "Unity").
 */
public class UnityPlayer extends View {
    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(40, 60, 90));
    }

    public static void UnitySendMessage(String object, String method, String message) {
        Log.i("Unity", object + "." + method + ": " + message);
    }
}
