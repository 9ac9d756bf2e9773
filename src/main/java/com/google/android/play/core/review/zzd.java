/*
 * Bundles many unrelated callbacks into one class: each instance keeps a fixed $r8$classId and two
 * untyped slots, zza_3 and zzb, whose contents depend on the constructor used, and every method
 * casts those slots back to the types it expects. The interface methods adapt several libraries:
 * Material extended-button sizing, window-insets forwarding, Play in-app review request and
 * launch, mediation banner load results, analytics connector listeners, Crashlytics settings
 * caching and unsent-report handling, queue-file reads, a WebSocket bridge and shared-preferences
 * storage. The zzb(Object) and zza(Throwable) pair are success and failure handlers that branch on
 * $r8$classId. onFailure(Throwable) and zza_4 handle a failed trigger-URI registration by
 * retrying, backing off or dropping it. An instance must only be used through the methods that
 * match what its constructor put in the slots; any other cast fails at run time.
 */
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaCodec;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment$$ExternalSyntheticOutline0;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.zzbb;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzaxn;
import com.google.android.gms.internal.ads.zzaxp;
import com.google.android.gms.internal.ads.zzbbj;
import com.google.android.gms.internal.ads.zzbby;
import com.google.android.gms.internal.ads.zzbex;
import com.google.android.gms.internal.ads.zzbou;
import com.google.android.gms.internal.ads.zzbqb;
import com.google.android.gms.internal.ads.zzbrb;
import com.google.android.gms.internal.ads.zzbty;
import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzbuh;
import com.google.android.gms.internal.ads.zzbuo;
import com.google.android.gms.internal.ads.zzbzh;
import com.google.android.gms.internal.ads.zzbzj;
import com.google.android.gms.internal.ads.zzchl;
import com.google.android.gms.internal.ads.zzclz;
import com.google.android.gms.internal.ads.zzdgx;
import com.google.android.gms.internal.ads.zzdhy;
import com.google.android.gms.internal.ads.zzdja;
import com.google.android.gms.internal.ads.zzebm;
import com.google.android.gms.internal.ads.zzeeq;
import com.google.android.gms.internal.ads.zzefh;
import com.google.android.gms.internal.ads.zzexz;
import com.google.android.gms.internal.ads.zzezj;
import com.google.android.gms.internal.ads.zzezt;
import com.google.android.gms.internal.ads.zzezw;
import com.google.android.gms.internal.ads.zzezx;
import com.google.android.gms.internal.ads.zzezz;
import com.google.android.gms.internal.ads.zzfad;
import com.google.android.gms.internal.ads.zzfaf;
import com.google.android.gms.internal.ads.zzfaw;
import com.google.android.gms.internal.ads.zzfbb;
import com.google.android.gms.internal.ads.zzfbc;
import com.google.android.gms.internal.ads.zzfbm;
import com.google.android.gms.internal.ads.zzfcb;
import com.google.android.gms.internal.ads.zzfdi;
import com.google.android.gms.internal.ads.zzfdj;
import com.google.android.gms.internal.ads.zzfek;
import com.google.android.gms.internal.ads.zzfeu;
import com.google.android.gms.internal.ads.zzffn;
import com.google.android.gms.internal.ads.zzffy;
import com.google.android.gms.internal.ads.zzfxt;
import com.google.android.gms.internal.ads.zzgay;
import com.google.android.gms.internal.ads.zzhef;
import com.google.android.gms.internal.ads.zzheh;
import com.google.android.gms.internal.ads.zzss;
import com.google.android.gms.internal.measurement.zzde;
import com.google.android.gms.internal.measurement.zzo;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzgi;
import com.google.android.gms.measurement.internal.zzhd;
import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzht;
import com.google.android.gms.measurement.internal.zzif;
import com.google.android.gms.measurement.internal.zzio;
import com.google.android.gms.measurement.internal.zzkb;
import com.google.android.gms.measurement.internal.zzkr;
import com.google.android.gms.measurement.internal.zzlw;
import com.google.android.gms.measurement.internal.zzop;
import com.google.android.gms.measurement.internal.zzov;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton$1;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton$Size;
import com.google.android.material.internal.ViewUtils$OnApplyWindowInsetsListener;
import com.google.android.material.internal.ViewUtils$RelativePadding;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.internal.zzm;
import com.google.android.play.core.review.internal.zzt;
import com.google.firebase.analytics.connector.AnalyticsConnector$AnalyticsConnectorHandle;
import com.google.firebase.analytics.connector.AnalyticsConnector$AnalyticsConnectorListener;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.google.firebase.crashlytics.internal.metadata.QueueFile$ElementInputStream;
import com.google.firebase.crashlytics.internal.metadata.QueueFile$ElementReader;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.google.firebase.crashlytics.internal.persistence.FileStore;
import com.google.firebase.crashlytics.internal.settings.CachedSettingsIo;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsController;
import com.google.firebase.database.connection.WebsocketConnection;
import com.google.firebase.database.core.SyncTree$15;
import com.google.firebase.database.tubesock.WebSocket;
import com.google.firebase.database.tubesock.WebSocketException;

