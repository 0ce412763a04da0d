/*
 * Lets the user drag CallerIdService's overlay window vertically: a down event records the
 * window's and finger's starting positions, and each move shifts params.y by the finger's travel
 * and relayouts the window while it stays within plus or minus ref.element.
 */
package com.prisazo.wie.application.services.call

import android.annotation.SuppressLint
import android.util.Log
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class WindowCallerIdTouchListener(
    private val service: CallerIdService,
    private val ref: Ref.IntRef
) : View.OnTouchListener {

    private var initialX = 0
    private var initialY = 0
    private var initialTouchX = 0F
    private var initialTouchY = 0F

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // If reading the action fails, the touch is left unhandled.
        val action = try {
            Log.d("AD", "Action E$event")
            event.action
        } catch (ignored: Exception) {
            return false
        }
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                try {
                    Log.d("AD", "Action Down")

                    initialX = service.params.x
                    initialY = service.params.y
                    initialTouchX = event.rawX
                    initialTouchY = event.rawY

                    return true
                } catch (ignored: Exception) {
                }
            }
            MotionEvent.ACTION_UP -> {
                try {
                    Log.d("AD", "Action Up")

                    // Release is consumed but changes nothing.
                    event.rawX
                    event.rawY
                    return true
                } catch (ignored: Exception) {
                }
            }
            MotionEvent.ACTION_MOVE -> {
                try {
                    Log.d("AD", "Action Move")
                    //Calculate the X and Y coordinates of the view.
                    service.params.x = 0
                    // The window is pinned to x 0 and moved by vertical travel only; for example
                    // initialY 100, down at rawY 500 and move to rawY 560 give y 160.
                    service.params.y = initialY + (event.rawY - initialTouchY).toInt()
                    // updateViewLayout runs only while y lies strictly between -ref.element and
                    // ref.element; otherwise the move is reported unhandled.
                    if (service.params.y < ref.element) {
                        if (service.params.y > -ref.element) {
                            //Update the layout with new X & Y coordinate
                            service.windowManager?.updateViewLayout(service.layoutView, service.params)

                            return true
                        } else {
                            return false
                        }
                    } else {
                        return false
                    }
                } catch (ignored: Exception) {
                }
            }
            else -> {
                return false
            }
        }
        // Exceptions in any branch fall through to here and leave the event unhandled.
        return false
    }
}
