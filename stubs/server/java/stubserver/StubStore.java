/*
 * Stand-in for the app's API server: the in-memory state and the rules behind each endpoint, written from the app's
 * callers (NbcApi, the models' JSON field names, what the screens read from each reply). Seeded at start from
 * stubs/server/data.json (users with passwords and points, coupons, banks by IFSC, security questions, banners,
 * announcements, knowledge-base videos, products, the app version). StubApiServer serves it over HTTP and calls
 * these methods one at a time (synchronized on this store).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StubStore {

    /** A stored user: the profile the app reads (NbcUser's JSON) plus what only the server keeps. */
    static final class Account {
        final JsonObject profile;
        String password;
        long points;
        String resetOtp;
        boolean resetOpen;
        String loginOtp;
        int logins;
        final List<JsonObject> wallet = new ArrayList<>();
        final List<JsonObject> history = new ArrayList<>();

        Account(JsonObject profile) {
            this.profile = profile;
        }

        long id() {
            return profile.get("intUserId").getAsLong();
        }

        String code() {
            return str(profile, "strUserId");
        }

        String type() {
            return str(profile, "strUserType");
        }

        boolean isInternational() {
            return type() != null && type().startsWith("INT");
        }
    }

    private final JsonObject seed;
    private final List<Account> users = new ArrayList<>();
    private final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    private final List<JsonObject> referrals = new ArrayList<>();
    private final List<JsonObject> grievances = new ArrayList<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId;
    private long nextTransactionId = 1000;
    private int buyNbcLogs;

    private StubStore(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject profile = e.getAsJsonObject().deepCopy();
            Account a = new Account(profile);
            a.password = str(profile, "password");
            a.points = profile.has("points") ? profile.get("points").getAsLong() : 0;
            profile.remove("password");
            profile.remove("points");
            for (String list : new String[]{"transactions", "walletTransactions"}) {
                if (profile.has(list)) {
                    for (JsonElement t : profile.getAsJsonArray(list)) {
                        (list.equals("transactions") ? a.history : a.wallet).add(t.getAsJsonObject());
                    }
                    profile.remove(list);
                }
            }
            users.add(a);
            nextUserId = Math.max(nextUserId, a.id() + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            coupons.put(str(c, "couponCode"), c);
        }
    }

    public static StubStore load(File dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        return new StubStore(JsonParser.parseString(text).getAsJsonObject());
    }

    // ------------------------------------------------------------------ helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject status(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject couponReply(int errorCode, String errorMsg) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", errorCode);
        o.addProperty("errorMsg", errorMsg);
        return o;
    }

    private String otp() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    /** A user by mobile number or user code (the login id, the OTP user name, the forgot-password field). */
    Account findByLogin(String loginId) {
        if (empty(loginId)) {
            return null;
        }
        String id = loginId.trim();
        for (Account a : users) {
            if (id.equals(str(a.profile, "contactNo")) || id.equalsIgnoreCase(a.code())) {
                return a;
            }
        }
        return null;
    }

    private Account findById(long id) {
        for (Account a : users) {
            if (a.id() == id) {
                return a;
            }
        }
        return null;
    }

    private Account findByQr(String qr) {
        for (Account a : users) {
            if (qr != null && qr.trim().equals(str(a.profile, "qrCode"))) {
                return a;
            }
        }
        return null;
    }

    private Account findByCode(String code) {
        for (Account a : users) {
            if (code != null && code.equalsIgnoreCase(a.code())) {
                return a;
            }
        }
        return null;
    }

    private static Long parsePoints(String s) {
        if (empty(s)) {
            return null;
        }
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int appVersion() {
        return seed.get("appVersion").getAsInt();
    }

    public JsonArray list(String key) {
        return seed.getAsJsonArray(key).deepCopy();
    }

    // ------------------------------------------------------------------ users

    /** The user as the app reads it (NbcUser): the stored profile, balance, home banners, app version. */
    public JsonObject userJson(Account a) {
        JsonObject o = a.profile.deepCopy();
        JsonObject summary = new JsonObject();
        summary.addProperty("totalPointsEarned", String.valueOf(a.points));
        o.add("pointsSummary", summary);
        o.add("banners", list("homeBanners"));
        o.addProperty("appVersionCode", appVersion());
        o.addProperty("profilePercent", profilePercent(a.profile));
        return o;
    }

    private static int profilePercent(JsonObject p) {
        String[] fields = {"name", "contactNo", "email", "businessName", "garageAddress", "profilePhoto",
                "garagePhoto", "whatsAppNumber", "panOrAadharNo", "payoutMode"};
        int filled = 0;
        for (String f : fields) {
            if (!empty(str(p, f))) {
                filled++;
            }
        }
        return filled * 100 / fields.length;
    }

    private Account newUser(JsonObject body, String type) {
        JsonObject p = new JsonObject();
        String[] keep = {"name", "contactNo", "email", "businessName", "businessPinCode", "pinCode", "garageSegment",
                "garageSegmentPos", "garageAddress", "panOrAadharNo", "panOrAadharIdPhoto", "payoutMode",
                "paytmContactNo", "isSameNoForPaytm", "bankDetail", "country", "nationality", "securityQuestion",
                "securityAnswer", "whatsAppNumber", "lattitude", "longitude", "geoTagging"};
        for (String k : keep) {
            if (body.has(k) && !body.get(k).isJsonNull()) {
                p.add(k, body.get(k).deepCopy());
            }
        }
        long id = nextUserId++;
        p.addProperty("intUserId", id);
        p.addProperty("strUserType", type);
        p.addProperty("strUserId", "NBC" + id);
        p.addProperty("referralCode", "REF" + id);
        p.addProperty("qrCode", "NBCQR" + id);
        if (!empty(str(body, "referralCode"))) {
            p.addProperty("referredBy", str(body, "referralCode"));
        }
        Account a = new Account(p);
        a.password = str(body, "newPassword");
        users.add(a);
        return a;
    }

    /** user/register: a domestic (RET/DIS) registration; a taken mobile number is refused. */
    public JsonObject register(JsonObject body) {
        String mobile = str(body, "contactNo");
        if (empty(mobile) || empty(str(body, "name"))) {
            return status(400, "Name and mobile number are required");
        }
        if (findByLogin(mobile) != null) {
            return status(400, "This mobile number is already registered");
        }
        String type = empty(str(body, "strUserType")) ? "RET" : str(body, "strUserType");
        Account a = newUser(body, type);
        a.profile.addProperty("nationality", "indian");
        activation(a);
        JsonObject s = status(200, "Registration successful. Your user id is " + a.code()
                + ". Set your password through Forgot password to log in.");
        s.addProperty("userId", a.id());
        s.addProperty("entityUid", a.code());
        return s;
    }

    /** A domestic account is active (errorCode "1") once it has payout details, else it is asked for them ("2"). */
    private static void activation(Account a) {
        if (empty(str(a.profile, "payoutMode"))) {
            a.profile.addProperty("errorCode", "2");
            a.profile.addProperty("errorMessage", "Your account is pending. Please add your redemption details.");
        } else {
            a.profile.addProperty("errorCode", "1");
            a.profile.addProperty("errorMessage", "");
        }
    }

    /** user/createIntUser: an international registration with its password and security question. */
    public JsonObject createIntUser(JsonObject body) {
        String mobile = str(body, "contactNo");
        if (empty(mobile) || empty(str(body, "name")) || empty(str(body, "newPassword"))) {
            return status(400, "Name, mobile number and password are required");
        }
        if (findByLogin(mobile) != null) {
            return status(400, "This mobile number is already registered");
        }
        String type = empty(str(body, "strUserType")) ? "INTRET" : str(body, "strUserType");
        Account a = newUser(body, type);
        a.profile.addProperty("nationality", "international");
        a.profile.addProperty("errorCode", "1");
        a.profile.addProperty("errorMessage", "");
        JsonObject s = status(200, "Your account has been created. Please log in with your mobile number.");
        s.addProperty("userId", a.id());
        return s;
    }

    /** user/forgotPassword: an OTP for the mobile number (or user code), sent to the phone; the answer has the user's id. */
    public JsonObject forgotPassword(JsonObject body) {
        Account a = findByLogin(str(body, "contactNo"));
        if (a == null) {
            return status(400, "This mobile number is not registered");
        }
        a.resetOtp = otp();
        a.resetOpen = true;
        String how = "VOTP".equals(str(body, "otpType")) ? "You will get a call with the OTP"
                : "The OTP has been sent to your mobile number";
        // The OTP goes to the phone only; user/setPassword checks the one the user types.
        System.out.println("[stub api] reset OTP for " + str(a.profile, "contactNo") + ": " + a.resetOtp);
        JsonObject s = status(200, how);
        s.addProperty("userId", a.id());
        return s;
    }

    /** user/validateNewMobileNo: an OTP for a registered mobile number (VguardRishtaUser.mobileNo). */
    public JsonObject validateNewMobileNo(JsonObject body) {
        JsonObject asUser = new JsonObject();
        asUser.addProperty("contactNo", str(body, "mobileNo"));
        asUser.addProperty("otpType", str(body, "otpType"));
        return forgotPassword(asUser);
    }

    /** user/generateOtpForLogin: an OTP that the OTP login then sends as its digest password. */
    public JsonObject generateLoginOtp(JsonObject body) {
        Account a = findByLogin(str(body, "loginOtpUserName"));
        if (a == null) {
            return status(400, "This user is not registered");
        }
        a.loginOtp = otp();
        a.resetOpen = true;
        System.out.println("[stub api] login OTP for " + str(a.profile, "contactNo") + ": " + a.loginOtp);
        JsonObject s = status(200, "The OTP has been sent to your registered mobile number");
        s.addProperty("entityUid", a.loginOtp);
        s.addProperty("userId", a.id());
        return s;
    }

    /** user/securityQuestionValidation: the international reset path (question and answer instead of an OTP). */
    public JsonObject validateSecurityQuestion(JsonObject body) {
        Account a = findByLogin(str(body, "contactNo"));
        if (a == null) {
            return status(400, "This mobile number is not registered");
        }
        String question = str(a.profile, "securityQuestion");
        String answer = str(a.profile, "securityAnswer");
        String givenAnswer = str(body, "securityAnswer");
        if (question == null || answer == null || !question.equals(str(body, "securityQuestion"))
                || givenAnswer == null || !answer.trim().equalsIgnoreCase(givenAnswer.trim())) {
            return status(400, "The security question or answer does not match");
        }
        a.resetOpen = true;
        JsonObject s = status(200, "Answer verified. Please set your new password.");
        s.addProperty("userId", a.id());
        return s;
    }

    /** Whether a body names its user (intUserId or contactNo), as the forgot-password paths' bodies do. */
    static boolean namesUser(JsonObject body) {
        return body.has("intUserId") && !body.get("intUserId").isJsonNull() || !empty(str(body, "contactNo"));
    }

    /**
     * user/setPassword: after an OTP (a reset sends it in the body) or a verified answer, the new password is the one the next login checks. The
     * user is the one the body names, else (OTP login) the one the digest credentials authenticated.
     */
    public JsonObject setPassword(Account authenticated, JsonObject body) {
        Account a = authenticated;
        if (a == null && body.has("intUserId") && !body.get("intUserId").isJsonNull()) {
            a = findById(body.get("intUserId").getAsLong());
        }
        if (a == null) {
            a = findByLogin(str(body, "contactNo"));
        }
        if (a == null) {
            return status(400, "User not found");
        }
        String newPassword = str(body, "newPassword");
        if (empty(newPassword)) {
            return status(400, "Please enter the new password");
        }
        if (!a.resetOpen) {
            return status(400, "Please verify your mobile number first");
        }
        if (authenticated == null && a.resetOtp != null && !a.resetOtp.equals(str(body, "otp"))) {
            return status(400, "The OTP is not valid");
        }
        a.password = newPassword;
        a.resetOpen = false;
        a.resetOtp = null;
        a.loginOtp = null;
        return status(200, "Your password has been changed. Please log in with the new password.");
    }

    /** user/userDetails/login: records the login (app version, device) and answers with the user. */
    public JsonObject login(Account a, JsonObject logs) {
        a.logins++;
        a.profile.addProperty("lastLoginDevice", str(logs, "deviceModel"));
        return userJson(a);
    }

    public JsonObject addBuyNbcLog() {
        buyNbcLogs++;
        return status(200, "Logged");
    }

    public JsonObject updateProfile(Account a, JsonObject body) {
        String[] editable = {"editPinCode", "whatsAppNumber", "email", "garageSegment", "garageSegmentPos",
                "garageAddress", "geoTagging", "profilePhoto", "garagePhoto", "lattitude", "longitude",
                "businessName"};
        for (String k : editable) {
            if (body.has(k) && !body.get(k).isJsonNull()) {
                a.profile.add(k, body.get(k).deepCopy());
            }
        }
        return status(200, "Your profile has been updated");
    }

    public JsonObject updateBankDetails(Account a, JsonObject body) {
        JsonObject given = body.has("bankDetail") && body.get("bankDetail").isJsonObject()
                ? body.getAsJsonObject("bankDetail") : null;
        if (given == null || empty(str(given, "bankAccNo")) || empty(str(given, "ifscCode"))) {
            return status(400, "Please enter the bank details");
        }
        JsonObject bank = a.profile.has("bankDetail") && a.profile.get("bankDetail").isJsonObject()
                ? a.profile.getAsJsonObject("bankDetail") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : given.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                bank.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        a.profile.add("bankDetail", bank);
        return status(200, "Your bank details have been updated");
    }

    /** user/updateRedemptionDet: the payout details of a pending account, which activates it. */
    public JsonObject updateRedemptionDetails(Account a, JsonObject body) {
        String mode = str(body, "payoutMode");
        if (empty(mode)) {
            return status(400, "Please choose how to receive your rewards");
        }
        a.profile.addProperty("payoutMode", mode);
        for (String k : new String[]{"paytmContactNo", "isSameNoForPaytm", "bankDetail"}) {
            if (body.has(k) && !body.get(k).isJsonNull()) {
                a.profile.add(k, body.get(k).deepCopy());
            }
        }
        if ("2".equals(str(a.profile, "errorCode"))) {
            activation(a);
        }
        return status(200, "Your redemption details have been saved. Please log in again.");
    }

    // ------------------------------------------------------------------ reference data

    public JsonArray securityQuestions() {
        return list("securityQuestions");
    }

    /** banks/detailByIfsc/{ifsc}: BankDetail with errorCode 200, or errorCode 400 and a message for an unknown code. */
    public JsonObject bankByIfsc(String ifsc) {
        for (JsonElement e : seed.getAsJsonArray("banks")) {
            JsonObject b = e.getAsJsonObject();
            if (ifsc != null && ifsc.trim().equalsIgnoreCase(str(b, "ifscCode"))) {
                JsonObject o = b.deepCopy();
                o.addProperty("bankNameAndBranch", str(b, "bankName") + ", " + str(b, "branch"));
                o.addProperty("errorCode", 200);
                o.addProperty("errorMessage", "");
                return o;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("ifscCode", ifsc);
        o.addProperty("errorCode", 400);
        o.addProperty("errorMessage", "No bank found for IFSC code " + ifsc);
        return o;
    }

    public JsonArray leaderboard(String garageSegment) {
        List<Account> ranked = new ArrayList<>();
        for (Account a : users) {
            if (garageSegment != null && garageSegment.equalsIgnoreCase(str(a.profile, "garageSegment"))) {
                ranked.add(a);
            }
        }
        ranked.sort((x, y) -> Long.compare(y.points, x.points));
        JsonArray out = new JsonArray();
        int rank = 1;
        for (Account a : ranked) {
            JsonObject o = new JsonObject();
            o.addProperty("strUserId", a.code());
            o.addProperty("mobileNo", str(a.profile, "contactNo"));
            o.addProperty("name", str(a.profile, "name"));
            o.addProperty("points", String.valueOf(a.points));
            o.addProperty("ranking", String.valueOf(rank++));
            out.add(o);
        }
        return out;
    }

    public JsonObject referFriend(Account a, JsonObject body) {
        String mobile = str(body, "mobileNo");
        if (empty(mobile) || empty(str(body, "name"))) {
            return status(400, "Please enter your friend's name and mobile number");
        }
        if (findByLogin(mobile) != null) {
            return status(400, "This mobile number is already registered");
        }
        for (JsonObject r : referrals) {
            if (mobile.equals(str(r, "mobileNo"))) {
                return status(400, "This mobile number has already been referred");
            }
        }
        JsonObject r = body.deepCopy();
        r.addProperty("referredBy", a.code());
        referrals.add(r);
        return status(200, "Thank you for referring " + str(body, "name"));
    }

    public JsonObject submitGrievance(Account a, JsonObject body) {
        if (empty(str(body, "grievanceInput"))) {
            return status(400, "Please describe your grievance");
        }
        JsonObject g = body.deepCopy();
        g.addProperty("userCode", a.code());
        grievances.add(g);
        return status(200, "Your grievance has been submitted. Reference number G" + grievances.size());
    }

    public String storeUpload(String type, String fileName, byte[] data) {
        String safe = fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (empty(type) ? "FILE" : type.trim()) + "_" + (uploads.size() + 1) + "_" + safe;
        uploads.put(name, data);
        return name;
    }

    // ------------------------------------------------------------------ points

    private static String now(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    private JsonObject historyEntry(Account a, long points, long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        JsonObject t = new JsonObject();
        t.addProperty("id", nextTransactionId++);
        t.addProperty("addedOn", now("dd-MM-yyyy HH:mm", millis));
        t.addProperty("dateTimeMills", millis);
        t.addProperty("month", c.get(Calendar.MONTH) + 1);
        t.addProperty("year", c.get(Calendar.YEAR));
        t.addProperty("points", String.valueOf(points));
        t.addProperty("userName", str(a.profile, "name"));
        t.addProperty("mobileNo1", str(a.profile, "contactNo"));
        return t;
    }

    private static JsonObject walletEntry(String otherCode, long points, String status, long millis) {
        JsonObject w = new JsonObject();
        w.addProperty("transferUserCode", otherCode);
        w.addProperty("dtAddedOn", now("dd-MM-yyyy HH:mm", millis));
        w.addProperty("intAmount", String.valueOf(points));
        w.addProperty("strPaymentStatus", status);
        w.addProperty("dateTimeMills", millis);
        return w;
    }

    /** coupon/process, processRetailerCoupon, processIntMechCoupon: credits a genuine code's points once. */
    public JsonObject processCoupon(Account a, JsonObject body) {
        String code = str(body, "couponCode");
        JsonObject coupon = code == null ? null : coupons.get(code.trim());
        if (coupon == null) {
            return couponReply(2, "Invalid coupon code. Please check the code and try again.");
        }
        if (coupon.has("usedBy")) {
            return couponReply(2, "This coupon code has already been used.");
        }
        long points = coupon.get("points").getAsLong();
        long millis = System.currentTimeMillis();
        coupon.addProperty("usedBy", a.code());
        coupon.addProperty("usedOn", millis);
        a.points += points;
        JsonObject t = historyEntry(a, points, millis);
        t.addProperty("couponCode", code.trim());
        a.history.add(0, t);
        JsonObject r = couponReply(1, "Congratulations! " + points + " points have been credited to your account.");
        r.addProperty("points", String.valueOf(points));
        r.addProperty("couponCode", code.trim());
        return r;
    }

    /** coupon/processGuestCoupon: whether a code is genuine (code 0) or not (code 400); nothing is credited. */
    public JsonObject processGuestCoupon(JsonObject body) {
        String code = str(body, "couponCode");
        if (code != null && coupons.containsKey(code.trim())) {
            return status(0, "This is a genuine NBC product.");
        }
        return status(400, "This code is not a genuine NBC product code.");
    }

    /** transactions/scanQr: the user whose QR code was scanned, and the payer's balance. */
    public JsonObject scanQr(Account a, JsonObject body) {
        Account to = findByQr(str(body, "couponCode"));
        if (to == null) {
            return couponReply(2, "Invalid QR code");
        }
        if (to == a) {
            return couponReply(2, "You cannot pay yourself");
        }
        JsonObject r = couponReply(1, "Paying " + str(to.profile, "name"));
        r.addProperty("points", String.valueOf(a.points));
        r.addProperty("transferUserName", str(to.profile, "name"));
        r.addProperty("transferUserId", to.id());
        r.addProperty("transferUserCode", to.code());
        return r;
    }

    /** transactions/makePayment: moves points from the payer to the scanned user; both get a wallet transaction. */
    public JsonObject makePayment(Account a, JsonObject body) {
        Account to = null;
        if (body.has("transferUserId") && !body.get("transferUserId").isJsonNull()) {
            to = findById(body.get("transferUserId").getAsLong());
        }
        if (to == null) {
            to = findByCode(str(body, "transferUserCode"));
        }
        Long points = parsePoints(str(body, "points"));
        if (to == null || to == a) {
            return couponReply(2, "Invalid receiver");
        }
        if (points == null || points <= 0) {
            return couponReply(2, "Please enter valid points");
        }
        if (points > a.points) {
            return couponReply(2, "You do not have enough points");
        }
        long millis = System.currentTimeMillis();
        a.points -= points;
        to.points += points;
        a.wallet.add(0, walletEntry(to.code(), points, "sent", millis));
        to.wallet.add(0, walletEntry(a.code(), points, "received", millis));
        JsonObject r = couponReply(1, points + " points have been paid to " + str(to.profile, "name"));
        r.addProperty("points", String.valueOf(a.points));
        r.addProperty("transferUserName", str(to.profile, "name"));
        r.addProperty("transferUserId", to.id());
        r.addProperty("transferUserCode", to.code());
        return r;
    }

    /** transactions/redeemPoints: takes the points away and adds a wallet transaction and a payout record. */
    public JsonObject redeemPoints(Account a, JsonObject body) {
        Long points = parsePoints(str(body, "points"));
        if (points == null || points <= 0) {
            return couponReply(2, "Please enter valid points");
        }
        if (points > a.points) {
            return couponReply(2, "You do not have enough points");
        }
        long millis = System.currentTimeMillis();
        a.points -= points;
        a.wallet.add(0, walletEntry("NEFT" + millis, points, "redeemed", millis));
        JsonObject t = historyEntry(a, -points, millis);
        t.addProperty("neftNo", "NEFT" + millis);
        t.addProperty("neftDate", now("dd-MM-yyyy", millis));
        a.history.add(0, t);
        JsonObject r = couponReply(1, points + " points have been redeemed. The amount will be transferred to you.");
        r.addProperty("points", String.valueOf(a.points));
        return r;
    }

    public JsonArray transactions(Account a) {
        JsonArray out = new JsonArray();
        a.history.forEach(t -> out.add(t.deepCopy()));
        return out;
    }

    public JsonArray walletTransactions(Account a) {
        JsonArray out = new JsonArray();
        a.wallet.forEach(w -> out.add(w.deepCopy()));
        return out;
    }
}
