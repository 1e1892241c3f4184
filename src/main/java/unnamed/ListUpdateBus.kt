package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Changes other screens make to the comic lists, for the main screen (MainActivityAction 0):
 * [updateEvent] holds (what changed, the list it concerns, the entries by key) until MainActivity
 * has handled it and set it back to null. [enabled] false drops new events.
 */
object ListUpdateBus {
    @JvmField
    var enabled = true

    @JvmField
    val updateEvent = MutableLiveData<Triple<UpdateType, SearchMode, Map<Any, AppComponent>?>?>()

    @JvmStatic
    fun post(type: UpdateType, mode: SearchMode, entries: Map<Any, AppComponent>?) {
        if (enabled) updateEvent.postValue(Triple(type, mode, entries))
    }
}
