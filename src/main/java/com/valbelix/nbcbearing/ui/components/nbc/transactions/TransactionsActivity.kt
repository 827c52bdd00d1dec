/*
 * Shows a list of transaction history records with optional year and month filters and a date
 * sort, each picked from a spinner whose first entry is a label. The injected presenter loads the
 * data and hands it back through showTransactions, which keeps the full list in transactions and
 * displays it. Each spinner change calls applyFilters, which always starts again from that full
 * list, so earlier choices never compound. Both paths end in updateList, which swaps the adapter
 * items and toggles the empty-state text.
 */
package com.valbelix.nbcbearing.ui.components.nbc.transactions

import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.appevents.AppEventsLogger
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.TransactionHistory
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar

import app.ui.dropdown.DropdownAdapter
import app.mvp.BaseActivity
import app.mvp.MvpPresenter
import app.common.NoOpItemSelectedListener
import app.common.ProgressDialogHelper
import app.ui.history.AscendingDateComparator
import app.ui.history.DescendingDateComparator
import app.ui.history.TransactionHistoryView
import app.ui.ids.ViewIds

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

class TransactionsActivity : BaseActivity<TransactionHistoryView, TransactionsPresenter>(), TransactionHistoryView {

    @Inject
    lateinit var transactionsPresenter: TransactionsPresenter
    /**
     * Created in setupViews, so any code touching it before then would throw on the uninitialized
     * lateinit.
     */
    lateinit var transactionsAdapter: TransactionHistoryAdapter
    private lateinit var progress: ProgressDialogHelper
    /**
     * Unfiltered list last delivered by the presenter; it starts empty, so filtering before data
     * arrives yields an empty list.
     */
    private var transactions = listOf<TransactionHistory>()
    private val toolbar_main by lazy { findViewById<Toolbar>(ViewIds.toolbar_main) }
    private val customToolbar by lazy { findViewById<CustomToolbar>(ViewIds.customToolbar) }
    private val ivBack by lazy { findViewById<ImageView>(ViewIds.ivBack) }
    private val spSort by lazy { findViewById<Spinner>(R.id.spSort) }
    private val spYear by lazy { findViewById<Spinner>(R.id.spYear) }
    private val spMonth by lazy { findViewById<Spinner>(R.id.spMonth) }
    private val tvNoData by lazy { findViewById<TextView>(ViewIds.tvNoData) }
    private val rcvTransactions by lazy { findViewById<RecyclerView>(ViewIds.rcvTransactions) }

    /* ---------- Lifecycle ---------- */

    override fun getLayoutResId() = R.layout.activity_transactions

    /**
     * Returns the field set by injection in initViews; if the base class asked for the presenter
     * before that ran, reading the lateinit would throw.
     */
    override fun createPresenter(): TransactionsPresenter = transactionsPresenter

    override fun initViews() {
        appComponent.injectTransactions(this)
    }

