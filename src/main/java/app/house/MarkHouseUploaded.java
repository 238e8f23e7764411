package app.house;

import k2.b0_2;
import k2.u_2;

/**
 * Marks one house uploaded. Set parameter 1 to serverId and parameter 2 to the row id.
 */
public final class MarkHouseUploaded extends b0_2 {
    public MarkHouseUploaded(u_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE HouseEntity SET serverId = ?, isUploaded = 1 WHERE id = ?";
    }
}
