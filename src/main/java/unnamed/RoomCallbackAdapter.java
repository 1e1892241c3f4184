/*
 * Adapts a Dispatcher2 to DbTask with behaviour chosen by kind.
 */
package unnamed;

import androidx.room.RoomDatabase;

public final class RoomCallbackAdapter implements DbTask {
    public final int kind;
    public final Dispatcher2 function;

    public RoomCallbackAdapter(Dispatcher2 dispatcher2, int i) {
        this.kind = i;
        this.function = dispatcher2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Dispatcher2 function = this.function;
        switch (i) {
            case 0:
                // Kind 0 passes the function and the argument, cast to MigrationDatabase, to
                // RoomDatabase.a.
                return RoomDatabase.a(function, (MigrationDatabase) obj);
            default:
                // Any other kind ignores the argument and invokes the function with no arguments.
                return function.invoke();
        }
    }
}
