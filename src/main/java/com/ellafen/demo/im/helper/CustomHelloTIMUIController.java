/*
 * Renders custom chat messages in the Tencent IM chat list. onDraw picks a card builder by the
 * message's msgType string. Each builder inflates its own layout, fills it from CustomMessage
 * fields and attaches it to the parent view group. Most cards set a click listener that starts a
 * detail screen through AppManager, with an "entity" extra holding an order number, a team id or
 * the whole message. Every method is static and keeps no state; all input comes from the message
 * and chat id passed on each draw.
 */
package com.ellafen.demo.im.helper;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ellafen.common.log.CDLog;
import com.ellafen.demo.App;
import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.manager.DialogManager;
import com.ellafen.demo.ui.evaluation.DoctorEvaluationAct;
import com.ellafen.demo.ui.mdt.MdtDoctorDetailActivity;
import com.ellafen.demo.ui.mdt.MdtTeamDetailActivity;
import com.ellafen.demo.ui.mine.order.FollowUpOrderDetailActivity;
import com.ellafen.demo.ui.mine.order.InquiryOrderDetailActivity;
import com.ellafen.demo.ui.prescription.PrescriptionDetailActivity;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.SimpleBGADelegate;
import com.ellafen.demo.widget.ninephoto.BGASortableNinePhotoLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

public class CustomHelloTIMUIController {
    private static final String TAG = CustomHelloTIMUIController.class.getSimpleName();

    /**
     * Inflates a fresh layout on every call. msgType is matched by exact, case-sensitive string,
     * so a type missing from the chain below adds no view at all.
     */
    public static void onDraw(ICustomMessageViewGroup parent, final CustomMessage data, String chatId) {
        // Fallback for a null message or a message with no type: a plain text layout is still
        // attached so the bubble has content, and tapping it logs and toasts only when data itself
        // is null.
        if (data == null || data.msgType == null) {
            View content = LayoutInflater.from(App.getAppContext()).inflate(R.layout.message_adapter_content_text, null, false);
            parent.addMessageContentView(content);
            TextView contentText = new TextView(App.getAppContext());
            if (data == null) {
                contentText.setText("不支持的自定义消息");
            }
            content.setClickable(true);
            content.setOnClickListener(v -> {
                if (data == null) {
                    CDLog.e(TAG, "Do what?");
                    ToastUtil.toastShortMessage("不支持的自定义消息");
                }
            });
            return;
        }
        //问诊申请单
        if ("VisitOrderCard".equals(data.msgType)) {
            setOrderInfoCard(parent, data);
        }//复诊申请单
        else if ("RevisitOrderCard".equals(data.msgType)) {
            setRevisitOrderInfoCard(parent, data);
        }//在线问诊结论单
        else if ("VisitResultCard".equals(data.msgType)) {
            setVisitResultCard(parent, data);
        }//在线复诊治疗报告单
        else if ("RevisitResultCard".equals(data.msgType)) {
            setReVisitResultCard(parent, data);
        }//系统提示
        else if ("DToPFirstText".equals(data.msgType)) {
            setSystemTextCard(parent, data);
        }//处方单信息
        else if ("PrescribeCheckSuccessCard".equals(data.msgType)) {
            setPrescribeCard(parent, data);
        }//点评卡片
        else if ("ServiceAppraiseCard".equals(data.msgType)) {
            setCommentCard(parent, data);
        }//结束语
        else if ("EndText".equals(data.msgType)) {
            setEndText(parent, data);
        }else if ("MDTOrderCard".equals(data.msgType)) {
            setMdtOrderCard(parent, data,chatId);
        }else if ("PToDFirstText".equals(data.msgType) || "PToDSecondText".equals(data.msgType)) {
            setHideCard(parent, data);
        }

    }