import io.appmetrica.analytics.impl.Q$$ExternalSyntheticLambda1;
import io.grpc.internal.DelayedStream$3;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Shared callback holder; which behaviour applies is selected by {@code $r8$classId}.
 */
public final class zzd implements MediationAdLoadCallback, zzgay, zzezz, zzbex, zzo, zzkb, ExtendedFloatingActionButton$Size, OnApplyWindowInsetsListener, AnalyticsConnector$AnalyticsConnectorHandle, AnalyticsConnector$AnalyticsConnectorListener, SuccessContinuation, QueueFile$ElementReader {
    public static zzd zza;
    /**
     * Set once by every constructor and never changed; then(Object), zzb(Object) and
     * zza(Throwable) branch on it, so it decides which meaning the two slots below carry.
     */
    public final int $r8$classId;
    /**
     * Untyped slot whose type depends on $r8$classId; in most constructors it holds the second
     * collaborator, but see the four-argument constructor for the reversed order.
     */
    public Object zza_3;
    public Object zzb;

    /**
     * Leaves both slots null, so only methods that read neither slot can be used on such an
     * instance.
     */
    public zzd(int i) {
        this.$r8$classId = i;
    }

    public zzd(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.zza_3 = obj;
        this.zzb = obj2;
    }

    /**
     * Fixes the id at 19 and fills only zzb; zza_3 stays null.
     */
    public zzd(zzop zzb) {
        this.$r8$classId = 19;
        this.zzb = zzb;
    }

    /**
     * The arguments land in reverse order: obj2 goes to zza_3 and obj to zzb, and the boolean is
     * ignored. Callers must pass them in this order or every later cast reads the wrong object.
     */
    public zzd(Object obj, Object obj2, boolean z, int i) {
        this.$r8$classId = i;
        this.zza_3 = obj2;
        this.zzb = obj;
    }

    /**
     * Id 13 backs zze(String) and zzd(Object, String): zza_3 is the package name used in their
     * error messages, and zzb is the private (mode 0) preferences file they write to.
     */
    public zzd(Context context) {
        this.$r8$classId = 13;
        this.zza_3 = context.getPackageName();
        this.zzb = context.getSharedPreferences("paid_storage_sp", 0);
    }

    /**
     * Id 15 keeps the codec crypto info with a fresh pattern object whose two counts start at
     * zero.
     */
    public zzd(MediaCodec.CryptoInfo cryptoInfo) {
        this.$r8$classId = 15;
        this.zza_3 = cryptoInfo;
        this.zzb = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * Id 3 builds a provider graph from the component and context. The same secondProvider,
     * thirdProvider and loaderProvider instances are handed to both the zza_3 and zzb providers,
     * so the two objects they produce are wired to shared dependencies. zza() later reads the zzb
     * provider.
     */
    public zzd(zzchl component, Context context, String str) {
        this.$r8$classId = 3;
        zzheh contextProvider = zzheh.zza(context);
        zzhef firstProvider = component.zzbf;
        zzexz factory = new zzexz(contextProvider, firstProvider, component.zzbg);
        zzhef secondProvider = zzhef.zzc(new zzezj(firstProvider));
        zzhef thirdProvider = zzhef.zzc(zzfaw.zza);
        zzfbc constantProvider = zzfbb.zza;
        zzhef loaderProvider = zzhef.zzc(new zzezt(contextProvider, component.zza_3, component.zzQ, factory, secondProvider, constantProvider, thirdProvider));
        this.zza_3 = zzhef.zzc(new zzfad(loaderProvider, secondProvider, thirdProvider));
        // The string argument is wrapped as a provider, so it reaches the zzezx factory only
        // through this wrapper.
        zzheh stringProvider = zzheh.zzc(str);
        this.zzb = zzhef.zzc(new zzezx(stringProvider, loaderProvider, contextProvider, secondProvider, thirdProvider, component.zzj, component.zzS, component.zzK));
    }

    /**
     * Id 0 serves the review flow: zzb is a main-looper Handler that launchReviewFlow gives to its
     * result receiver, so the review result is delivered on the main thread; zza_3 is the zzi that
     * requestReviewFlow reads.
     */
    public zzd(zzi zzi) {
        this.$r8$classId = 0;
        this.zzb = new Handler(Looper.getMainLooper());
        this.zza_3 = zzi;
    }

    /**
     * Id 29 registers this object as the socket's event handler, so from now on socket callbacks
     * such as onError arrive here. send() then writes through the socket stored in zza_3.
     */
    public zzd(WebsocketConnection websocketConnection, WebSocket webSocket) {
        this.$r8$classId = 29;
        this.zzb = websocketConnection;
        this.zza_3 = webSocket;
        webSocket.eventHandler = this;
    }

    private final void zzb$com$google$android$gms$internal$ads$zzffw(Object obj) {}

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Delegates to the stored listener and passes it a new RelativePadding built from the one
        // stored in zzb.
        return ((ViewUtils$OnApplyWindowInsetsListener) this.zza_3).onApplyWindowInsets(view, windowInsetsCompat, new ViewUtils$RelativePadding((ViewUtils$RelativePadding) this.zzb));
    }

