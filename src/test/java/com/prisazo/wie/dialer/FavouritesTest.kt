/*
 * Checks the favourites sub-tab under Robolectric: two contacts are seeded through Device, one is
 * marked favourite from the contacts list's row menu, and the test follows the change into the
 * stored ContactInfo box and the favourites list, then undoes it. The same menu entry id serves
 * both adding and removing; only its title differs. A second test checks the permission prompt
 * when contacts may not be read.
 */
package com.prisazo.wie.dialer

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.data.ContactInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {

    @Before
    fun server() {
        Host.server()
        Device.providers()
    }

    @After
    fun end() = Host.endProcess()

    /**
     * Reads only attached rows, so a name scrolled off screen is not listed.
     */
    private fun names(list: RecyclerView) = (0 until list.childCount).mapNotNull {
        list.getChildAt(it).findViewById<TextView>(R.id.tvName)?.text?.toString()
    }

    /** Long-presses the row named [name] and picks [item] from its menu; gives the menu's titles as shown. */
    private fun menu(list: RecyclerView, name: String, item: Int): List<String> {
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvName)?.text?.toString() == name }
            .find<View>(R.id.consCallLogItemContainer).performLongClick()
        val titles = popupPick(item)
        settle()
        return titles
    }

    @Test
    fun aContactIsAddedToTheFavouritesAndRemovedAgain() {
        Device.contact(1, "Mama", "+49 1512 9876543")
        Device.contact(2, "Papa", "+49 1512 9876544")
        val home = Dial.home()
        val contacts = Dial.subTab(home, 1).requireView().find<RecyclerView>(R.id.rvContacts)
        settle()
        assertTrue(names(contacts).toString(), names(contacts).containsAll(listOf("Mama", "Papa")))

        assertTrue(menu(contacts, "Mama", R.id.menu_add_to_favorite).contains("Add to favourites"))
        assertEquals(listOf("Mama"), Host.app.boxStore.boxFor(ContactInfo::class.java).all.map { it.name })
        // The toast carries the number as the contact stored it, spaces included.
        assertEquals("+49 1512 9876543 was added to favourites", ShadowToast.getTextOfLatestToast())
        val favourites = Dial.subTab(home, 2).requireView()
        settle()
        assertEquals(listOf("Mama"), names(favourites.find(R.id.rvContacts)))

        val contactsAgain = Dial.subTab(home, 1).requireView().find<RecyclerView>(R.id.rvContacts)
        // The same menu id now removes the favourite, and the box must be left empty.
        assertTrue(menu(contactsAgain, "Mama", R.id.menu_add_to_favorite).contains("Remove from favourites"))
        assertTrue(Host.app.boxStore.boxFor(ContactInfo::class.java).all.isEmpty())
        // Reselecting the favourites tab reloads it; favourites still refers to that tab's view,
        // which must now show the empty layout.
        Dial.subTab(home, 2); settle()
        assertTrue(favourites.find<View>(R.id.layoutEmpty).isShown)
    }

    @Test
    fun withoutTheContactsPermissionTheTabAsksForIt() {
        Device.contact(1, "Mama", "+49 1512 9876543")
        val home = Dial.home()
        // Denied after Dial.home granted all permissions, and before the contacts tab loads.
        shadowOf(Host.app).denyPermissions(Manifest.permission.READ_CONTACTS)
        val root = Dial.subTab(home, 1).requireView()
        settle()
        assertTrue(root.find<View>(R.id.layoutPermissionRequired).isShown)
    }
}
