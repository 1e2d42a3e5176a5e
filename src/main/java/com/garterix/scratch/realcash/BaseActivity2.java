/*
 * Adds to BaseActivity a call that asks the system media scanner to index one file, with no MIME
 * type and no completion callback.
 */
package com.garterix.scratch.realcash;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * The base of the video screens: BaseActivity, and the media scan after a download.
 */
public class BaseActivity2 extends BaseActivity {

    protected void scanMediaFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
