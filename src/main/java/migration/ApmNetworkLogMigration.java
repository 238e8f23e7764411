/*
 * Adds client_side_error_code, an integer defaulting to 0, and grpc_method_name, a text column, to
 * both apm_network_log and dangling_apm_network_log, so the two tables keep matching columns.
 */
package migration;

import android.database.sqlite.SQLiteDatabase;

public final class ApmNetworkLogMigration implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) {
        String alterClientSideErrorCode = "ALTER TABLE apm_network_log ADD COLUMN client_side_error_code INTEGER DEFAULT 0";

        String alterGrpcMethodName = "ALTER TABLE apm_network_log ADD COLUMN grpc_method_name TEXT";

        String alterDanglingClientSideErrorCode = "ALTER TABLE dangling_apm_network_log ADD COLUMN client_side_error_code INTEGER DEFAULT 0";

        String alterDanglingGrpcMethodName = "ALTER TABLE dangling_apm_network_log ADD COLUMN grpc_method_name TEXT";


        // Nothing catches errors here: if one column already exists, SQLite throws, the rest are
        // skipped, and earlier additions stay in place.
        db.execSQL(alterClientSideErrorCode);
        db.execSQL(alterGrpcMethodName);
        db.execSQL(alterDanglingClientSideErrorCode);
        db.execSQL(alterDanglingGrpcMethodName);
    }
}
