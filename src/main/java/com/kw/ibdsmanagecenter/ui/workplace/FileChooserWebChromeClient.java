package com.kw.ibdsmanagecenter.ui.workplace;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.kw.ibdsmanagecenter.util.Utils;

/**
 * Answers the page's file inputs: asks the permission it needs, hands the host a camera or a
 * content-picker intent to start, and returns the picked file to the page once the host passes
 * the result back through {@link #onActivityResult(int, int, Intent)}.
 */
public class FileChooserWebChromeClient extends WebChromeClient {
    /** Request code the hosts use for picker intents. */
    public static final int REQUEST_CODE_PICK = 10000;
    /** Request code the hosts use for camera intents. */
    public static final int REQUEST_CODE_CAPTURE = 10001;

    public interface ActivityCallBack {
        /** Start this intent for a result (10001 for capture intents, 10000 otherwise). */
        void FileChooserBack(Intent intent);

        /** Ask for the permissions and report whether all were granted. */
        void checkPermission(Utils.CheckPermissionCallback callback, String... permissions);
    }

    private final ActivityCallBack callBack;
    private ValueCallback<Uri[]> filePathCallback;
    // where the camera saves the photo
    private Uri captureOutput;

    private FileChooserWebChromeClient(ActivityCallBack callBack) {
        this.callBack = callBack;
    }

    public static FileChooserWebChromeClient createBuild(ActivityCallBack callBack) {
        return new FileChooserWebChromeClient(callBack);
    }

    /**
     * Returning true means this client owns the callback and must answer it exactly once, with
     * null for a cancel.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // Only one chooser can be open; an older one still waiting is cancelled.
        answer(null);
        // Stored only after the cancel above, so that cancel reaches the older callback and not
        // this one.
        filePathCallback = callback;
        boolean capture = params.isCaptureEnabled();
        String[] permissions;
        if (capture) {
            permissions = new String[]{Manifest.permission.CAMERA};
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            // From Android 13 READ_EXTERNAL_STORAGE is never granted; the system picker needs none.
            permissions = new String[0];
        }
        callBack.checkPermission(granted -> {
            if (!granted) {
                answer(null);
            } else if (capture) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // This row receives the photo; its Uri is kept because the camera result carries
                // no data.
                captureOutput = webView.getContext().getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureOutput);
                callBack.FileChooserBack(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
                String[] types = params.getAcceptTypes();
                intent.setType(types.length == 1 && types[0].contains("/") ? types[0] : "*/*");
                callBack.FileChooserBack(intent);
            }
        }, permissions);
        return true;
    }

    /** The host's result for its 10000 / 10001 requests; other request codes are ignored. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PICK && requestCode != REQUEST_CODE_CAPTURE) {
            return;
        }
        Uri uri = null;
        if (resultCode == Activity.RESULT_OK) {
            // The camera writes the photo where EXTRA_OUTPUT points and returns no Uri.
            uri = data != null && data.getData() != null ? data.getData()
                    : requestCode == REQUEST_CODE_CAPTURE ? captureOutput : null;
        }
        // A null Uri reaches the page as a cancel.
        answer(uri == null ? null : new Uri[]{uri});
    }

    /** Answers the waiting page callback (null = cancelled) and forgets it. */
    private void answer(Uri[] uris) {
        // Cleared on every answer, so a stale capture Uri never serves a later request.
        captureOutput = null;
        ValueCallback<Uri[]> callback = filePathCallback;
        filePathCallback = null;
        if (callback != null) {
            callback.onReceiveValue(uris);
        }
    }
}
