/*
 * When the given view is a CoordinatorLayout, turns off nested scrolling on the refresh layout and
 * attaches an offset listener to every direct AppBarLayout child, which reports to the listener
 * whether the bar is fully expanded and whether it is fully collapsed; any other view is left
 * alone, and any Throwable is caught and printed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;

public class CoordinatorLayoutChecker {

    public static void checkCoordinatorLayout(View view, RefreshKernel refreshLayoutProvider,
                                              CoordinatorUpdateListener coordinatorUpdateListener){
        try{
            if(view instanceof CoordinatorLayout){
                refreshLayoutProvider.getRefreshLayout().setEnableNestedScroll(false);
                ViewGroup group=(ViewGroup)view;
                for(int j=group.getChildCount()-1;j>=0;j--){
                    View childView=group.getChildAt(j);
                    if(childView instanceof AppBarLayout){
                        AppBarLayout appBarLayout=(AppBarLayout)childView;
                        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                                // Example with a total scroll range of 200: offset 0 gives (true,
                                // false), offset -200 gives 200 - 200 = 0 so (false, true), and
                                // offset -80 gives (false, false).
                                coordinatorUpdateListener.onCoordinatorUpdate(offset>=0,appBarLayout.getTotalScrollRange()+offset<=0);
                            }
                        });

                    }
                }

            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

}
