/*
 * Covers blocking from home's blocked sub-tab, both by typing a number and by picking a device
 * contact through the floating menu, and unblocking from a row's menu. Besides the list and its
 * empty view, every check reads the BlockedContact store directly. The typed-number path validates
 * before storing, while the contact path hides the number field and stores the contact's name.
 * After each, the block dialog closes and the list shows the new entry.
 */
package com.prisazo.wie.dialer

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.github.ag.floatingactionmenu.OptionsFabLayout
import com.prisazo.wie.Host
import com.prisazo.wie.R

import com.prisazo.wie.data.BlockedContact
import com.prisazo.wie.ui.hideNumber.HideNumberDialog
import com.prisazo.wie.ui.home.fragments.blocked.ContactsDialog
import com.prisazo.wie.ui.home.fragments.blocked.BlockedFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BlockNumberTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    /**
     * Gives all entries currently in the BlockedContact box, read fresh on each call.
     */
    private fun blocked() = Host.app.boxStore.boxFor(BlockedContact::class.java).all

    /** Opens the blocked sub-tab's floating menu and picks the entry titled [title]. */
    private fun fabPick(root: View, title: String) {
        // Clicks the second child of the menu layout's first child, then finds the wanted entry by
        // its text.
        val fab = root.find<OptionsFabLayout>(R.id.fabMenu)
        ((fab.getChildAt(0) as LinearLayout).getChildAt(1)).performClick()
        Dial.byText(root, title)!!.performClick()
        Host.idle()
    }

    @Test
    fun typeANumberToBlockItThenUnblockItFromItsRow() {
        val home = Dial.home()
        // Sub-tab 3 holds the blocked list, which starts empty.
        val root = Dial.subTab(home, 3).requireView()
        assertTrue(root.find<View>(R.id.layoutEmpty).isShown)

        fabPick(root, "Block a number")
        val dialog = home.supportFragmentManager.findFragmentByTag(HideNumberDialog.TAG) as HideNumberDialog
        val view = dialog.dialog!!.window!!.decorView
        val phone = view.find<EditText>(R.id.etPhone)
        // an empty field and a number that is no mobile number block nothing
        view.find<View>(R.id.btnSubmit).performClick()
        phone.setText("12")
        view.find<View>(R.id.btnSubmit).performClick()
        // An empty field and "12" are both refused. Only the error for "12" is checked, and
        // nothing must be stored.
        assertEquals("Please enter a valid phone number", phone.error?.toString())
        assertTrue(blocked().isEmpty())

        phone.setText("+4915123456789")
        view.find<View>(R.id.btnSubmit).performClick()
        Host.idle(1)
        // Spaces are removed before comparing, so the test holds whether or not the store keeps
        // the number formatted.
        assertEquals(listOf("+4915123456789"), blocked().map { it.phone.replace(" ", "") })
        assertNull(home.supportFragmentManager.findFragmentByTag(HideNumberDialog.TAG))
        val list = root.find<RecyclerView>(R.id.rvBlockedContacts)
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(!root.find<View>(R.id.layoutEmpty).isShown)

        // long-press the row: its menu offers to unblock, and that empties the list and the store
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The list is measured and laid out by hand just above, because a RecyclerView creates its
        // row views only during layout, and the row is needed for the long-press.
        list.getChildAt(0).find<View>(R.id.consCallLogItemContainer).performLongClick()
        assertTrue(popupPick(R.id.menu_block).contains("Unblock the number"))
        assertTrue(blocked().isEmpty())
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(root.find<View>(R.id.layoutEmpty).isShown)
        // The toast's spacing is ignored as well. Only the number followed by "is unblocked" is
        // checked.
        assertEquals("+4915123456789isunblocked", ShadowToast.getTextOfLatestToast().replace(" ", ""))
    }

    @Test
    fun pickAContactToBlockAndWithNoContactsTheDialogSaysSo() {
        // Device.providers() comes before home opens. With no contact added yet, the first pick
        // only shows a toast.
        Device.providers()
        val home = Dial.home()
        val blockedTab = Dial.subTab(home, 3)
        val root = blockedTab.requireView()
        fabPick(root, "Block a contact")
        settle()
        assertEquals("No contacts", ShadowToast.getTextOfLatestToast())

        Device.contact(1, "Mama", "+49 1512 9876543")
        fabPick(root, "Block a contact")
        settle()
        // The contact list lives in the blocked tab's child fragment manager, while the block
        // dialog belongs to the activity's manager, so each is looked up in its own.
        val contacts = blockedTab.childFragmentManager.findFragmentByTag(ContactsDialog.TAG) as ContactsDialog
        Dial.tapRow(contacts.dialog!!.window!!.decorView, "Mama")
        val dialog = home.supportFragmentManager.findFragmentByTag(HideNumberDialog.TAG) as HideNumberDialog
        val view = dialog.dialog!!.window!!.decorView
        // Coming from a contact, the number field is hidden, and the stored entry carries the
        // contact's name.
        assertTrue(!view.find<View>(R.id.lnPhoneNumber).isShown)
        view.find<View>(R.id.btnSubmit).performClick()
        settle()
        assertEquals(listOf("Mama"), blocked().map { it.name })
        val list = root.find<RecyclerView>(R.id.rvBlockedContacts)
        assertEquals(1, list.adapter!!.itemCount)
    }
}
