package unnamed

/** The MhDao implementation (Room's MhDao_Impl) is RoomHolder; callers name it MhDaoImpl or MHDaoImpl. */
typealias MhDaoImpl = RoomHolder
typealias MHDaoImpl = RoomHolder
