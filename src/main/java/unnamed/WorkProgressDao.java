package unnamed;

import androidx.annotation.RestrictTo;

import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.work.Data;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.work.impl.model.WorkProgress;

/**
 * The DAO to update the WorkSpec progress
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Dao
public interface WorkProgressDao {
    /**
     * Deletes the {@link WorkSpec} progress for the {@code workSpecId}.
     *
     * @param workSpecId The {@link WorkSpec} identifier whose progress is to be deleted
     */
    @Query("DELETE from WorkProgress where work_spec_id=:workSpecId")
    void delete(@NonNull String workSpecId);

    /**
     * Sets or replaces progress for a {@link WorkSpec}.
     *
     * @param progress The {@link WorkSpec} progress to set
     */
    // onConflict = 1 replaces an existing row
    @Insert(onConflict = 1)
    void insert(@NonNull WorkProgress progress);

    /**
     * Gets the progress {@link Data} for a {@link WorkSpec} with
     * {@code workSpecId}.
     *
     * @param workSpecId The {@link WorkSpec} id
     * @return The progress {@link Data} for {@code workSpecId}
     */
    @Query("SELECT progress FROM WorkProgress WHERE work_spec_id=:workSpecId")
    @Nullable
    Data getProgressForWorkSpecId(@NonNull String workSpecId);

    /**
     * Gets the progress {@link Data} for multiple {@link WorkSpec}'s with the
     * given {@code workSpecIds}
     *
     * @param workSpecIds The list of {@link WorkSpec}'s ids whose progress
     *        {@link Data} is to be retrieved
     * @return The progress {@link Data} of the {@link WorkSpec}'s specified by {@code workSpecIds}
     */
    @Query("SELECT progress FROM WorkProgress WHERE work_spec_id IN (:workSpecIds)")
    @NonNull
    List<Data> getProgressForWorkSpecIds(@NonNull List<String> workSpecIds);

    /**
     * Deletes all of the WorkProgress items in the table.
     */
    @Query("DELETE FROM WorkProgress")
    void deleteAll();
}
