/*
 * Runs one of several unrelated actions on a stored target when invoke() is called, with the
 * integer chosen at construction selecting the action and the untyped target cast to whatever that
 * action needs. Most branches are short: they forward to a method on the target, clear a field or
 * registry entry, launch a coroutine from a cache fragment, or inflate a bottom-sheet layout and
 * bind its required child views. The bottom-sheet branches fail with the resource name of the
 * first missing view. Two branches decode an image stream in passes: bounds, optional EXIF
 * orientation, then a full or region decode sized to a target, followed by a redraw that fixes
 * mirroring and rotation. A catch around the whole switch passes every throwable, checked ones
 * included, to sneakyThrow, which rethrows it unchanged.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.biometric.internal.ui.FingerprintDialogActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.cache.AppCacheFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.cache.ComicCacheFragment;
import com.zenrevo.mh_ark.widget.view.MHComicCard;
import com.zenrevo.mh_ark.widget.view.comic.BaseComicListView;
import com.zenrevo.mh_ark.widget.view.lottie.MHEmptyView;
import com.zenrevo.mhview.MH;
import com.zenrevo.mhview.utils.MHBitmapUtil;
import com.zenrevo.mhview.widget.MHAnimation;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

/**
 * Holds one branch selector and one untyped target. invoke() casts the target separately in each
 * branch, so a selector paired with a target of the wrong type fails with ClassCastException, and
 * the catch in invoke() rethrows that exception as it is.
 */
public final class DispatchingInvoker implements Dispatcher2 {
    /**
     * Selects the branch in invoke(). Values 0 to 28 pick a numbered case, and any other value,
     * negatives included, falls to the default password-sheet branch.
     */
    public final int caseId;
    /**
     * Receiver or input for the selected branch. Its runtime type must match the cast that branch
     * performs, and nothing is checked until invoke() runs.
     */
    public final Object target;
    /**
     * Stores both values as given. No check ties caseId to the type of obj, so callers must supply
     * the right pairing.
     */
    public DispatchingInvoker(int i, Object obj) {
          this.caseId = i;
          this.target = obj;
      }

