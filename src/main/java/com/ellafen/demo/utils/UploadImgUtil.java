/*
 * Uploads images and helps pick and display them. Each upload wraps a local file as a multipart
 * part and posts it through the app's API service, with schedulers tied to the given view. A
 * single upload reports the returned image address to the one listener set through setUpload. A
 * batch zips all uploads into one ordered list. selectPicture opens the PictureSelector gallery
 * with or without cropping. setUpImage shows a picked item in an ImageView through Glide,
 * preferring its processed file.
 */
package com.ellafen.demo.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.ResponseSubscriber;
import com.ellafen.demo.base.BaseResponse;
import com.ellafen.demo.base.LoadingDialog;
import com.ellafen.demo.bean.UploadImgEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadImgUtil {

    /**
     * A single listener is shared by every single-image upload. setUpload must be called before an
     * upload succeeds, and a later setUpload call replaces the listener.
     */
    private static ImgUpload uploaded;

    public static void uploadimg(String path, MvpView view) {
        LoadingDialog.get().showLoading();

        File file = new File(path);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named "file" and carries the local file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Api.getInstanceService().uploadimg(body)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ResponseBoxSubscriber<UploadImgEntity>(){
                    @Override
                    public void onSuccess(UploadImgEntity uploadImgEntity) {
                        // The listener is called only when a view was given. The returned src
                        // string is passed on unchanged.
                        if (view != null) {
                            uploaded.onSingleSuccess(uploadImgEntity.src);
                        }
                    }
                });
    }


    /**
     * Each item is uploaded from its compressed path, so the items must have been compressed by
     * the picker, as selectPicture requests.
     */
    public static void uploadMultipleImg(List<LocalMedia> paths, MvpView view) {
        List<Observable<String>> list = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i).getCompressPath());
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            Observable<String> observable = Api.getInstanceService()
                    .uploadimg(body)
                    .map(new Function<BaseResponse<UploadImgEntity>, String>() {
                        @Override
                        public String apply(BaseResponse<UploadImgEntity> uploadImgEntityBaseResponse) throws Exception {
                            // Reduces each response to the uploaded image's src, so the zip below
                            // receives plain strings.
                            return uploadImgEntityBaseResponse.data.src;
                        }
                    })
                    .compose(RxUtils.applySchedulers(view));
            list.add(observable);
        }
        // zip emits only after every upload has emitted, and it fills the array in the order of
        // paths. For example, three images give a three-element list in their selection order. If
        // any single upload errors, the whole batch errors.
        Observable.zip(list, new Function<Object[], List<String>>() {
            @Override
            public List<String> apply(@NonNull Object[] objects) throws Exception {
                List<String> objectList = new ArrayList<>();
                for (Object object : objects) {
                    objectList.add((String) object);
                }
                return objectList;
            }
        })
        .compose(RxUtils.applySchedulers(view))
        .subscribe(new ResponseSubscriber<List<String>>(){
            @Override
            public void onSuccess(List<String> uploadImgEntities) {

            }
        });
    }




    /**
     * 图片压缩 剪切 等
     * @param activity
     * @param isCut
     */
    public static void selectPicture(Activity activity, boolean isCut)  {
        // Crop mode picks a single compressed image and crops it at a fixed 2:3 aspect ratio, with
        // grid and frame shown, rotation allowed and scaling off. Both branches use
        // CHOOSE_REQUEST, so the caller must handle the result under that code.
        if (isCut) {
            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .compress(true)
                    .isZoomAnim(true)
                    .glideOverride(160, 160)
                    .selectionMedia(null)
                    .enableCrop(true)
                    .freeStyleCropEnabled(false)
                    .showCropGrid(true)
                    .showCropFrame(true)
                    .isCamera(true)
                    .withAspectRatio(2,3)
                    .rotateEnabled(true)
                    .scaleEnabled(false)
                    .hideBottomControls(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        }else {
            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .compress(true)
                    .isZoomAnim(true)
                    .glideOverride(160, 160)
                    .selectionMedia(null)
                    .isCamera(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    // 设置图片
    public static void setUpImage(ImageView img, LocalMedia localMedia, Context mContext) {
        //根据不同条件显示图片
        String path = "";
        // Picks the path to show. A cropped-only item uses the crop file, any compressed item uses
        // the compressed file, and anything else uses the original. For example, an item both
        // cropped and compressed loads its compressed path.
        if (localMedia.isCut() && !localMedia.isCompressed()) {
            // 裁剪过
            path = localMedia.getCutPath();
        } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = localMedia.getCompressPath();
        } else {
            // 原图
            path = localMedia.getPath();
        }
        if (localMedia.isCompressed()){
            // The size is logged in whole kilobytes by integer division, so 153600 bytes logs
            // "150k".
            Log.i("compress image result:", new File(localMedia.getCompressPath()).length() / 1024 + "k");
            Log.i("压缩地址::", localMedia.getCompressPath());
        }
        Log.i("原图地址::", localMedia.getPath());
        if (localMedia.isCut()){
            Log.i("裁剪地址::", localMedia.getCutPath());
        }
        // Loads at high priority and caches both the source data and the transformed image on
        // disk.
        Glide.with(mContext)
                .load(path)
                .apply(new RequestOptions()
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(img);
    }


    public static void setUpload(ImgUpload imgUpload){
        uploaded = imgUpload;
    }

    /**
     * Callback for single-image uploads. It receives the uploaded image's src.
     */
    public interface ImgUpload{

        void onSingleSuccess(String path);

    }
}
