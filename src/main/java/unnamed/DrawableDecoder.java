/*
 * Turns an in-memory object into a decode result for the image request held in LoaderParams, with
 * kind choosing the input: kind 0 takes a Bitmap, kind 1 a ByteBuffer, and any other kind a
 * Drawable. The constructor only stores the three values. decode reads them back and tags every
 * result with DataSource.MEMORY.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class DrawableDecoder implements Decoder2 {
    public final int kind;
    public final Object data;
    public final LoaderParams request;

    public DrawableDecoder(Object obj, LoaderParams loaderParams, int i) {
        this.kind = i;
        this.data = obj;
        this.request = loaderParams;
    }

    @Override // unnamed.Decoder2
    public final Object decode(Continuation continuation) {
        Resources resources;
        int i = this.kind;
        DataSource dataSource = DataSource.MEMORY;
        Object obj = this.data;
        LoaderParams loaderParams = this.request;
        switch (i) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                Context context = loaderParams.context;
                resources = context.getResources();
                // The bitmap is wrapped as given, using the request context's resources. The false
                // flag is passed through unchanged.
                return new DrawableResult(new BitmapDrawable(resources, bitmap), false, dataSource);
            case 1:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                ByteBufferSink byteBufferSink;
                try {
                    // The buffer's bytes are written into a fresh sink. The finally block resets
                    // the position to 0 even when write throws.
                    byteBufferSink = new ByteBufferSink();
                    byteBufferSink.write(byteBuffer);
                } finally {
                    // Rewind so the buffer can be read again.
                    ((Buffer) byteBuffer).position(0);
                }
                Context context2 = loaderParams.context;
                return new ErrorResult(new BufferSource(byteBufferSink, null), null, dataSource);
            default:
                Drawable drawable = (Drawable) obj;
                Bitmap.Config[] configArr = BitmapConfigs.CONFIGS;
                // z is true only for vector or SVG drawables. Those are rasterized to a bitmap
                // using the request's config, size, scale and allowInexactSize. z is then handed
                // to DrawableResult to record that a conversion took place, and every other
                // drawable passes through unchanged.
                boolean z = (drawable instanceof VectorDrawable) || (drawable instanceof SvgDrawable);
                if (z) {
                    drawable = new BitmapDrawable(loaderParams.context.getResources(), FragmentViewModels.convertToBitmap(drawable, loaderParams.config, loaderParams.size, loaderParams.scale, loaderParams.allowInexactSize));
                }
                return new DrawableResult(drawable, z, dataSource);
        }
    }
}
