/*
 * Compares the binding sources the build takes with the binding classes it compiled. It then
 * inflates each compiled class inside an activity themed with AppTheme. The paths are relative to
 * the working directory, so the test must run where target/ lives. Errors are unwrapped to their
 * root cause and collected, so one run lists every broken binding.
 */
package com.prisazo.wie.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.prisazo.wie.R
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * Inflates every compiled view-binding class of com.prisazo.wie.databinding with the app theme and checks that each
 * finds its layout, every bound view (id and type) and its root. All failures are collected and reported together.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflationTest {

    private val pkg = "com.prisazo.wie.databinding"

    /** Binding classes compiled into target/classes (inner classes skipped). */
    private fun compiledBindings(): List<String> {
        // listFiles gives null when the directory is missing, and that becomes an empty list.
        // Names containing '$' are nested classes.
        val dir = File("target/classes/" + pkg.replace('.', '/'))
        return dir.listFiles { f -> f.name.endsWith(".class") && !f.name.contains('$') }
            ?.map { it.name.removeSuffix(".class") }?.sorted() ?: emptyList()
    }

    /** Binding sources that the build compiles (src/main/java copied to target/sources less the exclude list). */
    private fun bindingsInBuild(): List<String> {
        val dir = File("target/sources/" + pkg.replace('.', '/'))
        // Only names ending in Binding.java or Binding.kt count, so other sources in the package
        // are ignored.
        return dir.listFiles { f -> f.name.endsWith("Binding.java") || f.name.endsWith("Binding.kt") }
            ?.map { it.nameWithoutExtension }?.sorted() ?: emptyList()
    }

    @Test
    fun everyBindingInflatesWithAllItsViews() {
        val found = compiledBindings()
        val expected = bindingsInBuild()
        // An empty source list would let the containsAll check below pass trivially, so it is
        // refused first.
        assertTrue("no binding sources found under target/sources", expected.isNotEmpty())
        // Example: with sources A and B but only A compiled, the message reports [B].
        assertTrue("binding classes not compiled: ${expected - found.toSet()}", found.containsAll(expected))

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so it applies when the activity is created, for layouts
        // that resolve theme attributes.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val inflater = activity.layoutInflater

        val failures = mutableListOf<String>()
        for (name in found) {
            try {
                val cls = Class.forName("$pkg.$name")
                // Skips other compiled classes in the package.
                if (!ViewBinding::class.java.isAssignableFrom(cls)) continue
                val inflate = cls.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                )
                // Calls the static inflate with a null parent and attachToParent false, the
                // three-argument form fetched just above.
                val binding = inflate.invoke(null, inflater, null, false) as ViewBinding
                if (binding.root == null) failures += "$name: getRoot() is null"
                for (field in cls.fields) {
                    val m = field.modifiers
                    // Bound views are public final instance fields. Static or mutable ones are
                    // skipped, and only View or nested-binding types are checked for null.
                    if (Modifier.isStatic(m) || !Modifier.isFinal(m)) continue
                    if (!View::class.java.isAssignableFrom(field.type) &&
                        !ViewBinding::class.java.isAssignableFrom(field.type)
                    ) continue
                    if (field.get(binding) == null) failures += "$name: field ${field.name} is null"
                }
            } catch (e: Throwable) {
                // Reflection wraps a failure inside inflate in InvocationTargetException, so the
                // exception it carries is reported instead.
                val cause = if (e is InvocationTargetException) e.targetException ?: e else e
                var root: Throwable = cause
                // Walks to the deepest cause, stopping where a cause points to itself. If that is
                // the reported exception, one line is written; otherwise both are.
                while (root.cause != null && root.cause !== root) root = root.cause!!
                failures += if (root === cause) "$name: $cause" else "$name: $cause\n    caused by: $root"
            }
        }
        if (failures.isNotEmpty()) {
            fail("${failures.size} of ${found.size} bindings failed:\n" + failures.joinToString("\n"))
        }
        println("BindingInflationTest: ${found.size} bindings inflated")
    }
}
