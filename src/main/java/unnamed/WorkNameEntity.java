/*
 * Room table row that links a name to one WorkSpec id. The two columns together form the primary
 * key, so each pair appears only once. work_spec_id must match an id in the WorkSpec table and is
 * indexed for lookups by work spec.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ColumnInfo;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.work.impl.model.WorkSpec;

/**
 * A class that models the many-to-many relationship between {@link WorkSpec} and name.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Entity(
        primaryKeys = {"name", "work_spec_id"},
        foreignKeys = @ForeignKey(
                entity = WorkSpec.class,
                parentColumns = "id",
                childColumns = "work_spec_id",
                onDelete = 5,
                onUpdate = 5
        ),
        indices = @Index("work_spec_id")
)
public class WorkNameEntity {

    @NonNull
    @ColumnInfo(name = "name")
    public final String name;

    @NonNull
    @ColumnInfo(name = "work_spec_id")
    public final String workSpecId;

    // Both values are stored as given; this class makes no checks of its own.
    public WorkNameEntity(@NonNull String name, @NonNull String workSpecId) {
        this.name = name;
        this.workSpecId = workSpecId;
    }
}
