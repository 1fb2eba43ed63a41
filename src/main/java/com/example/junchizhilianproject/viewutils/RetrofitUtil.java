/*
 * Builds OkHttp request bodies for Retrofit multipart requests. Strings become plain-text parts.
 * Path strings become File objects, which can then be wrapped one by one as image parts under a
 * shared form field name. A private helper resolves a content Uri to a file path through the
 * MediaStore.
 */
package com.example.junchizhilianproject.viewutils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RetrofitUtil {

    //将String转换为RequestBody
    public static  RequestBody convertToRequestBody(String param){
        return RequestBody.create(MediaType.parse("text/plain"),param);
    }

    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files,String FileDomain) {
        // Sized to the input, so each file yields one part in the same order.
        List<MultipartBody.Part> partList = new ArrayList<>(files.size());
        for (File file : files) {
            partList.add(filesToMultipartBodyParts(file,FileDomain));
        }
        return partList;
    }

    public static MultipartBody.Part filesToMultipartBodyParts(File file,String FileDomain) {
        // Every file is labelled image/jpg, whatever its real type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // FileDomain is the form field name, and the file's own name becomes the part's filename.
        return MultipartBody.Part.createFormData(FileDomain, file.getName(), requestBody);
    }

    public static List<File> initImages(List<String> coverImgPaths, Context context) {
        List<File> coverFiles = new ArrayList<>();
        coverFiles.clear();

        for (String coverImgPathItem : coverImgPaths) {
            // A bad path still yields a File object.
            File coverFile = new File(coverImgPathItem);
            coverFiles.add(coverFile);
        }
        return coverFiles;
    }

    private static File uri2File(Uri uri, Activity activity) {
        String path = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
        if (cursor == null) {
            // With no cursor, the Uri's own path is used as the file path.
            path = uri.getPath();
        } else {
            int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(actual_image_column_index);
        }
        return new File(path);
    }

}
