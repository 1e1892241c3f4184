package com.zenrevo.mhview.databean.room.config

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import unnamed.AutoFlipLengthType
import unnamed.ClickFlipType
import unnamed.DeviceOrientationsType
import unnamed.DoublePageReadType
import unnamed.DoublePageShowType
import unnamed.ImageReadScaleType
import unnamed.ReadBackgroundType
import unnamed.ScaleType2
import unnamed.ScrollType
import unnamed.SplitType
import unnamed.TrimType

/**
 * One reader configuration, stored as a row of "mh_view_config" and also passed as a Parcelable
 * and serialized as JSON. The unique index on name means each config needs its own name, so
 * inserting a second row with an existing name breaks the index constraint. An id of 0 lets Room
 * generate the key on insert. Decimal defaults are built from strings, so values such as 1.5 and
 * 0.2 stay exact. Adding or renaming a field changes the table schema, the parcel and the JSON
 * together. Fields are @JvmField because the Room and parcel code of the project reads them
 * as Java fields; the key is the column "id" (JSON "id"), called configId by its users.
 */
@JsonClass(generateAdapter = true)
@Parcelize
@Entity(tableName = "mh_view_config", indices = [Index(value = ["name"], unique = true)])
data class MHConfigBean(
    @JvmField val name: String,
    @JvmField val isDefault: Boolean = false,
    @JvmField val isDefaultH: Boolean = false,
    @JvmField var scrollingType: ScrollType = ScrollType.VERTICAL_LINE,
    @JvmField var splitType: SplitType = SplitType.NO,
    @JvmField var flipSensitivity: BigDecimal = BigDecimal("0"),
    @JvmField var isDoubleScale: Boolean = true,
    @JvmField var doubleTapHScaleType: ScaleType2 = ScaleType2.CLICK_POINT,
    @JvmField var doubleTapVScaleType: ScaleType2 = ScaleType2.CLICK_POINT,
    @JvmField var doubleTapScaleFactor: BigDecimal = BigDecimal("1.5"),
    @JvmField var isLongPressScale: Boolean = true,
    @JvmField var longPressScaleType: ScaleType2 = ScaleType2.CLICK_POINT,
    @JvmField var longPressScaleFactor: BigDecimal = BigDecimal("1.5"),
    @JvmField var longPressScaleScrollFactor: Int = 4,
    @JvmField var isPageShow: Boolean = true,
    @JvmField var isEverBright: Boolean = false,
    @JvmField var beginPreLoad: BigDecimal = BigDecimal("0"),
    @JvmField var endPreLoad: BigDecimal = BigDecimal("0.5"),
    @JvmField var maxFling: BigDecimal = BigDecimal("1"),
    @JvmField var isTrimImage: Boolean = false,
    @JvmField var trimType: TrimType = TrimType.MH_ARK,
    @JvmField var trimFactor: BigDecimal = BigDecimal("0.2"),
    @JvmField var isTrimNoH: Boolean = false,
    @JvmField var isTrimSafe: Boolean = true,
    @JvmField var isVolumeKeyFlip: Boolean = false,
    @JvmField var isOtherDeviceFlip: Boolean = false,
    @JvmField var clickFlipType: ClickFlipType = ClickFlipType.NO,
    @JvmField var isClickFlipSwitch: Boolean = false,
    @JvmField var isStartReadShowClickFlipTip: Boolean = false,
    @JvmField var autoFlipLengthType: AutoFlipLengthType = AutoFlipLengthType.IMAGE_HEIGHT,
    @JvmField var isFlipAnimation: Boolean = true,
    @JvmField var isRealSize: Boolean = true,
    @JvmField var deviceOrientationsType: DeviceOrientationsType = DeviceOrientationsType.DEFAULT,
    @JvmField var imageHorizontalMargin: Int = 0,
    @JvmField var readBackgroundType: ReadBackgroundType = ReadBackgroundType.DEFAULT,
    @JvmField var isFastEpub: Boolean = true,
    @JvmField var isImageARGBColor: Boolean = false,
    @JvmField var pdfLoadSizeOffset: Int = 8,
    @JvmField var flipAnimationTimeOffset: Int = 0,
    @JvmField var imageReadScaleType: ImageReadScaleType = ImageReadScaleType.VIEW_WIDTH,
    @JvmField var doublePageShowType: DoublePageShowType = DoublePageShowType.NO,
    @JvmField var doublePageReadType: DoublePageReadType = DoublePageReadType.LEFT_TO_RIGHT,
    @JvmField var skipEmptyPage: Int = 0,
    @JvmField var isFileChildLoadAllImage: Boolean = true,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @JvmField val configId: Long = 0,
) : Parcelable
