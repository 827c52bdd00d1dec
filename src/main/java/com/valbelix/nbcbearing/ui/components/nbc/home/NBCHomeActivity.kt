/*
 * Drives the home screen: it builds the side-menu drawer, the banner pager and its timed
 * slideshow, the coupon entry and scan controls, and the pop-up banner and coupon message dialogs,
 * and it scales those widgets to the device height. setupViews wires the listeners, reads the
 * screen size from HomePresenter, then calls updateUserView and starts the pop-up banner request.
 * onResume asks the presenter to fetch the user, and refreshHeaderView redraws the header and user
 * view from UserSession. Coupon submits and scans, pop-up banners and the banner click log each
 * run as an Rx chain added to the presenter's disposables, and the presenter handles their
 * subscribe, finish, result and error callbacks. bannerCount is the state shared between
 * updateUserView and the slideshow timer task.
 */
package com.valbelix.nbcbearing.ui.components.nbc.home

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

import app.common.applySchedulers
import app.common.makeToast

import com.bumptech.glide.Glide
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.navigation.NavigationView
import com.valbelix.barcode_reader.BarcodeReaderActivity
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.custom.DynamicHeightViewPager
import com.valbelix.nbcbearing.models.BannerImages
import com.valbelix.nbcbearing.models.CouponData
import com.valbelix.nbcbearing.models.CouponResponse
import com.valbelix.nbcbearing.models.PopUpBanner
import com.valbelix.nbcbearing.ui.components.nbc.announcements.AnnouncementsActivity
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomHomeToolbar
import com.valbelix.nbcbearing.ui.components.nbc.language.LanguageActivity
import com.valbelix.nbcbearing.ui.components.nbc.leaderboard.LeaderboardActivity
import com.valbelix.nbcbearing.ui.components.nbc.logIn.LogInActivity
import com.valbelix.nbcbearing.ui.components.nbc.productCatalogue.ProductCatalogueActivity
import com.valbelix.nbcbearing.ui.components.nbc.referFriend.ReferFriendActivity
import com.valbelix.nbcbearing.ui.components.nbc.support.SupportActivity
import com.valbelix.nbcbearing.ui.components.nbc.transactions.TransactionsActivity
import com.valbelix.nbcbearing.ui.components.nbc.updateProfile.UpdateProfileActivity
import com.viewpagerindicator.CirclePageIndicator

import app.ui.adapter.BannerPagerAdapter
import app.ui.adapter.HomeContentView
import app.ui.adapter.HomePageChangeListener
import app.ui.adapter.SideMenuAdapter
import app.common.ProgressDialogHelper
import app.common.UserSession
import app.common.openPlayStore
import app.common.openUrl
import app.mvp.BaseActivity

import com.google.android.gms.vision.barcode.Barcode

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

/**
 * Implements HomeContentView so the presenter can drive loading, toasts, errors, coupon dialogs,
 * pop-up banners and header refreshes. Taps on its own controls come in through
 * View.OnClickListener, and taps in the drawer menu come in through the two list handlers below.
 */
class NBCHomeActivity : BaseActivity<HomeContentView, HomePresenter>(), HomeContentView, View.OnClickListener {

    /**
     * Backs showLoading and hideLoading. The string resource passed when it is built is the text
     * shown while a request runs.
     */
    private lateinit var progressHelper: ProgressDialogHelper

    /**
     * Parsed from the presenter's subtitle in setupViews and matched there against the height
     * ranges. It stays 0 until that parse runs.
     */
    private var deviceHeight: Int = 0
    private lateinit var screenSize: String
    private lateinit var screenResolution: String
    private val logTag: String = "NBCHomeActivity.kt"

    /**
     * Set in setupViews from the navigation view's first header. refreshHeaderView reads it, so
     * calling that method before setupViews throws, because the property is lateinit.
     */
    private lateinit var headerView: LinearLayout
    private val groupChildren = HashMap<String, List<String>>()

    /**
     * Number of banners last handed to the pager. updateUserView writes it, and the slideshow's
     * posted blocks read it on the main thread. While it is 0, each tick does nothing.
     */
    private var bannerCount: Int = 0

    /** The forced-update dialog, shown once per screen instead of once per refresh. */
    private var updateDialog: Dialog? = null

    /**
     * Filled by appComponent.injectHome in initViews. It is lateinit, so any use before injection
     * throws.
     */
    @Inject
    lateinit var homePresenter: HomePresenter

    /**
     * Group titles in the insertion order of createMenuItems. A groupPosition from the list view
     * therefore indexes the same title the adapter shows. While it is null, every click resolves
     * to a null title.
     */
    private var menuGroups: List<String>? = null

