/*
 * Holds the fields of a custom chat message as public strings and turns its msgType into a short
 * preview text. getExtraInfo switches on msgType and builds that text from fields such as name,
 * getSex, age, orderType or msg.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import java.util.List;

public class CustomMessageTuikit {

    //自定义消息内容，类似extra
    public String id;
    public String msgType;
    public String name;
    public String sex;
    public String age;
    public String totalPrice;
    public String payType;
    public String payTime;
    public String orderNum;//订单号
    public String createTime;
    public String updateTime;
    public String orderId;
    public String status;
    public String msg;
    public String orderType;//VISIT在线复诊


    /**
     * Any value other than the exact string "0", including null, maps to the male label.
     */
    public String getSex() {
        return "0".equals(sex) ? "女" : "男";
    }

    public String getExtraInfo() {
        String ret;

        // 自定义消息的描述文字
        switch (msgType == null ? "" : msgType) {
            case "VisitOrderCard":
            case "RevisitOrderCard":
                // Fields are concatenated directly, so a null name or age shows as the text
                // "null".
                ret = name + "  " + getSex() + "  " + age + "岁";
                break;
            case "VisitResultCard":
                ret = "建议";
                break;
            case "RevisitResultCard":
                ret = "诊断结果";
                break;
            case "ServiceAppraiseCard":
                // Only an orderType of exactly "VISIT" picks the online label; null or any other
                // value gives the plain one.
                ret = "VISIT".equals(orderType) ? "在线复诊评价" : "复诊评价";
                break;
            case "MDTOrderCard":
                ret = "推荐医生";
                break;
            case "EndText":
                // msg is returned unchanged and may be null.
                ret = msg;
                break;
            case "PrescribeCheckSuccessCard":
                ret = "已开具电子处方，请查收";
                break;
            case "PToDFirstText":
            case "PToDSecondText":
                ret = "医生已接单，您可以进行提问";
                break;
            case "DToPFirstText":
                ret = msg;
                break;
            default:
                ret = "[自定义消息]";
                break;
        }
        return ret;
    }
    //自定义消息内容，类似extra
    public String diseaseName;
    public String firstVisit;
    public String type;
    public String hosSickId;
    public String doctorAdvice;
    public List<String> imgList;
    public String mobile;
    public String doctorUserId;
    public String patientUserId;
    public String idCard;
}
