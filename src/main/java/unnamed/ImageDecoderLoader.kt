/*
 * Runs one image request through one path. It maps the input data and checks the memory cache. On
 * a miss, it fetches with the first matching fetcher and decodes with the first decoder that
 * succeeds. It then applies transformations and builds a success result. [execute] calls
 * [fetchAndDecode], which calls [fetchWithFetchers] and then [decodeWithDecoders], all reading
 * components from [engine].spec. Failures other than cancellation become an error result.
 */
package unnamed

import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class ImageDecoderLoader(
    val engine: LoaderComponents,
    val fetcher: LoaderOptions,
    val registry: RequestExecutor,
) {

    /**
     * Built from the same engine and registry; supplies the cache key lookup and the result
     * conversion used by [execute].
     */
    val executor = RequestExecutor(engine, registry)

    // 执行图像解码,使用合适的decoder解析请求的图像数据
    // 若解码成功则返回一个包含解码后图像的DrawableResult2对象,找不到decoder时抛出异常
    private suspend fun decodeWithDecoders(
        result: SourceFetchResult,
        spec: FetcherSpec,
        context: ContextHolder2,
        data: Any,
        params: LoaderParams,
        callback: NoOpCallback
    ): DrawableResult2 {

        // 迭代使用decoder进行解码
        var decodeResult: DecodedImage? = null
        // Factories are tried in list order and the first non-null decode wins; e.g. if the first
        // decoder returns null and the second returns an image, the third factory is never called.
        for (i in spec.decoderFactories.indices) {
            // 从factory中创建decoder
            val decoderQ = spec.decoderFactories[i].create(result, params, engine)

            // 使用decoderQ解码
            decodeResult = decoderQ.decode()

            // 如果成功就退出循环
            if (decodeResult != null) break
        }

        // 检查是否是一个合法的解码结果
        if (decodeResult == null) {
            // error() throws IllegalStateException, which [execute] converts into an error result.
            error("Unable to create a decoder that supports: $data")
        }

        // 从decodeResult中取出drawable和isSampled
        val drawable = decodeResult.drawable
        val isSampled = decodeResult.isSampled
        // 尝试获取dataSource
        val dataSource = (result.source as? SuccessState)?.dataSource
        return DrawableResult2(
            drawable = drawable,
            isSampled = isSampled,
            requestConfig = result.requestConfig,
            dataSource = dataSource
        )
    }

    private suspend fun fetchAndDecode(
        context: ContextHolder2,
        data: Any,
        params: LoaderParams,
        callback: NoOpCallback
    ): DrawableResult2 {
        val paramsQ = registry.prepareParams(params)
        val spec = engine.spec

        var fetchResult: ImageSourceHolder? = null
        val decodeDrawableResult = try {
            // 使用特定数据来获取图像
            fetchResult = fetchWithFetchers(spec, context, data, paramsQ, callback)

            // 尝试解码
            // 只有fetchResult是SourceFetchResult时才需要解码
            when (val outcome = fetchResult) {
                is SourceFetchResult -> {
                    // Decoding moves onto the context's decoder dispatcher, while fetching stays
                    // on the caller's dispatcher, which is the fetcher dispatcher when called from
                    // [execute].
                    withContext(context.decoderDispatcher) {
                        decodeWithDecoders(outcome, spec, context, data, paramsQ, callback)
                    }
                }

                is DrawableFetchResult -> {
                    // A fetcher that already produced a drawable skips decoding, so the result
                    // carries no data source.
                    DrawableResult2(
                        drawable = outcome.drawable,
                        isSampled = outcome.isSampled,
                        requestConfig = outcome.requestConfig,
                        dataSource = null
                    )
                }

                else -> {
                    throw InvalidModeException(0)
                }
            }
        } finally {
            // 关闭获取到的数据源
            (fetchResult as? SourceFetchResult)?.let { Utils.closeQuietly(it.source) }
        }

        // 转换解码后的图像
        // 只有存在转换器,且图像是bitmap或允许转换为bitmap时才进行转换,否则原样返回
        val transformations = context.transformations
        val drawableResult2 = if (transformations.isNotEmpty() &&
            (decodeDrawableResult.drawable is BitmapDrawable || context.allowConversionToBitmap)
        ) {
            withContext(context.transformationDispatcher) {
                applyTransformations(decodeDrawableResult, paramsQ, transformations, callback, context)
            }
        } else {
            decodeDrawableResult
        }

        // Bitmap.prepareToDraw lets the platform prepare the bitmap for drawing in advance;
        // drawables that are not BitmapDrawable skip this step.
        val bitmap = (drawableResult2.drawable as? BitmapDrawable)?.bitmap
        bitmap?.prepareToDraw()
        return drawableResult2
    }

    private suspend fun fetchWithFetchers(
        spec: FetcherSpec,
        context: ContextHolder2,
        data: Any,
        params: LoaderParams,
        callback: NoOpCallback
    ): ImageSourceHolder {

        var fetchResult: ImageSourceHolder? = null
        for (i in spec.fetchers.indices) {
            val (factory, type) = spec.fetchers[i]
            // Entries whose registered type does not accept the data's runtime class are skipped
            // without calling their factory. A null factory result or a null fetch result moves on
            // to the next entry.
            if (!type.isAssignableFrom(data.javaClass)) {
                continue
            }
            val fetcher = factory.create(data, params, engine)
            if (fetcher != null) {
                fetchResult = fetcher.fetch()
                if (fetchResult != null) {
                    break
                }
            }
        }

        if (fetchResult == null) {
            // Reached when no entry matched the data or every created fetcher returned null.
            error("Unable to create a fetcher that supports: $data")
        }
        return fetchResult
    }

    suspend fun execute(request: RequestChain): Any? {

        try {
            val context = request.context
            var data = request.context.data
            val options = request.options
            val callback = request.callback

            // 根据请求创建参数
            val params = registry.createParams(context, options)
            val scale = params.scale

            // 使用转换器进行转换
            val spec = engine.spec
            // Each matching mapper runs in order on the output of the one before it; a null from a
            // mapper leaves the data unchanged.
            spec.mappers.forEach { (mapper, type) ->
                if (type.isAssignableFrom(data::class.java)) {
                    data = mapper.transform(data, params) ?: data
                }
            }

            // 获取内存缓存的key
            val cacheKey = executor.getCacheKey(context, data, params, callback)

            // 尝试从内存缓存中拿出图
            val drawableResult2 = if (cacheKey != null)
                // A null cache key skips the memory cache, so the image is always fetched.
                executor.getCacheValue(context, cacheKey, options, scale)
            else null

            // 返回结果
            return if (drawableResult2 != null)
            // 如果内存缓存中有图像则直接返回
                RequestExecutor.createSuccessResult(request, context, cacheKey, drawableResult2)
            else
            // 没有的话就启动协程加载图像
                withContext(context.fetcherDispatcher) {
                    val result = fetchAndDecode(context, data, params, callback)
                    // The same cacheKey, which may be null, goes to toSuccessResult together with
                    // the newly decoded result.
                    executor.toSuccessResult(request, context, cacheKey, result)
                }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops normally; any other failure,
            // including the error() calls in the fetch and decode steps, is returned as an error
            // result.
            if (e is CancellationException) {
                throw e
            } else {
                return RequestExecutor.createErrorResult(request.context, e)
            }
        }
    }

}