    /**
     * The team flag decides the text: a team shows only its name as the key, while a single doctor
     * shows the name as key and office holder plus department as value. teamObj is read without a
     * null check, so MDT messages must carry it.
     */
    private static void setMdtOrderCard(ICustomMessageViewGroup parent, CustomMessage data,String chatId) {
        View content = LayoutInflater.from(App.getAppContext()).inflate(R.layout.msg_mdt_order, null, false);
        parent.addMessageContentView(content);
        CustomMessage.TeamObjBean teamObj = data.teamObj;
        KeyValueView tv_doctor_name = content.findViewById(R.id.tv_doctor_name);
        TextView tv_hospital = content.findViewById(R.id.tv_hospital);
        if (teamObj.isTeam()) {
            tv_doctor_name.setKeyText(teamObj.teamName);
        } else {
            tv_doctor_name.setKeyText(teamObj.doctorName);
            tv_doctor_name.setValueText(teamObj.officeHolderName + " " + teamObj.departName);
        }
        tv_hospital.setText(teamObj.hospitalName);
        content.setClickable(true);
        // The listener re-reads isTeam at tap time. Both branches pass teamId under "entity" and
        // the admin id; only the target activity differs.
        content.setOnClickListener(view -> {
            if (teamObj.isTeam()) {
                Intent intent = new Intent(App.getAppContext(), MdtTeamDetailActivity.class);
                intent.putExtra("entity", teamObj.teamId);
                // replace removes every "ADMIN_" occurrence: chat id "ADMIN_42" gives adminId
                // "42", and an id without the prefix passes through unchanged.
                intent.putExtra("adminId", chatId.replace("ADMIN_", ""));
                AppManager.get().startActivity(intent);
            } else {
                Intent intent = new Intent(App.getAppContext(), MdtDoctorDetailActivity.class);
                intent.putExtra("entity", teamObj.teamId);
                intent.putExtra("adminId", chatId.replace("ADMIN_", ""));
                AppManager.get().startActivity(intent);

            }
        });

    }

    /**
     * The closing text is added as an item view rather than bubble content, shows msg as its text
     * and has no click action.
     */
    private static void setEndText(ICustomMessageViewGroup parent, CustomMessage data) {
        View content = LayoutInflater.from(App.getAppContext()).inflate(R.layout.msg_end_text, null, false);
        parent.addMessageItemView(content);
        TextView tv_msg_tip = content.findViewById(R.id.tv_msg_tip);
        tv_msg_tip.setText(data.msg);
    }


    private static void setCommentCard(ICustomMessageViewGroup parent, CustomMessage data) {
        View content = LayoutInflater.from(App.getAppContext()).inflate(R.layout.msg_comment_card, null, false);
        parent.addMessageContentView(content);
        TextView tv_comment_title = content.findViewById(R.id.tv_comment_title);
        // orderType "VISIT" selects one title; any other value, including null, selects the other.
        if ("VISIT".equals(data.orderType)) {
            tv_comment_title.setText("在线复诊评价");
        } else {
            tv_comment_title.setText("复诊评价");
        }
        content.setClickable(true);
        // The whole CustomMessage is passed as "entity", which works because it implements
        // Serializable.
        content.setOnClickListener(view -> {
            Intent intent = new Intent(App.getAppContext(), DoctorEvaluationAct.class)
                    .putExtra("entity", data);
            AppManager.get().startActivity(intent);
        });
    }

    /**
     * The card shows only its static layout and binds no message fields; only orderNum goes to the
     * detail screen on tap.
     */
    private static void setPrescribeCard(ICustomMessageViewGroup parent, CustomMessage data) {
        View content = LayoutInflater.from(App.getAppContext()).inflate(R.layout.msg_prescribe_card, null, false);
        parent.addMessageContentView(content);
        content.setClickable(true);
        content.setOnClickListener(view -> {
            Intent intent = new Intent(App.getAppContext(), PrescriptionDetailActivity.class)
                    .putExtra("entity", data.orderNum);
            AppManager.get().startActivity(intent);
        });
    }

    /**
     * Only the doctor advice value is bound; the layout differs from the visit result card.
     */
    private static void setReVisitResultCard(ICustomMessageViewGroup parent, CustomMessage data) {
        View content = LayoutInflater.from(App.getAppContext()).inflate(R.layout.msg_revisit_result, null, false);
        parent.addMessageContentView(content);
        KeyValueView tv_advice = content.findViewById(R.id.tv_advice);
        tv_advice.setValueText(data.doctorAdvice);
    }

    /**
     * Inflated and attached as an item view with no data binding and no click action.
     */
    private static void setHideCard(ICustomMessageViewGroup parent, CustomMessage data) {
        View content = LayoutInflater.from(App.getAppContext()).inflate(R.layout.msg_hide_card, null, false);
        parent.addMessageItemView(content);
    }
    /**
     * The system tip is added as an item view with msg as its text.
     */
    private static void setSystemTextCard(ICustomMessageViewGroup parent, CustomMessage data) {
        View content = LayoutInflater.from(App.getAppContext()).inflate(R.layout.msg_system_tips, null, false);
        parent.addMessageItemView(content);
        TextView tv_msg_tip = content.findViewById(R.id.tv_msg_tip);
        tv_msg_tip.setText(data.msg);
    }


