/*
 * A Comparator that holds one captured object b and a selector a. On each compare it casts b and
 * both operands to the types of the branch that a picks, then returns that routine's result
 * unchanged. A null or wrongly typed value throws at the cast, before any routine runs.
 */
package androidx.camera.core.internal.compat.workaround

import androidx.camera.core.impl.SessionConfig
import androidx.credentials.webauthn.Cbor

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonGroup
import com.mikepenz.fastadapter.helpers.UndoHelper

import java.util.Comparator

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class a_2(val b: Any?, val a: Int) : Comparator<Any> {

    override fun compare(p0: Any?, p1: Any?): Int {
        return  when(a){
            0 -> {
                (p0 as SessionConfig.OutputConfig)
                (p1 as SessionConfig.OutputConfig)
                (b as SurfaceSorter)
                SurfaceSorter.a(b, p0, p1)
            }

            1 -> {
                (p0 as MaterialButton)
                (p1 as MaterialButton)
                (b as MaterialButtonGroup)
                MaterialButtonGroup.a(b, p0, p1)
            }
            // Only b is cast here, so the operands reach UndoHelper.a with any type, null
            // included.
            2 -> {
                (b as Function2<Any?, Any?, Int>)
                UndoHelper.a(b, p0, p1)
            }
            else -> {
                (p0 as ByteArray?)
                (p1 as ByteArray?)
                (b as Ref.ObjectRef<*>)
                Cbor.a(b, p0, p1)
            }

        }
    }
}