    @Override // com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton$Size
    public final int getWidth() {
        // Only a View parent can give a bounded width; any other parent falls back to the wrapped
        // size object.
        boolean z = ((ExtendedFloatingActionButton) this.zzb).getParent() instanceof View;
        Object obj = this.zza_3;
        if (!z) {
            return ((ExtendedFloatingActionButton$1) obj).getWidth();
        }
        View view = (View) ((ExtendedFloatingActionButton) this.zzb).getParent();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. A wrapping parent has no fixed width to fill,
        // so the measured size is used instead; a parent with no layout params counts as fixed.
        if (layoutParams == null || layoutParams.width != -2) {
            // Usable width is the parent's width minus its horizontal padding and the button's own
            // side margins. Example: parent 400 wide, padding 16+16, margins 8+8 gives 400 - 16 -
            // 32 = 352.
            int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
            int margins = 0;
            // Margins count only when the button has margin layout params; otherwise they stay 0.
            if (((ExtendedFloatingActionButton) this.zzb).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ((ExtendedFloatingActionButton) this.zzb).getLayoutParams();
                if (marginLayoutParams != null) {
                    margins = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                }
            }
            return view.getWidth() - margins - horizontalPadding;
        }
        return ((ExtendedFloatingActionButton$1) obj).getWidth();
    }

    @Override // com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton$Size
    public final int getHeight() {
        // originalHeight holds a layout height: -1 (MATCH_PARENT) means fill the parent, 0 or -2
        // (WRAP_CONTENT) means use the measured height, and any other value is a fixed pixel
        // height returned as is.
        int i = ((ExtendedFloatingActionButton) this.zzb).originalHeight;
        View measuredView = ((ExtendedFloatingActionButton$1) this.zza_3).this$0;
        if (i != -1) {
            return (i == 0 || i == -2) ? measuredView.getMeasuredHeight() : i;
        }
        if (!(((ExtendedFloatingActionButton) this.zzb).getParent() instanceof View)) {
            return measuredView.getMeasuredHeight();
        }
        View view = (View) ((ExtendedFloatingActionButton) this.zzb).getParent();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Same rule as getWidth on the vertical axis: a parent that wraps its content, or a
        // non-View parent, falls back to the measured height. Otherwise the result is the parent's
        // height minus its vertical padding and the button's top and bottom margins, e.g. 200 -
        // (8+8) - (4+4) = 176.
        if (layoutParams == null || layoutParams.height != -2) {
            int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
            int margins = 0;
            if (((ExtendedFloatingActionButton) this.zzb).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ((ExtendedFloatingActionButton) this.zzb).getLayoutParams();
                if (marginLayoutParams != null) {
                    margins = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                }
            }
            return view.getHeight() - margins - verticalPadding;
        }
        return measuredView.getMeasuredHeight();
    }

