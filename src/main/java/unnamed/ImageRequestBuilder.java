/*
 * Gathers the settings of an image request and turns them into a ContextHolder2. The one-argument
 * constructor starts blank from ImageDefaults.options. The other copies an existing ContextHolder2
 * and builds new extras and header maps and a new policy builder from it. build() fills each unset
 * field from the builder's own value, then from a related field or the defaults, then from the
 * context. It also keeps the unresolved choices in a RequestOptions, so a later copy can resolve
 * them again.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ImageRequestBuilder {
    public final Context context;
    /**
     * Source for the fields build() does not take from the builder: bitmap config, precision
     * level, a fallback listener and precision, both request policies and the four dispatcher
     * contexts.
     */
    public RequestDefaults defaults;
    public RequestPolicy precision;
    public Object data;
    public final List transformations;
    public ImageTarget target;
    public TransitionProvider listener;
    /**
     * Null unless built from an existing request; build() then falls back to
     * ImageUtils.emptyCachePolicy.
     */
    public final CachePolicyBuilder memoryCachePolicy;
    public final LinkedHashMap extras;
    public final boolean allowHardware;
    public final boolean allowRgb565;
    public HeaderMapBuilder headers;
    public LifecycleHandle lifecycle;
    public KeyProvider memoryCacheKeyProvider;
    public Integer sizeLimit;
    public ScaleMode scale;
    public KeyProvider diskCacheKeyProvider;
    public ScaleMode diskCachePolicy;

    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.defaults = ImageDefaults.options;
        this.data = null;
        this.target = null;
        this.transformations = EmptyList.INSTANCE;
        this.listener = null;
        this.memoryCachePolicy = null;
        this.extras = null;
        this.allowHardware = true;
        this.allowRgb565 = true;
        this.precision = null;
        this.headers = null;
        this.sizeLimit = null;
        this.memoryCacheKeyProvider = null;
        this.scale = null;
        this.lifecycle = null;
        this.diskCacheKeyProvider = null;
        this.diskCachePolicy = null;
    }

    public ImageRequestBuilder(ContextHolder2 request, Context context) {
        this.context = context;
        this.defaults = request.defaults;
        this.data = request.data;
        this.target = request.target;
        RequestOptions options = request.options;
        this.transformations = request.transformations;
        // These four come from the source's RequestOptions, which hold the values from before
        // build() resolved them. A null there stays null here and is resolved afresh against this
        // builder's defaults.
        this.listener = options.listener;
        this.memoryCachePolicy = request.memoryCachePolicy.newBuilder();
        Map extraValues = request.extras.values;
        extraValues.getClass();
        this.extras = new LinkedHashMap(extraValues);
        this.allowHardware = request.allowHardware;
        this.allowRgb565 = request.allowRgb565;
        this.precision = options.precision;
        HeaderMap requestHeaders = request.headers;
        this.headers = new HeaderMapBuilder(requestHeaders);
        this.sizeLimit = request.sizeLimit;
        this.memoryCacheKeyProvider = options.memoryCacheKeyProvider;
        this.scale = options.scale;
        // Lifecycle, disk cache key provider and disk cache policy are kept only for the very same
        // Context instance. For another context they start null, and build() derives the lifecycle
        // and key provider from the new context.
        if (request.context == context) {
            this.lifecycle = request.lifecycle;
            this.diskCacheKeyProvider = request.diskCacheKeyProvider;
            this.diskCachePolicy = request.diskCachePolicy;
        } else {
            this.lifecycle = null;
            this.diskCacheKeyProvider = null;
            this.diskCachePolicy = null;
        }
    }

    /**
     * The value's string form is worked out up front, with null kept as null. The header builder
     * is made on first use, so a blank builder carries no header map until a header is set.
     */
    public static void setHeader(ImageRequestBuilder imageRequestBuilder, String name, Object value) {
        String valueString;
        if (value != null) {
            valueString = value.toString();
        } else {
            valueString = null;
        }
        HeaderMapBuilder builder = imageRequestBuilder.headers;
        if (builder == null) {
            builder = new HeaderMapBuilder(1);
            imageRequestBuilder.headers = builder;
        }
        builder.entries.put(name, new HeaderValue(value, valueString));
    }

    public final ContextHolder2 build() {
        Object requestData = this.data;
        // Null data is replaced by RequestConstants.nullRequestData, so the built request never
        // holds null data.
        if (requestData == null) {
            requestData = RequestConstants.nullRequestData;
        }
        ImageTarget target = this.target;
        RequestDefaults requestDefaults = this.defaults;
        Bitmap.Config bitmapConfig = requestDefaults.bitmapConfig;
        PrecisionLevel precisionLevel = requestDefaults.precisionLevel;
        TransitionProvider resolvedListener = this.listener;
        if (resolvedListener == null) {
            resolvedListener = requestDefaults.listener;
        }
        CachePolicyBuilder policyBuilder = this.memoryCachePolicy;
        CachePolicy cachePolicy;
        if (policyBuilder != null) {
            cachePolicy = policyBuilder.build();
        } else {
            cachePolicy = null;
        }
        // With no policy builder, or one that builds null, the request gets
        // ImageUtils.emptyCachePolicy.
        if (cachePolicy == null) {
            cachePolicy = ImageUtils.emptyCachePolicy;
        } else {
            Bitmap.Config[] configs = ImageUtils.bitmapConfigs;
        }
        LinkedHashMap extraEntries = this.extras;
        ExtraMap extraMap;
        // A null extras map, as left by the blank constructor, yields ExtraMap.EMPTY.
        if (extraEntries != null) {
            extraMap = new ExtraMap(ChannelFactory.toMutableMap(extraEntries));
        } else {
            extraMap = null;
        }
        if (extraMap == null) {
            extraMap = ExtraMap.EMPTY;
        }
        boolean allowBitmapConversion = this.defaults.allowBitmapConversion;
        this.defaults.getClass();
        RequestPolicy resolvedPrecision = this.precision;
        if (resolvedPrecision == null) {
            resolvedPrecision = this.defaults.precision;
        }

        RequestPolicy memoryPolicy = this.defaults.memoryPolicy;
        RequestPolicy diskPolicy = this.defaults.diskPolicy;
        DispatcherContext interceptorContext = this.defaults.interceptorContext;
        DispatcherContext fetcherContext = this.defaults.fetcherContext;
        DispatcherContext decoderContext = this.defaults.decoderContext;
        DispatcherContext transformationContext = this.defaults.transformationContext;
        LifecycleHandle resolvedLifecycle = this.lifecycle;
        if (resolvedLifecycle == null) {
            // Unwrap context wrappers until one provides a lifecycle.
            Context context = this.context;
            while (true) {
                if (context instanceof LifecycleSource) {
                    resolvedLifecycle = ((LifecycleSource) context).getLifecycleHandle();
                } else if (context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                    continue;
                } else {
                    resolvedLifecycle = null;
                }
                // A context chain with no LifecycleSource, or one that returns null, falls back to
                // AlwaysOnLifecycle, so the built request always has a lifecycle.
                if (resolvedLifecycle == null) {
                    resolvedLifecycle = AlwaysOnLifecycle.INSTANCE;
                }
                break;
            }
        }

        KeyProvider keyProvider = this.memoryCacheKeyProvider;
        KeyProvider resolvedKeyProvider;
        // Order: memoryCacheKeyProvider, then diskCacheKeyProvider, then a new ContextKeyProvider.
        // For example, a copy made for a different context with neither set gets a
        // ContextKeyProvider for the new context.
        if (keyProvider == null) {
            KeyProvider diskKeyProvider = this.diskCacheKeyProvider;
            if (diskKeyProvider == null) {
                diskKeyProvider = new ContextKeyProvider(this.context);
            }
            resolvedKeyProvider = diskKeyProvider;
        } else {
            resolvedKeyProvider = keyProvider;
        }
        ScaleMode resolvedScale = this.scale;
        // Order: scale, then diskCachePolicy, then ScaleMode.FIT.
        if (resolvedScale == null) {
            resolvedScale = this.diskCachePolicy;
            if (resolvedScale == null) {
                if ((keyProvider instanceof ViewKeyProvider ? (ViewKeyProvider) keyProvider : null) != null) {
                    throw null;
                }
                resolvedScale = ScaleMode.FIT;
            }
        }
        HeaderMapBuilder headerBuilder = this.headers;
        HeaderMap headerMap;
        if (headerBuilder != null) {
            headerMap = new HeaderMap(ChannelFactory.toMutableMap(headerBuilder.entries));
        } else {
            headerMap = null;
        }
        if (headerMap == null) {
            headerMap = HeaderMap.EMPTY;
        }
        Integer resolvedSizeLimit = this.sizeLimit;
        // RequestOptions keeps the builder's raw fields, null where unset, not the resolved ones.
        // A builder made from the result therefore still falls back to whatever defaults it holds.
        RequestOptions options = new RequestOptions(
            this.memoryCacheKeyProvider, this.scale, this.listener, this.precision);
        return new ContextHolder2(this.context, requestData, target, bitmapConfig, precisionLevel, this.transformations,
                resolvedListener, cachePolicy, extraMap, this.allowHardware, allowBitmapConversion, false, this.allowRgb565,
                resolvedPrecision, memoryPolicy, diskPolicy, interceptorContext, fetcherContext, decoderContext,
                transformationContext, resolvedLifecycle, resolvedKeyProvider, resolvedScale, headerMap, resolvedSizeLimit,
                options, this.defaults);
    }
}
