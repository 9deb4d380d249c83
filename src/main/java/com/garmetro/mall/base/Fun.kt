/*
 * Reified inline extensions that start activity T from an Activity, Fragment or Context, building
 * an explicit Intent to T::class.java. The overloads differ only in how extras are attached: a
 * whole Bundle under one key, String pairs as separate extras, or a Bundle merged into the extras
 * for result requests.
 */
package com.garmetro.mall.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

inline fun <reified T : Activity> Activity.startActivity() {
    startActivity(Intent(this, T::class.java))
}

/**
 * Uses the fragment's context as the Intent's package context but launches through
 * Fragment.startActivity.
 */
inline fun <reified T : Activity> Fragment.startActivity() {
    startActivity(Intent(context, T::class.java))
}

inline fun <reified T : Activity> Context.startActivity() {
    startActivity(Intent(this, T::class.java))
}

/**
 * The Bundle is stored as one nested extra under mKey, so the target reads it with
 * getBundleExtra(mKey), unlike the merge done for result requests below.
 */
inline fun <reified T : Activity> Context.startActivity(mKey: String, mBundle: Bundle?) {
    startActivity(Intent(this, T::class.java).also { it.putExtra(mKey, mBundle) })
}

/**
 * Each pair becomes one String extra; a null pair throws at values!!, and a repeated key keeps the
 * last value.
 */
inline fun <reified T : Activity> Context.startActivity(vararg pair: Pair<String, String>?) {
    startActivity(
        Intent(this, T::class.java).also {
            pair.forEach { values ->
                it.putExtra(values!!.first, values.second)
            }
        }
    )
}

inline fun <reified T : Activity> Activity.startActivity(mKey: String, mBundle: Bundle?) {
    startActivity(Intent(this, T::class.java).also { it.putExtra(mKey, mBundle) })
}

inline fun <reified T : Activity> Activity.startActivity(vararg pair: Pair<String, String>?) {
    startActivity(
        Intent(this, T::class.java).also {
            pair.forEach { values ->
                it.putExtra(values!!.first, values.second)
            }
        }
    )
}

inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int) {
    startActivityForResult(Intent(this, T::class.java), requestCode, null)
}

inline fun <reified T : Activity> Activity.startActivityForResult(
    requestCode: Int,
    mBundle: Bundle?
) {
    // putExtras copies the bundle's entries into the Intent; a null bundle starts T with no
    // extras.
    startActivityForResult(Intent(this, T::class.java).also { i -> mBundle?.let { i.putExtras(it) } }, requestCode)
}

inline fun <reified T : Activity> Activity.startActivityForResult(
    requestCode: Int,
    vararg pair: Pair<String, String>
) {
    val intent = Intent(this, T::class.java)
    startActivityForResult(intent.putExtras(Bundle().also {
        pair.forEach { values ->
            it.putString(values.first, values.second)
        }
    }), requestCode)
}
