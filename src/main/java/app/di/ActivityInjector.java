/*
 * Declares an inject method for each screen type, each taking the activity or fragment whose
 * presenter field an implementation fills. ActivityComponent answers every call by building a new
 * presenter and assigning it to that screen. No two methods share a name, so a caller picks the
 * method by name and must pass exactly the declared type. Several names are close, so match on the
 * parameter type rather than the name.
 */
package app.di;

import com.valbelix.nbcbearing.ui.components.dashboard.DashboardActivity;
import com.valbelix.nbcbearing.ui.components.nbc.announcements.AnnouncementsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.forgotPassword.ForgotPasswordActivity;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.createPassword.CreatePasswordFragment;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.login.LoginFragment;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.setPassword.SetPasswordFragment;
import com.valbelix.nbcbearing.ui.components.nbc.guest.GuestActivity;
import com.valbelix.nbcbearing.ui.components.nbc.home.NBCHomeActivity;
import com.valbelix.nbcbearing.ui.components.nbc.intMechanic.IntUserHomeActivity;
import com.valbelix.nbcbearing.ui.components.nbc.language.LanguageActivity;
import com.valbelix.nbcbearing.ui.components.nbc.leaderboard.LeaderboardActivity;
import com.valbelix.nbcbearing.ui.components.nbc.logIn.LogInActivity;
import com.valbelix.nbcbearing.ui.components.nbc.payPoints.PayPointsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.productCatalogue.ProductCatalogueActivity;
import com.valbelix.nbcbearing.ui.components.nbc.receivePayment.ReceivePaymentActivity;
import com.valbelix.nbcbearing.ui.components.nbc.redeemPoints.RedeemPointsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.referFriend.ReferFriendActivity;
import com.valbelix.nbcbearing.ui.components.nbc.registration.BasicDetailsFragment;
import com.valbelix.nbcbearing.ui.components.nbc.registration.PendingAccountDetFragment;
import com.valbelix.nbcbearing.ui.components.nbc.registration.RedemptionDetailsFragment;
import com.valbelix.nbcbearing.ui.components.nbc.registration.RegistrationActivity;
import com.valbelix.nbcbearing.ui.components.nbc.splash.SplashActivity;
import com.valbelix.nbcbearing.ui.components.nbc.submitGrievances.SubmitGrievancesActivity;
import com.valbelix.nbcbearing.ui.components.nbc.support.SupportActivity;
import com.valbelix.nbcbearing.ui.components.nbc.transactions.TransactionsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.updateBankDetails.UpdateBankDetailsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.updateProfile.UpdateProfileActivity;
import com.valbelix.nbcbearing.ui.components.nbc.wallet.WalletActivity;
import com.valbelix.nbcbearing.ui.components.nbc.walletTransaction.WalletTransactionsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.webView.WebViewActivity;

import app.ui.forgotpassword.ForgotPasswordFragment;
import app.ui.login.StartPageFragment;
import app.otp.OtpVerifyFragment;
import app.ui.registration.InternationalRegistrationFragment;
import app.ui.registration.RequiredDocumentsFragment;

/*Interface containing one method for each injection target.*/

public interface ActivityInjector {

    /**
     * ActivityComponent fills homePresenter with a fresh HomePresenter on every call.
     */
    void injectHome(NBCHomeActivity homeActivity);

    /**
     * ActivityComponent assigns setPasswordPresenter; that presenter carries OTP generation and
     * mobile validation besides authentication.
     */
    void injectSetPassword(SetPasswordFragment setPasswordFragment);
    void injectLanguage(LanguageActivity languageActivity);
    void injectRegistration(RegistrationActivity registrationActivity);
    void injectLogIn(LogInActivity logInActivity);
    void injectLeaderboard(LeaderboardActivity leaderboardActivity);
    void injectWallet(WalletActivity walletActivity);
    void injectTransactions(TransactionsActivity transactionsActivity);
    void injectCreatePassword(CreatePasswordFragment createPasswordFragment);
    /**
     * Takes the fragment from app.ui.forgotpassword; injectForgotPassword takes the activity, and
     * both receive the same presenter type.
     */
    void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment);
    void injectIntUserHome(IntUserHomeActivity intUserHomeActivity);
    void injectPayPoints(PayPointsActivity payPointsActivity);
    void injectAnnouncements(AnnouncementsActivity announcementsActivity);
    void injectWebView(WebViewActivity webViewActivity);
    /**
     * BasicDetails, PendingAccountDetails, RedemptionDetails, RegistrationFragment and
     * RegistrationView all receive a RegistrationPresenter, as does injectRegistration for the
     * activity, and ActivityComponent builds a new one for each call.
     */
    void injectBasicDetails(BasicDetailsFragment basicDetailsFragment);
    /**
     * The only target whose presenter ActivityComponent builds with no Context or use case.
     */
    void injectDashboard(DashboardActivity dashboardActivity);
    void injectSplash(SplashActivity splashActivity);
    void injectOtpVerify(OtpVerifyFragment otpVerifyFragment);
    void injectForgotPassword(ForgotPasswordActivity forgotPasswordActivity);
    void injectRedeemPoints(RedeemPointsActivity redeemPointsActivity);
    /**
     * Takes LoginFragment; this is separate from injectLogIn, which takes LogInActivity, and from
     * injectLogInFragment, whose parameter is a StartPageFragment.
     */
    void injectLogin(LoginFragment loginFragment);
    void injectPendingAccountDetails(PendingAccountDetFragment pendingAccountDetFragment);
    void injectRedemptionDetails(RedemptionDetailsFragment redemptionDetailsFragment);
    void injectUpdateProfile(UpdateProfileActivity updateProfileActivity);
    void injectReferFriend(ReferFriendActivity referFriendActivity);
    /**
     * The parameter is an InternationalRegistrationFragment from app.ui.registration.
     */
    void injectRegistrationFragment(InternationalRegistrationFragment internationalRegistrationFragment);
    void injectWalletTransactions(WalletTransactionsActivity walletTransactionsActivity);
    void injectReceivePayment(ReceivePaymentActivity receivePaymentActivity);
    void injectGuest(GuestActivity guestActivity);
    void injectSubmitGrievances(SubmitGrievancesActivity submitGrievancesActivity);
    void injectUpdateBankDetails(UpdateBankDetailsActivity updateBankDetailsActivity);
    /**
     * The parameter is StartPageFragment; ActivityComponent gives it the same presenter type that
     * LoginFragment gets from injectLogin.
     */
    void injectLogInFragment(StartPageFragment startPageFragment);
    /**
     * The parameter is RequiredDocumentsFragment, which ActivityComponent gives a
     * RegistrationPresenter.
     */
    void injectRegistrationView(RequiredDocumentsFragment requiredDocumentsFragment);
    void injectSupport(SupportActivity supportActivity);
    void injectProductCatalogue(ProductCatalogueActivity productCatalogueActivity);
}
