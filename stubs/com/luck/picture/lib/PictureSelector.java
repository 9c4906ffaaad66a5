// Stand-in for PictureSelector 2.x: picks images through the system's image chooser or camera and turns the result into LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** The picker last opened; its options shape the result read back. */
    static PictureSelectionModel sLastModel;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * Both openers ignore mimeType in this stub. In PictureSelector it decides whether images,
     * video or audio are offered.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /**
     * Reads the chosen images (content or file URIs, or a camera thumbnail) into files of the app's
     * cache. In multiple mode the images passed to selectionMedia come first and stay chosen.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        PictureSelectionModel model = sLastModel;
        List<LocalMedia> result = new ArrayList<>();
        boolean multiple = model == null || model.selectionMode == PictureConfig.MULTIPLE;
        if (multiple && model != null && model.selected != null) {
            result.addAll(model.selected);
        }
        if (data == null || model == null) {
            return result;
        }
        Context context = model.activity.getApplicationContext();
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        List<String> paths = new ArrayList<>();
        try {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    paths.add(toFile(context, clip.getItemAt(i).getUri(), dir));
                }
            } else if (data.getData() != null) {
                paths.add(toFile(context, data.getData(), dir));
            } else if (data.getParcelableExtra("data") instanceof Bitmap) {
                File shot = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
                write((Bitmap) data.getParcelableExtra("data"), shot, 100);
                paths.add(shot.getPath());
            }
        } catch (IOException e) {
            return result;
        }
        for (String path : paths) {
            if (!multiple && !result.isEmpty()) {
                break;
            }
            if (!containsPath(result, path)) {
                result.add(new LocalMedia(path, model.compress ? compress(path, dir, model.minimumCompressSize) : null));
            }
        }
        return result;
    }

    private static boolean containsPath(List<LocalMedia> list, String path) {
        for (LocalMedia media : list) {
            if (path.equals(media.getPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * File URIs are used in place; content is copied to a cache file named after its URI.
     */
    private static String toFile(Context context, Uri uri, File dir) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(dir, "pick_" + Integer.toHexString(uri.toString().hashCode()));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }

    /**
     * Re-encodes images of at least minKb kilobytes as JPEG at quality 80, at most 1920 px a side;
     * smaller or undecodable files are their own compressed copy.
     */
    private static String compress(String path, File dir, int minKb) {
        File source = new File(path);
        if (source.length() < minKb * 1024L) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1920) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(dir, "compress_" + source.getName() + ".jpg");
        try {
            write(bitmap, out, 80);
            return out.getPath();
        } catch (IOException e) {
            return path;
        }
    }

    private static void write(Bitmap bitmap, File file, int quality) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
