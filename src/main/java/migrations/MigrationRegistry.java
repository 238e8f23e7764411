/*
 * Holds seven migration instances in a fixed array order, created once when the class is first
 * initialized.
 */
package migrations;

import com.instabug.library.migration.AbstractMigration;

public final class MigrationRegistry {
    public static final AbstractMigration[] migrations = new AbstractMigration[]{
            new FirstMigration(),
            new SecondMigration(),
            new ThirdMigration(),
            new FourthMigration(),
            new FifthMigration(),
            new SixthMigration(),
            new SeventhMigration()
    };
}
