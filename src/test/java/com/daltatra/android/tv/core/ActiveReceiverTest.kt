/*
 * Checks that time-tick broadcasts drive a daily activity report. On every tenth tick one POST
 * goes to ApiServer with host, region, system and package, and the day is saved as lastActiveTime.
 * Ticks on a day already reported still count toward the ten but send nothing. The region comes
 * from the stored currentLocation without any other request.
 */
package com.daltatra.android.tv.core

import android.content.Intent
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import stub.server.ApiServer

class ActiveReceiverTest : CoreTest() {
    private fun tick(n: Int) = repeat(n) { RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_TIME_TICK)); advance(0) }

    @Test fun appReceiverReportsActivityOnTenthTick() {
        tick(10)
        waitFor { sp.getString("lastActiveTime") == today }
        val r = ApiServer.reports().single()
        assertEquals(listOf("stats.example", "CN", "Android", "tv.xxx.ku"), listOf("host", "region", "system", "package").map { r[it].asString })
        assertEquals("CN", sp.getString("currentLocation"))
    }

    @Test fun reportWaitsForTenTicksAndSkipsADayAlreadyReported() {
        sp.put("lastActiveTime", today)
        tick(10)
        sp.put("lastActiveTime", "2000-01-01"); sp.put("currentLocation", "JP")
        tick(9)
        // This gives a report that went out too early time to reach ApiServer before the empty
        // check runs.
        pause(500)
        assertTrue(ApiServer.requests().isEmpty())
        tick(1)
        waitFor { ApiServer.reports().isNotEmpty() }
        pause(300)
        assertEquals("JP", ApiServer.reports().single()["region"].asString)
        assertEquals(listOf("POST stats.example /a/o"), ApiServer.requests())
    }
}
