/*
 * Static builders return dialogs that are not yet shown, so the caller calls show() and later
 * dismiss(). One gives a progress dialog that can't be cancelled, one a title-less dialog around a
 * caller's view, and one a two-button alert.
 */
package com.belvalin.foundation_ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DialogFactory {
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // The back key and outside touches don't close it, so the caller must dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog createViewDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        // This must come before setContentView, because window features can't be requested once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // A view inflated without a parent has lost its root's width: a fixed-width layout keeps it
        // as its minimum width and the window wraps it; any other layout fills the screen's width.
        dialog.getWindow().setLayout(view.getMinimumWidth() > 0 ? WindowManager.LayoutParams.WRAP_CONTENT
                : WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public static Dialog createConfirmDialog(Context context, String title, String message,
                                             DialogInterface.OnClickListener ok, String okText,
                                             DialogInterface.OnClickListener cancel, String cancelText) {
        // A null listener still closes the dialog when that button is clicked.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(okText, ok).setNegativeButton(cancelText, cancel).create();
    }
}
