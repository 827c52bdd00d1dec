/*
 * Lists the session user's wallet transactions and lets the user filter them to all, sent or
 * received. setupViews fills the balance, wires the back and filter buttons, builds the adapter
 * and starts an Rx load through the presenter's use case. Progress, results and errors are routed
 * to static helpers on WalletTransactionsPresenter, and this class implements the WalletView calls
 * such as showTransactions and showError. Each loaded list is stored in the adapter as both the
 * visible list and the full list, and each filter button resets the visible list from that full
 * list before filtering.
 */
package com.valbelix.nbcbearing.ui.components.nbc.walletTransaction

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.applySchedulers
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.WalletTransaction
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar
import app.ui.ids.ViewIds
import app.common.ProgressDialogHelper
import app.common.UserSession
import app.mvp.BaseActivity
import app.mvp.MvpPresenter
import app.ui.transaction.wallet.WalletTransactionAdapter
import app.ui.transaction.wallet.WalletView
import javax.inject.Inject

class WalletTransactionsActivity : BaseActivity<WalletView, WalletTransactionsPresenter>(), WalletView {
    @Inject
    lateinit var walletTransactionsPresenter: WalletTransactionsPresenter

    private var walletTransactions: List<WalletTransaction> = emptyList()
    lateinit var walletTransactionsAdapter: WalletTransactionAdapter
    lateinit var progress: ProgressDialogHelper
    /**
     * Reads the lateinit injected field, so it throws if it is called before initViews has run the
     * injection.
     */
    public override fun createPresenter(): WalletTransactionsPresenter {
        return walletTransactionsPresenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_wallet_transactions
    }

    override fun initViews() {
        appComponent.injectWalletTransactions(this)
    }

    override fun setupViews() {
        // showProgress and hideProgress use this lateinit field and throw if either runs before
        // setupViews.
        progress = ProgressDialogHelper(this, R.string.please_wait)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar_main))
        findViewById<CustomToolbar>(ViewIds.customToolbar)
            .setTitles("", getString(R.string.wallet_transaction), "")
        val u = UserSession.getNbcUser()
        // This is an exact equality check, so only a type of exactly "INTRET" hides the three
        // filter buttons. A longer type that merely contains it keeps them, unlike the substring
        // test on the wallet screen.
        if (u.getStrUserType() == "INTRET") {
            findViewById<Button>(ViewIds.btnAll).setVisibility(View.GONE)
            findViewById<Button>(ViewIds.btnPaid).setVisibility(View.GONE)
            findViewById<Button>(ViewIds.btnReceived).setVisibility(View.GONE)
        }
        val tvBalance = findViewById<TextView>(ViewIds.tvBalance)
        tvBalance.setText(u.getPointsSummary().getTotalPointsEarned())
        findViewById<ImageView>(ViewIds.ivBack)
            .setOnClickListener(View.OnClickListener { v: View? -> handleBackClick(v) })
        findViewById<Button>(ViewIds.btnAll).setOnClickListener(View.OnClickListener { v: View? -> showAll(v) })
        findViewById<Button>(ViewIds.btnPaid).setOnClickListener(View.OnClickListener { v: View? -> showPaid(v) })
        findViewById<Button>(ViewIds.btnReceived)
            .setOnClickListener(View.OnClickListener { v: View? -> showReceived(v) })
        val tvBalanceText = findViewById<TextView>(ViewIds.tvBalance)
        tvBalanceText.setText(UserSession.getNbcUser().getPointsSummary().getTotalPointsEarned())

        // The item callback has an empty body, so the adapter is given no action to run for an
        // item.
        walletTransactionsAdapter = WalletTransactionAdapter { item: WalletTransaction -> }

        // Load the wallet transactions in the background
        val presenter = walletTransactionsPresenter
        // When disposables is null, the safe call skips the whole chain, argument included, so no
        // load starts. Otherwise the subscription is kept in the presenter's collection. Progress
        // is shown on subscribe and hidden in doFinally, which runs after either success or error.
        presenter.disposables?.add(
            applySchedulers(presenter.transactionHistoryUseCase.getWalletTransactions())
                .doOnSubscribe { WalletTransactionsPresenter.showProgressOnSubscribe(presenter, it) }
                .doFinally { WalletTransactionsPresenter.hideProgressOnFinish(presenter) }
                .subscribe(
                    { WalletTransactionsPresenter.handleTransactions(presenter, it) },
                    { WalletTransactionsPresenter.handleError(presenter, it) }
                )
        )
    }

    override fun showError(message: String) {
        val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    override fun showTransactions(list: List<WalletTransaction>) {
        //Set layout manager.
        findViewById<RecyclerView>(ViewIds.rcvTransactions)
            .setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))

        // The same adapter instance is attached on every call, so a reload reuses it with the new
        // list.
        findViewById<RecyclerView>(ViewIds.rcvTransactions).setAdapter(walletTransactionsAdapter)

        // The loaded list becomes both the shown list and the full list that filterTransactions
        // resets from, so a reload also clears any active filter.
        walletTransactionsAdapter.setVisibleTransactions(list)
        walletTransactionsAdapter.allTransactions = list

        walletTransactionsAdapter.notifyDataSetChanged()

        // The no-data label is hidden first, so a non-empty reload clears a label left visible by
        // showEmptyState or an earlier empty list.
        findViewById<TextView>(ViewIds.tvNoData).setVisibility(View.GONE)
        if (list.isEmpty()) findViewById<TextView>(ViewIds.tvNoData).setVisibility(View.VISIBLE)
    }

    private fun filterTransactions(paymentStatus: String?) {
        // Reset to the full list before applying the filter
        walletTransactionsAdapter.setVisibleTransactions(walletTransactionsAdapter.allTransactions)
        // The status string goes to the adapter's filter: "" from showAll, "sent" from the Paid
        // button and "received" from the Received button. The reset above makes each filter start
        // from the full list instead of narrowing the previous result.
        walletTransactionsAdapter.getFilter().filter(paymentStatus)
        walletTransactionsAdapter.notifyDataSetChanged()
    }

    private fun handleBackClick(v: View?) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun showAll(v: View?) {
        filterTransactions("")
    }

    private fun showPaid(v: View?) {
        //Show all paid transactions
        filterTransactions("sent")
    }

    private fun showReceived(v: View?) {
        //Show all received transactions
        filterTransactions("received")
    }

    override fun showProgress() {
        progress.show()
    }

    override fun hideProgress() {
        progress.dismiss()
    }

    override fun showEmptyState() {
        findViewById<TextView>(ViewIds.tvNoData).setVisibility(View.VISIBLE)
    }

    override fun onResume() {
        super.onResume()
        val name = WalletTransactionsActivity::class.java.simpleName
        // This runs on every resume, so each return to this screen logs another view.
        App.logScreenView("Wallet Transaction", name)
    }
}
