/*
 * Runs the home screen for a signed-in user and routes every action on it by the user type stored
 * in UserSession: which cards are visible, which drawer entries exist, and which coupon request a
 * submit sends. setupDrawerMenu builds the drawer from an ordered title map and then calls
 * applyUserTypeVisibility; the companion functions turn group taps into screen launches by
 * comparing the tapped title with localized strings. Coupon codes arrive either typed into
 * etBarcode or scanned by BarcodeReaderActivity. Each one becomes a CouponData sent through the
 * presenter's RxJava chains, whose results come back through showCoupon, onStatusUpdate, showToast
 * and the loading methods. onResume asks the presenter to reload the user, and refreshHeaderView
 * redraws the header and reapplies the type rules.
 */
package com.valbelix.nbcbearing.ui.components.nbc.intMechanic

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import app.common.applySchedulers
import app.common.makeToast
import com.google.android.gms.vision.barcode.Barcode
import com.bumptech.glide.Glide
import com.google.android.material.navigation.NavigationView
import com.valbelix.barcode_reader.BarcodeReaderActivity
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.CouponData
import com.valbelix.nbcbearing.models.CouponResponse
import com.valbelix.nbcbearing.models.Status
import com.valbelix.nbcbearing.ui.components.nbc.announcements.AnnouncementsActivity
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomHomeToolbar
import com.valbelix.nbcbearing.ui.components.nbc.language.LanguageActivity
import com.valbelix.nbcbearing.ui.components.nbc.leaderboard.LeaderboardActivity
import com.valbelix.nbcbearing.ui.components.nbc.logIn.LogInActivity
import com.valbelix.nbcbearing.ui.components.nbc.productCatalogue.ProductCatalogueActivity
import com.valbelix.nbcbearing.ui.components.nbc.referFriend.ReferFriendActivity
import com.valbelix.nbcbearing.ui.components.nbc.submitGrievances.SubmitGrievancesActivity
import com.valbelix.nbcbearing.ui.components.nbc.support.SupportActivity
import com.valbelix.nbcbearing.ui.components.nbc.transactions.TransactionsActivity
import com.valbelix.nbcbearing.ui.components.nbc.updateProfile.UpdateProfileActivity
import com.valbelix.nbcbearing.ui.components.nbc.wallet.WalletActivity
import com.valbelix.nbcbearing.ui.components.nbc.walletTransaction.WalletTransactionsActivity
import app.ui.ids.ViewIds
import app.mvp.BaseActivity
import app.ui.adapter.SideMenuAdapter
import app.ui.intmechanic.IntUserHomeView
import app.common.ProgressDialogHelper
import app.common.UserSession
import app.common.openPlayStore
import android.app.Dialog
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as both the view the presenter drives and the single click listener for the menu icon, the
 * submit and scan buttons, and the four shortcut rows registered in setupDrawerMenu.
 */
