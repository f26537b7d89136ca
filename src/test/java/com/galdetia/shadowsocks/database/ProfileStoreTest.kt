/*
 * Exercises the profile DAO against the application's database in one ordered scenario, so each
 * assertion depends on the rows left by the steps before it. The profile helper fills the same
 * fixed fields on every row and varies only name, group, order and subscription status.
 */
package com.galdetia.shadowsocks.database

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProfileStoreTest {
    private fun profile(name: String, group: String?, order: Long, sub: Profile.SubscriptionStatus) = Profile().apply {
        this.name = name; urlGroup = group; userOrder = order; subscription = sub
        protocolParam = "pp"; obfsParam = "op"; remotePort = 8388; ipv6 = true; udpFallback = null
    }

    @Test
    fun everyDaoCallWorksOnTheAppsDatabase() {
        val dao = PrivateDatabase.getProfileDao()
        // An empty table is expected to give null, not a number, as the next user order.
        assertNull(dao.getNextUserOrder())
        val a = dao.insert(profile("a", "g", 3, Profile.SubscriptionStatus.Active))
        val b = dao.insert(profile("b", "h", 7, Profile.SubscriptionStatus.UserConfigured).apply { udpFallback = 5L })
        assertTrue(a > 0 && b > a)

        val stored = dao.getById(a)
        assertEquals(listOf("a", "g", "pp", "op", 8388, true, null, Profile.SubscriptionStatus.Active),
            listOf(stored.name, stored.urlGroup, stored.protocolParam, stored.obfsParam, stored.remotePort, stored.ipv6, stored.udpFallback, stored.subscription))
        assertEquals(5L, dao.getById(b).udpFallback)

        stored.name = "renamed"
        assertEquals(1, dao.update(stored))
        assertEquals("renamed", dao.getById(a).name)
        // Updating an id that has no row is expected to change nothing and return 0.
        assertEquals(0, dao.update(profile("x", null, 0, Profile.SubscriptionStatus.Obsolete).apply { id = 999 }))
        assertNull(dao.getById(999))

        assertEquals(listOf(b), dao.getByUrlGroup("h").map { it.id })
        assertEquals(listOf(a), dao.getSubscriptionProfiles().map { it.id })
        // Expected 8 is the highest stored userOrder, 7 from b, plus one.
        assertEquals(8L, dao.getNextUserOrder())

        assertEquals(1, dao.deleteById(a))
        // Deleting the same id a second time is expected to report 0 rows.
        assertEquals(0, dao.deleteById(a))
        assertNull(dao.getById(a))
        // Only b remains after a was deleted, so deleteAll is expected to report one row.
        assertEquals(1, dao.deleteAll())
        assertNull(dao.getNextUserOrder())
    }
}