    /**
     * Serves case 28. It inflates the list-show-type sheet with a null parent and attachToRoot
     * false, then checks its two required children in order. The id variable is set to each view
     * before it is looked up, so a failure message names the first child that is absent.
     */
    private final Object inflateListShowTypeBinding() {
      View view = ((FragmentHost) this.target).getLayoutInflater().inflate(R.layout.bottom_sheet_list_show_type, null, false);
      int id = R.id.drag_handle;
      BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) ViewFinder.findChildViewById(view, R.id.drag_handle);
      if (bottomSheetDragHandleView != null) {
        id = R.id.list_v;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.list_v);
        if (recyclerView != null) {
          // Only the root and the list reach the binding. The drag handle must exist, but it is
          // not kept.
          return new BottomSheetListShowTypeBinding((LinearLayout)view, recyclerView);
        }
      }
      // Reached when either lookup returns null. The message carries the full name that
      // getResourceName returns, in package:type/entry form, for the view that was missing.
      ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
    }

    @Override
    public final Object invoke() {
        // The whole switch sits in one try, so any throwable goes to sneakyThrow. That includes
        // the checked exceptions rethrown by the decode branches and any ClassCastException from a
        // mismatched target.
        try {
        switch (this.caseId) {
            case 0: {
                AppCacheFragment appCacheFragment = (AppCacheFragment)this.target;
                // Detaches and clears the dialog held in the shared static slot. Removing its
                // dismiss listener before dropping the reference means a later dismissal of that
                // dialog will not call back into this state.
                Dialog dialog = DialogHolder.current;
                if (dialog != null) {
                    dialog.setOnDismissListener(null);
                    DialogHolder.current = null;
                }
                Object value = appCacheFragment.getCacheViewModel().checkedId.getValue();
                // getClass() serves as a null check here. A null checked id throws
                // NullPointerException before the unboxing below can run.
                value.getClass();
                int intValue = ((Number)value).intValue();
                // The checked id R.id.cache_remote_warehouse launches the coroutine with first
                // argument 1, and R.id.cache_image launches it with 0. Any other id launches
                // nothing, yet the dialog is still cleared and Unit is still returned.
                if (intValue == R.id.cache_remote_warehouse) {
                    CoroutineLauncher.launch(ColorTableBuilder.getLifecycleScope(appCacheFragment.getViewLifecycleOwner()), null, null, new AppCacheCoroutine(1, null, appCacheFragment), 3);
                } else if (intValue == R.id.cache_image) {
                    CoroutineLauncher.launch(ColorTableBuilder.getLifecycleScope(appCacheFragment.getViewLifecycleOwner()), null, null, new AppCacheCoroutine(0, null, appCacheFragment), 3);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Object[] array = (Object[]) this.target;
                // Null check on the array. A null target throws NullPointerException rather than
                // producing a wrapper around null.
                array.getClass();
                return new ArrayWrapper(array);
            }
            case 2: {
                SourceObservable sourceObservable = (SourceObservable)this.target;
                // Wraps the observable twice, first as an upstream source and then inside a mapped
                // source, which is what is returned.
                UpstreamSource upstreamSource = new UpstreamSource(sourceObservable);
                return new MappedSource(upstreamSource);
            }
            case 3:
                // Configuration orientation 1 is ORIENTATION_PORTRAIT. Portrait therefore gives
                // VERTICAL, and every other value, landscape or undefined, gives HORIZONTAL.
                return ((BaseBindingActivity)this.target).getResources().getConfiguration().orientation == 1 ? Orientation.VERTICAL : Orientation.HORIZONTAL;
            case 4:
                // Returns the inverse of the list view's load-enabled flag, boxed as a Boolean.
                return !((BaseComicListView)this.target).isLoadEnabled;
            case 5:
                ((SettingPageBase)this.target).refreshSettings();
                return Unit.INSTANCE;
            case 6:
                ((SettingsListFragmentBase)this.target).onDataChanged();
                return Unit.INSTANCE;
            case 7: {
                // Decodes the source in three passes over one stream. A bounds-only pass fills
                // outWidth, outHeight, outMimeType and outConfig. An optional EXIF pass yields
                // rotation and mirroring. A final pass decodes pixels with options derived from
                // both. The result is a BitmapDrawable plus a flag telling whether sampling or
                // scaling was applied.
                DecodeInputLoader decodeInputLoader = (DecodeInputLoader)this.target;
                BitmapFactory.Options options = new BitmapFactory.Options();
                AppConfig2 appConfig2 = decodeInputLoader.owner;
                ImageSourceHolder imageSourceHolder = decodeInputLoader.scope;
                StreamSource streamSource = imageSourceHolder.source();
                // Every read goes through this wrapper, and its exception field is checked after
                // each pass. A stream failure recorded during a pass is rethrown instead of
                // yielding a null or partially read bitmap.
                ErrorTrackingStream errorTrackingStream = new ErrorTrackingStream(streamSource, 0);
                PeekableStream stream = new PeekableStream(errorTrackingStream);
                // inJustDecodeBounds makes BitmapFactory fill only the out fields and return no
                // bitmap. The bounds pass reads through a peek of the stream, while the final
                // decode reads the stream itself.
                options.inJustDecodeBounds = true;
                PeekableStream boundsStream = stream.peek();
                BitmapFactory.decodeStream(new StreamWrapper(boundsStream, 1), null, options);
                Exception cause = errorTrackingStream.exception;
                if (cause != null) {
                    throw cause;
                }
                // Reset so that the same options object can drive the real pixel decode later.
                options.inJustDecodeBounds = false;
                Paint paint = AntiAliasPaint.PAINT;
                String mimeType = options.outMimeType;
                ImageFormatKind formatKind = decodeInputLoader.formatKind;
                Set mimeTypes = ExifMimeTypes.SUPPORTED;
                // The format kind's ordinal sets the EXIF policy. Ordinal 0 never reads EXIF.
                // Ordinal 1 reads it only when the MIME type from the bounds pass is in the
                // supported set. Ordinal 2 always reads it. Any other ordinal ends in
                // noWhenBranchMatched and returns null.
                int ordinal = formatKind.ordinal();
                ExifTransform exifTransform;
                readExif: {
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                Failures.noWhenBranchMatched();
                                return null;
                            }
                        } else if (mimeType == null || !ExifMimeTypes.SUPPORTED.contains(mimeType)) {
                            exifTransform = ExifTransform.NONE;
                            break readExif;
                        }
                        boolean debug = ExifReader.DEBUG;
                        // The EXIF pass also reads through a fresh peek, which leaves the main
                        // stream for the pixel decode.
                        PeekableStream exifStream = stream.peek();
                        StreamWrapper exifInput = new StreamWrapper(exifStream, 1);
                        ByteSourceAdapter byteSourceAdapter = new ByteSourceAdapter(exifInput, 1);
                        ExifReader exifReader = new ExifReader(byteSourceAdapter);
                        // A missing Orientation tag or an unparsable value counts as orientation
                        // 1, which means no flip and no rotation.
                        ExifTag orientationTag = exifReader.getAttribute("Orientation");
                        int orientation;
                        if (orientationTag != null) {
                            try {
                                orientation = orientationTag.getIntValue(exifReader.byteOrder);
                            } catch (NumberFormatException e) {
                                orientation = 1;
                            }
                        } else {
                            orientation = 1;
                        }
                        // EXIF orientations 2, 4, 5 and 7 are mirrored
                        boolean flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5;
                        // The same tag is read a second time to choose the rotation angle, with
                        // the same fallback to 1.
                        ExifTag rotationTag = exifReader.getAttribute("Orientation");
                        int rotationOrientation;
                        if (rotationTag != null) {
                            try {
                                rotationOrientation = rotationTag.getIntValue(exifReader.byteOrder);
                            } catch (NumberFormatException e) {
                                rotationOrientation = 1;
                            }
                        } else {
                            rotationOrientation = 1;
                        }
                        int degrees;
                        // Values 3 and 4 give 180, 5 and 8 give 270, and 6 and 7 give 90. Anything
                        // else, including 1 and 2, gives 0. Example: orientation 7 is mirrored and
                        // rotated 90, while orientation 2 is mirrored only.
                        switch (rotationOrientation) {
                            case 3:
                            case 4:
                                degrees = 180;
                                break;
                            case 5:
                            case 8:
                                degrees = 270;
                                break;
                            case 6:
                            case 7:
                                degrees = 90;
                                break;
                            default:
                                degrees = 0;
                                break;
                        }
                        exifTransform = new ExifTransform(degrees, flipped);
                    } else {
                        exifTransform = ExifTransform.NONE;
                    }
                }
                int rotationDegrees = exifTransform.rotationDegrees;
                boolean isFlipped = exifTransform.isFlipped;
                // Checked again because the EXIF pass may also have recorded a stream failure.
                Exception exifCause = errorTrackingStream.exception;
                if (exifCause != null) {
                    throw exifCause;
                }
                // inMutable false lets the decoder return an immutable bitmap. The orientation
                // step below draws into a new bitmap and never edits this one.
                options.inMutable = false;
                ColorSpace colorSpace = appConfig2.colorSpace;
                ScaleType scale = appConfig2.scale;
                Context context = appConfig2.context;
                ImageOptions size = appConfig2.size;
                // A null color space leaves the decoder's default color space in place.
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace;
                }
                options.inPremultiplied = appConfig2.premultiplied;
                Bitmap.Config bitmapConfig = appConfig2.config;
                // When a flip or rotation is needed, a null or HARDWARE config is replaced with
                // ARGB_8888. The redraw below draws the decoded bitmap onto a software Canvas,
                // which does not accept hardware bitmaps.
                if ((isFlipped || rotationDegrees > 0) && (bitmapConfig == null || bitmapConfig == Bitmap.Config.HARDWARE)) {
                    bitmapConfig = Bitmap.Config.ARGB_8888;
                }
                // JPEG has no alpha channel. When allowed, ARGB_8888 is narrowed to RGB_565,
                // cutting bytes per pixel from 4 to 2.
                if (appConfig2.allowRgb565 && bitmapConfig == Bitmap.Config.ARGB_8888 && Intrinsics2.areEqual(options.outMimeType, "image/jpeg")) {
                    bitmapConfig = Bitmap.Config.RGB_565;
                }
                Bitmap.Config outConfig = options.outConfig;
                Bitmap.Config config = Bitmap.Config.RGBA_F16;
                // If the bounds pass reported RGBA_F16, that 16-bit float format is kept unless
                // HARDWARE was chosen. Otherwise the chosen config applies. Example: outConfig
                // RGBA_F16 with bitmapConfig ARGB_8888 still decodes as RGBA_F16.
                options.inPreferredConfig = outConfig == config && bitmapConfig != Bitmap.Config.HARDWARE ? config : bitmapConfig;
                SourceMetadata metadata = imageSourceHolder.metadata();
                // Resource images requested at ORIGINAL size are scaled only by density, from the
                // resource's own density to the display's, and no subsampling applies.
                if (metadata instanceof ResourceImageMetadata && Intrinsics2.areEqual(size, ImageOptions.ORIGINAL)) {
                    options.inSampleSize = 1;
                    options.inScaled = true;
                    options.inDensity = ((ResourceImageMetadata) metadata).density;
                    options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                } else {
                    // Non-positive bounds, for example when the bounds pass found no size, turn
                    // off both sampling and scaling in the else branches below.
                    int outWidth = options.outWidth;
                    if (outWidth > 0) {
                        int outHeight = options.outHeight;
                        if (outHeight > 0) {
                            int srcWidth;
                            // For 90 and 270 degree rotations the displayed width is the stored
                            // height, so all sizes are compared in display orientation. Example:
                            // stored 4000x3000 rotated 90 gives srcWidth 3000 and srcHeight 4000.
                            if (rotationDegrees != 90 && rotationDegrees != 270) {
                                srcWidth = outWidth;
                            } else {
                                srcWidth = outHeight;
                            }
                            int srcHeight;
                            if (rotationDegrees != 90 && rotationDegrees != 270) {
                                srcHeight = outHeight;
                            } else {
                                srcHeight = outWidth;
                            }
                            ImageOptions original = ImageOptions.ORIGINAL;
                            int dstWidth;
                            // ORIGINAL keeps the source size. Any other size has its width and
                            // height converted to pixels with the scale type.
                            if (Intrinsics2.areEqual(size, original)) {
                                dstWidth = srcWidth;
                            } else {
                                dstWidth = DimensionUtils.toPx(size.width, scale);
                            }
                            int dstHeight;
                            if (Intrinsics2.areEqual(size, original)) {
                                dstHeight = srcHeight;
                            } else {
                                dstHeight = DimensionUtils.toPx(size.height, scale);
                            }
                            // The int sample size is stored in the options and widened to double
                            // for the ratios. Each ratio shows how far the subsampled image still
                            // is from the target. Example: src 4000x3000, dst 1000x1000 and a
                            // sample size of 2 give widthRatio 1000/2000 = 0.5 and heightRatio
                            // 1000/1500 ≈ 0.667.
                            double sampleSize = options.inSampleSize = SampleSizeMath.calculateInSampleSize(srcWidth, srcHeight, dstWidth, dstHeight, scale);
                            double widthRatio = dstWidth / (srcWidth / sampleSize);
                            double heightRatio = dstHeight / (srcHeight / sampleSize);
                            // Ordinal 0 takes the larger ratio, so both sides reach the target.
                            // Ordinal 1 takes the smaller, so both sides fit within it. With the
                            // example above that is 0.667 or 0.5. Other ordinals end in
                            // noWhenBranchMatched.
                            int scaleOrdinal = scale.ordinal();
                            double ratio;
                            if (scaleOrdinal != 0) {
                                if (scaleOrdinal != 1) {
                                    Failures.noWhenBranchMatched();
                                    return null;
                                }
                                ratio = Math.min(widthRatio, heightRatio);
                            } else {
                                ratio = Math.max(widthRatio, heightRatio);
                            }
                            // When inexact sizes are allowed, upscaling is dropped. A ratio above
                            // 1 is clamped to 1, so the decode never enlarges past the sampled
                            // size.
                            if (appConfig2.allowInexactSize && ratio > 1.0) {
                                ratio = 1.0;
                            }
                            // A ratio of exactly 1.0 means the sampled size already matches, so
                            // density scaling is switched off.
                            boolean exact = ratio == 1.0;
                            options.inScaled = !exact;
                            if (!exact) {
                                // BitmapFactory scales by inTargetDensity / inDensity. One side is
                                // set to Integer.MAX_VALUE and the other to MAX_VALUE divided or
                                // multiplied by the ratio, which keeps both within int range.
                                // Example: ratio 0.5 gives inDensity 2147483647 and
                                // inTargetDensity about 1073741824, a factor of 0.5. Ratio 2 gives
                                // inDensity about 1073741824 and target 2147483647.
                                if (ratio > 1.0) {
                                    options.inDensity = ColorTableBuilder.roundToInt(2.147483647E09 / ratio);
                                    options.inTargetDensity = Integer.MAX_VALUE;
                                } else {
                                    options.inDensity = Integer.MAX_VALUE;
                                    options.inTargetDensity = ColorTableBuilder.roundToInt(2.147483647E09 * ratio);
                                }
                            }
                        } else {
                            options.inSampleSize = 1;
                            options.inScaled = false;
                        }
                    } else {
                        options.inSampleSize = 1;
                        options.inScaled = false;
                    }
                }
                Bitmap bitmap;
                try {
                    // If the decode throws, the stream is closed with the throwable passed along
                    // and the throwable is rethrown. If it succeeds, the stream is closed on the
                    // next line.
                    bitmap = BitmapFactory.decodeStream(new StreamWrapper(stream, 1), null, options);
                } catch (Throwable t) {
                    try {
                        throw t;
                    } finally {
                        BitmapIoUtils.closeFinally(stream, t);
                    }
                }
                stream.close();
                // A read error recorded during the pixel pass takes priority over whatever bitmap
                // came back.
                Exception decodeCause = errorTrackingStream.exception;
                if (decodeCause != null) {
                    throw decodeCause;
                }
                if (bitmap != null) {
                    // Tags the bitmap with the display density so that later drawing does not
                    // rescale it by density again.
                    bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
                    // Orientation fix: the matrix mirrors around the center, then rotates, then
                    // shifts so the transformed bounds start at 0,0. Example: a 400x300 bitmap
                    // rotated 90 about (200,150) maps to x 50..350 and y -50..350. It is therefore
                    // translated by (-50, 50) into a 300x400 target.
                    if (isFlipped || rotationDegrees > 0) {
                        Matrix matrix = new Matrix();
                        float centerX = bitmap.getWidth() / 2.0f;
                        float centerY = bitmap.getHeight() / 2.0f;
                        if (isFlipped) {
                            matrix.postScale(-1.0f, 1.0f, centerX, centerY);
                        }
                        if (rotationDegrees > 0) {
                            matrix.postRotate(rotationDegrees, centerX, centerY);
                        }
                        RectF rectF = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
                        matrix.mapRect(rectF);
                        float left = rectF.left;
                        if (left != 0.0f || rectF.top != 0.0f) {
                            matrix.postTranslate(-left, -rectF.top);
                        }
                        Bitmap transformed;
                        // For 90 and 270 the new bitmap swaps width and height, while 0 and 180
                        // keep them.
                        if (rotationDegrees != 90 && rotationDegrees != 270) {
                            Bitmap.Config sourceConfig = bitmap.getConfig();
                            // A null getConfig falls back to ARGB_8888, so createBitmap always
                            // receives a config.
                            transformed = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), sourceConfig == null ? Bitmap.Config.ARGB_8888 : sourceConfig);
                        } else {
                            Bitmap.Config sourceConfig = bitmap.getConfig();
                            transformed = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), sourceConfig == null ? Bitmap.Config.ARGB_8888 : sourceConfig);
                        }
                        new Canvas(transformed).drawBitmap(bitmap, matrix, AntiAliasPaint.PAINT);
                        // The source is recycled once it has been drawn, leaving only the
                        // transformed bitmap in use.
                        bitmap.recycle();
                        bitmap = transformed;
                    }
                    Resources resources = context.getResources();
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
                    // The flag is true when inSampleSize is above 1 or inScaled was set, whether
                    // that scaling shrinks or enlarges.
                    return new DecodeResult(bitmapDrawable, options.inSampleSize > 1 || options.inScaled);
                }
                // Reached when no stream error was recorded but the decoder still returned null.
                // illegalState reports it, and null is returned after that call.
                Failures.illegalState("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                return null;
            }
            case 8:
                // Returns a fresh iterator over the target on each call.
                return ((Iterable)this.target).iterator();
            case 9: {
                ComicCacheFragment comicCacheFragment = (ComicCacheFragment)this.target;
                // Same dialog teardown as case 0. Afterwards the cache coroutine is always
                // launched, with the comic cache fragment passed in and no check on any selected
                // id.
                Dialog dialog2 = DialogHolder.current;
                if (dialog2 != null) {
                    dialog2.setOnDismissListener(null);
                    DialogHolder.current = null;
                }
                CoroutineLauncher.launch(ColorTableBuilder.getLifecycleScope(comicCacheFragment.getViewLifecycleOwner()), null, null, new MultiCaseCoroutine(comicCacheFragment, null, 6), 3);
                return Unit.INSTANCE;
            }
            case 10:
                ((LifecycleCacheWatcher)this.target).cacheTracker = null;
                return Unit.INSTANCE;
            case 11:
                // Returns the target's invalid state, boxed as a Boolean.
                return ((Invalidatable)this.target).isInvalid();
            case 12: {
                File file = (File)this.target;
                // The shared registry set is only touched while holding its lock. Removal uses the
                // absolute path string, so it matches only entries added under that same string.
                synchronized (DiskCacheRegistry.activeFilesLock) {
                    DiskCacheRegistry.activeFiles.remove(file.getAbsolutePath());
                }
                return Unit.INSTANCE;
            }
            case 13: {
                BaseComponentActivity activity = (FingerprintDialogActivity)this.target;
                int initMarker = FingerprintDialogActivity.initMarker;
                // Returns the view model factory of the activity target.
                return activity.getViewModelFactory();
            }
            case 14: {
                DatabaseConfig databaseConfig = (DatabaseConfig)this.target;
                // Builds a new open helper from the config's context, name and callback on every
                // call. Write-ahead logging is set from the config before the helper is returned.
                Context context = databaseConfig.context;
                String name = databaseConfig.name;
                AtomicCounter atomicCounter = new AtomicCounter(25, false);
                atomicCounter.value = null;
                DbErrorHandler dbErrorHandler = databaseConfig.callback;
                SQLiteOpenHelper sQLiteOpenHelper = new CacheDatabaseHelper(context, name, atomicCounter, dbErrorHandler);
                sQLiteOpenHelper.setWriteAheadLoggingEnabled(databaseConfig.useWriteAheadLogging);
                return sQLiteOpenHelper;
            }
            case 15:
                // Returns the target cast to List. The cast makes no copy, so callers see the same
                // list object.
                return (List)this.target;
            case 16: {
                Http2Connection http2Connection = (Http2Connection)this.target;
                // Null check on the connection before anything is written to it.
                http2Connection.getClass();
                try {
                    // If writing the ping fails, the connection is closed with PROTOCOL_ERROR for
                    // both codes and the IOException as the cause. The branch returns Unit in
                    // either case.
                    http2Connection.writer.ping(2, 0, false);
                } catch (IOException e) {
                    ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                    http2Connection.close(errorCode, errorCode, e);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                BubbleDrawable bubbleDrawable = (BubbleDrawable)this.target;
                // Width comes from the drawable's content, and height is a fixed 8 dp converted to
                // pixels.
                return new ImageSize(bubbleDrawable.getContentWidth(), ViewFinder.dpToPx(MH.getInstance(), 8.0f));
            }
            case 18:
                // Builds and returns an animator for the target animation.
                return MHAnimation.buildAnimator((MHAnimation)this.target);
            case 19: {
                RemoveOp$DispatchListener removeOp$DispatchListener = (RemoveOp$DispatchListener)this.target;
                // Forwards to the target's no-argument invoke and returns Unit in place of its
                // result.
                removeOp$DispatchListener.invoke();
                return Unit.INSTANCE;
            }
            case 20: {
                RemoveOp$DispatchListener2 removeOp$DispatchListener2 = (RemoveOp$DispatchListener2)this.target;
                // Forwards to the target's invoke with null as its single argument and returns
                // Unit.
                removeOp$DispatchListener2.invoke(null);
                return Unit.INSTANCE;
            }
            case 21: {
                JobSupport4 jobSupport4 = (JobSupport4)this.target;
                // Forwards to the target's no-argument invoke and returns Unit.
                jobSupport4.invoke();
                return Unit.INSTANCE;
            }
            case 22: {
                // Same three-pass decode as case 7, with two paths after the EXIF pass. Without
                // image settings in the extras, a region matching the target aspect ratio is
                // cropped with BitmapRegionDecoder and scaled down to the target. With settings,
                // the settings decide target size and config, the whole image is decoded with
                // sampling and density scaling, and the oriented bitmap goes through
                // MHBitmapUtil.process.
                DecodeRequest4 decodeRequest = (DecodeRequest4)this.target;
                BitmapFactory.Options options = new BitmapFactory.Options();
                ImageOptions size = decodeRequest.size;
                AppConfig2 appConfig = decodeRequest.config;
                ImageSourceHolder imageSourceHolder = decodeRequest.source;
                StreamSource streamSource = imageSourceHolder.source();
                ErrorTrackingStream errorTrackingStream = new ErrorTrackingStream(streamSource, 1);
                PeekableStream stream = new PeekableStream(errorTrackingStream);
                options.inJustDecodeBounds = true;
                PeekableStream boundsStream = stream.peek();
                BitmapFactory.decodeStream(new StreamWrapper(boundsStream, 1), null, options);
                Exception cause = errorTrackingStream.exception;
                if (cause != null) {
                    throw cause;
                }
                options.inJustDecodeBounds = false;
                Paint paint = DefaultPaint.PAINT;
                String mimeType = options.outMimeType;
                ImageFormatKind formatKind = decodeRequest.formatKind;
                formatKind.getClass();
                // Same EXIF policy by ordinal as case 7, with DEFAULT as the value meaning no
                // transform.
                Set mimeTypes = OrientationUtils.SUPPORTED_MIME_TYPES;
                int ordinal = formatKind.ordinal();
                ExifTransform exifTransform;
                readExif: {
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                Failures.noWhenBranchMatched();
                                return null;
                            }
                        } else if (mimeType == null || !OrientationUtils.SUPPORTED_MIME_TYPES.contains(mimeType)) {
                            exifTransform = ExifTransform.DEFAULT;
                            break readExif;
                        }
                        boolean debug = ExifReader.DEBUG;
                        PeekableStream exifStream = stream.peek();
                        StreamWrapper exifInput = new StreamWrapper(exifStream, 1);
                        ByteSourceAdapter byteSourceAdapter = new ByteSourceAdapter(exifInput, 0);
                        ExifReader exifReader = new ExifReader(byteSourceAdapter);
                        ExifTag orientationTag = exifReader.getAttribute("Orientation");
                        int orientation;
                        if (orientationTag != null) {
                            try {
                                orientation = orientationTag.getIntValue(exifReader.byteOrder);
                            } catch (NumberFormatException e) {
                                orientation = 1;
                            }
                        } else {
                            orientation = 1;
                        }
                        // EXIF orientations 2, 4, 5 and 7 are mirrored
                        boolean flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5;
                        ExifTag rotationTag = exifReader.getAttribute("Orientation");
                        int rotationOrientation;
                        if (rotationTag != null) {
                            try {
                                rotationOrientation = rotationTag.getIntValue(exifReader.byteOrder);
                            } catch (NumberFormatException e) {
                                rotationOrientation = 1;
                            }
                        } else {
                            rotationOrientation = 1;
                        }
                        int degrees;
                        switch (rotationOrientation) {
                            case 3:
                            case 4:
                                degrees = 180;
                                break;
                            case 5:
                            case 8:
                                degrees = 270;
                                break;
                            case 6:
                            case 7:
                                degrees = 90;
                                break;
                            default:
                                degrees = 0;
                                break;
                        }
                        exifTransform = new ExifTransform(degrees, flipped);
                    } else {
                        exifTransform = ExifTransform.DEFAULT;
                    }
                }
                // From here the flow matches case 7 until the config is chosen. After that, the
                // settings found in the extras decide which decode path runs.
                int rotationDegrees = exifTransform.rotationDegrees;
                boolean isFlipped = exifTransform.isFlipped;
                Exception exifCause = errorTrackingStream.exception;
                if (exifCause != null) {
                    throw exifCause;
                }
                options.inMutable = false;
                ColorSpace colorSpace = appConfig.colorSpace;
                ScaleType scale = appConfig.scale;
                Context context = appConfig.context;
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace;
                }
                options.inPremultiplied = appConfig.premultiplied;
                // The settings may be absent, and each flag below has a defined value when they
                // are null.
                ImageSettings settings = BitmapIoUtils.findSettings(appConfig.extras);
                boolean processingEnabled = settings != null && settings.processingEnabled;
                // With no settings the comparison is null != NO, so splitEnabled is true. Only an
                // explicit SplitType.NO makes it false.
                boolean splitEnabled = (settings != null ? settings.splitType : null) != SplitType.NO;
                // highQuality picks ARGB_8888 over RGB_565, and missing settings count as high
                // quality.
                boolean useArgb = settings == null || settings.highQuality;
                boolean noSettings = settings == null;
                Bitmap.Config bitmapConfig = appConfig.config;
                // A null or HARDWARE config is replaced when orientation, processing or splitting
                // needs a software bitmap. Because splitEnabled is true without settings, a null
                // or HARDWARE config always becomes ARGB_8888 on the no-settings path.
                if ((isFlipped || rotationDegrees > 0 || (processingEnabled || splitEnabled)) && (bitmapConfig == null || bitmapConfig == Bitmap.Config.HARDWARE)) {
                    bitmapConfig = useArgb ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                }
                if (appConfig.allowRgb565 && bitmapConfig == Bitmap.Config.ARGB_8888 && Intrinsics2.areEqual(options.outMimeType, "image/jpeg")) {
                    bitmapConfig = Bitmap.Config.RGB_565;
                }
                Bitmap.Config outConfig = options.outConfig;
                Bitmap.Config config = Bitmap.Config.RGBA_F16;
                options.inPreferredConfig = outConfig == config && bitmapConfig != Bitmap.Config.HARDWARE ? config : bitmapConfig;
                Bitmap bitmap;
                if (noSettings) {
                    // Target size in pixels from the request's size and scale. The crop and the
                    // final scale below are both measured against it.
                    int targetWidth = BitmapIoUtils.toPx(size.width, scale);
                    int targetHeight = BitmapIoUtils.toPx(size.height, scale);
                    int srcWidth;
                    // When OrientationUtils.isSwapped reports that the transform swaps axes,
                    // display width and height are the stored height and width.
                    if (OrientationUtils.isSwapped(exifTransform)) {
                        srcWidth = options.outHeight;
                    } else {
                        srcWidth = options.outWidth;
                    }
                    int srcHeight;
                    if (OrientationUtils.isSwapped(exifTransform)) {
                        srcHeight = options.outWidth;
                    } else {
                        srcHeight = options.outHeight;
                    }
                    float width = srcWidth;
                    float height = srcHeight;
                    // An aspect ratio above 0.69 crops sideways, otherwise vertically. Example:
                    // 1000x800 with target 300x400 is wide (1.25). cropWidth = 300 × 800/400 =
                    // 600, and since 1000 < 1200 the crop is centered with left 200 and right 800.
                    boolean wide = width / height > 0.69;
                    // Region of the source that matches the target aspect ratio
                    Rect rect;
                    if (wide) {
                        float cropWidth = targetWidth * (height / targetHeight);
                        int left;
                        if (width < cropWidth * 2.0f) {
                            left = (int) ((width - cropWidth) / 2.0f);
                        } else {
                            // When the image is at least twice the crop width, the strip ends at
                            // the horizontal middle. Example: 3000x800 with cropWidth 600 gives
                            // left = 1500 − 600 = 900 and right 1500.
                            left = Math.max(0, srcWidth / 2 - (int) cropWidth);
                        }
                        // Right is clamped to the image width, and the crop always keeps the full
                        // height.
                        int right = Math.min((int) cropWidth + left, srcWidth);
                        rect = new Rect(left, 0, right, srcHeight);
                    } else {
                        // Tall images keep the full width and take a strip with the target's
                        // aspect. Example: 600x1000 with target 300x400 gives cropHeight = 400 ×
                        // 600/300 = 800. Since 1000 < 1600, top is 100 and bottom is 900.
                        float cropHeight = targetHeight * (width / targetWidth);
                        int top;
                        if (height < cropHeight * 2.0f) {
                            top = (int) ((height - cropHeight) / 2.0f);
                        } else {
                            // At least twice the crop height, the strip starts at the top.
                            // Example: 800x3000 gives cropHeight ≈ 1066.7, so the rect runs from
                            // 0,0 to 800,1066.
                            top = 0;
                        }
                        int bottom = Math.min((int) cropHeight + top, srcHeight);
                        rect = new Rect(0, top, srcWidth, bottom);
                    }
                    // The crop above is measured on the image as displayed. The region decoder
                    // reads the stored image, so the crop is mapped back through the inverse of
                    // the orientation transform applied after decoding.
                    if (isFlipped || rotationDegrees > 0) {
                        // Builds the same flip, rotate and shift matrix as the redraw after
                        // decoding, but from the stored dimensions taken from the bounds pass.
                        Matrix toDisplay = new Matrix();
                        float storedCenterX = options.outWidth / 2.0f;
                        float storedCenterY = options.outHeight / 2.0f;
                        if (isFlipped) {
                            toDisplay.postScale(-1.0f, 1.0f, storedCenterX, storedCenterY);
                        }
                        if (rotationDegrees > 0) {
                            toDisplay.postRotate(rotationDegrees, storedCenterX, storedCenterY);
                        }
                        RectF storedBounds = new RectF(0.0f, 0.0f, options.outWidth, options.outHeight);
                        toDisplay.mapRect(storedBounds);
                        toDisplay.postTranslate(-storedBounds.left, -storedBounds.top);
                        Matrix toStored = new Matrix();
                        // invert fills toStored. For mirrors and quarter turns, mapRect yields the
                        // exact mapped rectangle, and its edges are then rounded to whole pixels.
                        toDisplay.invert(toStored);
                        RectF storedRegion = new RectF(rect);
                        toStored.mapRect(storedRegion);
                        rect = new Rect(Math.round(storedRegion.left), Math.round(storedRegion.top), Math.round(storedRegion.right), Math.round(storedRegion.bottom));
                    }
                    // Sampling is sized from the stored dimensions, before any axis swap.
                    int rawWidth = options.outWidth;
                    int rawHeight = options.outHeight;
                    if (rawWidth > 0 && rawHeight > 0) {
                        // More than 10 MB of ARGB pixels
                        if (rawWidth * rawHeight * 4 / 1048576 > 10) {
                            // Example: 2000x2000 gives 16,000,000 / 1,048,576 = 15 in integer
                            // math, which is above 10. A null or HARDWARE preference then falls
                            // back to RGB_565, while any other preference is kept.
                            Bitmap.Config inPreferredConfig = options.inPreferredConfig;
                            options.inPreferredConfig = inPreferredConfig == null || inPreferredConfig == Bitmap.Config.HARDWARE ? Bitmap.Config.RGB_565 : inPreferredConfig;
                        }
                        int sampleWidth;
                        int sampleHeight;
                        // Wide images sample toward the target height and tall ones toward the
                        // target width, keeping the stored aspect. If the stored side is no larger
                        // than the target, both sizes stay 0 and inSampleSize keeps its default.
                        // Example: 4000x2000 with target 300x400 samples toward 800x400.
                        if (wide) {
                            if (rawHeight > targetHeight) {
                                sampleWidth = (int) (rawWidth * ((float) targetHeight / rawHeight));
                                sampleHeight = targetHeight;
                            } else {
                                sampleWidth = 0;
                                sampleHeight = 0;
                            }
                        } else if (rawWidth > targetWidth) {
                            sampleHeight = (int) (rawHeight * ((float) targetWidth / rawWidth));
                            sampleWidth = targetWidth;
                        } else {
                            sampleWidth = 0;
                            sampleHeight = 0;
                        }
                        if (sampleWidth > 0 && sampleHeight > 0) {
                            options.inSampleSize = SampleSizeMath.calculateInSampleSize(rawWidth, rawHeight, sampleWidth, sampleHeight, scale);
                        }
                    } else {
                        options.inSampleSize = 1;
                        options.inScaled = false;
                    }
                    BitmapRegionDecoder decoder;
                    try {
                        // The region decoder reads the main stream, not a peek, with isShareable
                        // false. A throw closes the stream and is rethrown, the same way as a
                        // BitmapFactory decode.
                        decoder = BitmapRegionDecoder.newInstance(new StreamWrapper(stream, 1), false);
                    } catch (Throwable t) {
                        try {
                            throw t;
                        } finally {
                            BitmapIoUtils.closeFinally(stream, t);
                        }
                    }
                    stream.close();
                    // newInstance can return null, and that case is reported through illegalState.
                    if (decoder == null) {
                        Failures.illegalState("BitmapRegionDecoder.newInstance returned null.");
                        return null;
                    }
                    try {
                        // decodeRegion applies inSampleSize and inPreferredConfig from the
                        // options. The decoder is recycled whether the call returns or throws.
                        bitmap = decoder.decodeRegion(rect, options);
                    } finally {
                        decoder.recycle();
                    }
                    // Only scales down, and only when the result is wider than the target; the
                    // output has exactly the target size. createScaledBitmap may return the same
                    // object when no scaling is needed, so the source is recycled only when a new
                    // bitmap was made.
                    if (bitmap != null && bitmap.getWidth() > targetWidth) {
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
                        if (scaled != bitmap) {
                            bitmap.recycle();
                        }
                        bitmap = scaled;
                    }
                } else {
                    // Same density handling as case 7 for resource images at ORIGINAL. Here the
                    // size is read from the config rather than the request.
                    SourceMetadata metadata = imageSourceHolder.metadata();
                    if (metadata instanceof ResourceImageMetadata && Intrinsics2.areEqual(appConfig.size, ImageOptions.ORIGINAL)) {
                        options.inSampleSize = 1;
                        options.inScaled = true;
                        options.inDensity = ((ResourceImageMetadata) metadata).density;
                        options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                    } else if (options.outWidth > 0 && options.outHeight > 0) {
                        int srcWidth;
                        if (OrientationUtils.isSwapped(exifTransform)) {
                            srcWidth = options.outHeight;
                        } else {
                            srcWidth = options.outWidth;
                        }
                        int srcHeight;
                        if (OrientationUtils.isSwapped(exifTransform)) {
                            srcHeight = options.outWidth;
                        } else {
                            srcHeight = options.outHeight;
                        }
                        // The settings compute the target size from the display-oriented source
                        // dimensions. ORIGINAL keeps those dimensions unchanged.
                        ImageOptions targetSize = MHBitmapUtil.computeTargetSize(settings, srcWidth, srcHeight);
                        ImageOptions original = ImageOptions.ORIGINAL;
                        int dstWidth;
                        if (targetSize.equals(original)) {
                            dstWidth = srcWidth;
                        } else {
                            dstWidth = BitmapIoUtils.toPx(targetSize.width, scale);
                        }
                        int dstHeight;
                        if (targetSize.equals(original)) {
                            dstHeight = srcHeight;
                        } else {
                            dstHeight = BitmapIoUtils.toPx(targetSize.height, scale);
                        }
                        // More than 20 MB of ARGB pixels
                        if (dstWidth * dstHeight * 4 / 1048576 > 20) {
                            // Example: 3000x2000 gives 24,000,000 / 1,048,576 = 22, which is above
                            // 20. A null or HARDWARE preference then becomes ARGB_8888 or RGB_565
                            // according to settings.highQuality. settings is non-null on this
                            // path.
                            Bitmap.Config inPreferredConfig = options.inPreferredConfig;
                            boolean highQuality = settings.highQuality;
                            if (inPreferredConfig == null || inPreferredConfig == Bitmap.Config.HARDWARE) {
                                if (highQuality) {
                                    inPreferredConfig = Bitmap.Config.ARGB_8888;
                                } else {
                                    inPreferredConfig = Bitmap.Config.RGB_565;
                                }
                            }
                            options.inPreferredConfig = inPreferredConfig;
                        }
                        // The sample size, ratio choice, clamping and density trick are the same
                        // as in case 7, using the size computed from the settings.
                        double sampleSize = options.inSampleSize = SampleSizeMath.calculateInSampleSize(srcWidth, srcHeight, dstWidth, dstHeight, scale);
                        double widthRatio = dstWidth / (srcWidth / sampleSize);
                        double heightRatio = dstHeight / (srcHeight / sampleSize);
                        int scaleOrdinal = scale.ordinal();
                        double ratio;
                        if (scaleOrdinal != 0) {
                            if (scaleOrdinal != 1) {
                                Failures.noWhenBranchMatched();
                                return null;
                            }
                            ratio = Math.min(widthRatio, heightRatio);
                        } else {
                            ratio = Math.max(widthRatio, heightRatio);
                        }
                        if (appConfig.allowInexactSize && ratio > 1.0) {
                            ratio = 1.0;
                        }
                        boolean exact = ratio == 1.0;
                        options.inScaled = !exact;
                        if (!exact) {
                            if (ratio > 1.0) {
                                options.inDensity = ColorTableBuilder.roundToInt(2.147483647E09 / ratio);
                                options.inTargetDensity = Integer.MAX_VALUE;
                            } else {
                                options.inDensity = Integer.MAX_VALUE;
                                options.inTargetDensity = ColorTableBuilder.roundToInt(2.147483647E09 * ratio);
                            }
                        }
                    } else {
                        options.inSampleSize = 1;
                        options.inScaled = false;
                    }
                    try {
                        // Full decode on the main stream, closed and rethrown on failure the same
                        // way as in case 7.
                        bitmap = BitmapFactory.decodeStream(new StreamWrapper(stream, 1), null, options);
                    } catch (Throwable t) {
                        try {
                            throw t;
                        } finally {
                            BitmapIoUtils.closeFinally(stream, t);
                        }
                    }
                    stream.close();
                }
                // Checked after both paths, so it covers the region decode and the full decode.
                Exception decodeCause = errorTrackingStream.exception;
                if (decodeCause != null) {
                    throw decodeCause;
                }
                if (bitmap != null) {
                    bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
                    // Same orientation redraw as case 7. The axis swap follows isSwapped, and a
                    // null config falls back according to settings.highQuality instead of always
                    // to ARGB_8888.
                    if (isFlipped || rotationDegrees > 0) {
                        Matrix matrix = new Matrix();
                        float centerX = bitmap.getWidth() / 2.0f;
                        float centerY = bitmap.getHeight() / 2.0f;
                        if (isFlipped) {
                            matrix.postScale(-1.0f, 1.0f, centerX, centerY);
                        }
                        if (rotationDegrees > 0) {
                            matrix.postRotate(rotationDegrees, centerX, centerY);
                        }
                        RectF rectF = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
                        matrix.mapRect(rectF);
                        float left = rectF.left;
                        if (left != 0.0f || rectF.top != 0.0f) {
                            matrix.postTranslate(-left, -rectF.top);
                        }
                        Bitmap transformed;
                        if (OrientationUtils.isSwapped(exifTransform)) {
                            Bitmap.Config sourceConfig = bitmap.getConfig();
                            if (sourceConfig == null) {
                                sourceConfig = useArgb ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                            }
                            transformed = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), sourceConfig);
                        } else {
                            Bitmap.Config sourceConfig = bitmap.getConfig();
                            if (sourceConfig == null) {
                                sourceConfig = useArgb ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                            }
                            transformed = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), sourceConfig);
                        }
                        new Canvas(transformed).drawBitmap(bitmap, matrix, DefaultPaint.PAINT);
                        bitmap.recycle();
                        bitmap = transformed;
                    }
                    // Processing takes the orientation-fixed bitmap and the config. Its result,
                    // not the decoded bitmap, is what gets wrapped.
                    Bitmap processed = MHBitmapUtil.process(bitmap, appConfig);
                    Resources resources = context.getResources();
                    // Null check on the resources before the drawable is built.
                    resources.getClass();
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, processed);
                    return new DecodeResult(bitmapDrawable, options.inSampleSize > 1 || options.inScaled);
                }
                Failures.illegalState("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                return null;
            }
            case 23: {
                // Inflates the bookmark info sheet and checks eight children in order. i42 holds
                // the id being checked, so a failure names the first one that is missing.
                ComicDetailFragment comicDetailFragment = (ComicDetailFragment)this.target;
                View viewInflate = comicDetailFragment.getLayoutInflater().inflate(R.layout.bottom_sheet_bookmark_info, null, false);
                int i42 = R.id.bookmark_card;
                MHComicCard mHComicCard = (MHComicCard)ViewFinder.findChildViewById(viewInflate, R.id.bookmark_card);
                if (mHComicCard != null) {
                    i42 = R.id.bookmark_title_tv;
                    MaterialTextView materialTextView = (MaterialTextView)ViewFinder.findChildViewById(viewInflate, R.id.bookmark_title_tv);
                    if (materialTextView != null) {
                        i42 = R.id.comic_card;
                        MHComicCard mHComicCard2 = (MHComicCard)ViewFinder.findChildViewById(viewInflate, R.id.comic_card);
                        if (mHComicCard2 != null) {
                            i42 = R.id.comic_title_tv;
                            MaterialTextView materialTextView2 = (MaterialTextView)ViewFinder.findChildViewById(viewInflate, R.id.comic_title_tv);
                            if (materialTextView2 != null) {
                                i42 = R.id.delete_bookmark_btn;
                                MaterialButton materialButton3 = (MaterialButton)ViewFinder.findChildViewById(viewInflate, R.id.delete_bookmark_btn);
                                if (materialButton3 != null) {
                                    // This check does not assign i42 beforehand, so the else
                                    // branch sets it for the failure message. The drag handle,
                                    // divider and scroll container must exist but are not kept in
                                    // the binding, and neither are the two title views.
                                    if (((BottomSheetDragHandleView)ViewFinder.findChildViewById(viewInflate, R.id.drag_handle)) != null) {
                                        i42 = R.id.line_v;
                                        if (((MaterialDivider)ViewFinder.findChildViewById(viewInflate, R.id.line_v)) != null) {
                                            i42 = R.id.scroll_ly;
                                            if (((NestedScrollView)ViewFinder.findChildViewById(viewInflate, R.id.scroll_ly)) != null) {
                                                BottomSheetBookmarkInfoBinding binding = new BottomSheetBookmarkInfoBinding((LinearLayout) viewInflate, mHComicCard, mHComicCard2, materialButton3);
                                                return binding;
                                            }
                                        }
                                    } else {
                                        i42 = R.id.drag_handle;
                                    }
                                }
                            }
                        }
                    }
                }
                ErrorReporter.fail("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i42)));
                return null;
            }
            case 24: {
                // Inflates the child sheet and checks seven children in order, keeping all of them
                // in the binding. i43 names the view being checked.
                ChildBookmarkFragment childBookmarkFragment = (ChildBookmarkFragment)this.target;
                View viewInflate2 = childBookmarkFragment.getLayoutInflater().inflate(R.layout.bottom_sheet_child, null, false);
                int i43 = R.id.center_bt;
                MaterialButton materialButton4 = (MaterialButton)ViewFinder.findChildViewById(viewInflate2, R.id.center_bt);
                if (materialButton4 != null) {
                    i43 = R.id.empty_view;
                    MHEmptyView mHEmptyView = (MHEmptyView)ViewFinder.findChildViewById(viewInflate2, R.id.empty_view);
                    if (mHEmptyView != null) {
                        i43 = R.id.left_bt;
                        MaterialButton materialButton5 = (MaterialButton)ViewFinder.findChildViewById(viewInflate2, R.id.left_bt);
                        if (materialButton5 != null) {
                            i43 = R.id.list_view;
                            RecyclerView recyclerView2 = (RecyclerView)ViewFinder.findChildViewById(viewInflate2, R.id.list_view);
                            if (recyclerView2 != null) {
                                i43 = R.id.right_bt;
                                MaterialButton materialButton6 = (MaterialButton)ViewFinder.findChildViewById(viewInflate2, R.id.right_bt);
                                if (materialButton6 != null) {
                                    i43 = R.id.toggle_button;
                                    MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup)ViewFinder.findChildViewById(viewInflate2, R.id.toggle_button);
                                    if (materialButtonToggleGroup != null) {
                                        i43 = R.id.tool_bar;
                                        MaterialToolbar materialToolbar = (MaterialToolbar)ViewFinder.findChildViewById(viewInflate2, R.id.tool_bar);
                                        if (materialToolbar != null) {
                                            // Unlike the other sheets, the root here is cast to
                                            // ConstraintLayout, and the cast throws if the layout
                                            // root has a different type.
                                            ChildSheetBinding childSheetBinding = new ChildSheetBinding((ConstraintLayout) viewInflate2, materialButton4, mHEmptyView, materialButton5, recyclerView2, materialButton6, materialButtonToggleGroup, materialToolbar);
                                            return childSheetBinding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ErrorReporter.fail("Missing required view with ID: ".concat(viewInflate2.getResources().getResourceName(i43)));
                return null;
            }
            case 25: {
                // Inflates the comic info sheet and checks six children in order. The drag handle
                // and divider must exist but are not kept.
                ComicInfoSheetHost comicInfoSheetHost = (ComicInfoSheetHost)this.target;
                View viewInflate3 = comicInfoSheetHost.getLayoutInflater().inflate(R.layout.bottom_sheet_comic_info, null, false);
                int i44 = R.id.comic_card;
                MHComicCard mHComicCard3 = (MHComicCard)ViewFinder.findChildViewById(viewInflate3, R.id.comic_card);
                if (mHComicCard3 != null) {
                    i44 = R.id.delete_comic_btn;
                    MaterialButton materialButton7 = (MaterialButton)ViewFinder.findChildViewById(viewInflate3, R.id.delete_comic_btn);
                    if (materialButton7 != null) {
                        i44 = R.id.delete_comic_history_btn;
                        MaterialButton materialButton8 = (MaterialButton)ViewFinder.findChildViewById(viewInflate3, R.id.delete_comic_history_btn);
                        if (materialButton8 != null) {
                            // i44 still holds the history button id at this point, so the else
                            // branch switches it to the drag handle for the message.
                            if (((BottomSheetDragHandleView)ViewFinder.findChildViewById(viewInflate3, R.id.drag_handle)) != null) {
                                i44 = R.id.line_v;
                                if (((MaterialDivider)ViewFinder.findChildViewById(viewInflate3, R.id.line_v)) != null) {
                                    i44 = R.id.list_v;
                                    RecyclerView recyclerView3 = (RecyclerView)ViewFinder.findChildViewById(viewInflate3, R.id.list_v);
                                    if (recyclerView3 != null) {
                                        BottomSheetComicInfoBinding binding = new BottomSheetComicInfoBinding((LinearLayout) viewInflate3, mHComicCard3, materialButton7, materialButton8, recyclerView3);
                                        return binding;
                                    }
                                }
                            } else {
                                i44 = R.id.drag_handle;
                            }
                        }
                    }
                }
                ErrorReporter.fail("Missing required view with ID: ".concat(viewInflate3.getResources().getResourceName(i44)));
                return null;
            }
            case 26:
                return ((RootSummary)this.target).d;
            case 27: {
                BaseListFragment baseListFragment = (BaseListFragment)this.target;
                // Inflates the list sheet and checks the list, the title and the drag handle in
                // that order.
                View viewInflate4 = baseListFragment.getLayoutInflater().inflate(R.layout.bottom_sheet_list, null, false);
                int i45 = R.id.bottom_sheet_list;
                RecyclerView recyclerView4 = (RecyclerView)ViewFinder.findChildViewById(viewInflate4, R.id.bottom_sheet_list);
                if (recyclerView4 != null) {
                    i45 = R.id.bottom_sheet_title_tv;
                    MaterialTextView materialTextView3 = (MaterialTextView)ViewFinder.findChildViewById(viewInflate4, R.id.bottom_sheet_title_tv);
                    if (materialTextView3 != null) {
                        if (((BottomSheetDragHandleView)ViewFinder.findChildViewById(viewInflate4, R.id.drag_handle)) != null) {
                            BottomSheetListBinding binding = new BottomSheetListBinding((LinearLayout) viewInflate4, recyclerView4, materialTextView3);
                            return binding;
                        }
                        // Reached only when the drag handle is missing, because the success path
                        // returns above.
                        i45 = R.id.drag_handle;
                    }
                }
                ErrorReporter.fail("Missing required view with ID: ".concat(viewInflate4.getResources().getResourceName(i45)));
                return null;
            }
            case 28:
                // Case 28 is handled by inflateListShowTypeBinding.
                return inflateListShowTypeBinding();
            default: {
                // Any unlisted caseId lands here. It inflates the password sheet and checks, in
                // order, the back button, btn_0 to btn_9, the delete button, six point images, the
                // point layout, the tip and the title.
                PasswordInputFragment passwordInputFragment = (PasswordInputFragment)this.target;
                View viewInflate5 = passwordInputFragment.getLayoutInflater().inflate(R.layout.bottom_sheet_password, null, false);
                int i46 = R.id.back_iv;
                MaterialButton materialButton9 = (MaterialButton)ViewFinder.findChildViewById(viewInflate5, R.id.back_iv);
                if (materialButton9 != null) {
                    i46 = R.id.btn_0;
                    MaterialButton materialButton10 = (MaterialButton)ViewFinder.findChildViewById(viewInflate5, R.id.btn_0);
                    if (materialButton10 != null) {
                        i46 = R.id.btn_1;
                        MaterialButton materialButton11 = (MaterialButton)ViewFinder.findChildViewById(viewInflate5, R.id.btn_1);
                        if (materialButton11 != null) {
                            i46 = R.id.btn_2;
                            MaterialButton materialButton12 = (MaterialButton)ViewFinder.findChildViewById(viewInflate5, R.id.btn_2);
                            if (materialButton12 != null) {
                                i46 = R.id.btn_3;
                                MaterialButton materialButton13 = (MaterialButton)ViewFinder.findChildViewById(viewInflate5, R.id.btn_3);
                                if (materialButton13 != null) {
                                    i46 = R.id.btn_4;
                                    MaterialButton materialButton14 = (MaterialButton)ViewFinder.findChildViewById(viewInflate5, R.id.btn_4);
                                    if (materialButton14 != null) {
                                        i46 = R.id.btn_5;
                                        MaterialButton materialButton15 = (MaterialButton)ViewFinder.findChildViewById(viewInflate5, R.id.btn_5);
                                        if (materialButton15 != null) {
                                            i46 = R.id.btn_6;
                                            MaterialButton materialButton16 = (MaterialButton)ViewFinder.findChildViewById(viewInflate5, R.id.btn_6);
                                            if (materialButton16 != null) {
                                                i46 = R.id.btn_7;
                                                MaterialButton materialButton17 = (MaterialButton)ViewFinder.findChildViewById(viewInflate5, R.id.btn_7);
                                                if (materialButton17 != null) {
                                                    i46 = R.id.btn_8;
                                                    MaterialButton materialButton18 = (MaterialButton)ViewFinder.findChildViewById(viewInflate5, R.id.btn_8);
                                                    if (materialButton18 != null) {
                                                        i46 = R.id.btn_9;
                                                        MaterialButton materialButton19 = (MaterialButton)ViewFinder.findChildViewById(viewInflate5, R.id.btn_9);
                                                        if (materialButton19 != null) {
                                                            i46 = R.id.btn_delete;
                                                            MaterialButton materialButton20 = (MaterialButton)ViewFinder.findChildViewById(viewInflate5, R.id.btn_delete);
                                                            if (materialButton20 != null) {
                                                                i46 = R.id.point_1_iv;
                                                                AppCompatImageView appCompatImageView = (AppCompatImageView)ViewFinder.findChildViewById(viewInflate5, R.id.point_1_iv);
                                                                if (appCompatImageView != null) {
                                                                    i46 = R.id.point_2_iv;
                                                                    AppCompatImageView appCompatImageView2 = (AppCompatImageView)ViewFinder.findChildViewById(viewInflate5, R.id.point_2_iv);
                                                                    if (appCompatImageView2 != null) {
                                                                        i46 = R.id.point_3_iv;
                                                                        AppCompatImageView appCompatImageView3 = (AppCompatImageView)ViewFinder.findChildViewById(viewInflate5, R.id.point_3_iv);
                                                                        if (appCompatImageView3 != null) {
                                                                            i46 = R.id.point_4_iv;
                                                                            AppCompatImageView appCompatImageView4 = (AppCompatImageView)ViewFinder.findChildViewById(viewInflate5, R.id.point_4_iv);
                                                                            if (appCompatImageView4 != null) {
                                                                                i46 = R.id.point_5_iv;
                                                                                AppCompatImageView appCompatImageView5 = (AppCompatImageView)ViewFinder.findChildViewById(viewInflate5, R.id.point_5_iv);
                                                                                if (appCompatImageView5 != null) {
                                                                                    i46 = R.id.point_6_iv;
                                                                                    AppCompatImageView appCompatImageView6 = (AppCompatImageView)ViewFinder.findChildViewById(viewInflate5, R.id.point_6_iv);
                                                                                    if (appCompatImageView6 != null) {
                                                                                        i46 = R.id.point_ly;
                                                                                        if (((LinearLayout)ViewFinder.findChildViewById(viewInflate5, R.id.point_ly)) != null) {
                                                                                            i46 = R.id.tip_tv;
                                                                                            MaterialTextView materialTextView4 = (MaterialTextView)ViewFinder.findChildViewById(viewInflate5, R.id.tip_tv);
                                                                                            if (materialTextView4 != null) {
                                                                                                i46 = R.id.title_tv;
                                                                                                MaterialTextView materialTextView5 = (MaterialTextView)ViewFinder.findChildViewById(viewInflate5, R.id.title_tv);
                                                                                                if (materialTextView5 != null) {
                                                                                                    // Binding arguments follow the lookup order without
                                                                                                    // the point layout, which must exist but is not
                                                                                                    // kept.
                                                                                                    BottomSheetPasswordBinding binding = new BottomSheetPasswordBinding((LinearLayout) viewInflate5, materialButton9, materialButton10, materialButton11, materialButton12, materialButton13, materialButton14, materialButton15, materialButton16, materialButton17, materialButton18, materialButton19, materialButton20, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, appCompatImageView6, materialTextView4, materialTextView5);
                                                                                                    return binding;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // i46 names the first view found missing, and null is returned after fail.
                ErrorReporter.fail("Missing required view with ID: ".concat(viewInflate5.getResources().getResourceName(i46)));
                return null;
            }
        }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and the throw keyword only satisfies the compiler. The
            // original throwable propagates as the same object, so its type and stack trace are
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at run time. Any throwable, checked or not, is
        // thrown from a method whose callers need not declare it.
        throw (T) thrown;
    }
}
