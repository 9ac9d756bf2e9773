/*
 * Runs a subscription paywall. It reads the subscription offers held by SubscriptionManager,
 * prices a monthly and a weekly card from them, lets the user pick a card and toggle a free trial,
 * and starts a Play Billing purchase flow for the chosen offer token. getProducts either renders
 * the offers at once or waits on the manager's productDetails flow and tries again. It installs
 * the card and switch listeners, and all of them write the shared currentSubscription that
 * onSubscribeClick later reads. A blurred panel overlays the screen, and a background image drifts
 * with accelerometer readings registered in onResume and released in onPause. initView must run
 * before the sensor callbacks and onPause, because it assigns the sensor manager and the moved
 * image view.
 */
package app.vpn.ui.paywall

import android.animation.ValueAnimator
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding

import app.start.vpn.russia.R
import app.vpn.core.base.BaseFragment
import app.vpn.core.extentions.CommonExtKt.runAfter
import app.vpn.core.extentions.CommonExtKt.setGradientText
import app.vpn.data.local.SharedPreferences
import app.vpn.databinding.FragmentPaywallBinding
import app.vpn.services.AnalyticsFirebase
import app.vpn.services.ShadowSocksManager
import app.vpn.services.SubscriptionManager
import app.vpn.ui.MainActivity
import app.vpn.ui.MainViewModel

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails

import dagger.hilt.android.AndroidEntryPoint

import eightbitlab.com.blurview.RenderScriptBlur

import java.util.Locale

import javax.inject.Inject

import kotlin.math.abs
import kotlin.math.floor