class IntUserHomeActivity : BaseActivity<IntUserHomeView, IntUserHomePresenter>(), View.OnClickListener,
        IntUserHomeView {

    /**
     * Set by the injection in initViews and returned as-is by createPresenter, so injection has to
     * happen before the presenter is requested.
     */
    lateinit var intUserHomePresenter: IntUserHomePresenter
    /**
     * Request code for the scanner launch; onActivityResult only treats a result as a barcode when
     * it comes back with this same code.
     */
    val BARCODE_KEY_INT: Int = 1208
    override fun getLayoutResId() = R.layout.activity_int_mechanic_home

    /**
     * Fills the lateinit fields marked for injection, including intUserHomePresenter, from the app
     * component.
     */
    override fun initViews() {
        appComponent.injectIntUserHome(this);
    }

    /**
     * Created in setupDrawerMenu, so showLoading and hideLoading throw if called before the drawer
     * has been set up.
     */
    lateinit var progress: ProgressDialogHelper

    /**
     * Drawer group titles in display order, null until setupDrawerMenu runs; handleGroupClick maps
     * a group position to its title through this list.
     */
    var groupTitles: List<String>? = null
    /**
     * Child entries keyed by group title, read by handleChildClick; setupDrawerMenu hands the
     * adapter its own map instead, so this one stays empty in the shown code.
     */
    var childTitles: HashMap<String, List<String>> = HashMap()

    /**
     * Header layout of the NavigationView, captured in setupDrawerMenu and reused by
     * refreshHeaderView, which therefore needs setupDrawerMenu to have run first.
     */
    lateinit var headerView: LinearLayout

    /**
     * Returns the injected instance rather than building one, so the presenter's lifetime follows
     * the dependency graph.
     */
    override fun createPresenter(): IntUserHomePresenter {
        return intUserHomePresenter
    }

    /**
     * Shows the forced-update prompt when needed and toggles the home cards by user type. Runs at
     * the end of setupDrawerMenu and again on every refreshHeaderView.
     */
    fun applyUserTypeVisibility() {
        val user = UserSession.getNbcUser()
        val totalPointsEarned = user.pointsSummary.totalPointsEarned
        // The stored app version is refreshed from the user record before it is compared, so the
        // check always uses the latest server value.
        if (user.appVersionCode != null) {
            val appvsnCode = user.appVersionCode
            UserSession.setAppVersion(appvsnCode!!)
            var appVersion = UserSession.getAppVersion()
            // The updateDialog check stops repeated refreshes from stacking a second prompt while
            // one is still on screen; any stored version other than 8 triggers it.
            if (appVersion != null && appVersion != 8 && updateDialog?.isShowing != true) {
                var updateMsg = getString(com.valbelix.nbcbearing.R.string.update)
                val builder = AlertDialog.Builder(this)
                        .setMessage(updateMsg)
                        .setPositiveButton(getString(com.valbelix.nbcbearing.R.string.visit_playstore),
                                { dialog, which ->
                                    openPlayStore(
                                            this@IntUserHomeActivity,
                                            dialog,
                                            which
                                    )
                                })
                // Neither back nor an outside touch closes this dialog, and its only button opens
                // the store listing, so the user can't dismiss it from here.
                val dialog = builder.create()
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                // Kept so the next call can see that a prompt is already showing.
                updateDialog = dialog
            }

        }
        // Each branch changes only the views it names. Types outside these six leave the layout's
        // default visibility, and the INT types don't touch the QR, unique-code or submit cards.
        if (user.strUserType.equals("RET")) {
            findViewById<LinearLayout>(ViewIds.llQRCode).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.llUniqueCode).visibility = View.VISIBLE
            findViewById<CardView>(ViewIds.cvSubmit).visibility = View.VISIBLE
        } else if (user.strUserType.equals("DIS")) {
            findViewById<LinearLayout>(ViewIds.llQRCode).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.llUniqueCode).visibility = View.GONE
            findViewById<CardView>(ViewIds.cvSubmit).visibility = View.GONE
        } else if (user.strUserType.equals("INTRET")) {
            findViewById<LinearLayout>(ViewIds.llTransactionHistory).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.llWalletTransaction).visibility = View.GONE
        } else if (user.strUserType.equals("INTDIS") ||
                user.strUserType.equals("INTDIST") ||
                user.strUserType.equals("INTCD")) {
            // INTDIS, INTDIST and INTCD all get the wallet transaction shortcut instead of
            // transaction history; INTRET gets the reverse.
            findViewById<LinearLayout>(ViewIds.llWalletTransaction).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.llTransactionHistory).visibility = View.GONE
        }

    }

    /** The forced-update dialog, shown once per screen instead of once per refresh. */
    private var updateDialog: Dialog? = null

    /**
     * Static helpers take the activity as a parameter, so the listeners set in setupDrawerMenu
     * forward to them with this.
     */
    companion object {

        /**
         * Matches the tapped group by its visible title, so each branch's string resource has to
         * be the same one used as a key in setupDrawerMenu. Every branch returns false, which lets
         * the list run its default group handling after the action.
         */
        @JvmStatic
        fun handleGroupClick(
                activity: IntUserHomeActivity,
                parent: ExpandableListView,
                v: View,
                groupPosition: Int,
                id: Long
        ): Boolean {
            Log.d("onGroupClick:", "worked")
            // With groupTitles still null, groupName is null, matches no title and falls through
            // to else. Example: in the INTRET menu, position 2 is transaction_history and opens
            // TransactionsActivity.
            val groupName = activity.groupTitles?.get(groupPosition)

            // If two resources ever resolve to the same text, the earlier branch wins.
            when (groupName) {
                // Home only closes the drawer because this screen is already the home screen.
                activity.getString(R.string.home) -> {
                    activity.findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawers()
                    return false
                }

                activity.getString(R.string.profile) -> {
                    activity.findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawers()
                    val intent = Intent(activity, UpdateProfileActivity::class.java)
                    // A negative request code starts the screen without expecting a result back,
                    // so these launches never reach onActivityResult.
                    activity.startActivityForResult(intent, -1, null)
                    return false
                }

                activity.getString(R.string.announcements) -> {
                    activity.findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawers()
                    val intent = Intent(activity, AnnouncementsActivity::class.java)
                    intent.putExtra("isAnnouncement", true)
                    activity.startActivityForResult(intent, -1, null)
                    return false
                }

                activity.getString(R.string.refer_a_friend) -> {
                    activity.findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawers()
                    val intent = Intent(activity, ReferFriendActivity::class.java)
                    activity.startActivityForResult(intent, -1, null)
                    return false
                }

                activity.getString(R.string.transaction_history) -> {
                    activity.findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawers()
                    val intent = Intent(activity, TransactionsActivity::class.java)
                    activity.startActivityForResult(intent, -1, null)
                    return false
                }

                activity.getString(R.string.product_catalogue) -> {
                    activity.findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawers()
                    val intent = Intent(activity, ProductCatalogueActivity::class.java)
                    activity.startActivityForResult(intent, -1, null)
                    return false
                }

                activity.getString(R.string.leaderboard) -> {
                    activity.findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawers()
                    val intent = Intent(activity, LeaderboardActivity::class.java)
                    activity.startActivityForResult(intent, -1, null)
                    return false
                }

                activity.getString(R.string.support) -> {
                    activity.findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawers()
                    val intent = Intent(activity, SupportActivity::class.java)
                    activity.startActivityForResult(intent, -1, null)
                    return false
                }

                activity.getString(R.string.knowledge_base) -> {
                    activity.findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawers()
                    val intent = Intent(activity, AnnouncementsActivity::class.java)
                    intent.putExtra("isAnnouncement", false)
                    activity.startActivityForResult(intent, -1, null)
                    return false
                }


                // Unlike the other entries, this one also finishes the home screen, so coming back
                // from the language screen doesn't return to it.
                activity.getString(R.string.change_language) -> {
                    activity.findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawers()
                    val intent = Intent(activity, LanguageActivity::class.java)
                    activity.startActivityForResult(intent, -1, null)
                    // Finishing here leaves the language screen to rebuild home, which then shows
                    // the strings for the new locale.
                    activity.finish()
                    return false
                }

                activity.getString(R.string.wallet) -> {
                    activity.findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawers()
                    val intent = Intent(activity, WalletActivity::class.java)
                    activity.startActivityForResult(intent, -1, null)
                    return false
                }

                activity.getString(R.string.wallet_transaction) -> {
                    activity.findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawers()
                    val intent = Intent(activity, WalletTransactionsActivity::class.java)
                    activity.startActivityForResult(intent, -1, null)
                    return false
                }

                activity.getString(R.string.submit_grievances) -> {
                    activity.findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawers()
                    val intent = Intent(activity, SubmitGrievancesActivity::class.java)
                    activity.startActivityForResult(intent, -1, null)
                    return false
                }

                // Logout asks for confirmation first; cancel only dismisses the dialog and keeps
                // the session.
                activity.getString(R.string.logout) -> {
                    activity.findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawers()
                    val builder = AlertDialog.Builder(activity)
                            .setMessage("Are you sure you want to logout?")
                            .setPositiveButton(

                                    activity.getText(R.string.ok),
                                    { dialog, _ ->

                                        val sharedPreferences =
                                                activity.getSharedPreferences(
                                                        "Minda",
                                                        Context.MODE_PRIVATE
                                                )!!
                                        // Clearing the logged-in flag in shared preferences and
                                        // the in-memory session together means neither one still
                                        // reports a logged-in user after logout.
                                        val editor = sharedPreferences.edit()
                                        editor.putBoolean(
                                                "is_logged_in",
                                                false
                                        )
                                        editor.apply()

                                        UserSession.clearSession()

                                        val intent = Intent(
                                                activity,
                                                LogInActivity::class.java
                                        )
                                        activity.startActivityForResult(intent, -1, null)
                                        activity.finish()
                                        // finishAffinity also closes the activities below this one
                                        // in the task, so back from the login screen can't reach
                                        // screens from the old session.
                                        activity.finishAffinity()
                                    }
                            )
                            .setNegativeButton(
                                    activity.getText(R.string.cancel),
                                    { dialog, _ ->
                                        dialog.dismiss()
                                    }
                            )

                    // Returns false straight after showing, while the dialog waits for the user's
                    // choice.
                    builder.show()
                    return false
                }

                else -> {
                    // Titles that match no branch, such as one added to the menu without a case
                    // here, only close the drawer.
                    activity.findViewById<DrawerLayout>(ViewIds.drawer_layout)
                            .closeDrawers()
                    return false
                }

            }
        }

        @JvmStatic
        fun handleChildClick(
                activity: IntUserHomeActivity,
                parent: ExpandableListView,
                v: View,
                groupPosition: Int,
                childPosition: Int,
                id: Long
        ): Boolean {
            // The cast relies on setupDrawerMenu having stored groupTitles as an ArrayList; the
            // title found is then used to look up children in childTitles.
            val valuesList = activity.childTitles[(activity.groupTitles as ArrayList<String>)[groupPosition]]

            when (valuesList!![childPosition]) {
                "WELCOME LETTER" -> {

                }

            }
            // Returns false, so the list's default child click handling still runs.
            return false
        }
    }

    /**
     * Builds the drawer menu, header, toolbar, progress helper and click listeners, then applies
     * the type rules. Most other members use fields set here, so it has to run before them.
     */
    override fun setupDrawerMenu() {
        val strUserType = UserSession.getNbcUser().strUserType
        // A LinkedHashMap keeps insertion order, which becomes both the drawer order and the order
        // of groupTitles. All child lists are empty, so every entry is a leaf.
        val headerList: LinkedHashMap<String, MutableList<String>> =
                LinkedHashMap()

        // Only INTRET gets transaction history in the drawer.
        if (strUserType.equals("INTRET")) {
            headerList.put(getString(R.string.home), ArrayList())
            headerList.put(getString(R.string.profile), ArrayList())
            headerList.put(getString(R.string.transaction_history), ArrayList())
            headerList.put(getString(R.string.product_catalogue), ArrayList())
            headerList.put(getString(R.string.wallet), ArrayList())
            headerList.put(getString(R.string.wallet_transaction), ArrayList())
            headerList.put(getString(R.string.logout), ArrayList())

        } else if (strUserType.equals("INTDIS")) {

            headerList.put(getString(R.string.home), ArrayList())
            headerList.put(getString(R.string.profile), ArrayList())
            headerList.put(getString(R.string.product_catalogue), ArrayList())
            headerList.put(getString(R.string.wallet), ArrayList())
            headerList.put(getString(R.string.wallet_transaction), ArrayList())
            headerList.put(getString(R.string.logout), ArrayList())

        } else {
            // Every type other than INTRET and INTDIS, including INTDIST and INTCD, gets this
            // shorter menu. It starts with wallet and has no home or profile entries, but adds
            // submit grievances.
            headerList.put(getString(R.string.wallet), ArrayList())
            headerList.put(getString(R.string.wallet_transaction), ArrayList())
            headerList.put(getString(R.string.submit_grievances), ArrayList())
            headerList.put(getString(R.string.product_catalogue), ArrayList())
            headerList.put(getString(R.string.logout), ArrayList())
        }

        // A copy of the keys, so later edits to headerList don't change the positions
        // handleGroupClick resolves.
        groupTitles = ArrayList(headerList.keys)
        // The drawer list lives inside header view 0 of the NavigationView rather than in its
        // menu, so the list is found through the header.
        headerView = findViewById<NavigationView>(ViewIds.navigation_view)
            .getHeaderView(0) as LinearLayout
        bindHeaderView(headerView)
        val drawerListView: ExpandableListView = headerView.findViewById(R.id.expandableListView)
        // The adapter gets the same ordered titles and map, so row positions line up with
        // groupTitles.
        val sideMenuAdapter = SideMenuAdapter(
                this, groupTitles!!, headerList
        )

        drawerListView.setAdapter(sideMenuAdapter);

        // Group and child clicks are forwarded to the companion helpers along with this activity.
        drawerListView.setOnGroupClickListener { parent, v, groupPosition, id ->
            handleGroupClick(this, parent, v, groupPosition, id)
        }

        drawerListView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            handleChildClick(this, parent, v, groupPosition, childPosition, id)
        }

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar_main))
        findViewById<CustomHomeToolbar>(ViewIds.customToolbar).updateTitles(
                "HOME",
                "",
                ""
        )
        // Created here, so progress exists before any coupon request can call showLoading.
        progress = ProgressDialogHelper(this, R.string.please_wait)
        findViewById<ImageView>(ViewIds.ivMenu).setOnClickListener(this)


        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener(this)
        findViewById<Button>(ViewIds.btnScan).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.llProfileUpdate).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.llTransactionHistory).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.llWallet).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.llWalletTransaction).setOnClickListener(this)

        //banner image
        runOnUiThread {
            // Kept in a field so onDestroy can cancel it. The first run comes after 1000 ms, then
            // one every 5000 ms on the timer's own thread, so UI work has to be posted to the
            // pager.
            bannerTimer = Timer()
            bannerTimer?.schedule(object : TimerTask() {
                override fun run() {
                    findViewById<ViewPager>(ViewIds.vpHome)?.post {
                    }
                }  // After every 5 seconds
            }, 1000, 5000)
        }
        // Runs last, after the views it toggles have been found and their listeners set.
        applyUserTypeVisibility()

    }

    /**
     * Null until setupDrawerMenu schedules the timer; the safe call in onDestroy covers a screen
     * closed before that.
     */
    private var bannerTimer: Timer? = null

    /** The banner timer ends with the screen. */
    override fun onDestroy() {
        super.onDestroy()
        // Without the cancel, the timer thread would keep firing after the activity is gone.
        bannerTimer?.cancel()
    }

    /**
     * One handler for every view registered in setupDrawerMenu, routed by view id.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            // Opens the drawer from the start edge and scrolls its list to the top. A null icon
            // tint list shows the icons in their own colors.
            R.id.ivMenu -> {
                findViewById<DrawerLayout>(ViewIds.drawer_layout).openDrawer(GravityCompat.START)
                findViewById<ExpandableListView>(ViewIds.expandableListView).setSelection(0)
                findViewById<NavigationView>(ViewIds.navigation_view).setItemIconTintList(null)
            }
            R.id.btnSubmit -> {
                // Read before the keyboard is hidden; the length checks below decide whether any
                // request is sent.
                val couponCode = findViewById<EditText>(ViewIds.etBarcode).text.toString()

                // Hides the soft keyboard from whichever view has focus, if any, so it doesn't
                // cover the result dialog.
                val view = this.currentFocus
                if (view != null) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                    val viewImm =
                            view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    viewImm.hideSoftInputFromWindow(view.getWindowToken(), 0)
                }
                // contains, not equals, so any type whose code includes INTRET goes through the
                // direct API path; every other type uses captureSaleCase.submitCoupon.
                if (UserSession.getNbcUser().strUserType.contains("INTRET")) {
                    if (couponCode.isEmpty()) {
                        intUserHomePresenter.getView()?.showToast(
                                intUserHomePresenter.context.getString(R.string.enter_unique_code))
                    } else if (couponCode.length >= 9 && couponCode.length <= 10) {

                        // Only 9 or 10 characters are sent. For example, "123456789" goes through,
                        // while 8 or 11 characters get the invalid-code dialog and no request.
                        val couponData = CouponData()
                        couponData.couponCode = couponCode
                        couponData.from = "APP"

                        // Because of the safe call, the whole argument, including the subscribe
                        // that starts the request, is evaluated only when disposables is non-null.
                        // When it is null, nothing is sent.
                        intUserHomePresenter.disposables?.add(
                                applySchedulers(intUserHomePresenter.captureSaleCase.repository.remoteDataSource
                                    .createApiService()
                                    .processIntMechCoupon(couponData))
                                        .doOnSubscribe { IntUserHomePresenter.showProgress(intUserHomePresenter, it) }
                                        .doFinally { IntUserHomePresenter.hideSpinner(intUserHomePresenter) }
                                        .subscribe({ IntUserHomePresenter.handleCouponResponse(intUserHomePresenter, it) },
                                                { IntUserHomePresenter.handleSaleError(intUserHomePresenter, it) }))
                    } else {
                        // Passes a null response, so showCoupon keeps the layout's default icon.
                        intUserHomePresenter.getView()?.showCoupon(
                                intUserHomePresenter.context.getString(R.string.please_enter_valid_9_digit),
                                null
                        )
                    }
                } else {
                    // Same empty and 9-to-10 length rules as the INTRET branch, but with a
                    // different use case call and different progress and error handlers on the
                    // presenter.
                    if (couponCode.isEmpty()) {
                        intUserHomePresenter.getView()?.showToast(
                                intUserHomePresenter.context.getString(R.string.enter_unique_code))
                    } else if (couponCode.length >= 9 && couponCode.length <= 10) {

                        val couponData = CouponData()
                        couponData.couponCode = couponCode
                        couponData.from = "APP"
                        // doOnSubscribe shows progress when the request starts, and doFinally
                        // hides it after success, error or disposal. The disposable is kept by the
                        // presenter.
                        intUserHomePresenter.disposables?.add(
                                applySchedulers(intUserHomePresenter.captureSaleCase.submitCoupon(couponData))
                                        .doOnSubscribe { IntUserHomePresenter.showLoading(intUserHomePresenter, it) }
                                        .doFinally { IntUserHomePresenter.hideProgress(intUserHomePresenter) }
                                        .subscribe({ IntUserHomePresenter.handleCouponResponse(intUserHomePresenter, it) },
                                                { IntUserHomePresenter.handleError(intUserHomePresenter, it) }))
                    } else {
                        intUserHomePresenter.getView()?.showCoupon(
                                intUserHomePresenter.context.getString(R.string.please_enter_valid_9_digit),
                                null
                        )
                    }
                }
            }
            // The two flags are passed straight to the scanner's launch intent; the result is
            // handled in onActivityResult under BARCODE_KEY_INT.
            R.id.btnScan -> {
                val intent = BarcodeReaderActivity.getLaunchIntent(
                        this@IntUserHomeActivity,
                        true, false
                )
                startActivityForResult(intent, BARCODE_KEY_INT)
            }
            // These shortcut rows open the same screens as the matching drawer entries, without
            // expecting a result back.
            R.id.llProfileUpdate -> {
                val intent = Intent(this, UpdateProfileActivity::class.java)
                startActivityForResult(intent, -1, null)
            }
            R.id.llTransactionHistory -> {
                val intent = Intent(this, TransactionsActivity::class.java)
                startActivityForResult(intent, -1, null)
            }
            R.id.llWallet -> {
                val intent = Intent(this, WalletActivity::class.java)
                startActivityForResult(intent, -1, null)
            }
            R.id.llWalletTransaction -> {
                val intent = Intent(this, WalletTransactionsActivity::class.java)
                startActivityForResult(intent, -1, null)
            }

        }

    }

    /**
     * Shows a status message in the coupon dialog layout; status code 0 swaps the close icon for a
     * check mark, and any other code keeps the layout's icon.
     */
    override fun onStatusUpdate(message: String, status: Status) {
        val builder = AlertDialog.Builder(this@IntUserHomeActivity)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.dialog_coupon_message, null)
        builder.setView(dialogLayout)
        val dialog = builder.create()
        val back = ColorDrawable(Color.TRANSPARENT)
        // A transparent background inset by 55 px on each side leaves a see-through margin around
        // the dialog content.
        val inset = InsetDrawable(back, 55)
        dialog.getWindow()!!.setBackgroundDrawable(inset)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val ivClose = dialogLayout.findViewById<ImageView>(R.id.ivClose)
        val tvErrorMsg = dialogLayout.findViewById<TextView>(R.id.tvErrorMsg)
        tvErrorMsg.setText(message)

        // Only the icon depends on the status; the message text is shown as given either way.
        if (status.code == 0) {
            ivClose.setImageResource(R.drawable.ic_baseline_check_circle_24)
        }

        // Unlike the update prompt, back and outside touches close this dialog.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        dialog.setOnCancelListener { }

        ivClose.setOnClickListener {

        }
    }

    override fun showLoading() {
        progress.show()
    }

    override fun hideLoading() {
        progress.dismiss()
    }

    override fun showToast(message: String) {
        makeToast(this, message)
    }

    override fun showError(message: String) {
        showToast(message)
    }

    /**
     * Same dialog as onStatusUpdate, but the icon depends on the response: errorCode 1 gives the
     * warning icon, and a null response or any other code keeps the default.
     */
    override fun showCoupon(message: String, couponResponse: CouponResponse?) {
        val builder = AlertDialog.Builder(this@IntUserHomeActivity)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.dialog_coupon_message, null)
        builder.setView(dialogLayout)
        val dialog = builder.create()
        val back = ColorDrawable(Color.TRANSPARENT)
        val inset = InsetDrawable(back, 55)
        dialog.getWindow()!!.setBackgroundDrawable(inset)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val ivClose = dialogLayout.findViewById<ImageView>(R.id.ivClose)
        val tvErrorMsg = dialogLayout.findViewById<TextView>(R.id.tvErrorMsg)
        tvErrorMsg.setText(message)

        // The null check comes first, so the length-check calls that pass null never read
        // errorCode.
        if (couponResponse != null && couponResponse.errorCode == 1) {
            ivClose.setImageResource(R.drawable.warning)
        }

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        dialog.setOnCancelListener { }

        ivClose.setOnClickListener {

        }
    }

    /**
     * Handles only scanner results; other request codes just reach the super call.
     */
    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {

        // A cancelled or failed scan returns here, before the barcode handling and the super call.
        if (resultCode != RESULT_OK) {
            return
        }
        // A matching code with null data does nothing.
        if (requestCode == BARCODE_KEY_INT) {
            if (data != null) {
                // The scanner returns a Barcode parcelable under this key; a missing extra gives
                // null, which leads to the invalid-code toast.
                val barcode = data.getParcelableExtra<Barcode>("key_captured_barcode")
                val couponCode = barcode?.displayValue

                // Scanned codes have no 9-to-10 length check, unlike typed ones; any non-empty
                // display value is sent.
                if (couponCode != null && couponCode.isNotEmpty()) {

                    val couponData = CouponData()
                    couponData.couponCode = couponCode
                    couponData.from = "APP"
                    // Uses the scanned-coupon use case and its own response and error handlers. As
                    // with manual submit, nothing is sent when disposables is null.
                    intUserHomePresenter.disposables?.add(
                            applySchedulers(intUserHomePresenter.captureSaleCase.submitScannedCoupon(couponData))
                                    .doOnSubscribe { IntUserHomePresenter.showSpinner(intUserHomePresenter, it) }
                                    .doFinally { IntUserHomePresenter.hideLoading(intUserHomePresenter) }
                                    .subscribe({ IntUserHomePresenter.handleScannedCouponResponse(intUserHomePresenter, it) },
                                            { IntUserHomePresenter.handleCouponError(intUserHomePresenter, it) }))
                } else {
                    // Covers both a null barcode and an empty display value.
                    val message = getString(R.string.invalid_qrcode)
                    showToast(message)
                }
            }
        }

        // Reached for every result code other than non-OK.
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Clears the typed code, for example after the presenter has handled a submission.
     */
    override fun clearBarcodeInput() {
        findViewById<EditText>(ViewIds.etBarcode).text.clear()
    }

    /**
     * Fills the drawer header from the current session user; refreshHeaderView calls it again
     * after the user is reloaded.
     */
    fun bindHeaderView(rootView: LinearLayout) {
        val user = UserSession.getNbcUser()

        val img = rootView.findViewById<ImageView>(R.id.ivProfileheader)
        val mNameTextViewHeader = rootView.findViewById<TextView>(R.id.tv_UserName_header)
        val mPhoneTextViewHeader = rootView.findViewById<TextView>(R.id.tv_mobile_number)
        // The profile photo URL is a fixed base path followed by the user's profilePhoto value.
        val profilePhotoURL =
                "https://connect.vendor.example/img/app/Profile/" + user.profilePhoto

        // Glide shows the placeholder while the image loads asynchronously into the header image.
        Glide.with(this)
            .load(profilePhotoURL)
                .placeholder(R.drawable.no_image)
            .into(img)

        mNameTextViewHeader.text = user.name
        mPhoneTextViewHeader.text = user.contactNo
        // Tapping the photo opens profile editing and closes the drawer, like the profile drawer
        // entry.
        img.setOnClickListener {
            val intent = Intent(this@IntUserHomeActivity, UpdateProfileActivity::class.java)
            startActivityForResult(intent, -1, null)
            findViewById<DrawerLayout>(ViewIds.drawer_layout)
                .closeDrawers()
        }

    }

    /**
     * This re-runs the version check as well, so the update dialog stays up (shown once) while the
     * stored version differs from 8.
     */
    override fun refreshHeaderView() {
        // headerView is lateinit, so this throws if it runs before setupDrawerMenu.
        bindHeaderView(headerView)
        applyUserTypeVisibility()
    }

    /**
     * Every return to the screen reloads the user, so points, version and type changes made
     * elsewhere can show up, then logs the screen view with the class name.
     */
    override fun onResume() {
        super.onResume()
        // Asks the presenter to fetch the user again; how the result comes back to this view is up
        // to the presenter.
        intUserHomePresenter.loadUser()
        val name = IntUserHomeActivity::class.java.simpleName
        App.logScreenView("International User Home", name)
    }

}
