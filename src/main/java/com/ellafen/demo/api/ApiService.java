/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method sends a POST to a path
 * that is resolved against the base URL of the Retrofit instance that creates the implementation.
 * Each @Body object is serialized by that instance's converter. Each reply is parsed into
 * BaseResponse with the generic argument shown, and is delivered through an RxJava Observable. The
 * Observable return type only works if an RxJava call adapter factory is registered on that
 * Retrofit instance. Methods with no @Body parameter still send a POST, with an empty body.
 */
package com.ellafen.demo.api;

import com.ellafen.demo.api.request.ReqAddAddress;
import com.ellafen.demo.api.request.ReqArea;
import com.ellafen.demo.api.request.ReqBaseList;
import com.ellafen.demo.api.request.ReqChangeDrugAddress;
import com.ellafen.demo.api.request.ReqChangeNickname;
import com.ellafen.demo.api.request.ReqChatInfo;
import com.ellafen.demo.api.request.ReqCheckVersion;
import com.ellafen.demo.api.request.ReqCreateFollowUpOrder;
import com.ellafen.demo.api.request.ReqCreateInquiryOrder;
import com.ellafen.demo.api.request.ReqCreateMdtOrder;
import com.ellafen.demo.api.request.ReqDeleteAddress;
import com.ellafen.demo.api.request.ReqDeletePatient;
import com.ellafen.demo.api.request.ReqDestoryById;
import com.ellafen.demo.api.request.ReqDoctorEvaluation;
import com.ellafen.demo.api.request.ReqFeedback;
import com.ellafen.demo.api.request.ReqId;
import com.ellafen.demo.api.request.ReqInquiryDoctor;
import com.ellafen.demo.api.request.ReqLoginAlipay;
import com.ellafen.demo.api.request.ReqLoginAlipayBind;
import com.ellafen.demo.api.request.ReqLoginPhone;
import com.ellafen.demo.api.request.ReqLoginQuestion;
import com.ellafen.demo.api.request.ReqLoginQuick;
import com.ellafen.demo.api.request.ReqLoginWeChatBind;
import com.ellafen.demo.api.request.ReqMdtDetail;
import com.ellafen.demo.api.request.ReqMdtDoctor;
import com.ellafen.demo.api.request.ReqNoticeType;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.api.request.ReqPay;
import com.ellafen.demo.api.request.ReqPrescribeList;
import com.ellafen.demo.api.request.ReqRealAuth;
import com.ellafen.demo.api.request.ReqSearchList;
import com.ellafen.demo.api.request.ReqSelectList;
import com.ellafen.demo.api.request.ReqSubmitMdtHistory;
import com.ellafen.demo.api.request.ReqSystemMsg;
import com.ellafen.demo.api.request.ReqTeamDoctor;
import com.ellafen.demo.api.request.ReqThirdAuth;
import com.ellafen.demo.api.request.ReqThirdOsNamedAuth;
import com.ellafen.demo.api.request.ReqTimeList;
import com.ellafen.demo.api.request.ReqType;
import com.ellafen.demo.api.request.ReqUpdatePatient;
import com.ellafen.demo.api.request.ReqVerifyCode;
import com.ellafen.demo.base.BaseResponse;
import com.ellafen.demo.bean.AddressEntity;
import com.ellafen.demo.bean.AreaEntity;
import com.ellafen.demo.bean.AuthStateEntity;
import com.ellafen.demo.bean.ChatOrderEntity;
import com.ellafen.demo.bean.CheckPayStatus;
import com.ellafen.demo.bean.CommentDoctorEntity;
import com.ellafen.demo.bean.ConsultationOrderDetailEntity;
import com.ellafen.demo.bean.ConsultationOrderEntity;
import com.ellafen.demo.bean.ConsultationReportEntity;
import com.ellafen.demo.bean.CreateMdtOrderEntity;
import com.ellafen.demo.bean.DepartmentEntity;
import com.ellafen.demo.bean.DiseaseEntity;
import com.ellafen.demo.bean.DrugOrderDetailEntity;
import com.ellafen.demo.bean.DrugOrderEntity;
import com.ellafen.demo.bean.FollowUpListOrderEntity;
import com.ellafen.demo.bean.FollowUpOrderDetailEntity;
import com.ellafen.demo.bean.FollowUpOrderEntity;
import com.ellafen.demo.bean.FollowUpSelectTimeEntity;
import com.ellafen.demo.bean.HomeEntity;
import com.ellafen.demo.bean.HospitalEntity;
import com.ellafen.demo.bean.IFlowBean;
import com.ellafen.demo.bean.InquiryBannerEntity;
import com.ellafen.demo.bean.InquiryDoctorDetailEntity;
import com.ellafen.demo.bean.InquiryDoctorEntity;
import com.ellafen.demo.bean.InquiryOrderDetailBean;
import com.ellafen.demo.bean.InquiryOrderEntity;
import com.ellafen.demo.bean.InquiryPersonEntity;
import com.ellafen.demo.bean.InquiryPostOrderEntity;
import com.ellafen.demo.bean.LoginToken;
import com.ellafen.demo.bean.LogisticsEntity;
import com.ellafen.demo.bean.MdtDetailEntity;
import com.ellafen.demo.bean.MdtDoctorDetailEntity;
import com.ellafen.demo.bean.MdtDoctorEntity;
import com.ellafen.demo.bean.MdtListBean;
import com.ellafen.demo.bean.MdtTeamDetailEntity;
import com.ellafen.demo.bean.PrescriptionDetailEntity;
import com.ellafen.demo.bean.PrescriptionEntity;
import com.ellafen.demo.bean.ProCityEntity;
import com.ellafen.demo.bean.SearchResultEntity;
import com.ellafen.demo.bean.SystemNotiBean;
import com.ellafen.demo.bean.ThirdBindEntity;
import com.ellafen.demo.bean.UpdatePhone;
import com.ellafen.demo.bean.UploadImgEntity;
import com.ellafen.demo.bean.UserInfo;
import com.ellafen.demo.bean.VersionBean;
import com.ellafen.demo.bean.WXPayEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {
    /**
     * 获取首页
     */
    @POST("homepage/list")
    Observable<BaseResponse<HomeEntity>> getHomeData();

    /**
     * 文本详情
     */
    @POST("homepage/details")
    Observable<BaseResponse<BannerTextEntity>> getBannerTextDetail(@Body ReqId request);

    /**
     * 常见疾病
     */
    @POST("mdt/mdtTag")
    Observable<BaseResponse<List<MdtListBean>>> getDiseaseAndTag();

    /**
     * 医生列表
     */
    @POST("mdt/search")
    Observable<BaseResponse<List<MdtDoctorEntity>>> getHomeDoctorList(@Body ReqMdtDoctor request);

    /**
     * 医生详情
     */
    @POST("mdtTeam/doctorDetails")
    Observable<BaseResponse<MdtDoctorDetailEntity>> getMdtDoctorDetail(@Body ReqTeamDoctor request);

    /**
     * MDT会诊医生信息
     */
    @POST("mdtTeam/teamDetails")
    Observable<BaseResponse<MdtTeamDetailEntity>> getTeamDoctorData(@Body ReqTeamDoctor request);

    /**
     * 搜索医生
     */
    @POST("doctorUser/list")
    Observable<BaseResponse<SearchResultEntity>> getSearchResult(@Body ReqSearchList request);

    /**
     * 搜索热词
     */
    @POST("searchKeywords/list")
    Observable<BaseResponse<List<String>>> getSearchHotList();

    /**
     * mdt列表
     */
    @POST("mdt/mdtListView")
    Observable<BaseResponse<List<DiseaseEntity>>> getMdtList(@Body ReqSearchList request);

    /**
     * MDT详情
     */
    @POST("mdt/mdtDetail")
    Observable<BaseResponse<MdtDetailEntity>> getMdtDetail(@Body ReqMdtDetail request);

    /**
     * 创建Mdt订单
     */
    @POST("mdtOrder/createMdtOrders")
    Observable<BaseResponse<CreateMdtOrderEntity>> createMdtOrder(@Body ReqCreateMdtOrder request);

    /**
     * 创建结果提交病例信息
     */
    @POST("mdtOrder/saveHistoryData")
    Observable<BaseResponse<Object>> submitMdtHistory(@Body ReqSubmitMdtHistory request);

    /**
     * 创建结果确定病例信息
     */
    @POST("mdtOrder/mdt/confirmation")
    Observable<BaseResponse<Object>> confirmMdtInfo(@Body ReqOrderDetail request);

    /**
     * 图片上传
     */
    @Multipart
    @POST("file/upload")
    Observable<BaseResponse<UploadImgEntity>> uploadimg(@Part MultipartBody.Part file);

    /**
     * 获取MDT订单列表
     */
    @POST("mdtOrder/orderList")
    Observable<BaseResponse<List<ConsultationOrderEntity>>> getConsultationList(@Body ReqBaseList request);

    /**
     * 获取MDT订单详情
     */
    @POST("mdtOrder/orderDetails")
    Observable<BaseResponse<ConsultationOrderDetailEntity>> getConsultationOrderDetail(@Body ReqOrderDetail request);

    /**
     * 获取MDT评估诊断
     */
    @POST("mdtOrder/orderReport")
    Observable<BaseResponse<ConsultationReportEntity>> getConsultationReportData(@Body ReqOrderDetail request);

    /**
     * 取消MDT订单
     */
    @POST("mdtOrder/orderCancel")
    Observable<BaseResponse<Object>> cancelConsultationOrder(@Body ReqOrderDetail request);

    /**
     * 微信登录
     */
    @POST("patientUser/weChatLogin")
    Observable<BaseResponse<LoginToken>> loginWeChatBind(@Body ReqLoginWeChatBind request);

    /**
     * 支付宝登录
     */
    @POST("patientUser/aliLogin")
    Observable<BaseResponse<LoginToken>> loginAlipayBind(@Body ReqLoginAlipayBind request);


    /**
     * 支付宝获取openId
     */
    @POST("patientUser/aliGetOpenId")
    Observable<BaseResponse<LoginToken>> loginAlipay(@Body ReqLoginAlipay request);

    /**
     * 手机号绑定
     */
    @POST("patientUser/updatePhone")
    Observable<BaseResponse<UpdatePhone>> changePhoneNum(@Body ReqLoginPhone request);


    /**
     * 手机登录
     */
    @POST("patientUser/phoneLogin")
    Observable<BaseResponse<LoginToken>> login(@Body ReqLoginPhone request);

    /**
     * 登录发送验证码
     */
    @POST("patientUser/sendCode")
    Observable<BaseResponse<Object>> getVerifyCode(@Body ReqVerifyCode request);

    /**
     * 退出登录
     */
    @POST("patientUser/signOut")
    Observable<BaseResponse<Object>> loginOut();

    /**
     * 一键登录
     */
    @POST("patientUser/login")
    Observable<BaseResponse<LoginToken>> loginQuick(@Body ReqLoginQuick request);

    /**
     * 获取用户信息
     */
    @POST("patientUser/queryPatientUserById")
    Observable<BaseResponse<UserInfo>> getUserInfo();

    /**
     * 修改头像
     */
    @POST("patientUser/updateHeadImg")
    Observable<BaseResponse<Object>> updateHeadImg(@Body ReqUpdatePatient request);

    /**
     * 修改用户名
     */
    @POST("patientUser/updatePatientUserNameById")
    Observable<BaseResponse<Object>> changeNickName(@Body ReqChangeNickname request);

    /**
     * 获取实名认证状态
     */
    @POST("patientUser/getAuth")
    Observable<BaseResponse<AuthStateEntity>> getAuthState();

    /**
     * 提交实名认证信息
     */
    @POST("patientUser/authentication")
    Observable<BaseResponse<Object>> commitRealAuth(@Body ReqRealAuth request);

    /**
     * 查询患者信息
     */
    @POST("hosSick/queryByPatientUserId")
    Observable<BaseResponse<List<InquiryPersonEntity>>> getPatientData();

    /**
     * 新增患者信息
     */
    @POST("hosSick/save")
    Observable<BaseResponse<Object>> addPatient(@Body InquiryPersonEntity entity);

    /**
     * 修改患者信息
     */
    @POST("hosSick/update")
    Observable<BaseResponse<Object>> updatePatient(@Body InquiryPersonEntity entity);

    /**
     * 删除患者
     */
    @POST("hosSick/delete")
    Observable<BaseResponse<Object>> deletePatient(@Body ReqDeletePatient request);

    /**
     * 问诊医生列表
     */
    @POST("department/doctorSort")
    Observable<BaseResponse<List<InquiryDoctorEntity>>> getInquiryDoctorData(@Body ReqInquiryDoctor request);

    /**
     * 创建问诊订单
     */
    @POST("hosVisit/createOrder")
    Observable<BaseResponse<InquiryPostOrderEntity>> createInquiryOrder(@Body ReqCreateInquiryOrder request);

    /**
     * 问诊订单列表
     */
    @POST("hosVisit/orderList")
    Observable<BaseResponse<List<InquiryOrderEntity>>> getInquiryOrderList(@Body ReqBaseList request);

    /**
     * 问诊订单详情
     */
    @POST("hosVisit/orderDetails")
    Observable<BaseResponse<InquiryOrderDetailBean>> getInquiryOrderDetail(@Body ReqOrderDetail request);

    /**
     * 取消问诊
     */
    @POST("hosVisit/hosVisitCancel")
    Observable<BaseResponse<Object>> cancelInquiryOrder(@Body ReqOrderDetail request);

    /**
     * 创建复诊订单
     */
    @POST("hosRevisit/createHosRevisit")
    Observable<BaseResponse<FollowUpOrderEntity>> createFollowUpOrder(@Body ReqCreateFollowUpOrder request);

    /**
     * 复诊订单列表
     */
    @POST("hosRevisit/orderList")
    Observable<BaseResponse<List<FollowUpListOrderEntity>>> getFollowUpOrderList(@Body ReqBaseList request);

    /**
     * 复诊订单详情
     */
    @POST("hosRevisit/orderDetails")
    Observable<BaseResponse<FollowUpOrderDetailEntity>> getFollowUpDetail(@Body ReqOrderDetail request);

    /**
     * 取消复诊订单
     */
    @POST("hosRevisit/orderCancel")
    Observable<BaseResponse<Object>> cancelFollowUpOrder(@Body ReqOrderDetail request);

    /**
     * 获取复诊访问医院排班时间
     */
    @POST("hosRevisit/timeList")
    Observable<BaseResponse<List<FollowUpSelectTimeEntity>>> getFollowUpTimeList(@Body ReqTimeList request);

    /**
     * 复诊选择医院
     */
    @POST("hosRevisit/hospitalList")
    Observable<BaseResponse<List<HospitalEntity>>> getHospitalList(@Body ReqSelectList request);

    /**
     * 复诊选择科室
     */
    @POST("hosRevisit/selectDepartment")
    Observable<BaseResponse<List<DepartmentEntity>>> getDepartmentList(@Body ReqSelectList request);

    /**
     * 复诊选择疾病
     */
    @POST("hosRevisit/diseaseList")
    Observable<BaseResponse<List<DiseaseEntity>>> getDiseaseList(@Body ReqSelectList request);

    /**
     * 创建复诊创建聊天订单
     */
    @POST("hosRevisit/start/chat")
    Observable<BaseResponse<ChatOrderEntity>> getChatOrderData(@Body ReqChatInfo request);

    /**
     * 查询科室
     */
    @POST("department/list")
    Observable<BaseResponse<List<DepartmentEntity>>> getDepartmentData();

    /**
     * 查询排序所属
     */
    @POST("department/getType")
    Observable<BaseResponse<List<IFlowBean>>> getDoctorLevelData(@Body ReqType request);

    /**
     * 获取点评详情
     */
    @POST("hosRevisit/evaluation")
    Observable<BaseResponse<CommentDoctorEntity>> getCommentDoctorData(@Body ReqOrderDetail request);

    /**
     * 评价医生
     */
    @POST("hosRevisit/hosRevisitEvaluation")
    Observable<BaseResponse<Object>> commentRevisit(@Body ReqDoctorEvaluation request);

    /**
     * 评价问诊医生
     */
    @POST("hosVisit/hosVisitEvaluation")
    Observable<BaseResponse<Object>> commentVisit(@Body ReqDoctorEvaluation request);

    /**
     * 问诊banner
     */
    @POST("mdt/mdtBannerImg")
    Observable<BaseResponse<InquiryBannerEntity>> getInquiryBanner();

    /**
     * 获取服药单列表
     */
    @POST("prescription/orderList")
    Observable<BaseResponse<List<PrescriptionEntity>>> getPrescriptionList(@Body ReqPrescribeList request);

    /**
     * 获取服药单详情
     */
    @POST("prescription/orderDetails")
    Observable<BaseResponse<PrescriptionDetailEntity>> getPrescriptionDetail(@Body ReqOrderDetail request);

    /**
     * 获取订药列表
     */
    @POST("prescription/drug/orderList")
    Observable<BaseResponse<List<DrugOrderEntity>>> getDrugOrderList(@Body ReqPrescribeList request);

    /**
     * 获取订药详情
     */
    @POST("prescription/drug/orderDetails")
    Observable<BaseResponse<DrugOrderDetailEntity>> getDrugOrderDetail(@Body ReqOrderDetail request);

    /**
     * 物流查看
     */
    @POST("prescription/drug/viewLogistics")
    Observable<BaseResponse<List<LogisticsEntity>>> getLogisticsData(@Body ReqOrderDetail request);

    /**
     * 修改订药地址
     */
    @POST("prescription/drug/address")
    Observable<BaseResponse<Object>> changeDrugAddress(@Body ReqChangeDrugAddress request);

    /**
     * 订药收货
     */
    @POST("prescription/drug/receipt")
    Observable<BaseResponse<Object>> confirmDrugReceipt(@Body ReqOrderDetail request);

    /**
     * 取消订药
     */
    @POST("prescription/drug/orderCancel")
    Observable<BaseResponse<Object>> cancelDrugOrder(@Body ReqOrderDetail request);

    /**
     * 获取收货地址列表
     */
    @POST("address/myAddress")
    Observable<BaseResponse<List<AddressEntity>>> getAddressList();

    /**
     * 修改收货地址
     */
    @POST("address/update")
    Observable<BaseResponse<Object>> updateAddress(@Body AddressEntity request);

    /**
     * 新增收货地址
     */
    @POST("address/save")
    Observable<BaseResponse<Object>> addAddress(@Body ReqAddAddress request);

    /**
     * 删除收货地址
     */
    @POST("address/delete")
    Observable<BaseResponse<Object>> deleteAddress(@Body ReqDeleteAddress request);

    /**
     * 省级城市
     */
    @POST("dArea/provincesList")
    Observable<BaseResponse<List<AreaEntity>>> getProvinceData();

    /**
     * 市级城市
     */
    @POST("dArea/cityList")
    Observable<BaseResponse<List<AreaEntity>>> getCityData(@Body ReqArea request);

    /**
     * 区县级城市
     */
    @POST("dArea/districtList")
    Observable<BaseResponse<List<AreaEntity>>> getDistrictData(@Body ReqArea request);

    /**
     * 医院城市地址
     */
    @POST("dArea/doctorProCityList")
    Observable<BaseResponse<List<ProCityEntity>>> getProCityList();

    /**
     * 获取医生详情
     */
    @POST("doctorUser/doctorDetails")
    Observable<BaseResponse<InquiryDoctorDetailEntity>> getDoctorDetail(@Body ReqId request);

    /**
     * 获取支付宝支付信息
     */
    @POST("pay/ali/unified")
    Observable<BaseResponse<String>> getAlipayPayInfo(@Body ReqPay request);

    /**
     * 获取微信支付信息
     */
    @POST("pay/wx/unified")
    Observable<BaseResponse<WXPayEntity>> getWeChatPayInfo(@Body ReqPay request);


    /**
     * 发送系统消息
     */
    @POST("imMessage/sendImSystemMsg")
    Observable<BaseResponse<Object>> getSystemMsg(@Body ReqSystemMsg request);

    /**
     * 查询支付状态
     */
    @POST("pay/order/status/query")
    Observable<BaseResponse<CheckPayStatus>> checkPayResult(@Body ReqOrderDetail request);

    /**
     * 取消支付
     */
    @POST("pay/refund")
    Observable<BaseResponse<Object>> cancelPayOrder(@Body ReqOrderDetail request);


    /**
     * 获取第三方绑定状态
     */
    @POST("patientUser/queryPatientUserById")
    Observable<BaseResponse<ThirdBindEntity>> getThirdBindStatus();

    /**
     * 绑定支付宝
     */
    @POST("patientUser/updateAli")
    Observable<BaseResponse<Object>> bindAliPay(@Body ReqThirdAuth request);

    /**
     * 解绑支付宝
     */
    @POST("patientUser/delAli")
    Observable<BaseResponse<Object>> unbindAlipay();

    /**
     * 绑定微信
     */
    @POST("patientUser/updateWechar")
    Observable<BaseResponse<Object>> bindWeChat(@Body ReqThirdAuth request);

    /**
     * 解绑微信
     */
    @POST("patientUser/delWechar")
    Observable<BaseResponse<Object>> unbindWeChat();


    /**
     * 信息反馈
     */
    @POST("proposal/createProposal")
    Observable<BaseResponse<Object>> commitFeedback(@Body ReqFeedback request);

    /**
     * 注销发送验证码
     */
    @POST("patientUser/sendCancelCode")
    Observable<BaseResponse<Object>> getCancelVerifyCode();

    /**
     * 账户注销
     */
    @POST("patientUser/patientUserCancel")
    Observable<BaseResponse<Object>> destoryById(@Body ReqDestoryById request);

    /**
     * 绑定手机时发送验证码
     */
    @POST("patientUser/updatePhoneSendCode")
    Observable<BaseResponse<Object>> getChangePhoneVerifyCode(@Body ReqVerifyCode request);

    /**
     * 获取支付宝认证字串
     */
    @POST("patientUser/aliSdk")
    Observable<BaseResponse<String>> getAlipayAuthInfo();

    /**
     * 微信获取openId
     */
    @POST("patientUser/weChatGetOpenId")
    Observable<BaseResponse<LoginToken>> getWeChatAuthInfo(@Body ReqThirdOsNamedAuth request);

    /**
     * 查询最新系统留言
     */
    @POST("callBack/getPushMessageOne")
    Observable<BaseResponse<List<SystemNotiBean>>> getLastMsg();

    /**
     * 查询系统留言
     */
    @POST("callBack/pushMessage")
    Observable<BaseResponse<List<SystemNotiBean>>> getpushMessage(@Body ReqNoticeType request);

    /**
     * 登录问题反馈
     */
    @POST("login/createQuestions")
    Observable<BaseResponse<Object>> commitLoginQuestion(@Body ReqLoginQuestion request);

    /**
     * 检查版本更新
     */
    @POST("patientUser/versionsUpdate")
    Observable<BaseResponse<VersionBean>> checkVersionUpdate(@Body ReqCheckVersion request);

}
