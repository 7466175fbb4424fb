/*
 * Click listener that dismisses the owning InsertAdPopup through its static callDismiss, whatever
 * view was clicked.
 */
package com.my.adpoymer.view;

import android.view.View;

public class ViewClickListener implements View.OnClickListener{

    public final InsertAdPopup owner;

    public ViewClickListener(InsertAdPopup owner) {

        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        InsertAdPopup.callDismiss(owner);
    }
}