    override fun setupViews() {
        progress = ProgressDialogHelper(this, R.string.please_wait)
        setSupportActionBar(toolbar_main)
        customToolbar.setTitles("", getString(R.string.transaction_history), "")
        ivBack.setOnClickListener { onBackPressed() }
        // Analytics failures are only printed, so the rest of view setup still runs.
        try {
            val logger = AppEventsLogger.newLogger(
                this
            )
            val screen = "Transaction History"
            logger.logEvent(screen, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //Setup adapter
        transactionsAdapter = TransactionHistoryAdapter {
            // No action
        }

        // Requested before the spinner adapters exist; results come back through showTransactions.
        transactionsPresenter.loadData("", "", "")

        spSort.onItemSelectedListener = object : NoOpItemSelectedListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the label entry; choosing it clears that spinner's filter.
                applyFilters()
            }
        }

        spYear.onItemSelectedListener = object : NoOpItemSelectedListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                applyFilters()
            }
        }

        spMonth.onItemSelectedListener = object : NoOpItemSelectedListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                applyFilters()
            }
        }

        // Position 0 holds the label, then one entry per year from 2021 through the year after the
        // current one, so the position is not the year and applyFilters reads the year from the
        // item text.
        val years = arrayListOf<Any>()
        years.add(getString(R.string.year))
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        for (i in 2021..currentYear + 1) {
            years.add("$i")
        }
        spYear.adapter = DropdownAdapter(this, R.layout.custom_simple_spinner_item, years.toTypedArray(), "")

        val monthFormatter = DateFormatSymbols(Locale.ENGLISH)
        val monthsName = monthFormatter.shortMonths
        val months = arrayListOf<Any>()
        months.add(getString(R.string.month))
        // shortMonths ends with a 13th, empty entry, which is left out.
        months.addAll(monthsName.take(12))
        spMonth.adapter = DropdownAdapter(this, R.layout.custom_simple_spinner_item, months.toTypedArray(), "")

        // Positions here must match the when in applyFilters: 1 sorts newest first, 2 oldest
        // first.
        val sortList = arrayListOf<Any>()
        sortList.add(getString(R.string.sort))
        sortList.add(getString(R.string.date_newest))
        sortList.add(getString(R.string.date_oldest))
        spSort.adapter = DropdownAdapter(this, R.layout.custom_simple_spinner_item, sortList.toTypedArray(), "")
    }

    override fun showLoading() {
        progress.show()
    }

    override fun hideLoading() {
        progress.dismiss()
    }

    override fun showError(toast: String) {
        val t = Toast.makeText(this, toast, Toast.LENGTH_LONG)
        t.setGravity(Gravity.CENTER, 0, 0)
        t.show()
    }

    /**
     * Only shows the text; the next updateList with a non-empty list hides it again.
     */
    override fun showEmpty() {
        tvNoData.visibility = View.VISIBLE
    }

    /* ---------- TransactionHistoryView ---------- */

    override fun showTransactions(list: List<TransactionHistory>) {
        // Stored before display so later filtering works on the complete set rather than on a
        // filtered result.
        transactions = list
        updateList(list)
    }

    /* ---------- UI Actions ---------- */

    private fun applyFilters() {
        val selectMonthPos = spMonth.selectedItemPosition
        val selectYearPos = spYear.selectedItemPosition
        val selectSortPos = spSort.selectedItemPosition
        var tmp = transactions
        if (selectYearPos != 0) {
            // A non-zero position always points at a numeric year string built above, so the parse
            // succeeds.
            val selected = spYear.selectedItem.toString().toInt()
            tmp = tmp.filter { it.year == selected }
        }
        if (selectMonthPos != 0) {
            // The month position equals the calendar month number because the label sits at 0: the
            // first name after the label, position 1, keeps records whose month is 1.
            tmp = tmp.filter { it.month == selectMonthPos }
        }
        // Position 0 matches neither branch, leaving records in the order the presenter delivered
        // them.
        when (selectSortPos) {
            1 -> tmp = tmp.sortedWith(DescendingDateComparator())
            2 -> tmp = tmp.sortedWith(AscendingDateComparator())
        }
        updateList(tmp)
    }

    private fun updateList(e: List<TransactionHistory>) {
        // A fresh layout manager and the same adapter are set on every call, so whichever path
        // runs first also attaches them.
        rcvTransactions.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rcvTransactions.adapter = transactionsAdapter
        transactionsAdapter.items = e
        transactionsAdapter.notifyDataSetChanged()
        // Hidden first, then shown only when the list is empty, so the text reflects just the
        // latest list.
        tvNoData.visibility = View.GONE
        if (e.isEmpty()) tvNoData.visibility = View.VISIBLE
    }

    /*----------------------Report Analytics----------------------*/
    override fun onResume() {
        super.onResume()
        // Unlike the event logged in setupViews, this runs on every resume, not only when the
        // screen is created.
        App.logScreenView("Transaction History", this.javaClass.simpleName)

    }


}
