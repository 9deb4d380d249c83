/*
 * A text view that counts down whole seconds, showing prefix, remaining time and suffix, then
 * restores its normal text and notifies a listener. startCountDown sets the seconds and posts tick
 * on the main looper every 1000 ms. Each tick decrements the count and either redraws or finishes.
 * The wrapped click listener drops taps while counting unless countDownClickable is set. On detach
 * the countdown stops, and with closeKeepCountDown its end time is saved in keptEndTimes. The next
 * attach of a view with the same key resumes from the time left.
 */
package com.garmetro.mall.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 倒计时按钮（获取验证码）
 */
class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface OnCountDownFinishListener {
        fun onFinish()
    }

    /**
     * The map is held in memory for the process, and each entry is removed when it is read back on
     * attach.
     */
    companion object {
        /**
         * End times of countdowns kept past their page (setCloseKeepCountDown(true)), by screen and
         * view id, so the same button on a reopened page carries on.
         */
        private val keptEndTimes = HashMap<String, Long>()
    }

    /**
     * Uses the main looper, so ticks and text updates run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var normalText: CharSequence = ""
    private var countDownPrefix = ""
    private var countDownSuffix = ""
    private var closeKeepCountDown = false
    private var countDownClickable = false
    private var showFormatTime = false
    private var finishListener: OnCountDownFinishListener? = null
    private var remaining = 0L
    private var counting = false

    private val tick = object : Runnable {
        override fun run() {
            // Runs 1000 ms after the previous step. For example, startCountDown(3) shows 3, then
            // 2, then 1, and finishes on the third tick.
            remaining--
            if (remaining <= 0) {
                finishCountDown()
            } else {
                showRemaining()
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun setNormalText(text: CharSequence): CountDownTextView {
        normalText = text
        // While counting, the new text is only stored, and it appears when the countdown finishes.
        if (!counting) setText(text)
        return this
    }

    fun setCountDownText(prefix: String, suffix: String): CountDownTextView {
        countDownPrefix = prefix
        countDownSuffix = suffix
        return this
    }

    /**
     * true: the countdown goes on after the page closes and is picked up again when it reopens.
     */
    fun setCloseKeepCountDown(keep: Boolean): CountDownTextView {
        closeKeepCountDown = keep
        return this
    }

    /**
     * false: taps are ignored while counting down.
     */
    fun setCountDownClickable(clickable: Boolean): CountDownTextView {
        countDownClickable = clickable
        return this
    }

    /**
     * true: the remaining time shows as mm:ss, otherwise as seconds.
     */
    fun setShowFormatTime(formatTime: Boolean): CountDownTextView {
        showFormatTime = formatTime
        return this
    }

    fun setOnCountDownFinishListener(listener: OnCountDownFinishListener): CountDownTextView {
        finishListener = listener
        return this
    }

    override fun setOnClickListener(l: OnClickListener?) {
        if (l == null) {
            super.setOnClickListener(null)
            return
        }
        // The condition is checked at tap time, so it follows counting as the countdown starts and
        // ends.
        super.setOnClickListener { v ->
            if (!counting || countDownClickable) l.onClick(v)
        }
    }

    fun startCountDown(seconds: Long) {
        // Removing any pending tick first keeps a restart from leaving two ticks posted, which
        // would count twice as fast.
        handler.removeCallbacks(tick)
        remaining = seconds
        // Zero or negative input finishes at once: the normal text is shown and the listener still
        // fires.
        if (remaining <= 0) {
            finishCountDown()
            return
        }
        counting = true
        showRemaining()
        handler.postDelayed(tick, 1000)
    }

    private fun showRemaining() {
        val time = if (showFormatTime) {
            // For example, 125 seconds shows as 02:05, and from 6000 seconds up the minutes take
            // three digits.
            String.format("%02d:%02d", remaining / 60, remaining % 60)
        } else {
            remaining.toString()
        }
        text = countDownPrefix + time + countDownSuffix
    }

    private fun finishCountDown() {
        handler.removeCallbacks(tick)
        counting = false
        remaining = 0
        text = normalText
        finishListener?.onFinish()
    }

    /**
     * Views with the same id in the same Activity class share one key. A view without an id uses
     * View.NO_ID, so all such views share a key too.
     */
    private fun keepKey(): String = context.javaClass.name + "#" + id

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The !counting check keeps a countdown that was already started before attach from being
        // replaced by a kept one.
        if (closeKeepCountDown && !counting) {
            val end = keptEndTimes.remove(keepKey()) ?: return
            // Rounds up to whole seconds: with 1500 ms left, (1500 + 999) / 1000 = 2. An end time
            // already passed gives left <= 0, so nothing restarts, but the entry is still removed.
            val left = (end - SystemClock.elapsedRealtime() + 999) / 1000
            if (left > 0) startCountDown(left)
        }
    }

    override fun onDetachedFromWindow() {
        if (counting && closeKeepCountDown) {
            // Stores the absolute end on the elapsedRealtime clock, which keeps running while the
            // page is gone. For example, 30 s remaining stored at 100000 ms saves 130000.
            keptEndTimes[keepKey()] = SystemClock.elapsedRealtime() + remaining * 1000
        }
        // Ticking stops whether or not the time is kept, so a detached view does not go on
        // updating its text.
        handler.removeCallbacks(tick)
        counting = false
        super.onDetachedFromWindow()
    }
}
