package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;
import androidx.annotation.NonNull;
import androidx.work.impl.model.WorkSpec;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.RawQuery;
import androidx.room.Dao;

/**
 * Data access object that reads work info rows through raw queries.
 */
@Dao
public interface WorkInfoDao {

    /**
     * Gets the work info rows that match the given query.
     *
     * @param query The query to run
     * @return A list of matching rows
     */
    @NonNull
    @RawQuery(observedEntities = WorkSpec.class)
    List<WorkSpec.WorkInfoPojo> getWorkInfoPojos(@NonNull SupportSQLiteQuery query);

    /**
     * Gets a {@link LiveData} list of the work info rows that match the given query.
     *
     * @param query The query to run
     * @return The {@link LiveData} list of matching rows
     */
    @NonNull
    @RawQuery(observedEntities = WorkSpec.class)
    LiveData<List<WorkSpec.WorkInfoPojo>> getWorkInfoPojosLiveData(@NonNull SupportSQLiteQuery query);

}
