/*
 * Gives a lambda that writes an item's speed time to the database and then runs a callback, and a
 * flow that ticks the time elapsed since a SpeedSampler's startTime.
 */
package unnamed

import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Getter, so each read takes a fresh clock value.
 */
private val now get() = System.currentTimeMillis()

/**
 * 写入数据库后执行 update
 */
fun speedUpdater(
  item: DownloadItem,
  time: Long,
  update: () -> Unit
): suspend CoroutineScope.() -> Unit = {
  MHDatabase.getInstance().mhDao().updateTabSpeed(listOf(item.id), time)
  update()
}

/**
 * 每秒发射一次自开始以来经过的时间(毫秒, 按秒取整)
 */
fun SpeedSampler.elapsedTime(): Flow<Long> = flow {
  while (true) {
    // Integer division floors to whole seconds: 2500 ms since start emits 2000.
    emit((now - startTime) / 1000 * 1000)
    delay(1000)
  }
}
