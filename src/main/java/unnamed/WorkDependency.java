/*
 * Room entity for a join table in which each row makes one WorkSpec a prerequisite of another. The
 * composite primary key stores each pair of work and prerequisite at most once. Both columns are
 * foreign keys to the WorkSpec id and are indexed separately. The rows are read and written
 * through Room, and the constructor sets both fields, which are final.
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
 * The Work dependency table, used to make one {@link WorkSpec} a prerequisite for another.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Entity(
        primaryKeys = {"work_spec_id", "prerequisite_id"},
        foreignKeys = {
                @ForeignKey(
                        entity = WorkSpec.class,
                        parentColumns = "id",
                        childColumns = "work_spec_id",
                        onDelete = 5,
                        onUpdate = 5),
                @ForeignKey(
                        entity = WorkSpec.class,
                        parentColumns = "id",
                        childColumns = "prerequisite_id",
                        onDelete = 5,
                        onUpdate = 5),
        },
        indices = {
                @Index(value = "work_spec_id"),
                @Index(value = "prerequisite_id")
        })
public class WorkDependency {

    @ColumnInfo(name = "work_spec_id")
    @NonNull
    public final String workSpecId;

    @ColumnInfo(name = "prerequisite_id")
    @NonNull
    public final String prerequisiteId;

    public WorkDependency(@NonNull String workSpecId, @NonNull String prerequisiteId) {
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
