/*
 * Shows the user's notifications as a paged list with optional filtering by phone number, and
 * routes taps to other screens based on each notification's type. Requests go through
 * NotificationsViewModel, which reports back through the NotificationsNavigator callbacks this
 * activity implements, such as first page, next page, loading, errors and delete results. Paging
 * state (currentPage, isLoading, isLastPage) is shared between the scroll listener, the retry
 * footer, pull-to-refresh and the search controls, and is reset by showEmptyUI. The main list
 * lives in fastItemAdapter, and a separate footer adapter holds the loading or retry row below it.
 */
package com.prisazo.wie.ui.notifications

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.base.ui.items.ItemLoadingError
import com.prisazo.wie.application.extinsions.addFooterAdapter
import com.prisazo.wie.application.extinsions.addLoadingItem
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.isEmpty
import com.prisazo.wie.application.extinsions.isLastItem
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.showAlertDialog
import com.prisazo.wie.application.extinsions.updateApp
import com.prisazo.wie.data.remote.models.response.Notification
import com.prisazo.wie.databinding.ActivityNotificationsBinding
import com.prisazo.wie.ui.businessAccount.BusinessAccountActivity
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity
import com.prisazo.wie.ui.countries.CountriesPickerActivity
import com.prisazo.wie.ui.notifications.items.ItemNotification
import com.prisazo.wie.ui.offer.OfferActivity
import com.prisazo.wie.ui.premium.PremiumActivity
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.truth.TruthActivity
import com.prisazo.wie.ui.whoSearchedMyNumber.WhoSearchedMyNumberActivity
import com.elvalia.croppylib.util.extensions.gone
import com.elvalia.croppylib.util.extensions.visible
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.drag.ItemTouchCallback
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.swipe.SimpleSwipeCallback
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsActivity : BaseActivity<ActivityNotificationsBinding>(ActivityNotificationsBinding::inflate),
    NotificationsNavigator, ItemTouchCallback, SimpleSwipeCallback.ItemSwipeCallback {

   private val viewModel: NotificationsViewModel<NotificationsNavigator> by viewModel()

   /**
    * Set once a page comes back with fewer than 20 items, which stops the scroll listener from
    * requesting more.
    */
   private var isLastPage = false
   /**
    * Guards against firing a second next-page request while one is in flight; cleared when a page
    * or an error arrives.
    */
   private var isLoading = false
   private lateinit var linearLayoutManager: LinearLayoutManager
   /**
    * Incremented before each next-page request and decremented again in showLoadingMoreError, so a
    * failed page is requested again on retry.
    */
   private var currentPage = 1
   /**
    * Ensures the footer adapter is attached only on the first non-empty first page; showEmptyUI
    * sets it back to true.
    */
   private var firstCall = true
   /**
    * The trimmed phone number used as the active filter; an empty string means no filter. It is
    * sent with every page request.
    */
   private var searchQuery = ""
   /**
    * ISO country code derived from the search number, sent alongside searchQuery.
    */
   private var isoCode = ""

   private val fastItemAdapter: FastItemAdapter<IItem<out RecyclerView.ViewHolder>> = FastItemAdapter()
   /**
    * Holds at most one footer row, either the loading indicator or an ItemLoadingError with a
    * retry button.
    */
   private var footerAdapter = ItemAdapter<IItem<out RecyclerView.ViewHolder>>()


   companion object {
      private const val REQUEST_CODE_COUNTRY = 12
      private const val BUNDLE_ISO_CODE = "bundle_iso_code"
   }

   /**
    * Attaches the adapter and layout manager to the list, starts the infinite-scroll listener and
    * registers the click hooks. It must run after binding is available.
    */
   private fun initAdapter() {
      binding.rvNotifications.let { rv ->
         rv.adapter = fastItemAdapter
         linearLayoutManager = LinearLayoutManager(this)
         rv.layoutManager = linearLayoutManager
         // Removing the item animator means insertions and removals, such as deleting a row, are
         // applied without animation.
         rv.itemAnimator = null
         rv.setHasFixedSize(true)
         rv.setItemViewCacheSize(20)
      }

      initOnScrollListener()
      // FastAdapter binds each hook to the child view returned by its onBind, so the clicks target
      // specific views inside a row, not the whole row.
      fastItemAdapter.addEventHooks(arrayListOf(onDeleteClick,
                                                onItemClick,
                                                onTryAgainLoadingMoreClick))
   }

   /**
    * for trying load more data again
    */
   private val onTryAgainLoadingMoreClick = object : ClickEventHook<ItemLoadingError>() {
      override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
         return viewHolder.itemView.findViewById(R.id.btnTryAgainLoadingMore)
      }

      override fun onClick(v: View,
                           position: Int,
                           fastAdapter: FastAdapter<ItemLoadingError>,
                           item: ItemLoadingError) {
         /** on Search Action from keyboard we changed the editText text,
         we need to click Search button before trying to repeat loadMore callback
          */
         val textToSearch = binding.etSearch.text.toString().trim()

         // If the user edited the field since the last search, a new search is run from page 1
         // instead of retrying the old query's next page.
         if (textToSearch != searchQuery) {
            binding.btnSearch.performClick()
         }
         else {
            if (isLoading) return
            isLoading = true
            // The page counter was rolled back when the error row appeared, so incrementing here
            // requests the same page that failed.
            currentPage++
            viewModel.getNotifications(currentPage, searchQuery, isoCode)
         }
      }
   }

   private val onDeleteClick = object : ClickEventHook<ItemNotification>() {
      override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
         return viewHolder.itemView.findViewById(R.id.lnDelete)
      }

      override fun onClick(v: View,
                           position: Int,
                           fastAdapter: FastAdapter<ItemNotification>,
                           item: ItemNotification) {
         showProgress(R.string.text_please_wait)
         // The adapter position is passed along so that deleteNotificationSuccess can remove
         // exactly that row when the view model reports back.
         item.notification?.id?.let { notificationId -> viewModel.deleteNotification(notificationId, position) }
      }
   }

   private val onItemClick = object : ClickEventHook<ItemNotification>() {
      override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
         return viewHolder.itemView.findViewById(R.id.consNotification)
      }

      override fun onClick(v: View,
                           position: Int,
                           fastAdapter: FastAdapter<ItemNotification>,
                           item: ItemNotification) {
         // Marking the notification as seen is requested on every tap that has an id, before
         // navigation, and the code does not wait for the result.
         item.notification?.id?.let { notificationId ->
            viewModel.setSeenNotification(notificationId)
         }

         // A missing type is treated as 1 and opens search. For example, type "6" is parsed to 6
         // and runs the "search my own number" branch.
         when (item.notification?.type?.toInt() ?: 1) {
            //open search Activity
            1  -> {
               startActivity(Intent(this@NotificationsActivity, SearchActivity::class.java))
            }
            //sub offer Activities
            2 -> {
               // The premium launch time is stored before either screen opens.
               pref.lastTimeLaunchPremium = System.currentTimeMillis()

               // OfferActivity opens only when the stored user has a banner with at least one
               // offer; otherwise PremiumActivity opens.
               if (pref.userData?.banner != null && !pref.userData?.banner?.offers.isNullOrEmpty()) {
                  startActivity(Intent(this@NotificationsActivity, OfferActivity::class.java))
               } else {
                  startActivity(Intent(this@NotificationsActivity, PremiumActivity::class.java))
               }
            }
            //update app
            3  -> {
               updateApp()
            }
            //open contact details
            4,
            5,
            8 -> {
               // contactId is preferred; otherwise the second segment of action is parsed. For
               // example, an action of "contact/42" gives 42, and a non-numeric or missing segment
               // gives null.
               val contactId = item.notification?.contactId ?: item.notification?.action?.split("/")
                  ?.getOrNull(1)?.toIntOrNull()

              // With neither source available, contact id 0 is passed.
              val extras  =  ContactDetailsActivity.newIntent(contactId?:0, false)
               startActivity(Intent(this@NotificationsActivity, ContactDetailsActivity::class.java)
                                .putExtras(extras))
            }
            //search for my number
            6      -> {
               // Without stored user data, both the number and its code fall back to empty
               // strings.
               val myNumber = pref.userData?.contact?.international ?: ""
               val myCode = pref.userData?.contact?.isoCode ?: ""
               val extras = SearchActivity.newIntentNumber(myNumber, myCode)
               startActivity(Intent(this@NotificationsActivity, SearchActivity::class.java)
                                .putExtras(extras))
            }
            //Business Account
            7 -> {
               // The business screen opens only when a status exists and does not contain
               // "accepted"; otherwise the tap only marks the notification as seen.
               if (pref.userData != null
                   && pref.userData?.businessStatus != null
                   && !pref.userData?.businessStatus?.contains("accepted")!!
               ) {
                  startActivity(Intent(this@NotificationsActivity, BusinessAccountActivity::class.java))
               }
            }
            //who searched my number activity
            11        -> {
               startActivity(Intent(this@NotificationsActivity, WhoSearchedMyNumberActivity::class.java))
            }
            //truth
            9          -> {
               startActivity(Intent(this@NotificationsActivity, TruthActivity::class.java))
            }
            else                       -> {
               startActivity(Intent(this@NotificationsActivity, SearchActivity::class.java))
            }
         }
      }
   }

   /**
    * Infinite scroll: on every scroll event, once the last item is reached and no load is running
    * or finished, the next page is requested.
    */
   private fun initOnScrollListener() {
      binding.rvNotifications.addOnScrollListener(object : RecyclerView.OnScrollListener() {

         override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            if (isLoading || isLastPage) return

            if (linearLayoutManager.isLastItem()) {
               isLoading = true
               // The page number is advanced before the request; showLoadingMoreError undoes this
               // if the request fails.
               currentPage++

               viewModel.getNotifications(currentPage, searchQuery, isoCode)
            }
         }
      })
   }

   /**
    * The navigator must be attached before the first request so that the results can be delivered
    * back to this activity.
    */
   private fun initViewModel() {
      viewModel.attachNavigator(this)

      viewModel.getNotifications(currentPage, searchQuery, isoCode)
   }

   /**
    * Order matters: the first page is requested before the adapter exists, so results are only
    * bound once the navigator delivers them.
    */
   override fun bindView(savedInstanceState: Bundle?) {
      initViewModel()

      initAdapter()

      setListeners()
   }

   /**
    * Asks for confirmation and only then shows a progress dialog and asks the view model to delete
    * everything; success arrives in showSuccessClearAll.
    */
   private fun clearAllNotifications() {
      AlertDialog.newInstance(type = 3,
                              message = getString(R.string.desc_clear_all_notifications),
                              title = getString(R.string.title_clear_all_notifications),
                              positiveButton = getString(R.string.btn_delete_notifications),
                              negativeButton = getString(R.string.btn_cancel))
         .setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
            override fun onAlertSubmitClick() {
               showProgress(R.string.text_please_wait)

               viewModel.clearAllNotifications()
            }
         })
         .show(supportFragmentManager, AlertDialog.TAG)
   }

   override fun showSuccessClearAll() {
      hideProgress()
      showEmptyUI(false)
   }

   /**
    * position is the one captured when delete was tapped or the row was swiped. Emptying the list
    * switches to the no-notifications state.
    */
   override fun deleteNotificationSuccess(position: Int) {
      hideProgress()
      fastItemAdapter.remove(position)

      if (fastItemAdapter.isEmpty()) {
         showEmptyUI(false)
      }
   }

   /**
    * Resets all paging flags and clears the list so that the next first-page load starts from page
    * 1. For search results, the clear button stays visible because it acts as the cancel-search
    * button at that point.
    */
   private fun showEmptyUI(isSearch: Boolean) {
      isLastPage = false
      isLoading = false
      currentPage = 1
      firstCall = true
      fastItemAdapter.clear()

      binding.sRefresh.isRefreshing = false
      if (!isSearch) {
         binding.btnClearAllNotifications.gone()
      }
      binding.btnSearchAction.gone()
      if (isSearch) {
         binding.progressLayout.showEmpty(R.drawable.ic_empty_notifications,
                                          getString(R.string.text_no_notifications_from_search),
                                          getString(R.string.text_no_notifications_from_search_desc))
      }
      else {
         binding.progressLayout.showEmpty(R.drawable.ic_empty_notifications,
                                          getString(R.string.text_no_notficiations),
                                          getString(R.string.text_no_notficiations_desc))
      }
   }

   /**
    * Replaces the list with page 1. For example, 20 items keep paging enabled, while 15 items set
    * isLastPage and scrolling stops loading more. An empty result shows the search or general
    * empty state, depending on isSearch.
    */
   override fun showNotificationsFirstPage(notifications: MutableList<Notification>, isSearch: Boolean) {
      binding.sRefresh.isRefreshing = false

      // Refresh and search request page 1 without touching currentPage, so it is reset here when
      // that page arrives.
      currentPage = 1
      isLastPage = notifications.size < 20

      fastItemAdapter.clear()

      if (notifications.isNotEmpty()) {

         binding.btnClearAllNotifications.visible()
         binding.btnSearchAction.visible()

         notifications.forEach {
            fastItemAdapter.add(ItemNotification().withData(it))
         }
         binding.progressLayout.showContent()

         if (firstCall) {
            fastItemAdapter.addFooterAdapter(footerAdapter)
         }
         firstCall = false

         isLoading = false
      }
      else {

         showEmptyUI(isSearch)
      }
   }

   /**
    * Appends a page after removing the footer row. An empty page, or one shorter than 20, ends
    * paging.
    */
   override fun showNotificationsNextPage(notifications: MutableList<Notification>) {
      binding.sRefresh.isRefreshing = false
      footerAdapter.clear()

      isLoading = false

      if (notifications.isEmpty()) {
         isLastPage = true
      }
      else {

         isLastPage = notifications.size < 20

         notifications.forEach {
            fastItemAdapter.add(ItemNotification().withData(it))
         }
      }
   }

   /**
    * Rolls back the page that failed and replaces the footer with a retry row. The fixed English
    * connectivity message is swapped for the localized no-network text, and any other message is
    * shown as given.
    */
   override fun showLoadingMoreError(message: String) {
      currentPage--
      isLoading = false
      footerAdapter.clear()
      footerAdapter.add(ItemLoadingError().withData(if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again"))
                                                       getString(R.string.text_no_network_found) else message))
   }

   override fun showLoadingMore() {
      footerAdapter.addLoadingItem()
   }

   /**
    * With an empty list, the full-screen loading state is used; otherwise only the pull-to-refresh
    * spinner is shown, so existing rows stay visible.
    */
   override fun showLoading() {
      super.showLoading()
      if (fastItemAdapter.adapterItemCount == 0) {
         binding.progressLayout.showLoading()
         binding.progressLayout.setOnClickListener(null)
      }
      else {
         binding.sRefresh.isRefreshing = true
      }
   }

   override fun showMessage(message: String) {
      super.showMessage(message)

      hideProgress()
   }

   /**
    * Allowing every move lets the drag helper reorder rows freely; nothing is persisted here.
    */
   override fun itemTouchOnMove(oldPosition: Int, newPosition: Int): Boolean {
      return true
   }

   /**
    * Swiping deletes the row the same way the delete button does, passing the row position back
    * for removal on success.
    */
   override fun itemSwiped(position: Int, direction: Int) {
      val item = fastItemAdapter.getItem(position) as ItemNotification
      showProgress(R.string.text_please_wait)
      item.notification?.id?.let { contactId -> viewModel.deleteNotification(contactId, position) }
   }

   /**
    * Applies the country chosen in CountriesPickerActivity. If the result carries no ISO extra,
    * the device's default country code is used.
    */
   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      if (requestCode == REQUEST_CODE_COUNTRY) {
         if (resultCode == RESULT_OK) {
            binding.ccp.setCountryForNameCode(data?.getStringExtra(BUNDLE_ISO_CODE) ?: defaultDeviceCountryCode())

            showKeyboardAfterSelectCountry()
         }
      }
   }

   /**
    * The focus request happens right away, and the keyboard appears after 200 ms unless the
    * activity is finishing by then.
    */
   private fun showKeyboardAfterSelectCountry() {
      binding.etSearch.requestFocus()

      Handler(Looper.myLooper()!!).postDelayed({
                                                  if (!isFinishing) {
                                                     showKeyboard()
                                                  }
                                               }, 200)
   }

   /**
    * The view model is cleared only when the activity is really finishing, not when it is
    * recreated, for example on rotation.
    */
   override fun onDestroy() {
      super.onDestroy()
      if (isFinishing) {
         viewModel.onCleared()
      }
   }

   /**
    * Runs on the UI thread so it can be called from any thread. It resets the progress dialog and
    * spinner, and the result depends on whether any rows exist.
    */
   override fun showError(message: String) {
      super.showError(message)

      runOnUiThread {
         hideProgress()
         binding.sRefresh.isRefreshing = false

         // With no rows, a full-screen error is shown whose button retries with the current page
         // and filter.
         if (fastItemAdapter.itemCount == 0) {

            binding.progressLayout.showError(icon = R.drawable.ic_error,
                                             title = getString(R.string.title_oops),
                                             message = if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again"))
                                                getString(R.string.text_no_network_found) else message,
                                             buttonText = getString(R.string.btn_try_again),
                                             onClick = {
                                                viewModel.getNotifications(currentPage, searchQuery, isoCode)
                                             })
         }
         else {
            // The static flag and the fragment tag lookup keep a second error dialog from stacking
            // on top of one already showing.
            if (!AlertDialog.isShown && supportFragmentManager.findFragmentByTag(AlertDialog.TAG) == null) {
               AlertDialog.showAlertDialog(supportFragmentManager,
                                           AlertDialog.newInstance(type = 2,
                                                                   title = getString(R.string.title_oops),
                                                                   message = if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again"))
                                                                      getString(R.string.text_no_network_found) else message,
                                                                   positiveButton = getString(R.string.btn_okay),
                                                                   negativeButton = getString(R.string.btn_cancel)))
            }
         }
      }
   }

   private fun setListeners() {
      binding.btnBack.setOnClickListener { finish() }
      // This button has two roles: while the search card is visible it cancels the search,
      // clearing the filter and reloading page 1 unfiltered; otherwise it opens the clear-all
      // confirmation.
      binding.btnClearAllNotifications.setOnClickListener {
         if (binding.cardSearch.isShown) {
            binding.btnClearAllNotifications.setText(R.string.btn_clear)
            binding.btnSearchAction.setVisible()
            binding.cardSearch.setGone()
            binding.etSearch.setText("")
            binding.etSearch.clearFocus()

            searchQuery = ""
            isoCode = ""

            viewModel.getNotifications(1, searchQuery, isoCode)

            hideSoftKeyboard()
         }
         else {
            clearAllNotifications()
         }
      }
      // Opening search relabels the clear button as cancel, which is what switches its role in the
      // listener above.
      binding.btnSearchAction.setOnClickListener {
         binding.btnSearchAction.setGone()
         binding.cardSearch.setVisible()
         showKeyboard()
         binding.etSearch.requestFocus()
         binding.btnClearAllNotifications.setText(R.string.btn_cancel)
      }
      binding.btnClear.setOnClickListener { binding.etSearch.setText("") }
      binding.viewCcp.setOnClickListener {
         startActivityForResult(Intent(this@NotificationsActivity, CountriesPickerActivity::class.java),
                                REQUEST_CODE_COUNTRY)
      }
      binding.btnSearch.setOnClickListener {
         // A query that passes Patterns.PHONE is resolved against the selected country to get its
         // ISO code, and the country picker is updated to match before page 1 is loaded with both
         // values.
         searchQuery = binding.etSearch.text!!.trim().toString()

         // On an invalid number the query is emptied and the first page reloads unfiltered, as do
         // later paging and refreshes.
         if (!Patterns.PHONE.matcher(searchQuery).matches()) {
            binding.etSearch.error = getString(R.string.error_invalid_phone_number)
            searchQuery = ""
            isoCode = ""
            viewModel.getNotifications(1, searchQuery, isoCode)
         }
         else {
            isoCode = searchQuery.getPhone(binding.ccp.selectedCountryNameCode).iso

            binding.ccp.setCountryForNameCode(isoCode)

            viewModel.getNotifications(1, searchQuery, isoCode)
         }
      }
      // Pull-to-refresh reloads page 1 while keeping the current search filter.
      binding.sRefresh.setOnRefreshListener {
         viewModel.getNotifications(1, searchQuery, isoCode)
      }
      setKeyboardSearchButtonListener()
   }

   private fun setKeyboardSearchButtonListener() {

      // Returning true consumes only the keyboard's search action, which triggers the same path as
      // the search button; all other actions fall through to the default handling.
      binding.etSearch.setOnEditorActionListener { v, actionId, event ->
         when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
               binding.btnSearch.performClick()
               true
            }
            else                         -> {
               false
            }
         }
      }
   }
}
