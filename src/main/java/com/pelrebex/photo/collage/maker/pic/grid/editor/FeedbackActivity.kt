/*
 * Collects an email address and a message, checks them, and posts them with device and app details
 * through ApiClient's sendFeedback call. onCreate sets up the status bar and language, then wires
 * the back icon and the send label to listeners that act on the clicked view. Tapping send first
 * checks the connection, then runs the field checks in sendFeedback, then enqueues the request.
 * The asynchronous Retrofit callbacks show the outcome, and only a successful reply with a body
 * closes the screen.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ActivityFeedbackBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.ApiClient
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.FeedbackResponse
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedbackActivity : AppCompatActivity() {
    /**
     * Set to this in onCreate and used as the context by the listeners and the Retrofit callbacks,
     * so it must be assigned before any click can arrive.
     */
    lateinit var mActivity: Activity
    private lateinit var binding: ActivityFeedbackBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        Utility.changeStatusBarColor(this, Color.WHITE, Color.BLACK)
        Utility.changeLanguage(this)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each view gets its own listener instance, and the listener tells the two views apart by
        // comparing the clicked view with the binding's views.
        binding.ivBack.setOnClickListener(onClickListener())
        binding.tvSend.setOnClickListener(onClickListener())
    }

    private fun onClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The click goes on only when Utility.stopClick returns true; otherwise both
                // buttons ignore the tap.
                if (!Utility.stopClick()) return
                if (view == binding.ivBack) {
                    // Going through the dispatcher makes the back icon behave exactly like the
                    // system back action.
                    onBackPressedDispatcher.onBackPressed()
                } else if (view == binding.tvSend) {
                    // The connection is checked before the fields, so a user who is offline sees
                    // the connection message even when the fields are empty.
                    if (Utility.isOnline(mActivity)) {
                        sendFeedback()
                    } else {
                        Toast.makeText(
                            mActivity, getString(R.string.msgConnectToInternet), Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    private fun sendFeedback() {
        // The checks run in order, and the first one that fails shows its toast and focuses its
        // field, so each tap shows one message; for example, with both email and message empty,
        // only the provide-email toast appears and etEmail gets focus.
        if (binding.etEmail.text.toString().trim().isEmpty()) {
            Toast.makeText(
                mActivity, resources.getString(R.string.text_provide_email), Toast.LENGTH_SHORT
            ).show()
            binding.etEmail.requestFocus()
        } else if (!Utility.isValidEmail(binding.etEmail.text.toString().trim())) {
            Toast.makeText(
                mActivity, resources.getString(R.string.text_enter_proper_email), Toast.LENGTH_SHORT
            ).show()
            binding.etEmail.requestFocus()
        } else if (binding.etMsg.text.toString().trim().isEmpty()) {
            Toast.makeText(
                mActivity, resources.getString(R.string.text_provide_message), Toast.LENGTH_SHORT
            ).show()
            binding.etMsg.requestFocus()
        } else {
            // The keyboard is hidden only once every check has passed.
            Utility.hideKeyboardFrom(mActivity, binding.etMsg)
            // The email and message are sent as typed, without the trimming the checks used, and
            // enqueue returns at once while the reply arrives later in a callback.
            ApiClient.client.sendFeedback(
                "YOUR_API_KEY",
                Utility.getAuth(mActivity),
                packageName,
                "sendFeedback",
                binding.etEmail.text.toString(),
                binding.etMsg.text.toString(),
                Utility.getCountry(mActivity),
                Utility.getDeviceId(mActivity),
                Utility.manufacture,
                Utility.modelName,
                Utility.osVersion,
                Utility.getAppVersion(mActivity),
                "0"
            ).enqueue(object : Callback<FeedbackResponse> {
                override fun onResponse(
                    call: Call<FeedbackResponse>,
                    response: Response<FeedbackResponse>
                ) {
                    // Only a reply thanks the user and closes the screen; a failed or empty
                    // one keeps the message on screen to send again.
                    if (response.isSuccessful && response.body() != null) {
                        Utility.printLog(mActivity, "sendFeedback url = " + call.request().url())
                        Utility.printLog(mActivity, "sendFeedback response = " + response.body())
                        Toast.makeText(
                            mActivity, resources.getString(R.string.msg_thank_you_contact), Toast.LENGTH_SHORT
                        ).show()
                        onBackPressedDispatcher.onBackPressed()
                    } else Toast.makeText(mActivity, resources.getString(R.string.msgSomethingWrongTryAgain), Toast.LENGTH_SHORT).show()
                }

                // Called when no HTTP response arrives at all; it shows the same retry message as
                // an unsuccessful reply and leaves the screen open.
                override fun onFailure(call: Call<FeedbackResponse>, t: Throwable) {
                    Utility.printLog(mActivity, "sendFeedback Fail = " + t.message)
                    Toast.makeText(mActivity, resources.getString(R.string.msgSomethingWrongTryAgain), Toast.LENGTH_SHORT).show()
                }
            })
        }
    }
}
