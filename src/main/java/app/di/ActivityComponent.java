/*
 * Builds presenters for the app's activities and fragments by hand and stores each one in a field
 * of the screen passed to its inject method. The constructor wraps two factories in DoubleCheck
 * providers, one for a Context and one for a RemoteRepository. Every factory method that needs
 * them calls get(), so presenters share one Context and repository-backed use cases share one
 * repository. Presenters and use cases are rebuilt on every call and never cached. Five use cases
 * bypass the repository and receive a new ApiServiceFactory each time they are built.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

import com.valbelix.nbcbearing.ui.components.dashboard.DashboardActivity;
import com.valbelix.nbcbearing.ui.components.dashboard.DashboardPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.announcements.AnnouncementsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.announcements.AnnouncementsPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.forgotPassword.ForgotPasswordActivity;
import com.valbelix.nbcbearing.ui.components.nbc.forgotPassword.ForgotPasswordPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.createPassword.CreatePasswordFragment;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.createPassword.CreatePasswordPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.login.LogInFragmentPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.login.LoginFragment;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.otp.OtpVerifyPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.setPassword.SetPasswordFragment;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.setPassword.SetPasswordPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.guest.GuestActivity;
import com.valbelix.nbcbearing.ui.components.nbc.guest.GuestPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.home.HomePresenter;
import com.valbelix.nbcbearing.ui.components.nbc.home.NBCHomeActivity;
import com.valbelix.nbcbearing.ui.components.nbc.intMechanic.IntUserHomeActivity;
import com.valbelix.nbcbearing.ui.components.nbc.intMechanic.IntUserHomePresenter;
import com.valbelix.nbcbearing.ui.components.nbc.language.LanguageActivity;
import com.valbelix.nbcbearing.ui.components.nbc.language.LanguagePresenter;
import com.valbelix.nbcbearing.ui.components.nbc.leaderboard.LeaderboardActivity;
import com.valbelix.nbcbearing.ui.components.nbc.leaderboard.LeaderboardPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.logIn.LogInActivity;
import com.valbelix.nbcbearing.ui.components.nbc.logIn.LogInPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.payPoints.PayPointsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.payPoints.PayPointsPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.productCatalogue.ProductCatalogueActivity;
import com.valbelix.nbcbearing.ui.components.nbc.productCatalogue.ProductCataloguePresenter;
import com.valbelix.nbcbearing.ui.components.nbc.receivePayment.ReceivePaymentActivity;
import com.valbelix.nbcbearing.ui.components.nbc.receivePayment.ReceivePaymentPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.redeemPoints.RedeemPointsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.redeemPoints.RedeemPointsPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.referFriend.ReferFriendActivity;
import com.valbelix.nbcbearing.ui.components.nbc.referFriend.ReferFriendPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.registration.BasicDetailsFragment;
import com.valbelix.nbcbearing.ui.components.nbc.registration.PendingAccountDetFragment;
import com.valbelix.nbcbearing.ui.components.nbc.registration.RedemptionDetailsFragment;
import com.valbelix.nbcbearing.ui.components.nbc.registration.RegistrationActivity;
import com.valbelix.nbcbearing.ui.components.nbc.registration.RegistrationPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.splash.SplashActivity;
import com.valbelix.nbcbearing.ui.components.nbc.splash.SplashPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.submitGrievances.SubmitGrievancesActivity;
import com.valbelix.nbcbearing.ui.components.nbc.submitGrievances.SubmitGrievancesPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.support.SupportActivity;
import com.valbelix.nbcbearing.ui.components.nbc.support.SupportPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.transactions.TransactionsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.transactions.TransactionsPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.updateBankDetails.UpdateBankDetailsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.updateBankDetails.UpdateBankDetailsPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.updateProfile.UpdateProfileActivity;
import com.valbelix.nbcbearing.ui.components.nbc.updateProfile.UpdateProfilePresenter;
import com.valbelix.nbcbearing.ui.components.nbc.wallet.WalletActivity;
import com.valbelix.nbcbearing.ui.components.nbc.wallet.WalletPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.walletTransaction.WalletTransactionsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.walletTransaction.WalletTransactionsPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.webView.WebViewActivity;
import com.valbelix.nbcbearing.ui.components.nbc.webView.WebViewPresenter;

import app.ui.forgotpassword.ForgotPasswordFragment;
import app.ui.login.StartPageFragment;
import app.otp.OtpVerifyFragment;
import app.ui.registration.InternationalRegistrationFragment;
import app.ui.registration.RequiredDocumentsFragment;

import app.network.ApiServiceFactory;
import app.network.ApiServiceProvider;
import app.data.RemoteRepository;

import app.mobile.core.di.module.ActivityModule;
import app.mobile.core.di.module.ProvideContextFactory;
import app.mobile.core.di.module.ProvideRemoteRepositoryFactory;
import app.mobile.core.usecase.AnnouncementUseCase;
import app.mobile.core.usecase.AppVersionUseCase;
import app.mobile.core.usecase.AuthenticateUserCase;
import app.mobile.core.usecase.CaptureSaleCase;
import app.mobile.core.usecase.CaptureSaleUseCase;
import app.mobile.core.usecase.EventUseCase;
import app.mobile.core.usecase.ForgotPasswordUseCase;
import app.mobile.core.usecase.GenerateLoginOtpUseCase;
import app.mobile.core.usecase.GetNotificationUseCase;
import app.mobile.core.usecase.LeaderboardUseCase;
import app.mobile.core.usecase.LogoutUseCase;
import app.mobile.core.usecase.ProductCatalogueUseCase;
import app.mobile.core.usecase.SubmitGrievancesUseCase;
import app.mobile.core.usecase.TransactionHistoryUseCase;
import app.mobile.core.usecase.UserRegisterUseCase;
import app.mobile.core.usecase.ValidateNewMobileUseCase;

/**
 * Keeps no per-screen state: injecting the same screen twice, or two screens of one type, yields
 * distinct presenters, while the Context and repository behind them stay the same for this
 * component's life. The inject methods are independent and may run in any order.
 */
