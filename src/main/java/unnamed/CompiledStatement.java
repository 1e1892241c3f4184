/*
 * Adapts an Android SQLiteStatement to SqlStatementApi. The statement is passed to the superclass
 * and also kept here, and each execute or query method forwards to it and returns its result
 * unchanged.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class CompiledStatement extends SqliteProgramWrapper implements SqlStatementApi {
    /**
     * This is the same object handed to the superclass, held with its concrete type for the
     * forwarding calls.
     */
    public final SQLiteStatement statement;

    public CompiledStatement(SQLiteStatement sQLiteStatement) {
        super(sQLiteStatement);
        this.statement = sQLiteStatement;
    }

    @Override
    public final void execute() {
        this.statement.execute();
    }

    @Override
    public final long executeInsert() {
        return this.statement.executeInsert();
    }

    @Override
    public final int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }

    @Override
    public final long simpleQueryForLong() {
        return this.statement.simpleQueryForLong();
    }

    @Override
    public final String simpleQueryForString() {
        return this.statement.simpleQueryForString();
    }
}
