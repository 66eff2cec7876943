/*
 * Click listener that confirms the held JsPromptResult with the EditText's text, read at click
 * time rather than at construction, so edits made while the dialog is open are included.
 */
package com.google.android.gms.d;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

final class hg implements DialogInterface.OnClickListener {
    private JsPromptResult bcK;
    private EditText bcL;

    hg(JsPromptResult promptResult, EditText editText) {
        this.bcK = promptResult;
        this.bcL = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.bcK.confirm(this.bcL.getText().toString());
    }
}