    /**
     * Maps the tapped group to a screen by comparing its title with localized strings, so the
     * branch depends on the current language's text, not on the position. Each branch closes the
     * drawer. Most branches start an activity with request code -1 and then return false, which
     * leaves the list view free to handle the group click itself. A negative request code means no
     * result is delivered, so onActivityResult never sees these launches.
     */
    fun handleGroupClick(
        parent: ExpandableListView,
        view: View,
        groupPosition: Int,
        id: Long,
    ): Boolean {

        Log.d("onGroupClick:", "worked")
        val listDataHeader = menuGroups?.get(groupPosition)

        if (listDataHeader == getString(R.string.home)) {
            val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
            drawerLayout.closeDrawers()
            return false
        } else if (listDataHeader == getString(R.string.profile)) {
            val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
            drawerLayout.closeDrawers()
            val intent = Intent(this, UpdateProfileActivity::class.java)
            startActivityForResult(intent, -1, null)
        } else if (listDataHeader == getString(R.string.announcements)) {
            val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
            drawerLayout.closeDrawers()
            val intent = Intent(this, AnnouncementsActivity::class.java)
            // AnnouncementsActivity serves two menu entries through this extra: true here for
            // announcements, and false in the knowledge base branch below.
            intent.putExtra("isAnnouncement", true)
            startActivityForResult(intent, -1, null)
        } else if (listDataHeader == getString(R.string.refer_a_friend)) {
            val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
            drawerLayout.closeDrawers()
            val intent = Intent(this, ReferFriendActivity::class.java)
            startActivityForResult(intent, -1, null)
        } else if (listDataHeader == getString(R.string.transaction_history)) {
            val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
            drawerLayout.closeDrawers()
            val intent = Intent(this, TransactionsActivity::class.java)
            startActivityForResult(intent, -1, null)
        } else if (listDataHeader == getString(R.string.product_catalogue)) {
            val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
            drawerLayout.closeDrawers()
            val intent = Intent(this, ProductCatalogueActivity::class.java)
            startActivityForResult(intent, -1, null)
        } else if (listDataHeader == getString(R.string.leaderboard)) {
            val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
            drawerLayout.closeDrawers()
            val intent = Intent(this, LeaderboardActivity::class.java)
            startActivityForResult(intent, -1, null)
        } else if (listDataHeader == getString(R.string.support)) {
            val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
            drawerLayout.closeDrawers()
            val intent = Intent(this, SupportActivity::class.java)
            startActivityForResult(intent, -1, null)
        } else if (listDataHeader == getString(R.string.knowledge_base)) {
            val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
            drawerLayout.closeDrawers()
            val intent = Intent(this, AnnouncementsActivity::class.java)
            intent.putExtra("isAnnouncement", false)
            startActivityForResult(intent, -1, null)
        } else if (listDataHeader == getString(R.string.change_language)) {
            val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
            drawerLayout.closeDrawers()
            // After launching the language screen, this home instance finishes, so going back from
            // the language screen does not land on this instance.
            val intent = Intent(this, LanguageActivity::class.java)
            startActivityForResult(intent, -1, null)
            finish()
            return false;
        } else if (listDataHeader == getString(R.string.logout)) {
            val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
            drawerLayout.closeDrawers()
            // Confirms before logging out. The positive button runs performLogout, and the
            // negative button only dismisses the prompt. An AlertDialog button also dismisses the
            // dialog by default after its listener runs.
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(this@NBCHomeActivity)
            builder.setMessage("Are you sure you want to logout?")
            builder.setPositiveButton(
                this@NBCHomeActivity.getText(R.string.ok),
                DialogInterface.OnClickListener { dialog, which -> performLogout(dialog, which) })
            builder.setNegativeButton(
                this@NBCHomeActivity.getText(R.string.cancel),
                DialogInterface.OnClickListener { dialog, which ->
                    dismissDialog(dialog, which)
                })
            val logoutDialog = builder.create()
            logoutDialog.show()
            return false
        } else {
            val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
            drawerLayout.closeDrawers()
            return false
        }
        return false;
    }

    /**
     * Returns false for every child click, so the list view keeps its own default handling of
     * child rows.
     */
    fun handleChildClick(
        parent: ExpandableListView, view: View, groupPosition: Int, childPosition: Int, id: Long
    ): Boolean {
        // Child rows currently trigger no action
        if (groupChildren[(menuGroups as ArrayList<String>)[groupPosition]]!![childPosition] == "WELCOME LETTER") {
        }
        return false
    }

    /**
     * Request code for the scanner launch in onClick. onActivityResult treats a result as a scan
     * only when it carries this code.
     */
    private val barcodeRequestCode = 1208

    /**
     * Reached from the profile photo tap wired in updateHeaderView. It starts the profile screen
     * with no result expected, then closes the drawer.
     */
    private fun openProfile(view: View) {
        val intent = Intent(this, UpdateProfileActivity::class.java)
        startActivityForResult(intent, -1, null)
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawerLayout.closeDrawers()
    }

