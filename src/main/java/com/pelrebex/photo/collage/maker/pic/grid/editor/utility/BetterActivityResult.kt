package com.pelrebex.photo.collage.maker.pic.grid.editor.utility

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Registers one launcher up front (it must be registered before the caller is started) and lets
 * each launch bring its own callback: the callback of the latest launch gets the result.
 */
class BetterActivityResult<Input, Result> private constructor(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<Input, Result>
) {
    fun interface OnActivityResult<O> {
        fun onActivityResult(result: O)
    }

    private var onActivityResult: OnActivityResult<Result>? = null
    private val launcher: ActivityResultLauncher<Input> =
        caller.registerForActivityResult(contract) { result -> onActivityResult?.onActivityResult(result) }

    fun launch(input: Input, onActivityResult: OnActivityResult<Result>?) {
        this.onActivityResult = onActivityResult
        launcher.launch(input)
    }

    companion object {
        @JvmStatic
        fun registerActivityForResult(caller: ActivityResultCaller): BetterActivityResult<Intent, ActivityResult> =
            BetterActivityResult(caller, ActivityResultContracts.StartActivityForResult())
    }
}
