/*
 * Builds a two-row list, a user row followed by a blank row, and runs
 * CommunityPostHelper.removeEmptyModel on it. The list must end with only the user row.
 */
package com.eltetix.kjq.home.ui.view.at;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.databinding.ObservableArrayList;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.profile.entity.AtUserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.CommunityPostHelper;
import unnamed.MultiSelectEmptyViewModel;
import unnamed.UserViewModel;

/** (J05.2) The @ user list keeps its trailing blank row last: the row is removed before the next page is appended. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AtListSpacerTest {

    @Test
    public void nextPageRemovesTheTrailingBlankRowFirst() {
        ObservableArrayList<MultiItemViewModel> items = new ObservableArrayList<>();
        // The user row's predicate always returns true.
        items.add(new UserViewModel(null, new AtUserBean(), bean -> true));
        items.add(MultiSelectEmptyViewModel.getEmpty(null, 1, 180));

        CommunityPostHelper.removeEmptyModel(items);

        // The list goes from 2 rows to 1, and the remaining row must be the user row.
        assertEquals(1, items.size());
        assertTrue(items.get(0) instanceof UserViewModel);
    }
}
