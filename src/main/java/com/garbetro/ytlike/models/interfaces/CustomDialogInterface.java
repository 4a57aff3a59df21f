/*
 * Callback contract that is handed the MaterialDialog to be dismissed.
 */
package com.garbetro.ytlike.models.interfaces;

import com.afollestad.materialdialogs.MaterialDialog;

public interface CustomDialogInterface {

    void dismissDialog(MaterialDialog materialDialog);

}
