/*
 * Binds saved video paths to RecyclerView rows: each row gets a Glide thumbnail, its file name,
 * and tap, share and delete handlers. Row taps go to AdGateClickListener, whose ad path through
 * AdDelayRunnable and the ad callbacks reaches back into this adapter's package-private fields,
 * incrementClickCount and openVideoPlayer. Deletes go through DeleteClickListener and
 * DeleteConfirmListener, which edit videoPaths and rebind. The context must be an
 * Albumactivity_music_sb, because bind and delete code cast it.
 */
package com.garterix.scratch.realcash.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.facebook.ads.InterstitialAd;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.ui.Albumactivity_music_sb;
import com.garterix.scratch.realcash.ui.SavedVideoPlayactivity_sb;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.CounterPrefs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {


    ArrayList<String> filePaths;
    ArrayList<String> videoPaths;
    Context context;
    String fileName;

    InterstitialAd interstitialAd;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Persists the tap count under AppConstants.CLICK_COUNT_KEY; AdGateClickListener reads and
     * resets it.
     */
    CounterPrefs clickCounter;
    /**
     * Non-cancelable waiting dialog shown on a gated tap and dismissed by AdDelayRunnable before
     * any ad.
     */
    Dialog adDialog;
    private RequestManager requestManager;

    /**
     * Called after a delete so the media scanner rechecks the path; the callback only logs the
     * path and the resulting URI.
     */
    public void scanMediaFile(Context context, String path) {

        MediaScannerConnection.scanFile(context, new String[]{path
                }, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }

                });
    }


    public static String folderName = "LyricalVideoStatus";

    public CreationAdapter(Context context, CreationAdapter.CreationListener creationListener, ArrayList<String> filePaths, InterstitialAd interstitialAd, com.google.android.gms.ads.InterstitialAd adMobInterstitial,RequestManager requestManager) {

        this.context = context;
        this.filePaths = filePaths;
        // Aliases, not copies: both fields hold the caller's list, so a removal through videoPaths
        // also shrinks filePaths, getItemCount and the caller's list.
        videoPaths = filePaths;
        new SparseBooleanArray(videoPaths.size());

        this.interstitialAd = interstitialAd;
        this.adMobInterstitial = adMobInterstitial;
        clickCounter = new CounterPrefs(context);

        this.requestManager = requestManager;

        adDialog = new Dialog(context);
        adDialog.setContentView(R.layout.dialog_ads);
        // Not cancelable, so back or an outside tap can't close it; in this code only
        // AdDelayRunnable's dismiss() does.
        adDialog.setCancelable(false);
        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    @Override
    public CreationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mycreation_items, parent, false);
        return new CreationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CreationViewHolder creationViewHolder, @SuppressLint("RecyclerView") final int position) {

        ((Albumactivity_music_sb) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Casting the context to Albumactivity_music_sb posts the load on its UI thread;
                // any other context type throws ClassCastException here.
                requestManager.load(filePaths.get(position)).into(creationViewHolder.thumbnail);
            }
        });

        // Each bind makes new listeners holding this position, so rebinding after a delete
        // refreshes the index they act on.
        creationViewHolder.itemView.setOnClickListener(new AdGateClickListener(this, position));

        creationViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File f = new File(filePaths.get(position));

                Uri imageUrl;
                // From API 23 the file is shared as a FileProvider content URI. Below that, as a
                // file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The authority, package name plus .provider, must match the app's declared
                    // FileProvider, or getUriForFile throws.
                    imageUrl = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(f.getAbsolutePath()));
                } else {
                    imageUrl = Uri.fromFile(f);
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUrl);
                context.startActivity(Intent.createChooser(shareIntent, "Share Status using"));

            }
        });

        creationViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));


        String mFullPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String folderName = CreationAdapter.folderName;
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
        File myDir = new File(mFullPath + "/" + folderName);
        File file = new File(myDir, fileName);
        file.renameTo(file);
        // The title comes from the static folder name and the bind-time timestamp in
        // yyyyMMdd_HHmmss plus .png, not from the video path.
        creationViewHolder.title = CreationAdapter.folderName + " " + fileName;
        // fileName keeps only the last bound row's name. For /x/y/clip.mp4, lastIndexOf('/') finds
        // the last slash and +1 starts after it, giving clip.mp4; a path with no slash gives -1 +
        // 1 = 0, the whole path.
        this.fileName = videoPaths.get(position).substring(videoPaths.get(position).lastIndexOf('/') + 1);

        creationViewHolder.sizeText.setText(this.fileName);


    }

    @Override
    public int getItemCount() {

        return filePaths.size();
    }

    /**
     * Read-then-write of the stored count: with 2 stored, 3 is stored; callers are the ungated tap
     * and the ad paths.
     */
    final void incrementClickCount() {
        int currentCount = clickCounter.getCount(AppConstants.CLICK_COUNT_KEY);
        clickCounter.setCount(AppConstants.CLICK_COUNT_KEY, currentCount + 1);
    }

    /**
     * Starts SavedVideoPlayactivity_sb for videoPaths[position], passing the full path, the name
     * after the last slash as title, and videoalbum true; a position past the list end throws
     * IndexOutOfBoundsException.
     */
    final void openVideoPlayer(int position) {
        Intent intent1 = new Intent(context, SavedVideoPlayactivity_sb.class);
        intent1.putExtra("savedvideourl", (videoPaths.get(position)));
        intent1.putExtra("videotitle", videoPaths.get(position).substring(videoPaths.get(position).lastIndexOf('/') + 1));
        intent1.putExtra("videoalbum", true);
        context.startActivity(intent1);
    }

    public interface CreationListener {
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail, shareButton, deleteButton;
        TextView sizeText;
        String title;

        public CreationViewHolder(View view) {
            super(view);

            thumbnail = view.findViewById(R.id.iv_creationimage);
            shareButton = view.findViewById(R.id.imgShare);
            deleteButton = view.findViewById(R.id.imgDelete);
            sizeText = view.findViewById(R.id.img_size);

            // An empty VM policy turns off the file URI exposure check
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }
}
