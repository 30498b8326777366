package unnamed;

import androidx.annotation.RestrictTo;

import java.util.Set;
import java.util.UUID;
import androidx.annotation.NonNull;
import androidx.work.impl.model.WorkSpec;
import androidx.work.WorkRequest;

/**
 * Adds nothing; passes id, workSpec and tags straight to WorkRequest.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TaggedWorkSpec extends WorkRequest {

    public TaggedWorkSpec(@NonNull UUID id, @NonNull WorkSpec workSpec,
            @NonNull Set<String> tags) {
        super(id, workSpec, tags);
    }
}
