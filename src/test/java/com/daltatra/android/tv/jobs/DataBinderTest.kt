/*
 * Checks the generated data-binding mapper against the layout files. Every layout whose XML
 * carries a "layout/" tag must inflate into an Impl binding named after the file. That binding
 * must be registered on its root view, and the layout's "_0" tag key must map back to its id. A
 * second test checks the mapper's errors for wrong or missing tags, and its null or zero results
 * for layouts and keys it does not bind. Inflation uses the app theme, and ids are looked up by
 * reflection on R.layout.
 */
package com.daltatra.android.tv.jobs

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.robolectric.RuntimeEnvironment
import com.daltatra.android.tv.DataBinderMapperImpl
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.xxx.ku.R
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DataBinderTest {
    private val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val mapper = DataBinderMapperImpl()
    private fun id(n: String) = R.layout::class.java.getField(n).getInt(null)

    @Test fun everyBindingLayoutInflatesItsBinding() {
        // The path is relative to the working directory, so the test has to run from the module
        // root. The count of 51 must change whenever a binding layout is added or removed.
        val names = File("src/main/res/layout").listFiles()!!.filter { "android:tag=\"layout/" in it.readText() }.map { it.name.removeSuffix(".xml") }
        assertEquals(51, names.size)
        for (n in names) {
            val b = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(ctx), id(n), null, false)
            // For example, activity_main must give ActivityMainBindingImpl.
            assertEquals(n.split("_").joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "BindingImpl", b.javaClass.simpleName)
            assertSame(b, DataBindingUtil.getBinding<ViewDataBinding>(b.root))
            assertEquals(id(n), mapper.getLayoutId("layout/${n}_0"))
        }
    }

    @Test fun mapperChecksTags() {
        val v = View(ctx)
        for (n in listOf("activity_main", "layout_vip_tip")) {
            v.tag = "layout/item_text_0"
            val e = assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, v, id(n)) }
            assertEquals("The tag for $n is invalid. Received: layout/item_text_0", e.message)
            v.tag = null
            assertEquals("view must have a tag", assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, v, id(n)) }.message)
            // The array form also throws when its view has no tag.
            assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, arrayOf(v), id(n)) }
        }
        // A layout the mapper does not bind gives null, and so does an empty view array. A null
        // key and the item_text key both map to 0.
        assertNull(mapper.getDataBinder(null, v, R.layout.item_text))
        assertNull(mapper.getDataBinder(null, arrayOf<View>(), R.layout.activity_main))
        assertEquals(listOf(0, 0), listOf(mapper.getLayoutId(null), mapper.getLayoutId("layout/item_text_0")))
    }
}