    @Override // com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton$Size
    public final int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.zzb).extendedPaddingStart;
    }

    @Override // com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton$Size
    public final int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.zzb).extendedPaddingEnd;
    }

    @Override // com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton$Size
    public final ViewGroup.LayoutParams getLayoutParams() {
        // Width is always -1 (MATCH_PARENT); a stored height of 0 becomes -2 (WRAP_CONTENT), and
        // any other stored height is kept.
        int i = ((ExtendedFloatingActionButton) this.zzb).originalHeight;
        return new ViewGroup.LayoutParams(-1, i == 0 ? -2 : i);
    }

    @Override
    public final void interceptEvent(String str, String str2, Bundle bundle, long j) {
        // Forwards the intercepted event over the remote interface. A RemoteException is logged
        // rather than rethrown, and is dropped silently when the service has no zza instance to
        // log through.
        try {
            ((zzde) this.zza_3).zzf(str, str2, bundle, j);
        } catch (RemoteException e) {
            zzio app = ((AppMeasurementDynamiteService) this.zzb).zza;
            if (app != null) {
                zzhe log = app.zzk;
                zzio.zzT(log);
                log.zzg.zzb(e, "Event interceptor threw exception");
            }
        }
    }

    public Task launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        // When reviewInfo.zzb() is true, no activity is started and the caller gets an
        // already-completed task with a null result.
        if (reviewInfo.zzb()) {
            return Tasks.forResult(null);
        }
        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", reviewInfo.zza());
        // Passes the caller's current system UI visibility flags so the wrapper activity can match
        // the caller's window state.
        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // The returned task is tied to this completion source, which only the result receiver
        // holds, so the task completes only when that receiver is called back on the zzb Handler.
        intent.putExtra("result_receiver", new zzc((Handler) this.zzb, taskCompletionSource));
        activity.startActivity(intent);
        return taskCompletionSource.getTask();
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdLoadCallback
    public final void onFailure(AdError adError) {
        // Passes the error's zza() value to the remote callback; remote failures are only logged.
        try {
            ((zzbqb) this.zza_3).zzf(adError.zza());
        } catch (RemoteException e) {
            com.google.android.gms.ads.internal.util.client.zzo.zzh("", e);
        }
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdLoadCallback
    public final Object onSuccess(Object obj) {
        MediationBannerAd mediationBannerAd = (MediationBannerAd) obj;
        zzbqb callback = (zzbqb) this.zza_3;
        // A null ad is treated as a failure: the callback gets an error message and the method
        // returns null instead of a wrapper.
        if (mediationBannerAd == null) {
            com.google.android.gms.ads.internal.util.client.zzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                callback.zze("Adapter returned null.");
            } catch (RemoteException e) {
                com.google.android.gms.ads.internal.util.client.zzo.zzh("", e);
            }
            return null;
        }
        try {
            // The banner view is sent wrapped in an ObjectWrapper. A RemoteException here is
            // logged and the zzbrb wrapper is still returned.
            callback.zzg(new ObjectWrapper<>(mediationBannerAd.getView()));
        } catch (RemoteException e2) {
            com.google.android.gms.ads.internal.util.client.zzo.zzh("", e2);
        }
        return new zzbrb((zzbou) this.zzb);
    }

    @Override
    public final void registerEventNames(HashSet set) {
        AnalyticsConnectorImpl analyticsConnectorImpl = (AnalyticsConnectorImpl) this.zzb;
        String str = (String) this.zza_3;
        // Registration happens only when all of these hold: the name in zza_3 is non-empty, an
        // entry is registered under it, that name is "fiam", and the set is non-null and
        // non-empty. Any other case returns without a change.
        if (!str.isEmpty()) {
            ConcurrentHashMap concurrentHashMap = analyticsConnectorImpl.zzb;
            if (concurrentHashMap.containsKey(str) && concurrentHashMap.get(str) != null) {
                if (!str.equals("fiam") || set == null || set.isEmpty()) {
                    return;
                }
                ((com.google.firebase.analytics.connector.internal.zza) concurrentHashMap.get(str)).zzb(set);
            }
        }
    }

    @Override // com.google.firebase.crashlytics.internal.metadata.QueueFile$ElementReader
    public final void read(QueueFile$ElementInputStream stream, int i) throws IOException {
        // The one-element int array is a mutable cursor shared across calls: each element is read
        // into the byte array in zza_3 at offset[0], and the cursor then advances by i. Example:
        // cursor 0, element of 10 bytes, so the next element lands at index 10.
        int[] offset = (int[]) this.zzb;
        try {
            stream.read((byte[]) this.zza_3, offset[0], i);
            // The cursor moves only after a successful read; if read throws, it stays put, and the
            // finally block still closes the element stream.
            offset[0] = offset[0] + i;
        } finally {
            stream.close();
        }
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) throws Exception {
        int i = this.$r8$classId;
        // Every id except 26 runs the settings-fetch path; id 26 decides what to do with unsent
        // crash reports.
        if (i != 26) {
            // Blocks until the fetch, submitted to the network executor, returns its JSON, so this
            // continuation waits on that work; a null result means nothing was fetched and nothing
            // is cached or published.
            JSONObject jSONObject = (JSONObject) ((CrashlyticsWorkers) this.zza_3).network.executor.submit(new Q$$ExternalSyntheticLambda1(this, 3)).get();
            if (jSONObject == null) {
                return Tasks.forResult(null);
            }
            SettingsController settingsController = (SettingsController) this.zzb;
            Settings parseSettingsJson = settingsController.settingsJsonParser.parseSettingsJson(jSONObject);
            long j = parseSettingsJson.expiresAtMillis;
            CachedSettingsIo cachedSettingsIo = settingsController.cachedSettingsIo;
            Logger.DEFAULT_LOGGER.v("Writing settings to cache file...");
            FileWriter fileWriter = null;
            try {
                // The expiry time from the parsed settings is written into the JSON before
                // caching, so a later read of the cache file can tell whether it is stale.
                jSONObject.put("expires_at", j);
                fileWriter = new FileWriter(cachedSettingsIo.cachedSettingsFile);
                fileWriter.write(jSONObject.toString());
                fileWriter.flush();
            } catch (Exception e) {
                Logger.DEFAULT_LOGGER.e("Failed to cache settings", e);
            } finally {
                CommonUtils.closeOrLog(fileWriter, "Failed to close settings writer.");
            }
            Logger.DEFAULT_LOGGER.d("Loaded settings: " + jSONObject.toString(), null);
            String instanceId = settingsController.settingsRequest.instanceId;
            // The instance id from the request is saved in the Crashlytics preferences file with
            // apply(), which writes in the background.
            SharedPreferences.Editor edit = settingsController.context.getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            edit.putString("existing_instance_identifier", instanceId);
            edit.apply();
            // The parsed settings are stored first and the pending settings task is then
            // completed. trySetResult does not throw if that source was already completed.
            settingsController.settings.set(parseSettingsJson);
            ((TaskCompletionSource) settingsController.settingsTask.get()).trySetResult(parseSettingsJson);
            return Tasks.forResult(null);
        } else {
            Boolean bool = (Boolean) obj;
            boolean booleanValue = bool.booleanValue();
            CrashlyticsController crashlyticsController = (CrashlyticsController) this.zzb;
            // false: every exception marker file and every file in the reports, priority-reports
            // and native-reports folders is deleted, then unsentReportsHandled completes, which
            // marks the unsent reports as handled.
            if (!booleanValue) {
                Logger.DEFAULT_LOGGER.v("Deleting cached crash reports...");
                for (File file : (List<File>) FileStore.safeArrayToList(crashlyticsController.fileStore.crashlyticsDir.listFiles(CrashlyticsController.APP_EXCEPTION_MARKER_FILTER))) {
                    file.delete();
                }
                FileStore fileStore = crashlyticsController.reportingCoordinator.reportPersistence.fileStore;
                CrashlyticsReportPersistence.deleteFiles(FileStore.safeArrayToList(fileStore.reportsDir.listFiles()));
                CrashlyticsReportPersistence.deleteFiles(FileStore.safeArrayToList(fileStore.priorityReportsDir.listFiles()));
                CrashlyticsReportPersistence.deleteFiles(FileStore.safeArrayToList(fileStore.nativeReportsDir.listFiles()));
                crashlyticsController.unsentReportsHandled.trySetResult(null);
                return Tasks.forResult(null);
            } else {
                Logger.DEFAULT_LOGGER.d("Sending cached crash reports...", null);
                boolean booleanValue2 = bool.booleanValue();
                DataCollectionArbiter dataCollectionArbiter = crashlyticsController.dataCollectionArbiter;
                if (!booleanValue2) {
                    throw new IllegalStateException("An invalid data collection token was used.");
                }
                // Completing this source records explicit approval of data collection; the send
                // work is then chained onto the task in zza_3 and runs on the common worker.
                dataCollectionArbiter.dataCollectionExplicitlyApproved.trySetResult(null);
                return ((Task) this.zza_3).onSuccessTask(crashlyticsController.crashlyticsWorkers.common, new SyncTree$15(this, 8));
            }
        }
    }

    public Task requestReviewFlow() {
        zzi review = (zzi) this.zza_3;
        // Logs the review request with zzi's zzc value.
        Object[] objArr = {review.zzc};
        com.google.android.play.core.review.internal.zzi logger = zzi.zzb;
        logger.zzc("requestInAppReview (%s)", objArr);
        zzt service = review.zza;
        // With no service to bind (zza is null) the request fails at once with
        // ReviewException(-1); the error is logged only when the PlayCore tag is loggable at level
        // 6, which is Log.ERROR.
        if (service == null) {
            Object[] objArr2 = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", com.google.android.play.core.review.internal.zzi.zze(logger.zza, "Play Store app is either not installed or not the official version", objArr2));
            }
            return Tasks.forException(new ReviewException(-1));
        }
        // The completion source is given to zzf twice and to the runnable; the runnable is posted
        // to the service's handler, so the request runs there while the task is returned to the
        // caller at once.
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        zzf request = new zzf(review, taskCompletionSource, taskCompletionSource);
        zzm runnable = new zzm(service, ((com.google.android.play.core.review.internal.zzj) request).zza, taskCompletionSource, request);
        service.zzc().post(runnable);
        return taskCompletionSource.getTask();
    }

    public final void send(String str) {
        WebSocket webSocket = (WebSocket) this.zza_3;
        // Locking on the socket makes concurrent senders write whole frames one at a time.
        synchronized (webSocket) {
            // The text is sent as UTF-8 bytes with opcode 1, the text-frame opcode in the
            // WebSocket protocol.
            webSocket.send(str.getBytes(WebSocket.UTF8), (byte) 1);
        }
    }

    /**
     * The error is not handled on the socket's thread; it is handed to the connection's executor
     * together with this object.
     */
    public void onError(WebSocketException webSocketException) {
        ((WebsocketConnection) this.zzb).executorService.execute(new DelayedStream$3(this, webSocketException, false, 7));
    }

    @Override // com.google.firebase.analytics.connector.AnalyticsConnector$AnalyticsConnectorListener
    public final void onMessageTriggered(int i, Bundle bundle) {
        AnalyticsEventReceiver analyticsEventReceiver;
        Logger logger = Logger.DEFAULT_LOGGER;
        Locale locale = Locale.US;
        logger.v("Analytics listener received message. ID: " + i + ", Extras: " + bundle);
        String string = bundle.getString("name");
        // A message without a "name" is ignored; a missing "params" bundle is replaced by an empty
        // one, so receivers never get null params.
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            // Events whose params carry "_o" equal to "clx" go to the blocking logger in zza_3;
            // all others go to the breadcrumb receiver in zzb. A null receiver drops the event.
            if ("clx".equals(bundle2.getString("_o"))) {
                analyticsEventReceiver = (BlockingAnalyticsEventLogger) this.zza_3;
            } else {
                analyticsEventReceiver = (BreadcrumbAnalyticsEventReceiver) this.zzb;
            }
            if (analyticsEventReceiver != null) {
                analyticsEventReceiver.onEvent(string, bundle2);
            }
        }
    }

    @Override
    public void zzb(Object obj) {
        // Success handler, chosen by $r8$classId. Ids not listed below ignore the result;
        // zza(Throwable) is its failure counterpart for the same ids.
        int i = this.$r8$classId;
        if (i == 2) {
            ((zzbzj) this.zza_3).zza(obj);
        } else if (i == 4) {
            // Id 4: the success string and the name in zza_3 go into the zze report builder with
            // false as the flag, and the report is handed to the reporter; the failure path builds
            // the same report with null in place of the string.
            String str = (String) obj;
            zzclz loader = (zzclz) this.zzb;
            zzfbm reporter = loader.zzh;
            List list = loader.zzu$1();
            reporter.zza(loader.zzg.zze(loader.zze_2, loader.zzf, false, (String) this.zza_3, str, list));
        } else if (i == 5) {
            zzebm zzebm = (zzebm) obj;
            int i2 = zzdgx.$r8$clinit;
            ((zzdgx) this.zzb).zzad((View) this.zza_3, zzebm);
        } else if (i == 7) {
            // Id 7: the string and the request are written into a Parcel and sent with transaction
            // code 1; the failure path uses code 2.
            String str = (String) obj;
            try {
                zzaxn client = (zzbuh) this.zzb;
                zzbty request = (zzbty) this.zza_3;
                Parcel parcel = client.zza();
                parcel.writeString(str);
                zzaxp.zzd(parcel, request);
                client.zzda(parcel, 1);
            } catch (RemoteException e) {
                com.google.android.gms.ads.internal.util.zze.zzb("Service can't call client", e);
            }
        } else if (i == 8) {
            ParcelFileDescriptor descriptor = (ParcelFileDescriptor) obj;
            zzbug client = (zzbug) this.zzb;
            zzbuo request = (zzbuo) this.zza_3;
            try {
                // When flag zzco is off, only the descriptor is passed to zzf. When it is on, zzg
                // also receives the request, and if flag zzcp is on and the request has extras,
                // the current time is stamped there under "binder-call-start" first.
                if (!((Boolean) zzbd.zza.zzd.zzb(zzbby.zzco)).booleanValue()) {
                    client.zzf(descriptor);
                    return;
                }
                if (((Boolean) zzbd.zza.zzd.zzb(zzbby.zzcp)).booleanValue()) {
                    BaseBundle extras = request.zzm;
                    if (extras != null) {
                        extras.putLong("binder-call-start", System.currentTimeMillis());
                    }
                }
                client.zzg(descriptor, request);
            } catch (RemoteException e2) {
                com.google.android.gms.ads.internal.util.zze.zzb("Service can't call client", e2);
            }
        } else if (i == 9) {
            zzefh result = (zzefh) obj;
            // Id 9: under the zzeeq lock, the result is recorded for the zzfaf in zza_3 and at
            // most one next item from zzh is started with zze.
            synchronized (((zzeeq) this.zzb)) {
                ((zzeeq) this.zzb).zzh.zzc(result, (zzfaf) this.zza_3);
                zzfaf next = ((zzeeq) this.zzb).zzh.zza();
                if (next != null) {
                    ((zzeeq) this.zzb).zze(next);
                }
            }
        } else if (i != 10) {
            if (i == 11) {
                ((zzfeu) this.zzb).zza.zzd.zzd((zzfek) this.zza_3);
            }
        } else {
            // Id 10: under the queue lock, the pending slot zze is cleared and the item in zza_3
            // is put back at the front of zzd; zzh() runs again only when zzf equals 1.
            synchronized (((zzfdj) this.zzb)) {
                zzfdj queue = (zzfdj) this.zzb;
                queue.zze = null;
                queue.zzd.addFirst((zzfdi) this.zza_3);
                if (((zzfdj) this.zzb).zzf == 1) {
                    ((zzfdj) this.zzb).zzh();
                }
            }
        }
    }

    @Override
    public void zza(Throwable th) {
        // Failure handler for the same ids as zzb(Object). Any id other than 2, 4, 5, 7, 8, 9, 10
        // and 11 ends in the zzffn branch at the bottom.
        int i = this.$r8$classId;
        if (i == 2) {
            ((zzbzh) this.zzb).zza();
        } else if (i == 4) {
            zzclz loader = (zzclz) this.zzb;
            zzfbm reporter = loader.zzh;
            List list = loader.zzu$1();
            zzfaf zzfaf = loader.zzf;
            reporter.zza(loader.zzg.zze(loader.zze_2, zzfaf, false, (String) this.zza_3, null, list));
        } else if (i == 5) {
            // Id 5: the throwable is recorded under "omid native display exp" only when flag zzfs
            // is on.
            zzbbj zzbbj = zzbby.zzfs;
            if (((Boolean) zzbd.zza.zzd.zzb(zzbbj)).booleanValue()) {
                zzv.zza.zzh.zzv("omid native display exp", th);
            }
        } else if (i == 7) {
            try {
                zzaxn client = (zzbuh) this.zzb;
                // Ids 7 and 8 turn the throwable into an error through zzfcb. The throwable's own
                // message is used unless zzss.zza returns true for it, in which case the error's
                // zzb text is used; the error's zza value is sent with it.
                com.google.android.gms.ads.internal.client.zze error = zzfcb.zza(th);
                zzbb zzbb = new zzbb(zzss.zza(th.getMessage()) ? error.zzb : th.getMessage(), error.zza);
                Parcel parcel = client.zza();
                zzaxp.zzd(parcel, zzbb);
                client.zzda(parcel, 2);
            } catch (RemoteException e) {
                com.google.android.gms.ads.internal.util.zze.zzb("Service can't call client", e);
            }
        } else if (i == 8) {
            try {
                zzbug client = (zzbug) this.zzb;
                com.google.android.gms.ads.internal.client.zze error = zzfcb.zza(th);
                client.zze(new zzbb(zzss.zza(th.getMessage()) ? error.zzb : th.getMessage(), error.zza));
            } catch (RemoteException e2) {
                com.google.android.gms.ads.internal.util.zze.zzb("Service can't call client", e2);
            }
        } else if (i == 9) {
            // Id 9: the failure is recorded for the zzfaf in zza_3. If that item has zzav set,
            // every queued next item is drained and started in a loop; otherwise at most one is
            // started.
            synchronized (((zzeeq) this.zzb)) {
                ((zzeeq) this.zzb).zzh.zzb((zzfaf) this.zza_3);
                zzfaf next = ((zzeeq) this.zzb).zzh.zza();
                if (((zzfaf) this.zza_3).zzav) {
                    while (next != null) {
                        ((zzeeq) this.zzb).zze(next);
                        next = ((zzeeq) this.zzb).zzh.zza();
                    }
                } else if (next != null) {
                    ((zzeeq) this.zzb).zze(next);
                }
            }
        } else if (i != 10) {
            if (i == 11) {
                ((zzfeu) this.zzb).zza.zzd.zzb((zzfek) this.zza_3, th);
                return;
            }
            // Default branch: the throwable is recorded on zzffn and zzg(false) is called, then
            // zzffn is handed to the zzffy in zza_3.
            zzffn zzffn = (zzffn) this.zzb;
            zzffn.zzh(th);
            zzffn.zzg(false);
            ((zzffy) this.zza_3).zza(zzffn);
        } else {
            // Id 10 failure only clears the pending slot, under the lock; unlike success, the item
            // is not put back in the queue.
            synchronized (((zzfdj) this.zzb)) {
                ((zzfdj) this.zzb).zze = null;
            }
        }
    }

    public zzezw zza() {
        // Reads the object from the zzb provider built in the id-3 constructor.
        return (zzezw) ((zzhef) this.zzb).zzb();
    }

    @Override
    public JSONObject zza_3() {
        // Both JSON getters forward to the zzdja in zza_3: this one to zzo(), the next to zzp().
        return ((zzdja) this.zza_3).zzo();
    }

    @Override
    public JSONObject zzb_3() {
        return ((zzdja) this.zza_3).zzp();
    }

    @Override
    public String zza(String str) {
        // Looks up the map stored in zzif.zzf under the key held in zza_3; a missing map or a
        // missing entry both give null.
        Map map = (Map) ((zzif) this.zzb).zzf.get((String) this.zza_3);
        return (map == null || !map.containsKey(str)) ? null : (String) map.get(str);
    }

    @Override
    public void zzd(MotionEvent motionEvent) {
        ((zzdja) this.zza_3).onTouch((View) null, motionEvent);
    }

    // Clicks the container once any of the known asset keys is present.
    @Override
    public void zzc() {
        // The keys are checked in order, and at most one click is sent however many keys match; a
        // null asset map sends none.
        zzfxt keys = zzdhy.zza;
        zzdja adView = (zzdja) this.zza_3;
        Map assets = adView.zzm();
        if (assets != null) {
            int size = keys.zzc;
            for (int i = 0; i < size; i++) {
                if (assets.get((String) keys.get(i)) != null) {
                    adView.onClick((ViewGroup) this.zzb);
                    return;
                }
            }
        }
    }

    public void zze(String str) throws IOException {
        // commit() writes synchronously and reports whether it succeeded; a failed removal becomes
        // an IOException naming the key and the package from zza_3.
        if (!((SharedPreferences) this.zzb).edit().remove(str).commit()) {
            StringBuilder message = Fragment$$ExternalSyntheticOutline0.m_5("Failed to remove ", str, " for app ");
            message.append((String) this.zza_3);
            throw new IOException(message.toString());
        }
    }

    /**
     * Stores a String, Long, Boolean or Integer under the key with a synchronous commit. Any other
     * type is logged and ends in the same IOException as a failed commit. A null value fails every
     * instanceof check and throws NullPointerException at obj.getClass().
     */
    public void zzd(Object obj, String str) throws IOException {
        boolean committed;
        boolean z = obj instanceof String;
        String str2 = (String) this.zza_3;
        SharedPreferences sharedPreferences = (SharedPreferences) this.zzb;
        if (z) {
            committed = sharedPreferences.edit().putString(str, (String) obj).commit();
        } else if (obj instanceof Long) {
            committed = sharedPreferences.edit().putLong(str, ((Long) obj).longValue()).commit();
        } else if (obj instanceof Boolean) {
            committed = sharedPreferences.edit().putBoolean(str, ((Boolean) obj).booleanValue()).commit();
        } else if (obj instanceof Integer) {
            committed = sharedPreferences.edit().putInt(str, ((Integer) obj).intValue()).commit();
        } else {
            Log.e("GpidLifecycleSPHandler", "Unexpected object class " + String.valueOf(obj.getClass()) + " for app " + str2);
            committed = false;
        }
        if (!committed) {
            throw new IOException("Failed to store " + str + " for app " + str2);
        }
    }

    public void onFailure(Throwable th) {
        // Clears the registrar's zzi flag before deciding how to retry.
        zzlw registrar = (zzlw) this.zzb;
        registrar.zzg();
        registrar.zzi = false;
        zzio app = (zzio) registrar.zzu;
        // After the decrement: 0 = retriable, 1 = retry with backoff, 2 = drop the URI.
        int i = 2;
        // The error is classified only when flag zzaZ is on and the message is non-null; otherwise
        // i stays 2, which becomes 1 after the decrement (backoff).
        if (app.zzi.zzx(null, zzgi.zzaZ)) {
            String message = th.getMessage();
            registrar.zzn = false;
            if (message != null) {
                // IllegalStateException, a "garbage collected" message or
                // ServiceUnavailableException sets i to 1, which becomes 0 (retriable), and sets
                // zzn when the message mentions "Background". A SecurityException whose message
                // does not end in READ_DEVICE_CONFIG sets i to 3, which becomes 2 (drop). Anything
                // else keeps the default.
                if (!(th instanceof IllegalStateException) && !message.contains("garbage collected") && !th.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if ((th instanceof SecurityException) && !message.endsWith("READ_DEVICE_CONFIG")) {
                        i = 3;
                    }
                } else {
                    if (message.contains("Background")) {
                        registrar.zzn = true;
                    }
                    i = 1;
                }
            }
        }
        i--;
        zzov triggerUri = (zzov) this.zza_3;
        zzhe log = app.zzk;
        // Retriable: the delay counter zzj goes back to 1 and the URI is queued again, with no
        // timer scheduled here.
        if (i == 0) {
            zzio.zzT(log);
            zzhd appId = zzhe.zzn(app.zzh().zzm());
            zzhd error = zzhe.zzn(th.toString());
            log.zzg.zzc(appId, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", error);
            registrar.zzj = 1;
            registrar.zzy().add(triggerUri);
        } else if (i != 1) {
            zzio.zzT(log);
            zzhd appId = zzhe.zzn(app.zzh().zzm());
            log.zzd.zzc(appId, "registerTriggerAsync failed. Dropping URI. App ID, Throwable", th);
            // Dropping still records the trigger's timestamp through zza_4 before the counter
            // resets and zzU$1 runs.
            zza_4();
            registrar.zzj = 1;
            registrar.zzU$1();
        } else {
            // Backoff: the URI is queued again first. Once zzj exceeds the zzav limit, the counter
            // resets to 1 and no timer is scheduled.
            registrar.zzy().add(triggerUri);
            if (registrar.zzj > ((Integer) zzgi.zzav.zza(null)).intValue()) {
                registrar.zzj = 1;
                zzio.zzT(log);
                zzhd appId = zzhe.zzn(app.zzh().zzm());
                zzhd error = zzhe.zzn(th.toString());
                log.zzg.zzc(appId, "registerTriggerAsync failed. May try later. App ID, throwable", error);
                return;
            }
            zzio.zzT(log);
            zzhd appId = zzhe.zzn(app.zzh().zzm());
            zzhd delay = zzhe.zzn(String.valueOf(registrar.zzj));
            zzhd error = zzhe.zzn(th.toString());
            log.zzg.zzd("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, error);
            // The retry timer is created once and reused; its delay is zzj seconds, and zzj then
            // doubles. Example: 1 s, then 2 s, 4 s, 8 s, until zzj passes the limit and resets to
            // 1.
            int delaySeconds = registrar.zzj;
            if (registrar.zzk == null) {
                registrar.zzk = new zzkr(registrar, app, 1);
            }
            registrar.zzk.zzd(delaySeconds * 1000L);
            int current = registrar.zzj;
            registrar.zzj = current + current;
        }
    }

    // Records the trigger URI's timestamp and stores all known URI sources and timestamps.
    public void zza_4() {
        zzio app = (zzio) ((zzlw) this.zzb).zzu;
        zzht store = app.zzj;
        zzio.zzR(store);
        // The array maps each trigger source (zzc) to its timestamp (zzb); put replaces any
        // earlier timestamp for the same source.
        SparseArray array = store.zze();
        zzov triggerUri = (zzov) this.zza_3;
        array.put(triggerUri.zzc, triggerUri.zzb);
        zzht store2 = app.zzj;
        zzio.zzR(store2);
        // Two parallel arrays are built in the SparseArray's ascending key order. Example: {1→100}
        // plus source 2 at time 200 gives uriSources [1, 2] and uriTimestamps [100, 200].
        int[] sources = new int[array.size()];
        long[] timestamps = new long[array.size()];
        for (int i = 0; i < array.size(); i++) {
            sources[i] = array.keyAt(i);
            timestamps[i] = (Long) array.valueAt(i);
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", sources);
        bundle.putLongArray("uriTimestamps", timestamps);
        store2.zzi.zzb(bundle);
    }
}