public final class ActivityComponent implements ActivityInjector {

    /**
     * The first get() runs ProvideContextFactory with the module, and every later get() returns
     * that same Context. The field is public and not final, so assigning another provider changes
     * what presenters built afterwards receive, while those already built keep the Context they
     * were given.
     */
    public Provider<Context> contextProvider;
    /**
     * Memoized the same way; every use case built with provideRemoteRepositoryProvider.get() holds
     * this one repository, whereas the five built with new ApiServiceFactory() never touch it.
     */
    public Provider<RemoteRepository> provideRemoteRepositoryProvider;

    /**
     * Neither factory runs here: DoubleCheck defers the call to the first get(), so the Context
     * and the repository only come into being when the first presenter or use case needing them is
     * built.
     */
    public ActivityComponent(ActivityModule activityModule, ActivityComponentBuilder builder) {
        // Both providers are wrapped so each dependency is created only once per component.
        contextProvider = DoubleCheck.provider(new ProvideContextFactory(activityModule));
        // The repository comes from ProvideRemoteRepositoryFactory, given the module and
        // ApiServiceProvider.INSTANCE; this class never constructs a RemoteRepository itself.
        this.provideRemoteRepositoryProvider =
                DoubleCheck.provider(new ProvideRemoteRepositoryFactory(activityModule, ApiServiceProvider.INSTANCE));
    }

    /**
     * Each call assigns a brand-new HomePresenter, replacing whatever the field held before; the
     * Context and repository reached through it are the shared ones.
     */
    @Override
    public void injectHome(NBCHomeActivity homeActivity) {

        homeActivity.homePresenter = newHomePresenter();

    }


    /**
     * Gives the set-password fragment a presenter holding mobile validation, OTP generation,
     * authentication and a UserRegisterUseCase.
     */
    @Override
    public void injectSetPassword(SetPasswordFragment setPasswordFragment) {
        setPasswordFragment.setPasswordPresenter = newSetPasswordPresenter();

    }

    @Override
    public void injectLanguage(LanguageActivity languageActivity) {
        languageActivity.mLanguagePresenter = newLanguagePresenter();
    }

    /**
     * The activity and the BasicDetails, PendingAccountDet, RedemptionDetails,
     * InternationalRegistration and RequiredDocuments fragments all go through
     * newRegistrationPresenter, yet none share an instance. Injecting the activity and two
     * fragments yields 3 RegistrationPresenters, 3 AuthenticateUserCases and 3
     * UserRegisterUseCases over one repository. Anything a presenter keeps in its own fields is
     * not seen by the others.
     */
    @Override
    public void injectRegistration(RegistrationActivity registrationActivity) {
        registrationActivity.registrationPresenter = newRegistrationPresenter();
    }

