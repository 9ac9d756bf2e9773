/*
 * Runs one-argument callbacks, picking what to do by the stored classId, casting receiver and
 * argument to the types each case expects. Case 0 handles a boolean answer to a review prompt on
 * HomeFragment: true starts the in-app review flow, false shows NegativeReviewDialog, which is
 * wired to onNegativeReviewCallback. Case 2 builds a support URL from device details and the
 * user's text and opens it. Case 3 handles a chosen server on ServerListFragment, either routing
 * to the paywall or handing the server id back to the home screen. Any other classId does nothing
 * and returns Unit.
 */
package app.vpn.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.vpn.core.extentions.CommonExtKt.getDeviceInfo
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.start.vpn.russia.R
import app.vpn.domain.model.ShadowSocksServer
import app.vpn.ui.home.review.NegativeReviewDialog
import app.vpn.ui.serverlist.ServerListFragment
import app.vpn.ui.serverlist.ServerListFragmentDirections
import java.net.URL
import kotlin.coroutines.Continuation
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Deferred
import timber.log.Timber

/**
 * The receiver and argument must match the case chosen by classId; a mismatch throws
 * ClassCastException at the cast.
 */
internal class `HomeFragmentCallback`(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  private val `classId`: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<Any?, Any?> {
  public override fun invoke(p1: Any?): Any? = when (this.classId) {
    0 -> {
      run {
      val booleanShowReviewDialog = p1 as Boolean
      val homeFragment = this.receiver as HomeFragment
      if (booleanShowReviewDialog) {
        // Positive response: request a review from the user.
        if (homeFragment.isAdded) {
          // If the fragment has no context, no manager is made and the review is skipped without
          // logging.
          val reviewManager = homeFragment.context?.applicationContext?.let {
            ReviewManagerFactory.create(it.applicationContext ?: it)
          }

          if (reviewManager != null) {
            reviewManager.requestReviewFlow()
                ?.addOnCompleteListener { request ->
                  val reviewInfo = if (request.isSuccessful) {
                    request.result
                  } else {
                    null
                  }

                  if (reviewInfo != null) {
                    try {
                      // The request completes asynchronously, so the fragment may have detached by
                      // now; requireActivity then throws IllegalStateException, a RuntimeException
                      // caught below.
                      reviewManager.launchReviewFlow(homeFragment.requireActivity(), reviewInfo)
                    } catch (e: RuntimeException) {
                      Timber.tag("HomeFragment").e("Failed to launch review flow: %s", e)
                    }
                  } else {
                    Timber.tag("HomeFragment").e("Error requesting review flow")
                  }
                }
          }
        }
      } else {
        // Negative response: ask the user for feedback.
        if (homeFragment.isAdded && !homeFragment.requireActivity().isFinishing && !homeFragment.requireActivity().isDestroyed) {
          NegativeReviewDialog(homeFragment.requireContext(), homeFragment::onNegativeReviewCallback).show()
        } else {
          Timber.tag("Home Fragment").e("Activity is not available")
        }
      }
      Unit
      }
    }

    2 -> {
      run {
      // Opens the support link with the feedback text filled in.
      val problem = p1 as String
      val fragment = this.receiver as HomeFragment
      val pm = fragment.requireContext().packageManager
      // Message is the app name and platform, the fixed version string, device info, a blank line,
      // then the user's text; encoding lets it be substituted into the url_support format.
      val encodedMessage = Uri.encode(
          fragment.getString(R.string.app_name) + " Android \n" +
              "Version 1.5.4(ru)(77)" +
              " | " + getDeviceInfo() + " \n" +
              "\n" +
              " " + problem,
      )
      val url = fragment.getString(R.string.url_support, encodedMessage)
      val uri = Uri.parse(url)
      val i = Intent(Intent.ACTION_VIEW, uri)
      // With no app to handle the intent, startActivity would throw, so the link is simply not
      // opened.
      if (i.resolveActivity(pm) != null) {
        fragment.startActivity(i)
      }
      Unit
      }
    }

    3 -> {
      run {
      val serverListFragment = this.receiver as ServerListFragment
      val server = p1 as ShadowSocksServer

      // Check if the ShadowSocks server is premium and the user has not purchased premium
      if (server.premium && !serverListFragment.sharedPreferences.premiumPurchased) {
        // Navigate to the paywall
        serverListFragment.navigateSafe(ServerListFragmentDirections.ActionServerListFragmentToPaywallFragment("servers", server.id))
      } else {
        // Set the active server ID (for non-premium or premium-purchased users)
        serverListFragment.mainViewModel.setActiveServer(server.id)

        // Hand the result back and return to the home screen
        val result = Bundle().apply {
          // Delivered only to a listener registered under the same request key and read by this
          // bundle key.
          putString("serverListBundle", server.id)
        }
        serverListFragment.setFragmentResult("serverListRequest", result)
        // Pops back to homeFragment but keeps it (inclusive false), so the home screen resumes and
        // gets the result.
        serverListFragment.findNavController().popBackStack(R.id.homeFragment, false)
      }
      Unit
      }
    }

    else -> Unit
  }
}
