/*
 * Small Android helpers for UI code. They delay a callback onto the main thread, paint a two-color
 * gradient into a TextView's text, format a seconds count as hours, minutes and seconds, describe
 * the device, and switch the app language. The functions are independent statics with no shared
 * state. Only setLocale writes anything lasting: to the preferences it is given, to the JVM
 * default locale and to the context's resources.
 */
package app.vpn.core.extentions;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.vpn.data.local.SharedPreferences;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

public abstract class CommonExtKt {
    /**
     * Each call builds a new Handler on the main looper and returns nothing, so the callback
     * always runs on the UI thread, no sooner than delayMillis later, and the caller has no handle
     * to cancel it.
     */
    public static final void runAfter(long delayMillis, final Function0 function) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                function.invoke();
            }
        }, delayMillis);
    }

    public static final void setGradientText(TextView textView, int firstColorRes, int secondColorRes) {
        int firstColor = textView.getContext().getColor(firstColorRes);
        int secondColor = textView.getContext().getColor(secondColorRes);
        Paint paint = textView.getPaint();
        // Ascent is negative and descent positive, so this difference is the full line height of
        // the glyphs.
        float textHeight = paint.descent() - paint.ascent();
        int[] colors = {secondColor, firstColor};
        // The width is measured from the text present at call time, so set the text before calling
        // this.
        float textWidth = paint.measureText(textView.getText().toString());
        // Rotate the gradient around the centre of the text
        Matrix matrix = new Matrix();
        matrix.setRotate(180.0f, textWidth / 2, textHeight / 2);
        LinearGradient linearGradient = new LinearGradient(100.0f, 0.0f, textWidth, textHeight, colors, (float[]) null, Shader.TileMode.CLAMP);
        linearGradient.setLocalMatrix(matrix);
        // The shader sits on the view's own Paint, so it colors every later draw of this view's
        // text until it is replaced.
        paint.setShader(linearGradient);
    }

    /**
     * Example: 3725 gives hours 1, remainder 125, minutes 2 and seconds 5, printed as "01 : 02 :
     * 05". Hours of 100 or more print with extra digits, since %02d only pads.
     */
    public static final String toTimeString(long totalSeconds) {
        long secondsPerHour = 3600;
        long hours = totalSeconds / secondsPerHour;
        long remainder = totalSeconds % secondsPerHour;
        long secondsPerMinute = 60;
        long minutes = remainder / secondsPerMinute;
        long seconds = totalSeconds % secondsPerMinute;
        return String.format("%02d : %02d : %02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
    }

    public static final String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    /**
     * Saves the language under "AppLanguage" and applies it to the context's resources.
     */
    public static final void setLocale(SharedPreferences prefs, Context context, String language) {
        prefs.getSharedPreferences().edit().putString("AppLanguage", language).apply();
        Locale locale = new Locale(language);
        // The default locale is process-wide, so it also changes formatting outside this context.
        // updateConfiguration applies the locale to this context's Resources.
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
