package com.ellafen.demo.base;

import android.content.Intent;
import android.view.Gravity;

import com.ellafen.demo.R;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The image picker of the activities: a gallery/camera dialog and the picked images handed to
 * onImageChooseResult. Kept apart from the generic BaseMvpAct so that screens on the raw BaseAct
 * still override onImageChooseResult(List<LocalMedia>).
 */
public abstract class BaseImageChooseAct extends SupportActivity {

    /**
     * Built on the first show and reused. Its click listener reads cropImage and selectedImages
     * when clicked, so every show sets those fields first.
     */
    private BaseDialog imageChooseDialog;
    private List<LocalMedia> selectedImages;
    private boolean cropImage;

    /**
     * Offers gallery or camera for one image to crop; its path arrives in onImageChooseResult(String).
     */
    protected void showImageChooseDialog() {
        showImageChooseDialog(null, true);
    }

    /**
     * Offers gallery or camera in getSelectMode(), starting from the given selection; the result
     * arrives in onImageChooseResult(List).
     */
    protected void showImageChooseDialog(List<LocalMedia> selected) {
        showImageChooseDialog(selected, false);
    }

    private void showImageChooseDialog(List<LocalMedia> selected, boolean crop) {
        // Stored, not passed along, because the listener built on the first show only sees these
        // fields.
        selectedImages = selected;
        cropImage = crop;
        if (imageChooseDialog == null) {
            imageChooseDialog = new BaseDialog.Builder(this)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimationGravity(Gravity.BOTTOM)
                    .setContentRes(R.layout.dialog_avatar)
                    .setOnClickListener((dialog, view) -> {
                        switch (view.getId()) {
                            case R.id.btn_photo:
                                // The picker opens before the dialog closes. Each button creates
                                // its own PictureSelector for this activity.
                                openPicker(PictureSelector.create(this).openGallery(PictureMimeType.ofImage()), false);
                                dialog.dismiss();
                                break;
                            case R.id.btn_camera:
                                openPicker(PictureSelector.create(this).openCamera(PictureMimeType.ofImage()), true);
                                dialog.dismiss();
                                break;
                            case R.id.btn_cancel:
                                dialog.dismiss();
                                break;
                            default:
                        }
                    }).create();
        }
        imageChooseDialog.show();
    }

    private void openPicker(PictureSelectionModel model, boolean camera) {
        // Cropping forces single selection, and the circle overlay is only used when cropping.
        // Crop frame, circle and crop mode all follow cropImage.
        model.selectionMode(cropImage ? PictureConfig.SINGLE : getSelectMode())
                .isCamera(camera)
                .enableCrop(cropImage)
                .circleDimmedLayer(cropImage && getCircleCropEnable())
                .showCropFrame(cropImage)
                .showCropGrid(false)
                .compress(true)
                .selectionMedia(selectedImages)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Override for multiple selection. It is ignored when cropping.
     */
    protected int getSelectMode() {
        return PictureConfig.SINGLE;
    }

    /**
     * Only read when cropping.
     */
    protected boolean getCircleCropEnable() {
        return false;
    }

    protected void onImageChooseResult(List<LocalMedia> selectList) {
    }

    protected void onImageChooseResult(String filePath) {
    }

    /**
     * Hands a picker result to both hooks: the list, and the path of the first image (compressed,
     * else cropped, else original).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are left to super.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The list hook runs even for a null or empty list. The path hook runs only when there
            // is at least one image.
            onImageChooseResult(selectList);
            if (selectList != null && !selectList.isEmpty()) {
                LocalMedia media = selectList.get(0);
                // Takes the compressed file first, then the cropped one, then the original.
                onImageChooseResult(media.isCompressed() ? media.getCompressPath()
                        : media.isCut() ? media.getCutPath() : media.getPath());
            }
        }
    }
}
