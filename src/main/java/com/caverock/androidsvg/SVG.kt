/*
 * Bundles many unrelated roles into one class whose three untyped fields, rootElement, cssRules
 * and idToElementMap, hold whatever objects the chosen constructor stores, while classId picks the
 * branch in methods that several roles share. The roles include an SVG document that can be parsed
 * from a stream, measured, searched by id and recorded into a Picture; a TypedArray reader; an
 * object pool; Glide image-type detection and bitmap decoding; emoji replacement in text; Yandex
 * ad event listeners; and mediation ad load callbacks. Methods that read the fields cast them to
 * the types a matching constructor stored, so calling a method on an instance built for another
 * role fails with a ClassCastException or NullPointerException. The static helpers in the
 * companion work only on their arguments.
 */
package com.caverock.androidsvg

import android.content.ClipDescription
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Picture
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.text.Editable
import android.text.Selection
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Choreographer
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.appcompat.widget.`AppCompatTextHelper$1`
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Pools
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.dynamicanimation.animation.`AnimationHandler$FrameCallbackProvider16$1`
import androidx.emoji2.text.DefaultGlyphChecker
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiProcessor
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.TypefaceEmojiSpan
import androidx.multidex.ZipUtil
import androidx.work.impl.`WorkManagerImpl$$ExternalSyntheticLambda0`

import app.vpn.`Hilt_App$1`
import app.vpn.core.extentions.runAfter
import app.vpn.services.ads.YandexAdManager
import app.vpn.ui.MainActivity
import app.vpn.ui.splash.`SplashFragment$$ExternalSyntheticLambda1`

import com.airbnb.lottie.L
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.InputStreamRewinder
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.engine.Engine
import com.bumptech.glide.load.engine.EngineJob
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.request.SingleRequest
import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.util.Executors
import com.bumptech.glide.util.MarkEnforcingInputStream
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.client.zzt
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationInterscrollerAd
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.nonagon.signalgeneration.zzab
import com.google.android.gms.internal.ads.zzbcy
import com.google.android.gms.internal.ads.zzbou
import com.google.android.gms.internal.ads.zzbpf
import com.google.android.gms.internal.ads.zzbpp
import com.google.android.gms.internal.ads.zzbpy
import com.google.android.gms.internal.ads.zzbqe
import com.google.android.gms.internal.ads.zzbqk
import com.google.android.gms.internal.ads.zzbra
import com.google.android.gms.internal.ads.zzbrb
import com.google.android.gms.internal.ads.zzchl
import com.google.android.gms.internal.ads.zzezy
import com.google.android.gms.internal.ads.zzffn
import com.google.android.gms.internal.ads.zzffy
import com.google.android.gms.internal.ads.zzfia
import com.google.android.gms.internal.ads.zzgay
import com.google.android.gms.internal.ads.zzheo
import com.google.android.gms.location.zzan
import com.google.android.gms.measurement.internal.zzhg
import com.google.android.gms.measurement.internal.zzpv
import com.google.android.play.core.review.zzd
import com.google.firebase.messaging.GmsRpc
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

import dagger.hilt.android.internal.managers.ViewComponentManager

import io.grpc.CallOptions
import io.grpc.internal.CallTracer
import io.grpc.internal.RetriableStream
import io.perfmark.Tag

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Stack
import java.util.zip.GZIPInputStream

import kotlin.math.ceil

import timber.log.Timber

/**
 * The two zza overloads and the ad listener methods come from different interfaces; which of them
 * an instance can serve depends on the constructor that filled its fields.
 */
