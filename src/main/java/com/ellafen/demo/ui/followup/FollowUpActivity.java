/*
 * Collects a follow-up visit request and submits it as an order. The patient, hospital, department
 * and disease come in as intent extras, a time slot is picked from a server list, and the
 * description and photos come from the form. On submit, any photos are uploaded one by one and
 * their returned URLs are put into the shared followUpOrder request. The new order's number is
 * then handed to FollowUpOrderActivity, and this screen closes.
 */
package com.ellafen.demo.ui.followup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.annotation.SingleClick;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqCreateFollowUpOrder;
import com.ellafen.demo.api.request.ReqTimeList;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.base.BaseResponse;
import com.ellafen.demo.bean.DepartmentEntity;
import com.ellafen.demo.bean.DiseaseEntity;
import com.ellafen.demo.bean.FollowUpOrderEntity;
import com.ellafen.demo.bean.FollowUpSelectTimeEntity;
import com.ellafen.demo.bean.HospitalEntity;
import com.ellafen.demo.bean.InquiryPersonEntity;
import com.ellafen.demo.bean.UploadImgEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.manager.DialogManager;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.dialog.SelectTimeDialog;
import com.ellafen.demo.widget.ninephoto.BGASortableNinePhotoLayout;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FollowUpActivity extends BaseAct implements SelectTimeDialog.OnSelectTimeListener {
    @BindView(R.id.kv_choose_datetime)
    KeyValueView kvChooseDatetime;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.container_empty_photo)
    LinearLayout containerEmptyPhoto;
    @BindView(R.id.bga_upload)
    BGASortableNinePhotoLayout bgaUpload;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * These four entities are read once in initEvent. The time-list request and
     * createFollowUpOrder later read their code/id fields, so they must have been passed in the
     * starting intent.
     */
    private InquiryPersonEntity personEntity;
    private HospitalEntity hospitalEntity;
    private DepartmentEntity departmentEntity;
    private DiseaseEntity diseaseEntity;
    /**
     * Images from the last picker result. createFollowUpOrder uploads exactly these and sends an
     * empty image list when this is empty.
     */
    private List<LocalMedia> select = new ArrayList<>();

    /**
     * Holds the last non-null time list from the server. It is overwritten on every date-picker
     * click.
     */
    List<FollowUpSelectTimeEntity> timeEntity;


    private String content;
    /**
     * One request object filled in two stages: onSelectComplete writes the visit date and time
     * range, and createFollowUpOrder writes the rest just before sending.
     */
    private ReqCreateFollowUpOrder followUpOrder = new ReqCreateFollowUpOrder();
    private SelectTimeDialog selectTimeDialog;
    private FollowUpSelectTimeEntity selectTimeEntity;
    private FollowUpSelectTimeEntity.TimesBean timesBean;


    @Override
    protected int getSelectMode() {
        // Returns PictureConfig.MULTIPLE, so the image picker is asked for multiple selection
        // rather than a single image.
        return PictureConfig.MULTIPLE;
    }



    @Override
    protected void initEvent() {
        // The extra keys "res_result", "hospital", "department" and "disease" must match what the
        // starting screen puts in the intent, or these casts yield null.
        personEntity = (InquiryPersonEntity) getIntent().getSerializableExtra("res_result");
        hospitalEntity = (HospitalEntity) getIntent().getSerializableExtra("hospital");
        departmentEntity = (DepartmentEntity) getIntent().getSerializableExtra("department");
        diseaseEntity = (DiseaseEntity) getIntent().getSerializableExtra("disease");


        // Nested scrolling is turned off on the photo grid.
        bgaUpload.setNestedScrollingEnabled(false);

        bgaUpload.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, List<LocalMedia> models) {
                showImageChooseDialog(models);
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, LocalMedia markerBean, List<LocalMedia> models) {
                // After removing the item, the grid's remaining data decides visibility. The
                // placeholder shows only when no image is left, and the grid shows otherwise, so
                // exactly one of the two is visible.
                bgaUpload.removeItem(position);
                boolean empty = DataUtils.isEmpty(bgaUpload.getImageData());
                containerEmptyPhoto.setVisibility(empty ? View.VISIBLE : View.GONE);
                bgaUpload.setVisibility(empty?View.GONE:View.VISIBLE);
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, LocalMedia markerBean, List<LocalMedia> models) {
                // Previews from the grid's current data, so the clicked position lines up with the
                // images on screen after deletions.
                DialogManager.startPreviewDialog(position, bgaUpload.getImageData());
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, List<LocalMedia> models) {

            }
        });

    }


    @Override
    public void onImageChooseResult(List selectList) {
        // The picker result replaces the grid contents wholesale and also becomes the upload list.
        // The same empty/non-empty toggle as the delete handler then applies.
        bgaUpload.setData(selectList);
        select = selectList;
        boolean empty = DataUtils.isEmpty(bgaUpload.getImageData());
        containerEmptyPhoto.setVisibility(empty?View.VISIBLE:View.GONE);
        bgaUpload.setVisibility(empty?View.GONE:View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_up;
    }


    @SingleClick
    @OnClick({R.id.kv_choose_datetime, R.id.container_empty_photo, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.kv_choose_datetime:
                // Asks for the free slots of the chosen department each time the field is tapped.
                // A non-empty reply opens the time dialog, and an empty one shows a "no time"
                // toast instead.
                Api.getInstanceService().getFollowUpTimeList(ReqTimeList.create(departmentEntity.code)).compose(RxUtils.applySchedulers(this)).subscribe(
                        new ResponseBoxSubscriber<List<FollowUpSelectTimeEntity>>() {
                            @Override
                            public void onSuccess(List<FollowUpSelectTimeEntity> entity) {
                                timeEntity = entity;
                                if (!DataUtils.isEmpty(entity)) {

                                    showSelectTimeDialog(timeEntity);
                                } else {
                                    RxToast.showToast(R.string.follow_up_no_time);
                                }

                            }
                        });
                break;

            case R.id.container_empty_photo:
                // The empty placeholder opens the same picker as the grid's add button, seeded
                // with the grid's current data.
                showImageChooseDialog(bgaUpload.getData());

                break;
            case R.id.tv_commit:
                createFollowUpOrder();

                break;
            default:
                break;
        }

    }

    private void createFollowUpOrder() {

        // The date field is only filled by onSelectComplete, so an empty value means no slot has
        // been picked yet.
        if (TextUtils.isEmpty(kvChooseDatetime.getValueText())) {
            RxToast.showToast("请选择复诊时间");
            return;
        }




        content = etDesc.getText().toString();
        // Spaces do not count toward the minimum. For example, "  short  " trims to 5 characters
        // and is rejected. The toast reuses the field's hint as the message.
        if (TextUtils.isEmpty(content) || content.trim().length() < 10) {
            RxToast.showToast(etDesc.getHint().toString());
            return;
        }


        // With no photos, the order is sent straight away with an empty image list. The same
        // fields as in the upload branch below are filled first.
        if (DataUtils.isEmpty(select)) {
            ArrayList<String> imgList = new ArrayList<>();
            followUpOrder.departmentCode = departmentEntity.code;
            followUpOrder.hosSickId = personEntity.id;
            followUpOrder.dDiseaseId = diseaseEntity.id;
            followUpOrder.patientHospitalId = hospitalEntity.id;
            followUpOrder.content = content;
            followUpOrder.imgList = imgList;
            Api.getInstanceService().createFollowUpOrder(followUpOrder).compose(RxUtils.applySchedulers(this)).subscribe(new ResponseBoxSubscriber<FollowUpOrderEntity>() {
                @Override
                public void onSuccess(FollowUpOrderEntity entity) {
                    createSuccess(entity);
                }


                @Override
                protected boolean onIntercept(Throwable e) {
                    return super.onIntercept(e);
                }
            });


        } else {

            // Upload every picked image first, then create the order with the returned image urls
            List<Observable<String>> imgList = new ArrayList<>();
            // Builds one upload per image from its compressed file path, sent as a multipart part
            // named "file". Each upload is mapped to the src URL in the response.
            for (int i = 0; i < select.size(); i++) {
                File file = new File(select.get(i).getCompressPath());
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                Observable<String> observable = Api.getInstanceService().uploadimg(body)
                        .map(new Function<BaseResponse<UploadImgEntity>, String>() {
                                 @Override
                                 public String apply(@NonNull BaseResponse<UploadImgEntity> uploadImgEntityBaseResponse) throws Exception {
                                     return uploadImgEntityBaseResponse.data.src;
                                 }
                             }
                        );
                imgList.add(observable);

            }

            // zip waits for every upload and combines results by position, so URLs come out in the
            // same order as select. For example, 3 images give one Object[3] and then a list of 3
            // URLs. If any upload fails, zip fails and no order is created.
            Observable.zip(imgList, new Function<Object[], List<String>>() {
                @Override
                public List<String> apply(@NonNull Object[] objects) throws Exception {
                    List<String> imgList = new ArrayList<>();

                    for (int i = 0; i < objects.length; i++) {
                        imgList.add((String) objects[i]);
                    }
                    return imgList;
                }
            }).flatMap(new Function<List<String>, ObservableSource<BaseResponse<FollowUpOrderEntity>>>() {
                @Override
                public ObservableSource<BaseResponse<FollowUpOrderEntity>> apply(@NonNull List<String> imgList) throws Exception {
                    followUpOrder.departmentCode = departmentEntity.code;

                    followUpOrder.hosSickId = personEntity.id;
                    followUpOrder.dDiseaseId = diseaseEntity.id;
                    followUpOrder.patientHospitalId = hospitalEntity.id;
                    followUpOrder.content = content;
                    followUpOrder.imgList = imgList;
                    return Api.getInstanceService().createFollowUpOrder(followUpOrder);
                }
            }).compose(RxUtils.applySchedulers(this)).subscribe(new ResponseBoxSubscriber<FollowUpOrderEntity>() {
                @Override
                public void onSuccess(FollowUpOrderEntity entity) {
                    createSuccess(entity);
                }


                @Override
                protected boolean onIntercept(Throwable e) {
                    return super.onIntercept(e);
                }
            });
        }
    }

    /**
     * Passes only the order number, under the "entity" key that FollowUpOrderActivity reads.
     * Finishing this screen means Back does not return to the submitted form.
     */
    private void createSuccess(FollowUpOrderEntity entity) {
        Intent intent = new Intent(FollowUpActivity.this, FollowUpOrderActivity.class);
        intent.putExtra("entity", entity.orderNum);
        startActivity(intent);
        finish();
    }

    /**
     * Creates the time dialog for the given list and registers this activity to receive the picked
     * slot.
     */
    final void showSelectTimeDialog(List<FollowUpSelectTimeEntity> timeEntity) {
        selectTimeDialog = new SelectTimeDialog(FollowUpActivity.this, timeEntity);
        selectTimeDialog.setOnSelectTimeListener(this);
    }

    @Override
    public void onSelectComplete(List<FollowUpSelectTimeEntity> timeEntity) {

        // Uses only the first date and its first time slot, so both lists must be non-empty. The
        // visible text is the date string joined directly to the slot's display time.
        selectTimeEntity = timeEntity.get(0);
        timesBean = selectTimeEntity.times.get(0);
        kvChooseDatetime.setValueText(selectTimeEntity.dates + timesBean.showTime);
        // These three fields persist in followUpOrder until the next pick and are sent by
        // createFollowUpOrder.
        followUpOrder.revisitDateStr = selectTimeEntity.dates;
        followUpOrder.startTime = timesBean.startTime;
        followUpOrder.endTime = timesBean.endTime;
    }
}
