/*
 * Retrofit description of the server's REST endpoints, turned into a working client by
 * ApiServiceFactory. Each method maps one relative path to an RxJava2 Observable. It emits the
 * parsed response once and completes, or fails with the HTTP or parse error. @Body objects are
 * written as JSON by the Gson converter. The base URL, timeouts, headers and digest authentication
 * come from the client that ApiServiceFactory builds.
 */
package app.network;

import com.valbelix.nbcbearing.models.Announcements;
import com.valbelix.nbcbearing.models.BankDetail;
import com.valbelix.nbcbearing.models.CouponData;
import com.valbelix.nbcbearing.models.CouponResponse;
import com.valbelix.nbcbearing.models.Grievances;
import com.valbelix.nbcbearing.models.KnowledgeBase;
import com.valbelix.nbcbearing.models.LeaderBoardDetail;
import com.valbelix.nbcbearing.models.LoginLogs;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.models.PopUpBanner;
import com.valbelix.nbcbearing.models.ProductDetail;
import com.valbelix.nbcbearing.models.ReferFriend;
import com.valbelix.nbcbearing.models.SecurityQuestion;
import com.valbelix.nbcbearing.models.Status;
import com.valbelix.nbcbearing.models.TransactionHistory;
import com.valbelix.nbcbearing.models.VguardRishtaUser;
import com.valbelix.nbcbearing.models.WalletTransaction;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NbcApi {
    /**
     * Points at the one shared Companion, which has no members.
     */
    Companion COMPANION = Companion.INSTANCE;

    @POST("user/register")
    Observable<Status> register(@Body NbcUser user);

    @GET("user/getPopUpBanners")
    Observable<List<PopUpBanner>> getPopUpBanners();

    @GET("announcements/")
    Observable<List<Announcements>> getAnnouncements();

    @POST("grievances")
    Observable<Status> submitGrievance(@Body Grievances grievance);

    @POST("user/createIntUser")
    Observable<Status> createIntUser(@Body NbcUser user);

    @POST("user/referFriend")
    Observable<Status> referFriend(@Body ReferFriend friendDetails);

    @POST("user/forgotPassword")
    Observable<Status> forgotPassword(@Body NbcUser user);

    @GET("user/leaderboard")
    Observable<List<LeaderBoardDetail>> getLeaderboard(@Query("garageSegment") String garageSegment);

    @GET("user/userDetails")
    Observable<NbcUser> getUserDetails();

    /**
     * Posts a LoginLogs and returns the user's details, unlike the GET at user/userDetails, which
     * sends no body.
     */
    @POST("user/userDetails/login")
    Observable<NbcUser> loginUserDetails(@Body LoginLogs loginLogs);

    @GET("user/addBuyNBClog")
    Observable<Status> addBuyNbcLog();

    @POST("user/updateBankDetails")
    Observable<Status> updateBankDetails(@Body NbcUser user);

    @POST("user/updateRedemptionDet")
    Observable<Status> updateRedemptionDetails(@Body NbcUser user);

    @POST("user/setPassword")
    Observable<Status> setPassword(@Body NbcUser user);

    @POST("user/updateProfile")
    Observable<Status> updateProfile(@Body NbcUser user);

    /**
     * The IFSC code is URL-encoded and placed in the {ifscCode} path segment.
     */
    @GET("banks/detailByIfsc/{ifscCode}")
    Observable<BankDetail> getBankDetailByIfsc(@Path("ifscCode") String ifscCode);

    /**
     * The body is read into a String through the same Gson converter.
     */
    @GET("user/version")
    Observable<String> getVersion();

    @GET("securityQuestions")
    Observable<List<SecurityQuestion>> getSecurityQuestions();

    @POST("user/securityQuestionValidation")
    Observable<Status> validateSecurityQuestion(@Body NbcUser user);

    /**
     * These two take a VguardRishtaUser as the JSON body, not an NbcUser.
     */
    @POST("user/validateNewMobileNo")
    Observable<Status> validateNewMobileNo(@Body VguardRishtaUser user);

    @POST("user/generateOtpForLogin")
    Observable<Status> generateLoginOtp(@Body VguardRishtaUser user);

    @GET("transactions/walletTransactions")
    Observable<List<WalletTransaction>> getWalletTransactions();

    /**
     * The trailing slash in this path and in announcements/ is kept when the path is resolved
     * against the base URL.
     */
    @GET("transactions/")
    Observable<List<TransactionHistory>> getTransactions();

    /**
     * The coupon and payment calls from here on all post a CouponData; only the guest coupon
     * returns a plain Status, and the rest return a CouponResponse.
     */
    @POST("coupon/processGuestCoupon")
    Observable<Status> processGuestCoupon(@Body CouponData couponDetail);

    @POST("coupon/process")
    Observable<CouponResponse> processCoupon(@Body CouponData couponDetail);

    @POST("coupon/processRetailerCoupon")
    Observable<CouponResponse> processRetailerCoupon(@Body CouponData couponDetail);

    @POST("coupon/processIntMechCoupon")
    Observable<CouponResponse> processIntMechCoupon(@Body CouponData couponDetail);

    @POST("transactions/makePayment")
    Observable<CouponResponse> makePayment(@Body CouponData couponDetail);

    @POST("transactions/redeemPoints")
    Observable<CouponResponse> redeemPoints(@Body CouponData couponDetail);

    @POST("transactions/scanQr")
    Observable<CouponResponse> scanQr(@Body CouponData qrScanCodeRequest);


    @GET("knowledgeBase/videos")
    Observable<List<KnowledgeBase>> getKnowledgeBaseVideos();

    @POST("product/catalog")
    Observable<List<ProductDetail>> getProductCatalog();

    /**
     * Holds no state or methods; INSTANCE is the only object created here.
     */
    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
