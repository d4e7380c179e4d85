/*
 * Wraps one progress dialog that cannot be cancelled and has a fixed message, which callers show
 * when a request starts and dismiss in each of its callbacks.
 */
package com.zalririx.pbslimited.customs;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog shown while a request runs.
 */
public class DialogLoader {
    private final ProgressDialog progressDialog;

    public DialogLoader(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    public void showProgressDialog() {
        progressDialog.show();
    }

    public void hideProgressDialog() {
        progressDialog.dismiss();
    }
}