    /**
     * Logs out in a fixed order. It clears the is_logged_in flag in the app's private preferences,
     * clears UserSession, and logs a Logout app event. It then starts LogInActivity and finishes
     * this activity along with the rest of its task's affinity stack. A failure while logging the
     * event is printed and swallowed, so the logout still completes.
     */
    private fun performLogout(dialog: DialogInterface, which: Int) {
        val sharedPref = getSharedPreferences("Minda", Context.MODE_PRIVATE)!!
        val editor = sharedPref.edit()
        editor.putBoolean("is_logged_in", false)
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // Any later read in this process therefore already sees false.
        editor.apply()
        UserSession.clearSession()
        try {
            AppEventsLogger.newLogger(this).logEvent("Logout")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val intent = Intent(this, LogInActivity::class.java)
        startActivityForResult(intent, -1, null)
        finish()// To ensure HomeActivity is cleared
        finishAffinity() // Closes all activities in the stack
    }

    /**
     * Acts on a banner tap according to its mode. "Activity" with details ReferFriendActivity
     * opens that screen. "URL" sends a log request and opens details as a link. Any other mode, or
     * an empty mode or details, does nothing. toString on a null value gives "null" in Kotlin,
     * which is not empty, so a null field passes the first check but matches neither mode.
     */
    private fun handleBannerClick(images: BannerImages) {
        // Check if both Mode and Details are entered

        if (images.mode.toString()!="" && images.details.toString()!="") {
            // Check if the Mode is "Activity"
            if (images.mode.toString() == "Activity") {
                // Only details is trimmed here, so surrounding spaces in the details still match,
                // while mode must match exactly.
                if (images.details.toString().trim() == "ReferFriendActivity") {

                    val intent = Intent(this, ReferFriendActivity::class.java)
                    startActivityForResult(intent, -1, null)
                }

            }

            if (images.mode.toString() == "URL") {
                // The log request is fire-and-forget. Its success and error handlers are empty, so
                // failures are swallowed, and openUrl runs at once without waiting for it. Because
                // of the safe call, a null disposables means the argument is never evaluated, so
                // no log request is sent at all.
                val presenter = homePresenter
                // The log call's result is not used
                presenter.disposables?.add(
                    applySchedulers(presenter.addBuyNbcLog.addBuyNbcLog())
                        .doOnSubscribe { }
                        .doFinally { }
                        .subscribe({ }, { }))
                // The link is trimmed before opening, as the activity name is above.
                openUrl(this, images.details.toString().trim())

            }
        }
    }

    /**
     * Redraws the parts of the home screen that depend on the cached session user: the points
     * total, the banner pager, the update prompt and which coupon controls show. Both setupViews
     * and refreshHeaderView call it, so it can run many times. The isShowing check keeps a second
     * update prompt from stacking while one is open.
     */
    private fun updateUserView() {
        val user = UserSession.getNbcUser()

        val totalPoints = user.pointsSummary.totalPointsEarned
        findViewById<TextView>(R.id.tvTotalPointsEarned).text = totalPoints

        // With an empty list, the adapter and bannerCount keep their earlier values. On the first
        // call bannerCount stays 0, and the slideshow ticks do nothing.
        if (user.banners.isNotEmpty()) {
            // The cast requires the session's list to be an ArrayList at runtime. Any other List
            // type throws ClassCastException here.
            val bannersList = user.banners as ArrayList<BannerImages>
            bannerCount = bannersList.size

            val bannerAdapter = BannerPagerAdapter(this, bannersList) { banner ->
                handleBannerClick(banner)

            }

            findViewById<DynamicHeightViewPager>(R.id.vpHome)!!.adapter = bannerAdapter
            // Setting the limit to the banner count keeps that many pages alive on each side of
            // the current one. With 4 banners, no page is rebuilt as the slideshow cycles.
            findViewById<DynamicHeightViewPager>(R.id.vpHome).offscreenPageLimit = bannerCount
            findViewById<CirclePageIndicator>(R.id.indicator).setViewPager(findViewById<DynamicHeightViewPager>(R.id.vpHome))
            val density = resources.displayMetrics.density
            // The radius is 5 dp converted to pixels. At density 2.0 it becomes 10 px.
            findViewById<CirclePageIndicator>(R.id.indicator).setRadius(5 * density)
            findViewById<CirclePageIndicator>(R.id.indicator).setOnPageChangeListener(HomePageChangeListener(this))
            findViewById<DynamicHeightViewPager>(R.id.vpHome)?.adapter?.notifyDataSetChanged()
        }



        if (user.appVersionCode != null) {
            val strAppVersionFromAPI = user.appVersionCode

            // The server value is stored first and then read back. The comparison below therefore
            // uses whatever UserSession holds, not the raw API field. A null stored value skips
            // the prompt.
            UserSession.setAppVersion(strAppVersionFromAPI!!)

            val intAppVersionFromSession = UserSession.getAppVersion()
            // 8 is the version code of this build
            if (intAppVersionFromSession != null && intAppVersionFromSession != 8 && updateDialog?.isShowing != true) {
                val updateMessage = getString(R.string.update)
                val builder: AlertDialog.Builder =
                    AlertDialog.Builder(this@NBCHomeActivity)
                builder.setMessage(updateMessage)
                val playStoreText = getString(R.string.visit_playstore)
                builder.setPositiveButton(
                    playStoreText
                ) { dialog, which -> openPlayStore(this, dialog, which) }
                // The prompt ignores back presses and outside taps, so only its store button
                // closes it. Once it is dismissed, isShowing is false, and the next updateUserView
                // builds a new prompt if the stored version still differs.
                val forcedUpdateDialog: Dialog = builder.create()
                forcedUpdateDialog.setCancelable(false)
                forcedUpdateDialog.setCanceledOnTouchOutside(false)
                forcedUpdateDialog.show()
                updateDialog = forcedUpdateDialog
            }
        }

        // RET shows manual code entry, the submit card and the bearing image, and hides the QR
        // row. DIS does the reverse. Any other type keeps the visibility the layout or an earlier
        // call left.
        if (user.strUserType == "RET") {
            findViewById<LinearLayout>(R.id.llQRCode).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llUniqueCode).visibility = View.VISIBLE
            findViewById<CardView>(R.id.cvSubmit).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.bearingImg).visibility = View.VISIBLE
        } else if (user.strUserType == "DIS") {
            findViewById<LinearLayout>(R.id.llQRCode).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llUniqueCode).visibility = View.GONE
            findViewById<CardView>(R.id.cvSubmit).visibility = View.GONE
            findViewById<ImageView>(R.id.bearingImg).visibility = View.GONE
        }

    }

    /**
     * Builds the screen after the layout exists, and the order matters. menuGroups and headerView
     * are set before the list gets its adapter and listeners. progressHelper exists before any
     * request can call showLoading. deviceHeight is parsed before the size table. updateUserView
     * and the pop-up banner request run last.
     */
    override fun setupViews() {
        // createMenuItems is called again for the adapter below. Both calls read the same session
        // user, so the group list and the adapter's keys come out in the same order.
        menuGroups = ArrayList(createMenuItems().keys)

        // The first header view must be a LinearLayout, or this cast throws. The menu's expandable
        // list is looked up inside it.
        headerView = findViewById<NavigationView>(R.id.navigation_view).getHeaderView(0) as LinearLayout
        updateHeaderView(headerView)

        val expandableListView = headerView.findViewById<ExpandableListView>(R.id.expandableListView)

        val listAdapter = SideMenuAdapter(this, menuGroups!!, createMenuItems())
        expandableListView!!.setAdapter(listAdapter)

        // This log runs before the parse further down, so it prints 0 on the first setup.
        Log.d(logTag, "From onSelectedNavigationItem deviceHeight : " + deviceHeight)

        expandableListView.setOnGroupClickListener { parent, v, groupPosition, id ->
            handleGroupClick(parent, v, groupPosition, id)
        }

        expandableListView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            handleChildClick(parent, v, groupPosition, childPosition, id)
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_main))
        findViewById<CustomHomeToolbar>(R.id.customToolbar).updateTitles("HOME", "", "")

        // Must exist before showLoading or hideLoading is called, because progressHelper is
        // lateinit.
        progressHelper = ProgressDialogHelper(this, R.string.please_wait)

        // onClick dispatches by view id for all six views registered here.
        findViewById<ImageView>(R.id.ivMenu).setOnClickListener(this) // Set listener to open navigation drawer

        findViewById<Button>(R.id.btnSubmit).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.llProductCatalogue).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.llTransactionHistory).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.llReferaFriend).setOnClickListener(this)

        findViewById<Button>(R.id.btnScan).setOnClickListener(this)

        //Banner Timer

        runOnUiThread(Runnable { startBannerSlideshow() })

        // getTitle gives the screen size class, getSubtitle the display size as "{width,height}".
        screenSize = homePresenter.getTitle()
        // Both presenter values are read once per setupViews. A later change in screen size is not
        // picked up until setupViews runs again.
        screenResolution = homePresenter.getSubtitle()

        Log.d(logTag, "initUI: screenSize is : " + screenSize)

        // Takes the text after the first comma, drops "}" and spaces, and parses it as an Int. For
        // example "{1080, 1920}" gives " 1920}", then 1920. A value with no comma throws
        // IndexOutOfBoundsException, and a non-numeric part throws NumberFormatException, so
        // setupViews stops here.
        deviceHeight = screenResolution.split(",").get(1).replace("}", "").trim().toInt()

        Log.d(logTag, "initUI: screenResolution is : " + deviceHeight)
        Log.d(logTag, "initUI: screenResolution is : " + screenResolution)

        val height = deviceHeight
        Log.d(logTag, "Inside setUIComponents.....")
        Log.d(logTag, "Inside setUIComponents device height is : " + height)

        // Scale the home screen widgets to the device height
        val enterUniqueCode = findViewById<TextView>(R.id.enterUniqueCode)
        val etBarcode = findViewById<EditText>(R.id.etBarcode)
        val btnSubmit = findViewById<Button>(R.id.btnSubmit)
        val cvSubmit = findViewById<CardView>(R.id.cvSubmit)
        val llUniqueCode = findViewById<LinearLayout>(R.id.llUniqueCode)
        val indicator = findViewById<CirclePageIndicator>(R.id.indicator)
        val bearingImg = findViewById<ImageView>(R.id.bearingImg)
        val totalEarningsLinear = findViewById<LinearLayout>(R.id.totalEarningsLinear)
        val totalEarningImage = findViewById<ImageView>(R.id.totalEarningImage)
        val totalEarnings = findViewById<TextView>(R.id.totalEarnings)
        val tvTotalPointsEarned = findViewById<TextView>(R.id.tvTotalPointsEarned)
        val llTotalEarnings = findViewById<LinearLayout>(R.id.llTotalEarnings)
        val productCatalogueImage = findViewById<ImageView>(R.id.productCatalogueImage)
        val llProductCatalogue = findViewById<LinearLayout>(R.id.llProductCatalogue)
        val transactionHistory = findViewById<ImageView>(R.id.transactionHistory)
        val referAFriend = findViewById<ImageView>(R.id.referAFriend)
        val llBearing = findViewById<LinearLayout>(R.id.llBearing)

        // The first matching range applies. Heights of 501 to 649, 1185 to 1799, 2001 to 2071, and
        // below 400 match no branch and keep the layout's own sizes. Values set through
        // layoutParams, setHeight and setPadding are raw pixels, while text sizes are in sp. For
        // example, a parsed height of 1920 falls in 1800..2000 and makes the submit button 90 px
        // high.
        when {
            height in 801..1184 -> {
                Log.d(logTag, "Inside setUIComponents device height is between 800 to 1184")
                Log.d(logTag, "Inside setUIComponents device height is : " + height)
                enterUniqueCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                etBarcode.setHeight(25)
                etBarcode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                btnSubmit.setHeight(15)
                btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                llUniqueCode.layoutParams.height = 120
                totalEarningImage.layoutParams.width = 90
                totalEarningImage.layoutParams.height = 90
                totalEarnings.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7f)
                tvTotalPointsEarned.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7f)
                llTotalEarnings.layoutParams.height = 75
                productCatalogueImage.layoutParams.height = 55
                transactionHistory.layoutParams.height = 55
                referAFriend.layoutParams.height = 55
                llBearing.setPadding(llBearing.paddingLeft, 7, llBearing.paddingRight, llBearing.paddingBottom)
            }

            height in 650..800 -> {
                Log.d(logTag, "Inside setUIComponents device height is " + height)
                Log.d(logTag, "Inside setUIComponents device height is between 800 to 1184")
                Log.d(logTag, "Inside setUIComponents device height is : " + height)
                enterUniqueCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                etBarcode.setHeight(35)
                etBarcode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                cvSubmit.layoutParams.height = 35
                btnSubmit.layoutParams.height = 35
                btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                llUniqueCode.layoutParams.height = 80
                totalEarningImage.layoutParams.width = 45
                totalEarningImage.layoutParams.height = 45
                totalEarnings.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7f)
                tvTotalPointsEarned.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7f)
                llTotalEarnings.layoutParams.height = 35
                productCatalogueImage.layoutParams.height = 55
                transactionHistory.layoutParams.height = 55
                referAFriend.layoutParams.height = 55
                llBearing.setPadding(llBearing.paddingLeft, 7, llBearing.paddingRight, llBearing.paddingBottom)
            }

            // Handles the smallest screens: a 10 sp code label and field, and 30 px for both the
            // submit card and the button.
            height in 400..500 -> {
                Log.d(logTag, "Inside setUIComponents device height is " + height)
                enterUniqueCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                enterUniqueCode.setHeight(70)
                etBarcode.setHeight(30)
                indicator.setPadding(indicator.paddingLeft, 0, indicator.paddingRight, indicator.paddingBottom)
                etBarcode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                etBarcode.setPadding(etBarcode.paddingLeft, etBarcode.paddingTop, etBarcode.paddingRight, 5)
                cvSubmit.layoutParams.height = 30
                btnSubmit.layoutParams.height = 30
                Log.d(logTag, "btnSubmit.height is : " + btnSubmit.height)
                btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                llUniqueCode.layoutParams.height = 40
                totalEarningImage.layoutParams.width = 35
                totalEarningImage.layoutParams.height = 35
                totalEarnings.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                tvTotalPointsEarned.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                llTotalEarnings.layoutParams.height = 35
                productCatalogueImage.layoutParams.height = 45
                productCatalogueImage.setPadding(productCatalogueImage.paddingLeft, 2, productCatalogueImage.paddingRight, productCatalogueImage.paddingBottom)
                llProductCatalogue.setPadding(llProductCatalogue.paddingLeft, llProductCatalogue.paddingTop, llProductCatalogue.paddingRight, 5)
                transactionHistory.layoutParams.height = 45
                transactionHistory.setPadding(transactionHistory.paddingLeft, 2, transactionHistory.paddingRight, transactionHistory.paddingBottom)
                referAFriend.layoutParams.height = 45
                referAFriend.setPadding(referAFriend.paddingLeft, 2, referAFriend.paddingRight, referAFriend.paddingBottom)
                llBearing.setPadding(llBearing.paddingLeft, 4, llBearing.paddingRight, llBearing.paddingBottom)
            }

            // This range and 1800..2000 do not overlap, so testing this one first does not change
            // which branch a height picks.
            height >= 2072 -> {
                Log.d(logTag, "Inside setUIComponents device height is " + height)
                enterUniqueCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                enterUniqueCode.setHeight(300)
                bearingImg.layoutParams.width = 450
                bearingImg.layoutParams.height = 450
                bearingImg.setPadding(bearingImg.paddingLeft, 15, bearingImg.paddingRight, bearingImg.paddingBottom)
                etBarcode.setHeight(70)
                etBarcode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                indicator.setPadding(indicator.paddingLeft, 0, indicator.paddingRight, indicator.paddingBottom)
                etBarcode.setPadding(etBarcode.paddingLeft, 15, etBarcode.paddingRight, etBarcode.paddingBottom)
                cvSubmit.layoutParams.height = 150
                btnSubmit.layoutParams.height = 150
                Log.d(logTag, "btnSubmit.height is : " + btnSubmit.height)
                btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                llUniqueCode.layoutParams.height = 250
                totalEarningImage.layoutParams.width = 150
                totalEarningImage.layoutParams.height = 150
                totalEarnings.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tvTotalPointsEarned.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                llTotalEarnings.layoutParams.height = 150
                productCatalogueImage.layoutParams.height = 150
                productCatalogueImage.setPadding(productCatalogueImage.paddingLeft, 2, productCatalogueImage.paddingRight, productCatalogueImage.paddingBottom)
                transactionHistory.layoutParams.height = 150
                transactionHistory.setPadding(transactionHistory.paddingLeft, 2, transactionHistory.paddingRight, transactionHistory.paddingBottom)
                referAFriend.layoutParams.height = 150
                referAFriend.setPadding(referAFriend.paddingLeft, 2, referAFriend.paddingRight, referAFriend.paddingBottom)
                llBearing.setPadding(llBearing.paddingLeft, 4, llBearing.paddingRight, llBearing.paddingBottom)
            }

            height in 1800..2000 -> {
                Log.d(logTag, "Inside setUIComponents device height is " + height)
                enterUniqueCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                enterUniqueCode.setHeight(300)
                bearingImg.layoutParams.width = 300
                bearingImg.layoutParams.height = 300
                bearingImg.setPadding(bearingImg.paddingLeft, 15, bearingImg.paddingRight, bearingImg.paddingBottom)
                etBarcode.gravity = Gravity.CENTER_HORIZONTAL
                // The cast requires the parent layout to use MarginLayoutParams. Assigning the
                // params back through setLayoutParams makes the view request a layout with the new
                // margins.
                val barcodeParams = etBarcode.layoutParams as ViewGroup.MarginLayoutParams
                barcodeParams.setMargins(0, 4, 0, 2)
                etBarcode.layoutParams = barcodeParams
                indicator.setPadding(indicator.paddingLeft, 0, indicator.paddingRight, indicator.paddingBottom)
                etBarcode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                cvSubmit.layoutParams.height = 90
                btnSubmit.layoutParams.height = 90
                Log.d(logTag, "btnSubmit.height is : " + btnSubmit.height)
                btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                llUniqueCode.layoutParams.height = 210
                totalEarningsLinear.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // The margins are set first, and then width and height are changed on that same
                // params object, so all three changes stay on one object.
                val earningImageParams = totalEarningImage.layoutParams as ViewGroup.MarginLayoutParams
                earningImageParams.setMargins(65, 0, 4, 0)
                totalEarningImage.layoutParams = earningImageParams
                totalEarningImage.layoutParams.width = 105
                totalEarningImage.layoutParams.height = 105
                totalEarnings.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                totalEarnings.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                val earningsParams = totalEarnings.layoutParams as ViewGroup.MarginLayoutParams
                earningsParams.setMargins(25, 0, 0, 0)
                totalEarnings.layoutParams = earningsParams
                tvTotalPointsEarned.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                val pointsParams = tvTotalPointsEarned.layoutParams as ViewGroup.MarginLayoutParams
                pointsParams.setMargins(10, 0, 0, 0)
                tvTotalPointsEarned.layoutParams = pointsParams
                llTotalEarnings.layoutParams.height = 115
                productCatalogueImage.layoutParams.height = 130
                productCatalogueImage.layoutParams.width = 130
                productCatalogueImage.setPadding(productCatalogueImage.paddingLeft, 2, productCatalogueImage.paddingRight, productCatalogueImage.paddingBottom)
                transactionHistory.layoutParams.height = 130
                transactionHistory.layoutParams.width = 130
                transactionHistory.setPadding(transactionHistory.paddingLeft, 2, transactionHistory.paddingRight, transactionHistory.paddingBottom)
                referAFriend.layoutParams.height = 130
                referAFriend.layoutParams.width = 130
                referAFriend.setPadding(referAFriend.paddingLeft, 2, referAFriend.paddingRight, referAFriend.paddingBottom)
                llBearing.setPadding(llBearing.paddingLeft, 12, llBearing.paddingRight, llBearing.paddingBottom)
            }
        }

        // updateUserView runs after the size table, so its RET or DIS visibility changes apply on
        // top of the scaled views.
        updateUserView()

        val presenter = homePresenter
        // Pop-up banners are requested once per setupViews, not on each resume. The presenter
        // receives the subscription, completion, result and error. As with the other chains, a
        // null disposables skips the request entirely.
        presenter.disposables?.add(
            applySchedulers(presenter.authenticateUserCase.getPopUpBanners())
                .doOnSubscribe { presenter.onPopUpBannersSubscribe(it) }
                .doFinally { presenter.onPopUpBannersFinished() }
                .subscribe({ response -> presenter.onPopUpBannersLoaded(response) },
                    { error -> presenter.onPopUpBannersError(error) }))

    }

    /**
     * Handles only successful results. A cancelled or failed result returns before super is
     * called. A scan result under barcodeRequestCode sends the barcode's display value to
     * scanCoupon. A missing extra, or a null or empty value, shows the invalid QR toast instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Handle barcode reading result
        if (requestCode == barcodeRequestCode && data != null) {
            // A missing extra, or one stored under another key, gives null here, which leads to
            // the invalid QR branch.
            val barcode = data.getParcelableExtra<Barcode>("key_captured_barcode")

            val capturedCode = barcode?.displayValue

            if (!capturedCode.isNullOrEmpty()) {
                val couponCode = barcode?.displayValue
                val presenter = homePresenter
                val couponData = CouponData()
                couponData.couponCode = couponCode
                // Scanned and typed codes both go out with from set to "APP". Only the use case
                // call differs: scanCoupon here, submitCoupon for typed codes.
                couponData.from = "APP"
                presenter.disposables?.add(
                    applySchedulers(presenter.captureSaleCase.scanCoupon(couponData))
                        .doOnSubscribe { presenter.onScanCouponSubscribe(it) }
                        .doFinally { presenter.onScanCouponFinished() }
                        .subscribe({ response -> presenter.onScanCouponResponse(response) },
                            { error -> presenter.onScanCouponError(error) }))
            } else {
                showToast(getString(R.string.invalid_qrcode))

            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each branch either acts directly and yields null, or yields an Intent to open. The single
     * launch at the end starts only a non-null intent, with request code -1, so no result comes
     * back. A null view or an unlisted id yields null, and nothing happens.
     */
    override fun onClick(view: View?) {
        val intent: Intent? =
            when (view?.id) {
                R.id.ivMenu -> {
                    val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
                    drawerLayout.openDrawer(GravityCompat.START)

                    val expandableListView = findViewById<ExpandableListView>(R.id.expandableListView)
                    // Scrolls the drawer menu back to its first group each time the drawer is
                    // opened from the menu icon.
                    expandableListView.setSelection(0)

                    val navView = findViewById<NavigationView>(R.id.navigation_view)
                    // With a null tint list, the navigation view's menu icons show their own
                    // colors.
                    navView.itemIconTintList = null

                    null
                }

                R.id.btnScan -> {
                    val scanIntent =
                        BarcodeReaderActivity.getLaunchIntent(this, true, false);
                    // The scanner's result comes back to onActivityResult under this request code.
                    startActivityForResult(scanIntent, barcodeRequestCode)
                    null
                }

                R.id.btnSubmit -> {
                    val couponCode = findViewById<EditText>(R.id.etBarcode).text.toString()

                    // Hides the keyboard for the focused view before validating. It asks the input
                    // method manager twice, once through the activity and once through the view's
                    // context. When nothing has focus, neither call runs.
                    val view: View? = currentFocus
                    if (view != null) {
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                        val viewImm =
                            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        viewImm.hideSoftInputFromWindow(view.windowToken, 0)
                    }

                    val presenter = homePresenter
                    // Checks the length of the raw text, untrimmed, so spaces count. Empty text
                    // shows a toast. Exactly 9 or 10 characters are submitted. Any other length,
                    // such as 8 or 11, shows the validation message in the coupon dialog.
                    if (couponCode.isEmpty()) {
                        // Goes through presenter.getView() instead of calling this activity
                        // directly. When that returns null, no message is shown.
                        presenter.getView()?.showToast(presenter.context.getString(R.string.enter_unique_code))
                    } else if (couponCode.length >= 9 && couponCode.length <= 10) {
                        val couponData = CouponData()
                        couponData.couponCode = couponCode
                        couponData.from = "APP"
                        presenter.disposables?.add(
                            applySchedulers(presenter.captureSaleCase.submitCoupon(couponData))
                                .doOnSubscribe { presenter.onSubmitCouponSubscribe(it) }
                                .doFinally { presenter.onSubmitCouponFinished() }
                                .subscribe({ response -> presenter.onSubmitCouponResponse(response) },
                                    { error -> presenter.onSubmitCouponError(error) }))
                    } else {
                        // A null response keeps the dialog's default close icon, since only
                        // errorCode 1 swaps it.
                        presenter.getView()?.showCoupon(presenter.context.getString(R.string.please_enter_valid_9_digit), null)
                    }
                    null
                }

                R.id.llProductCatalogue -> {
                    val intentHome = Intent(
                        this, ProductCatalogueActivity::class.java
                    );
                    intentHome

                }

                R.id.llTransactionHistory -> {
                    val intentHome = Intent(
                        this,
                        TransactionsActivity::class.java
                    );
                    intentHome

                }

                R.id.llReferaFriend -> {
                    val intentHome = Intent(
                        this,
                        ReferFriendActivity::class.java
                    );
                    intentHome
                }

                else -> {
                    null
                }

            }

        intent?.let {
            startActivityForResult(it, -1, null)
        }
    }

    /**
     * Returns the injected instance instead of building one, so initViews must already have
     * injected homePresenter.
     */
    override fun createPresenter(): HomePresenter {
        return homePresenter
    }

    /**
     * Keeps the slideshow timer so onDestroy can cancel it. It is null until startBannerSlideshow
     * runs.
     */
    private var bannerTimer: Timer? = null

    /** The slideshow timer ends with the screen. */
    override fun onDestroy() {
        super.onDestroy()
        bannerTimer?.cancel()
    }

    /**
     * Advances the banner pager from a java.util.Timer thread. Each step is posted to the pager,
     * so the page change runs on the main thread. ci is captured by the posted blocks and changes
     * only there. It never resets, and ci % bannerCount wraps it: with 3 banners the pages go 0,
     * 1, 2, 0, 1 and so on. If the pager view is missing, the safe call skips the post.
     */
    private fun startBannerSlideshow() {
        val timer = java.util.Timer()
        bannerTimer = timer
        var ci = 0 // Starting directly from the first banner (count = 0)

        timer.schedule(object : TimerTask() {
            override fun run() {
                findViewById<DynamicHeightViewPager>(R.id.vpHome)?.post {
                    if (bannerCount > 0) {
                        findViewById<DynamicHeightViewPager>(R.id.vpHome)?.setCurrentItem(ci % bannerCount) // Loop over all images
                        ci++
                    }
                }
            }
        }, 1000, 5000) // Start after 1 second, repeat every 5 seconds
    }

    /**
     * Cancel listener for the coupon dialog. Doing nothing here leaves cancelling as a plain
     * close.
     */
    private fun ignoreCancel(dialog: DialogInterface) {}

    private fun ignoreClick(view: View) {}

    /**
     * Negative button handler for the logout prompt. It closes the prompt and changes nothing
     * else.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Close icon handler for the pop-up banner dialog. That dialog cannot be cancelled by back or
     * outside taps, so this is its only way out.
     */
    private fun cancelDialog(dialog: android.app.AlertDialog, view: View) {
        dialog.cancel()
    }

    /**
     * Builds the drawer groups in display order. LinkedHashMap keeps insertion order, which is how
     * the keys become menuGroups in this order, and every group gets an empty child list.
     * Leaderboard is added only for RET or DIS users, between product catalogue and announcements.
     * If two titles resolved to the same localized text, the later put would overwrite the earlier
     * entry, and the menu would be one group shorter.
     */
    private fun createMenuItems(): LinkedHashMap<String, List<String>> {
        val menuItems = LinkedHashMap<String, List<String>>()

        // Define the menu structure
        menuItems[getString(R.string.home)] = ArrayList()
        menuItems[getString(R.string.profile)] = ArrayList()
        menuItems[getString(R.string.transaction_history)] = ArrayList()
        menuItems[getString(R.string.product_catalogue)] = ArrayList()
        // Get the NbcUser instance
        val nbcUser = UserSession.getNbcUser()

        if (nbcUser.strUserType == "RET") {
        menuItems[getString(R.string.leaderboard)] = ArrayList()
        }

        if (nbcUser.strUserType == "DIS") {
            menuItems[getString(R.string.leaderboard)] = ArrayList()

        }

        menuItems[getString(R.string.announcements)] = ArrayList()
        menuItems[getString(R.string.refer_a_friend)] = ArrayList()
        menuItems[getString(R.string.knowledge_base)] = ArrayList()
        menuItems[getString(R.string.support)] = ArrayList()
        menuItems[getString(R.string.change_language)] = ArrayList()
        menuItems[getString(R.string.logout)] = ArrayList()

        return menuItems
    }

    /**
     * Fills the drawer header from the session user. Glide loads the profile photo from a fixed
     * base address with profilePhoto appended, showing the no_image placeholder until it loads.
     * Name and contact number go straight into their text views. Tapping the photo opens the
     * profile screen. Each call, from setupViews or refreshHeaderView, replaces the click
     * listener.
     */
    private fun updateHeaderView(headerView: LinearLayout) {
        val nbcUser = UserSession.getNbcUser()

        // Get references to your views
        val profileImageView = headerView.findViewById<ImageView>(
            R.id.ivProfileheader
        )
        val nameTextView = headerView.findViewById<TextView>(R.id.tv_UserName_header)
        val phoneTextView = headerView.findViewById<TextView>(R.id.tv_mobile_number)

        // Set the values from NbcUser
        val imageUrl = "https://connect.example/img/app/Profile/" + nbcUser.profilePhoto
        Glide.with(this).load(imageUrl).placeholder(R.drawable.no_image).into(profileImageView)
        nameTextView.text = nbcUser.name
        phoneTextView.text = nbcUser.contactNo

        profileImageView.setOnClickListener({ view -> openProfile(view) })
    }

    /**
     * Shows at most the first two pop-up banners in one dialog that only its close icon can
     * dismiss. Any entries after the second are ignored. An empty list, or an empty first image
     * URL, shows nothing. bannerIndex and selectedUrl are one-slot arrays, so the click lambdas
     * and the next and previous helpers share and update the same index. It starts at 1 for the
     * first banner.
     */
    override fun showPopUpBanners(bannerList: List<PopUpBanner>){

            var bannerIndex = intArrayOf(1)
            var selectedUrl = arrayOfNulls<String>(1)

            var totalBanners = bannerList.size
            val iterator = bannerList.iterator()
            // A missing entry gives an empty URL, so with one banner img2 is empty. The next arrow
            // is hidden in that case, so img2 is never loaded.
            var img1 = if (iterator.hasNext()) iterator.next()
                .imageUrl else ""
            var img2 = if (iterator.hasNext()) iterator.next()
                .imageUrl else ""

        val alertDialog: android.app.AlertDialog?
        if (!img1.isNullOrEmpty()) {
            val dialogBuilder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(this@NBCHomeActivity)
            val inflater: LayoutInflater = this@NBCHomeActivity.getLayoutInflater()

            val dialogView: View = inflater.inflate(R.layout.user_banner, null)
            dialogBuilder.setView(dialogView)


            alertDialog = dialogBuilder.create()
            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(false)

            val ivClose: ImageView = dialogView.findViewById(R.id.ivClose)
            val ivPrevious: ImageView = dialogView.findViewById(R.id.ivPrevious)
            val ivNext = dialogView.findViewById<ImageView>(R.id.ivNext)
            val bannerImageView = dialogView.findViewById<ImageView>(R.id.ivBanner)

            Glide.with(this@NBCHomeActivity).load(img1).into(bannerImageView)

            bannerImageView.isClickable=false

            // Next and previous are wired only when there are at least two banners. With one
            // banner, only the close icon is active.
            if (totalBanners > 1) {
                ivNext.visibility = View.VISIBLE
                ivNext.setOnClickListener(View.OnClickListener { view: View? ->
                    showNextBanner(
                        bannerIndex, selectedUrl, img2, bannerImageView, img1,this@NBCHomeActivity, totalBanners, ivNext, ivPrevious, view!!)
                })
                ivPrevious.setOnClickListener(View.OnClickListener { view: View? ->
                    showPreviousBanner(
                        bannerIndex, selectedUrl, img2, bannerImageView, img1,this@NBCHomeActivity, totalBanners, ivNext, ivPrevious, view!!)
                })
            } else {
                ivNext.visibility = View.GONE
            }

            ivClose.setOnClickListener(View.OnClickListener { view: View? ->
                cancelDialog(alertDialog, view!!)
            })


        alertDialog.show()

    }
    }

    /**
     * Moves the shared index up by one and loads that index's image: 2 maps to img2, and any other
     * value maps to img1. Next stays visible only while the index is below both 2 and
     * totalBanners, and previous shows only when the index is above 1. Starting from 1 with two
     * banners, one tap gives 2, loads img2, hides next and shows previous.
     */
    private fun showNextBanner(
            currentIndex: IntArray, selectedUrl: Array<String?>, img2: String?, bannerImageView: ImageView, img1: String?, context: Context, totalBanners: Int, ivNext: ImageView, ivPrevious: ImageView, view: View) {
        currentIndex[0]++
        selectedUrl[0] = if (currentIndex[0] == 2) img2 else img1
        bannerImageView.isClickable=false
        Glide.with(context).load(selectedUrl[0]).into(bannerImageView)
        ivNext.visibility =
            if (currentIndex[0] < 2 && currentIndex[0] < totalBanners) View.VISIBLE else View.GONE
        ivPrevious.visibility = if (currentIndex[0] <= 1) View.GONE else View.VISIBLE
    }

    /**
     * Moves the shared index down by one and applies the same image and arrow rules as
     * showNextBanner. From 2 with two banners, one tap gives 1, loads img1, shows next and hides
     * previous.
     */
    private fun showPreviousBanner(currentIndex: IntArray,
                                   selectedUrl: Array<String?>,
                                   img2: String?,
                                   bannerImageView: ImageView,
                                   img1: String?,
                                   context: Context,
                                   totalBanners: Int,
                                   ivNext: ImageView,
                                   ivPrevious: ImageView,
                                   view: View) {
        currentIndex[0]--
        selectedUrl[0] = if (currentIndex[0] == 2) img2 else img1
        bannerImageView.isClickable=false
        Glide.with(context).load(selectedUrl[0]).into(bannerImageView)
        ivNext.visibility =
            if (currentIndex[0] < 2 && currentIndex[0] < totalBanners) View.VISIBLE else View.GONE
        ivPrevious.visibility = if (currentIndex[0] <= 1) View.GONE else View.VISIBLE
    }


    override fun showLoading() {
        progressHelper.show()
    }

    override fun hideLoading() {
        progressHelper.dismiss()
    }


    override fun showToast(message: String) {
        makeToast(this, message)
    }

    /**
     * Has no effect on this screen.
     */
    override fun showEmptyState() {
    }

    /**
     * Errors appear the same way as any other message, as a toast.
     */
    override fun showError(message: String) {
        showToast(message)
    }

    /**
     * Shows msg in a custom dialog. Its window background is a transparent drawable inset by 55 px
     * on each side, so the layout floats with that margin around it. An errorCode of 1 replaces
     * the close icon with the warning image. A null response or any other code keeps the layout's
     * icon. The dialog closes on back, on an outside tap, or through the close icon.
     */
    override fun showCoupon(msg: String, couponResponse : CouponResponse?) {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this@NBCHomeActivity)
        val inflater: LayoutInflater = this@NBCHomeActivity.getLayoutInflater()
        val dialogView: View = inflater.inflate(R.layout.dialog_coupon_message, null)
        builder.setView(dialogView)
        val alert: Dialog = builder.create()

        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        val insetDrawable = InsetDrawable(colorDrawable, 55)
        alert.window!!.setBackgroundDrawable(insetDrawable)
        // requestWindowFeature must come before the dialog installs its content, which for an
        // AlertDialog happens when it is first shown. That is why it is called here, before show.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val ivClose = dialogView.findViewById<ImageView>(R.id.ivClose)

        val errorMsg = dialogView.findViewById<TextView>(R.id.tvErrorMsg)
        errorMsg.text = msg
        if (couponResponse != null && couponResponse.errorCode==1) {
            ivClose.setImageResource(R.drawable.warning)
        }
        alert.setCancelable(true)
        alert.setCanceledOnTouchOutside(true)
        alert.show()
        alert.setOnCancelListener(DialogInterface.OnCancelListener { dialog: DialogInterface? ->
            ignoreCancel(dialog!!)
        })

        ivClose.setOnClickListener(View.OnClickListener { v: View? ->
            alert.dismiss()
        })
    }

    /**
     * Redraws the header and the user view from the current session. It needs setupViews to have
     * set headerView first.
     */
    override fun refreshHeaderView() {
        updateHeaderView(headerView)
        updateUserView()
    }

    /**
     * Runs each time the screen comes to the foreground, including the first start. It asks the
     * presenter to fetch the user, then logs a HOME screen view under this class's simple name.
     */
    override fun onResume() {
        super.onResume()
        homePresenter.fetchUser() // Refresh data in presenter
        val className = NBCHomeActivity::class.java.simpleName
        App.logScreenView("HOME",className);
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_nbc_home
    }

    /**
     * Injects homePresenter through the app component. This must happen before createPresenter or
     * any other use of homePresenter.
     */
    override fun initViews() {
        appComponent.injectHome(this)
    }
}
