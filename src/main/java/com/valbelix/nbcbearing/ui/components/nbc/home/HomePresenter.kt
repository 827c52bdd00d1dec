/*
 * Loads the signed-in user for the home screen and sends each outcome to the attached
 * HomeContentView. fetchUser runs getUserDetails on the schedulers from applySchedulers. It shows
 * loading on subscribe and hides it in doFinally. A non-null user is saved to Paper under
 * "key_nbc_user" before the header is refreshed. The coupon scan and submit callbacks reuse these
 * loading and error helpers, and each coupon response starts another fetchUser. getTitle and
 * getSubtitle describe the device's screen size class and its pixel dimensions.
 */
package com.valbelix.nbcbearing.ui.components.nbc.home

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.WindowManager
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.NbcUser
import com.valbelix.nbcbearing.ui.base.BasePresenter
import app.mobile.core.usecase.CaptureSaleUseCase
import app.mobile.core.usecase.AuthenticateUserCase
import app.mobile.core.usecase.CaptureSaleCase
import app.mobile.core.usecase.GetNotificationUseCase
import app.ui.adapter.HomeView
import app.ui.adapter.HomeContentView
import app.common.applySchedulers
import com.valbelix.nbcbearing.models.CouponResponse
import com.valbelix.nbcbearing.models.PopUpBanner
import io.paperdb.Paper
import io.reactivex.disposables.Disposable

class HomePresenter(
    authenticateUserCase: AuthenticateUserCase,
    context: Context,
    getNotificationUseCase: GetNotificationUseCase,
    captureSaleCase: CaptureSaleCase,
    addBuyNbcLog: CaptureSaleUseCase
) :
    BasePresenter<HomeContentView>(), HomeView {

    val authenticateUserCase: AuthenticateUserCase
    val context: Context
    val captureSaleCase: CaptureSaleCase
    val addBuyNbcLog: CaptureSaleUseCase

    fun fetchUser() {
        // Because of the safe call, the whole request chain is built and subscribed only when
        // disposables is non-null; otherwise no request is made.
        disposables?.add(
            authenticateUserCase
                .getUserDetails()
                .applySchedulers()
                .doOnSubscribe { disposable -> onUserLoading(this, disposable) }
                .doFinally { onUserDone(this) }
                .subscribe(
                    { user -> onUserAuthenticated(this, user) },
                    { error -> showNbcUserError(this, error) })
        )
    }

    private fun onUserAuthenticated(presenter: HomePresenter, user: NbcUser?) {
        // A null user leaves both the stored copy and the header untouched. A non-null one is
        // persisted before the header refresh is requested.
        user?.apply {
            Paper.book().write("key_nbc_user", this)
            presenter.getView()?.refreshHeaderView()
        }
    }

    private fun showNbcUserError(presenter: HomePresenter, e: Throwable) {
        // Errors are told apart only by the message text. For example, "HTTP 401 Unauthorized"
        // shows invalidCredentials, while a null message becomes "" and shows something_wrong.
        val error = e.message ?: ""
        val v: HomeContentView? = presenter.getView()
        if (v == null) {
            // With no view attached, the error is dropped silently.
            return
        }
        if (error.contains("401")) {
            val authMsg: String = presenter.context.getString(R.string.invalidCredentials)
            v.showError(authMsg)
        } else {
            val msg: String = presenter.context.getString(R.string.something_wrong)
            v.showError(msg)
        }
    }

    private fun onUserLoading(
        presenter: HomePresenter,
        disposable: Disposable
    ) {
        // Only the loading indicator is shown; the disposable is not kept.
        presenter.getView()?.showLoading()
    }

    private fun onUserDone(presenter: HomePresenter) {
        presenter.getView()?.hideLoading()
    }

    fun onPopUpBannersSubscribe(disposable: Disposable) {
        // The pop-up banner request uses the same view loading indicator as the user fetch.
        getView()?.showLoading()
    }

    fun onPopUpBannersFinished() {
        getView()?.hideLoading()
    }

    fun onPopUpBannersLoaded(popUpBanners: List<PopUpBanner>) {
        getView()?.showPopUpBanners(popUpBanners)
    }

    /** Pop-up banners are optional: a failed request shows nothing. */
    fun onPopUpBannersError(error: Throwable) {
    }

    /**
     * Both coupon flows send their callbacks through the user-fetch helpers, so they share its
     * loading indicator and its 401-based error messages.
     */
    fun onScanCouponSubscribe(disposable: Disposable) = onUserLoading(this, disposable)

    fun onScanCouponFinished() = onUserDone(this)

    fun onScanCouponResponse(response: CouponResponse) = onCouponResponse(response)

    fun onScanCouponError(error: Throwable) = showNbcUserError(this, error)

    fun onSubmitCouponSubscribe(disposable: Disposable) = onUserLoading(this, disposable)

    fun onSubmitCouponFinished() = onUserDone(this)

    fun onSubmitCouponResponse(response: CouponResponse) = onCouponResponse(response)

    fun onSubmitCouponError(error: Throwable) = showNbcUserError(this, error)

    /** Shows the server's answer in the coupon dialog, then reloads the user for the new points. */
    private fun onCouponResponse(response: CouponResponse) {
        // A null errorMsg is passed on as an empty string. The fetchUser that follows shows the
        // loading indicator again while the user reloads.
        getView()?.showCoupon(response.errorMsg ?: "", response)
        fetchUser()
    }

    override fun onViewCreated() {
        getView()?.setupViews()
    }

    override fun getTitle(): String
        {
            val screenLayout = context.resources.configuration.screenLayout
            // The mask keeps only the size bits, so XLARGE or undefined sizes fall through to the
            // last branch.
            return when (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
                Configuration.SCREENLAYOUT_SIZE_SMALL -> "Small screen"
                Configuration.SCREENLAYOUT_SIZE_NORMAL -> "Normal screen"
                Configuration.SCREENLAYOUT_SIZE_LARGE -> "Large screen"
                else -> "Screen size is neither large, normal or small"
            }
        }

    override fun getSubtitle(): String
        {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay

            val dm = DisplayMetrics()
            display.getMetrics(dm)
            val width = dm.widthPixels
            val height = dm.heightPixels
            // Produces text such as "{1080,2340}" for a 1080 by 2340 pixel display.
            return "{$width,$height}"
        }

    init {
        // Copies the constructor arguments into the properties declared above. The presenter's
        // methods read these properties, not the parameters.
        this.authenticateUserCase = authenticateUserCase
        this.context = context
        this.captureSaleCase = captureSaleCase
        this.addBuyNbcLog = addBuyNbcLog
    }
}
