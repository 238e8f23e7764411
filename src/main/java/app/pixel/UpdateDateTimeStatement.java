/*
 * Shared Room UPDATE that writes a new updateDateTime into the Pixels row matching the bound id
 * and taskId, bound in that order.
 */
package app.pixel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateDateTimeStatement extends SharedSQLiteStatement {
  public UpdateDateTimeStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE Pixels SET updateDateTime = ? WHERE id = ? AND taskId = ?";
    return _query;
  }
}
