/*
 * Stand-in for the clinic backend: a small HTTP server on loopback that answers the app's ApiService
 * endpoints in the {code, msg, data} envelope from data held in memory, seeded from
 * /clinicserver/seed.json (catalogue only; users, patients, addresses and orders come from requests).
 * SMS codes are written to stdout. Payment stays unpaid: only in-process calls (markPaid and the
 * clinic staff's steps accept, start, passReview, finish, writeReport, prescribe, ship, reviewAuth)
 * move orders on, and only tests and tries make them.
 */
package clinicserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The clinic backend stand-in: {@link #start(int)} runs it in process, {@link #main} from a shell. */
public class ClinicServer {

    /** A refused call; its code, message and data go into the envelope. */
    static class Fail extends RuntimeException {
        final String code;
        final JsonElement data;

        Fail(String code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long MIN = 60_000L, DAY = 1440 * MIN;
    private static final List<String> OPEN = Arrays.asList("patientUser/sendCode", "patientUser/phoneLogin",
            "patientUser/login", "patientUser/aliSdk", "patientUser/aliGetOpenId", "patientUser/aliLogin",
            "patientUser/weChatGetOpenId", "patientUser/weChatLogin", "login/createQuestions", "patientUser/versionsUpdate");
    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        for (String e : ("VISIT.WAIT=待支付,VISIT.PAY=待接诊,VISIT.HAVE=复诊中,VISIT.START=复诊中,VISIT.END=已完成,"
                + "REVISIT.WAIT=待支付,REVISIT.PAY=待接单,REVISIT.HAVE=预约成功,REVISIT.START=复诊中,REVISIT.END=已完成,"
                + "MDT.WAIT=待支付,MDT.PAY=待接单,MDT.HAVE=待上传病历,MDT.ILLNESS_EXAMINE=病例审核中,"
                + "MDT.ILLNESS_EXAMINE_PASS=审核通过,MDT.CONSULTATION_CONFIRM=已安排,MDT.CONSULTATION=接诊中,"
                + "MDT.CONSULTATION_END=已结束,DRUG.WAIT=待支付,DRUG.PAY=待发货,DRUG.SHIPPED=已发货,DRUG.END=已完成,"
                + "RX.WAIT=待支付,RX.PAY=已完成,RX.END=已完成,RX.DONE=已失效").split(",")) {
            NAMES.put(e.substring(0, e.indexOf('=')), e.substring(e.indexOf('=') + 1));
        }
    }

    private final HttpServer http;
    private final JsonObject seed;
    private final Random random = new Random();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> prescriptions = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> patients = new ArrayList<>(), addresses = new ArrayList<>(),
            notices = new ArrayList<>(), kept = new ArrayList<>();
    /** Shared by every server in the process, so a restarted server never issues an id (user, order) again. */
    private static int seq = 1000;

    private ClinicServer(String host, int port) throws IOException {
        InputStream in = Objects.requireNonNull(ClinicServer.class.getResourceAsStream("/clinicserver/seed.json"),
                "/clinicserver/seed.json is not on the class path");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        // Each offered version's package, a small stand-in file served where the version answer points.
        for (Map.Entry<String, JsonElement> v : seed.getAsJsonObject("versions").entrySet()) {
            files.put(s(v.getValue().getAsJsonObject(), "url").substring(1), ("Clinic patient app for " + v.getKey() + ", version "
                    + s(v.getValue().getAsJsonObject(), "number") + " (stand-in package)\n").getBytes(StandardCharsets.UTF_8));
        }
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the port; 0 picks a free one. */
    public static ClinicServer start(int port) throws IOException {
        return start("127.0.0.1", port);
    }

    public static ClinicServer start(String host, int port) throws IOException {
        return new ClinicServer(host, port);
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL for the app's Api setting, ending in "/". */
    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + port() + "/";
    }

    /** Arguments: [host [port]], default 127.0.0.1 8090. */
    public static void main(String[] args) throws IOException {
        ClinicServer server = start(args.length > 0 ? args[0] : "127.0.0.1", args.length > 1 ? Integer.parseInt(args[1]) : 8090);
        System.out.println("Clinic backend stand-in at " + server.baseUrl());
    }

    // ---- in-process calls for tests and tries: payment and the clinic staff's steps ----

    /** The last SMS code sent to the phone (as logged), or null. */
    public synchronized String smsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /** The login problems reported, each as "mobile: content". */
    public synchronized List<String> loginQuestions() {
        List<String> r = new ArrayList<>();
        for (JsonObject o : kept) if ("loginQuestion".equals(s(o, "kind"))) r.add(s(o, "mobile") + ": " + s(o, "content"));
        return r;
    }

    /** Back office decides a real-name request (WAIT) of the user with this phone. */
    public synchronized void reviewAuth(String mobile, boolean pass, String reason) {
        JsonObject u = byMobile(mobile, false);
        if (u == null || !"WAIT".equals(s(u, "isAuth"))) throw fail("没有待审核的实名认证");
        u.addProperty("isAuth", pass ? "PASS" : "REJECT");
        u.addProperty("authContent", pass ? "" : reason);
    }

    /** The payment of an unpaid order (any kind) goes through. */
    public synchronized void markPaid(String orderNum) {
        JsonObject o = staff(orderNum, "WAIT");
        o.addProperty("payTime", now());
        status(o, "PAY", "订单支付成功");
        if ("DRUG".equals(s(o, "kind"))) {
            JsonObject rx = prescriptions.get(orderNum);
            rx.addProperty("status", "PAY");
            rx.addProperty("updateTime", now());
        }
    }

    /** Doctor (inquiry, follow-up) or MDT manager accepts a paid order; MDT history sent before goes to review. */
    public synchronized void accept(String orderNum) {
        JsonObject o = staff(orderNum, "PAY");
        String k = s(o, "kind");
        if ("VISIT".equals(k)) {
            o.addProperty("channelMs", System.currentTimeMillis());
            status(o, "HAVE", "医生已接诊，在线复诊通道维持24小时");
        } else if ("REVISIT".equals(k)) {
            JsonObject d = null;
            for (JsonObject c : objs(arr("doctors"))) {
                boolean dep = s(o, "departmentCode").equals(s(c, "departCode"));
                if (dep && s(o, "patientHospitalId").equals(s(c, "hospitalId")) || dep && d == null) d = c;
            }
            if (d == null) throw fail("该科室暂无医生");
            setDoctor(o, doctor(s(d, "id")));
            status(o, "HAVE", "预约成功，接诊医生：" + s(d, "name"));
        } else if ("MDT".equals(k)) {
            boolean history = o.getAsJsonArray("files").size() > 0;
            status(o, history ? "ILLNESS_EXAMINE" : "HAVE", history ? "管理员已接单，病史资料等待会诊医生审核" : "管理员已接单，请上传病史资料");
        } else {
            throw fail("该订单无需接单");
        }
    }

    /** Follow-up visit or inquiry begins; an arranged MDT consultation starts. */
    public synchronized void start(String orderNum) {
        JsonObject o = staff(orderNum, "HAVE", "CONSULTATION_CONFIRM");
        String k = s(o, "kind");
        if ("MDT".equals(k) != "CONSULTATION_CONFIRM".equals(s(o, "status"))) throw fail("当前订单状态不能开始");
        if ("MDT".equals(k)) {
            o.addProperty("mdtStartTime", now());
            status(o, "CONSULTATION", "会诊已开始，请进入诊室");
        } else {
            if ("REVISIT".equals(k)) o.addProperty("channelMs", System.currentTimeMillis());
            status(o, "START", "复诊已开始");
        }
    }

    /** MDT doctors pass the submitted history and set the consultation time. */
    public synchronized void passReview(String orderNum, String appointmentTime) {
        JsonObject o = staff(orderNum, "ILLNESS_EXAMINE");
        JsonObject t = find("teams", "teamId", s(o, "mdtTeamId"));
        if (t == null) {
            for (JsonObject c : objs(arr("teams"))) if (t == null && s(c, "mdtId").equals(s(o, "mdtId"))) t = c;
        }
        JsonArray docs = new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonObject m : t == null ? new ArrayList<JsonObject>() : objs(t.getAsJsonArray("members"))) {
            JsonObject d = doctor(s(m, "doctorId"));
            docs.add(obj("doctorName", s(d, "name"), "headImg", s(d, "headImg"), "hospitalName", s(d, "hospitalName"),
                    "departName", s(d, "departName"), "officeHolderName", s(d, "officeHolderName"), "doctorId", s(d, "id")));
            names.add(s(d, "name"));
        }
        o.add("consultationDoctor", docs);
        o.addProperty("consultationDoctorName", String.join("、", names));
        o.addProperty("mdtAppointmentTime", appointmentTime);
        o.addProperty("mdtStartTime", appointmentTime);
        status(o, "ILLNESS_EXAMINE_PASS", "病史资料已通过审核，请确认会诊安排");
    }

    /** Doctor ends an inquiry or follow-up with a diagnosis and advice. */
    public synchronized void finish(String orderNum, String diagnosis, String advice) {
        JsonObject o = staff(orderNum, "HAVE", "START");
        if ("MDT".equals(s(o, "kind")) || "REVISIT".equals(s(o, "kind")) && "HAVE".equals(s(o, "status"))) throw fail("当前订单状态不能结束");
        o.addProperty("VISIT".equals(s(o, "kind")) ? "firstVisit" : "medicalCertificate", diagnosis);
        o.addProperty("doctorAdvice", advice);
        end(o, "问诊已结束，请查看医生建议");
    }

    /** MDT report is written, which ends the consultation. */
    public synchronized void writeReport(String orderNum, String summary, String diagnosis, String plan) {
        JsonObject o = staff(orderNum, "CONSULTATION");
        JsonArray audit = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("consultationDoctor")) {
            JsonObject d = e.getAsJsonObject();
            audit.add(obj("id", s(d, "doctorId"), "auditDoctorName", s(d, "doctorName"), "auditDoctorHeadImg", s(d, "headImg"),
                    "auditHospitalName", s(d, "hospitalName"), "auditDepartmentName", s(d, "departName"),
                    "auditDoctorOfficeHolderName", s(d, "officeHolderName"), "auditResult", "PASS", "auditTime", now()));
        }
        StringBuilder history = new StringBuilder();
        for (JsonElement e : o.getAsJsonArray("files")) history.append(s(e.getAsJsonObject().getAsJsonObject("message"), "outFileRemark")).append(' ');
        JsonArray attending = new JsonArray();
        if (audit.size() > 0) attending.add(audit.get(0));
        o.add("report", obj("isImg", "0", "reportUrl", "", "demand", "多学科会诊", "checkup", s(o, "checkFileRemark"),
                "medicalHistorySummary", history.toString().trim(), "consultationSummary", summary, "diagnosisResults", diagnosis,
                "treatmentPlan", plan, "signList", new JsonArray(), "consultationDoctor", audit, "attendingDoctor", attending));
        o.addProperty("mdtEndTime", now());
        end(o, "会诊已结束，会诊报告已生成");
    }

    /** Doctor prescribes drugs (seed names) for an order; makes the prescription and its unpaid drug order. */
    public synchronized String prescribe(String orderNum, String diagnosis, String... drugNames) {
        JsonObject o = staff(orderNum, "HAVE", "START", "END", "CONSULTATION", "CONSULTATION_END");
        String k = s(o, "kind"), st = s(o, "status");
        if ("DRUG".equals(k) || ("MDT".equals(k) ? !st.startsWith("CONSULTATION") : "REVISIT".equals(k) && "HAVE".equals(st))) throw fail("当前订单状态不能开处方");
        if (!s(o, "prescriptionOrderNum").isEmpty()) throw fail("该订单已开具处方");
        if (drugNames.length == 0) throw fail("请选择药品");
        JsonArray rxLines = new JsonArray(), lines = new JsonArray();
        double total = 0;
        for (String n : drugNames) {
            JsonObject d = find("drugs", "name", n);
            if (d == null) throw fail("药品不存在：" + n);
            JsonObject l = d.deepCopy();
            l.addProperty("number", "1");
            l.addProperty("useDay", "7");
            l.addProperty("content", s(d, "usage"));
            rxLines.add(l);
            lines.add(pick(l, "name", "price", "size", "usage", "number"));
            total += num(s(d, "price"));
        }
        String price = String.format("%.2f", total), names = String.join("、", drugNames);
        String num = "RX" + stamp() + (++seq), doctorId = s(o, "doctorId");
        if ("MDT".equals(k)) doctorId = s(o.getAsJsonArray("consultationDoctor").size() > 0
                ? o.getAsJsonArray("consultationDoctor").get(0).getAsJsonObject() : null, "doctorId");
        JsonObject d = doctorId.isEmpty() ? null : doctor(doctorId);
        JsonObject rx = obj("orderNum", num, "id", String.valueOf(seq), "kind", "RX", "type", k, "otherId", s(o, "id"),
                "visitMdtNum", orderNum, "userId", s(o, "userId"), "patientUserId", s(o, "userId"), "sickName", s(o, "sickName"),
                "sex", "1".equals(s(o, "sex")) ? "男" : "0".equals(s(o, "sex")) ? "女" : "", "age", s(o, "age"),
                "mobile", s(o, "mobile"), "departName", s(d, "departName"), "medicalCertificate", diagnosis,
                "doctorUserId", doctorId, "adviceName", s(d, "name"), "doctorSignet", "/img/37474f.png",
                "checkPharmaceutist", s(seed, "pharmacist"), "checkStatus", "PASS", "feeType", "自费", "status", "WAIT",
                "totalPrice", price, "drugName", names, "drugDetailsVos", rxLines, "createTime", now(), "updateTime", now());
        prescriptions.put(num, rx);
        long t = System.currentTimeMillis();
        orders.put(num, obj("orderNum", num, "id", String.valueOf(++seq), "kind", "DRUG", "type", k, "userId", s(o, "userId"),
                "hosPrescriptionId", s(rx, "id"), "isPrescription", "1", "name", names, "status", "WAIT", "createTime", now(),
                "createMs", t, "statusMs", t, "payTime", "", "updateTime", "", "totalPrice", price, "address", "",
                "sickName", "", "mobile", "", "isDefault", "0", "drugDetailsVos", lines, "logistics", new JsonArray()));
        o.addProperty("prescriptionOrderNum", num);
        notify(rx, "医生已为您开具处方，请在30分钟内支付购药");
        return num;
    }

    /** Pharmacy ships a paid drug order, or adds a delivery step to a shipped one. */
    public synchronized void ship(String orderNum, String remark) {
        JsonObject o = staff(orderNum, "PAY", "SHIPPED");
        if (!"DRUG".equals(s(o, "kind"))) throw fail("该订单无需发货");
        JsonArray steps = o.getAsJsonArray("logistics");
        JsonObject step = obj("processTime", now(), "processRemark", remark);
        step.addProperty("processNo", steps.size() + 1);
        steps.add(step);
        o.addProperty("updateTime", now());
        if ("PAY".equals(s(o, "status"))) status(o, "SHIPPED", "您的药品已发货");
    }

    private JsonObject staff(String orderNum, String... states) {
        JsonObject o = orders.get(orderNum);
        if (o == null) throw fail("订单不存在");
        if (!Arrays.asList(states).contains(s(o, "status"))) throw fail("当前订单状态不能进行此操作：" + s(o, "status"));
        return o;
    }

    // ---- HTTP ----

    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

    /** Requests being answered now, so a test can wait until the app's calls are done. */
    public int busy() {
        return busy.get();
    }

    private void exchange(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            if ("GET".equals(ex.getRequestMethod())) {
                serve(ex, path);
                return;
            }
            byte[] raw = readAll(ex.getRequestBody());
            JsonObject env = new JsonObject();
            synchronized (this) {
                try {
                    sweep();
                    JsonElement data = call(path, ex, raw);
                    env.addProperty("code", "200");
                    env.addProperty("msg", "操作成功");
                    env.add("data", data);
                } catch (Fail f) {
                    env.addProperty("code", f.code);
                    env.addProperty("msg", f.getMessage());
                    env.add("data", f.data);
                }
            }
            System.out.println("POST /" + path + " -> " + s(env, "code") + " " + s(env, "msg"));
            String base = "http://" + (host == null ? http.getAddress().getHostString() + ":" + port() : host);
            reply(ex, 200, "application/json; charset=UTF-8", GSON.toJson(absolute(env, base)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            busy.decrementAndGet();
        }
    }

    private void serve(HttpExchange ex, String path) throws IOException {
        byte[] data;
        String type = URLConnection.guessContentTypeFromName(path);
        synchronized (this) {
            data = path.startsWith("files/") ? files.get(path.substring(6)) : null;
        }
        if (data == null && path.matches("img/[0-9a-fA-F]{6}\\.png")) {
            BufferedImage im = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics g = im.getGraphics();
            g.setColor(new Color(Integer.parseInt(path.substring(4, 10), 16)));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(im, "png", out);
            data = out.toByteArray();
        }
        if (data == null) reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else reply(ex, 200, type == null ? "application/octet-stream" : type, data);
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Seed images and uploads are kept as "/img/..", "/files/.." paths and sent as URLs of this server. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            return v.startsWith("/img/") || v.startsWith("/files/") ? new JsonPrimitive(base + v) : e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement c : e.getAsJsonArray()) a.add(absolute(c, base));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) o.add(c.getKey(), absolute(c.getValue(), base));
            return o;
        }
        return e;
    }

    private JsonElement upload(String contentType, byte[] raw) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!bm.find()) throw fail("上传失败");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + bm.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("name=\"file\"")) continue;
            Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
            String fn = fm.find() ? fm.group(1) : "", body = part.substring(h + 4);
            if (body.endsWith("\r\n")) body = body.substring(0, body.length() - 2);
            String name = (++seq) + hex(4) + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : "");
            files.put(name, body.getBytes(StandardCharsets.ISO_8859_1));
            return obj("src", "/files/" + name);
        }
        throw fail("未收到上传文件");
    }

    // ---- dispatcher ----

    private JsonElement call(String path, HttpExchange ex, byte[] raw) {
        JsonObject u = OPEN.contains(path) ? null : user(ex);
        if ("file/upload".equals(path)) return upload(ex.getRequestHeaders().getFirst("Content-Type"), raw);
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        JsonObject b = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        String uid = s(u, "id");
        switch (path) {
            // A. login and session
            case "patientUser/sendCode":
                sendCode("login", s(b, "mobile"));
                return null;
            case "patientUser/phoneLogin":
                checkCode("login", s(b, "mobile"), s(b, "code"));
                return session(byMobile(s(b, "mobile"), true));
            case "patientUser/login": {
                String t = s(b, "loginToken");
                if (!t.matches("verify:1\\d{10}")) throw fail("一键登录失败，请使用验证码登录");
                return session(byMobile(t.substring(7), true));
            }
            case "patientUser/aliSdk":
                return new JsonPrimitive("apiname=com.alipay.account.auth&app_id=" + s(seed.getAsJsonObject("pay"), "aliAppId")
                        + "&method=alipay.open.auth.sdk.code.get&scope=kuaijie&target_id=" + hex(8));
            case "patientUser/aliGetOpenId":
                return thirdLogin("alipay", s(b, "code"));
            case "patientUser/weChatGetOpenId":
                return thirdLogin("wechat", s(b, "code"));
            case "patientUser/aliLogin":
                return bindLogin("aliId", b);
            case "patientUser/weChatLogin":
                return bindLogin("openId", b);
            case "patientUser/signOut":
                tokens.remove(token(ex));
                return null;
            case "login/createQuestions":
                need(b, "content", "请描述您遇到的问题");
                checkCode("login", s(b, "mobile"), s(b, "code"));
                kept.add(obj("kind", "loginQuestion", "mobile", s(b, "mobile"), "content", s(b, "content"), "createTime", now()));
                return null;
            // B. account
            case "patientUser/queryPatientUserById": {
                JsonObject p = pick(u, "id", "userId", "mobile", "nickName", "headImg", "sex", "age", "isAuth");
                String[] info = "PASS".equals(s(u, "isAuth")) ? idInfo(s(u, "idCard")) : null;
                if (info != null) {
                    p.addProperty("sex", info[0]);
                    p.addProperty("age", info[1]);
                }
                p.addProperty("aliStatus", s(u, "aliId").isEmpty() ? "0" : "1");
                p.addProperty("wechartStatus", s(u, "openId").isEmpty() ? "0" : "1");
                return p;
            }
            case "patientUser/updateHeadImg":
                u.addProperty("headImg", need(b, "headImg", "请选择头像"));
                return null;
            case "patientUser/updatePatientUserNameById":
                u.addProperty("nickName", need(b, "nickName", "请输入昵称"));
                return null;
            case "patientUser/getAuth":
                return obj("isAuth", s(u, "isAuth"), "name", s(u, "authName"), "idCard", s(u, "idCard"), "content", s(u, "authContent"));
            case "patientUser/authentication": {
                if (!"NONE".equals(s(u, "isAuth")) && !"REJECT".equals(s(u, "isAuth"))) throw fail("实名认证已提交");
                String name = need(b, "name", "请输入真实姓名"), id = s(b, "idCard").trim();
                if (idInfo(id) == null) throw fail("请输入正确的身份证号");
                u.addProperty("authName", name);
                u.addProperty("idCard", id);
                u.addProperty("authContent", "");
                u.addProperty("isAuth", "WAIT");
                return null;
            }
            case "patientUser/updatePhoneSendCode":
                if (byMobile(s(b, "mobile"), false) != null) throw fail("该手机号已被注册");
                sendCode("phone", s(b, "mobile"));
                return null;
            case "patientUser/updatePhone":
                checkCode("phone", s(b, "mobile"), s(b, "code"));
                if (byMobile(s(b, "mobile"), false) != null) throw fail("该手机号已被注册");
                u.addProperty("mobile", s(b, "mobile"));
                return obj("msg", "手机号修改成功");
            case "patientUser/sendCancelCode":
                sendCode("cancel", s(u, "mobile"));
                return null;
            case "patientUser/patientUserCancel":
                checkCode("cancel", s(u, "mobile"), s(b, "code"));
                users.remove(uid);
                tokens.values().removeIf(uid::equals);
                patients.removeIf(p -> uid.equals(s(p, "patientUserId")));
                addresses.removeIf(p -> uid.equals(s(p, "patientUserId")));
                return null;
            case "patientUser/updateAli":
                bindThird(u, "alipay", s(b, "code"));
                return null;
            case "patientUser/updateWechar":
                bindThird(u, "wechat", s(b, "code"));
                return null;
            case "patientUser/delAli":
                u.addProperty("aliId", "");
                return null;
            case "patientUser/delWechar":
                u.addProperty("openId", "");
                u.addProperty("unionId", "");
                return null;
            // C. patients
            case "hosSick/queryByPatientUserId":
                return list(mine(patients, uid));
            case "hosSick/save": {
                need(b, "name", "请输入就诊人姓名");
                JsonObject p = obj("id", String.valueOf(++seq), "patientUserId", uid, "isCanUpdate", "1", "isDelete", "0",
                        "createTime", now(), "mobile", "", "isDefault", "0");
                savePatient(p, b, uid);
                patients.add(p);
                return null;
            }
            case "hosSick/update":
                need(b, "name", "请输入就诊人姓名");
                savePatient(own(patients, uid, s(b, "id")), b, uid);
                return null;
            case "hosSick/delete":
                patients.remove(own(patients, uid, s(b, "id")));
                return null;
            // D. addresses and areas
            case "address/myAddress":
                return list(mine(addresses, uid));
            case "address/save": {
                JsonObject a = obj("id", String.valueOf(++seq), "patientUserId", uid, "isDefault", "0");
                save(addresses, uid, a, checkAddress(b), "name", "mobile", "province", "provinceCode", "city", "cityCode",
                        "district", "districtCode", "address", "isDefault");
                addresses.add(a);
                return null;
            }
            case "address/update":
                save(addresses, uid, own(addresses, uid, s(b, "id")), checkAddress(b), "name", "mobile", "province", "provinceCode",
                        "city", "cityCode", "district", "districtCode", "address", "isDefault");
                return null;
            case "address/delete":
                addresses.remove(own(addresses, uid, s(b, "id")));
                return null;
            case "dArea/provincesList":
                return areas("PROVINCE", null);
            case "dArea/cityList":
                return areas("CITY", s(b, "parentAreaCode"));
            case "dArea/districtList":
                return areas("DISTRICT", s(b, "parentAreaCode"));
            case "dArea/doctorProCityList": {
                JsonArray r = new JsonArray();
                for (JsonObject p : objs(arr("areas"))) {
                    if (!"PROVINCE".equals(areaType(p))) continue;
                    JsonArray second = new JsonArray();
                    for (JsonObject c : objs(arr("areas"))) {
                        if (s(c, "parentAreaCode").equals(s(p, "areaCode")) && find("hospitals", "cityCode", s(c, "areaCode")) != null)
                            second.add(obj("cityName", s(c, "name"), "cityAreaCode", s(c, "areaCode")));
                    }
                    if (second.size() > 0) r.add(obj("provincesName", s(p, "name"), "provincesAreaCode", s(p, "areaCode"), "second", second));
                }
                return r;
            }
            // E. home, search, departments, doctors
            case "homepage/list": {
                JsonArray deps = new JsonArray(), mdts = new JsonArray(), tags = new JsonArray(), news = new JsonArray(), banners = new JsonArray();
                for (JsonObject d : objs(arr("departments"))) deps.add(item(s(d, "code"), s(d, "name")));
                for (JsonObject m : objs(arr("mdts"))) {
                    mdts.add(item(s(m, "id"), s(m, "name")));
                    for (JsonObject t : objs(m.getAsJsonArray("tags"))) tags.add(item(s(t, "id"), s(t, "name")));
                }
                for (JsonObject n : systemNotices()) news.add(item(s(n, "id"), s(n, "title")));
                for (JsonObject n : objs(arr("banners"))) banners.add(pick(n, "id", "type", "bannerType", "img", "index", "title", "videoUrl", "otherId"));
                return obj("departmentList", deps, "mdtList", mdts, "tagList", tags, "homeList", news, "bannerResult", banners);
            }
            case "homepage/details": {
                JsonObject n = find("banners", "id", s(b, "id"));
                if (n == null) throw fail("内容不存在");
                return pick(n, "title", "content");
            }
            case "searchKeywords/list":
                return arr("hotWords");
            case "doctorUser/list": {
                String kw = s(b, "name").trim();
                List<JsonObject> docs = new ArrayList<>(), mdts = new ArrayList<>();
                for (JsonObject d : objs(arr("doctors"))) {
                    JsonObject v = doctor(s(d, "id"));
                    if ((s(v, "name") + s(v, "beGoodAtText") + s(v, "departName")).contains(kw)) docs.add(v);
                }
                for (JsonObject m : objs(arr("mdts"))) if (s(m, "name").contains(kw)) mdts.add(mdtItem(m));
                return obj("doctorResult", list(docs), "diseaseObject", list(mdts));
            }
            case "department/list":
                return arr("departments");
            case "department/getType": {
                JsonArray r = new JsonArray();
                JsonArray src = seed.getAsJsonObject("types").getAsJsonArray(s(b, "type"));
                for (JsonObject t : objs(src == null ? new JsonArray() : src)) r.add(obj("code", s(t, "code"), "name", s(t, "name"), "typeName", s(b, "type")));
                return r;
            }
            case "department/doctorSort":
                return page(doctors(b), b);
            case "doctorUser/doctorDetails":
                return doctor(s(b, "id"));
            case "mdt/mdtBannerImg":
                return obj("mdtImg", s(seed, "mdtBannerImg"));
            // F. MDT catalogue
            case "mdt/mdtTag": {
                JsonArray r = new JsonArray();
                for (JsonObject m : objs(arr("mdts"))) r.add(obj("mdtId", s(m, "id"), "mdtName", s(m, "name"), "tagList", m.get("tags")));
                return r;
            }
            case "mdt/search": {
                List<JsonObject> r = new ArrayList<>();
                String kw = s(b, "keyword").trim(), dep = s(b, "departmentId");
                for (JsonObject t : objs(arr("teams"))) {
                    JsonObject v = teamItem(t);
                    String words = s(v, "teamName") + s(v, "doctorName") + s(v, "hospitalName") + s(v, "introduction") + s(v, "beGoodAtText") + v.get("showTags");
                    if (blankOr(s(b, "mdtId"), s(t, "mdtId")) && (s(b, "tagId").isEmpty() || t.getAsJsonArray("tagIds").contains(new JsonPrimitive(s(b, "tagId"))))
                            && (dep.isEmpty() || dep.equals(s(v, "departCode")) || dep.equals(parentDept(s(v, "departCode")))) && words.contains(kw)) r.add(v);
                }
                return page(r, b);
            }
            case "mdtTeam/doctorDetails": {
                JsonObject t = team(s(b, "teamId"));
                String did = s(b, "doctorId").isEmpty() ? mainDoctor(t) : s(b, "doctorId");
                return obj("totalPrice", s(t, "teamPrice"), "mdtName", mdtName(t), "tagNames", tagNames(t), "doctor", member(t, did));
            }
            case "mdtTeam/teamDetails": {
                JsonObject t = team(s(b, "teamId"));
                JsonArray team = new JsonArray();
                for (JsonObject m : objs(t.getAsJsonArray("members"))) team.add(member(t, s(m, "doctorId")));
                return obj("mdtName", mdtName(t), "totalPrice", s(t, "teamPrice"), "content", s(t, "content"),
                        "detailsImg", s(t, "detailsImg"), "tagNames", tagNames(t), "team", team);
            }
            case "mdt/mdtListView": {
                JsonArray r = new JsonArray();
                for (JsonObject m : objs(arr("mdts"))) if (s(m, "name").contains(s(b, "name").trim())) r.add(mdtItem(m));
                return r;
            }
            case "mdt/mdtDetail": {
                JsonObject m = find("mdts", "id", s(b, "id"));
                if (m == null) throw fail("会诊项目不存在");
                JsonObject v = pick(m, "id", "name", "mdtSynopsis", "content", "iconImg", "totalPrice");
                v.add("images", m.get("images"));
                return v;
            }
            // G. MDT orders
            case "mdtOrder/createMdtOrders": {
                requireAuth(u);
                String tid = need(b, "teamId", "请选择会诊团队");
                JsonObject t = find("teams", "teamId", tid), m = find("mdts", "id", t != null ? s(t, "mdtId") : tid);
                if (m == null) throw fail("会诊项目不存在");
                JsonObject o = newOrder("MDT", "MD", u, patient(uid, s(b, "hosSickId")), t != null ? s(t, "teamPrice") : s(m, "totalPrice"));
                String admin = s(b, "adminId").isEmpty() ? s(m, "adminId") : s(b, "adminId");
                put(o, "mdtTeamId", t != null ? tid : "", "mdtId", s(m, "id"), "mdtName", s(m, "name"), "adminId", admin,
                        "imDoctorNumber", admin, "mdtRoomId", String.valueOf(seq), "mdtRoomUrl", "", "mdtAppointmentTime", "",
                        "mdtStartTime", "", "mdtEndTime", "", "consultationDoctorName", "", "isCanChat", "1");
                o.add("consultationDoctor", new JsonArray());
                o.add("files", new JsonArray());
                notify(o, "会诊订单已提交，请在30分钟内完成支付");
                return obj("orderNum", s(o, "orderNum"));
            }
            case "mdtOrder/orderList":
                return orderList(uid, "MDT", b);
            case "mdtOrder/orderDetails":
                return view(order(uid, s(b, "orderNum"), "MDT"));
            case "mdtOrder/saveHistoryData": {
                JsonObject o = order(uid, s(b, "orderNum"), "MDT");
                if (!Arrays.asList("PAY", "HAVE", "ILLNESS_EXAMINE").contains(s(o, "status"))) throw fail("当前订单状态不能上传病史资料");
                JsonArray check = array(b, "checkFileList"), out = array(b, "outFileList");
                if (check.size() + out.size() == 0) throw fail("请上传病史资料");
                o.getAsJsonArray("files").add(obj("createTime", now(), "message", obj("checkFileRemark", s(b, "checkFileRemark"),
                        "checkFileImages", check, "outFileRemark", s(b, "outFileRemark"), "outFileImages", out,
                        "videoFileRemark", "", "videoFileImages", new JsonArray())));
                put(o, "checkFileRemark", s(b, "checkFileRemark"), "outFileRemark", s(b, "outFileRemark"));
                if ("HAVE".equals(s(o, "status"))) status(o, "ILLNESS_EXAMINE", "病史资料已提交，等待会诊医生审核");
                return null;
            }
            case "mdtOrder/mdt/confirmation": {
                JsonObject o = order(uid, s(b, "orderNum"), "MDT");
                if (!"ILLNESS_EXAMINE_PASS".equals(s(o, "status"))) throw fail("当前订单状态不能确认");
                status(o, "CONSULTATION_CONFIRM", "会诊安排已确认，请按时参加会诊");
                return null;
            }
            case "mdtOrder/orderReport": {
                JsonObject o = order(uid, s(b, "orderNum"), "MDT");
                if (!o.has("report")) throw fail("会诊报告尚未生成");
                JsonObject r = o.getAsJsonObject("report").deepCopy();
                put(r, "orderNum", s(o, "orderNum"), "sickName", s(o, "sickName"), "sex", s(o, "sex"),
                        "sexName", "1".equals(s(o, "sex")) ? "男" : "0".equals(s(o, "sex")) ? "女" : "", "age", s(o, "age"),
                        "mdtAppointmentTime", s(o, "mdtAppointmentTime"), "mdtStartTime", s(o, "mdtStartTime"), "mdtEndTime", s(o, "mdtEndTime"));
                return r;
            }
            case "mdtOrder/orderCancel": {
                JsonObject o = order(uid, s(b, "orderNum"), "MDT");
                if ("PAY".equals(s(o, "status"))) o.addProperty("refund", "1");
                else if (!"WAIT".equals(s(o, "status"))) throw fail("当前订单状态不能取消");
                cancel(o, "1".equals(s(o, "refund")) ? "订单已取消，支付金额将原路退回" : "订单已取消");
                return null;
            }
            // H. online inquiry
            case "hosVisit/createOrder": {
                requireAuth(u);
                JsonObject p = patient(uid, s(b, "hosSickId")), d = doctor(need(b, "doctorId", "请选择医生"));
                String type = s(b, "type").isEmpty() ? "IMAGE" : s(b, "type");
                String f = "VOICE".equals(type) ? "Voice" : "VIDEO".equals(type) ? "Video" : "Img";
                if (!"1".equals(s(d, "is" + f))) throw fail("该医生未开通此服务");
                String content = need(b, "content", "请描述您的病情");
                JsonObject o = newOrder("VISIT", "VI", u, p, s(d, f.toLowerCase() + "Price"));
                setDoctor(o, d);
                put(o, "type", type, "typeStr", "VOICE".equals(type) ? "语音问诊" : "VIDEO".equals(type) ? "视频问诊" : "图文问诊",
                        "content", content, "doctorAdvice", "", "firstVisit", "");
                o.add("imgs", array(b, "imgList"));
                notify(o, "问诊订单已提交，请在30分钟内完成支付");
                return obj("orderNum", s(o, "orderNum"), "hosSick", obj("hosSickName", s(p, "name"), "hosSickAge", s(p, "age"),
                        "hosSickSex", s(p, "sex"), "hosVisitContent", content), "doctor", obj("doctorName", s(d, "name"),
                        "doctorHeadImg", s(d, "headImg"), "officeHolderName", s(d, "officeHolderName"),
                        "hospitalName", s(d, "hospitalName"), "departName", s(d, "departName")));
            }
            case "hosVisit/orderList":
                return orderList(uid, "VISIT", b);
            case "hosVisit/orderDetails":
                return view(order(uid, s(b, "orderNum"), "VISIT"));
            case "hosVisit/hosVisitCancel":
            case "hosRevisit/orderCancel": {
                JsonObject o = order(uid, s(b, "orderNum"), path.startsWith("hosVisit") ? "VISIT" : "REVISIT");
                if (!"WAIT".equals(s(o, "status"))) throw fail("当前订单状态不能取消");
                cancel(o, "订单已取消");
                return null;
            }
            case "hosVisit/hosVisitEvaluation":
            case "hosRevisit/hosRevisitEvaluation": {
                JsonObject o = order(uid, s(b, "orderNum"), path.startsWith("hosVisit") ? "VISIT" : "REVISIT");
                if (!"END".equals(s(o, "status")) || !s(o, "fiveStar").isEmpty()) throw fail("该订单不能评价");
                int stars = (int) num(s(b, "fiveStar"));
                if (stars < 1 || stars > 5) throw fail("请选择评分");
                o.addProperty("fiveStar", String.valueOf(stars));
                return null;
            }
            // I. follow-up
            case "hosRevisit/hospitalList": {
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject h : objs(arr("hospitals"))) {
                    if (s(h, "name").contains(s(b, "name").trim()) && blankOr(s(b, "cityCode"), s(h, "cityCode"))
                            && blankOr(s(b, "city"), areaName(s(h, "cityCode")))) {
                        JsonObject v = pick(h, "id", "name", "code");
                        v.addProperty("hosCateName", typeName("HOS_LEVEL", s(h, "hosCateCode")));
                        r.add(v);
                    }
                }
                return page(r, b);
            }
            case "hosRevisit/selectDepartment": {
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject d : objs(arr("departments"))) {
                    for (JsonObject c : objs(d.getAsJsonArray("secondDepartment"))) if (s(c, "name").contains(s(b, "name").trim())) r.add(c);
                }
                return page(r, b);
            }
            case "hosRevisit/diseaseList": {
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject d : objs(arr("diseases"))) if (s(d, "name").contains(s(b, "name").trim())) r.add(d);
                return page(r, b);
            }
            case "hosRevisit/timeList":
                return days(s(b, "departCode"));
            case "hosRevisit/createHosRevisit": {
                requireAuth(u);
                JsonObject p = patient(uid, s(b, "hosSickId"));
                JsonObject h = find("hospitals", "id", s(b, "patientHospitalId")), dis = find("diseases", "id", s(b, "dDiseaseId"));
                if (h == null) throw fail("请选择医院");
                String dep = need(b, "departmentCode", "请选择科室"), date = need(b, "revisitDateStr", "请选择复诊时间");
                String st = s(b, "startTime").trim(), et = s(b, "endTime").trim();
                if (dis == null) throw fail("请选择疾病");
                JsonObject day = null;
                for (JsonObject d : objs(days(dep))) if (date.equals(s(d, "dates"))) day = d;
                boolean ok = day != null && day.getAsJsonArray("times").size() == 0;
                for (JsonObject t : day == null ? new ArrayList<JsonObject>() : objs(day.getAsJsonArray("times"))) {
                    ok |= st.equals(s(t, "startTime")) && et.equals(s(t, "endTime"));
                }
                if (!ok) throw fail("所选时间不可预约");
                String content = need(b, "content", "请描述您的病情");
                JsonObject o = newOrder("REVISIT", "RE", u, p, s(schedule(dep), "price"));
                put(o, "departmentCode", dep, "departName", deptName(dep), "patientHospitalId", s(h, "id"), "hospitalName", s(h, "name"),
                        "dDiseaseId", s(dis, "id"), "diseaseName", s(dis, "name"), "revisitDateStr", date,
                        "appointmentTime", date + " " + (st.isEmpty() ? "全天" : st + "-" + et), "content", content, "revisitType", "REVISIT",
                        "doctorId", "", "doctorName", "", "doctorAdvice", "", "medicalCertificate", "");
                o.add("imgs", array(b, "imgList"));
                notify(o, "复诊预约已提交，请在30分钟内完成支付");
                return obj("orderNum", s(o, "orderNum"), "hosSick", obj("hosSickName", s(p, "name"), "hosSickAge", s(p, "age"),
                        "hosSickSex", s(p, "sex"), "hosRevisitContent", content), "doctor", new JsonObject());
            }
            case "hosRevisit/orderList":
                return orderList(uid, "REVISIT", b);
            case "hosRevisit/orderDetails":
                return view(order(uid, s(b, "orderNum"), "REVISIT"));
            case "hosRevisit/evaluation": {
                JsonObject o = order(uid, s(b, "orderNum"), null);
                if (s(o, "doctorId").isEmpty()) throw fail("该订单不能评价");
                return obj("headImg", s(o, "doctorHeadImg"), "doctorName", s(o, "doctorName"), "officeHolderName", s(o, "officeHolderName"),
                        "departName", s(o, "doctorDepartName"), "hospitalName", s(o, "doctorHospitalName"), "fiveStar", s(o, "fiveStar"));
            }
            case "hosRevisit/start/chat": {
                String did = s(b, "doctorId").replaceFirst("^DOCTOR_", "");
                JsonObject found = null;
                for (JsonObject o : orders.values()) {
                    String k = s(o, "kind"), st = s(o, "status");
                    if (uid.equals(s(o, "userId")) && did.equals(s(o, "doctorId")) && ("VISIT".equals(k) && ("HAVE".equals(st) || "START".equals(st))
                            || "REVISIT".equals(k) && "START".equals(st))) found = o;
                }
                if (found == null) return new JsonObject();
                long left = (DAY - (System.currentTimeMillis() - found.get("channelMs").getAsLong())) / 1000;
                return obj("orderId", s(found, "id"), "orderNum", s(found, "orderNum"), "type", s(found, "kind"),
                        "doctorName", s(found, "doctorName"), "officeHolderName", s(found, "officeHolderName"), "mills", String.valueOf(Math.max(0, left)));
            }
            // J. prescriptions and drug orders
            case "prescription/orderList": {
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject rx : prescriptions.values()) {
                    if (uid.equals(s(rx, "userId")) && blankOr(s(b, "type"), s(rx, "type")) && inTab("RX", s(rx, "status"), s(b, "status"))) r.add(0, view(rx));
                }
                return page(r, b);
            }
            case "prescription/orderDetails": {
                JsonObject rx = prescriptions.get(s(b, "orderNum"));
                if (rx == null || !uid.equals(s(rx, "userId"))) throw fail("处方不存在");
                return view(rx);
            }
            case "prescription/drug/orderList":
                return orderList(uid, "DRUG", b);
            case "prescription/drug/orderDetails":
                return view(order(uid, s(b, "orderNum"), "DRUG"));
            case "prescription/drug/address": {
                JsonObject o = order(uid, s(b, "orderNum"), "DRUG"), a = own(addresses, uid, s(b, "addressId"));
                if (!"WAIT".equals(s(o, "status"))) throw fail("当前订单状态不能修改地址");
                put(o, "address", s(a, "province") + s(a, "city") + s(a, "district") + s(a, "address"), "sickName", s(a, "name"),
                        "mobile", s(a, "mobile"), "isDefault", s(a, "isDefault"));
                return null;
            }
            case "prescription/drug/viewLogistics": {
                JsonArray r = new JsonArray();
                for (JsonElement e : order(uid, s(b, "orderNum"), "DRUG").getAsJsonArray("logistics")) r.add(e);
                JsonArray newest = new JsonArray();
                for (int i = r.size() - 1; i >= 0; i--) newest.add(r.get(i));
                return newest;
            }
            case "prescription/drug/receipt": {
                JsonObject o = order(uid, s(b, "orderNum"), "DRUG");
                if (!"PAY".equals(s(o, "status")) && !"SHIPPED".equals(s(o, "status"))) throw fail("当前订单状态不能确认收货");
                o.addProperty("updateTime", now());
                end(o, "已确认收货，订单已完成");
                put(prescriptions.get(s(o, "orderNum")), "status", "END", "updateTime", now());
                return null;
            }
            case "prescription/drug/orderCancel": {
                JsonObject o = order(uid, s(b, "orderNum"), "DRUG");
                if (!"WAIT".equals(s(o, "status"))) throw fail("当前订单状态不能取消");
                cancel(o, "购药订单已取消");
                return null;
            }
            // K. payment
            case "pay/ali/unified": {
                JsonObject o = payable(u, b);
                o.addProperty("payChannel", "ALIPAY");
                return new JsonPrimitive("app_id=" + s(seed.getAsJsonObject("pay"), "aliAppId") + "&method=alipay.trade.app.pay"
                        + "&out_trade_no=" + s(o, "orderNum") + "&total_amount=" + s(o, "totalPrice") + "&nonce=" + hex(8) + "&timestamp=" + stamp());
            }
            case "pay/wx/unified": {
                JsonObject o = payable(u, b), pay = seed.getAsJsonObject("pay");
                o.addProperty("payChannel", "WECHAT");
                return obj("appid", s(pay, "wxAppId"), "partnerid", s(pay, "wxPartnerId"), "prepayid", "wx" + stamp() + hex(6),
                        "package", "Sign=WXPay", "noncestr", hex(8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", hex(16));
            }
            case "pay/order/status/query":
                return obj("status", s(order(uid, s(b, "orderNum"), null), "payTime").isEmpty() ? "WAIT" : "PAY");
            case "pay/refund": {
                JsonObject o = order(uid, s(b, "orderNum"), null);
                if (!"PAY".equals(s(o, "status")) || "MDT".equals(s(o, "kind")) || "DRUG".equals(s(o, "kind"))) throw fail("当前订单状态不能退款");
                o.addProperty("refund", "1");
                cancel(o, "订单已取消，支付金额将原路退回");
                return null;
            }
            // L. messages and notices
            case "imMessage/sendImSystemMsg":
                if (s(seed, "customerService").isEmpty()) throw new Fail("500", "暂无在线客服", null);
                return new JsonPrimitive(s(seed, "customerService"));
            case "callBack/pushMessage":
                return page("SYSTEM".equals(s(b, "noticeType")) ? systemNotices() : serviceNotices(uid), b);
            case "callBack/getPushMessageOne": {
                JsonArray r = new JsonArray();
                for (List<JsonObject> l : Arrays.asList(systemNotices(), serviceNotices(uid))) if (!l.isEmpty()) r.add(l.get(0));
                return r;
            }
            // M. misc
            case "proposal/createProposal":
                need(b, "content", "请输入反馈内容");
                return null;
            case "patientUser/versionsUpdate": {
                JsonObject v = seed.getAsJsonObject("versions").getAsJsonObject(s(b, "appType").isEmpty() ? "Android" : s(b, "appType"));
                if (v == null) throw fail("未知的应用类型");
                JsonObject r = pick(v, "number", "remark", "url");
                r.addProperty("hasUpdate", compare(s(b, "number"), s(v, "number")) < 0 ? "1" : "0");
                r.add("isForce", v.get("isForce"));
                r.addProperty("downloadUrl", "/files" + s(v, "url"));
                return r;
            }
            default:
                throw new Fail("404", "接口不存在：" + path, null);
        }
    }

    // ---- users, codes, third-party identities ----

    private static String token(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("token");
        return t == null ? "" : t;
    }

    private JsonObject user(HttpExchange ex) {
        JsonObject u = users.get(tokens.get(token(ex)));
        if (u == null) throw new Fail("401", "登录已失效，请重新登录", null);
        return u;
    }

    private JsonObject byMobile(String mobile, boolean create) {
        for (JsonObject u : users.values()) if (mobile.equals(s(u, "mobile"))) return u;
        if (!create) return null;
        String id = String.valueOf(++seq);
        JsonObject u = obj("id", id, "userId", id, "mobile", mobile, "nickName", "用户" + mobile.substring(7), "headImg", "",
                "sex", "", "age", "", "isAuth", "NONE", "userSig", hex(24), "aliId", "", "openId", "", "unionId", "");
        users.put(id, u);
        return u;
    }

    private JsonObject session(JsonObject u) {
        String t = hex(16);
        tokens.put(t, s(u, "id"));
        return obj("token", t, "userSig", s(u, "userSig"));
    }

    private void sendCode(String purpose, String mobile) {
        if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + mobile, code + "@" + (System.currentTimeMillis() + 5 * MIN));
        lastSms.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
    }

    private void checkCode(String purpose, String mobile, String code) {
        String v = codes.get(purpose + mobile);
        if (v == null || code.isEmpty() || !v.startsWith(code + "@")) throw fail("验证码错误");
        codes.remove(purpose + mobile);
        if (Long.parseLong(v.substring(v.indexOf('@') + 1)) < System.currentTimeMillis()) throw fail("验证码已过期，请重新获取");
    }

    private static String account(String kind, String code) {
        if (!code.startsWith(kind + ":") || code.length() == kind.length() + 1) throw new Fail("500", "授权失败", null);
        return code.substring(kind.length() + 1);
    }

    private JsonObject thirdLogin(String kind, String code) {
        String key = "alipay".equals(kind) ? "aliId" : "openId", id = account(kind, code);
        for (JsonObject u : users.values()) if (id.equals(s(u, key))) return session(u);
        JsonObject d = obj(key, id, "nickName", id, "headImg", "");
        if ("openId".equals(key)) d.addProperty("unionId", "union_" + id);
        throw new Fail("250", "此用户未绑定手机号，请绑定手机号", d);
    }

    private JsonObject bindLogin(String key, JsonObject b) {
        String mobile = s(b, "mobile"), id = need(b, key, "授权已失效，请重新登录");
        checkCode("login", mobile, s(b, "code"));
        for (JsonObject o : users.values()) if (id.equals(s(o, key))) o.addProperty(key, "");
        boolean fresh = byMobile(mobile, false) == null;
        JsonObject u = byMobile(mobile, true);
        u.addProperty(key, id);
        if ("openId".equals(key)) u.addProperty("unionId", s(b, "unionId"));
        if (fresh && !s(b, "nickName").isEmpty()) u.addProperty("nickName", s(b, "nickName"));
        if (s(u, "headImg").isEmpty()) u.addProperty("headImg", s(b, "headImg"));
        return session(u);
    }

    private void bindThird(JsonObject u, String kind, String code) {
        String key = "alipay".equals(kind) ? "aliId" : "openId", id = account(kind, code);
        for (JsonObject o : users.values()) if (o != u && id.equals(s(o, key))) throw fail("该账号已绑定其他用户");
        u.addProperty(key, id);
    }

    private static void requireAuth(JsonObject u) {
        if (!"PASS".equals(s(u, "isAuth"))) throw fail("您未实名，无法购买订单");
    }

    /** Sex ("1" male, "0" female) and age from an 18-digit ID number, or null when it is not one. */
    private static String[] idInfo(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return null;
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return new String[]{(id.charAt(16) - '0') % 2 == 1 ? "1" : "0", String.valueOf(Period.between(birth, LocalDate.now()).getYears())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- patients and addresses ----

    private List<JsonObject> mine(List<JsonObject> all, String uid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : all) if (uid.equals(s(o, "patientUserId"))) r.add(o);
        r.sort((x, y) -> s(y, "isDefault").compareTo(s(x, "isDefault")));
        return r;
    }

    private JsonObject own(List<JsonObject> all, String uid, String id) {
        for (JsonObject o : all) if (id.equals(s(o, "id")) && uid.equals(s(o, "patientUserId"))) return o;
        throw fail("记录不存在");
    }

    private JsonObject patient(String uid, String id) {
        if (id.isEmpty()) throw fail("请选择就诊人");
        return own(patients, uid, id);
    }

    private void savePatient(JsonObject p, JsonObject b, String uid) {
        save(patients, uid, p, b, "name", "sex", "age", "idCard", "mobile", "address", "isDefault");
        String[] info = idInfo(s(p, "idCard"));
        if (info != null && s(p, "sex").isEmpty()) p.addProperty("sex", info[0]);
        if (info != null && s(p, "age").isEmpty()) p.addProperty("age", info[1]);
    }

    private static JsonObject checkAddress(JsonObject b) {
        need(b, "name", "请输入收货人");
        need(b, "mobile", "请输入手机号");
        need(b, "districtCode", "请选择所在地区");
        need(b, "address", "请输入详细地址");
        return b;
    }

    /** Copies the sent fields (a masked mobile keeps the stored one); a new default clears the user's others. */
    private void save(List<JsonObject> all, String uid, JsonObject row, JsonObject b, String... fields) {
        for (String k : fields) {
            if (!b.has(k) && row.has(k) || "mobile".equals(k) && s(b, k).contains("*") && row.has(k)) continue;
            row.addProperty(k, s(b, k).trim());
        }
        if ("1".equals(s(row, "isDefault"))) for (JsonObject o : mine(all, uid)) if (o != row) o.addProperty("isDefault", "0");
        row.addProperty("updateTime", now());
    }

    // ---- catalogue ----

    private JsonArray arr(String key) {
        return seed.getAsJsonArray(key);
    }

    private JsonObject find(String key, String field, String value) {
        for (JsonObject o : objs(arr(key))) if (value.equals(s(o, field))) return o;
        return null;
    }

    private String areaName(String code) {
        return s(find("areas", "areaCode", code), "name");
    }

    private String areaType(JsonObject a) {
        if (s(a, "parentAreaCode").isEmpty()) return "PROVINCE";
        return s(find("areas", "areaCode", s(a, "parentAreaCode")), "parentAreaCode").isEmpty() ? "CITY" : "DISTRICT";
    }

    private JsonArray areas(String type, String parent) {
        JsonArray r = new JsonArray();
        for (JsonObject a : objs(arr("areas"))) {
            if (type.equals(areaType(a)) && (parent == null || parent.equals(s(a, "parentAreaCode"))))
                r.add(obj("id", s(a, "areaCode"), "areaCode", s(a, "areaCode"), "name", s(a, "name"), "parentAreaCode", s(a, "parentAreaCode"), "type", type));
        }
        return r;
    }

    private String typeName(String type, String code) {
        for (JsonObject t : objs(seed.getAsJsonObject("types").getAsJsonArray(type))) if (code.equals(s(t, "code"))) return s(t, "name");
        return "";
    }

    private String deptName(String code) {
        for (JsonObject d : objs(arr("departments"))) {
            if (code.equals(s(d, "code"))) return s(d, "name");
            for (JsonObject c : objs(d.getAsJsonArray("secondDepartment"))) if (code.equals(s(c, "code"))) return s(c, "name");
        }
        return "";
    }

    private String parentDept(String code) {
        for (JsonObject d : objs(arr("departments"))) {
            for (JsonObject c : objs(d.getAsJsonArray("secondDepartment"))) if (code.equals(s(c, "code"))) return s(d, "code");
        }
        return "";
    }

    private JsonObject doctor(String id) {
        JsonObject d = find("doctors", "id", id);
        if (d == null) throw fail("医生不存在");
        JsonObject v = d.deepCopy(), h = find("hospitals", "id", s(d, "hospitalId"));
        put(v, "hospitalName", s(h, "name"), "hosCateCode", s(h, "hosCateCode"), "hosCateName", typeName("HOS_LEVEL", s(h, "hosCateCode")),
                "officeHolderName", typeName("DOCT_TITLE", s(d, "officeHolderCode")), "departId", s(d, "departCode"),
                "departName", deptName(s(d, "departCode")), "totalPrice", s(d, "imgPrice"));
        for (String k : new String[]{"province", "city", "district"}) put(v, k + "Code", s(h, k + "Code"), k, areaName(s(h, k + "Code")));
        return v;
    }

    /** Inquiry doctors filtered by the request's area, level, department, title, service and keywords, then sorted. */
    private List<JsonObject> doctors(JsonObject b) {
        List<JsonObject> r = new ArrayList<>();
        String dep = s(b, "departCode"), type = s(b, "type"), kw = s(b, "keywords").trim(), city = s(b, "city");
        for (JsonObject d0 : objs(arr("doctors"))) {
            JsonObject d = doctor(s(d0, "id"));
            String f = "VOICE".equals(type) ? "isVoice" : "VIDEO".equals(type) ? "isVideo" : "isImg";
            if (blankOr(s(b, "provinceCode"), s(d, "provinceCode")) && blankOr(s(b, "cityCode"), s(d, "cityCode"))
                    && (find("areas", "name", city) == null || city.equals(s(d, "city")))
                    && blankOr(s(b, "hosLevelCode"), s(d, "hosCateCode")) && blankOr(s(b, "officeHolderCode"), s(d, "officeHolderCode"))
                    && (dep.isEmpty() || dep.equals(s(d, "departCode")) || dep.equals(parentDept(s(d, "departCode"))))
                    && (type.isEmpty() || "1".equals(s(d, f)))
                    && (s(d, "name") + s(d, "beGoodAtText") + s(d, "hospitalName") + s(d, "departName")).contains(kw)) r.add(d);
        }
        String key = s(b, "orderBy");
        if ("highOpinion".equals(key) || "orderNumber".equals(key)) r.sort((x, y) -> Double.compare(num(s(y, key)), num(s(x, key))));
        return r;
    }

    private JsonObject team(String id) {
        JsonObject t = find("teams", "teamId", id);
        if (t == null) throw fail("会诊团队不存在");
        return t;
    }

    private static String mainDoctor(JsonObject t) {
        for (JsonObject m : objs(t.getAsJsonArray("members"))) if ("1".equals(s(m, "isMain"))) return s(m, "doctorId");
        return s(t.getAsJsonArray("members").get(0).getAsJsonObject(), "doctorId");
    }

    private JsonObject member(JsonObject t, String doctorId) {
        for (JsonObject m : objs(t.getAsJsonArray("members"))) {
            if (doctorId.equals(s(m, "doctorId"))) {
                JsonObject d = doctor(doctorId);
                d.addProperty("isMain", s(m, "isMain"));
                return d;
            }
        }
        throw fail("该医生不在此团队");
    }

    private String mdtName(JsonObject t) {
        return s(find("mdts", "id", s(t, "mdtId")), "name");
    }

    private JsonArray tagNames(JsonObject t) {
        JsonArray r = new JsonArray();
        for (JsonObject m : objs(arr("mdts"))) {
            for (JsonObject tag : objs(m.getAsJsonArray("tags"))) if (t.getAsJsonArray("tagIds").contains(tag.get("id"))) r.add(s(tag, "name"));
        }
        return r;
    }

    private JsonObject teamItem(JsonObject t) {
        JsonObject v = pick(t, "teamId", "teamName", "isTeam", "homeImg", "listImg", "detailsImg", "introduction", "teamPrice");
        JsonObject d = doctor(mainDoctor(t));
        put(v, "doctorName", s(d, "name"), "doctorHeadImg", s(d, "headImg"), "officeHolderName", s(d, "officeHolderName"),
                "positionName", s(d, "officeHolderName"), "hospitalName", s(d, "hospitalName"), "departName", s(d, "departName"),
                "departCode", s(d, "departCode"), "beGoodAtText", s(d, "beGoodAtText"), "isMain", "1");
        v.add("showTags", tagNames(t));
        return v;
    }

    private static JsonObject mdtItem(JsonObject m) {
        return pick(m, "id", "name", "iconImg", "mdtSynopsis", "code", "totalPrice");
    }

    private static JsonObject item(String id, String name) {
        JsonObject o = obj("title", name, "name", name);
        o.addProperty("id", Integer.valueOf(id));
        return o;
    }

    private JsonObject schedule(String dep) {
        JsonObject all = seed.getAsJsonObject("schedules");
        return all.has(dep) ? all.getAsJsonObject(dep) : all.has(parentDept(dep)) ? all.getAsJsonObject(parentDept(dep)) : null;
    }

    /** The next seven days on the department's schedule, each with its slots (none means the whole day). */
    private JsonArray days(String dep) {
        JsonObject sc = schedule(dep);
        JsonArray r = new JsonArray();
        Calendar c = Calendar.getInstance();
        for (int i = 0; sc != null && i < 7; i++) {
            c.add(Calendar.DATE, 1);
            if (!sc.getAsJsonArray("days").contains(new JsonPrimitive((c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1))) continue;
            JsonArray times = new JsonArray();
            for (JsonElement e : sc.getAsJsonArray("slots")) {
                String[] se = e.getAsString().split("-");
                times.add(obj("startTime", se[0], "endTime", se[1], "showTime", " " + e.getAsString()));
            }
            r.add(obj("dates", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()), "times", times));
        }
        return r;
    }

    private List<JsonObject> systemNotices() {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject n : objs(arr("notices"))) {
            JsonObject v = n.deepCopy();
            put(v, "noticeType", "SYSTEM", "messageType", "SYSTEM", "createTime", s(n, "setTime"), "pushTime", s(n, "setTime"));
            r.add(v);
        }
        r.sort((x, y) -> s(y, "setTime").compareTo(s(x, "setTime")));
        return r;
    }

    private List<JsonObject> serviceNotices(String uid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject n : notices) if (uid.equals(s(n, "pesronalId"))) r.add(0, n);
        return r;
    }

    // ---- orders ----

    private JsonObject newOrder(String kind, String prefix, JsonObject u, JsonObject p, String price) {
        long t = System.currentTimeMillis();
        String num = prefix + stamp() + (++seq);
        JsonObject o = obj("orderNum", num, "id", String.valueOf(seq), "kind", kind, "userId", s(u, "id"), "patientUserId", s(u, "id"),
                "status", "WAIT", "createTime", now(), "createMs", t, "statusMs", t, "payTime", "", "endTime", "", "updateTime", now(),
                "totalPrice", price, "prescriptionOrderNum", "", "fiveStar", "", "hosSickId", s(p, "id"), "sickName", s(p, "name"),
                "sex", s(p, "sex"), "age", s(p, "age"), "mobile", s(p, "mobile"));
        orders.put(num, o);
        return o;
    }

    private static void setDoctor(JsonObject o, JsonObject d) {
        put(o, "doctorId", s(d, "id"), "doctorName", s(d, "name"), "doctorHeadImg", s(d, "headImg"), "officeHolderName", s(d, "officeHolderName"),
                "doctorHospitalName", s(d, "hospitalName"), "doctorDepartName", s(d, "departName"), "highOpinion", s(d, "highOpinion"),
                "doctorOrderNumber", s(d, "orderNumber"), "doctorIdCard", "DOCTOR_" + s(d, "id"));
        if ("VISIT".equals(s(o, "kind"))) put(o, "hospitalName", s(d, "hospitalName"), "departName", s(d, "departName"));
    }

    private JsonObject order(String uid, String num, String kind) {
        JsonObject o = orders.get(num);
        if (o == null || !uid.equals(s(o, "userId")) || kind != null && !kind.equals(s(o, "kind"))) throw fail("订单不存在");
        return o;
    }

    private JsonObject payable(JsonObject u, JsonObject b) {
        JsonObject o = order(s(u, "id"), s(b, "orderNum"), null);
        requireAuth(u);
        if (!"WAIT".equals(s(o, "status"))) throw fail("订单状态已变更，请刷新后重试");
        if ("DRUG".equals(s(o, "kind")) && s(o, "address").isEmpty()) throw fail("请选择收货地址");
        return o;
    }

    private JsonArray orderList(String uid, String kind, JsonObject b) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (uid.equals(s(o, "userId")) && kind.equals(s(o, "kind")) && ("VISIT".equals(kind) || blankOr(s(b, "type"), s(o, "type")))
                    && inTab(kind, s(o, "status"), s(b, "status"))) r.add(0, view(o));
        }
        return page(r, b);
    }

    /** Whether a status belongs to a list tab; "ALL" or no status means every one. */
    private static boolean inTab(String kind, String st, String tab) {
        if (tab.isEmpty() || "ALL".equals(tab) || tab.equals(st)) return true;
        String g = kind + "." + tab;
        return ("VISIT.HAVE".equals(g) || "REVISIT.HAVE".equals(g)) && ("PAY".equals(st) || "START".equals(st))
                || "MDT.PRE".equals(g) && Arrays.asList("PAY", "HAVE", "ILLNESS_EXAMINE").contains(st)
                || "MDT.ILLNESS_EXAMINE_PASS".equals(g) && ("CONSULTATION_CONFIRM".equals(st) || "CONSULTATION".equals(st))
                || "DRUG.PAY".equals(g) && "SHIPPED".equals(st) || "RX.PAY".equals(g) && "END".equals(st);
    }

    /** An order or prescription as sent: labels, remaining pay seconds and the button flags of its state. */
    private JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        String k = s(o, "kind"), st = s(o, "status");
        String name = NAMES.containsKey(k + "." + st) ? NAMES.get(k + "." + st) : "1".equals(s(o, "refund")) ? "已退款" : "已取消";
        put(v, "statusName", name, "statusStr", name);
        if (!"RX".equals(k)) {
            long left = (30 * MIN - (System.currentTimeMillis() - o.get("statusMs").getAsLong())) / 1000;
            v.addProperty("mills", "WAIT".equals(st) ? String.valueOf(Math.max(0, left)) : "");
        }
        JsonObject bt = new JsonObject();
        boolean rx = !s(o, "prescriptionOrderNum").isEmpty(), rated = !s(o, "fiveStar").isEmpty();
        if ("WAIT".equals(st)) put(bt, "payButton", "1", "cancelButton", "RX".equals(k) ? "0" : "1");
        if ("VISIT".equals(k)) {
            flags(bt, "PAY".equals(st), "refundButton");
            flags(bt, "HAVE".equals(st) || "START".equals(st), "imButton");
            flags(bt, "END".equals(st), "recordButton");
            flags(bt, "END".equals(st) && !rated, "fiveStarButton");
        } else if ("REVISIT".equals(k)) {
            flags(bt, "PAY".equals(st), "refundButton");
            flags(bt, "START".equals(st), "comButton");
            flags(bt, "END".equals(st), "followUpRecord");
            flags(bt, "END".equals(st) && rx, "prescriptionButton");
            flags(bt, "END".equals(st) && !rated, "fiveStarButton");
        } else if ("MDT".equals(k)) {
            flags(bt, "PAY".equals(st), "cancelButton");
            flags(bt, "HAVE".equals(st), "uploadButton");
            flags(bt, Arrays.asList("HAVE", "ILLNESS_EXAMINE", "ILLNESS_EXAMINE_PASS", "CONSULTATION_CONFIRM").contains(st), "openRoomButton");
            flags(bt, "ILLNESS_EXAMINE_PASS".equals(st), "consultationConfimButton");
            flags(bt, "CONSULTATION".equals(st), "enteringTheClinicButton");
            flags(bt, o.has("report"), "mdtButton");
            flags(bt, rx, "prescribedButton");
        } else if ("DRUG".equals(k)) {
            flags(bt, "PAY".equals(st) || "SHIPPED".equals(st), "viewLogisticsButton");
            flags(bt, "SHIPPED".equals(st), "confirmReceiptButton");
        } else {
            flags(bt, true, "prescribedButton");
        }
        v.add("buttons", bt);
        return v;
    }

    private static void flags(JsonObject bt, boolean on, String name) {
        if (on) bt.addProperty(name, "1");
        else if (!bt.has(name)) bt.addProperty(name, "0");
    }

    private void status(JsonObject o, String st, String note) {
        put(o, "status", st, "updateTime", now());
        o.addProperty("statusMs", System.currentTimeMillis());
        notify(o, note);
    }

    private void end(JsonObject o, String note) {
        o.addProperty("endTime", now());
        status(o, "MDT".equals(s(o, "kind")) ? "CONSULTATION_END" : "END", note);
    }

    private void cancel(JsonObject o, String note) {
        status(o, "CANCEL", note);
        JsonObject rx = "DRUG".equals(s(o, "kind")) ? prescriptions.get(s(o, "orderNum")) : null;
        if (rx != null) put(rx, "status", "DONE", "updateTime", now());
    }

    /** Order reminders: a SERVICE notice to the owner on every change. */
    private void notify(JsonObject o, String intro) {
        String k = s(o, "kind");
        String type = "VISIT".equals(k) ? s(o, "type") : "REVISIT".equals(k) ? "REVISIT" : "MDT".equals(k) ? "MDT" : "DRUG".equals(k) ? "DRUG" : "PRESCRIPTION";
        String title = "VISIT".equals(k) ? "在线复诊" : "REVISIT".equals(k) ? "复诊预约" : "MDT".equals(k) ? "MDT会诊" : "DRUG".equals(k) ? "购药订单" : "处方";
        notices.add(obj("id", String.valueOf(++seq), "noticeType", "SERVICE", "messageType", type, "type", type, "title", title + "提醒",
                "intro", intro, "content", "<p>" + intro + "</p><p>订单号：" + s(o, "orderNum") + "</p>", "orderNum", s(o, "orderNum"),
                "otherId", s(o, "id"), "isImg", "0", "img", "", "pesronalId", s(o, "userId"), "isPush", "1", "isDelete", "0",
                "setTime", now(), "pushTime", now(), "createTime", now()));
    }

    /** Unpaid orders lapse after 30 minutes, unaccepted paid ones after 24 hours, chat channels after 24 hours. */
    private void sweep() {
        long t = System.currentTimeMillis();
        for (JsonObject o : new ArrayList<>(orders.values())) {
            String st = s(o, "status"), k = s(o, "kind");
            long since = t - o.get("statusMs").getAsLong(), channel = o.has("channelMs") ? t - o.get("channelMs").getAsLong() : 0;
            if ("WAIT".equals(st) && since >= 30 * MIN) {
                cancel(o, "超时未支付，订单已自动取消");
            } else if ("PAY".equals(st) && !"DRUG".equals(k) && since >= DAY) {
                o.addProperty("refund", "1");
                cancel(o, "超时未接单，订单已自动取消并退款");
            } else if (channel >= DAY && ("VISIT".equals(k) && ("HAVE".equals(st) || "START".equals(st)) || "REVISIT".equals(k) && "START".equals(st))) {
                end(o, "复诊通道已关闭");
            }
        }
    }

    // ---- JSON and small helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static Fail fail(String msg) {
        return new Fail("501", msg, null);
    }

    private static String need(JsonObject b, String k, String msg) {
        String v = s(b, k).trim();
        if (v.isEmpty()) throw fail(msg);
        return v;
    }

    private static boolean blankOr(String wanted, String actual) {
        return wanted.isEmpty() || wanted.equals(actual);
    }

    private static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    private static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(src, k));
        return o;
    }

    private static JsonArray array(JsonObject b, String k) {
        return b.has(k) && b.get(k).isJsonArray() ? b.getAsJsonArray(k).deepCopy() : new JsonArray();
    }

    private static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) r.add(e.getAsJsonObject());
        return r;
    }

    private static JsonArray list(Collection<JsonObject> c) {
        JsonArray a = new JsonArray();
        for (JsonObject o : c) a.add(o);
        return a;
    }

    /** One page (1-based, 20 by default) of a list. */
    private static JsonArray page(List<JsonObject> all, JsonObject b) {
        int page = Math.max(1, (int) num(s(b, "page"))), limit = (int) num(s(b, "limit"));
        if (limit <= 0) limit = 20;
        int from = Math.min(all.size(), (page - 1) * limit);
        return list(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v.replace("%", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Double.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }
}
