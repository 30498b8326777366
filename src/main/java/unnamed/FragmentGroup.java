package unnamed;

import androidx.fragment.app.Fragment;

import java.util.Collection;
import java.util.Map;

@Deprecated
public class FragmentGroup {

    @Nullable3
    private final Collection<Fragment> fragments;
    @Nullable3
    private final Map<String, FragmentGroup> childGroups;
    @Nullable3
    private final Map<String, ViewModelStore> navigatorMap;

    /**
     * Any of the three parts may be null. References are stored and returned exactly as given.
     */
    public FragmentGroup(@Nullable3 Collection<Fragment> fragments,@Nullable3 Map<String, FragmentGroup> childGroups,@Nullable3 Map<String, ViewModelStore> navigatorMap) {
        this.fragments = fragments;
        this.childGroups = childGroups;
        this.navigatorMap = navigatorMap;
    }

    @Nullable3
    public Map<String, FragmentGroup> getChildGroups() {
        return childGroups;
    }

    @Nullable3
    public Collection<Fragment> getFragments() {
        return fragments;
    }

    @Nullable3
    public Map<String, ViewModelStore> getNavigatorMap() {
        return navigatorMap;
    }
    public boolean containsFragment(Fragment fragment) {
        // A null collection counts as holding no fragments.
        if (fragments == null) {
            return false;
        }
        return fragments.contains(fragment);
    }

}
