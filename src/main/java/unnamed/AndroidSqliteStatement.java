/*
 * Adapts an Android SQLiteStatement to the SqliteStatement interface. Binding goes through the
 * SqliteProgramBinder superclass, and both execute methods forward to the wrapped statement.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

class AndroidSqliteStatement extends SqliteProgramBinder implements SqliteStatement {

  private final SQLiteStatement statement;

  AndroidSqliteStatement(SQLiteStatement statement) {
    super(statement);
    this.statement = statement;
  }

  @Override public long executeInsert() {
    return statement.executeInsert();
  }

  @Override public int executeUpdateDelete() {
    return statement.executeUpdateDelete();
  }
}
