package com.zenrevo.mhview.databean.room.config

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import unnamed.AutoFlipLengthType
import unnamed.ClickFlipType
import unnamed.DeviceOrientationsType
import unnamed.DoublePageReadType
import unnamed.DoublePageShowType
import unnamed.ImageReadScaleType
import unnamed.JsonClass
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
 * together.
 */
@JsonClass(generateAdapter = true)
@Parcelize
@Entity(tableName = "mh_view_config", indices = [Index(value = ["name"], unique = true)])
data class MHConfigBean(
    val name: String,
    val isDefault: Boolean = false,
    val isDefaultH: Boolean = false,
    var scrollingType: ScrollType = ScrollType.VERTICAL_LINE,
    var splitType: SplitType = SplitType.NO,
    var flipSensitivity: BigDecimal = BigDecimal("0"),
    var isDoubleScale: Boolean = true,
    var doubleTapHScaleType: ScaleType2 = ScaleType2.CLICK_POINT,
    var doubleTapVScaleType: ScaleType2 = ScaleType2.CLICK_POINT,
    var doubleTapScaleFactor: BigDecimal = BigDecimal("1.5"),
    var isLongPressScale: Boolean = true,
    var longPressScaleType: ScaleType2 = ScaleType2.CLICK_POINT,
    var longPressScaleFactor: BigDecimal = BigDecimal("1.5"),
    var longPressScaleScrollFactor: Int = 4,
    var isPageShow: Boolean = true,
    var isEverBright: Boolean = false,
    var beginPreLoad: BigDecimal = BigDecimal("0"),
    var endPreLoad: BigDecimal = BigDecimal("0.5"),
    var maxFling: BigDecimal = BigDecimal("1"),
    var isTrimImage: Boolean = false,
    var trimType: TrimType = TrimType.MH_ARK,
    var trimFactor: BigDecimal = BigDecimal("0.2"),
    var isTrimNoH: Boolean = false,
    var isTrimSafe: Boolean = true,
    var isVolumeKeyFlip: Boolean = false,
    var isOtherDeviceFlip: Boolean = false,
    var clickFlipType: ClickFlipType = ClickFlipType.NO,
    var isClickFlipSwitch: Boolean = false,
    var isStartReadShowClickFlipTip: Boolean = false,
    var autoFlipLengthType: AutoFlipLengthType = AutoFlipLengthType.IMAGE_HEIGHT,
    var isFlipAnimation: Boolean = true,
    var isRealSize: Boolean = true,
    var deviceOrientationsType: DeviceOrientationsType = DeviceOrientationsType.DEFAULT,
    var imageHorizontalMargin: Int = 0,
    var readBackgroundType: ReadBackgroundType = ReadBackgroundType.DEFAULT,
    var isFastEpub: Boolean = true,
    var isImageARGBColor: Boolean = false,
    var pdfLoadSizeOffset: Int = 8,
    var flipAnimationTimeOffset: Int = 0,
    var imageReadScaleType: ImageReadScaleType = ImageReadScaleType.VIEW_WIDTH,
    var doublePageShowType: DoublePageShowType = DoublePageShowType.NO,
    var doublePageReadType: DoublePageReadType = DoublePageReadType.LEFT_TO_RIGHT,
    var skipEmptyPage: Int = 0,
    var isFileChildLoadAllImage: Boolean = true,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
) : Parcelable
