/*
 * Carries out a confirmed row delete: it removes the file from storage, drops its path from the
 * adapter's list and rebinds, then switches the album screen between the list and its empty view.
 */
package com.garterix.scratch.realcash.adapters;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.garterix.scratch.realcash.ui.Albumactivity_music_sb;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener{
    final DeleteClickListener clickListener;
    DeleteConfirmListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position is the row index captured when the row was last bound.
        File file = new File(clickListener.creationAdapter.videoPaths.get(clickListener.position));
        if (file.exists()) {
            // A file that can't be deleted keeps its row.
            if (!file.delete()) return;
            clickListener.creationAdapter.scanMediaFile(clickListener.creationAdapter.context, file.getPath());
            Toast.makeText(clickListener.creationAdapter.context, "Video Deleted Successfully", Toast.LENGTH_LONG).show();
        }
        // A path whose file no longer exists is still removed from the list. Since filePaths and
        // videoPaths are one list, getItemCount shrinks too, and notifyDataSetChanged rebinds
        // every row with fresh positions.
        clickListener.creationAdapter.videoPaths.remove(clickListener.position);
        clickListener.creationAdapter.notifyDataSetChanged();
        if (clickListener.creationAdapter.videoPaths.size() > 0) {
            ((Albumactivity_music_sb) clickListener.creationAdapter.context).creationList.setVisibility(View.VISIBLE);
            ((Albumactivity_music_sb) clickListener.creationAdapter.context).emptyView.setVisibility(View.GONE);
        } else {
            ((Albumactivity_music_sb) clickListener.creationAdapter.context).creationList.setVisibility(View.GONE);
            ((Albumactivity_music_sb) clickListener.creationAdapter.context).emptyView.setVisibility(View.VISIBLE);
        }
    }
}
