/*
 * Immutable holder for a collection of fragments, child groups keyed by string, and view-model
 * stores keyed by string. Any of the three may be null, and the getters return them exactly as
 * given to the constructor.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.Collection;
import java.util.Map;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStore;

@Deprecated
public class FragmentGroup {

    @Nullable
    private final Collection<Fragment> fragments;
    @Nullable
    private final Map<String, FragmentGroup> childGroups;
    @Nullable
    private final Map<String, ViewModelStore> navigatorMap;

    public FragmentGroup(@Nullable Collection<Fragment> fragments,@Nullable Map<String, FragmentGroup> childGroups,@Nullable Map<String, ViewModelStore> navigatorMap) {
        this.fragments = fragments;
        this.childGroups = childGroups;
        this.navigatorMap = navigatorMap;
    }

    @Nullable
    public Map<String, FragmentGroup> getChildGroups() {
        return childGroups;
    }

    @Nullable
    public Collection<Fragment> getFragments() {
        return fragments;
    }

    @Nullable
    public Map<String, ViewModelStore> getNavigatorMap() {
        return navigatorMap;
    }
    /**
     * A group built without a fragment collection reports that it contains none.
     */
    public boolean containsFragment(Fragment fragment) {
        if (fragments == null) {
            return false;
        }
        return fragments.contains(fragment);
    }

}