    /**
     * LogInActivity gets a LogInPresenter with just the Context and authentication, a different
     * type from the LogInFragmentPresenter the login fragments receive.
     */
    @Override
    public void injectLogIn(LogInActivity logInActivity) {
        logInActivity.logInPresenter = newLogInPresenter();
    }

    /**
     * The leaderboard use case gets its own ApiServiceFactory, so building this presenter reads
     * only the Context provider, not the repository one.
     */
    @Override
    public void injectLeaderboard(LeaderboardActivity leaderboardActivity) {
        leaderboardActivity.leaderboardPresenter = newLeaderboardPresenter();
    }

    @Override
    public void injectWallet(WalletActivity walletActivity) {
        walletActivity.walletPresenter = newWalletPresenter();
    }

    @Override
    public void injectTransactions(TransactionsActivity transactionsActivity) {
        transactionsActivity.transactionsPresenter = newTransactionsPresenter();
    }

    @Override
    public void injectCreatePassword(CreatePasswordFragment createPasswordFragment) {
        createPasswordFragment.mCreatePasswordPresenter = newCreatePasswordPresenter();
    }

    /**
     * Shares newForgotPasswordPresenter with injectForgotPassword; the fragment and the activity
     * each get their own presenter, ForgotPasswordUseCase and LogoutUseCase.
     */
    @Override
    public void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment) {
        forgotPasswordFragment.forgotPasswordPresenter = newForgotPasswordPresenter();
    }

    @Override
    public void injectIntUserHome(IntUserHomeActivity intUserHomeActivity) {
        intUserHomeActivity.intUserHomePresenter = newIntUserHomePresenter();
    }

    @Override
    public void injectPayPoints(PayPointsActivity payPointsActivity) {
        payPointsActivity.payPointsPresenter = newPayPointsPresenter();
    }

    /**
     * Both use cases of this presenter build their own ApiServiceFactory, so each call creates 2
     * new factories and leaves the repository provider untouched.
     */
    @Override
    public void injectAnnouncements(AnnouncementsActivity announcementsActivity) {
        announcementsActivity.announcementsPresenter = newAnnouncementsPresenter();
    }

    @Override
    public void injectWebView(WebViewActivity webViewActivity) {
        webViewActivity.webViewPresenter = newWebViewPresenter();
    }

    /**
     * Gets its own RegistrationPresenter, not the instance assigned to RegistrationActivity, even
     * though the field name is the same.
     */
    @Override
    public void injectBasicDetails(BasicDetailsFragment basicDetailsFragment) {
        basicDetailsFragment.registrationPresenter = newRegistrationPresenter();
    }

    /**
     * DashboardPresenter takes no arguments, making this the only inject method that reads neither
     * provider, so it never triggers creation of the Context or the repository.
     */
    @Override
    public void injectDashboard(DashboardActivity dashboardActivity) {
        dashboardActivity.dashboardPresenter = newDashboardPresenter();
    }


    /**
     * The splash presenter gets the Context only; this call alone is enough to create the shared
     * Context if no earlier call did.
     */
    @Override
    public void injectSplash(SplashActivity splashActivity) {
        splashActivity.splashPresenter = newSplashPresenter();
    }

    @Override
    public void injectOtpVerify(OtpVerifyFragment otpVerifyFragment) {
        otpVerifyFragment.otpVerifyPresenter = newOtpVerifyPresenter();
    }

    @Override
    public void injectForgotPassword(ForgotPasswordActivity forgotPasswordActivity) {
        forgotPasswordActivity.forgotPasswordPresenter = newForgotPasswordPresenter();
    }

    @Override
    public void injectRedeemPoints(RedeemPointsActivity redeemPointsActivity) {
        redeemPointsActivity.redeemPointsPresenter = newRedeemPointsPresenter();
    }

    /**
     * LoginFragment here and StartPageFragment through injectLogInFragment both receive a
     * LogInFragmentPresenter from the same factory, each as a separate instance.
     */
    @Override
    public void injectLogin(LoginFragment loginFragment) {
        loginFragment.logInFragmentPresenter = newLogInFragmentPresenter();
    }

    @Override
    public void injectPendingAccountDetails(
            PendingAccountDetFragment pendingAccountDetFragment) {
        pendingAccountDetFragment.registrationPresenter = newRegistrationPresenter();
    }

    @Override
    public void injectRedemptionDetails(RedemptionDetailsFragment redemptionDetailsFragment) {
        redemptionDetailsFragment.registrationPresenter = newRegistrationPresenter();
    }

    @Override
    public void injectUpdateProfile(UpdateProfileActivity updateProfileActivity) {
        updateProfileActivity.updateProfilePresenter = newUpdateProfilePresenter();
    }

    @Override
    public void injectReferFriend(ReferFriendActivity referFriendActivity) {
        referFriendActivity.referFriendPresenter = newReferFriendPresenter();
    }

    @Override
    public void injectRegistrationFragment(InternationalRegistrationFragment registrationFragment) {
        registrationFragment.registrationPresenter = newRegistrationPresenter();
    }

    @Override
    public void injectWalletTransactions(
            WalletTransactionsActivity walletTransactionsActivity) {
        walletTransactionsActivity.walletTransactionsPresenter = newWalletTransactionsPresenter();
    }

    @Override
    public void injectReceivePayment(ReceivePaymentActivity receivePaymentActivity) {
        receivePaymentActivity.receivePaymentPresenter = newReceivePaymentPresenter();
    }

    @Override
    public void injectGuest(GuestActivity guestActivity) {
        guestActivity.mGuestPresenter = newGuestPresenter();
    }

    @Override
    public void injectSubmitGrievances(
            SubmitGrievancesActivity submitGrievancesActivity) {
        submitGrievancesActivity.submitGrievancesPresenter = newSubmitGrievancesPresenter();
    }

    @Override
    public void injectUpdateBankDetails(
            UpdateBankDetailsActivity updateBankDetailsActivity) {
        updateBankDetailsActivity.updateBankDetailsPresenter = newUpdateBankDetailsPresenter();
    }

    /**
     * Takes a StartPageFragment, not LoginFragment, and fills its logInFragmentPresenter field as
     * injectLogin does.
     */
    @Override
    public void injectLogInFragment(StartPageFragment startPageFragment) {
        startPageFragment.logInFragmentPresenter = newLogInFragmentPresenter();
    }

    /**
     * Takes a RequiredDocumentsFragment; it too gets a fresh RegistrationPresenter.
     */
    @Override
    public void injectRegistrationView(RequiredDocumentsFragment requiredDocumentsFragment) {
        requiredDocumentsFragment.registrationPresenter = newRegistrationPresenter();
    }

    @Override
    public void injectSupport(SupportActivity supportActivity) {
        supportActivity.supportPresenter = newSupportPresenter();
    }

    @Override
    public void injectProductCatalogue(ProductCatalogueActivity productCatalogueActivity) {
        productCatalogueActivity.productCataloguePresenter = newProductCataloguePresenter();
    }

    /**
     * Arguments follow the HomePresenter constructor order. newCaptureSaleCase yields a
     * CaptureSaleCase and newCaptureSaleUseCase a CaptureSaleUseCase, two separate classes. All
     * four use cases call provideRemoteRepositoryProvider.get(), so they hold the same repository.
     * Injecting home twice builds 2 presenters and 8 use cases, but still only 1 repository and 1
     * Context.
     */
    private HomePresenter newHomePresenter() {
        return new HomePresenter(newAuthUseCase(),
                contextProvider.get(), newNotificationUseCase(), newCaptureSaleCase(),
                newCaptureSaleUseCase());
    }


    /**
     * Same leading arguments as newHomePresenter in the same order, without the trailing
     * CaptureSaleUseCase.
     */
    private IntUserHomePresenter newIntUserHomePresenter() {
        return new IntUserHomePresenter(newAuthUseCase(),
                contextProvider.get(), newNotificationUseCase(), newCaptureSaleCase());
    }

    /**
     * Neither use case passed here goes through the repository; each gets a new ApiServiceFactory,
     * so one call creates 2 distinct factories.
     */
    private AnnouncementsPresenter newAnnouncementsPresenter() {
        return new AnnouncementsPresenter(contextProvider.get(),
                newAnnouncementUseCase(), newEventUseCase());
    }

    /**
     * Context comes first here, whereas newHomePresenter, newIntUserHomePresenter and
     * newRegistrationPresenter pass the AuthenticateUserCase first; keep each constructor's own
     * order when editing.
     */
    private SetPasswordPresenter newSetPasswordPresenter() {
        return new SetPasswordPresenter(contextProvider.get(),
                newValidateNewMobileUseCase(), newGenerateLoginOtpUseCase(), newAuthUseCase(), newProfileUseCase());
    }

    private LanguagePresenter newLanguagePresenter() {
        return new LanguagePresenter(contextProvider.get(), newCaptureSaleCase());
    }

    /**
     * Public so callers outside the inject methods can build one; each call returns a new
     * presenter with its own AuthenticateUserCase and UserRegisterUseCase, both over the shared
     * repository.
     */
    public final RegistrationPresenter newRegistrationPresenter() {
        return new RegistrationPresenter(newAuthUseCase(), contextProvider.get(),
                newProfileUseCase());
    }

    private LogInPresenter newLogInPresenter() {
        return new LogInPresenter(contextProvider.get(), newAuthUseCase());
    }

    private LeaderboardPresenter newLeaderboardPresenter() {
        return new LeaderboardPresenter(contextProvider.get(), newLeaderboardUseCase());
    }

    /**
     * Only the Context is passed; building it never reads the repository provider.
     */
    private WalletPresenter newWalletPresenter() {
        return new WalletPresenter(contextProvider.get());
    }

    private TransactionsPresenter newTransactionsPresenter() {
        return new TransactionsPresenter(contextProvider.get(), newTransactionHistoryUseCase());
    }

    /**
     * Shares the ForgotPasswordUseCase and LogoutUseCase factories with newForgotPasswordPresenter
     * and adds a UserRegisterUseCase; the instances are never shared between the two presenters.
     */
    private CreatePasswordPresenter newCreatePasswordPresenter() {
        return new CreatePasswordPresenter(contextProvider.get(),
                newForgotPasswordUseCase(), newProfileUseCase(), newLogoutUseCase());
    }

    /**
     * Public; serves both the forgot-password activity and fragment, with a new presenter each
     * time.
     */
    public final ForgotPasswordPresenter newForgotPasswordPresenter() {
        return new ForgotPasswordPresenter(contextProvider.get(),
                newForgotPasswordUseCase(), newLogoutUseCase());
    }

    private PayPointsPresenter newPayPointsPresenter() {
        return new PayPointsPresenter(contextProvider.get(), newCaptureSaleCase());
    }

    private WebViewPresenter newWebViewPresenter() {
        return new WebViewPresenter(contextProvider.get());
    }

    private DashboardPresenter newDashboardPresenter() {
        return new DashboardPresenter();
    }

    private SplashPresenter newSplashPresenter() {
        return new SplashPresenter(contextProvider.get());
    }

    /**
     * This and newSetPasswordPresenter are the only two presenters given a
     * ValidateNewMobileUseCase; both also take a GenerateLoginOtpUseCase and an
     * AuthenticateUserCase.
     */
    private OtpVerifyPresenter newOtpVerifyPresenter() {
        return new OtpVerifyPresenter(contextProvider.get(),
                newValidateNewMobileUseCase(), newGenerateLoginOtpUseCase(), newAuthUseCase(),
                newForgotPasswordUseCase());
    }

    private RedeemPointsPresenter newRedeemPointsPresenter() {
        return new RedeemPointsPresenter(contextProvider.get(), newCaptureSaleCase());
    }

    /**
     * Public; the last argument comes from newAddBuyLogCase, which builds a CaptureSaleUseCase
     * exactly as newCaptureSaleUseCase does, so the login presenters and HomePresenter hold the
     * same use case type over the same repository.
     */
    public final LogInFragmentPresenter newLogInFragmentPresenter() {
        return new LogInFragmentPresenter(contextProvider.get(), newAuthUseCase(),
                newAppVersionUseCase(), newGenerateLoginOtpUseCase(),
                newAddBuyLogCase());
    }

    private UpdateProfilePresenter newUpdateProfilePresenter() {
        return new UpdateProfilePresenter(contextProvider.get(), newProfileUseCase());
    }

    private ReferFriendPresenter newReferFriendPresenter() {
        return new ReferFriendPresenter(contextProvider.get(), newProfileUseCase());
    }

    private WalletTransactionsPresenter newWalletTransactionsPresenter() {
        return new WalletTransactionsPresenter(contextProvider.get(),
                newTransactionHistoryUseCase());
    }

    private ReceivePaymentPresenter newReceivePaymentPresenter() {
        return new ReceivePaymentPresenter(contextProvider.get());
    }

    private GuestPresenter newGuestPresenter() {
        return new GuestPresenter(contextProvider.get(), newCaptureSaleCase());
    }

    private SubmitGrievancesPresenter newSubmitGrievancesPresenter() {
        return new SubmitGrievancesPresenter(contextProvider.get(),
                newSubmitGrievancesUseCase());
    }

    private UpdateBankDetailsPresenter newUpdateBankDetailsPresenter() {
        return new UpdateBankDetailsPresenter(contextProvider.get(), newProfileUseCase());
    }

    private SupportPresenter newSupportPresenter() {
        return new SupportPresenter(contextProvider.get());
    }

    /**
     * Public; every call creates a new AuthenticateUserCase, but
     * provideRemoteRepositoryProvider.get() keeps returning one repository, so ten calls give ten
     * use cases that all share it.
     */
    public final AuthenticateUserCase newAuthUseCase() {
        return new AuthenticateUserCase(provideRemoteRepositoryProvider.get());
    }

    /**
     * Returns CaptureSaleCase, not CaptureSaleUseCase; the home, international home, language, pay
     * points, redeem points and guest presenters take this one.
     */
    public final CaptureSaleCase newCaptureSaleCase() {
        return new CaptureSaleCase(provideRemoteRepositoryProvider.get());
    }

    private GetNotificationUseCase newNotificationUseCase() {
        return new GetNotificationUseCase(provideRemoteRepositoryProvider.get());
    }

    /**
     * Builds a new ApiServiceFactory instead of using the repository; the event, leaderboard,
     * grievances and product catalogue use cases do the same, each call making its own factory.
     */
    private AnnouncementUseCase newAnnouncementUseCase() {
        return new AnnouncementUseCase(new ApiServiceFactory());
    }

    private EventUseCase newEventUseCase() {
        return new EventUseCase(new ApiServiceFactory());
    }

    private ValidateNewMobileUseCase newValidateNewMobileUseCase() {
        return new ValidateNewMobileUseCase(provideRemoteRepositoryProvider.get());
    }

    /**
     * Public; feeds the set-password, OTP verify and login fragment presenters, each with a
     * separate instance.
     */
    public final GenerateLoginOtpUseCase newGenerateLoginOtpUseCase() {
        return new GenerateLoginOtpUseCase(provideRemoteRepositoryProvider.get());
    }

    /**
     * Returns a UserRegisterUseCase; the registration, set-password, create-password,
     * update-profile, refer-friend and update-bank-details presenters each receive one.
     */
    public final UserRegisterUseCase newProfileUseCase() {
        return new UserRegisterUseCase(provideRemoteRepositoryProvider.get());
    }

    private LeaderboardUseCase newLeaderboardUseCase() {
        return new LeaderboardUseCase(new ApiServiceFactory());
    }

    /**
     * Used by both the transactions and wallet transactions presenters, which therefore hold
     * separate use cases over the one repository.
     */
    private TransactionHistoryUseCase newTransactionHistoryUseCase() {
        return new TransactionHistoryUseCase(provideRemoteRepositoryProvider.get());
    }

    public final ForgotPasswordUseCase newForgotPasswordUseCase() {
        return new ForgotPasswordUseCase( provideRemoteRepositoryProvider.get());
    }

    /**
     * Feeds the create-password and forgot-password presenters.
     */
    private LogoutUseCase newLogoutUseCase() {
        return new LogoutUseCase(provideRemoteRepositoryProvider.get());
    }

    /**
     * Same body as newCaptureSaleUseCase; only newLogInFragmentPresenter calls this one.
     */
    private CaptureSaleUseCase newAddBuyLogCase() {
        return new CaptureSaleUseCase( provideRemoteRepositoryProvider.get());
    }

    /**
     * Only the login fragment presenter takes an AppVersionUseCase.
     */
    private AppVersionUseCase newAppVersionUseCase() {
        return new AppVersionUseCase(provideRemoteRepositoryProvider.get());
    }

    private SubmitGrievancesUseCase newSubmitGrievancesUseCase() {
        return new SubmitGrievancesUseCase(new ApiServiceFactory());
    }

    /**
     * Only newHomePresenter calls this, alongside newCaptureSaleCase for the other sale type.
     */
    private CaptureSaleUseCase newCaptureSaleUseCase() {
        return new CaptureSaleUseCase(provideRemoteRepositoryProvider.get());
    }

    /**
     * Context plus a product catalogue use case that brings its own ApiServiceFactory, so no
     * repository is read.
     */
    private ProductCataloguePresenter newProductCataloguePresenter(){
        return new ProductCataloguePresenter(contextProvider.get(),newProductCatalogueUseCase());
    }
    private ProductCatalogueUseCase newProductCatalogueUseCase() {
        return new ProductCatalogueUseCase(new ApiServiceFactory());
    }


}
