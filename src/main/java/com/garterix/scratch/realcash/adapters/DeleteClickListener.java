/*
 * Delete button handler for one row: asks for confirmation, handing YES to DeleteConfirmListener,
 * which reads this listener's adapter and position, while NO only cancels the dialog.
 */
package com.garterix.scratch.realcash.adapters;

import android.content.DialogInterface;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final CreationAdapter creationAdapter;
    final int position;
    DeleteClickListener(CreationAdapter creationAdapter, int position) {
        this.creationAdapter = creationAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context hosts this dialog, so it must be an activity with an AppCompat
        // theme.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(creationAdapter.context);
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton("YES", new DeleteConfirmListener(this));
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
}