    private static void setVisitResultCard(ICustomMessageViewGroup parent, CustomMessage data) {
        View content = LayoutInflater.from(App.getAppContext()).inflate(R.layout.msg_visit_result, null, false);
        parent.addMessageContentView(content);
        KeyValueView tv_advice = content.findViewById(R.id.tv_advice);
        tv_advice.setValueText(data.doctorAdvice);
    }

    /**
     * Shares msg_patient_info_im with the revisit card, but does not touch the disease name row,
     * so that row keeps its layout visibility.
     */
    private static void setOrderInfoCard(ICustomMessageViewGroup parent, final CustomMessage data) {

        View content = LayoutInflater.from(App.getAppContext()).inflate(R.layout.msg_patient_info_im, null, false);
        parent.addMessageItemView(content);
        KeyValueView kv_patient_info = content.findViewById(R.id.kv_patient_info);
        KeyValueView kv_disease_desc = content.findViewById(R.id.kv_disease_desc);
        final BGASortableNinePhotoLayout bgaPhoto = content.findViewById(R.id.bga_photo);
        // The preview reads images back from bgaPhoto at tap time, so it shows whatever the grid
        // holds, opened at the tapped position.
        bgaPhoto.setDelegate(new SimpleBGADelegate() {
            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableLayout, View itemView, int position, LocalMedia currentModel, List<LocalMedia> models) {

                DialogManager.startPreviewDialog(position, bgaPhoto.getImageData());

            }
        });
        kv_patient_info.setKeyText(data.name);
        // Joins the sex label, a space, the age and an age suffix. For example, sex "0" and age
        // "35" give the female label, then " 35" and the suffix.
        kv_patient_info.setValueText(data.getSex() + " " + data.age + "岁");
        kv_disease_desc.setValueText(data.content);
        // Photos are set only for a non-empty list; otherwise the grid keeps its initial data.
        if (!DataUtils.isEmpty(data.imgList)) {
            bgaPhoto.setData(data.getMediaData());
        }

        content.setClickable(true);
        content.setOnClickListener(view -> {
            Intent intent = new Intent(App.getAppContext(), InquiryOrderDetailActivity.class)
                    .putExtra("entity", data.orderNum);
            AppManager.get().startActivity(intent);
        });
    }

    /**
     * Same layout and binding as the visit card, but makes the disease name row visible and fills
     * it. A tap opens the follow-up order detail instead.
     */
    private static void setRevisitOrderInfoCard(ICustomMessageViewGroup parent, final CustomMessage data) {
        View content = LayoutInflater.from(App.getAppContext()).inflate(R.layout.msg_patient_info_im, null, false);
        parent.addMessageItemView(content);
        KeyValueView kv_patient_info = content.findViewById(R.id.kv_patient_info);
        KeyValueView kv_disease_name = content.findViewById(R.id.kv_disease_name);
        KeyValueView kv_disease_desc = content.findViewById(R.id.kv_disease_desc);
        kv_disease_name.setVisibility(View.VISIBLE);
        final BGASortableNinePhotoLayout bgaPhoto = content.findViewById(R.id.bga_photo);
        bgaPhoto.setDelegate(new SimpleBGADelegate() {
            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableLayout, View itemView, int position, LocalMedia currentModel, List<LocalMedia> models) {

                DialogManager.startPreviewDialog(position, bgaPhoto.getImageData());

            }
        });
        kv_patient_info.setKeyText(data.name);
        kv_patient_info.setValueText(data.getSex() + " " + data.age + "岁");
        kv_disease_name.setValueText(data.diseaseName);
        kv_disease_desc.setValueText(data.content);
        if (!DataUtils.isEmpty(data.imgList)) {
            bgaPhoto.setData(data.getMediaData());
        }

        content.setClickable(true);
        content.setOnClickListener(view -> {
            Intent intent = new Intent(App.getAppContext(), FollowUpOrderDetailActivity.class)
                    .putExtra("entity", data.orderNum);
            AppManager.get().startActivity(intent);
        });
    }

}
