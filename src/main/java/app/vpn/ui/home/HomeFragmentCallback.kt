package app.vpn.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.multidex.ZipUtil
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SortedList
import app.start.vpn.russia.R
import app.vpn.domain.model.ShadowSocksServer
import app.vpn.ui.home.review.NegativeReviewDialog
import app.vpn.ui.serverlist.ServerListFragment
import app.vpn.ui.serverlist.ServerListFragmentDirections
import com.amplitude.android.migration.DatabaseStorage
import com.google.android.play.core.review.zzd
import com.google.android.play.core.review.zzi
import com.yandex.div.core.actions.logError
import com.yandex.div.core.timer.TimerController
import com.yandex.div.core.view2.Div2View
import com.yandex.div.core.view2.errors.VariableModel
import com.yandex.div.core.view2.errors.VariableMonitorView
import com.yandex.div.data.Variable
import java.net.URL
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.JobNode
import timber.log.Timber

/**
 * One function-reference type serves several callbacks; classId picks the branch, and each branch
 * casts receiver and p1 to its own types, so a mismatched pair throws ClassCastException.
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
          // Null when the fragment has no context, in which case no review is requested.
          val reviewManager = homeFragment.context?.applicationContext?.let {
            zzd(zzi(it.applicationContext ?: it))
          }

          if (reviewManager != null) {
            reviewManager.requestReviewFlow()
                ?.addOnCompleteListener { request ->
                  val reviewInfo = if (request.isSuccessful) {
                    request.result
                  } else {
                    null
                  }

                  // A failed request and a successful one with a null result are treated alike:
                  // logged, no flow launched.
                  if (reviewInfo != null) {
                    // The listener runs later; if the fragment has detached by then,
                    // requireActivity throws IllegalStateException, a RuntimeException, which is
                    // caught here.
                    try {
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

    1 -> {
      // Returns the awaited value at once if the Deferred is complete, otherwise the suspension
      // marker.
      val deferred = this.receiver as Deferred<*>
      (deferred::await).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
    }
    2 -> {
      run {
      // Opens the support link with the feedback text filled in.
      val problem = p1 as String
      val fragment = this.receiver as HomeFragment
      val pm = fragment.requireContext().packageManager
      // Layout is app name, " Android", version, " | ", device info, a blank line, then the
      // problem; Uri.encode turns "\n" into "%0A" and spaces into "%20" so the text fits in the
      // URL.
      val encodedMessage = Uri.encode(
          fragment.getString(R.string.app_name) + " Android \n" +
              "Version 1.5.4(ru)(77)" +
              " | " + ZipUtil.getDeviceInfo() + " \n" +
              "\n" +
              " " + problem,
      )
      val url = fragment.getString(R.string.url_support, encodedMessage)
      val uri = Uri.parse(url)
      val i = Intent(Intent.ACTION_VIEW, uri)
      // Without a handling app the tap does nothing, instead of startActivity throwing
      // ActivityNotFoundException.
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
          // Key and request name must match what the home screen reads.
          putString("serverListBundle", server.id)
        }
        // Set before popping so the result is waiting when home resumes.
        ZipUtil.setFragmentResult(serverListFragment, "serverListRequest", result)
        // Pops down to home and keeps it on the stack.
        serverListFragment.findNavController().popBackStack(R.id.homeFragment, false)
      }
      Unit
      }
    }

    4 -> {
      run {
      val n = (p1 as Number).toLong()
      val databaseAdapter = this.receiver as DatabaseStorage
      // Locking the storage object keeps these deletes from interleaving with other code locking
      // it.
      synchronized(databaseAdapter) {
        databaseAdapter.removeEventFromTable(n, "events")
      }
      Unit
      }
    }

    5 -> {
      run {
      val n = (p1 as Number).toLong()
      val databaseAdapter = this.receiver as DatabaseStorage
      synchronized(databaseAdapter) {
        databaseAdapter.removeEventFromTable(n, "identifys")
      }
      Unit
      }
    }

    6 -> {
      run {
      val n = (p1 as Number).toLong()
      val databaseAdapter = this.receiver as DatabaseStorage
      synchronized(databaseAdapter) {
        // The identify_interceptor table is only touched from schema version 4 up; older versions
        // skip the delete.
        if (databaseAdapter.currentDbVersion >= 4) {
          databaseAdapter.removeEventFromTable(n, "identify_interceptor")
        }
      }
      Unit
      }
    }

    7 -> {
      run {
      val it = p1 as String
      // Returns the insertion index from the list's comparator order, not Unit.
      val retryList = this.receiver as SortedList<String>
      retryList.add(it)
      }
    }

    8 -> {
      run {
      val it = p1 as String
      val retryList = this.receiver as SortedList<String>
      retryList.add(it)
      }
    }

    9 -> {
      run {
      val it = p1 as URL
      val retryList = this.receiver as SortedList<URL>
      retryList.add(it)
      }
    }

    10 -> {
      run {
      val it = (p1 as Number).toLong()
      val controller = this.receiver as TimerController
      controller.updateTimerVariable(it)
      Unit
      }
    }

    11 -> {
      run {
      val it = (p1 as Number).toLong()
      val controller = this.receiver as TimerController
      controller.updateTimerVariable(it)
      Unit
      }
    }

    12 -> {
      run {
      val it = (p1 as Number).toLong()
      val controller = this.receiver as TimerController
      controller.updateTimerVariable(it)
      val divView = controller.div2View ?: return@run Unit
      val expressionResolver = divView.expressionResolver
      // Runs only after the variable is updated, so end actions see the final value; without a
      // view only the variable changes.
      controller.divActionBinder.handleActions(divView, expressionResolver, controller.endActions, "timer", null)
      Unit
      }
    }

    13 -> {
      run {
      val it = (p1 as Number).toLong()
      val controller = this.receiver as TimerController
      controller.updateTimerVariable(it)
      val divView = controller.div2View ?: return@run Unit
      val expressionResolver = divView.expressionResolver
      controller.divActionBinder.handleActions(divView, expressionResolver, controller.tickActions, "timer", null)
      Unit
      }
    }

    14 -> {
      run {
      val it = p1 as Throwable
      (this.receiver as Div2View).logError(it)
      }
    }

    15 -> {
      run {
      val it = p1 as List<Pair<String, Variable>>
      val monitor = this.receiver as VariableMonitorView
      val adapter = monitor.variablesAdapter
      // The when has no else, so a new Variable subtype must get a label here; doubles show as
      // "number".
      val variableModelList = it.map { (path, variable) ->
        VariableModel(variable.name, path, when (variable) {
          is Variable.BooleanVariable -> "boolean"
          is Variable.IntegerVariable -> "integer"
          is Variable.UrlVariable -> "url"
          is Variable.ColorVariable -> "color"
          is Variable.DictVariable -> "dict"
          is Variable.ArrayVariable -> "array"
          is Variable.StringVariable -> "string"
          is Variable.DoubleVariable -> "number"
        }, variable.value.toString())
      }
      // Redraws after the diff is committed, not on submit.
      val commitListener = Runnable { monitor.invalidate() }
      adapter.submitList(variableModelList, commitListener)
      }
    }

    else -> {
      // Any classId above 15 lands here.
      run {
      val it = p1 as Throwable
      (this.receiver as JobNode).invoke(it)
      }
    }
  }
}
