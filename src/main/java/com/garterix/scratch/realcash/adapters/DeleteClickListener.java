package com.garterix.scratch.realcash.adapters;

import android.content.DialogInterface;
import android.view.View;

/**
 * Asks for confirmation before deleting. The position is the one captured when the row was last
 * bound.
 */
class DeleteClickListener implements View.OnClickListener {
    final CreationAdapter creationAdapter;
    final int position;
    DeleteClickListener(CreationAdapter creationAdapter1, int position1) {
        this.creationAdapter = creationAdapter1;
        this.position = position1;
    }

    @Override
    public void onClick(View v) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(creationAdapter.context);
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton("YES", new DeleteConfirmListener(this));
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Choosing NO only closes the dialog, and the file and list stay unchanged.
                arg0.cancel();
            }
        });
        builder.show();
    }
}
