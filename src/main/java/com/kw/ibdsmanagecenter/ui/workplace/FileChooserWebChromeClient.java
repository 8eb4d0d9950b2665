package com.kw.ibdsmanagecenter.ui.workplace;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.kw.ibdsmanagecenter.util.Utils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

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
    private ContentResolver captureResolver;
    private Uri captureOutput;

    private FileChooserWebChromeClient(ActivityCallBack callBack) {
        this.callBack = callBack;
    }

    public static FileChooserWebChromeClient createBuild(ActivityCallBack callBack) {
        return new FileChooserWebChromeClient(callBack);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // Only one chooser can be open; an older one still waiting is cancelled.
        answer(null);
        filePathCallback = callback;
        boolean capture = params != null && params.isCaptureEnabled();
        Context context = webView != null ? webView.getContext() : null;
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
            if (filePathCallback != callback) {
                return; // this chooser was answered or replaced meanwhile
            }
            if (!granted) {
                answer(null);
                return;
            }
            Intent intent = capture ? captureIntent(context, params) : pickIntent(params);
            try {
                callBack.FileChooserBack(intent);
            } catch (ActivityNotFoundException e) {
                answer(null);
            }
        }, permissions);
        return true;
    }

    /** The host's result for its 10000 / 10001 requests; other request codes are ignored. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PICK && requestCode != REQUEST_CODE_CAPTURE) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK) {
            List<Uri> uris = new ArrayList<>();
            if (data != null) {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        Uri uri = clipData.getItemAt(i).getUri();
                        if (uri != null && !uris.contains(uri)) {
                            uris.add(uri);
                        }
                    }
                }
                if (uris.isEmpty() && data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            if (uris.isEmpty() && requestCode == REQUEST_CODE_CAPTURE && captureOutput != null) {
                // The camera wrote the photo where EXTRA_OUTPUT pointed and returned no Uri.
                uris.add(captureOutput);
            }
            if (!uris.isEmpty()) {
                result = uris.toArray(new Uri[0]);
            }
        }
        answer(result);
    }

    /** Answers the waiting page callback (null = cancelled) and forgets it. */
    private void answer(Uri[] uris) {
        if (captureOutput != null && (uris == null || !contains(uris, captureOutput))) {
            // The empty media entry made for the camera was not used.
            try {
                captureResolver.delete(captureOutput, null, null);
            } catch (RuntimeException ignored) {
            }
        }
        captureOutput = null;
        captureResolver = null;
        ValueCallback<Uri[]> callback = filePathCallback;
        filePathCallback = null;
        if (callback != null) {
            callback.onReceiveValue(uris);
        }
    }

    private static boolean contains(Uri[] uris, Uri uri) {
        for (Uri u : uris) {
            if (uri.equals(u)) {
                return true;
            }
        }
        return false;
    }

    private Intent captureIntent(Context context, FileChooserParams params) {
        List<String> types = acceptedMimeTypes(params);
        boolean videoOnly = !types.isEmpty();
        for (String type : types) {
            videoOnly &= type.startsWith("video/");
        }
        if (videoOnly) {
            return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android 10 the app may add its own picture to MediaStore without any storage
        // permission; the camera then saves the full photo there.
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                ContentResolver resolver = context.getContentResolver();
                Uri output = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (output != null) {
                    captureResolver = resolver;
                    captureOutput = output;
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            } catch (RuntimeException ignored) {
                // No output Uri: the camera's returned data Uri, if any, is used.
            }
        }
        return intent;
    }

    private static Intent pickIntent(FileChooserParams params) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        List<String> types = acceptedMimeTypes(params);
        if (types.size() == 1) {
            intent.setType(types.get(0));
        } else {
            intent.setType("*/*");
            if (types.size() > 1) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
            }
        }
        if (params != null && params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    /** The input's accept list as MIME types ("image/*", ".pdf" -> "application/pdf"). */
    private static List<String> acceptedMimeTypes(FileChooserParams params) {
        Set<String> types = new LinkedHashSet<>();
        String[] accept = params != null ? params.getAcceptTypes() : null;
        if (accept != null) {
            for (String entry : accept) {
                if (entry == null) {
                    continue;
                }
                for (String part : entry.split(",")) {
                    String type = part.trim().toLowerCase(Locale.ROOT);
                    if (type.startsWith(".")) {
                        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.substring(1));
                    }
                    if (type != null && type.contains("/")) {
                        types.add(type);
                    }
                }
            }
        }
        return new ArrayList<>(types);
    }
}
