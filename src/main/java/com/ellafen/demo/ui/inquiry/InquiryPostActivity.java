/*
 * Collects an inquiry for the doctor and patient passed in the launching Intent: a description,
 * photos and a confirmation checkbox. It then uploads the photos and creates the order. Photo
 * picks arrive in onImageChooseResult, which stores them in select and mirrors them in the grid.
 * onClick lets a submit through only when select is non-empty and the checkbox is ticked.
 * createInquiryOrder then checks the description, makes one upload per photo, combines them with
 * zip and hands the returned paths to createOrder. On success the order number goes to
 * InquirySubmitOrderActivity and this screen finishes. The submit view is unclickable while
 * requests run and becomes clickable again only on failure.
 */
package com.ellafen.demo.ui.inquiry;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.common.widget.RxToast;
import com.ellafen.common.widget.SimpleOnTextChangeListener;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.ResponseSubscriber;
import com.ellafen.demo.api.request.ReqCreateInquiryOrder;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.base.LoadingDialog;
import com.ellafen.demo.bean.InquiryDoctorDetailEntity;
import com.ellafen.demo.bean.InquiryPersonEntity;
import com.ellafen.demo.bean.InquiryPostOrderEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.manager.DialogManager;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.utils.GlideUtils;
import com.ellafen.demo.utils.ToastUtils;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.ninephoto.BGASortableNinePhotoLayout;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InquiryPostActivity extends BaseAct {
    TextView tvDoctorName;
    TextView tvJobTitle;
    CircleImageView civHead;
    TextView tvDoctorInfo;
    KeyValueView kvAdmissions;
    KeyValueView kvPraiseRate;
    EditText etDesc;
    TextView tvCount;
    KeyValueView kvChoosePerson;
    LinearLayout containerEmptyPhoto;
    BGASortableNinePhotoLayout bgaUpload;
    TextView tvSubmit;
    CheckBox cbOne;
    /**
     * Set once from the Intent in initEvent and read when building the order. setData dereferences
     * it, so the "entity" extra must be present.
     */
    private InquiryDoctorDetailEntity doctorEntity;
    /**
     * Patient for the order. It starts from the "res_result" extra and is replaced when the person
     * picker returns RESULT_OK in onActivityResult.
     */
    private InquiryPersonEntity personEntity;
    /**
     * Latest photo list from the picker, null until the first pick. Submit checks it, and
     * createInquiryOrder uploads one file per entry.
     */
    private List<LocalMedia> select;
    /**
     * Description captured at submit time in createInquiryOrder and read later by createOrder. The
     * order therefore gets the text as validated, not as edited while uploads run.
     */
    private String content;
    /**
     * Inquiry kind from the "inquiry_type" extra, passed unchanged to the order request.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiry_post;
    }

    @Override
    protected int getSelectMode() {
        return PictureConfig.MULTIPLE;
    }

    @Override
    protected void initEvent() {
        // All three extras are read before setData, which needs doctorEntity and personEntity to
        // be non-null.
        doctorEntity = (InquiryDoctorDetailEntity) getIntent().getSerializableExtra("entity");
        personEntity = (InquiryPersonEntity) getIntent().getSerializableExtra("res_result");
        type = getIntent().getStringExtra("inquiry_type");
        setData();
        bgaUpload.setNestedScrollingEnabled(false);
        bgaUpload.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, List<LocalMedia> models) {
                // The add tile reopens the picker with the grid's current list, the same call the
                // empty placeholder makes in onClick.
                showImageChooseDialog(models);
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, LocalMedia model, List<LocalMedia> models) {
                // After a removal, the placeholder, the submit look and the grid visibility are
                // re-derived from the grid data. Deleting the last photo therefore brings back the
                // placeholder and greys the button.
                bgaUpload.removeItem(position);
                boolean isEmpty = DataUtils.isEmpty(bgaUpload.getImageData());
                containerEmptyPhoto.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                setSubmitBtn(!isEmpty && cbOne.isChecked());
                bgaUpload.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, LocalMedia model, List<LocalMedia> models) {
                DialogManager.startPreviewDialog(position, bgaUpload.getImageData());
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, List<LocalMedia> models) {

            }
        });

        etDesc.addTextChangedListener(new SimpleOnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the live length against 240; for example, 12 typed characters show
                // "12/240". This listener only updates the counter.
                tvCount.setText(charSequence.length() + "/240");
            }
        });

        cbOne.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Reads select, the list the grid shows, so photos deleted in the grid are not counted.
            setSubmitBtn(isChecked && select != null && select.size() > 0);
        });

    }

    /**
     * Only changes the background and text colour and does not enable or disable the view. Taps
     * still reach onClick, which repeats the checks.
     */
    private void setSubmitBtn(boolean can) {
        tvSubmit.setBackgroundResource(can ? R.drawable.select_btn_inquiry : R.drawable.shape_gray_raduis6);
        tvSubmit.setTextColor(can ? Color.WHITE : Color.parseColor("#AAADB4"));
    }

    private void setData() {
        tvDoctorName.setText(doctorEntity.name);
        tvJobTitle.setText(doctorEntity.officeHolderName);
        GlideUtils.setUpAHeadDefaultImage(civHead, doctorEntity.headImg);
        tvDoctorInfo.setText(doctorEntity.hospitalName + "  " + doctorEntity.departName);
        kvAdmissions.setValueText(doctorEntity.orderNumber);
        kvPraiseRate.setValueText(doctorEntity.highOpinion);
        kvChoosePerson.setValueText(personEntity.name);
    }


    @Override
    public void onImageChooseResult(List<LocalMedia> selectListList) {
        // Replaces the grid contents with the picker's full result rather than appending, and
        // keeps the same list in select for submission.
        bgaUpload.setData(selectListList);
        this.select = selectListList;
        boolean isEmpty = DataUtils.isEmpty(bgaUpload.getImageData());
        setSubmitBtn(!isEmpty && cbOne.isChecked());
        containerEmptyPhoto.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        bgaUpload.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        // Re-enables the add tile while fewer than nine photos are chosen; at nine the grid keeps
        // whatever plus state it had.
        if (selectListList.size() < 9) {
            bgaUpload.setPlusEnable(true);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_empty_photo:
                // The empty placeholder opens the picker with the grid's current data.
                showImageChooseDialog(bgaUpload.getData());
                break;
            case R.id.kv_choose_person:
                // 0x65 is the request code onActivityResult matches to read the chosen person.
                startActivityForResult(new Intent(this, InquiryPersonActivity.class), 0x65);
                break;
            case R.id.tv_submit:

                // At least one photo is required first; with the checkbox unticked the tap then
                // does nothing further.
                if (select == null || select.size() < 1) {
                    ToastUtils.showToast(getString(R.string.please_upload_picture_info));
                    return;
                }
                if (cbOne.isChecked())
                    createInquiryOrder();
                break;
        }
    }

    private void createInquiryOrder() {
        content = etDesc.getText().toString();
        // The trimmed text needs at least 10 characters: "  short  " trims to 5 and fails. The
        // field's hint is shown as the message.
        if (TextUtils.isEmpty(content) || content.trim().length() < 10) {
            RxToast.showToast(etDesc.getHint().toString());
            return;
        }

        // Blocks repeat submits; only the failure paths here and in createOrder make it clickable
        // again.
        tvSubmit.setClickable(false);
        // With no photos the order is created directly with an empty image list.
        if (DataUtils.isEmpty(select)) {
            createOrder(new ArrayList<>());
            return;
        }
        List<Observable<String>> list = new ArrayList<>();
        for (int i = 0; i < select.size(); i++) {
            LoadingDialog.get().showLoading();
            // Uploads the picker's compressed copy, not the original file, as a multipart field
            // named "file".
            File file = new File(select.get(i).getCompressPath());
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            // Each upload maps its response to data.src, the stored image path. The request runs
            // only when zip subscribes.
            Observable<String> result = Api.getInstanceService().uploadimg(body)
                    .map(uploadImgEntityBaseResponse -> uploadImgEntityBaseResponse.data.src)
                    .compose(RxUtils.applySchedulers(this));
            list.add(result);
        }

        // wait for all uploads and collect the returned image paths
        Observable.zip(list, objects -> {
            // zip emits once, after every upload has emitted, with results in the order of list,
            // so paths line up with select: photos A then B give [pathA, pathB].
            List<String> paths = new ArrayList<>();
            for (Object obj : objects)
                paths.add((String) obj);
            return paths;
        }).compose(RxUtils.applySchedulers(this)).subscribe(new ResponseSubscriber<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                createOrder(list);
            }

            @Override
            protected boolean onIntercept(Throwable t) {
                LoadingDialog.get().hideLoading();
                tvSubmit.setClickable(true);
                return super.onIntercept(t);
            }
        });
    }

    private void createOrder(List<String> list) {
        // Sends doctor id, patient id, the validated content, the type and the uploaded paths.
        Api.getInstanceService()
                .createInquiryOrder(ReqCreateInquiryOrder.create(doctorEntity.doctorId, personEntity.id,
                        content, type, list))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<InquiryPostOrderEntity>() {
                    @Override
                    public void onSuccess(InquiryPostOrderEntity itemEntity) {
                        LoadingDialog.get().hideLoading();
                        success(itemEntity);
                    }

                    @Override
                    protected boolean onIntercept(Throwable t) {
                        // After a failure the user can submit again. The uploaded paths are not
                        // kept, so a retry uploads the photos again.
                        LoadingDialog.get().hideLoading();
                        tvSubmit.setClickable(true);
                        return super.onIntercept(t);
                    }
                });
        LoadingDialog.get().hideLoading();
    }

    private void success(InquiryPostOrderEntity itemEntity) {
        Intent intent = new Intent(this, InquirySubmitOrderActivity.class);
        // The order number goes under the "entity" key, which InquirySubmitOrderActivity reads as
        // a String.
        intent.putExtra("entity", itemEntity.orderNum);
        startActivity(intent);
        // finish removes this form so going back does not return to an already submitted inquiry.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current patient in place.
        if (requestCode == 0x65 && resultCode == RESULT_OK) {
            personEntity = (InquiryPersonEntity) data.getSerializableExtra("res_result");
            kvChoosePerson.setValueText(personEntity.name);
        }
    }
}
