/*
 * Collects two groups of photos, a record group and a report group, each with a remark, uploads
 * every photo and then sends the order number with the returned paths and remarks. Record photos
 * arrive through the inherited chooser callback onImageChooseResult. Report photos arrive through
 * a bottom dialog that opens PictureSelector with CHOOSE_REQUEST_REPORT, and onActivityResult
 * handles the result. Submitting runs as a chain: submitHistory zips the record uploads, then
 * secondUpdate zips the report uploads when there are any, then submitHistoryData posts the
 * request and, on success, posts an RxBus event and finishes. The submit button is made
 * unclickable for the whole chain and is clickable again only through the failure handlers.
 */
package com.ellafen.demo.ui.mdt.im;

import android.Manifest;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.annotation.Permission;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.ResponseSubscriber;
import com.ellafen.demo.api.request.ReqSubmitMdtHistory;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.base.BaseDialog;
import com.ellafen.demo.base.LoadingDialog;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.manager.DialogManager;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.PingFangScMediumTextView;
import com.ellafen.demo.widget.ninephoto.BGASortableNinePhotoLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.RxBus;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SubmitMedicalHistoryActivity extends BaseAct {

    KeyValueView kvName;
    KeyValueView kvMdt;
    LinearLayout containerEmptyPhoto;
    BGASortableNinePhotoLayout bgaUpload;
    EditText etRecordEtc;
    LinearLayout containerEmptyText;
    BGASortableNinePhotoLayout bgaUploadTxt;
    EditText etReportEtc;
    PingFangScMediumTextView tvSureSubmit;
    /**
     * One request object is reused across attempts; submitHistoryData overwrites all five of its
     * fields each time.
     */
    private ReqSubmitMdtHistory reqSubmitMdtHistory = new ReqSubmitMdtHistory();
    private String orderNum;
    /**
     * Replaced whole by onImageChooseResult; submitHistory reads it only through DataUtils.isEmpty
     * checks before iterating.
     */
    private List<LocalMedia> recordList;
    /**
     * Kept as a field because secondUpdate reads it; submitHistory rebuilds it on every attempt
     * before secondUpdate can run.
     */
    private List<Observable<String>> reportObservables;
    /**
     * Server paths of the record uploads, in recordList order; sent as outFileList.
     */
    private List<String> outFileList = new ArrayList<>();
    /**
     * Server paths of the report uploads, in reportList order; sent as checkFileList.
     */
    private List<String> checkFileList = new ArrayList<>();
    private List<LocalMedia> reportList;
    private String recordEtc = "";
    private String reportEtc = "";
    /**
     * Built lazily on first use and reused, so mClickListener must still refer to this same
     * dialog.
     */
    private BaseDialog avatarDialog;
    /**
     * Report list handed to the picker so the current report photos open as already selected.
     */
    private List<LocalMedia> selectReport;
    private String disease;
    private String sickName;
    private static final String RECORD = "record";
    private static final String REPORT = "report";
    /**
     * 选择检查报告
     */
    private static final int CHOOSE_REQUEST_REPORT = 199;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_medical_history;
    }

    @Override
    protected void initEvent() {
        // The "entity" extra carries the order number that submitHistoryData sends.
        orderNum = getIntent().getStringExtra("entity");
        disease = getIntent().getStringExtra("mdt_disease");
        sickName = getIntent().getStringExtra("mdt_patient");
        kvName.setValueText(sickName);
        kvMdt.setValueText(disease);
        bgaUpload.setNestedScrollingEnabled(false);
        // Record grid: tapping a photo previews the grid's images, the add tile opens the record
        // chooser with the current models, and delete removes the photo.
        bgaUpload.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, LocalMedia model, List<LocalMedia> models) {
                DialogManager.startPreviewDialog(position, bgaUpload.getImageData());
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, List<LocalMedia> models) {
            }

            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, List<LocalMedia> models) {
                showImageChooseDialog(models);
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, LocalMedia model, List<LocalMedia> models) {
                bgaUpload.removeItem(position);
                boolean isEmpty = DataUtils.isEmpty(bgaUpload.getImageData());
                // After the last photo is removed the empty placeholder returns, and tapping it
                // reopens the chooser through onViewClicked.
                containerEmptyPhoto.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                bgaUpload.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }
        });
        bgaUploadTxt.setNestedScrollingEnabled(false);

        // Report grid: same behaviour, except that the add tile opens the report dialog instead of
        // the record chooser.
        bgaUploadTxt.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, LocalMedia model, List<LocalMedia> models) {
                DialogManager.startPreviewDialog(position, bgaUploadTxt.getImageData());
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, List<LocalMedia> models) {
            }

            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, List<LocalMedia> models) {
                showReportImageChooseDialog(models);
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, LocalMedia model, List<LocalMedia> models) {
                bgaUploadTxt.removeItem(position);
                boolean isEmpty = DataUtils.isEmpty(bgaUploadTxt.getImageData());
                containerEmptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                bgaUploadTxt.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected int getSelectMode() {
        // Multiple selection, which matches the MULTIPLE mode the report picker sets for itself.
        return PictureConfig.MULTIPLE;
    }

    @Override
    public void onImageChooseResult(List localMedia) {
        recordList = localMedia;
        bgaUpload.setData(recordList);
        boolean isEmpty = DataUtils.isEmpty(bgaUpload.getImageData());
        containerEmptyPhoto.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        bgaUpload.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Bound by the view binding to the two empty placeholders and the submit button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.container_empty_photo:
                showImageChooseDialog(bgaUpload.getData());
                break;
            case R.id.container_empty_text:
                showReportImageChooseDialog(bgaUploadTxt.getData());
                break;
            case R.id.tv_sure_submit:
                submitHistory();
                break;
            default:
                break;
        }
    }

    private void submitHistory() {
        // At least one group must hold photos; when both are empty the method returns before the
        // button is disabled.
        if (DataUtils.isEmpty(recordList) && DataUtils.isEmpty(reportList)) {
            RxToast.showToast("请上传图片");
            return;
        }
        // Remarks are read now, at submit time, and sent later by submitHistoryData.
        recordEtc = etRecordEtc.getText().toString();
        reportEtc = etReportEtc.getText().toString();
        // Paths of an earlier attempt are dropped, so a group emptied since then is sent empty.
        outFileList = new ArrayList<>();
        checkFileList = new ArrayList<>();
        // Blocks a second submit while uploads run; onSuccess finishes the activity, and only the
        // onIntercept handlers make the button clickable again.
        tvSureSubmit.setClickable(false);
        List<Observable<String>> recordObservables = new ArrayList<>();
        if (!DataUtils.isEmpty(recordList)) {
            for (int i = 0; i < recordList.size(); i++) {
                LoadingDialog.get().showLoading();
                // Each upload reads getCompressPath, so every chosen item needs a compressed file.
                File file = new File(recordList.get(i).getCompressPath());
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part formData = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                // The response is mapped to its data.src, which becomes that photo's path in the
                // request.
                Observable<String> objectObservable = Api.getInstanceService().uploadimg(formData)
                        .map(response -> response.data.src).compose(RxUtils.applySchedulers(this));
                recordObservables.add(objectObservable);
            }
        }

        // Left empty when there are no report photos; submitHistory then never reaches
        // secondUpdate.
        reportObservables = new ArrayList<>();
        if (!DataUtils.isEmpty(reportList)) {
            for (int i = 0; i < reportList.size(); i++) {
                LoadingDialog.get().showLoading();
                File file = new File(reportList.get(i).getCompressPath());
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part formData = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                Observable<String> objectObservable = Api.getInstanceService().uploadimg(formData)
                        .map(response -> response.data.src).compose(RxUtils.applySchedulers(this));
                reportObservables.add(objectObservable);
            }
        }
        if (!DataUtils.isEmpty(recordList)) {
            // zip emits once, with one result per upload in list order; for three record photos,
            // objects holds three strings and outFileList becomes [p0, p1, p2]. If any upload
            // fails, the zip fails and onIntercept runs.
            Observable.zip(recordObservables, objects -> {
                List<String> paths = new ArrayList<>();
                for (Object obj : objects) {
                    paths.add((String) obj);
                }
                return paths;
            }).compose(RxUtils.applySchedulers(this)).subscribe(new ResponseSubscriber<List<String>>() {
                @Override
                public void onSuccess(List<String> objects) {
                    LoadingDialog.get().showLoading();
                    outFileList = objects;
                    // Without report photos the request goes out directly, and checkFileList is
                    // still the empty list reset above.
                    if (!DataUtils.isEmpty(reportList)) {
                        secondUpdate();
                    } else {
                        submitHistoryData();
                    }
                }

                @Override
                protected boolean onIntercept(Throwable t) {
                    LoadingDialog.get().hideLoading();
                    tvSureSubmit.setClickable(true);
                    return super.onIntercept(t);
                }
            });
        } else {
            // recordList is empty here, so the guard at the top means reportList has photos, and
            // secondUpdate zips at least one upload.
            secondUpdate();
        }
    }

    /**
     * Second stage of the chain: zips the report uploads built by submitHistory in this same
     * attempt into checkFileList, then submits.
     */
    private void secondUpdate() {
        Observable.zip(reportObservables, objects -> {
            List<String> paths = new ArrayList<>();
            for (Object obj : objects) {
                paths.add((String) obj);
            }
            return paths;
        }).compose(RxUtils.applySchedulers(this)).subscribe(new ResponseSubscriber<List<String>>() {
            @Override
            public void onSuccess(List<String> objects) {
                LoadingDialog.get().showLoading();
                checkFileList = objects;
                submitHistoryData();
            }

            @Override
            protected boolean onIntercept(Throwable t) {
                // On failure the loading dialog is hidden and the button is made clickable again
                // before the base class decides how to report the error.
                LoadingDialog.get().hideLoading();
                tvSureSubmit.setClickable(true);
                return super.onIntercept(t);
            }
        });
    }

    /**
     * Sends the order with both path lists. A group not uploaded in this attempt is sent as an
     * empty list.
     */
    private void submitHistoryData() {
        reqSubmitMdtHistory.orderNum = orderNum;
        reqSubmitMdtHistory.outFileList = outFileList;
        reqSubmitMdtHistory.checkFileList = checkFileList;
        // Remarks are paired with their path lists: report text goes with checkFileList and record
        // text goes with outFileList.
        reqSubmitMdtHistory.checkFileRemark = reportEtc;
        reqSubmitMdtHistory.outFileRemark = recordEtc;
        Api.getInstanceService().submitMdtHistory(reqSubmitMdtHistory).compose(RxUtils.applySchedulers(this)).subscribe(new ResponseBoxSubscriber<Object>() {
            @Override
            protected boolean onIntercept(Throwable intercept) {
                LoadingDialog.get().hideLoading();
                tvSureSubmit.setClickable(true);
                return super.onIntercept(intercept);
            }

            @Override
            public void onSuccess(Object o) {
                RxToast.showToast("上传成功");
                // Notifies RxBus subscribers with the string event before the screen closes.
                RxBus.getDefault().post("ILLNESS_EXAMINE");
                SubmitMedicalHistoryActivity.this.finish();
            }
        });
        // Runs as soon as the request is subscribed, not when the response arrives.
        LoadingDialog.get().hideLoading();
    }

    /**
     * Stores the current report list for preselection, then shows the shared bottom dialog.
     */
    private void showReportImageChooseDialog(List<LocalMedia> localMedia) {
        selectReport = localMedia;
        if (avatarDialog == null) {
            avatarDialog = new BaseDialog.Builder(this)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimationGravity(Gravity.BOTTOM)
                    .setContentRes(R.layout.dialog_avatar)
                    .setOnClickListener(mClickListener).create();
        }
        avatarDialog.show();
    }

    /**
     * Gallery and camera each launch the report picker and then dismiss the dialog; cancel only
     * dismisses it.
     */
    private BaseDialog.OnClickListener mClickListener = new BaseDialog.OnClickListener() {
        @Override
        public void onClick(BaseDialog dialog, View view) {
            switch (view.getId()) {
                case R.id.btn_photo:
                    showReportImageWithGallery();
                    avatarDialog.dismiss();
                    break;
                case R.id.btn_camera:
                    showReportImageWithCamera();
                    avatarDialog.dismiss();
                    break;
                case R.id.btn_cancel:
                    avatarDialog.dismiss();
                    break;
                default:
            }
        }
    };

    /**
     * Opens the gallery for several images with no crop and with compression on. The result comes
     * back through onActivityResult under CHOOSE_REQUEST_REPORT.
     */
    @Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    protected void showReportImageWithGallery() {
        PictureSelector.create(SubmitMedicalHistoryActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(false)
                .enableCrop(false)
                .circleDimmedLayer(getCircleCropEnable())
                .showCropFrame(false)
                .showCropGrid(false)
                .compress(true)
                .selectionMedia(selectReport)
                .minimumCompressSize(512) // 小于多少kb的图片不压缩
                .forResult(CHOOSE_REQUEST_REPORT);
    }

    @Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    protected void showReportImageWithCamera() {
    /*
      拍照
     */
        PictureSelector.create(SubmitMedicalHistoryActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .enableCrop(false)
                .circleDimmedLayer(getCircleCropEnable())
                .showCropFrame(false)
                .showCropGrid(false)
                .compress(true)
                .selectionMedia(selectReport)
                .minimumCompressSize(512) // 小于多少kb的图片不压缩
                .forResult(CHOOSE_REQUEST_REPORT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored, so cancelling the picker leaves the report list
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_REQUEST_REPORT:
                    // The full selection replaces the report list. Then the first item yields one
                    // path: the compressed path if it was compressed, otherwise the cut path if it
                    // was cut, otherwise the original path.
                    List<LocalMedia> selectReport = PictureSelector.obtainMultipleResult(data);
                    onReportImageChooseResult(selectReport);
                    LocalMedia media = null;
                    String path = null;
                    if (selectReport != null && selectReport.size() > 0) {
                        media = selectReport.get(0);
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else {
                            if (media.isCut()) {
                                path = media.getCutPath();
                            } else {
                                path = media.getPath();
                            }
                        }
                        onReportImageChooseResult(path);
                    }
                    break;
                default:
            }
        }
    }

    private void onReportImageChooseResult(String cutPath) {
    }

    /**
     * Replaces reportList with the picker result and switches between the placeholder and the grid
     * depending on whether the grid holds images.
     */
    private void onReportImageChooseResult(List<LocalMedia> selectReport) {
        reportList = selectReport;
        bgaUploadTxt.setData(reportList);
        boolean isEmpty = DataUtils.isEmpty(bgaUploadTxt.getImageData());
        containerEmptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        bgaUploadTxt.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

}