class SVG : InputContentInfoCompat.InputContentInfoCompatImpl, BannerAdEventListener,
    InterstitialAdEventListener, AppOpenAdEventListener, Pools.Pool<Any>, zzbcy,
    MediationAdLoadCallback<Any?, Any?>, zzezy, zzab, zzgay<Any?>, zzan, zzhg {
    /**
     * Set by the constructor and compared in when blocks: 7 selects the first banner branch, 9 the
     * interstitial branch, 0x0e and 0x0f the ByteBuffer and InputStream image sources, and 0x13 to
     * 0x15 the mediation ad branches. Any other value falls to the else branch of that method. The
     * fixed-id constructors set 1, 3, 5, 6, 13, 15 and 16.
     */
    @JvmField
    var classId: Int
    /**
     * Holds the Svg root for the document methods, the Context for attribute and font lookups, the
     * ad manager or an error callback for ad listeners, the image source for classId 0x0e and
     * 0x0f, and the pool factory for acquire(). Its type depends entirely on the constructor used.
     */
    @JvmField
    var rootElement: Any? = null
    /**
     * Holds the TypedArray for attribute lookups, the parser list or ArrayPool for image
     * detection, the CallTracer whose callsSucceeded is the emoji trie root, a Context for
     * build(), or callbacks and managers for the ad listeners.
     */
    @JvmField
    var cssRules: Any? = null
    /**
     * In document use, a HashMap cache from id to element that resolveIRI fills lazily. Elsewhere
     * it holds the SynchronizedPool for acquire and release, a cached TypedValue for getFont, a
     * ParcelFileDescriptorRewinder, or an ad callback.
     */
    @JvmField
    var idToElementMap: Any? = null

    /**
     * Every other constructor delegates here. It sets only classId and leaves the three fields
     * null until the delegating constructor or the caller assigns them.
     */
    constructor(classId: Int) {
        this.classId = classId
    }

    /**
     * build() later reads this value back from rootElement as a zzchl.
     */
    constructor(component: zzchl, classId: Int) : this(classId) {
        this.rootElement = component
    }

    /**
     * For document use, rootElement must be the Svg root and idToElementMap a mutable HashMap,
     * because resolveIRI writes its cache into that map.
     */
    constructor(rootElement: Any?, cssRules: Any?, idToElementMap: Any?, classId: Int) : this(classId) {
        this.rootElement = rootElement
        this.cssRules = cssRules
        this.idToElementMap = idToElementMap
    }

    /**
     * The Boolean parameter is never read. It only gives this overload a signature distinct from
     * the four-argument one, whose parameter order differs.
     */
    constructor(idToElementMap: Any?, rootElement: Any?, cssRules: Any?, unused: Boolean, classId: Int) : this(classId) {
        this.idToElementMap = idToElementMap
        this.rootElement = rootElement
        this.cssRules = cssRules
    }

    /**
     * Uses classId 3. The TypedArray becomes cssRules for getColorStateList, getDrawable,
     * getDrawableIfKnown, getFont and recycle, and the Context in rootElement resolves resource
     * ids.
     */
    constructor(context: Context, typedArray: TypedArray) : this(3) {
        this.rootElement = context
        this.cssRules = typedArray
    }

    /**
     * Uses classId 1 and fills idToElementMap with a new RetriableStream.RetryPlan alongside the
     * Context and the LocationManager.
     */
    constructor(context: Context, locationManager: LocationManager) : this(1) {
        idToElementMap = RetriableStream.RetryPlan()
        this.rootElement = context
        this.cssRules = locationManager
    }

    /**
     * Uses classId 6. The fields must be assigned before the loop, because process reads the trie
     * root from cssRules. Each IntArray of code points in the set becomes a String, which process
     * scans from offset 0 to its end with a limit of one emoji, replaceAll true and a new
     * CallOptions.Key as the callback. An empty set skips the loop.
     */
    constructor(
        cssRules: CallTracer,
        rootElement: EmojiCompat.DefaultSpanFactory,
        idToElementMap: DefaultGlyphChecker,
        set: Set<*>
    ) : this(6) {
        this.rootElement = rootElement
        this.cssRules = cssRules
        this.idToElementMap = idToElementMap
        if (!set.isEmpty()) {
            for (codePoints in set as Set<IntArray>) {
                val s = String(codePoints, 0, codePoints.size)
                val key = CallOptions.Key(s, 1)
                process(s, 0, s.length, 1, true, key)
            }
        }
    }

    /**
     * Uses classId 15. Both arguments are checked for null before they are stored. The stream is
     * wrapped in an InputStreamRewinder that shares the pool, so getImageType and decodeBitmap can
     * reset it and read it again.
     */
    constructor(stream: MarkEnforcingInputStream, list: List<*>, arrayPool: ArrayPool) : this(15) {
        Executors.checkNotNull(arrayPool, "Argument must not be null")
        this.cssRules = arrayPool
        Executors.checkNotNull(list, "Argument must not be null")
        idToElementMap = list
        rootElement = InputStreamRewinder(stream, arrayPool)
    }

    /**
     * Uses classId 5. Choreographer.getInstance() requires the calling thread to have a Looper,
     * and the frame callback provider receives this instance.
     */
    constructor(app: `Hilt_App$1`) : this(5) {
        this.rootElement = app
        cssRules = Choreographer.getInstance()
        idToElementMap = `AnimationHandler$FrameCallbackProvider16$1`(this)
    }

    /**
     * Uses classId 16 with a field layout different from classId 15: the pool goes to rootElement,
     * the parser list to cssRules and the descriptor rewinder to idToElementMap. The else branches
     * of getImageType and decodeBitmap read the fields in this layout.
     */
    constructor(descriptor: ParcelFileDescriptor, list: List<*>, arrayPool: ArrayPool) : this(16) {
        Executors.checkNotNull(arrayPool, "Argument must not be null")
        this.rootElement = arrayPool
        Executors.checkNotNull(list, "Argument must not be null")
        cssRules = list
        idToElementMap = ParcelFileDescriptorRewinder(descriptor)
    }

    /**
     * Uses classId 13 and stores the engine, request and job in reverse order across
     * idToElementMap, cssRules and rootElement.
     */
    constructor(engine: Engine, request: SingleRequest<*>, job: EngineJob<*>) : this(13) {
        this.idToElementMap = engine
        this.cssRules = request
        this.rootElement = job
    }

    /**
     * Reports the document's intrinsic size from the root width and height. When the size cannot
     * be given as plain numbers, it returns a Box of four -1 values. rootElement must be a
     * non-null Svg, or the !! throws.
     */
    fun getDocumentDimensions(): Box {
        val rootElement = this.rootElement as Svg?
        val width = rootElement!!.width
        val height = rootElement.height
        // A missing or zero width, or a width whose unit is 9, 2 or 3, gives the -1 box. The
        // height is checked the same way below.
        if ((width == null) || width.isZero() || (width.unit == 9) || (width.unit == 2) || (width.unit == 3)) {
            return Box(-1.0f, -1.0f, -1.0f, -1.0f)
        }
        val fWidth = width.floatValue()
        val fHeight: Float
        if (height != null) {
            if (height.isZero() || (height.unit == 9) || (height.unit == 2) || (height.unit == 3)) {
                return Box(-1.0f, -1.0f, -1.0f, -1.0f)
            }
            fHeight = height.floatValue()
        } else {
            // With no height, the viewBox aspect ratio decides it: a width of 100 with a 200 by 50
            // viewBox gives 100 * 50 / 200 = 25. Without a viewBox the height equals the width.
            val viewBox = (this.rootElement as Svg?)!!.viewBox
            fHeight = if (viewBox != null) viewBox.height * fWidth / viewBox.width else fWidth
        }
        return Box(0.0f, 0.0f, fWidth, fHeight)
    }

    companion object {
        @JvmField
        var sInstance: SVG? = null

        @JvmStatic
        fun preApi29Check() {
            // Throws UnsupportedClassVersionError on API 29 (Q) and above, and returns normally on
            // older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                throw UnsupportedClassVersionError("This function can only be used for API Level < 29.")
            }
        }

        @JvmStatic
        fun obtainStyledAttributes(context: Context, set: AttributeSet?, attrs: IntArray): SVG {
            // Wraps the obtained TypedArray in a classId 3 instance. The caller should call
            // recycle() once it has finished reading attributes.
            return SVG(context, context.obtainStyledAttributes(set, attrs))
        }

        @JvmStatic
        fun obtainStyledAttributes(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int, defStyleRes: Int): SVG {
            return SVG(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes))
        }

        @JvmStatic
        @Throws(SVGParseException::class)
        fun getFromInputStream(svgStream: ByteArrayInputStream): SVG {
            // The parser's state fields are cleared one by one before use, so parsing starts with
            // no current element, metadata or style content.
            val parser = SVGParser()
            parser.svgDocument = null
            parser.currentElement = null
            parser.ignoring = false
            parser.inMetadataElement = false
            parser.metadataTag = null
            parser.metadataElementContents = null
            parser.inStyleElement = false
            parser.styleElementContents = null
            var svgStream: InputStream = svgStream
            // Both the gzip check and the parser rely on mark and reset, so a stream without mark
            // support is first wrapped in a BufferedInputStream.
            if (!svgStream.markSupported()) {
                svgStream = BufferedInputStream(svgStream)
            }
            try {
                // A mark limit of 3 covers the two bytes read here, so reset() returns to the
                // first byte.
                svgStream.mark(3)
                val b1 = svgStream.read()
                val b2 = svgStream.read()
                // The two bytes are combined little-endian: a first byte of 0x1f and a second of
                // 0x8b give 0x1f + 0x8b00 = 0x8b1f, which equals GZIP_MAGIC. The stream is then
                // replaced by a buffered GZIPInputStream, so later marks still work.
                val header = b1 + (b2 shl 8)
                svgStream.reset()
                if (header == GZIPInputStream.GZIP_MAGIC) {
                    svgStream = BufferedInputStream(GZIPInputStream(svgStream))
                }
            } catch (e: IOException) {
            }
            // If the peek threw an IOException, parsing continues on the stream as it was.
            try {
                svgStream.mark(4096)
                parser.parseUsingXmlPullParser(svgStream)
            } finally {
                // The stream is closed whether parsing succeeded or threw. A failure to close is
                // only logged and does not replace an exception from the parser.
                try {
                    svgStream.close()
                } catch (e: IOException) {
                    Log.e("SVGParser", "Exception thrown closing input stream")
                }
            }
            return parser.svgDocument
        }

        /**
         * Depth-first search that checks the parent itself first and returns the first element in
         * document order whose id equals the given id. The parent must also be an SvgElementBase,
         * since it is cast to one.
         */
        @JvmStatic fun getElementById(parent: SvgContainer, id: String): SvgElementBase? {
            val e = parent as SvgElementBase
            if (id == e.id) {
                return e
            } else {
                // Children that are not SvgElementBase are skipped. A child without an id never
                // matches, because the let then yields null.
                for (child in parent.children) {
                    if (child is SvgElementBase) {
                        val childE = child as SvgElementBase?
                        val target = childE!!.id?.let { id.contentEquals(it) }
                        if (target == true) {
                            return childE
                        }
                        // A container child is searched fully before its later siblings, so a
                        // nested match wins over a later sibling with the same id.
                        if (child is SvgContainer) {
                            val result: SvgElementBase? = getElementById(child, id)
                            if (result != null) {
                                return result
                            }
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun delete(editable: Editable, keyEvent: KeyEvent, isBackspace: Boolean): Boolean {
            // Removes a whole emoji span with one key press and returns true only when it deleted
            // something. The isBackspace flag chooses between backward and forward deletion.
            if (KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // Only a collapsed cursor with no modifier keys is handled. A range selection or a
                // missing cursor returns false.
                if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                    return false
                }
                val spans = editable.getSpans(selectionStart, selectionEnd, TypefaceEmojiSpan::class.java)
                if (spans != null && spans.isNotEmpty()) {
                    for (span in spans) {
                        val start = editable.getSpanStart(span)
                        val end = editable.getSpanEnd(span)
                        // A span is skipped unless one of three cases holds: backspace with the
                        // cursor at the span's end, forward delete with the cursor at the span's
                        // start, or the cursor strictly inside the span. Example: with span 5 to
                        // 7, the cursor at 7 and backspace, the second clause (false || 7 != 7) is
                        // false, so the range 5 to 7 is deleted.
                        if ((isBackspace || start != selectionStart) && (!isBackspace || end != selectionStart) && (selectionStart <= start || selectionStart >= end)) {
                            continue
                        }
                        editable.delete(start, end)
                        // Only the first matching span is deleted per key press.
                        return true
                    }
                }
            }
            return false
        }
    }

    /**
     * Casts rootElement, so this instance must hold a Uri there. Likewise getLinkUri reads a
     * nullable Uri from idToElementMap, and getDescription expects a ClipDescription in cssRules.
     */
    override fun getContentUri(): Uri {
        return rootElement as Uri
    }

    override fun getInputContentInfo(): Any? {
        return null
    }

    override fun getLinkUri(): Uri? {
        return idToElementMap as Uri?
    }

    override fun getDescription(): ClipDescription {
        return cssRules as ClipDescription
    }

    override fun requestPermission() {
    }

    /**
     * Takes an object from the SynchronizedPool in idToElementMap. When the pool is empty, the
     * factory in rootElement creates a new one.
     */
    override fun acquire(): Any? {
        var instance = (this.idToElementMap as Pools.SynchronizedPool<Any>).acquire()
        if (instance == null) {
            instance = (this.rootElement as FactoryPools.Factory<Any>).create()
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + instance.javaClass)
            }
        }
        // The verifier flag is cleared here and set again by release(), so a Poolable reads as in
        // use between those two calls.
        if (instance is FactoryPools.Poolable) {
            instance.verifier.isReleased = false
        }
        return instance
    }

    /**
     * Checks whether the glyph checker's paint can draw the given text and caches the result
     * in the rasterizer.
     */
    fun hasGlyph(
        charSequence: CharSequence,
        start: Int,
        end: Int,
        rasterizer: TypefaceEmojiRasterizer
    ): Boolean {
        // The low two bits of mCache cache the result: 0 means not yet checked, 2 means the glyph
        // exists and 1 means it does not, so the paint check runs once per rasterizer.
        if ((rasterizer.mCache and 3) == 0) {
            val glyphChecker = idToElementMap as DefaultGlyphChecker
            val contextPtr = rasterizer.metadataItem
            val offset: Int = contextPtr.__offset(8)
            if (offset != 0) {
                contextPtr.bb.getShort(offset + contextPtr.bb_pos)
            }
            val sStringBuilder = DefaultGlyphChecker.sStringBuilder
            if (sStringBuilder.get() == null) {
                sStringBuilder.set(StringBuilder())
            }
            // The thread-local builder is reused and cleared, so each thread copies the text range
            // into its own buffer.
            val builder = sStringBuilder.get() as StringBuilder
            builder.setLength(0)
            for (index in start until end) {
                builder.append(charSequence[index])
            }
            // The paint tests the whole text between start and end, not a single code point.
            val hasGlyph = glyphChecker.mTextPaint.hasGlyph(builder.toString())
            val exclusionBit = rasterizer.mCache and 4
            // Bit 4 is kept while the low bits are replaced. With mCache 4 and a found glyph the
            // value becomes 6, and 6 and 3 is 2, so the method returns true. Without the glyph it
            // becomes 5, and 5 and 3 is 1, so it returns false.
            rasterizer.mCache = if (hasGlyph) exclusionBit or 2 else exclusionBit or 1
        }
        return (rasterizer.mCache and 3) == 2
    }

    /**
     * A non-zero resource id is resolved through ContextCompat with the stored Context. If the
     * attribute is absent, the id is 0, or that lookup returns null, the TypedArray's own
     * getColorStateList is used instead.
     */
    fun getColorStateList(key: Int): ColorStateList? {
        val typedArray = cssRules as TypedArray
        if (typedArray.hasValue(key)) {
            val id: Int = typedArray.getResourceId(key, 0)
            if (id != 0) {
                val colorStateList = ContextCompat.getColorStateList(rootElement as Context, id)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return typedArray.getColorStateList(key)
    }

    /**
     * A non-zero resource id is handed to ZipUtil.getDrawable with the stored Context. Otherwise
     * the TypedArray decodes the value itself, which may give null.
     */
    fun getDrawable(key: Int): Drawable? {
        val typedArray = cssRules as TypedArray
        if (typedArray.hasValue(key)) {
            val id: Int = typedArray.getResourceId(key, 0)
            if (id != 0) {
                return ZipUtil.getDrawable(id, rootElement as Context)
            }
        }
        return typedArray.getDrawable(key)
    }

    /**
     * Unlike getDrawable there is no fallback: an absent attribute or an id of 0 returns null. The
     * lookup holds the lock of AppCompatDrawableManager, which is a shared singleton.
     */
    fun getDrawableIfKnown(key: Int): Drawable? {
        val typedArray = cssRules as TypedArray
        if (typedArray.hasValue(key)) {
            val id: Int = typedArray.getResourceId(key, 0)
            if (id != 0) {
                val manager = AppCompatDrawableManager.get()
                val context = rootElement as Context
                return synchronized(manager) {
                    manager.mResourceManager.getDrawable(context, id, true)
                }
            }
        }
        return null
    }

    /**
     * Returns null when the attribute has no resource id or the Context is restricted. Otherwise
     * it loads the font through ResourcesCompat with the given style and callback.
     */
    fun getFont(
        key: Int, style: Int, callback: `AppCompatTextHelper$1`?): Typeface? {
        val typedArray = this.cssRules as TypedArray
        val id: Int = typedArray.getResourceId(key, 0)
        if (id == 0) {
            return null
        }
        // One TypedValue is created on first use and kept in idToElementMap, so later calls reuse
        // it. This requires idToElementMap to be either null or already a TypedValue.
        if (this.idToElementMap == null) {
            this.idToElementMap = TypedValue()
        }
        val value = this.idToElementMap as TypedValue
        val context = this.rootElement as Context
        return if (!context.isRestricted) {
            ResourcesCompat.loadFont(
                context,
                id,
                value, style,
                callback, true, false
            )
        } else null
    }

    private fun stopGrowingBuffersParcelFileDescriptorImageReader() {
    }

    /**
     * Asks the configured header parsers for the image type, reading from the source that classId
     * selects. Each branch rewinds or resets its source before reading, so earlier reads do not
     * shift where detection starts.
     */
    @Throws(IOException::class)
    fun getImageType(): ImageType {
        when (classId) {
            0x0e -> {
                // The buffer is rewound to position 0 before it is passed to L.getType together
                // with the parser list.
                val byteBuffer =
                    ByteBufferUtil.rewind(this.rootElement as ByteBuffer)
                return L.getType(cssRules as List<ImageHeaderParser>, byteBuffer)
            }
            0x0f -> {
                val recyclableBufferedInputStream =
                    (this.rootElement as InputStreamRewinder).bufferedStream
                // Resets the buffered stream to its mark, so the parsers see the image from its
                // first byte.
                recyclableBufferedInputStream.reset()
                return L.getType(
                    idToElementMap as List<ImageHeaderParser>,
                    recyclableBufferedInputStream,
                    cssRules as ArrayPool
                )
            }
            else -> {
                // This branch covers classId 16 and any value not matched above. Each parser in
                // turn gets a fresh buffered stream over the rewound descriptor. The first answer
                // other than UNKNOWN is returned, and an empty parser list yields UNKNOWN.
                val parcelFileDescriptorRewinder =
                    idToElementMap as ParcelFileDescriptorRewinder
                val arrayPool = rootElement as ArrayPool
                val parsers = cssRules as List<*>
                val size = parsers.size
                var i = 0
                while (i < size) {
                    val parser = parsers[i] as ImageHeaderParser
                    var recyclableBufferedInputStream: RecyclableBufferedInputStream? = null
                    val imageType = try {
                        recyclableBufferedInputStream = RecyclableBufferedInputStream(
                            FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().fileDescriptor),
                            arrayPool
                        )
                        parser.getType(recyclableBufferedInputStream)
                    } finally {
                        // Even when getType throws, the stream's buffer is released to the array
                        // pool and the descriptor is rewound again, so the next parser starts at
                        // the beginning.
                        recyclableBufferedInputStream?.release()
                        parcelFileDescriptorRewinder.rewindAndGet()
                    }
                    if (imageType != ImageType.UNKNOWN) {
                        return imageType
                    }
                    i++
                }
                return ImageType.UNKNOWN
            }
        }
    }

    private fun stopGrowingBuffersByteBufferReader() {
    }

    /**
     * Handles a loaded banner. With classId 7, the FrameLayout comes from idToElementMap and the
     * YandexAdManager from cssRules. Other ids take the manager from rootElement and handle the
     * rectangle banner.
     */
    override fun onAdLoaded() {
        when (this.classId) {
            7 -> {
                val placement = this.idToElementMap as FrameLayout
                val ad = cssRules as YandexAdManager
                val activityContext = ad.activityContext
                // A null activityContext skips attaching the banner altogether.
                if (activityContext != null) {
                    // When the host MainActivity is finishing or destroyed, the loaded view is
                    // destroyed, detached and dropped instead of being shown.
                    if (activityContext is MainActivity && (activityContext.isFinishing || activityContext.isDestroyed)) {
                        val bannerAdView = ad.bannerAdView
                        if (bannerAdView != null) {
                            bannerAdView.destroy()
                            val wrapper = bannerAdView.parent
                            if (wrapper is ViewGroup) {
                                wrapper.removeView(bannerAdView)
                            }
                        }
                        ad.bannerAdView = null
                        return
                    }
                    try {
                        placement.visibility = View.VISIBLE
                        val bannerAdView = ad.bannerAdView
                        // A View can have only one parent, so the banner is removed from any
                        // previous parent before addView. Exceptions here are printed and not
                        // rethrown.
                        if (bannerAdView?.parent != null) {
                            (bannerAdView.parent as ViewGroup).removeView(ad.bannerAdView)
                        }
                        placement.addView(ad.bannerAdView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                (this.rootElement as YandexAdManager).rectangleBannerLoaded = true
                // The rectangle banner is only flagged as loaded here, not attached. If the
                // MainActivity is finishing or destroyed, its view is destroyed, detached and
                // cleared.
                Timber.tag("YandexAdManager").d("loadRectangleBannerAd -> onAdLoaded")
                (this.rootElement as YandexAdManager?)?.let { ad ->
                    (ad.activityContext as? MainActivity)?.let{ activity ->
                        if(activity.isFinishing || activity.isDestroyed){
                            ad.rectBannerAdView?.let {
                                it.destroy()
                                (it.parent as? ViewGroup)?.removeView(it)
                            }
                            ad.rectBannerAdView = null
                        }
                    }
                }
            }
        }
    }

    /**
     * When an error callback is present, it receives the message and the analytics report is
     * skipped; without one, the failure goes to analyticsFirebase. With classId 7 the callback
     * sits in rootElement and the manager in cssRules. Otherwise the manager is in rootElement,
     * its loaded flag is cleared, the callback is in idToElementMap, and the failure is always
     * logged.
     */
    override fun onAdFailedToLoad(adError: AdRequestError) {
        when (this.classId) {
            7 -> {
                val errorAlert = this.rootElement as ((String) -> Unit)?
                if (errorAlert != null) {
                    errorAlert.invoke("Yandex: ${adError.description}")
                } else {
                    (this.cssRules as YandexAdManager).analyticsFirebase.yandexShowFailure("Yandex Banner load failed:  ${adError.description}")
                }
            }
            else -> {
                (this.rootElement as YandexAdManager).rectangleBannerLoaded = false
                val errorAlert = this.idToElementMap as ((String) -> Unit)?
                if (errorAlert != null) {
                    errorAlert.invoke("Yandex: ${adError.description}")
                } else {
                    (this.rootElement as YandexAdManager).analyticsFirebase.yandexShowFailure("Yandex Banner load failed:  ${adError.description}")
                }
                Timber.tag("YandexAdManager").d("Yandex Banner load failed:  ${adError.description}")
            }
        }
    }

    override fun onAdClicked() {
        when (this.classId) {
            7 -> {
            }
            else -> {
            }
        }
    }

    override fun onLeftApplication() {
        when (this.classId) {
            7 -> {
            }
            else -> {
            }
        }
    }

    override fun onReturnedToApplication() {
        when (this.classId) {
            7 -> {
            }
            else -> {
            }
        }
    }

    /**
     * For ids other than 7, each impression clears the rectangle banner state and immediately
     * requests a new banner. The request uses the FragmentContextWrapper stored in cssRules and a
     * null second argument.
     */
    override fun onImpression(impressionData: ImpressionData?) {
        when (this.classId) {
            7 -> {

            }
            else -> {
                (this.rootElement as YandexAdManager).rectangleBannerLoaded = false
                (this.rootElement as YandexAdManager).rectBannerAdView = null
                (this.rootElement as YandexAdManager).loadRectangleBannerAd(this.cssRules as ViewComponentManager.FragmentContextWrapper, null)
            }
        }
    }

    /**
     * For ids other than 9, the lambda in idToElementMap runs when the ad appears. classId 9 does
     * nothing here.
     */
    override fun onAdShown() {
        when (this.classId) {
            9 -> {

            }
            else -> {
                (this.idToElementMap as `SplashFragment$$ExternalSyntheticLambda1`).invoke()
            }
        }
    }

    /**
     * With classId 9, the interstitial is cleared, a WorkManagerImpl lambda built with the manager
     * is scheduled 500 ms later, and the function in idToElementMap runs at once. Other ids detach
     * this listener from the open ad before clearing the reference.
     */
    override fun onAdDismissed() {
        when (this.classId) {
            9 -> {
                val ad = this.rootElement as YandexAdManager
                ad.yInterstitialAd = null
                runAfter(500L, `WorkManagerImpl$$ExternalSyntheticLambda0`(ad, 2))
                (this.idToElementMap as Function0<*>).invoke()
            }
            else -> {
                (this.rootElement as YandexAdManager).yandexOpenAd?.setAdEventListener(null)
                (this.rootElement as YandexAdManager).yandexOpenAd = null
            }
        }
    }

    /**
     * With classId 9, the interstitial is cleared first. If an error callback is in cssRules, only
     * that callback is called; otherwise the function in idToElementMap runs and the failure is
     * reported to analytics. Other ids first detach and clear the open ad, make the same choice
     * using the lambda, and then log the message.
     */
    override fun onAdFailedToShow(adError: AdError) {
        when (this.classId) {
            9 -> {
                (this.rootElement as YandexAdManager).yInterstitialAd = null
                val errorAlert = this.cssRules as ((String) -> Unit)?
                if (errorAlert != null) {
                    errorAlert.invoke("Yandex: ${adError.description}")
                } else{
                    (this.idToElementMap as Function0<*>).invoke()
                    (this.rootElement as YandexAdManager).analyticsFirebase.yandexShowFailure("Yandex Int show failed: ${adError.description}")
                }
            }
            else -> {
                (this.rootElement as YandexAdManager).yandexOpenAd?.setAdEventListener(null)
                (this.rootElement as YandexAdManager).yandexOpenAd = null
                val logMessage = "Failed to show App Open: ${adError.description}"
                val errorAlert = this.cssRules as ((String) -> Unit)?
                if (errorAlert != null) {
                    errorAlert.invoke("Yandex:" + adError.description)
                } else {
                    (this.idToElementMap as `SplashFragment$$ExternalSyntheticLambda1`).invoke()
                    (this.rootElement as YandexAdManager).analyticsFirebase.yandexShowFailure(logMessage)
                }
                Timber.tag("YandexAdManager").d(logMessage)
            }

        }
    }

    override fun onAdImpression(impressionData: ImpressionData?) {
        when (this.classId) {
            9 -> {
            }
            else -> {
            }
        }
    }

    private fun onAdClickedLoadAndShowBannerAd() {
    }

    private fun onAdClickedLoadRectangleBannerAd() {
    }

    private fun onAdClickedShowInterstitialAd() {
    }

    private fun onAdClickedShowOpenAd() {
    }

    private fun onAdImpressionShowInterstitialAd(impressionData: ImpressionData?) {
    }

    private fun onAdImpressionShowOpenAd(impressionData: ImpressionData?) {
    }

    private fun onAdShownShowInterstitialAd() {
    }

    private fun onImpressionLoadAndShowBannerAd(impressionData: ImpressionData?) {
    }

    private fun onLeftApplicationLoadAndShowBannerAd() {
    }

    private fun onLeftApplicationLoadRectangleBannerAd() {
    }

    private fun onReturnedToApplicationLoadAndShowBannerAd() {
    }

    private fun onReturnedToApplicationLoadRectangleBannerAd() {
    }

    /**
     * Forwards the response to zzY on the zzpv in idToElementMap, with true as the first argument,
     * rootElement as a String and cssRules as an ArrayList. The first string and the header map
     * are not passed on.
     */
    override fun zza(s: String, responseCode: Int, throwable: IOException?, bytes: ByteArray?, map: Map<String, List<String>>?) {
        (this.idToElementMap as zzpv).zzY(true, responseCode, throwable, bytes, this.rootElement as String, this.cssRules as ArrayList<*>)
    }

    /**
     * Receives a loaded mediation ad and returns a callback object. In the 0x14, 0x15 and default
     * branches, a null ad returns null. A RemoteException from a listener is logged and does not
     * stop the return.
     */
    override fun onSuccess(ad: Any?): Any? {
        when (this.classId) {
            0x13 -> {
                // classId 0x13 stores the ad as given, calls zzo on the listener and returns a
                // zzbpf wrapping that listener.
                val mediationAd = ad as MediationInterscrollerAd?
                val adListener = this.rootElement as zzbou
                try {
                    (this.idToElementMap as zzbpp).zzj = mediationAd
                    adListener.zzo()
                } catch (e: RemoteException) {
                    zzo.zzh("", e)
                }
                return zzbpf(adListener)
            }

            0x14 -> {
                val mediationAd = ad as MediationInterstitialAd?
                val adListener = this.rootElement as zzbqe
                // A null ad is logged, reported through zze, and yields null. A non-null ad is
                // stored in field zzb, and the result wraps cssRules in a zzbrb. The next two
                // branches follow the same pattern with fields zzd and zzc.
                val callback = if (mediationAd == null) {
                    zzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
                    try {
                        adListener.zze("Adapter returned null.")
                    } catch (e: RemoteException) {
                        zzo.zzh("", e)
                    }
                    null
                } else {
                    try {
                        (this.idToElementMap as zzbra).zzb = mediationAd
                        adListener.zzg()
                    } catch (e: RemoteException) {
                        zzo.zzh("", e)
                    }
                    zzbrb(this.cssRules as zzbou)
                }
                return callback
            }

            0x15 -> {
                val mediationAd2 = ad as MediationAppOpenAd?
                val adListener2 = this.rootElement as zzbpy
                val callback2 = if (mediationAd2 == null) {
                    zzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
                    try {
                        adListener2.zze("Adapter returned null.")
                    } catch (e: RemoteException) {
                        zzo.zzh("", e)
                    }
                    null
                } else {
                    try {
                        (this.idToElementMap as zzbra).zzd = mediationAd2
                        adListener2.zzg()
                    } catch (e: RemoteException) {
                        zzo.zzh("", e)
                    }
                    zzbrb(this.cssRules as zzbou)
                }
                return callback2
            }

            else -> {
                val mediationAd3 = ad as MediationRewardedAd?
                val adListener3 = this.rootElement as zzbqk
                val callback3 = if (mediationAd3 == null) {
                    zzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
                    try {
                        adListener3.zze("Adapter returned null.")
                    } catch (e: RemoteException) {
                        zzo.zzh("", e)
                    }
                    null
                } else {
                    try {
                        (this.idToElementMap as zzbra).zzc = mediationAd3
                        adListener3.zzg()
                    } catch (e: RemoteException) {
                        zzo.zzh("", e)
                    }
                    zzbrb(this.cssRules as zzbou)
                }
                return callback3
            }
        }


    }

    /**
     * classId 0x13 logs the adapter's class name with the error code, message and domain, then
     * calls zzh, zzi and zzg on the listener in that order. Other ids make a single zzf call.
     * Every branch catches and logs RemoteException.
     */
    override fun onFailure(adError: com.google.android.gms.ads.AdError) {
        when (this.classId) {
            0x13 -> {
                val adListener = this.rootElement as zzbou
                val canonicalName = (this.cssRules as Adapter).javaClass.canonicalName
                val code = adError.code
                val message = adError.zzb
                try {
                    zzo.zze(
                        (canonicalName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + adError.zzc)
                    )
                    adListener.zzh(adError.zza())
                    adListener.zzi(adError.code, message)
                    adListener.zzg(adError.code)
                } catch (e: RemoteException) {
                    zzo.zzh("", e)
                }
            }

            0x14 -> {
                try {
                    (this.rootElement as zzbqe).zzf(adError.zza())
                } catch (e: RemoteException) {
                    zzo.zzh("", e)
                }
            }

            0x15 -> {
                try {
                    (this.rootElement as zzbpy).zzf(adError.zza())
                } catch (e: RemoteException) {
                    zzo.zzh("", e)
                }
            }

            else -> {
                try {
                    (this.rootElement as zzbqk).zzf(adError.zza())
                } catch (e: RemoteException) {
                    zzo.zzh("", e)
                }
            }
        }
    }

    /**
     * Scans charSequence from start to end for code-point sequences found in the trie rooted at
     * the CallTracer's callsSucceeded node. Each match goes to callback.handleEmoji, and the
     * method returns callback.result. Scanning stops after maxEmojiCount matches or when
     * handleEmoji returns false. start must index a character even when it equals end, because the
     * first code point is read before any bounds check.
     */
    fun process(
        charSequence: CharSequence, start: Int, end: Int, maxEmojiCount: Int,
        replaceAll: Boolean, callback: EmojiProcessor.EmojiProcessCallback<*>
    ): Any? {
        val processorSm = EmojiProcessor.ProcessorSm((this.cssRules as CallTracer).callsSucceeded as MetadataRepo.Node)
        var currentOffset = start
        var codePoint = Character.codePointAt(charSequence, currentOffset)
        var keepProcessing = true
        var emojiCount = 0
        outer@ while (true) {
            // sequenceStart marks where the current candidate began. It is reset on each pass of
            // the outer loop, and every restart or flush starts a new pass.
            val sequenceStart = currentOffset
            while (currentOffset < end && emojiCount < maxEmojiCount && keepProcessing) {
                val children = processorSm.mCurrentNode.mChildren
                val node = children?.get(codePoint) as MetadataRepo.Node?
                // 1: restart after the sequence start, 2: extend the sequence, 3: flush the matched emoji
                val action: Int
                // Outside a sequence, a missing child means no emoji starts here, while a present
                // child begins one at depth 1.
                if (processorSm.mState != 2) {
                    if (node == null) {
                        processorSm.reset()
                        action = 1
                    } else {
                        processorSm.mState = 2
                        processorSm.mCurrentNode = node
                        processorSm.mCurrentDepth = 1
                        action = 2
                    }
                } else if (node != null) {
                    processorSm.mCurrentNode = node
                    processorSm.mCurrentDepth++
                    action = 2
                } else if (codePoint == 0xFE0E) {
                    // variation selector-15
                    processorSm.reset()
                    action = 1
                } else if (codePoint != 0xFE0F) {
                    val currentNode = processorSm.mCurrentNode
                    if (currentNode.mData != null) {
                        if (processorSm.mCurrentDepth == 1) {
                            if (!processorSm.shouldUseEmojiPresentationStyleForSingleCodepoint()) {
                                processorSm.reset()
                                action = 1
                            } else {
                                processorSm.mFlushNode = processorSm.mCurrentNode
                                processorSm.reset()
                                action = 3
                            }
                        } else {
                            processorSm.mFlushNode = currentNode
                            processorSm.reset()
                            action = 3
                        }
                    } else {
                        processorSm.reset()
                        action = 1
                    }
                } else {
                    // Inside a sequence, 0xFE0F is consumed without changing mCurrentNode or the
                    // depth.
                    action = 2
                }
                processorSm.mLastCodepoint = codePoint
                // Example with a trie holding X then Y and the text aXYb: a has no child and
                // restarts at offset 1; X and Y extend the sequence to depth 2; b ends it, and the
                // range 1 to 3 goes to handleEmoji; scanning then resumes at b.
                when (action) {
                    1 -> {
                        // A restart moves one code point past sequenceStart rather than past
                        // currentOffset, so a failed multi-code-point attempt retries from the
                        // next code point.
                        currentOffset = Character.charCount(Character.codePointAt(charSequence, sequenceStart)) + sequenceStart
                        if (currentOffset < end) {
                            codePoint = Character.codePointAt(charSequence, currentOffset)
                        }
                        continue@outer
                    }
                    2 -> {
                        currentOffset = Character.charCount(codePoint) + currentOffset
                        if (currentOffset < end) {
                            codePoint = Character.codePointAt(charSequence, currentOffset)
                        }
                    }
                    3 -> {
                        // A flush covers sequenceStart up to currentOffset, which still points at
                        // the code point that ended the sequence, so that code point starts the
                        // next candidate. Without replaceAll, a match the font can already draw is
                        // skipped and not counted.
                        if (!replaceAll && hasGlyph(charSequence, sequenceStart, currentOffset, processorSm.mFlushNode.mData)) {
                            continue@outer
                        }
                        keepProcessing = callback.handleEmoji(charSequence, sequenceStart, currentOffset, processorSm.mFlushNode.mData)
                        emojiCount++
                        continue@outer
                    }
                }
            }
            // A sequence still open at end is flushed under the same rules as action 3, provided
            // the count and keepProcessing still allow it. The handleEmoji result is not checked
            // here.
            if (processorSm.mState == 2 && processorSm.mCurrentNode.mData != null
                && (processorSm.mCurrentDepth > 1 || processorSm.shouldUseEmojiPresentationStyleForSingleCodepoint())
                && emojiCount < maxEmojiCount && keepProcessing
                && (replaceAll || !hasGlyph(charSequence, sequenceStart, currentOffset, processorSm.mCurrentNode.mData))
            ) {
                callback.handleEmoji(charSequence, sequenceStart, currentOffset, processorSm.mCurrentNode.mData)
            }
            return callback.result
        }
    }

    /**
     * Resolves a fragment IRI such as #id, or a quoted form of it, to an element. It returns null
     * for null input, for anything not of the form # followed by at least one character, and for
     * an unknown id.
     */
    fun resolveIRI(iri: String?): SvgElementBase? {
        if (iri == null) {
            return null
        } else {
            var result = iri
            // Matching outer double or single quotes are removed and escaped quotes inside are
            // unescaped. Then backslash-newline pairs are dropped and \A becomes a newline.
            // Example: '#a' becomes #a, then a.
            if (iri.isNotEmpty() && iri.startsWith("\"") && iri.endsWith("\"")) {
                result = result.substring(1, result.length - 1)
                result =  result.replace("\\\"", "\"")
            } else if (iri.isNotEmpty() && iri.startsWith("'") && iri.endsWith("'")) {
                result = result.substring(1, result.length - 1)
                result =  result.replace("\\'", "'")
            }

            result = result.replace("\\\n", "")
            result = result.replace("\\A", "\n")

            if (result.length > 1 && result.startsWith("#")) {
                result = result.substring(1)
                if (result.isNotEmpty()) {
                    // The root's own id is checked first. Other ids go through the HashMap in
                    // idToElementMap.
                    return if (result == (this.rootElement as Svg?)!!.id) {
                        this.rootElement as Svg
                    } else {
                        // Using containsKey instead of a null check lets a cached null be
                        // returned, so an id that was not found is not searched again while the
                        // map keeps it. Misses are stored after a full tree search from the root.
                        if ((this.idToElementMap as HashMap<String, SvgElementBase?>).containsKey(result)) {
                            (this.idToElementMap as HashMap<String?, SvgElementBase?>)[result]
                        } else {
                            Companion.getElementById(this.rootElement as Svg, result).also {
                                (this.idToElementMap as HashMap<String?, SvgElementBase?>)[result] = it
                            }
                        }
                    }
                }
                return null
            }
            return null
        }
    }

    /**
     * Decodes the same three sources as getImageType. It first rewinds the ByteBuffer, resets the
     * buffered stream or rewinds the descriptor, so earlier type detection does not leave the read
     * position advanced.
     */
    fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        return when (this.classId) {
            0x0e -> {
                val byteBuffer = ByteBufferUtil.rewind(this.rootElement as ByteBuffer)
                BitmapFactory.decodeStream(ByteBufferUtil.ByteBufferStream(byteBuffer), null, options)
            }
            0x0f -> {
                val recyclableBufferedInputStream = (this.rootElement as InputStreamRewinder).bufferedStream
                recyclableBufferedInputStream.reset()
                BitmapFactory.decodeStream(
                    recyclableBufferedInputStream,
                    null, options
                )
            }
            else -> {
                BitmapFactory.decodeFileDescriptor(
                    (idToElementMap as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor,
                    null,
                    options
                )
            }
        }
    }

    /**
     * Returns the TypedArray to the system. No attribute lookup may use this instance afterwards.
     */
    fun recycle(){
        (cssRules as TypedArray).recycle()
    }

    /**
     * Marks a Poolable as released and, unless the Tag in cssRules has classId 24, clears the
     * instance as a MutableList. It then returns the SynchronizedPool's answer on whether it
     * accepted the object.
     */
    override fun release(instance: Any): Boolean {
        if (instance is FactoryPools.Poolable) {
            instance.verifier.isReleased = true
        }
        when ((cssRules as Tag).classId) {
            24 -> {
            }
            else -> {
                (instance as MutableList<*>).clear()
            }
        }
        return (idToElementMap as Pools.SynchronizedPool<Any>).release(instance)
    }

    /**
     * Marks the request in rootElement with zzg(false). When cssRules holds no zzffy tracker, the
     * request's zzm() goes to zzc on the zzf of the zzfia in idToElementMap; otherwise the tracker
     * receives the request and then zzh is called.
     */
    override fun zza(error: Throwable) {
        val request = rootElement as zzffn
        request.zzg(false)
        val tracker = cssRules as zzffy?
        if (tracker == null) {
            (idToElementMap as zzfia).zzf.zzc(request.zzm())
            return
        }
        tracker.zza(request)
        tracker.zzh()
    }

    override fun zzb(result: Any?) {
        // Only a result equal to zzt.SUCCESS counts as success; null or any other value passes
        // false to zzg. The same routing as zza(Throwable) follows.
        val success = (result as zzt?) == zzt.SUCCESS
        val request = rootElement as zzffn
        request.zzg(success)
        val tracker = cssRules as zzffy?
        if (tracker == null) {
            (idToElementMap as zzfia).zzf.zzc(request.zzm())
            return
        }
        tracker.zza(request)
        tracker.zzh()
    }

    /**
     * Requires cssRules to hold a Context, as setContext stores it, rootElement to hold a zzchl,
     * as the two-argument constructor stores it, and idToElementMap to hold a String. zzheo.zzc
     * receives the Context class and value before they are used.
     */
    fun build(): zzd {
        zzheo.zzc(Context::class.java, this.cssRules as Context?)
        val context = this.cssRules as Context
        return zzd(rootElement as zzchl, context, idToElementMap as String)
    }

    /**
     * Records the document at a size derived from the root width, height and viewBox, rounded up
     * to whole pixels.
     */
    fun renderToPicture(): Picture {
        val rootElement = this.rootElement as Svg?
        val viewBox = rootElement!!.viewBox
        val width = rootElement.width
        val height = rootElement.height
        // When both dimensions are present and neither has unit 9, the picture uses their
        // ceilings. Otherwise, a width of 100.4 with a 300 by 150 viewBox gives a height of 50.2
        // and a 101 by 51 picture. A height with a viewBox is handled the mirror way, and anything
        // else falls back to 512 by 512.
        return if (width != null && width.unit != 9 && (height != null) && (height.unit != 9)) {
            renderToPicture(
                ceil(width.floatValue().toDouble()).toInt(),
                ceil(
                    (this.rootElement as Svg?)!!.height.floatValue()
                        .toDouble()
                ).toInt()
            )
        } else if ((width != null) && (viewBox != null)) {
            val fWidth = width.floatValue()
            val fHeight = viewBox.height * fWidth / viewBox.width
            renderToPicture(
                ceil(fWidth.toDouble()).toInt(),
                ceil(fHeight.toDouble()).toInt()
            )
        } else if ((height != null) && (viewBox != null)) {
            val fHeight = height.floatValue()
            val fWidth = viewBox.width * fHeight / viewBox.height
            renderToPicture(
                ceil(fWidth.toDouble()).toInt(),
                ceil(fHeight.toDouble()).toInt()
            )
        } else {
            renderToPicture(512, 512)
        }
    }

    /**
     * Records the document into a Picture of the given size and uses that size as the viewport. An
     * empty document logs a warning and returns an empty recording, because endRecording runs in
     * both cases.
     */
    fun renderToPicture(width: Int, height: Int): Picture {
        val picture = Picture()
        val canvas = picture.beginRecording(width, height)
        val options = RenderOptions()
        options.viewPort = Box(0.0f, 0.0f, width.toFloat(), height.toFloat())
        val renderer = GmsRpc()
        renderer.app = canvas
        // The renderer receives the canvas and this document through its fields before any of its
        // state is set up.
        renderer.metadata = this
        val rootElement = rootElement as Svg?
        if (rootElement == null) {
            Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.")
        } else {
            val viewBox = rootElement.viewBox
            val aspectRatio = rootElement.preserveAspectRatio
            renderer.rpc = RendererState()
            renderer.userAgentPublisher = Stack<Any>()
            renderer.updateStyle(
                renderer.rpc as RendererState,
                Style.getDefaultStyle()
            )
            val state = renderer.rpc as RendererState
            // After the default style is applied, the viewport is cleared and spacePreserve is
            // turned off. Only then is the copy below saved as the bottom state.
            state.viewPort = null
            state.spacePreserve = false
            // Save this initial renderer state so that it is the bottom of the stack.
            (renderer.userAgentPublisher as Stack<Any>).push(RendererState(state))
            renderer.firebaseInstallations = Stack<Any>()
            renderer.heartbeatInfo = Stack<Any>()
            // The root's spacePreserve is applied after that copy is pushed, so it changes only
            // the live state.
            val spacePreserve: Boolean? = rootElement.spacePreserve
            if (spacePreserve != null) {
                (renderer.rpc as RendererState).spacePreserve = spacePreserve
            }
            // statePush here and the statePop after render bracket the rendering of the root
            // element.
            renderer.statePush()
            val box = Box(options.viewPort)
            val rootWidth = rootElement.width
            // A given root width or height is resolved against the viewport size through
            // floatValue with the renderer. A missing one keeps the full viewport dimension.
            if (rootWidth != null) {
                box.width = rootWidth.floatValue(renderer, box.width)
            }
            val rootHeight = rootElement.height
            if (rootHeight != null) {
                box.height = rootHeight.floatValue(renderer, box.height)
            }
            renderer.render(rootElement, box, viewBox, aspectRatio)
            renderer.statePop()
        }
        picture.endRecording()
        return picture
    }

    /**
     * Sets the context used when building.
     *
     * @param context Android context
     * @return this SVG object
     */
    fun setContext(context: Context): SVG {
        context::class.java
        // Replaces whatever cssRules held, so on an instance built for another role this
        // overwrites that role's data. build() reads this value back as its Context.
        this.cssRules = context
        return this
    }
}
