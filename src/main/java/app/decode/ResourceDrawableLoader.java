/*
 * Loads a drawable by resource id. The first attempt goes through AppCompatResources, using a
 * context themed with the given theme when one is passed. If that attempt fails or is disabled,
 * the code falls back to the framework ResourcesCompat lookup. A volatile static flag turns the
 * AppCompat path off for all later calls once its classes are found missing.
 */
package app.decode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.content.res.AppCompatResources;

public final class ResourceDrawableLoader {
    /**
     * The flag is cleared only by a NoClassDefFoundError and is never set back to true, so one
     * failure disables the AppCompat path for the rest of the process.
     */
    private static volatile boolean useAppCompatResources = true;

    public static Drawable loadDrawable(Context context, int id, Resources.Theme theme) {
        return loadDrawableInternal(context, context, id, theme);
    }

    public static Drawable loadDrawableWithContext(Context context, Context targetContext, int id) {
        return loadDrawableInternal(context, targetContext, id, null /*theme*/);
    }

    private static Drawable loadDrawableInternal(Context context, Context targetContext, int id, Resources.Theme theme) {
        try {
            if (useAppCompatResources) {
                return loadAppCompatDrawable(targetContext, id, theme);
            }
        } catch (NoClassDefFoundError e) {
            // Skip the themed-context path from now on.
            useAppCompatResources = false;
        } catch (IllegalStateException e) {
           // An IllegalStateException is rethrown when both contexts belong to the same package.
           // For a different package, the drawable is loaded through ContextCompat from the target
           // context instead.
           if (context.getPackageName().equals(targetContext.getPackageName())) {
               throw e;
           }
           return ContextCompat.getDrawable(targetContext, id);
        } catch (Resources.NotFoundException e) {
            // Fall back to the plain resources lookup below.
        }
        // This line is reached when the flag is off, after a NoClassDefFoundError, or after a
        // NotFoundException. A null theme, which is always the case from loadDrawableWithContext,
        // falls back to the target context's own theme.
        return loadFrameworkDrawable(targetContext, id, theme == null ? targetContext.getTheme() : theme);
    }

    private static Drawable loadAppCompatDrawable(
            Context context, int id, Resources.Theme theme) {
        Context resultContext = context;
        if (theme != null) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, theme);
            // The override is applied right after the wrapper is built, because
            // ContextThemeWrapper accepts it only before its resources are first accessed. It
            // makes the wrapper's resources use the theme's configuration.
            themedContext.applyOverrideConfiguration(theme.getResources().getConfiguration());
            resultContext = themedContext;
        }
        return AppCompatResources.getDrawable(resultContext, id);
    }

    private static Drawable loadFrameworkDrawable(
            Context context, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), id, theme);
    }
}
