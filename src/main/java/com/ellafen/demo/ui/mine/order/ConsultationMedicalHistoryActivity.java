/*
 * Lists a consultation order's medical files, one row per FilesBean. Each row has two photo grids
 * (outFile images and checkFile images), each grid with a remark, plus a create time. initEvent
 * reads the order from the intent extra "entity", gives its files to the presenter, and fills
 * kvName and kvMdt from sickName and mdtName. It then lets the base class start. The presenter
 * returns the stored list through setData, and convert draws each item.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseLCEAct;
import com.ellafen.demo.bean.ConsultationOrderDetailEntity;
import com.ellafen.demo.manager.DialogManager;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.utils.ViewHelper;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.SimpleBGADelegate;
import com.ellafen.demo.widget.ninephoto.BGASortableNinePhotoLayout;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class ConsultationMedicalHistoryActivity
        extends BaseLCEAct<ConsultationOrderDetailEntity.FilesBean, ConsultationHistoryPresenter, ConsultationMedicalHistoryView>
        implements ConsultationMedicalHistoryView {
    /**
     * These three fields are assigned by ConsultationMedicalHistoryActivity_ViewBinding and nulled
     * again on unbind.
     */
    KeyValueView kvName;
    KeyValueView kvMdt;
    RecyclerView rcvHistory;

    /**
     * Set from the intent in initEvent and read only there.
     */
    private ConsultationOrderDetailEntity detailEntity;

    @Override
    public ConsultationHistoryPresenter createPresenter() {
        return new ConsultationHistoryPresenter();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_consultation_medical_history;
    }

    /**
     * Tapping a row does nothing, and only taps on the photos inside the grids react.
     */
    @Override
    protected void onItemClick(View view, ConsultationOrderDetailEntity.FilesBean entity) {

    }

    @Override
    protected void convert(ViewHelper helper, ConsultationOrderDetailEntity.FilesBean entity) {
        BGASortableNinePhotoLayout bgaUpload=helper.getView(R.id.bga_upload);
        BGASortableNinePhotoLayout bgaUploadTxt=helper.getView(R.id.bga_upload_txt);
        // Each bind sets new delegates, so a recycled row never previews another item's images. At
        // click time the delegate reads the images from its own grid.
        bgaUpload.setDelegate(new SimpleBGADelegate() {
            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, LocalMedia models, List<LocalMedia> models2) {
                // The preview opens at the tapped position over the grid's current images.
                DialogManager.startPreviewDialog(position,bgaUpload.getImageData());
            }
        });
        bgaUploadTxt.setDelegate(new SimpleBGADelegate() {
            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, LocalMedia models, List<LocalMedia> models2) {
                DialogManager.startPreviewDialog(position,bgaUploadTxt.getImageData());
            }
        });
        // The divider is hidden only for adapter position 0, so separators appear only between
        // rows.
        helper.setVisible(R.id.line,helper.getAdapterPosition()!=0);
        // Each title, grid and remark shows only when its data is non-empty. For example, an item
        // with outFileImages but no checkFileImages shows the record title and bga_upload, and
        // hides line_one, the report title and bga_upload_txt.
        helper.setVisible(R.id.ptv_record_title, !DataUtils.isEmpty(entity.message.outFileImages));
        // line_one separates the two photo sections, so it shows only when both have images.
        helper.setVisible(R.id.line_one,!DataUtils.isEmpty(entity.message.outFileImages)&&!DataUtils.isEmpty(entity.message.checkFileImages));
        helper.setVisible(R.id.bga_upload, !DataUtils.isEmpty(entity.message.outFileImages));
        helper.setVisible(R.id.ptv_report_title,!DataUtils.isEmpty(entity.message.checkFileImages));
        helper.setVisible(R.id.bga_upload_txt,!DataUtils.isEmpty(entity.message.checkFileImages));
        helper.setVisible(R.id.tv_record_tip, !TextUtils.isEmpty(entity.message.outFileRemark));
        helper.setVisible(R.id.tv_record_etc, !TextUtils.isEmpty(entity.message.outFileRemark));
        helper.setVisible(R.id.tv_report_tip, !TextUtils.isEmpty(entity.message.checkFileRemark));
        helper.setVisible(R.id.tv_report_etc, !TextUtils.isEmpty(entity.message.checkFileRemark));
        // Data is set even on hidden grids, which replaces whatever a recycled row held.
        bgaUpload.setData(entity.message.getOutFilesMediaData());
        bgaUploadTxt.setData(entity.message.getCheckMediaData());
        // Text is set unconditionally, and the visibility rules above already hide empty remarks.
        helper.setText(R.id.tv_record_etc,entity.message.outFileRemark);
        helper.setText(R.id.tv_report_etc,entity.message.checkFileRemark);
        helper.setValueText(R.id.kv_create_time,entity.createTime);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation_medical_history;
    }

    @Override
    protected RecyclerView createRecycler() {
        // Returns the bound field, so it is null if called before binding or after unbind.
        return rcvHistory;
    }

    @Override
    protected void initEvent() {
        // The extra "entity" is required. Without it detailEntity is null and the next line
        // throws.
        detailEntity = (ConsultationOrderDetailEntity) getIntent().getSerializableExtra("entity");
        // The files reach the presenter before super.initEvent() runs, so any load it starts finds
        // them already set.
        getPresenter().setListData(detailEntity.files);
        kvName.setValueText(detailEntity.sickName);
        kvMdt.setValueText(detailEntity.mdtName);
        super.initEvent();
    }
}
