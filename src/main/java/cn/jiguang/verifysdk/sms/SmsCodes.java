/*
 * Sends a request for an SMS or voice verification code on a background thread and reports the
 * result to a listener. run() first checks the phone number, the network and the per-phone resend
 * interval, then getSmsCodeInfo builds a JSON request, encrypts it with a random key and posts it
 * through getCodeInfoWithUrl. Success or failure is then handed to dispatchResult. SendRecordStore
 * is shared state: the send time is stored before the request and removed again on failure, so
 * only successful sends hold back the next attempt. run() does the work, so start() runs it off
 * the caller's thread.
 */
package cn.jiguang.verifysdk.sms;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.util.HttpClient;
import cn.jiguang.verifysdk.util.HttpRequest;
import cn.jiguang.verifysdk.util.HttpResponse;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.util.NetworkUtils;
import cn.jiguang.verifysdk.util.RandomStrings;
import cn.jiguang.verifysdk.util.RsaUtils;
import cn.jiguang.verifysdk.util.StringUtils;
import cn.jiguang.verifysdk.config.SmsConfig;
import cn.jiguang.verifysdk.listener.SmsCodeListener;
import cn.jiguang.verifysdk.model.SmsCodeInfo;
import cn.jiguang.verifysdk.cache.SmsCodeCache;
import cn.jiguang.verifysdk.common.BodyEncryptor;
import cn.jiguang.verifysdk.common.ExtraInfoManager;
import cn.jiguang.verifysdk.common.SendRecordStore;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsCodes
{
  public static class SmsCodeAction
    extends Thread
  {
    /**
     * Static and public, so a new value affects every request built afterwards, because getBaseUrl
     * reads it each time.
     */
    public static String baseUrl = "https://api.example";
    private Context context;
    private SmsCodeListener listener;
    private String phone;
    private String tempId;
    private String signId;
    private int type;
    private int language;
    
    public SmsCodeAction(Context context, String phone, String signId, String tempId, int type, int language, SmsCodeListener listener)
    {
      // The application context is kept so the thread does not hold a shorter-lived caller
      // context.
      this.context = context.getApplicationContext();
      this.listener = listener;
      this.phone = phone;
      this.tempId = tempId;
      this.signId = signId;
      this.type = type;
      this.language = language;
    }
    
    /**
     * Type 0 posts template and sign ids to the SMS endpoint, and type 1 posts a voice language to
     * the voice endpoint. Any other type is only logged and still posted to the SMS endpoint
     * without those fields. Any Throwable in building or sending becomes code 3004.
     */
    private static SmsCodeInfo getSmsCodeInfo(String phone, String signId, String tempId, int type, int language)
    {
      Logger.debug("SmsCodeAction", "getSmsCodeInfo phone:" + phone + ",sign_id:" + signId + ",temp_id:" + tempId + ",type:" + type + ",language:" + language);
      SmsCodeInfo codeInfo = new SmsCodeInfo();
      codeInfo.setPhone(phone);
      codeInfo.setType(type);
      try
      {
        // random key for the body, sent encrypted with the server's RSA public key
        String bodyKey = RandomStrings.generate(16);
        // The random body key only leaves the device in this RSA-encrypted form, inside the
        // Authorization header.
        String authKey = RsaUtils.encrypt(bodyKey, RsaUtils.parsePublicKey("MIGfMA0GCSwKXFh1WLYHAMXVT1CLTCBAoDKOpNOozuF2T20umUyyBOmPgJiJTKu0RquoifKaZp8UIIQNzomMAo+p+U/1Ck+alo7mEvXRQDcdFemm14bwIzGTfQLeqBO7cOEe7o6AGAIaWD+HU/QrNdCAa2OsjFzaXIIthMm/ZBX6J4LZAIdi2DfkaMW5vWOoNsnuTPpzRKYRUvcdUtKOMAKY"));
        JSONObject request = new JSONObject();
        request.put("mobile", phone);
        JSONObject extra = ExtraInfoManager.getInstance().getExtraInfo();
        long uid = JCoreInterface.getUid();
        codeInfo.setUid(uid);
        Logger.debug("SmsCodeAction", "uid = " + uid);
        // The uid goes into extra only when it is nonzero, though it is stored on codeInfo either
        // way for dispatchResult.
        if (uid != 0L) {
          extra.put("uid", uid);
        }
        request.put("extra", extra);
        String base = getBaseUrl();
        String url = base + "/v3/sms/android/sms_code/";
        if (type == 0)
        {
          request.put("temp_id", tempId);
          request.put("sign_id", signId);
        }
        else if (type == 1)
        {
          url = base + "/v3/sms/android/voice_code/";
          request.put("voice_lang", language);
        }
        else
        {
          Logger.error("SmsCodeAction", "unknow type :" + type);
        }
        // the body is prefixed with the current time in base 32
        String body = Long.toString(System.currentTimeMillis(), 32) + request.toString();
        String encryptedBody = BodyEncryptor.encrypt(body, bodyKey);
        Logger.debug("SmsCodeAction", "body:" + body);
        Logger.debug("SmsCodeAction", "body_ser:" + encryptedBody);
        // This is recorded before the network call, so a second request for the same phone and
        // type during this one is refused by run's interval check.
        SendRecordStore.getInstance().putSendTime(phone, type, Long.valueOf(System.currentTimeMillis()));
        return getCodeInfoWithUrl(codeInfo, url, authKey, encryptedBody);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
        codeInfo.setCode(3004);
        codeInfo.setMessage("其它未知错误:" + e);
        return codeInfo;
      }
    }
    
    private static String getBaseUrl()
    {
      return baseUrl;
    }
    
    /**
     * On code 2000 with a uid of zero or less, the uuid is cached with the current time in seconds
     * before the listener hears of success.
     */
    private static void dispatchResult(Context context, SmsCodeInfo codeInfo, SmsCodeListener listener)
    {
      if (codeInfo.getCode() == 2000)
      {
        if (codeInfo.getUid() <= 0L)
        {
          SmsCodeCache cache = new SmsCodeCache(System.currentTimeMillis() / 1000L);
          cache.setUuid(codeInfo.getUuid());
          cache.save(context);
        }
        listener.onSuccess(codeInfo.getUuid());
      }
      else
      {
        // Clearing the record after a failure means the next attempt is not blocked by the resend
        // interval.
        if ((codeInfo.getPhone() != null) && (SendRecordStore.getInstance().hasSendTime(codeInfo.getPhone(), codeInfo.getType()))) {
          SendRecordStore.getInstance().removeSendTime(codeInfo.getPhone(), codeInfo.getType());
        }
        listener.onFailure(codeInfo.getCode(), codeInfo.getMessage());
      }
    }
    
    /**
     * Only HTTP 200 or 401 bodies are parsed as JSON, and a non-empty uuid there means success. A
     * JSONException yields 3004, while other exceptions reach the catch in getSmsCodeInfo.
     */
    private static SmsCodeInfo getCodeInfoWithUrl(SmsCodeInfo codeInfo, String url, String authKey, String body)
    {
      try
      {
        Logger.debug("SmsCodeAction", "getCodeInfoWithUrl :" + url);
        HttpRequest request = new HttpRequest(url);
        request.setTimeout(15000);
        addHeaders(request, authKey, body);
        HttpResponse response = HttpClient.post(request, body, null);
        Logger.debug("SmsCodeAction", "response = " + response.toString());
        int status = response.getCode();
        String message;
        if ((status != 200) && (status != 401))
        {
          message = response.getBody();
          int code;
          // Status 2998, 3001, 3003 or 3004 maps to 2013 with the raw body as message. Anything
          // else, such as 500 with body "x", gives code 3004 and message "500:x".
          if ((status != 2998) && (status != 3001) && (status != 3003) && (status != 3004))
          {
            message = status + ":" + message;
            code = 3004;
          }
          else
          {
            code = 2013;
          }
          codeInfo.setCode(code);
        }
        else
        {
          String content = response.getBody();
          JSONObject json = new JSONObject(content);
          String uuid = json.optString("uuid");
          if (!TextUtils.isEmpty(uuid))
          {
            codeInfo.setCode(2000);
            codeInfo.setUuid(uuid);
            return codeInfo;
          }
          // A JSON reply without a uuid is always code 3004. The message is built as "code:text"
          // from the error object if present, otherwise from top-level fields, defaulting to 3004.
          JSONObject error = json.optJSONObject("error");
          if (error != null)
          {
            message = error.optInt("code", 3004) + ":" + error.optString("message", "获取失败");
            codeInfo.setCode(3004);
          }
          else
          {
            message = json.optInt("code", 3004) + ":" + json.optString("content", "获取失败");
            codeInfo.setCode(3004);
          }
        }
        codeInfo.setMessage(message);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        codeInfo.setCode(3004);
        codeInfo.setMessage("数据解析失败:" + e);
      }
      return codeInfo;
    }
    
    private static void addHeaders(HttpRequest request, String authKey, String body)
    {
      request.setUserAgent("Android-Sms-Code-V1");
      // Flag 10 is Base64.NO_WRAP | Base64.URL_SAFE, so the credentials "appKey:authKey" are
      // encoded on one line in the URL-safe alphabet.
      request.setHeader("Authorization", "Basic " + Base64.encodeToString((JCoreInterface.getAppKey() + ":" + authKey).getBytes(), 10));
      // The length counts bytes in the platform default charset, matching body.getBytes()
      // elsewhere in this method.
      request.setHeader("Content-Length", String.valueOf(body.getBytes().length));
    }
    
    @Override
    public void run()
    {
      // The checks run in this order, and each early return calls the listener without touching
      // the send record.
      if (!StringUtils.isPhoneNumber(this.phone))
      {
        this.listener.onFailure(3002, "手机号码无效");
        Log.e("SmsCodeAction", "phonenum is invalid");
        return;
      }
      if (!NetworkUtils.isConnected(this.context))
      {
        this.listener.onFailure(2013, "无网络");
        Log.e("SmsCodeAction", "no network connected");
        return;
      }
      // With no record, last is 0, so the interval check below passes.
      Long lastSendTime = SendRecordStore.getInstance().getSendTime(this.phone, this.type);
      long last;
      if (lastSendTime != null) {
        last = lastSendTime.longValue();
      } else {
        last = 0L;
      }
      // For example, with an interval of 60000 and a last send 30000 ms ago, 30000 < 60000 fails
      // with code 3003 and a message showing 60.
      if (System.currentTimeMillis() - last < SmsConfig.sendInterval)
      {
        this.listener.onFailure(3003, "前后两次时间间隔不超过" + SmsConfig.sendInterval / 1000L + "s");
        Log.e("SmsCodeAction", "please get code after " + SmsConfig.sendInterval / 1000L + "s every time");
        return;
      }
      SmsCodeInfo codeInfo = getSmsCodeInfo(this.phone, this.signId, this.tempId, this.type, this.language);
      Logger.debug("SmsCodeAction", "codeInfo:" + codeInfo);
      dispatchResult(this.context, codeInfo, this.listener);
    }
  }
}
