/*
 * Shows an alert saying there is no internet connection. Its single OK button only dismisses the
 * alert, so any retry is left to the caller.
 */
package com.lanbera.emm.ifpdeviceinfo.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class DialogueUtil {

    public static void noWifiDialogue(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("No internet connection")
                .setMessage("Connect to the internet and try again.")
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
