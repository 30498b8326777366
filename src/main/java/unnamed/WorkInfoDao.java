package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;
import androidx.annotation.NonNull;

/**
 * Data access object that reads work info rows through raw queries.
 */
@cn_2
public interface WorkInfoDao {

    /**
     * Gets the work info rows that match the given query.
     *
     * @param query The query to run
     * @return A list of matching rows
     */
    @NonNull
    @mo(observedEntities = az.class)
    List<az.c> getWorkInfoPojos(@NonNull dq query);

    /**
     * Gets a {@link LiveData} list of the work info rows that match the given query.
     *
     * @param query The query to run
     * @return The {@link LiveData} list of matching rows
     */
    @NonNull
    @mo(observedEntities = az.class)
    LiveData<List<az.c>> getWorkInfoPojosLiveData(@NonNull dq query);

}
