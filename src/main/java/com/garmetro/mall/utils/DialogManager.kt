/*
 * Builds and shows the app's standard dialogs: a loading fragment that callers configure here and
 * show themselves, and message and version-update dialogs built with MaterialDialog. Each message
 * dialog uses the same title and differs only in buttons, cancelability and lifecycle binding.
 * Passing a LifecycleOwner ties the dialog to that owner so it is closed when the owner is
 * destroyed, rather than outliving the screen.
 */
package com.garmetro.mall.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.garmetro.mall.fragment.dialog.LoadingDialogFragment

object DialogManager {
    fun initProgressDialog(
        context: Context,
        msg: String = "正在加载",
        isBack: Boolean = true
    ): LoadingDialogFragment {
        // Only creates and configures the fragment; it is not shown here, so the caller must show
        // it and later pass the same instance to hideProgressDialog.
        val loadingDialogFragment = LoadingDialogFragment()
        // The chained call relies on setMessage returning an object with setIsCanBack; isBack is
        // passed through unchanged.
        loadingDialogFragment.setMessage(msg).setIsCanBack(isBack)
        return loadingDialogFragment
    }


    fun hideProgressDialog(loadingDialogFragment: LoadingDialogFragment) {
        loadingDialogFragment.dismiss()
    }

    fun showMsgDialog(
        context: Context,
        msg: String,
        lifecycleOwner: LifecycleOwner
    ) {
        // A call with only context, msg and lifecycleOwner resolves to this overload, not the
        // later one with a defaulted click, because Kotlin prefers the candidate needing no
        // default arguments.
        MaterialDialog(context).show {
            title(text = "提示")
            message(text = msg)
            positiveButton(text = "我知道了") { dismiss() }
            lifecycleOwner(lifecycleOwner)
        }
    }

    fun showMsgDialog(
        context: Context,
        msg: String
    ) {
        // Likewise, a call with just context and msg lands here rather than on the click overload
        // below, so that overload is reached only when click is passed.
        MaterialDialog(context).show {
            title(text = "提示")
            message(text = msg)
            positiveButton(text = "我知道了") { dismiss() }
        }
    }

    fun showMsgDialog(
        context: Context,
        msg: String,
        lifecycleOwner: LifecycleOwner,
        click: ((MaterialDialog) -> Unit)? = null
    ) {
        MaterialDialog(context).show {
            title(text = "提示")
            message(text = msg)
            // Back presses and outside taps cannot close it, so the positive button's click is the
            // only way out.
            cancelable(false)
            positiveButton(text = "重新登录", click = click)
            lifecycleOwner(lifecycleOwner)
        }
    }

    fun showMsgDialog(
        context: Context,
        msg: String,
        click: ((MaterialDialog) -> Unit)? = null
    ) {
        MaterialDialog(context).show {
            title(text = "提示")
            message(text = msg)
            positiveButton(text = "去认证", click = click)
            negativeButton(text = "暂不认证") { dismiss() }
        }
    }

    fun showVersionDialog(
        context: Context,
        msg: String,
        lifecycleOwner: LifecycleOwner,
        isForced:Boolean,
        click: ((MaterialDialog) -> Unit)? = null
    ) {
        MaterialDialog(context).show {
            title(text = "有新版本啦")
            message(text = msg)
            // Example: isForced = true makes the dialog non-cancelable and skips the negative
            // button, leaving update as the only action; false allows both.
            cancelable(!isForced)
            positiveButton(text = "立即更新", click = click)
            if (!isForced) {
                negativeButton(text = "暂不更新") { dismiss() }
            }
            lifecycleOwner(lifecycleOwner)
        }
    }

}
