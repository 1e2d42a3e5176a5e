/*
 * Pages through saved status images in a ViewPager, loading each with Glide and giving each page
 * share-to-app, share-via-chooser and delete buttons. All three buttons use this adapter as their
 * one click handler and act on the image at AppConstants.SELECTED_POSITION, not on the page that
 * created them, so results depend on that index matching the shown page. A delete removes the path
 * and, through POSITION_NONE, makes the pager rebuild its pages; deleting the last image finishes
 * the hosting SavedWAImageActivity_sb.
 */
package com.garterix.scratch.realcash.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.ui.SavedWAImageActivity_sb;
import com.garterix.scratch.realcash.utils.AppConstants;

import java.io.File;
import java.util.List;

public class SlidingImageAdapter extends PagerAdapter implements View.OnClickListener {

    private RequestManager requestManager;
    private List<String> imagePaths;
    private LayoutInflater inflater;
    private Context context;
    /**
     * One animation instance, loaded once, is started on all three buttons of every page.
     */
    private Animation blinkAnimation;

    public SlidingImageAdapter(List<String> imagePaths, Context context, RequestManager requestManager) {
        this.imagePaths = imagePaths;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.requestManager = requestManager;
        blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_animation);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and re-instantiate all
        // pages, so after a delete the remaining pages show the paths at their new indexes.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }



    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container by hand further down.
        View imageLayout = inflater.inflate(R.layout.item_wa_image_slider, container, false);
        final ImageView statusImage = imageLayout.findViewById(R.id.iv_status);
        ImageView sendImage = imageLayout.findViewById(R.id.iv_send);
        ImageView whatsapp = imageLayout.findViewById(R.id.iv_whatsapp);
        ImageView delete = imageLayout.findViewById(R.id.iv_delete);
        sendImage.setOnClickListener(this);
        whatsapp.setOnClickListener(this);
        delete.setOnClickListener(this);
        sendImage.startAnimation(blinkAnimation);
        whatsapp.startAnimation(blinkAnimation);
        delete.startAnimation(blinkAnimation);
        ((SavedWAImageActivity_sb) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The context is cast to SavedWAImageActivity_sb to post the Glide load on its UI
                // thread; position is this page's index.
                requestManager.load(imagePaths.get(position)).into(statusImage);
            }

        });
        container.addView(imageLayout, 0);

        return imageLayout;
    }
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no state, and restoreState above ignores whatever it gets.
        return null;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.iv_whatsapp:
                // The content URI authority is the package name plus .provider, which must name
                // the app's FileProvider or getUriForFile throws.
                Uri mediaPath1 = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(imagePaths.get(AppConstants.SELECTED_POSITION)));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Restricting the intent to one package means startActivity throws
                // ActivityNotFoundException when that app isn't installed; the catch turns it into
                // a toast.
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_STREAM, mediaPath1);
                intent.setType("image/jpeg");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "exception" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_send:
                // mediaPath, the raw path parsed as a URI, is only logged; the stream sent is the
                // content URI.
                Uri mediaPath = Uri.parse(imagePaths.get(AppConstants.SELECTED_POSITION));
                Uri photoURI = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(imagePaths.get(AppConstants.SELECTED_POSITION)));
                Log.d("SlidingImage_Adapter", "onClick:========>> " + mediaPath);
                Log.d("SlidingImage_Adapter", "onClick:========>> " + photoURI);
                Intent in = new Intent(Intent.ACTION_SEND);
                in.setType("image/jpeg");
                in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                in.putExtra(Intent.EXTRA_STREAM, photoURI);
                context.startActivity(Intent.createChooser(in, "Share Image"));
                break;
            case R.id.iv_delete:
                Log.d("SlidingImage_Adapter", "onClick: -------------------<<<111 " + AppConstants.SELECTED_POSITION);
                File file = new File(imagePaths.get(AppConstants.SELECTED_POSITION));
                // A path whose file is already gone, or can't be deleted, stays in the list and
                // nothing is shown.
                if (file.exists()) {
                    if (!file.delete()) break;
                    // The list shrinks only after the file is gone, so list and storage stay in
                    // step; deleting index 2 of five leaves four paths, and the former index 3
                    // becomes 2.
                    imagePaths.remove(AppConstants.SELECTED_POSITION);
                    notifyDataSetChanged();
                    scanMediaFile(context, file.getPath());
                    Toast.makeText(context, "Image Deleted Successfully", Toast.LENGTH_SHORT).show();
                    // With no images left there is nothing to page through, so the screen closes.
                    if (imagePaths.size() == 0) {
                        ((SavedWAImageActivity_sb) context).finish();
                    }
                }
                break;
        }
    }

    /**
     * Asks the media scanner to rescan one path; the completion callback only logs the path and
     * the resulting URI, which may be null when nothing was scanned.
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


}