import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
class PaywallFragment : Hilt_PaywallFragment<FragmentPaywallBinding, PaywallViewModel>(),
    SensorEventListener {

    private val viewModel: PaywallViewModel by viewModels()
    /**
     * Only its source value is read, and it tags the paywall_open, subscribe_click and
     * paywall_close analytics events.
     */
    val navArgs: PaywallFragmentArgs by navArgs()
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Lazy, so requireActivity runs on first use, while the fragment is attached, rather than at
     * construction. The cast throws ClassCastException if the host is any other activity. It is
     * the activity handed to launchBillingFlow.
     */
    val mainActivity: MainActivity by lazy {
        requireActivity() as MainActivity
    }

    @Inject
    lateinit var shadowSocksManager: ShadowSocksManager

    /**
     * Supplies premiumPurchased, which decides the screen's state in initView, and appLanguage,
     * which picks Russian or English trial-duration text.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Source of the product list, the productDetails flow, the BillingClient and the subscription
     * productId used when building the purchase request.
     */
    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    @Inject
    lateinit var analyticsFirebase: AnalyticsFirebase

    /**
     * Assigned in initView. onSensorChanged reads it on every event, so a sensor event arriving
     * before initView would throw UninitializedPropertyAccessException.
     */
    lateinit var imageViewBackground: ImageView
    /**
     * Also lateinit. onPause calls unregisterListener on it, so it must be set by initView first.
     */
    private lateinit var sensorManager: SensorManager
    /**
     * Null when the device has no accelerometer, and then onResume registers nothing and the
     * background never moves.
     */
    private var accelerometer: Sensor? = null
    override fun inflateViewBinding(): FragmentPaywallBinding {
        return FragmentPaywallBinding.inflate(layoutInflater)
    }

    /**
     * The three click handlers share one listener type and differ only in the integer passed
     * alongside this fragment.
     */
    override fun initListeners() {
        binding.ibtnClose.setOnClickListener {
            PaywallFragmentExternalSyntheticLambda4(this, 0).onClick(it)
        }
        binding.btnSubscribe.setOnClickListener {
            PaywallFragmentExternalSyntheticLambda4(this, 1).onClick(it)
        }
        // The manager tells this paywall when a purchase is acknowledged.
        subscriptionManager.listener = this
        binding.tvRestore.setOnClickListener {
            PaywallFragmentExternalSyntheticLambda4(this, 2).onClick(it)
        }
    }

    /**
     * Click throttle for onSubscribeClick. It is cleared on each accepted click and set back 300
     * ms later, whether or not a purchase screen was launched.
     */
    private var isCanSubscribe = true
    var lastSelectedSubscription = 2
    /**
     * getProducts runs first. If the manager has no products yet, it only starts waiting, and the
     * cards get their listeners and prices later from the collector.
     */
    override fun initView() {
        getProducts()
        initBlur()
        imageViewBackground = binding.ivBackgroundAppIcons
        sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        // An owner sees a disabled subscribe button, no benefit or restore text, and a visible
        // close button, so the purchase path cannot start from this button.
        if (sharedPreferences.premiumPurchased) {
            binding.btnSubscribe.text = getString(R.string.active_subscription)
            binding.tvBenefit.visibility = View.GONE
            binding.btnSubscribe.isEnabled = false
            binding.tvRestore.visibility = View.GONE
            binding.ibtnClose.visibility = View.VISIBLE
        } else {
            // For non-owners, the block passed to runAfter draws the weekly card as selected and
            // then clicks it. callOnClick runs the weekly listener only if getProducts has already
            // installed it, and in that case currentSubscription becomes the weekly no-trial
            // offer. Otherwise the call does nothing.
            runAfter(2000L) {
                changeMonthlyAndWeeklyButtonState(false)
                // Once products are loaded, the card's own listener also selects its offer.
                binding.mcvWeeklySubscription.callOnClick()
            }
        }

        setGradientText(binding.tvTitle, R.color.yellow, R.color.orange)
        // Logged each time initView runs, tagged with the navigation source.
        logFirebaseEvent()
    }

    /** Called once billing has acknowledged a purchase: the post-purchase step (home, premium server). */
    fun showSubscriptionStatus() {
        PaywallFragmentExternalSyntheticLambda2(this, 3).invoke()
    }

    /**
     * Sets only the cards' checked state, colours and radio icons. It never touches
     * currentSubscription. The two cards are always set to opposite values, so exactly one is
     * checked afterwards.
     */
    fun changeMonthlyAndWeeklyButtonState(monthSubscribeIsSelect: Boolean) {
        // The free-trial switch picks its plan from the weekly card's checked state.
        binding.mcvMonthlySubscription.isChecked = monthSubscribeIsSelect
        binding.mcvWeeklySubscription.isChecked = !monthSubscribeIsSelect
        if (monthSubscribeIsSelect) {
            binding.mcvMonthlySubscription.setCardBackgroundColor(requireContext().getColor(R.color.yellow_secondary_dark))
            binding.mcvWeeklySubscription.setCardBackgroundColor(requireContext().getColor(R.color.gray_dark))
            binding.mcvMonthlySubscription.setStrokeColor(requireContext().getColor(R.color.yellow))
            binding.mcvWeeklySubscription.setStrokeColor(requireContext().getColor(R.color.gray_dark))
            binding.ivCheckMonthlyState.setImageResource(R.drawable.ic_big_radio_button_active)
            binding.ivCheckWeeklyState.setImageResource(R.drawable.ic_big_radio_button_disactive)
        } else {
            binding.mcvWeeklySubscription.setCardBackgroundColor(requireContext().getColor(R.color.yellow_secondary_dark))
            binding.mcvMonthlySubscription.setCardBackgroundColor(requireContext().getColor(R.color.gray_dark))
            binding.mcvWeeklySubscription.setStrokeColor(requireContext().getColor(R.color.yellow))
            binding.mcvMonthlySubscription.setStrokeColor(requireContext().getColor(R.color.gray_dark))
            binding.ivCheckWeeklyState.setImageResource(R.drawable.ic_big_radio_button_active)
            binding.ivCheckMonthlyState.setImageResource(R.drawable.ic_big_radio_button_disactive)
        }
    }
    /**
     * Written only by the monthly branch of getProducts, from the first monthly trial offer.
     * setFreeTrialSwitchUI(true) formats it into the subscribe button text.
     */
    var freeTrialDurationTime: String = ""
    /**
     * Renders prices from the first product's offers, split by four base plan IDs from string
     * resources. Both trial-plan lists need at least one offer, and so does the no-trial list of
     * the card being selected, or first()/last() throw NoSuchElementException. When a trial plan
     * has two or more offers, the code reads the last one's first phase as the full price and the
     * first one's first phase as the trial length.
     */
    fun getProducts() {
        // Copies the manager's list, so the checks below work on one fixed snapshot.
        val products = subscriptionManager.productDetailList.toList()

        if (products.isEmpty()) {
            // The collector lives in the view lifecycle scope and is cancelled when the view is
            // destroyed. It calls getProducts again on each non-empty emission.
            viewLifecycleOwner.lifecycleScope.launch {
                subscriptionManager.productDetails.collect { detail ->
                    if (detail.isNotEmpty()) {
                        getProducts()
                    }
                }
            }
            // Leaves prices unset and the cards without listeners, so currentSubscription stays
            // null until products arrive.
            return
        }

        // Теперь products содержит все продукты
        val firstProduct = products.first() // Получаем первый продукт для обработки

        // Далее можно использовать firstProduct для получения предложений
        val selectedOfferDetailsList = firstProduct.subscriptionOfferDetails

        // With null or empty offers nothing is drawn and no listener is set. onSubscribeClick then
        // sees a null currentSubscription and calls getProducts again.
        if (selectedOfferDetailsList != null && selectedOfferDetailsList.isNotEmpty()) {
            // Разбираем предложения по базовым планам
            val offersLastMontly = selectedOfferDetailsList.filter { it.basePlanId == getString(R.string.subscription_monthly_plan_id) }
            val offersLastWeekly = selectedOfferDetailsList.filter { it.basePlanId == getString(R.string.subscription_weekly_plan_id) }
            val offersLastMontlyNoTrial = selectedOfferDetailsList.filter { it.basePlanId == getString(R.string.subscription_monthly_plan_id_notrial) }
            val offersLastWeeklyNoTrial = selectedOfferDetailsList.filter { it.basePlanId == getString(R.string.subscription_weekly_plan_id_notrial) }

            // Both prices come from the trial plans' last offer and feed only the benefit
            // percentage below.
            val monthlyPriceMicros = offersLastMontly.last().pricingPhases.pricingPhaseList.first().priceAmountMicros
            val weeklyPriceMicros = offersLastWeekly.last().pricingPhases.pricingPhaseList.first().priceAmountMicros
            // Card listeners are installed before the texts are filled in, so a card tapped while
            // this method runs already selects a no-trial offer.
            setSubscriptionClickListeners(offersLastMontlyNoTrial, offersLastWeeklyNoTrial)

                // The card listeners restyle the screen only while this is false.
                isFreeTrialNow = false

                // The starting selection is the no-trial offer of the card drawn as selected (monthly
                // before the highlight), matching the switch reset at the end of this method.
                currentSubscription = (if (binding.mcvWeeklySubscription.isChecked) offersLastWeeklyNoTrial else offersLastMontlyNoTrial).first()
                // The non-null assertion throws if the activity returns no Vibrator.
                val vibrator = requireActivity().getSystemService(Vibrator::class.java)!!
                // Switching on selects the trial offer of the checked card, and switching off
                // selects its no-trial offer, then the panel is redrawn. setFreeTrialSwitchUI sets
                // isChecked to the value it already has, so the listener is not fired a second
                // time.
                binding.switchFreeTrial.setOnCheckedChangeListener { compoundButton, isCheck ->
                        if (isCheck) {
                            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.EFFECT_TICK))
                            if (binding.mcvWeeklySubscription.isChecked) {
                                currentSubscription = offersLastWeekly.first()
                            } else {
                                currentSubscription = offersLastMontly.first()
                            }
                            setFreeTrialSwitchUI(isCheck)
                        } else {
                            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.EFFECT_TICK))
                            if (binding.mcvWeeklySubscription.isChecked) {
                                currentSubscription = offersLastWeeklyNoTrial.first()
                            } else {
                                currentSubscription = offersLastMontlyNoTrial.first()
                            }
                            setFreeTrialSwitchUI(isCheck)
                        }
                    }

            // Заполняем данные для ежемесячной подписки
            if (offersLastMontly.size > 1) {
                val lastMonthlyPriceFormatted = offersLastMontly.last().pricingPhases.pricingPhaseList.first().formattedPrice // Последняя цена без скидки

                val formatToLocalCurrency =
                    when (offersLastMontly.last().pricingPhases.pricingPhaseList.first().priceCurrencyCode) {
                        "USD" -> "$$lastMonthlyPriceFormatted"
                        else -> "$lastMonthlyPriceFormatted₽"
                    }

                // The weekly block below sets this same visibility again, so the weekly plan's
                // offer count decides whether the switch card is finally shown.
                binding.mcvFreeTrialSwitch.visibility = View.VISIBLE
                val freePeriodRu = offersLastMontly.first().pricingPhases.pricingPhaseList.first().billingPeriod

                val freeTrialDurationTimeAsPeriod = convertBillingPeriodToDays(freePeriodRu, sharedPreferences.appLanguage)
                val freeTrialDurationTime = freeTrialDurationTimeAsPeriod
                binding.tvMonthlyPriceWithFreeTrial.text = getString(R.string.monthly_price_with_free_trial, lastMonthlyPriceFormatted)
                binding.tvMonthlyFreeTrial.text = getString(R.string.monthly_free_trial, freeTrialDurationTime)
                binding.tvMonthlyPriceWithFreeTrial.isVisible = true
                binding.tvMonthlyFreeTrial.isVisible = true
                binding.tvMonthlyPrice.isVisible = false
                // Filled in while hidden, so the full price is ready when
                // setFreeTrialSwitchUI(false) shows this view.
                binding.tvMonthlyPrice.text = getString(R.string.monthly_price, lastMonthlyPriceFormatted)
                this.freeTrialDurationTime = freeTrialDurationTimeAsPeriod
            } else {

                // With a single monthly offer there is no trial row, and the button falls back to
                // the no-trial label.
                binding.mcvFreeTrialSwitch.visibility = View.GONE
                val lastMonthlyPriceFormatted = offersLastMontly.first().pricingPhases.pricingPhaseList.first().formattedPrice

                val formatToLocalCurrency =
                    when (offersLastMontly.first().pricingPhases.pricingPhaseList.first().priceCurrencyCode) {
                        "USD" -> "$$lastMonthlyPriceFormatted"
                        else -> "$lastMonthlyPriceFormatted₽"
                    }

                binding.tvMonthlyPrice.text = getString(R.string.monthly_price, lastMonthlyPriceFormatted)
                binding.tvMonthlyPriceWithFreeTrial.isVisible = false
                binding.tvMonthlyFreeTrial.isVisible = false
                binding.tvMonthlyPrice.isVisible = true
                binding.btnSubscribe.setText(getString(R.string.subscribe_without_free_trial))
            }

            if (offersLastWeekly.size > 1) {

                // This local shadows the field, so the weekly trial length reaches only
                // tvWeeklyFreeTrial. The button text keeps the monthly duration.
                val freeTrialDurationTime = convertBillingPeriodToDays(offersLastWeekly.first().pricingPhases.pricingPhaseList.first().billingPeriod, sharedPreferences.appLanguage)

                val lastWeeklyPriceFormatted = offersLastWeekly.last().pricingPhases.pricingPhaseList.first().formattedPrice // Последняя цена без скидки

                val formatToLocalCurrency =
                    when (offersLastWeekly.last().pricingPhases.pricingPhaseList.first().priceCurrencyCode) {
                        "USD" -> "$$lastWeeklyPriceFormatted"
                        else -> "$lastWeeklyPriceFormatted₽"
                    }

                // Заполняем данные для еженедельной подписки
                binding.mcvFreeTrialSwitch.visibility = View.VISIBLE
                binding.tvWeeklyPriceWithFreeTrial.text = getString(R.string.weekly_price_with_free_trial, lastWeeklyPriceFormatted)
                binding.tvWeeklyFreeTrial.text = getString(R.string.weekly_free_trial, freeTrialDurationTime)
                binding.tvWeeklyPriceWithFreeTrial.isVisible = true
                binding.tvWeeklyFreeTrial.isVisible = true
                binding.tvWeeklyPrice.isVisible = false
                // Prepared while hidden, for the same reason as the monthly price text.
                binding.tvWeeklyPrice.text = getString(R.string.weekly_price, lastWeeklyPriceFormatted)
            } else {
                binding.mcvFreeTrialSwitch.visibility = View.GONE
                val lastWeeklyPriceFormatted = offersLastWeekly.first().pricingPhases.pricingPhaseList.first().formattedPrice
                val formatToLocalCurrency =
                    when (offersLastWeekly.first().pricingPhases.pricingPhaseList.first().priceCurrencyCode) {
                        "USD" -> "$$lastWeeklyPriceFormatted"
                        else -> "$lastWeeklyPriceFormatted₽"
                    }

                binding.tvWeeklyPrice.text = getString(R.string.weekly_price, lastWeeklyPriceFormatted)
                binding.tvWeeklyPriceWithFreeTrial.isVisible = false
                binding.tvWeeklyFreeTrial.isVisible = false
                binding.tvWeeklyPrice.isVisible = true
            }

            // Логика для расчета выгоды
            if (monthlyPriceMicros != 0L && weeklyPriceMicros != 0L) {
                // Compares the monthly price with four weeks of the weekly price. Example: monthly
                // 500000000 and weekly 150000000 micros give 500/600*100 = 83.33, minus 100 is
                // −16.67, abs then floor gives 16. abs keeps the figure positive on whichever side
                // the monthly price falls.
                val pricePercentage = floor(abs(((monthlyPriceMicros / (weeklyPriceMicros * 4.0)) * 100) - 100)).toInt()
                // Locale.US keeps the digits ASCII, and "%d%%" renders 16 as "16%".
                binding.tvBenefit.text = getString(R.string.subscription_benefit, String.format(Locale.US, "%d%%", pricePercentage))
            } else {
                // Skipping a zero price avoids dividing by a zero weekly price and showing a 100%
                // figure for a zero monthly one.
                binding.tvBenefit.isGone = true
            }

            // Ends every successful load with the switch off, matching the no-trial
            // currentSubscription chosen above.
            setFreeTrialSwitchUI(false)
        }
    }

    /**
     * A card tap always picks that plan's no-trial offer. Restyling comes before
     * setFreeTrialSwitchUI(false) because, if the switch was on, unchecking it fires the switch
     * listener, which reads the weekly card's checked state. That state must already reflect the
     * new choice.
     */
    fun setSubscriptionClickListeners(
        offersLastMontlyNoTrial: List<ProductDetails.SubscriptionOfferDetails>,
        offersLastWeeklyNoTrial: List<ProductDetails.SubscriptionOfferDetails>
    ) {
        binding.mcvMonthlySubscription.setOnClickListener {
            currentSubscription = offersLastMontlyNoTrial.first()
            if (!isFreeTrialNow) {
                changeMonthlyAndWeeklyButtonState(true)
                setFreeTrialSwitchUI(false)
            }
        }

        binding.mcvWeeklySubscription.setOnClickListener {
            currentSubscription = offersLastWeeklyNoTrial.first()
            if (!isFreeTrialNow) {
                changeMonthlyAndWeeklyButtonState(false)
                setFreeTrialSwitchUI(false)
            }
        }
    }

    /**
     * Null until getProducts has loaded offers. onSubscribeClick passes its offerToken to billing.
     */
    var currentSubscription: ProductDetails.SubscriptionOfferDetails? = null
    var isFreeTrialNow: Boolean = false
    var entrySelectedSubscriptionChanged = false
    /**
     * Redraws the trial panel and both price rows together. Setting isChecked here fires the
     * switch listener only when the value actually changes, and then currentSubscription is
     * updated as well.
     */
    fun setFreeTrialSwitchUI(isFreeTrialEnable: Boolean) {
        if (isFreeTrialEnable) {
            binding.switchFreeTrial.isChecked = true
            binding.tvFreeTrialTitle.text = getString(R.string.free_trial_enabled)
            binding.tvFreeTrialSubtitle.text = getString(R.string.no_payment_now)
            binding.mcvFreeTrialSwitch.setStrokeColor(requireContext().getColor(R.color.green))
            binding.mcvFreeTrialSwitch.setCardBackgroundColor(requireContext().getColor(R.color.green_dark))
            binding.tvFreeTrialSubtitle.setCompoundDrawablesWithIntrinsicBounds(
                requireContext().getDrawable(R.drawable.ic_green_check),
                null,
                null,
                null
            )
            binding.tvMonthlyPriceWithFreeTrial.isVisible = true
            binding.tvMonthlyFreeTrial.isVisible = true
            binding.tvMonthlyPrice.isVisible = false
            binding.tvWeeklyPriceWithFreeTrial.isVisible = true
            binding.tvWeeklyFreeTrial.isVisible = true
            binding.tvWeeklyPrice.isVisible = false
            // Uses freeTrialDurationTime, which holds the monthly trial length even when the
            // weekly card is selected.
            val btnSubscribeTextWithDurationFreePeriod = getString(R.string.subscribe, freeTrialDurationTime)
            binding.btnSubscribe.setText(btnSubscribeTextWithDurationFreePeriod)
        } else {
            binding.switchFreeTrial.isChecked = false
            binding.tvFreeTrialTitle.text = getString(R.string.try_free)
            binding.tvFreeTrialSubtitle.text = getString(R.string.free_trial_enable)
            binding.mcvFreeTrialSwitch.setStrokeColor(requireContext().getColor(R.color.gray_dark))
            binding.mcvFreeTrialSwitch.setCardBackgroundColor(requireContext().getColor(R.color.gray_middle))
            binding.tvFreeTrialSubtitle.setCompoundDrawablesWithIntrinsicBounds(
                requireContext().getDrawable(R.drawable.ic_gift_box),
                null,
                null,
                null
            )
            binding.tvMonthlyPriceWithFreeTrial.isVisible = false
            binding.tvMonthlyFreeTrial.isVisible = false
            binding.tvMonthlyPrice.isVisible = true
            binding.tvWeeklyPriceWithFreeTrial.isVisible = false
            binding.tvWeeklyFreeTrial.isVisible = false
            binding.tvWeeklyPrice.isVisible = true
            binding.btnSubscribe.setText(getString(R.string.subscribe_without_free_trial))
        }
    }

    private fun initBlur() {
        // Blurs the activity's content root behind blurView, and redraws with the window
        // background as the frame clear drawable.
        val decorView = requireActivity().window.decorView
        val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)
        val windowBackground = decorView.background
        binding.blurView.let {
            val radius = 24
            it.setupWith(
                rootView,
                RenderScriptBlur(requireActivity())
            )
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(radius.toFloat())
                .setBlurAutoUpdate(true)
            // Clipping to the background outline makes the blurred content take the background's
            // shape.
            it.outlineProvider = ViewOutlineProvider.BACKGROUND
            it.clipToOutline = true
            it.clipChildren = true
        }
    }

    /**
     * Reused across sensor events, and each lasts 200 ms. Each event cancels and restarts them
     * rather than queueing new animators.
     */
    private val animatorX = ValueAnimator().apply {
        duration = 200
    }

    private val animatorY = ValueAnimator().apply {
        duration = 200
    }

    /**
     * Turns raw accelerometer values, which include gravity, into translations of 30 px per m/s².
     * Example: a phone held upright gives y ≈ 9.81, so the target is about 294 px, and a tilt with
     * x = 0.5 moves the image 15 px sideways. Each event eases the image from its current offset
     * toward the newest target.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
            val x = event.values[0]
            val y = event.values[1]

            // Коэффициенты для настройки амплитуды движения
            val maxTranslationX = 30f
            val maxTranslationY = 30f

            val newTranslationX = x * maxTranslationX
            val newTranslationY = y * maxTranslationY

            // Проверяем, нужно ли изменить translation
            if (imageViewBackground.translationX != newTranslationX) {
                animatorX.cancel() // Останавливаем текущую анимацию, если она есть
                animatorX.setFloatValues(imageViewBackground.translationX, newTranslationX)
                // Dropping old listeners stops update callbacks from piling up across events.
                animatorX.removeAllUpdateListeners()
                animatorX.addUpdateListener { animation ->
                    imageViewBackground.translationX = animation.animatedValue as Float
                }
                animatorX.start()
            }

            if (imageViewBackground.translationY != newTranslationY) {
                animatorY.cancel() // Останавливаем текущую анимацию, если она есть
                animatorY.setFloatValues(imageViewBackground.translationY, newTranslationY)
                animatorY.removeAllUpdateListeners()
                animatorY.addUpdateListener { animation ->
                    imageViewBackground.translationY = animation.animatedValue as Float
                }
                animatorY.start()
            }
        }
    }

    /**
     * Accuracy changes do not affect the parallax.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * With no offer chosen, it only tries loading products again. Otherwise, if not throttled, it
     * starts billing for the manager's first product. The analytics at the end run for every
     * click, throttled or not.
     */
    fun onSubscribeClick() {
        val currentSubscriptionNotInitialized = currentSubscription
        if (currentSubscriptionNotInitialized == null) {
            getProducts()
        } else {
            if (isCanSubscribe) {

                // Reads the manager's current list rather than the snapshot taken in getProducts.
                val productDetailList = subscriptionManager.productDetailList
                if (productDetailList.isEmpty()) {
                    Timber.tag("SubscriptionManager").d("launchBillingFlow: No products available")
                } else {
                    val productDetails = productDetailList.first()
                    val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                    // токен предложения указываем, только если это продукт подписки
                    if (productDetails.productId == subscriptionManager.productId) {
                        productDetailsParamsBuilder.setOfferToken(currentSubscriptionNotInitialized.offerToken)
                    }
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(productDetailsParamsBuilder.build()))
                        .build()

                    // When the client is not ready, only a failure analytics event and a log line
                    // follow. The user has to tap again.
                    if (!subscriptionManager.billingClient.isReady) {
                        subscriptionManager.analyticsFirebase.subscribeFailure("Billing client is not ready")
                        Timber.tag("SubscriptionManager").d("launchBillingFlow: Billing client is not ready. Please try again")
                    } else {
                        // The result only tells whether the purchase screen could be shown. The
                        // purchase outcome arrives later through the billing listener, not here.
                        val billingResult = subscriptionManager.billingClient.launchBillingFlow(mainActivity, billingFlowParams)
                        when (val responseCode = billingResult.responseCode) {
                            BillingClient.BillingResponseCode.OK -> {}
                            BillingClient.BillingResponseCode.USER_CANCELED ->
                                Timber.tag("SubscriptionManager").d("User canceled the operation")
                            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE ->
                                Timber.tag("SubscriptionManager").e("Billing is unavailable")
                            BillingClient.BillingResponseCode.DEVELOPER_ERROR ->
                                Timber.tag("SubscriptionManager").e("Developer error")
                            BillingClient.BillingResponseCode.ERROR ->
                                Timber.tag("SubscriptionManager").e("An error occurred during the operation")
                            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ->
                                Timber.tag("SubscriptionManager").d("Item is already owned")
                            else ->
                                Timber.tag("SubscriptionManager").e("Unhandled billing error: $responseCode")
                        }
                    }
                }

                // Set even when no flow was launched, so any second tap within 300 ms is ignored.
                isCanSubscribe = false
                binding.btnSubscribe.postDelayed({
                    isCanSubscribe = true
                }, 300)
            }


        }
        // Runs on every click, including null-offer and throttled ones.
        val source = navArgs.source
        // логируем клик на кнопку оформить
        val bundle = AnalyticsFirebase.getBundle().apply {
            putString("source", source)
        }
        analyticsFirebase.logEvent(bundle, "subscribe_click")
        Timber.tag("AnalyticsFirebase").d("subscribeClick: subscribe_click $bundle")
        analyticsFirebase.amplitude.track("subscribe_click", mutableMapOf("source" to source))
    }


    /**
     * Sends the same source-tagged event to both Firebase and Amplitude.
     */
    private fun logFirebaseEvent() {
        val source = navArgs.source
        val bundle = AnalyticsFirebase.getBundle().apply {
            putString("source", source)
        }
        analyticsFirebase.logEvent(bundle, "paywall_open")
        Timber.tag("AnalyticsFirebase").d("paywallOpen: paywall_open $bundle")
        analyticsFirebase.amplitude.track("paywall_open", mutableMapOf("source" to source))
    }

    /**
     * Tied to fragment destruction, not view destruction, so leaving the screen by view teardown
     * alone logs no close event.
     */
    override fun onDestroy() {
        super.onDestroy()
        val source = navArgs.source
        // логируем закрытие экрана оплаты
        val bundle = AnalyticsFirebase.getBundle().apply {
            putString("source", source)
        }
        analyticsFirebase.logEvent(bundle, "paywall_close")
        Timber.tag("AnalyticsFirebase").d("paywallClose: paywall_close $bundle")
        analyticsFirebase.amplitude.track("paywall_close", mutableMapOf("source" to source))
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the sensor is not delivering events while the fragment is
        // paused.
        sensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        // SENSOR_DELAY_UI is the rate used for the parallax updates.
        accelerometer?.also { sensor ->
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
        }
    }

    companion object {
        /**
         * Parses a single-unit ISO 8601 period such as "P1W": dropping 'P' leaves "1W", value 1,
         * unit 'W', 7 days, so the result is "7 days" or "7 дней". Months count as 30 days and
         * years as 365. An unknown unit gives 0. A compound period like "P1M2D" makes toInt fail
         * with NumberFormatException.
         */
        fun convertBillingPeriodToDays(billingPeriod: String, language: String): String {
            val period = billingPeriod.substring(1) // Убираем 'P'
            val value = period.substring(0, period.length - 1).toInt() // Получаем число
            val unit = period.last() // Получаем букву, указывающую единицу
            val days: Int
            when (unit) {
                'D' -> days = value
                'W' -> days = value * 7
                'M' -> days = value * 30 // Пример: 1 месяц = 30 дней
                'Y' -> days = value * 365 // Пример: 1 год = 365 дней
                else -> days = 0
            }

            // Russian plural rules pick the noun: 1 and 21 take "день", 2–4 and 22–24 take "дня",
            // and 11–14 and 5–20 take "дней". Any other language gets "days" for every count.
            return if (language == "ru") {
                // Определяем правильное склонение
                val word = when {
                    days % 10 == 1 && days % 100 != 11 -> "день"
                    days % 10 in 2..4 && (days % 100 !in 12..14) -> "дня"
                    else -> "дней"
                }
                "$days $word"
            } else {
                "$days days"
            }
        }
    }
}
