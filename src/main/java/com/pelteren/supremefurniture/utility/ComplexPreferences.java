package com.pelteren.supremefurniture.utility;

import android.content.Context;
import android.content.SharedPreferences;


/**
 * The app's named SharedPreferences, as NetModule provides them.
 */
public class ComplexPreferences {

    private final SharedPreferences preferences;

    public ComplexPreferences(Context context, String name, int mode) {
        // Every caller that uses the same name and mode gets the same shared preferences file.
        preferences = context.getSharedPreferences(name, mode);
    }
}
